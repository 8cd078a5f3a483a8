/*
 * Shows a topic's comment floors. bind stores the activity and calls setTopicItem, which starts a
 * query task for the comments, builds the floor rows from the topic cache, creates the adapter and
 * installs the scroll and item-click listeners. refresh later rebuilds the rows from the cache in
 * place. loadingMore and allLoaded are shared with TopicScrollListener, which sets loadingMore
 * before calling the load-more listener, and updateFooter clears it and hides the footer once
 * every comment is present. The activity must be set before setTopicItem runs, because the query
 * task and the title handler messages use it.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanlalin.linefans.adapter.TopicDetailAdapter;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.bitmap.TopicEvaluateIndex;
import com.lanlalin.linefans.network.vo.QueryTopicExt;
import com.lanlalin.linefans.network.vo.TopicEvaluaterItem;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.task.QueryTopicExtTask;
import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.model.EvaluateItem;
import com.lanlalin.linefans.ui.model.LocatedTopicItem;

import java.util.ArrayList;
import java.util.List;

public class TopicFloorListView extends ListView {

	OnLoadMoreListener listener;
	TopicDetailAdapter adapter = null;
	boolean showTitle = true;
	ActivitySupport activity = null;
	private LocatedTopicItem evalData;
	TopicItem topicItem;
	/**
	 * Holds EvaluateItem rows: an EvaluateItem(2) first, then one row per cached floor. The
	 * adapter receives this same list object.
	 */
	private List floors;
	XListViewFooter footerView;

	Boolean loadingMore = false;
	// 是否已全部载入
	Boolean allLoaded = false;

	public TopicFloorListView(Context context) {
		super(context);
		this.initView(context);
	}

	/**
	 * Reads the cached index for the topic. If it has any floors, the list starts with an
	 * EvaluateItem(2) row and then adds floors from getMaxFloor down to 1, skipping numbers with
	 * no cached item. For maxFloor 3 with floor 2 missing, the result is [EvaluateItem(2), floor
	 * 3, floor 1]; for maxFloor 0 it is empty.
	 */
	private List buildFloors(long topicId) {
		TopicEvaluateIndex holder = TopicCache.getInstance().getHolder(topicId);
		List list = new ArrayList();
		if (holder.getMaxFloor() > 0) {
			list.add(new EvaluateItem(2));
			for (int i = holder.getMaxFloor(); i > 0; i--) {
				TopicEvaluaterItem item = holder.getItem(i);
				if (item != null) {
					list.add(new EvaluateItem(item));
				}
			}
		}
		return list;
	}

	/**
	 * Returns the index of the first row whose floor equals floorIndex, plus one, or 0 when
	 * nothing matches or the list is empty.
	 */
	public int findFloorPosition(int floorIndex) {
		if (this.floors.size() != 0) {
			for (int i = 0; i < this.floors.size(); i++) {
				EvaluateItem item = (EvaluateItem) this.floors.get(i);
				if (item.floor == floorIndex) {
					return i + 1;
				}
			}
		}
		return 0;
	}

	public void refresh() {
		// The list is cleared and refilled rather than replaced, so the adapter holding this same
		// object sees the new rows.
		this.floors.clear();
		this.floors.addAll(this.buildFloors(this.evalData.id));
		// This runs before the adapter refresh so loadingMore is cleared and the footer is hidden
		// once the rebuilt rows cover cmdCnt.
		this.updateFooter();
		this.adapter.notifyDataSetChanged();
	}

	public void initView(Context context) {
		this.setDivider(null);
		this.setSelector(new ColorDrawable(0));
		this.setCacheColorHint(0);
		// The footer is created and set up here but is added to the list only in setAdapter, and
		// only while comments remain to load.
		this.footerView = new XListViewFooter(context);
		this.footerView.show();
		this.footerView.setState(2);
	}

	public void toggleTitle(View title, boolean show) {
		this.showTitle = show;
		// The adapter animates the tapped header, and the activity's handler is sent the matching
		// show or hide animation message.
		this.adapter.animateHeader(title, 0, 0, this.showTitle);
		if (this.showTitle) {
			activity.getHandlerSupport().sendEmptyMessage(TopicDetailActivity.MSG_SHOW_ANIM);
		} else {
			activity.getHandlerSupport().sendEmptyMessage(TopicDetailActivity.MSG_HIDE_ANIM);
		}
	}
	
	public void loadEvaluations(TopicItem topicItem) {
		// 话题评论
		QueryTopicExt exts = new QueryTopicExt();
		exts.setTopicId(topicItem.id);
		exts.setQueryType("evaluate");
		// floors is null on the first call from setTopicItem, so no floor numbers are sent then;
		// on later calls every row's floor value is sent.
		if (this.floors != null) {
			exts.evalFloors = new ArrayList<Integer>();
			List<EvaluateItem> items = (List<EvaluateItem>) this.floors;
			for (EvaluateItem item : items) {
				exts.evalFloors.add(item.floor);
			}
		}
		// The task is started and this method returns without waiting; the results are not read
		// here.
		new QueryTopicExtTask(this.activity,exts).execute();
	}

	public void bind(TopicItem topicItem, ActivitySupport activitySp) {
		this.activity = activitySp;
		this.topicItem = topicItem;
		this.setTopicItem(topicItem);
	}

	public void setEvalData(LocatedTopicItem data) {
		this.evalData = data;
		this.adapter.topic = data;
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Clears loadingMore so the next load can start. Once cmdCnt is no more than the comment rows
	 * held, loading stops and the footer is hidden. The EvaluateItem(2) row is not counted.
	 */
	public void updateFooter() {
		this.loadingMore = false;
		// With cmdCnt 10 and 11 rows (the EvaluateItem(2) row plus 10 floors), 10 <= 10, so
		// loading stops.
		if (this.topicItem.cmdCnt <= this.floors.size() - (this.floors.isEmpty() ? 0 : 1)) {
			// 全都载入
			this.allLoaded = true;
			if (this.footerView != null) {
				this.footerView.hide();
			}
		}
	}

	public boolean getTitleShowState() {
		return this.showTitle;
	}

	public OnLoadMoreListener getmListener() {
		return listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// This uses the same count as updateFooter, and topicItem and floors must already be set
		// when it runs. The footer is added before super.setAdapter.
		if (this.topicItem.cmdCnt > this.floors.size() - (this.floors.isEmpty() ? 0 : 1)) {
			this.addFooterView(this.footerView);
		}

		super.setAdapter(adapter);
	}

	public void setTopicItem(TopicItem data) {
		this.evalData = new LocatedTopicItem(data);
		// floors is nulled first so that loadEvaluations sends no floor numbers, and is then
		// rebuilt from the cache.
		this.floors = null;
		this.loadEvaluations(data);
		this.floors = this.buildFloors(data.id);
		// This runs before the adapter is created, so allLoaded is decided before setAdapter
		// chooses whether to add the footer.
		this.updateFooter();
		this.adapter = new TopicDetailAdapter(this.activity, this.evalData,
				this.floors);
		this.setAdapter(adapter);
		this.setOnScrollListener(new TopicScrollListener(this));
		this.setOnItemClickListener(new TitleToggleListener(this));
	}

	public void setmListener(OnLoadMoreListener mListener) {
		this.listener = mListener;
	}

}
