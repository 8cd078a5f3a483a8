/*
 * Opens SearchResul with request code 1100 when a touch on the search field ends, and leaves the
 * pristine flag unchanged.
 */
package com.lanlalin.linefans.ui.holder;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.lanlalin.linefans.ui.SearchResul;

class SchoolSearchTouchListener implements android.view.View.OnTouchListener {
	final SchoolPicker picker;

	SchoolSearchTouchListener(SchoolPicker schoolPicker) {
		super();
		picker = schoolPicker;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Action 1 is MotionEvent.ACTION_UP. Returning false lets the EditText still handle the
		// touch as usual.
		if (event.getAction() == 1) {
			Intent intent = new Intent();
			intent.setClass(picker.activity, SearchResul.class);
			picker.activity.startActivityForResult(intent, 1100);
		}
		return false;
	}
}
