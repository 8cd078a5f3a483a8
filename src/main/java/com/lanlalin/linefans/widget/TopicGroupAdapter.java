/*
 * Feeds the list in TopicGroupView2. Each entry of the panel's items gets a TopicGroupItemView,
 * and one blank spacer row follows them. The two view types keep recycled views of one kind from
 * being reused for the other.
 */
package com.lanlalin.linefans.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lanlalin.linefans.network.vo.TopicGroupItem;

class TopicGroupAdapter extends BaseAdapter {

	private final TopicGroupView2 panel;
	public TopicGroupAdapter(TopicGroupView2 panel) {
		this.panel = panel;
	}

	@Override
	public int getCount() {
		// The +1 is the trailing spacer, so an empty items list still yields one row.
		return panel.items.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Only the last position, the one equal to items.size(), is the spacer.
		if(position==panel.items.size()){
			return 1;
		}else {
			return 0;
		}
	}

    @Override
    public int getViewTypeCount() {
        return 2;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(getItemViewType(position)==0){
			if (convertView == null) {
				convertView = new TopicGroupItemView(panel.context);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, (int)((panel.screenHeight-300*panel.density)/5));
				convertView.setLayoutParams(lp);
			}
			
			TopicGroupItemView v = (TopicGroupItemView) convertView;
			v.setData((TopicGroupItem) panel.items.get(position));
		}else{
			if (convertView == null) {
				convertView = new View(panel.context);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, (int)(60*panel.density));
				convertView.setLayoutParams(lp);
			}
		}
		return convertView;
	};

}
