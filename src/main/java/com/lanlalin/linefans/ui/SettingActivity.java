package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.widget.ImageButton;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.PengUsrInfo;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.widget.WiperSwitch;

/**
 * Settings screen (menu 设置). One switch per notice bit of PengUsrInfo.clientSetting; every
 * change submits all four through QueryHelper.submitSetting.
 */
public class SettingActivity extends ActivitySupport {
	ImageButton		backButton;
	WiperSwitch		soundSwitch;
	WiperSwitch		hotSwitch;
	WiperSwitch		chatSwitch;
	WiperSwitch		topicSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		backButton = (ImageButton) findViewById(R.id.returnButton);
		backButton.setOnClickListener(new SettingCloseClickListener(this));
		soundSwitch = (WiperSwitch) findViewById(R.id.setting_sound);
		hotSwitch = (WiperSwitch) findViewById(R.id.setting_hot);
		chatSwitch = (WiperSwitch) findViewById(R.id.setting_chat);
		topicSwitch = (WiperSwitch) findViewById(R.id.setting_topic);

		PengUsrInfo userInfo = AppState.getInstance().getUserInfo();
		soundSwitch.setChecked(userInfo.soundNotice());
		hotSwitch.setChecked(userInfo.hotNotice());
		chatSwitch.setChecked(userInfo.chatNotice());
		topicSwitch.setChecked(userInfo.topicNotice());

		SettingSwitchListener listener = new SettingSwitchListener(this);
		soundSwitch.setOnChangedListener(listener);
		hotSwitch.setOnChangedListener(listener);
		chatSwitch.setOnChangedListener(listener);
		topicSwitch.setOnChangedListener(listener);
	}

	void submitSetting() {
		QueryHelper.submitSetting(soundSwitch.getChecked(), hotSwitch.getChecked(),
				chatSwitch.getChecked(), topicSwitch.getChecked());
	}
}
