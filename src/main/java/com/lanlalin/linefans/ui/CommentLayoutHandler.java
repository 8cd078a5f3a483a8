/*
 * Keeps a movable, resizable comment widget inside a bounded area by recomputing its size, bounds,
 * margins and center, and writes all of these back into the activity's fields. what=1 builds the
 * comment view, what=2 does the first sizing and placement, what=3 moves the widget by arg1/arg2
 * pixels, and what=4 re-clamps it after a resize. In this handler only case 2 sets
 * verticalBoundMin, which cases 3 and 4 read.
 */
package com.lanlalin.linefans.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.DensityUtil;

class CommentLayoutHandler extends Handler {

	final MyCommentActivity activity;

	CommentLayoutHandler(MyCommentActivity mycommentactivity) {
		activity = mycommentactivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		// 设置评论信息
		case 1:
			activity.setupCommentView();
			break;
			
		// 主要用于刷新评论尺寸的
		case 2:
			activity.currentWidth = activity.commentWidget.getMeasuredWidth();
			activity.currentHeight = activity.commentWidget.getMeasuredHeight();
			// The allowed band starts 20dp below topOffset and is screenWidth tall. For example,
			// screenWidth 720, topOffset 100, 20dp as 40px and a 200x100 widget give
			// verticalBoundMin 140, verticalBoundMax 760 and horizontalBoundMax 520.
			activity.verticalBoundMin = activity.topOffset + DensityUtil.dipToPx(activity, 20F);
			activity.verticalBoundMax = (activity.verticalBoundMin + AppState.getInstance().screenWidth)
					- activity.currentHeight;
			activity.horizontalBoundMax = AppState.getInstance().screenWidth - activity.currentWidth;
			// The first placement is centered horizontally and sits 20dp above the lowest allowed
			// top; with the numbers above, the margins are 260 and 720 and the center is 360,770.
			activity.horizontalMargin = (AppState.getInstance().screenWidth - activity.currentWidth) / 2;
			activity.verticalMargin = activity.verticalBoundMax - DensityUtil.dipToPx(activity, 20F);
			activity.horizontalCenter = activity.horizontalMargin + activity.currentWidth / 2;
			activity.verticalCenter = activity.verticalMargin + activity.currentHeight / 2;
			Log.d("getView", (new StringBuilder(String.valueOf(activity.currentWidth))).append(",")
					.append(activity.currentHeight).toString());
			break;
			
		// 按 arg1/arg2 移动评论，并限制在边界内
		case 3:
			// Size and upper bounds are re-read on every move, so a resize since the last message
			// is respected.
			activity.currentWidth = activity.commentWidget.getMeasuredWidth();
			activity.currentHeight = activity.commentWidget.getMeasuredHeight();
			activity.verticalBoundMax = (activity.verticalBoundMin + AppState.getInstance().screenWidth)
					- activity.currentHeight;
			activity.horizontalBoundMax = AppState.getInstance().screenWidth - activity.currentWidth;
			activity.horizontalMargin += message.arg1;
			activity.verticalMargin += message.arg2;
			// Each lower bound is checked before its upper bound; with the numbers above, arg1 300
			// gives 560, which is cut to 520. A widget wider than the screen makes
			// horizontalBoundMax negative, and the later check wins.
			if (activity.horizontalMargin < 0)
				activity.horizontalMargin = 0;
			if (activity.horizontalMargin > activity.horizontalBoundMax)
				activity.horizontalMargin = activity.horizontalBoundMax;
			if (activity.verticalMargin < activity.verticalBoundMin)
				activity.verticalMargin = activity.verticalBoundMin;
			if (activity.verticalMargin > activity.verticalBoundMax)
				activity.verticalMargin = activity.verticalBoundMax;
			activity.horizontalCenter = activity.horizontalMargin + activity.currentWidth / 2;
			activity.verticalCenter = activity.verticalMargin + activity.currentHeight / 2;
			// New wrap-content params carry the clamped margins as the widget's left and top
			// offset.
			RelativeLayout.LayoutParams params1 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
			params1.leftMargin = activity.horizontalMargin;
			params1.topMargin = activity.verticalMargin;
			activity.commentWidget.setLayoutParams(params1);
			break;
			
		// 尺寸变化后重新限制在边界内
		case 4:
			activity.currentWidth = activity.commentWidget.getMeasuredWidth();
			activity.currentHeight = activity.commentWidget.getMeasuredHeight();
			activity.verticalBoundMax = (activity.verticalBoundMin + AppState.getInstance().screenWidth)
					- activity.currentHeight;
			activity.horizontalBoundMax = AppState.getInstance().screenWidth - activity.currentWidth;
			// updateAgain records whether any clamp fired, so the layout is replaced only when the
			// position had to change.
			boolean updateAgain = false;
			if (activity.horizontalMargin < 0) {
				activity.horizontalMargin = 0;
				updateAgain = true;
			}
			if (activity.horizontalMargin > activity.horizontalBoundMax) {
				activity.horizontalMargin = activity.horizontalBoundMax;
				updateAgain = true;
			}
			if (activity.verticalMargin < activity.verticalBoundMin) {
				activity.verticalMargin = activity.verticalBoundMin;
				updateAgain = true;
			}
			if (activity.verticalMargin > activity.verticalBoundMax) {
				activity.verticalMargin = activity.verticalBoundMax;
				updateAgain = true;
			}
			activity.horizontalCenter = activity.horizontalMargin + activity.currentWidth / 2;
			activity.verticalCenter = activity.verticalMargin + activity.currentHeight / 2;
			if (updateAgain) {
				RelativeLayout.LayoutParams params;
				params = new android.widget.RelativeLayout.LayoutParams(-2, -2);
				params.leftMargin = activity.horizontalMargin;
				params.topMargin = activity.verticalMargin;
				activity.commentWidget.setLayoutParams(params);
			}
			Log.d("getView", (new StringBuilder(String.valueOf(activity.currentWidth))).append(",")
					.append(activity.currentHeight).toString());
			break;
		}
	}
}
