/*
 * Decides which school name to submit once the join dialog is confirmed, sends it as a
 * SetSchoolTag request and shows the picker's progress dialog. An empty choice only shows a toast,
 * and nothing is sent.
 */
package com.lanlalin.linefans.ui.holder;

import android.widget.Toast;

import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.SetSchoolTag;
import com.lanlalin.linefans.widget.ConfirmDialogListener;

class SchoolJoinConfirmListener implements ConfirmDialogListener {

	SchoolJoinConfirmListener(SchoolJoinClickListener schoolJoinClickListener) {
		super();
		this.joinClick = schoolJoinClickListener;
	}

	final SchoolJoinClickListener joinClick;

	/**
	 * Cancelling leaves the picker unchanged.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		String selectedSchool = "";
		// The wheel's item is read only when its index falls inside schoolNames, so an empty list
		// or an out-of-range index leaves the name empty.
		if (joinClick.picker.schoolNames.size() > 0
				&& joinClick.picker.schoolNames.size() > joinClick.picker.wheel
						.getCurrentItem())
			selectedSchool = (String) joinClick.picker.schoolNames
					.get(joinClick.picker.wheel.getCurrentItem());
		// Once a search has cleared pristine, the text shown in selectedText is used in place of
		// the wheel item.
		if (!joinClick.picker.pristine
				&& selectedSchool != joinClick.picker.selectedText.getText()
						.toString())
			selectedSchool = joinClick.picker.selectedText.getText().toString();
		if (!"".equals(selectedSchool)) {
			SetSchoolTag setSchool = new SetSchoolTag();
			setSchool.schoolTag = selectedSchool;
			QueryHelper.sendVO(setSchool);
			joinClick.picker.progressDialog.setTitle("\u8BF7\u7A0D\u7B49");
			String newText = "\u6B63\u5728\u8BFB\u53D6\u6570\u636E...";
			joinClick.picker.progressDialog.setMessage(newText);
			joinClick.picker.progressDialog.show();
		} else {
			Toast.makeText(joinClick.picker.activity, "\u8BF7\u5148\u9009\u62E9\u5B66\u6821",
					0).show();
		}
	}
}
