/*
 * An item click only logs the clicked position and row id through Logger.logFormat; nothing else
 * happens.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanlalin.linefans.image.Logger;

class PingMiItemClickListener implements
		AdapterView.OnItemClickListener {

	final MyPingMiActivity activity;

	PingMiItemClickListener(MyPingMiActivity mypingmiactivity) {
		activity = mypingmiactivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Logger.logFormat("item was click pos=%d id=%d", new Object[] { Integer.valueOf(i),
				Long.valueOf(l) });
	}
}
