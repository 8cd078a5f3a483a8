/*
 * List adapter that shows a header row, then topic cards, then an empty footer, over a list of
 * TopicCardItem kept in its natural sort order. mergeSchoolTopics applies a SchoolTopicList to
 * that list: it drops disabled and deleted ids, appends unseen topics loaded through TopicCache,
 * then sorts again and refreshes the view. Card rows bind through a TopicHolder and get new click
 * listeners on each bind, and those listeners read back this adapter's activity, topics and
 * getTopicIds.
 */
package com.lanlalin.linefans.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.vo.SchoolTopicList;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.holder.TopicHolder;
import com.lanlalin.linefans.ui.model.TopicCardItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TopicListAdapter extends BaseAdapter {

	ActivitySupport activity;

	private LayoutInflater inflater;

	/**
	 * The constructor stores the given list itself rather than a copy, so sorting and merging here
	 * also change the caller's list.
	 */
	List topics;

	public TopicListAdapter(ActivitySupport activity, List allMessages) {

		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.topics = allMessages;

		// Sorts in place by the items' compareTo, so every element must be a mutually comparable
		// TopicCardItem.
		Collections.sort(this.topics);

	}

	/**
	 * Returns how many topics were added. Example: with topics 5, 7 and 9, disableTopics "5;7" and
	 * items 7 and 9, it removes 5 and 7, adds 7 back because it is no longer found, skips 9, and
	 * returns 1.
	 */
	public int mergeSchoolTopics(SchoolTopicList items) {
		boolean flag = false;

		if (items.disableTopics != null
				&& items.disableTopics.trim().length() > 0) {
			flag = true;
			// Ids are split on ";" and each part must parse as a long; an empty middle part, as in
			// "3;;4", throws NumberFormatException.
			String[] disableTopics = items.disableTopics.split(";");
			for (int i = 0; i < disableTopics.length; i++) {
				removeTopic(Long.parseLong(disableTopics[i]));
			}
		}

		if (items.deleteTopics != null
				&& items.deleteTopics.trim().length() > 0) {
			flag = true;
			String[] deleteTopics = items.deleteTopics.split(";");
			for (int i = 0; i < deleteTopics.length; i++) {
				removeTopic(Long.parseLong(deleteTopics[i]));
			}
		}

		int size = 0;

		if (items.items.size() > 0) {
			for (Object object : items.items) {
				// Each id is checked against the list as it grows, so an id repeated within items
				// is added only once.
				if (findTopic(((TopicItem) object).id) == null) {
					TopicCardItem tcitem = new TopicCardItem(TopicCache
							.getInstance()
							.getOrLoadTopic(((TopicItem) object).id));
					topics.add(tcitem);
					size++;
				}
			}

		} else {
			// With no new items, a removal still falls through to sort and notify; a call that
			// changed nothing returns 0 without touching the view.
			if (flag) {

			} else {
				return size;
			}
		}

		Collections.sort(this.topics);
		notifyDataSetChanged();

		return size;
	}

	/**
	 * Removes only the first topic with the id and returns it, or null when none matches. It does
	 * not call notifyDataSetChanged; the caller must do that.
	 */
	public TopicCardItem removeTopic(long rid) {
		TopicCardItem translatedMessage = null;
		int index = -1;
		for (int i = 0; i < topics.size(); i++) {
			if (((TopicCardItem) topics.get(i)).id == rid) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			translatedMessage = (TopicCardItem) topics.remove(index);
		}
		return translatedMessage;
	}

	public long[] getTopicIds() {

		// Ids come out in the list's current sorted order, which the detail screen receives as
		// "topicIds".
		long[] result = new long[this.topics.size()];

		for (int i = 0; i < this.topics.size(); i++)
			result[i] = ((TopicCardItem) this.topics.get(i)).id;

		return result;
	}

	/**
	 * Linear scan that returns the first topic with the id, or null.
	 */
	public TopicCardItem findTopic(long rid) {
		TopicCardItem result = null;
		TopicCardItem viewModel;
		for (Iterator iterator = this.topics.iterator(); iterator.hasNext();) {
			viewModel = (TopicCardItem) iterator.next();
			if (viewModel.id == rid) {
				result = viewModel;
				break;
			}
		}
		return result;
	}

	@Override
	public int getCount() {

		// Position 0 is the header and position size + 1 is the footer, so topic i sits at
		// position i + 1. For example, 3 topics give a count of 5, with the topics at positions 1
		// to 3.
		return topics.size() + 2;
	}

	@Override
	public Object getItem(int position) {

		// Rows do not map to items here, so the click listeners read topics directly and shift the
		// position themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return -1;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// 0 is the header, 2 the footer and 1 a topic card. With no topics the count is 2: the
		// header and the footer.
		if (position == 0)
			return 0;
		if (position == getCount() - 1)
			return 2;
		return 1;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 2) {
			if (convertView == null) {
				// The footer is a bare View whose height is 0 times the screen density, so it
				// takes no space; its layout params are set only when it is created.
				convertView = new View(this.activity);
				convertView
						.setLayoutParams(new AbsListView.LayoutParams(
								AbsListView.LayoutParams.FILL_PARENT,
								(int) (0.0F * AppState.getInstance().screenDensity)));
			}
		} else if (getItemViewType(position) == 1) {
			// Subtracts one from the position to skip the header row.
			TopicCardItem ti = (TopicCardItem) this.topics.get(position - 1);

			if (ti != null)
				TopicCache.getInstance().periodicSync(ti.id);
			TopicHolder holder;
			if (convertView == null) {
				convertView = this.inflater.inflate(
						R.layout.topic_card_layout, null);
				holder = new TopicHolder();
				holder.bindViews(convertView);
				holder.setFilterType(1);
			} else {
				// A recycled card row must carry its TopicHolder as its tag. Because each view
				// type is recycled separately, header and footer views never reach this branch.
				holder = (TopicHolder) convertView.getTag();
			}

			holder.bind(ti.toTopicItem());

			// Listeners are rebuilt on every bind so a recycled row acts on its current topic. As
			// wired, commentIcon opens the detail screen and zanIcon sends the like.
			convertView.setOnClickListener(new ListTopicOpenListener(this,
					ti));

			holder.commentIcon
					.setOnClickListener(new ListTopicOpenAltListener(this,
							ti));

			holder.zanIcon.setOnClickListener(new ListTopicZanListener(
					this, ti));

			holder.moreButton.setOnClickListener(new ListTopicInfoListener(
					this, position));

		} else if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.fragment_square, null);
			Button schoolTag = ((Button) convertView
					.findViewById(R.id.square_school_name));
			if (AppState.getInstance().getUserInfo().getSchoolTag() != null) {
				schoolTag.setText(AppState.getInstance().getUserInfo()
						.getSchoolTag());
			}
		}

		return convertView;
	}

}
