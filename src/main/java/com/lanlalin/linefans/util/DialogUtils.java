/*
 * Builds a loading dialog from the dialog_loading layout with an animated image and a message, and
 * lets callers change that message later.
 */
package com.lanlalin.linefans.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;

/**
 * 界面公共的操作
 */
public class DialogUtils {
	/**
	 * 自定义Loading对话框
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            加载时显示的提示文本
	 * @return Dialog
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		// 首先得到整个View
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading,
				null);
		// 获取整个布局
		LinearLayout layout = (LinearLayout) v
				.findViewById(R.id.dialog_loading_view);
		// 页面中的loadingImg对象
		ImageView pg = (ImageView) v.findViewById(R.id.loading_img);
		// 页面中显示文本对象
		TextView msgTv = (TextView) v.findViewById(R.id.loading_msg);

		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,
				R.anim.loading_animation);
		// 使用ImageView显示动画
		pg.startAnimation(hyperspaceJumpAnimation);
		// 显示页面中的文本
		msgTv.setText(msg);

		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.loadingDialog);
		// Back presses cannot close it, so the caller must dismiss the dialog when the work
		// finishes.
		loadingDialog.setCancelable(false);// 不可按返回键取消
		// 设置布局
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// The dialog is returned without being shown; the animation was already started on the
		// image before it was attached.
		return loadingDialog;
	}

	/***
	 * 修改Dailog
	 * 
	 * @param dialog
	 */
	public static void setDialogMessage(Dialog dialog, String msg) {

		if (dialog != null) {
			// The text view is found by the same loading_msg id the layout uses, so a dialog
			// without that view is left unchanged, as is a null dialog.
			TextView msgTv = (TextView) dialog.findViewById(R.id.loading_msg);
			if (msgTv != null) {
				// 显示页面中的文本
				msgTv.setText(msg);
			}
		}

	}

}
