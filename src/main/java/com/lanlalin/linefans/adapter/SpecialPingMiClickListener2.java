/*
 * Opens SpecialPingMiActivity with no extras, using the adapter's activity. NewlyTopicAdapter
 * binds it to the hot row's left button.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.SpecialPingMiActivity;

class SpecialPingMiClickListener2 implements View.OnClickListener {
	final NewlyTopicAdapter adapter;
	SpecialPingMiClickListener2(NewlyTopicAdapter adapter) {
		this.adapter = adapter;
	}
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, SpecialPingMiActivity.class);
		adapter.activity.startActivity(intent);
	}
}
