/*
 * Click listener whose onClick performs no action; it only keeps the TopicAdapter it was given.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{
	
	final TopicAdapter adapter;
	
	EmptyClickListener(TopicAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Do Nothing

	}

}
