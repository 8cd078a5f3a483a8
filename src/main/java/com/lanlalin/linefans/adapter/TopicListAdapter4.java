/*
 * Feeds the main topic list from two lists: regular topics, and pinned (system) topics shown as a
 * single row, followed by an empty spacer row. The constructor splits the initial topics by
 * systemTopic. addSystemTopics replaces the pinned list and addDiscoveryTopics appends new regular
 * topics; both first remove the ids the response lists as disabled or deleted. Only the last
 * pinned topic is visible, so rotatePinnedTopics moves another one to the end. getView draws three
 * row types and connects their clicks to listeners and to the MainActivity field.
 */
package com.lanlalin.linefans.adapter;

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
import com.lanlalin.linefans.network.vo.DiscoveryTopicList;
import com.lanlalin.linefans.network.vo.SystemTopicList;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.MainActivity;
import com.lanlalin.linefans.ui.holder.TopicHolder;
import com.lanlalin.linefans.ui.holder.ToolbarHolder;
import com.lanlalin.linefans.ui.model.TopicCardItem;
import com.lanlalin.linefans.widget.StrokeTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class TopicListAdapter4 extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Pinned topics. The last element is the one shown in row 1, or in row 0 when there are no
	 * regular topics.
	 */
	private List pinnedTopics;
	private List topics;
	boolean flag = false;

	public TopicListAdapter4(MainActivity activity, List topics) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);

		this.topics = new ArrayList<TopicCardItem>();
		this.pinnedTopics = new LinkedList<TopicCardItem>();

		// The passed list is only read; each entry is copied into one of the two new lists
		// according to its systemTopic flag.
		for (TopicCardItem topic : (List<TopicCardItem>) topics) {
			if (topic.systemTopic) {
				this.pinnedTopics.add(topic);
			} else {
				this.topics.add(topic);
			}
		}
	}

	/**
	 * add system topics
	 * 
	 */
	public int addSystemTopics(SystemTopicList rsp) {
		// The ids arrive as one string separated by semicolons, and each part must parse as a long
		// or parseLong throws. removeTopic ignores ids that are in neither list.
		if (rsp.disableTopics != null && rsp.disableTopics.trim().length() > 0) {
			String ele[] = rsp.disableTopics.split(";");
			for (int i = 0; i < ele.length; i++) {
				removeTopic(Long.parseLong(ele[i]));
			}
		}
		if (rsp.deleteTopics != null && rsp.deleteTopics.trim().length() > 0) {
			String ele[] = rsp.deleteTopics.split(";");
			for (int i = 0; i < ele.length; i++) {
				removeTopic(Long.parseLong(ele[i]));
			}
		}
		int count = 0;
		// Remembers the id of the pinned topic on display before the refresh.
		long connectId = pinnedTopics.size() == 0 ? -1 : ((TopicCardItem) pinnedTopics.get(pinnedTopics.size() - 1)).id;
		if (rsp.items.size() > 0) {
			// A non-empty response replaces every pinned topic; an empty one keeps the current
			// ones and only rotates them.
			this.pinnedTopics.clear();

			for (TopicItem item : (List<TopicItem>) rsp.items) {
				// Entries are read back from TopicCache by id rather than taken from the response.
				TopicItem it = TopicCache.getInstance().getTopic(item.id);
				if (!it.isSystemTopic()) {
					it.chanelTag = 4097;
				}
				TopicCardItem topic = new TopicCardItem(it);
				this.pinnedTopics.add(topic);

				count++;
			}
			long connectIdNew = pinnedTopics.size() == 0 ? -1 : ((TopicCardItem) pinnedTopics.get(pinnedTopics.size() - 1)).id;
			// If the same topic would still be on display, rotate so the refresh visibly changes
			// the pinned row. Example: old pinned [A,B] and new [C,B] keep B last, so rotation
			// moves C behind it and C is shown.
			if (connectId == connectIdNew) {
				rotatePinnedTopics();
			}
		} else {
			rotatePinnedTopics();
		}
		notifyDataSetChanged();
		// Counts every pinned topic taken from the response, not only new ones.
		return count;
	}

	public int addDiscoveryTopics(DiscoveryTopicList rsp) {
		// Tracks whether anything may have changed, so that an empty response skips
		// notifyDataSetChanged.
		boolean change = false;
		if (rsp.disableTopics != null && rsp.disableTopics.trim().length() > 0) {
			String ele[] = rsp.disableTopics.split(";");
			for (int i = 0; i < ele.length; i++) {
				removeTopic(Long.parseLong(ele[i]));
			}
			change = true;
		}
		if (rsp.deleteTopics != null && rsp.deleteTopics.trim().length() > 0) {
			String ele[] = rsp.deleteTopics.split(";");
			for (int i = 0; i < ele.length; i++) {
				removeTopic(Long.parseLong(ele[i]));
			}
			change = true;
		}
		int count = 0;
		if (rsp.items.size() > 0) {
			change = true;
			for (TopicItem item : (List<TopicItem>) rsp.items) {
				// findTopic searches both lists, so an id already present as regular or pinned is
				// not added again. With items [5,6] and 5 already present, one topic is added and
				// 1 is returned.
				TopicCardItem exist = findTopic(item.id);
				if (exist == null) {
					TopicCardItem topic = new TopicCardItem(item);
					this.topics.add(topic);
					count++;
				}
			}
		}
		if (change)
			notifyDataSetChanged();
		return count;
	}

	/**
	 * Searches regular topics first and pinned ones only when there is no regular match. Returns
	 * the removed entry or null, and does not notify the list itself.
	 */
	public TopicCardItem removeTopic(long topicId) {

		TopicCardItem item;
		int index = -1;
		for (int i = 0; i < topics.size(); i++) {
			item = (TopicCardItem) topics.get(i);
			if (item.id == topicId) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			for (int i = 0; i < pinnedTopics.size(); i++) {
				item = (TopicCardItem) pinnedTopics.get(i);
				if (item.id == topicId) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				return (TopicCardItem) pinnedTopics.remove(index);
			} else {
				return null;
			}
		}
		return (TopicCardItem) topics.remove(index);
	}

	public boolean hasPinnedTopics() {
		return pinnedTopics.size() > 0;
	}

	public long[] getPinnedTopicIds() {
		long[] ids = new long[pinnedTopics.size()];
		for (int i = 0; i < pinnedTopics.size(); i++) {
			ids[i] = ((TopicCardItem) pinnedTopics.get(i)).id;
		}
		return ids;
	}

	/**
	 * The ids are in list order, which differs from row order whenever the pinned row sits at
	 * position 1.
	 */
	public long[] getTopicIds() {
		long[] ids = new long[topics.size()];
		for (int i = 0; i < topics.size(); i++) {
			ids[i] = ((TopicCardItem) topics.get(i)).id;
		}
		return ids;
	}

	/**
	 * Returns true after reordering. With 0 or 1 pinned topics there is no other topic to move, so
	 * nothing changes and false is returned.
	 */
	public boolean rotatePinnedTopics() {
		int count = pinnedTopics.size();
		if (count > 1) {
			Random generator = new Random();
			int pos = count - 1;
			// pick a random topic other than the last one and move it to the end
			while (pos == count - 1) {
				// Example with [A,B,C]: pos is redrawn until it is 0 or 1, and pos 0 gives
				// [B,C,A], so A is shown instead of C.
				pos = Math.abs(generator.nextInt()) % count;
			}
			TopicCardItem temp = (TopicCardItem) pinnedTopics.remove(pos);
			pinnedTopics.add(temp);
			notifyDataSetChanged();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Regular topics are searched before pinned ones; returns null when neither list holds the id.
	 */
	public TopicCardItem findTopic(long topicId) {
		TopicCardItem item;
		for (Iterator iterator = this.topics.iterator(); iterator.hasNext();) {
			item = (TopicCardItem) iterator.next();
			if (item.id == topicId) {
				return item;
			}
		}
		for (Iterator iterator = this.pinnedTopics.iterator(); iterator.hasNext();) {
			item = (TopicCardItem) iterator.next();
			if (item.id == topicId) {
				return item;
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		// All pinned topics share one row; the last row is a spacer of its own.
		return topics.size() + (hasPinnedTopics() ? 1 : 0) + 1;
	}

	/**
	 * The last pinned topic takes the second row, or the first when there
	 * are no other topics. The spacer row has no item (null).
	 */
	@Override
	public Object getItem(int position) {
		// With regular topics [T0,T1] and pinned [P0,P1], the rows are T0, P1, T1 and the spacer.
		if (position == getCount() - 1) {
			return null;
		}
		// Without pinned topics, rows map straight onto the regular list.
		if (!hasPinnedTopics()) {
			return topics.get(position);
		}
		switch (position) {
		case 0:
			return topics.isEmpty() ? pinnedTopics.get(pinnedTopics.size() - 1) : topics.get(0);
		case 1:
			return pinnedTopics.get(pinnedTopics.size() - 1);
		default:
			// Rows after position 1 shift back by one, because the pinned row takes position 1.
			return topics.get(position - 1);
		}
	}

	@Override
	public long getItemId(int position) {
		// The spacer row has no item, so it reports -1 instead of dereferencing null.
		return position == getCount() - 1 ? -1 : ((TopicCardItem) getItem(position)).id;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 2 is the last row, the spacer, drawn as an empty view. Type 1 is a system topic.
		// All other rows are 0.
		return position == getCount() - 1 ? 2 : ((TopicCardItem) getItem(position)).systemTopic ? 1 : 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		TopicHolder holder = null;
		ToolbarHolder toolbarHolder = null;

		// The spacer is handled first, because getItem returns null for it.
		if (getItemViewType(position) == 2) {
			if (convertView == null) {
				View v = new View(activity);
				// Zero height whatever the density, so this row takes no space.
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					(int)(0.0F * AppState.getInstance().screenDensity)
				);
				v.setLayoutParams(layoutParams);
				return v;
			}
			return convertView;
		}

		final TopicCardItem item;
		item = (TopicCardItem) getItem(position);
		if (item != null) {
			// Each bound topic calls periodicSync on TopicCache with its id.
			TopicCache.getInstance().periodicSync(item.id);
		}
		final int type = getItemViewType(position);
		switch (type) {
		case 1:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.main_topic_system_list_item, parent, false);

				toolbarHolder = new ToolbarHolder();
				convertView.setTag(toolbarHolder);
				toolbarHolder.avatar = (ImageView) convertView.findViewById(R.id.topic_item_system_icon);
				toolbarHolder.label = (TextView) convertView.findViewById(R.id.topic_item_system_text);
				toolbarHolder.badge = (ImageView) convertView.findViewById(R.id.topic_message_status);

				toolbarHolder.nextButton = (ImageButton) convertView.findViewById(R.id.button_next);
				toolbarHolder.prevButton = (ImageButton) convertView.findViewById(R.id.button_prev);
				toolbarHolder.moreButton = (ImageButton) convertView.findViewById(R.id.button_crump);
			} else {
				toolbarHolder = (ToolbarHolder) convertView.getTag();
			}
			break;
		case 2:
			break;

		case 0:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.main_topic_list_item2, parent, false);
				holder = new TopicHolder();
				holder.bindViews(convertView);
			} else {
				// A recycled row's tag is read back as the TopicHolder built for it.
				holder = (TopicHolder) convertView.getTag();
			}
			break;
		}
		switch (type) {
		case 1:
			convertView.setOnClickListener(new EmptyClickListener(this));
			// The activity keeps the next button of the most recently bound system row as its
			// refreshIcon.
			activity.refreshIcon = toolbarHolder.nextButton;
			toolbarHolder.nextButton.setOnClickListener(new RefreshClickListener(this));
			toolbarHolder.prevButton.setOnClickListener(new PublishTopicClickListener(this));
			toolbarHolder.moreButton.setOnClickListener(new ShareTopicClickListener(this, item));
			ImageLoader.displayWebImage(item.bg, toolbarHolder.avatar, activity);
			toolbarHolder.label.setText(item.content);
			break;
		case 0:
			holder.bind(item.toTopicItem());
			convertView.setOnClickListener(new TopicDetailClickListener(this, item));
			holder.commentIcon.setOnClickListener(new TopicDetailCardClickListener(this, item));
			holder.zanIcon.setOnClickListener(new ZanTopicClickListener(this, item));
			// TopicInfoClickListener gets the row position rather than the item.
			holder.moreButton.setOnClickListener(new TopicInfoClickListener(this, position));
			int id = 0;
			// Same wrapping as for other rows: with 3 styles, typeFaceId 4 picks style 1, and 0 or
			// less picks style 0.
			if (item.typeFaceId > 0) {
				id = item.typeFaceId % AppState.textStyles.size();
			}
			((StrokeTextView) holder.contentView).setMyTypeface(((TextStyle) AppState.textStyles
					.get(id)).typeface);
			holder.contentView.setTextColor(((TextStyle) AppState.textStyles.get(id)).foreColor);
			((StrokeTextView) holder.contentView).setStrokColor(((TextStyle) AppState.textStyles
					.get(id)).backColor);
			break;
		case 2:
			break;
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover types 0, 1 and 2 from getItemViewType, since ListView recycles views by type
		// and expects types below this count.
		return 3;
	}

	/**
	 * Set by the constructor and used for inflating rows, loading images and holding refreshIcon.
	 */
	MainActivity activity;

}
