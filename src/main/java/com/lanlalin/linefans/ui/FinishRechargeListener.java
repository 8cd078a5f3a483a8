/*
 * Click handler that finishes the recharge screen it holds.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class FinishRechargeListener implements View.OnClickListener {
	
	final MemberRecharge activity;
	
	FinishRechargeListener(MemberRecharge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
