/*
 * List adapter that shows keyword-matched topics as cards under an optional header row. The
 * caller's list is sorted and then kept up to date by mergeTopics, which removes disabled and
 * deleted ids, appends unseen topics, resorts the list and notifies the view. getView binds each
 * card through a TopicHolder and attaches the detail, open, like and menu listeners, all of which
 * read back through this adapter. Every list element is cast to TopicCardItem.
 */
package com.lanlalin.linefans.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.network.vo.KeywordTopicList;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.holder.TopicHolder;
import com.lanlalin.linefans.ui.model.TopicCardItem;

import java.util.Collections;
import java.util.List;

public class KeywordTopicAdapter extends BaseAdapter {
	private boolean showHeader = false;
	ActivitySupport activity;
	private List topics;
	private LayoutInflater inflater;

	public KeywordTopicAdapter(ActivitySupport activity, List topics, boolean showHeader) {
		super();
		this.activity = activity;

		// 创建 LayoutInflater 对象
		inflater = LayoutInflater.from(activity);

		this.topics = topics;
		// Sorts the caller's own list in place, so the caller sees the new order; elements must be
		// Comparable TopicCardItems.
		Collections.sort(this.topics);

		// Inflated once and returned for every header row.
		headerView = inflater.inflate(R.layout.topic_header, null);

		this.showHeader = showHeader;
	}

	/**
	 * Applies one server batch and returns how many topics were added. Removals run before
	 * additions, and the view is notified once at the end.
	 */
	public int mergeTopics(KeywordTopicList keywordTopicList) {
		boolean dirty = false;

		if (keywordTopicList.disableTopics != null && keywordTopicList.disableTopics.trim().length() > 0) {
			// Ids are semicolon-separated, e.g. "12;15" removes topics 12 and 15. A piece that is
			// not a plain number makes Long.parseLong throw NumberFormatException.
			String[] ids = keywordTopicList.disableTopics.split(";");
			for (int j = 0; j < ids.length; j++) {
				removeTopic(Long.parseLong(ids[j]));
			}
			dirty = true;
		}

		if (keywordTopicList.deleteTopics != null && keywordTopicList.deleteTopics.trim().length() > 0) {
			String[] ids = keywordTopicList.deleteTopics.split(";");
			for (int j = 0; j < ids.length; j++) {
				removeTopic(Long.parseLong(ids[j]));
			}
			dirty = true;
		}
		

		int addNewTopicCount = 0;

		if (keywordTopicList.items.size() > 0) {
			for (TopicItem topicVo : keywordTopicList.items) {
				// Only ids not already listed are added, so an id repeated within one batch is
				// added once.
				if (getTopicById(topicVo.id) == null) {
					TopicCardItem topicItem = new TopicCardItem(topicVo);
					topics.add(topicItem);
					addNewTopicCount++;
				}
			}
			// Set whenever the batch has items, even if all were already known, so the list is
			// still resorted and redrawn.
			dirty = true;
		}

		if (dirty) {
			Collections.sort(topics);
			notifyDataSetChanged();
		}
		return addNewTopicCount;
	}

	/**
	 * Removes the first card with this id and returns it, or null if none matches. It does not
	 * notify the view, so callers such as mergeTopics must do that.
	 */
	public TopicCardItem removeTopic(long topicId) {
		int position = -1;
		for (int i = 0; i < topics.size(); i++) {
			TopicCardItem tempTopic = (TopicCardItem) topics.get(i);
			if (tempTopic.id == topicId) {
				position = i;
				break;
			}
		}

		if (position == -1) {
			return null;
		} else {
			return (TopicCardItem) topics.remove(position);
		}
	}

	/**
	 * Ids come out in the current sorted display order, without the header.
	 */
	public long[] getTopicIds() {
		long[] ids = new long[topics.size()];
		for (int i = 0; i < topics.size(); i++) {
			TopicCardItem topic = (TopicCardItem) topics.get(i);
			ids[i] = topic.id;
		}
		return ids;
	}

	public TopicCardItem getTopicById(long topicId) {
		for (Object obj : topics) {
			TopicCardItem topic = (TopicCardItem) obj;
			if (topic.id == topicId) {
				return topic;
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		// With the header shown, position 0 is the header and the count grows by one.
		return showHeader ? topics.size() + 1 : topics.size();
	}

	@Override
	public Object getItem(int position) {
		// With the header, position 0 yields null and position 3 yields topics.get(2). Without it,
		// positions map one to one.
		return showHeader ? position == 0 ? null : topics.get(position - 1) : topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable ids.
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the two types, TYPE_HEADER and TYPE_BASIC.
		return 2;
	}

	private static final int TYPE_HEADER = 0;
	private static final int TYPE_BASIC = 1;

	@Override
	public int getItemViewType(int position) {
		return showHeader && position == 0 ? TYPE_HEADER : TYPE_BASIC;
	}

	private View headerView = null;

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int type = getItemViewType(position);
		TopicHolder holder = null;

		TopicCardItem topic = (TopicCardItem) getItem(position);

		if (view == null) {
			switch (type) {
				case TYPE_BASIC:
					view = inflater.inflate(R.layout.topic_item, null);

					holder = new TopicHolder();
					holder.bindViews(view);
					break;
				case TYPE_HEADER:
					// Every header row reuses the single view made in the constructor.
					view = headerView;
					break;
				default:
					break;
			}
		} else {
			switch (type) {
				case TYPE_BASIC:
					// A recycled topic row must carry its TopicHolder as the view tag.
					holder = (TopicHolder) view.getTag();
					break;
				case TYPE_HEADER:
					break;
				default:
					break;
			}
		}

		// Listeners are rebound on every call because a recycled view may have shown another
		// topic.
		switch (type) {
			case TYPE_BASIC:
				holder.bind(topic.toTopicItem());
				view.setOnClickListener(new KeywordTopicDetailListener(this, topic));
				holder.commentIcon.setOnClickListener(new KeywordTopicOpenListener(this, topic));
				holder.zanIcon.setOnClickListener(new KeywordTopicLikeListener(this, topic));
				// Receives the adapter position, not the list index; the listener converts it
				// through getItem.
				holder.moreButton.setOnClickListener(new KeywordItemMenuListener(this, position));
				break;
			case TYPE_HEADER:
				break;
			default:
				break;
		}

		return view;
	}
}
