/*
 * Shows the game layout and registers a ServiceWatchdogReceiver for the system TIME_TICK
 * broadcast, which arrives once a minute and can only be received by a receiver registered in
 * code.
 */
package com.lanlalin.linefans.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import com.lanlalin.linefans.R;

public class MessageServiceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		
		IntentFilter filter =new IntentFilter("android.intent.action.TIME_TICK");
		ServiceWatchdogReceiver receiver = new ServiceWatchdogReceiver(this);
		this.registerReceiver(receiver, filter);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
