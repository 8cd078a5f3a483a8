/*
 * Refreshes the picker's selected-name label from its single callback, ignoring the wheel and both
 * the old and new values.
 */
package com.lanlalin.linefans.ui.holder;

import kankan.wheel.widget.WheelView;

class SchoolWheelChangeListener implements kankan.wheel.widget.c {
	final SchoolPicker picker;

	SchoolWheelChangeListener(SchoolPicker schoolPicker) {
		super();
		this.picker = schoolPicker;
	}

	@Override
	public void a(WheelView wheel, int oldValue, int newValue) {
		picker.updateSelectedSchool();
	}
}
