package com.lanlalin.linefans.task;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lanlalin.linefans.bitmap.AppState;

/**
 * Takes each location fix of LoginTask's Baidu client into AppState (position and the time of the fix).
 */
class LocationReceiver implements BDLocationListener {
	final LoginTask task;

	LocationReceiver(LoginTask task) {
		this.task = task;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		AppState.getInstance().setLocation(location);
		AppState.getInstance().setLastUpdateTime(System.currentTimeMillis());
	}
}
