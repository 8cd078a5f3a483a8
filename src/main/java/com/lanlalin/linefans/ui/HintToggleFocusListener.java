package com.lanlalin.linefans.ui;

import android.view.View;
import android.widget.EditText;

class HintToggleFocusListener implements View.OnFocusChangeListener {

	final changeLoginActivity activity;

	HintToggleFocusListener(changeLoginActivity ownerRef) {
		activity = ownerRef;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// v must be an EditText with a hint, and its tag is used to hold that hint.
		EditText edit = ((EditText) v);
		// the hint is parked in the tag while the field has focus
		if (hasFocus) {
			edit.setTag(edit.getHint().toString());
			edit.setHint("");
		} else {
			edit.setHint(edit.getTag().toString());
		}
	}
}
