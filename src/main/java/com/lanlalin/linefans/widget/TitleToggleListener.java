/*
 * Toggles the list title only when row 0 is tapped while the list sits fully at the top, flipping
 * showTitle and passing the tapped row to toggleTitle for the header animation.
 */
package com.lanlalin.linefans.widget;

import android.view.View;
import android.widget.AdapterView;

class TitleToggleListener implements AdapterView.OnItemClickListener {
	
	final TopicFloorListView list;
	TitleToggleListener(TopicFloorListView list){
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0
				&& this.list.getFirstVisiblePosition() == 0
				&& this.list.getChildAt(0).getTop() == 0) {
			this.list.showTitle = !this.list.showTitle ? true : false;
			this.list.toggleTitle(view, this.list.showTitle);
		}
	}

}
