/*
 * Back-button listener for TopicGroupView that calls onAddClick when a TopicGroupListener is set.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

class TopicGroupViewClickListener implements View.OnClickListener{

	final TopicGroupView view;
	
	
	TopicGroupViewClickListener(TopicGroupView view) {
		super();
		this.view = view;
	}


	@Override
	public void onClick(View v) {
		if(view.listener!=null){
			view.listener.onAddClick();
		}
	}

}
