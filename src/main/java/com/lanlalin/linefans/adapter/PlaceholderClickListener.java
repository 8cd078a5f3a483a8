/*
 * Click listener that holds an ExpandableTopicAdapter reference; its onClick does nothing.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
	final ExpandableTopicAdapter target;

	PlaceholderClickListener(ExpandableTopicAdapter view) {
		target = view;
	}

	public void onClick(View v) {
	}
}
