/*
 * Shrinks the picker's selected-school label when its text grows past ten characters and restores
 * the base size otherwise.
 */
package com.lanlalin.linefans.ui.holder;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlalin.linefans.bitmap.AppState;

class SchoolNameWatcher implements TextWatcher {
	float textSize;
	final SchoolPicker picker;

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The base size is captured on the first change by dividing the pixel size by
		// screenDensity. For example, 48px at density 2.0 gives 24, and a name over ten characters
		// is then set to 24 / 1.2 = 20.
		if (textSize <= 0.0F)
			textSize = picker.selectedText.getTextSize()
					/ AppState.getInstance().screenDensity;
		if (picker.selectedText.getText().length() > 10)
			picker.selectedText.setTextSize(textSize / 1.2F);
		else
			picker.selectedText.setTextSize(textSize);
	}

	SchoolNameWatcher(SchoolPicker schoolPicker) {
		picker = schoolPicker;
		textSize = 0.0F;
	}
}
