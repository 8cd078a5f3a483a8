/*
 * Applies footer states posted by setState. Both indicators are hidden first. Then state 1 shows
 * the ready hint, 2 shows the loading view, and any other value shows the normal hint, so exactly
 * one indicator is visible.
 */
package com.lanlalin.linefans.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanlalin.linefans.R;

class XListViewFooterHandler extends Handler {

	private final XListViewFooter footer;

	XListViewFooterHandler(XListViewFooter footer) {
		this.footer = footer;
	}

	@Override
	public void handleMessage(Message msg) {
		int state = msg.what;
		footer.loadingView.setVisibility(View.INVISIBLE);
		footer.hintText.setVisibility(View.INVISIBLE);
		if (state == 1) {
			footer.hintText.setVisibility(View.VISIBLE);
			footer.hintText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			footer.loadingView.setVisibility(View.VISIBLE);
		} else {
			footer.hintText.setVisibility(View.VISIBLE);
			footer.hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}

}
