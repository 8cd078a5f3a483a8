/*
 * Header row with two reply tabs inflated from a layout. It starts with the first tab selected in
 * black text and the second in white. Each tab gets a click listener that flips the host adapter's
 * showMode and swaps these styles.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;

/**
 * 回复头
 */
class ReplyTabView extends RelativeLayout {
	
	/**
	 * Adapter whose showMode flag both tab listeners read and toggle.
	 */
	final TopicAdapter host;
	
	TextView firstTab;
	TextView secondTab;

	public ReplyTabView(TopicAdapter host, Context context) {
		super(context);
		this.host = host;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detail_reply_tab, this);
		this.firstTab = (TextView) findViewById(R.id.reply_tab_f);
		this.secondTab = (TextView) findViewById(R.id.reply_tab_s);
		this.firstTab.setSelected(true);
		this.secondTab.setSelected(false);
		this.secondTab.setTextColor(0xffffffff);
		this.firstTab.setTextColor(0xff000000);

		this.firstTab.setOnClickListener(new FirstTabClickListener(this));
		this.secondTab.setOnClickListener(new SecondTabClickListener(this));
	}

}
