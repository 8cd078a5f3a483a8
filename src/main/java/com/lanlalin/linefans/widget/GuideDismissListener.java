/*
 * On a tap on the guide overlay, turns off the anchor's drawing cache, removes the overlay and its
 * bubble from the parent layout, then calls the optional DismissListener.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

/**
 * @ClassName: GuideDismissListener
 * @Description: 点击提示后关闭指引
 */
class GuideDismissListener implements View.OnClickListener {
	final GuideOverlay guideView;

	GuideDismissListener(GuideOverlay guideView) {
		this.guideView = guideView;
	}

	@Override
	public void onClick(View v) {
		if (guideView.anchorView != null)
			guideView.anchorView.setDrawingCacheEnabled(false);
		guideView.parentLayout.removeView(guideView);
		guideView.parentLayout.removeView(guideView.bubbleView);

		if (guideView.dismissListener != null) {
			guideView.dismissListener.onDismiss();
		}
	}
}
