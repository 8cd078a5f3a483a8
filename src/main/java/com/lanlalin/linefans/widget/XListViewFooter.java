/*
 * Footer for a pull-to-load list. It inflates a content area and hides, shows, collapses or
 * expands it by rewriting its LinearLayout height, and lifts it with a bottom margin during a
 * drag. setState does not touch the views; it posts the state to XListViewFooterHandler, which
 * swaps the loading view and the hint text.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.image.DensityUtil;

public class XListViewFooter extends LinearLayout {
	private View contentView;
	View loadingView;
	TextView hintText;

	/**
	 * The handler is created along with the view, so it runs on the looper of the thread that
	 * constructs the footer.
	 */
	Handler handler = new XListViewFooterHandler(this);

	private Context context;

	public XListViewFooter(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(
				this.context).inflate(R.layout.channel_albums_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));

		contentView = moreView.findViewById(R.id.layout_footer_content);
		loadingView = moreView.findViewById(R.id.footer_loading);
		hintText = (TextView) moreView.findViewById(R.id.footer_hint_text);
	}

	public void hide() {
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		// hide also drops any drag margin, while collapse keeps it.
		p.bottomMargin = 0;
		p.height = 0;
		contentView.setLayoutParams(p);
	}

	public void show() {
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		p.bottomMargin = 0;
		// The shown height is a fixed 30 dip, unlike expand, which uses the content's natural
		// height.
		p.height = DensityUtil.dipToPx(context, 30);
		contentView.setLayoutParams(p);
	}

	public void collapse() {
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		p.height = 0;
		contentView.setLayoutParams(p);
	}

	public void expand() {
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		p.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(p);
	}

	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		return lp.bottomMargin;
	}

	public void setBottomMargin(int height) {
		// Negative values are ignored and leave the previous margin in place; they are not reset
		// to 0.
		if (height < 0) {
			return;
		}

		// Margins above 60 dip are cut to 60 dip.
		if (height > DensityUtil.dipToPx(context, 60)) {
			height = DensityUtil.dipToPx(context, 60);
		}

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public void setState(int state) {
		// The state becomes the message's what code: 1 for ready, 2 for loading, anything else for
		// normal. The change appears only once the handler processes the message.
		handler.sendEmptyMessage(state);
	}

}
