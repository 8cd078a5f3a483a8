/*
 * Opens SearchResul for a result with request code 1100 and clears the picker's pristine flag, so
 * that a later join submits the label's text.
 */
package com.lanlalin.linefans.ui.holder;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.SearchResul;

class SchoolSearchClickListener implements android.view.View.OnClickListener {
	final SchoolPicker picker;

	SchoolSearchClickListener(SchoolPicker schoolPicker) {
		super();
		picker = schoolPicker;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(picker.activity, SearchResul.class);
		picker.activity.startActivityForResult(intent, 1100);
		if (picker.pristine)
			picker.pristine = false;
	}
}
