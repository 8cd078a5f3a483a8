/*
 * Click handler for TopicListAdapter4 whose onClick does nothing; it only holds its owner.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	
	final TopicListAdapter4 owner;

	EmptyClickListener(TopicListAdapter4 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {

	}

}
