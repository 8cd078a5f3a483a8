/*
 * Adapter for the newest-topics list. It keeps every known topic in a map by id and shows a
 * filtered, sorted subset chosen by the filter mode, plus an optional hot-subject row and a
 * trailing spacer row. mergeTopics and addTopic update the map and the visible list together, and
 * setFilterMode rebuilds the visible list from the map. notifyDataSetChanged refreshes the hot-row
 * flag that getCount, getItemViewType and getView rely on. The row listeners read the visible list
 * and its ids back through this adapter.
 */
package com.lanlalin.linefans.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.NewlyTopicList;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.holder.ButtonRowHolder;
import com.lanlalin.linefans.ui.holder.TopicHolder;
import com.lanlalin.linefans.ui.model.TopicCardItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewlyTopicAdapter extends BaseAdapter {
	ActivitySupport activity;
	/**
	 * The visible topics after filtering and sorting. NewlyItemMenuListener reads it directly.
	 */
	List topics;
    /**
     * Every known topic by id, including ones the current filter hides.
     */
    private Map<Long, TopicCardItem> topicMap;
    private LayoutInflater inflater;
	private TopicFilterMode filterMode = TopicFilterMode.NONE;
	/**
	 * Snapshot of hasHotTopic, refreshed only in notifyDataSetChanged.
	 */
	private boolean hotRow;

    public NewlyTopicAdapter(ActivitySupport activity, List<TopicCardItem> topics, TopicFilterMode mode) {
        super();
        
        Logger.logFormat("initNewlyAdapter mode = %s", String.valueOf(mode));

		this.activity = activity;
		
        // 创建 LayoutInflater 对象
        inflater = LayoutInflater.from(activity);

        // Both branches start with an empty visible list. Only the map is filled from the caller,
        // and setFilterMode builds the list.
        if (topics != null && topics.size() > 0) {
	        topicMap = new HashMap<Long, TopicCardItem>();
	        this.topics = new ArrayList<TopicCardItem>();
        	for (TopicCardItem topic : topics) {
				topicMap.put(topic.id, topic);
			}
        } else {
	        topicMap = new HashMap<Long, TopicCardItem>();
	        this.topics = new ArrayList<TopicCardItem>();
        }
        // filterMode starts as NONE, so passing NONE leaves the list empty and unsorted. Any other
        // mode rebuilds the list from the map.
        setFilterMode(mode);
    }

    /**
     * Applies one server batch and returns how many new ids were added. That count includes topics
     * the current filter hides.
     */
    public int mergeTopics(NewlyTopicList newlyTopicList) {
    	boolean dirty = false;
    	
		if (newlyTopicList.disableTopics != null && newlyTopicList.disableTopics.trim().length() > 0) {
			String[] ids = newlyTopicList.disableTopics.split(";");
			for (int j = 0; j < ids.length; j++) {
				removeTopic(Long.parseLong(ids[j]));
			}
			dirty = true;
		}
		
		if (newlyTopicList.deleteTopics != null && newlyTopicList.deleteTopics.trim().length() > 0) {
			String[] ids = newlyTopicList.deleteTopics.split(";");
			for (int j = 0; j < ids.length; j++) {
				removeTopic(Long.parseLong(ids[j]));
			}
			dirty = true;
		}
		

		int addNewTopicCount = 0;

		if (newlyTopicList.items.size() > 0) {
			for (TopicItem topicVo : newlyTopicList.items) {
				if (getTopicById(topicVo.id) == null) {
					// The card is built from TopicCache's copy of the topic, looked up by id, not
					// from the incoming item.
					TopicCardItem topicItem = new TopicCardItem(TopicCache.getInstance().getOrLoadTopic(topicVo.id));
					addTopic(topicItem);
					addNewTopicCount++;
				}
			}
			// Set whenever the batch has items, even if none were new, so the list is resorted and
			// notifyDataSetChanged refreshes the hot row.
			dirty = true;
		}

        if (dirty) {
        	Collections.sort(topics);
            notifyDataSetChanged();
        }
		return addNewTopicCount;
    }
    
    /**
     * Searches only the visible list. When the id is not there it returns null; the map entry is
     * removed either way.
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
		
		topicMap.remove(topicId);
		if (position == -1) {
			return null;
		} else {
			return (TopicCardItem) topics.remove(position);
		}
	}
    
    /**
     * Does nothing when the mode is unchanged. Otherwise it saves the mode, refilters every known
     * topic, sorts and redraws.
     */
    public void setFilterMode(TopicFilterMode mode) {
    	if (!this.filterMode.equals(mode)) {
    		this.filterMode = mode;

    		// Saved under "topicfilter" as the enum's name.
    		TopicDao.saveProperty("topicfilter", String.valueOf(this.filterMode));

    		topics.clear();
    		
    		// NONE matches no branch, so it leaves the visible list empty.
    		for (TopicCardItem topic : topicMap.values()) {
    			if (this.filterMode.equals(TopicFilterMode.ALL)) {
    				topics.add(topic);
    			} else if (this.filterMode.equals(TopicFilterMode.BOY_PREFER) && topic.sexTag == 0) {
    				topics.add(topic);
    			} else if (this.filterMode.equals(TopicFilterMode.GIRL_PREFER) && topic.sexTag == 1) {
    				topics.add(topic);
    			}
			}

			Collections.sort(topics);
			
			notifyDataSetChanged();
    	}
    }
    
    /**
     * Always stores the topic in the map but shows it only if it passes the filter: sexTag 0 for
     * BOY_PREFER, 1 for GIRL_PREFER. It neither sorts nor notifies, so callers must.
     */
    public void addTopic(TopicCardItem topic) {
    	topicMap.put(topic.id, topic);

        if (this.filterMode.equals(TopicFilterMode.ALL)) {
        	topics.add(topic);
        } else if (this.filterMode.equals(TopicFilterMode.BOY_PREFER) && topic.sexTag == 0) {
        	topics.add(topic);
        } else if (this.filterMode.equals(TopicFilterMode.GIRL_PREFER) && topic.sexTag == 1) {
        	topics.add(topic);
        }
	}

    public boolean hasHotTopic() {
    	// An id of -1 means no hot subject.
    	return TopicCache.getInstance().subjectInfo.id != -1;
    }

    /**
     * The subject is set on the connection's thread, so the hot row is counted from the next
     * notify on, when ListView reads the count again.
     */
    @Override
    public void notifyDataSetChanged() {
    	hotRow = hasHotTopic();
    	super.notifyDataSetChanged();
    }

    /**
     * Looks in the map, so topics hidden by the filter still count as known.
     */
    public TopicCardItem getTopicById(long topicId) {
		return (TopicCardItem) topicMap.get(topicId);
	}
    
    /**
     * Ids of the visible topics only, in display order.
     */
    public long[] getTopicIds() {
    	TopicCardItem[] items = (TopicCardItem[]) topics.toArray(new TopicCardItem[0]);
    	long[] ids = new long[items.length];
    	for (int i = 0; i < items.length; i++) {
    		ids[i] = items[i].id;
		}
    	return ids;
	}

    /**
     * Ids of every known topic, hidden ones included, sorted by TopicCardItem's natural order.
     */
    public long[] getAllTopicIds() {
		TopicCardItem[] items = topicMap.values().toArray(new TopicCardItem[0]);
		Arrays.sort(items);
		long[] ids = new long[items.length];
		for (int i = 0; i < items.length; i++) {
			ids[i] = items[i].id;
		}
    	return ids;
	}
    
    @Override
    public int getCount() {
        // The topics, the hot row and the spacer, each a row of its own.
        return topics.size() + (hotRow ? 1 : 0) + 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not fetched through getItem; getView and the listeners index topics directly.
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
    
    /**
     * 0 is the hot row at position 1 (0 when there are no topics), 2 is the last position, 1 is
     * a topic.
     */
    @Override
    public int getItemViewType(int position) {
    	// Example with 3 topics and a hot row: count is 5. Position 1 is the hot row, position 4
    	// is the spacer, and positions 0, 2 and 3 are topics.
    	int type = 1;
		
    	// With no topics the hot row moves to position 0.
    	if (hotRow && position == Math.min(1, topics.size())) {
    		type = 0;
    	}
    	
    	// Checked last, so the final position is always the spacer, even when it is also the
    	// hot-row position.
    	if (position == getCount() - 1) {
    		type = 2;
    	}
    	
    	return type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	int type = getItemViewType(position);
    	if (type == 2) {
			if (view == null) {
				view = new View(activity);
				// The height works out to zero pixels, so the spacer takes up no space.
				LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, (int) (0 * AppState.getInstance().screenDensity));
				view.setLayoutParams(params);
			}
		} else if (type == 1){
			// Skips the hot row: positions 2 and 3 become list indexes 1 and 2, while position 0
			// stays 0.
			if (hotRow && position > 0) {
				position--;
			}

			final TopicCardItem topic = (TopicCardItem) topics.get(position);
			if (topic != null) {
				// Asks the cache to sync this topic each time its row is bound.
				TopicCache.getInstance().periodicSync(topic.id);
			}

			TopicHolder holder;

	        if (view == null) {
	            view = inflater.inflate(R.layout.topic_item, null);

	            holder = new TopicHolder();
	            holder.bindViews(view);
	        } else {
	            holder = (TopicHolder) view.getTag();
	        }

	        holder.bind(topic.toTopicItem());

	        // Gets the already-shifted list index, which NewlyItemMenuListener expects.
	        holder.moreButton.setOnClickListener(new NewlyItemMenuListener(this, position));
	        view.setOnClickListener(new NewlyTopicDetailListener(this, topic));
	        holder.commentIcon.setOnClickListener(new NewlyTopicDetailListener2(this, topic));
	        holder.zanIcon.setOnClickListener(new NewlyTopicLikeListener(this, topic));
		} else if (type == 0){
			ButtonRowHolder holder;

			if (view == null) {
				holder = new ButtonRowHolder();
				view = inflater.inflate(R.layout.topic_buttonrow, null);
				// The hot row is square, as wide and as tall as the screen.
				view.setLayoutParams(new LayoutParams(AppState.getInstance().screenWidth, AppState.getInstance().screenWidth));
				holder.root = view;
				holder.leftButton = (Button) view.findViewById(R.id.rowLeftButton);
				holder.icon = (ImageView) view.findViewById(R.id.gridIcon);
				holder.title = (TextView) view.findViewById(R.id.gridTitle);
				view.setTag(holder);
			} else {
				holder = (ButtonRowHolder) view.getTag();
			}

			holder.title.setText(TopicCache.getInstance().subjectInfo.name);
			holder.icon.setScaleType(ScaleType.CENTER_CROP);
			// The subject's description is passed to ImageLoader as the image source.
			ImageLoader.displayImage(TopicCache.getInstance().subjectInfo.description, holder.icon, activity);
			holder.leftButton.setText("当前热度 " + TopicCache.getInstance().subjectInfo.total);

			// The row itself and its button both open SpecialPingMiActivity.
			holder.root.setOnClickListener(new SpecialPingMiClickListener(this));

			holder.leftButton.setOnClickListener(new SpecialPingMiClickListener2(this));
		}

        return view;
    }
}
