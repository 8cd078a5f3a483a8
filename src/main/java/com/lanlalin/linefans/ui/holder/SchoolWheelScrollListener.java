/*
 * Its one callback, like the click listener's, just syncs the picker's label with the wheel's
 * current item.
 */
package com.lanlalin.linefans.ui.holder;

import kankan.wheel.widget.WheelView;

class SchoolWheelScrollListener implements kankan.wheel.widget.g {

	SchoolWheelScrollListener(SchoolPicker schoolPicker) {
		super();
		picker = schoolPicker;
	}

	final SchoolPicker picker;

	@Override
	public void a(WheelView wheel) {
		picker.updateSelectedSchool();
	}
}
