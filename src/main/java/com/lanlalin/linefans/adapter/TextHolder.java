/*
 * Holder wrapping a single TextView reference behind a getter and setter.
 */
package com.lanlalin.linefans.adapter;

import android.widget.TextView;

class TextHolder {
	private TextView textView;

	public TextView getTextView() {
		return textView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}
}
