/*
 * Backs a list of nearby topics with one extra row at the end. The adapter owns its own list of
 * LocatedTopicItem. addTopics merges a NearlyTopicList into it: it drops disabled and deleted ids,
 * adds unseen topics loaded through TopicCache, and then re-sorts by the items' natural order.
 * getView binds each topic row and attaches listeners for opening, commenting, zan and the options
 * menu; the trailing row is an empty view.
 */
package com.lanlalin.linefans.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.vo.NearlyTopicList;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.holder.TopicHolder;
import com.lanlalin.linefans.ui.model.LocatedTopicItem;
import com.lanlalin.linefans.bitmap.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TopicListAdapter2 extends BaseAdapter {
        
    ActivitySupport activity;
    
    private LayoutInflater inflater;
    
    // 列表的每一项显示的数据
    private List items;

    public TopicListAdapter2(ActivitySupport activity, List items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        
        // Copied so that later adds and removes do not touch the caller's list.
        this.items = new ArrayList();
        Iterator itr = items.iterator();
        while( itr.hasNext() ) {
        	LocatedTopicItem each = (LocatedTopicItem)itr.next();
        	this.items.add(each);
        }
   }
    
    /**返回新增的主题个数*/
	public int addTopics(NearlyTopicList list){
		boolean addedOrRemoved = false;
		int addedNum = 0;
		if( list.disableTopics != null && list.disableTopics.trim().length() > 0 ){
			addedOrRemoved = true;
			// Ids are separated by ";" and each piece must parse as a long, or Long.parseLong
			// throws NumberFormatException. For "12;15", topics 12 and 15 are removed if present.
			String[] ids = list.disableTopics.split(";");
			for( int iIds = 0; iIds < ids.length; iIds++){
				removeTopic(Long.parseLong(ids[iIds]));
			}
		}
		
		if( list.deleteTopics != null && list.deleteTopics.trim().length() > 0 ){
			addedOrRemoved = true;
			String[] ids = list.deleteTopics.split(";");
			for( int iIds = 0; iIds < ids.length; iIds++){
				removeTopic(Long.parseLong(ids[iIds]));
			}
		}
		
		// list.items must not be null. Topics already present are skipped, so a repeated id adds
		// nothing and is not counted.
		if( list.items.size() > 0 ) {
			addedOrRemoved = true;
			Iterator itr = list.items.iterator();
			while( itr.hasNext() ) {
				TopicItem each = (TopicItem)itr.next();
				if( findTopic(each.id) == null ) {
					this.items.add(new LocatedTopicItem(TopicCache.getInstance().getOrLoadTopic(each.id)));
					addedNum++;
				}
			}
		}
		
		if( addedOrRemoved ) {
			// Sorting relies on LocatedTopicItem being Comparable. It runs whenever the input
			// carried any removal ids or items, even if none of them changed the list.
			Collections.sort(items);
			notifyDataSetChanged();
		}
		
		return addedNum;
	}
	
	/**
	 * Scans from the end, so with duplicate ids the last match is removed. Returns the removed
	 * item, or null when the id is absent.
	 */
	public LocatedTopicItem removeTopic(long id){
		int idx = -1;
		for( int i=0; i < items.size(); i++ ){
			if( ((LocatedTopicItem)items.get(items.size() - i - 1)).id == id ){
				idx =  items.size() - i - 1;
				break;
			}
		}
		
		if( idx != -1 ){
			return ((LocatedTopicItem)items.remove(idx));
		} else {
			return null;
		}
		
	}

	/**
	 * Ids in current display order, which the open and comment listeners pass to the detail
	 * screen.
	 */
	public long[] getTopicIds() {
		long[] ids = new long[this.items.size()];
		for( int idx = 0; idx < this.items.size(); idx++ ){
			ids[idx] = ((LocatedTopicItem)items.get(idx)).id;
		}
		return ids;
	}

	public LocatedTopicItem findTopic(long id) {

		Iterator itr = this.items.iterator();
		LocatedTopicItem ret = null;
		while( itr.hasNext() ) {
				LocatedTopicItem each = (LocatedTopicItem)itr.next();
			if( each.id == id ) {
				ret = each;
				break;
			}
		} 
		return ret;
	}
    
    
	public int getCount() {
		// The +1 is the trailing blank row, for which getItem returns null and getItemId returns
		// -1.
		return this.items.size() + 1; 
	}

	public Object getItem(int position) {
		return position < this.items.size() ? this.items.get(position) : null;
	}

	/**
	 * Uses the topic id rather than the position; the blank row has none (-1).
	 */
	public long getItemId(int position) {
		return position < this.items.size() ? ((LocatedTopicItem)getItem(position)).id : -1;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the last position, after every item, is type 1; every other row is TOPIC_TYPE 0.
		return position == getCount() - 1 ? 1 : 0;
	}
       
	public int getViewTypeCount() {
		return 2;
	}

	final static int TOPIC_TYPE = 0;
	
	public View getView(final int pos, View convertView, ViewGroup parent) {
		if( getItemViewType(pos) == TOPIC_TYPE ) {
			
		    final LocatedTopicItem item = (LocatedTopicItem) getItem(pos);
		    if( item != null ){
			    // Runs on every bind, so each time a topic row is shown the cache is asked to sync
			    // it.
			    TopicCache.getInstance().periodicSync(item.id);
		    }
		    
			TopicHolder holder;
			if (convertView == null) {
			    convertView = inflater.inflate(R.layout.item_topic, parent, false);
				holder = new TopicHolder();
				holder.bindViews(convertView);
				
				((ImageView)convertView.findViewById(R.id.item_topic_order)).setVisibility(View.VISIBLE);
				holder.subtitle.setVisibility(View.VISIBLE);
				holder.genderIcon.setVisibility(View.INVISIBLE);
			} else {
				holder = (TopicHolder) convertView.getTag();
			}
			
			holder.bind(item.toTopicItem());
			holder.subtitle.setText(item.getShortPlace(1, 6));
			
			// New listeners on each bind tie the row to its current item and position.
			convertView.setOnClickListener(new TopicOpenListener(this, item));
			holder.commentIcon.setOnClickListener(new TopicDetailListener(this, item));
			holder.zanIcon.setOnClickListener(new TopicZanListener(this, item));
			holder.moreButton.setOnClickListener(new TopicMoreListener(this, pos));
			
		} else {
			if( convertView == null) {
				convertView = new View(activity);
				// Height is screenDensity times 0, so the trailing row takes zero pixels.
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 
																	 (int)(AppState.getInstance().screenDensity * 0f)));

			}
		}
		
		return convertView;
	}
}
