package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.widget.OnWiperChangedListener;
import com.lanlalin.linefans.widget.WiperSwitch;

/**
 * Serves all four switches of the settings screen: any change submits the whole setting.
 */
class SettingSwitchListener implements OnWiperChangedListener {
	final SettingActivity activity;

	SettingSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(WiperSwitch wiperSwitch, boolean checked) {
		activity.submitSetting();
	}
}
