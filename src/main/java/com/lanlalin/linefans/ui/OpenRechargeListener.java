/*
 * Starts the member recharge screen from the membership card, using the adapter's activity both as
 * the intent context and as the launcher.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

class OpenRechargeListener implements View.OnClickListener {

	final MemberListAdapter adapter;
	
	OpenRechargeListener(MemberListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(adapter.activity, MemberRecharge.class);
		adapter.activity.startActivity(intent);
		
	}
}
