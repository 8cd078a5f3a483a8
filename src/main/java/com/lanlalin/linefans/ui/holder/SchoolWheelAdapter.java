/*
 * Supplies the picker's wheel with one row per school name, reading the count and each label
 * straight from picker.schoolNames.
 */
package com.lanlalin.linefans.ui.holder;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlalin.linefans.R;

class SchoolWheelAdapter implements kankan.wheel.widget.a.a_2 {
	final SchoolPicker picker;

	SchoolWheelAdapter(SchoolPicker schoolPicker) {
		super();
		picker = schoolPicker;
	}

	@Override
	public View a(int index, View convertView, ViewGroup parent) {
		View view;
		TextView label;
		// A new row is inflated only when none is recycled, and its label is kept in the tag, so a
		// reused row skips findViewById.
		if(convertView == null) {
			view = picker.activity.getLayoutInflater().inflate(
					0x7f03007f, null);
			label = (TextView) view.findViewById(R.id.school_name);
			view.setTag(label);
		} else {
			label = (TextView) convertView.getTag();
			view = convertView;
		}
		// index must be below schoolNames.size(), which is the count this adapter reports.
		label.setText((CharSequence) picker.schoolNames.get(index));
		return view;
	}

	@Override
	public View a(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public int a() {
		return picker.schoolNames.size();
	}

	/**
	 * Both methods ignore the observer they are given, so setupWheel installs a fresh adapter
	 * whenever the names change.
	 */
	@Override
	public void a(DataSetObserver observer) {
	}

	@Override
	public void b(DataSetObserver observer) {
	}
}
