/*
 * Shows the user's favorite topics as half-screen-width cards. reload copies the cached favorite
 * topic ids from TopicCache into TopicEntry objects in reverse order, and getItem reverses again,
 * so display order matches the favorites vector. Each bind attaches new listeners for opening
 * details, opening, liking and the options menu, and styles the text from AppState's shared text
 * style list. getTopicIds returns ids in the same display order, so the detail screen can page
 * through them.
 */
package com.lanlalin.linefans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.p;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.BitmapCache;
import com.lanlalin.linefans.bitmap.TextStyle;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.holder.FeedRowHolder;
import com.lanlalin.linefans.ui.model.TopicEntry;
import com.lanlalin.linefans.widget.StrokeTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TopicListAdapter3 extends BaseAdapter {
	private LayoutInflater inflater;
	 Context context;
	private p refreshView;
	private List topics = new ArrayList();
	/**
	 * Reassigned on every getTopicIds call; callers receive the new array.
	 */
	private long[] topicIds = null;
	
	public TopicListAdapter3(Context context, p pullToRefreshListView) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		refreshView = pullToRefreshListView;
		reload();
	}
	
	public long getLatestTopicId() {
		// Returns -1 when empty. Otherwise it returns topics[0], which is the last id in the
		// favorites vector, since reload fills topics in reverse.
		if (topics.size() == 0)
			return -1;
		else {
			TopicEntry topic = (TopicEntry) topics.get(0);
			return topic.id;
		}
	}
	
	public TopicEntry findTopic(long id) {
		Iterator iterator = topics.iterator();
		  while (iterator.hasNext()) {
		      TopicEntry currentElement = (TopicEntry) iterator.next();
		     if(currentElement.id == id){
		    	 return currentElement;
		     }
		  }
		
		  return null;
	}
	
	/**
	 * topicIds[i] equals getItem(i).id. For example, favorites A, B, C give topics C, B, A and ids
	 * A, B, C.
	 */
	public long[] getTopicIds() {
		topicIds = new long[topics.size()];
		for (int i = 0; i < topics.size(); i++) {
			TopicEntry topic = (TopicEntry) topics.get(topics.size() - i - 1);
			topicIds[i] = topic.id;
		}
		return topicIds;
	}
	
	public void reload() {
		// Does nothing until the favorites are loaded, leaving any earlier list in place.
		if (TopicCache.getInstance().favoritesLoaded) {
			topics.clear();
			Vector tids = TopicCache.getInstance().favoriteTopics;//调用收藏的帖子
			if(tids.size()>0){
				for (int i = tids.size() -1; i >=0; i--) {
					long tid = (Long) tids.get(i);
					TopicItem topic = TopicCache.getInstance()
							.getOrLoadTopic(tid);
					// Ids whose topic cannot be got from the cache are skipped, so the count can
					// be smaller than the favorites count.
					if (topic != null) {
						topics.add(new TopicEntry(topic));
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		// Position 0 maps to the last element of topics.
		return topics.get(topics.size() - 1 - position);
	}

	@Override
	public long getItemId(int position) {
		TopicEntry item = (TopicEntry) getItem(position);
		return item.id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TopicEntry item = (TopicEntry) getItem(position);
		FeedRowHolder holder;
		
		if(convertView ==null){
			convertView = inflater.inflate(R.layout.fav_zan_item2, null);
			 holder = new FeedRowHolder();
			 
			 holder.moreButton = (ImageButton) convertView.findViewById(R.id.more);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			
			
			convertView.setTag(holder);
			
			// Width is half the screen and height is 9/8 of that, computed left to right in
			// integers; a 1080 pixel screen gives 540 by 607.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AppState.getInstance().screenWidth/2,
					AppState.getInstance().screenWidth/2*9/8));
			
		}else{
			holder = (FeedRowHolder) convertView.getTag ();
		}
		
		 // The name view shows the topic text, the content view shows the formatted like count,
		 // and the time view shows cmdCnt.
		 holder.name.setText(item.content);
		 holder.content.setText(String.valueOf(item.formatZanCount()));	
		 holder.time.setText(String.valueOf(item.cmdCnt));
		 
		 // Heart image reflects whether the current user has already liked the topic.
		 if(item.myZanDone){ 
			 holder.image.setImageResource(R.drawable.heart_active);
		 } else{
			 holder.image.setImageResource(R.drawable.heart_inactive);
		 }
		 
		 BitmapCache.getBitmap(item.bg);
		
		ImageLoader.displayImage(item.bg, holder.avatar, context);
		holder.avatar.setOnClickListener(new TopicDetailClickListener2(this, item));
		holder.icon.setOnClickListener(new TopicOpenClickListener(this, item));
		holder.image.setOnClickListener(new TopicZanClickListener(this, item));
		// Stores the position, not the entry, so the menu resolves the item at click time.
		holder.moreButton.setOnClickListener(new TopicMenuClickListener(this, position));

		int typeFace = 0;
		// Ids of zero or less use style 0; larger ids wrap around the style list, for example id 7
		// with 5 styles gives index 2.
		if(item.typeFaceId >0){
			typeFace = item.typeFaceId%(AppState.textStyles.size());
		}
		((StrokeTextView)holder.name).setMyTypeface(((TextStyle) AppState.textStyles.get(typeFace)).typeface);
		holder.name.setTextColor(((TextStyle) AppState.textStyles.get(typeFace)).foreColor);
		((StrokeTextView)holder.name).setStrokColor(((TextStyle) AppState.textStyles.get(typeFace)).backColor);
		return convertView;
	}


}
