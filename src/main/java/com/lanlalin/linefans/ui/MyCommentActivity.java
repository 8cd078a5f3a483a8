/*
 * Builds a comment screen with a square background image, a DraggablePanel that shows two subtitle
 * lines, a seek bar, and back and commit buttons. onCreate lets xUtils inject the annotated views
 * and bind the click method. It then sets the seek bar to 5 of 10 and posts message 1 to
 * CommentLayoutHandler. setupCommentView sizes the image and adds the panel, then posts message 2
 * to that same handler, which the panel also receives.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.adapter.TopicDetailAdapter;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.DensityUtil;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.widget.DraggablePanel;

public class MyCommentActivity extends ActivitySupport {

	int horizontalCenter;
	int verticalCenter;
	int verticalBoundMin;
	int verticalBoundMax;
	int horizontalMargin;
	int verticalMargin;
	int horizontalBoundMax;

	@ViewInject(R.id.comment_active_layout)
	private RelativeLayout commentContainer;
	
	@ViewInject(R.id.draggable_panel_content_bg)
	private ImageView commentImage;
	
	@ViewInject(R.id.progress_seek_bar)
	private SeekBar progressSeekBar;
	
	DraggablePanel commentWidget;
	private String subtitleSourceText =
			"像电影一样去生活，足迹字幕翻译";
	private String subtitleAltText = 
			"映画のように生活の足跡を、字幕翻訳";
	
	int topOffset;
	int currentWidth;
	int currentHeight;
	

	final float ringRadius = 10.0f;
	float baseScale = 0.8f;
	

	
	Handler animHandler = new CommentLayoutHandler(this);
	
	/**
	 * Uses the injected image and container, so it must run after ViewUtils.inject.
	 */
	final void setupCommentView() {
		//父Layout params
		LayoutParams bgLayoutParams = new LayoutParams(
				AppState.getInstance().screenWidth, 
				AppState.getInstance().screenWidth);
		//计算一个正方形距离顶部的长度
		topOffset = (AppState.getInstance().screenHeight 
					- TopicDetailAdapter.getStatusBarHeight(this)
					- AppState.getInstance().screenWidth 
					) / 2;
		//内容区域margin顶部 + 20dp
		bgLayoutParams.topMargin = topOffset + DensityUtil.dipToPx(this, 20.0F);
		
		commentImage.setLayoutParams(bgLayoutParams);
		commentImage.setScaleType(ScaleType.CENTER_CROP);
		commentImage.setBackgroundResource(R.drawable.ic_native_defaultboy);
		
		
		commentWidget = new DraggablePanel(this, animHandler);//传递handler
		//设置语言
		commentWidget.setTexts(subtitleSourceText, subtitleAltText);
		//设置字体大小
		commentWidget.setTextSizes(15.0f,
				15.0f * baseScale);
		
		LayoutParams commentWidgetParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		commentWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		commentWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Puts the panel topOffset above the container's bottom, the same offset the square uses
		// from the top before its extra 20dp.
		commentWidgetParams.bottomMargin = topOffset;
        commentContainer.addView(commentWidget, commentWidgetParams);
        
        animHandler.sendEmptyMessage(2);
	}
	
	
	/**
	 * xUtils binds this method to both buttons during inject; the commit button has no action.
	 */
	@OnClick({R.id.comment_back_btn, R.id.comment_commit_btn})
	public void click(View v){
		switch(v.getId()){
			case R.id.comment_back_btn:
				this.finish();
				break;
			case R.id.comment_commit_btn:
				break;
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_comment_detail);
		
		ViewUtils.inject(this);
		
		// The seek bar runs from 0 to 10 and starts in the middle.
		progressSeekBar.setMax(10);
		progressSeekBar.setProgress(5);
		progressSeekBar.setOnSeekBarChangeListener(new CommentSeekBarListener(this));
		animHandler.sendEmptyMessage(1);
	}
}
