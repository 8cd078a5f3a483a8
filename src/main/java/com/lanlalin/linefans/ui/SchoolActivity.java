package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.widget.WiperSwitch;

/**
 * My school screen (menu 我的学校): the user's school tag and the switch that marks published
 * topics with it.
 */
public class SchoolActivity extends ActivitySupport {
	ImageButton		backButton;
	TextView		schoolText;
	WiperSwitch		tagSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);

		backButton = (ImageButton) findViewById(R.id.returnButton);
		backButton.setOnClickListener(new SchoolCloseClickListener(this));
		schoolText = (TextView) findViewById(R.id.school_name);
		String school = AppState.getInstance().getUserInfo().getSchoolTag();
		if (school != null && school.length() > 0)
			schoolText.setText(school);
		tagSwitch = (WiperSwitch) findViewById(R.id.school_switch);
		tagSwitch.setChecked(AppState.getInstance().hasTopicSchoolTag());
		tagSwitch.setOnChangedListener(new SchoolSwitchListener(this));
	}
}
