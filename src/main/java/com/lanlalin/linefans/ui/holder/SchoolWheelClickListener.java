/*
 * Calls updateSelectedSchool on the picker from its single callback and ignores the wheel
 * argument.
 */
package com.lanlalin.linefans.ui.holder;

import kankan.wheel.widget.WheelView;

class SchoolWheelClickListener implements kankan.wheel.widget.b {
	final SchoolPicker picker;

	SchoolWheelClickListener(SchoolPicker schoolPicker) {
		super();
		this.picker = schoolPicker;
	}

	@Override
	public void a(WheelView wheel) {
		picker.updateSelectedSchool();
	}
}
