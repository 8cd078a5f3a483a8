/*
 * Lists the topics the signed-in user has published as grid cells. reload rebuilds the list from
 * TopicCache, keeps only cached topics whose publisher equals the current user name, and sorts
 * them. getItem and getTopicIds read that list back to front, so row 0 is the last entry after
 * sorting. Each cell wires listeners that open, like or offer to delete its topic, and those
 * listeners reach back through the context field and getTopicIds.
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

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TextStyle;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.holder.FeedRowHolder;
import com.lanlalin.linefans.ui.model.TopicEntry;
import com.lanlalin.linefans.widget.StrokeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class MyTopicAdapter extends BaseAdapter {

	/**
	 * Package-level so the row listeners can start activities and dialogs with it.
	 */
	Context context;
	private LayoutInflater inflater;
	private List topics = new ArrayList();
	private com.handmark.pulltorefresh.library.p refreshView;

	public MyTopicAdapter(Context context, com.handmark.pulltorefresh.library.p refreshView) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.refreshView = refreshView;
		// Fills the list from the cache right away, so the adapter has rows before any refresh.
		reload();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	/**
	 * Ids in display order, so ids[i] is the id of getItem(i). With sorted entries [A,B,C] this
	 * returns [C,B,A].
	 */
	public long[] getTopicIds() {
		long[] ids = new long[topics.size()];
		for (int i = 0; i < topics.size(); i++) {
			ids[i] = ((TopicEntry) topics.get(topics.size() - i - 1)).id;
		}
		return ids;
	}

	public void reload() {
		this.topics.clear();
		String currentUser = AppState.getUserName();
		Vector data = TopicCache.getInstance().myPublishedTopics;
		if (data.size() > 0) {
			// Walks the cached id list from its end and skips ids missing from the cache. The
			// final order comes from the sort below, not from this walk.
			for (int i = data.size() - 1; i >= 0; i--) {
				TopicItem item = TopicCache.getInstance().getTopic(((Long) data.get(i)).longValue());
				if (item != null) {
					if (item.publisher.equals(currentUser)) {
						this.topics.add(new TopicEntry(item));
					}
				}
			}
			Collections.sort(this.topics);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the first entry of the sorted list, which is shown in the last row, or -1 when the
	 * list is empty.
	 */
	public long getFirstTopicId() {
		return this.topics.size() == 0 ? -1 : ((TopicEntry) this.topics.get(0)).id;
	}

	@Override
	public int getCount() {
		return this.topics.size();
	}

	public TopicEntry findTopic(long topic) {

		TopicEntry item = null;
		for (Iterator iterator = this.topics.iterator(); iterator.hasNext();) {
			item = (TopicEntry) iterator.next();
			if (item.id == topic) {
				return item;
			}
		}
		item = null;
		return item;
	}

	@Override
	public Object getItem(int position) {
		// Reverses the index: with 3 entries, position 0 maps to entry 2.
		return topics.get(topics.size() - 1 - position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedRowHolder holder;
		TopicEntry item = (TopicEntry) getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_topic, null);
			holder = new FeedRowHolder();
			holder.moreButton = (ImageButton) convertView.findViewById(R.id.button_more);
			holder.image = (ImageView) convertView.findViewById(R.id.topic_face_icon);
			holder.content = (TextView) convertView.findViewById(R.id.topic_zan_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.topic_face_blur_icon);
			holder.time = (TextView) convertView.findViewById(R.id.topic_comment_text);
			holder.avatar = (ImageView) convertView.findViewById(R.id.topic_portrait_icon);
			holder.name = (TextView) convertView.findViewById(R.id.topic_feeling_text);

			convertView.setTag(holder);
			// Each cell is half the screen width wide and 9/8 of that high. On a 1080-pixel screen
			// that is 540 by 607, after integer division.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(AppState.getInstance().screenWidth / 2, AppState.getInstance().screenWidth / 2 *9 / 8);
			convertView.setLayoutParams(param);
		} else {
			holder = (FeedRowHolder) convertView.getTag();
		}
		// The field names do not match what they show here: name gets the topic text, content the
		// formatted like count, and time the cmdCnt value.
		holder.name.setText(item.content);
		holder.content.setText(String.valueOf(item.formatZanCount()));
		holder.time.setText(item.cmdCnt+"");
		if(item.myZanDone){
			holder.image.setImageResource(R.drawable.btn_feeling_v_pressed);
		}
		else{
			holder.image.setImageResource(R.drawable.btn_feeling_v_normal);
		}
		ImageLoader.displayImage(item.bg, holder.avatar, context);
		// New listeners are created on every bind, so a recycled cell always acts on the item it
		// currently shows.
		holder.avatar.setOnClickListener(new OpenTopicListener(this, item));
		holder.icon.setOnClickListener(new OpenTopicNewTaskListener(this, item));
		holder.image.setOnClickListener(new LikeTopicListener(this, item));
		holder.moreButton.setOnClickListener(new DeleteTopicClickListener(this, item));

		int id = 0;
		// The style index wraps by the number of styles, and zero or negative ids use style 0.
		// With 3 styles, id 7 picks style 1.
		if (item.typeFaceId > 0) {
			id = item.typeFaceId % AppState.textStyles.size();
		}
		((StrokeTextView) holder.name).setMyTypeface(((TextStyle) AppState.textStyles.get(id)).typeface);
		holder.name.setTextColor(((TextStyle) AppState.textStyles.get(id)).foreColor);
		((StrokeTextView) holder.name).setStrokColor(((TextStyle) AppState.textStyles.get(id)).backColor);
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
