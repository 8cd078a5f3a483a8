/*
 * Search results screen. It builds topic cards from the keyword search result cached in
 * TopicCache, first from its items and then from its hot lists, and shows them in a
 * pull-to-refresh list through KeywordTopicAdapter. An incoming KeywordTopicList is merged into
 * the adapter, with a notice giving the number added. A TopicValueUpdate refreshes the matching
 * card in place when its data has changed.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;

import com.selnedor.Notice;
import com.selnedor.NoticeAnimator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.adapter.KeywordTopicAdapter;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.KeywordTopicList;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.TopicValueUpdate;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.model.TopicCardItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FindPingMiActivity extends ActivitySupport {
	PullToRefreshListView				topicList;
	ImageButton							backButton;
	KeywordTopicAdapter					topicAdapter;
	public String						keyword;
	boolean								hasMore		= true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpengmi);
		this.keyword = TopicCache.getInstance().keywordTopicList.keyword;
		this.backButton = ((ImageButton) findViewById(2131034131));
		this.backButton.setOnClickListener(new FindBackListener(this));
		this.topicList = ((PullToRefreshListView) findViewById(R.id.findpengmi_topic_feed_list));
		List<TopicCardItem> localList = new ArrayList<TopicCardItem>();
		Iterator<TopicItem> iter;

		// Pulling in both directions, and the refresh listener, are set only when there are search
		// items.
		if (TopicCache.getInstance().keywordTopicList.items.size() > 0) {
			this.topicList.setMode(PullToRefreshBase.Mode.BOTH);
			iter = TopicCache.getInstance().keywordTopicList.items.iterator();
			while (iter.hasNext()) {
				TopicItem item = (TopicItem) iter.next();
				TopicCardItem topicCardItem = new TopicCardItem(
						TopicCache.getInstance().getOrLoadTopic(item.id));
				localList.add(topicCardItem);
			}
			this.topicList.setOnRefreshListener(new PullRefreshListener(this));
		}

		if (TopicCache.getInstance().keywordTopicList.hotLists.size() > 0) {
			// Any hot-list entries switch pulling off again and override the mode set above, so
			// when both lists are present the list cannot be pulled, although the refresh listener
			// stays attached.
			this.topicList.setMode(PullToRefreshBase.Mode.DISABLED);
			iter = TopicCache.getInstance().keywordTopicList.hotLists.iterator();
			while (iter.hasNext()) {
				TopicItem item = (TopicItem) iter.next();
				TopicCardItem hotCardItem = new TopicCardItem(
						TopicCache.getInstance().getOrLoadTopic(item.id));
				localList.add(hotCardItem);
			}
		}

		this.topicAdapter = new KeywordTopicAdapter(
				this,
				localList,
				TopicCache.getInstance().keywordTopicList.items.size() == 0);
		this.topicList.setAdapter(this.topicAdapter);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onMessageReceived(Message msg) {
		String action = msg.obj.toString();
		// Only code 1 whose object reads keyword is consumed; it calls k() on the list and logs
		// the refresh.
		if (msg.what == 1 && action.equals("keyword")) {
			this.topicList.k();
			Logger.logFormat("刷新搜索页面帖子");
			return true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_settings:
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPackageReceived(XValue data) {
		boolean handled = false;

		if (KeywordTopicList.class.equals(data.getClass())) {
			KeywordTopicList rep = (KeywordTopicList) data;
			// mergeTopics returns how many topics were added; the notice appears only when that
			// count is above zero, so 3 shows 更新了3条碰密.
			int addNum = this.topicAdapter.mergeTopics(rep);
			if (addNum > 0) {
				Notice.make(this, String.format("【搜索】更新了%d条碰密", addNum), NoticeAnimator.flip, 2131034395)
						.setStyle(R.drawable.ic_update)
						.show();
			}
			handled = true;
		} else if (TopicValueUpdate.class.equals(data.getClass())) {
			TopicValueUpdate rep = (TopicValueUpdate) data;

			TopicCardItem cardItem = this.topicAdapter.getTopicById(rep.getTopicId());
			// Updates for topics that are not in this list are ignored but still count as handled.
			if (cardItem != null) {
				TopicItem item = TopicCache.getInstance().getOrLoadTopic(rep.getTopicId());
				TopicCardItem newCardItem = new TopicCardItem(item);
				// The card is rebuilt from the cached topic and copied over only if it differs,
				// which avoids needless list redraws.
				if (!cardItem.equals(newCardItem)) {
					cardItem.copyFrom(newCardItem);
					this.topicAdapter.notifyDataSetChanged();
				}
			}
			handled = true;
		}

		return handled;
	}
}
