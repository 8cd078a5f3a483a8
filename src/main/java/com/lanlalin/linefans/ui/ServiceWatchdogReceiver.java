/*
 * Restarts MessageService when it is not running. On each TIME_TICK broadcast, which the system
 * sends once a minute, it scans the running services for MessageService's class name and calls
 * startService if none matches. Any other action is ignored.
 */
package com.lanlalin.linefans.ui;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlalin.linefans.service.MessageService;

import java.util.Iterator;

class ServiceWatchdogReceiver extends BroadcastReceiver {

	final MessageServiceActivity activity;

	ServiceWatchdogReceiver(MessageServiceActivity messageserviceactivity) {
		activity = messageserviceactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String s = intent.getAction();
		if (s.equals("android.intent.action.TIME_TICK")) {
			boolean flag = false;
			// Passing Integer.MAX_VALUE as the limit asks for every running service, so the scan
			// is not cut short.
			for (Iterator iterator = ((ActivityManager) activity.getBaseContext()
					.getSystemService("activity")).getRunningServices(2147483647)
					.iterator(); iterator.hasNext();) {
				android.app.ActivityManager.RunningServiceInfo runningserviceinfo = (android.app.ActivityManager.RunningServiceInfo) iterator
						.next();
				if ("com.lanlalin.linefans.service.MessageService".equals(runningserviceinfo.service
						.getClassName()))
					flag = true;
			}

			if (!flag) {
				Intent intent1 = new Intent(context, MessageService.class);
				context.startService(intent1);
			}
		}
	}
}
