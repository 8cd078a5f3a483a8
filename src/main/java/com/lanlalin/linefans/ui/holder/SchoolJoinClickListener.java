/*
 * Opens a two-button ConfirmDialog over the picker's activity when the join button is tapped. The
 * dialog's callbacks go to a SchoolJoinConfirmListener, which sends the chosen school on confirm.
 */
package com.lanlalin.linefans.ui.holder;

import android.view.View;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.widget.ConfirmDialog;

class SchoolJoinClickListener implements android.view.View.OnClickListener {

	SchoolJoinClickListener(SchoolPicker schoolPicker) {
		super();
		this.picker = schoolPicker;
	}

	final SchoolPicker picker;

	@Override
	public void onClick(View v) {
		ConfirmDialog askAboutSchool = new ConfirmDialog(picker.activity);
		askAboutSchool.setTitleText("\u540C\u6821");
		String newText = "\u4F60\u786E\u5B9A\u52A0\u5165\u8FD9\u6240\u5B66\u6821\u5417\uFF1F";
		askAboutSchool.setMessage(newText);
		// The confirm listener reaches the picker through this object's picker field, so both
		// share the same wheel, label and dialog.
		askAboutSchool.setListener(new SchoolJoinConfirmListener(this));
		// This dialog acts on its ok button, the other callers on cancel: label them for this one.
		askAboutSchool.okButton.setText(R.string.topics_dialog_yes);
		askAboutSchool.cancelButton.setText(R.string.topics_dialog_no);
		askAboutSchool.show();
	}
}
