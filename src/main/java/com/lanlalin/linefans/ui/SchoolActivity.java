package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.vo.CitySchools;
import com.lanlalin.linefans.network.vo.SchoolSetResult;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.holder.SchoolPicker;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.widget.WiperSwitch;

/**
 * My school screen (menu 我的学校): the user's school tag and the switch that marks published
 * topics with it. Without a school, the join views of the school tab (SchoolPicker) join one.
 */
public class SchoolActivity extends ActivitySupport {
	ImageButton		backButton;
	TextView		schoolText;
	WiperSwitch		tagSwitch;
	View			joinLayout;
	SchoolPicker	picker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);

		backButton = (ImageButton) findViewById(R.id.returnButton);
		backButton.setOnClickListener(new SchoolCloseClickListener(this));
		schoolText = (TextView) findViewById(R.id.school_name);
		joinLayout = findViewById(R.id.school_join);
		String school = AppState.getInstance().getUserInfo().getSchoolTag();
		if (school != null && school.length() > 0) {
			showSchool(school);
		} else {
			picker = new SchoolPicker(this);
			picker.bindActivity(this);
		}
		tagSwitch = (WiperSwitch) findViewById(R.id.school_switch);
		tagSwitch.setChecked(AppState.getInstance().hasTopicSchoolTag());
		tagSwitch.setOnChangedListener(new SchoolSwitchListener(this));
	}

	private void showSchool(String school) {
		schoolText.setText(school);
		joinLayout.setVisibility(View.GONE);
	}

	/**
	 * The picker's answers: CitySchools fills the wheel; after SchoolSetResult the joined school
	 * shows. MainActivity, below this screen, tells the result in a toast and rebuilds its school
	 * page.
	 */
	@Override
	public boolean onPackageReceived(XValue data) {
		if (picker == null) {
			return false;
		}
		if (CitySchools.class.equals(data.getClass())) {
			picker.setSchools((CitySchools) data);
			return true;
		}
		if (SchoolSetResult.class.equals(data.getClass())) {
			SchoolSetResult vo = (SchoolSetResult) data;
			picker.updateSelectedSchool();
			picker.dismissDialog();
			if (vo.errorCode == SchoolSetResult.ErrorCode.success) {
				showSchool(vo.target);
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1100 && data != null && picker != null) {
			picker.selectSchool(data.getStringExtra("selectschool"));
		}
	}
}
