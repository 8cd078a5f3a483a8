/*
 * Click listener for AccountActivity that opens changeLoginActivity through an explicit intent.
 * The intent is started from that activity, so the new screen joins its task.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

class OpenChangeLoginListener implements View.OnClickListener {
	
	private final AccountActivity activity;

	OpenChangeLoginListener(AccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				changeLoginActivity.class);
		activity.startActivity(intent);
		
	}

}
