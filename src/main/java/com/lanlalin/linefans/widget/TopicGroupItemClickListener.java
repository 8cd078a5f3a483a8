/*
 * Passes list row clicks to the panel's listener along with the clicked TopicGroupItem. The size
 * check keeps the trailing spacer row, whose position equals items.size(), from being reported.
 */
package com.lanlalin.linefans.widget;

import android.view.View;
import android.widget.AdapterView;

import com.lanlalin.linefans.network.vo.TopicGroupItem;

class TopicGroupItemClickListener implements AdapterView.OnItemClickListener {

	private final TopicGroupView2 panel;
	
	TopicGroupItemClickListener(TopicGroupView2 panel) {
		this.panel = panel;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(panel.listener!=null&&position<panel.items.size())
			panel.listener.onItemSelected(position,(TopicGroupItem) panel.items.get(position));
	}

}
