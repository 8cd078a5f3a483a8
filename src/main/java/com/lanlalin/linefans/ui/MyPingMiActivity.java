/*
 * Shows the user's own topics in three swipeable tabs: published topics, message tips, and topics
 * marked as liked. onCreate builds the sliding cursor, the three tab titles and the ViewPager.
 * Each pager page pairs a pull-to-refresh view with an empty-state view taken from the same list
 * index. Network packages arrive in onPackageReceived and local messages in onMessageReceived;
 * both reload the matching adapter and then notify the pager adapter. onResume reloads all three
 * adapters so that changes made elsewhere appear on return.
 */
package com.lanlalin.linefans.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.adapter.MsgTipsAdapter;
import com.lanlalin.linefans.adapter.MyTopicAdapter;
import com.lanlalin.linefans.adapter.TopicListAdapter3;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.vo.MsgTips;
import com.lanlalin.linefans.network.vo.MsgTipsList;
import com.lanlalin.linefans.network.vo.MyFavoriteTopicList;
import com.lanlalin.linefans.network.vo.MyFavoriteTopicOrder;
import com.lanlalin.linefans.network.vo.MyPublishTopicList;
import com.lanlalin.linefans.network.vo.NewlyTopicList;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.TopicValueUpdate;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.model.TopicEntry;
import com.lanlalin.linefans.image.Logger;

import java.util.ArrayList;
import java.util.List;

public class MyPingMiActivity extends ActivitySupport {

	ViewPager viewPager;
	/**
	 * Index-parallel with pageViews: entry i is the refreshable view for tab i, in the order
	 * published, messages, liked.
	 */
	private List pullRefreshViews;
	private List pageViews;

	ImageButton backButton;
	ImageView cursorImage;
	List tabViews;

	/**
	 * Subtracted from one tab width in initCursor to centre the cursor; it keeps its default 0
	 * unless it is assigned before that call.
	 */
	int cursorOffset;
	int cursorPosition = 0;
	int tabIndex = 0;

	private PullToRefreshListView messageListView;

	private PullToRefreshGridView newestGrid;

	private PullToRefreshGridView favoriteGrid;
	/**
	 * Read by tab position in initViewPager, so the order must stay published, messages, liked to
	 * match pullRefreshViews.
	 */
	private String[] emptyTips = new String[] { "亲,您还没发布过碰密哦!",
			"亲,暂时还没有消息哦!", "亲,您还没喜欢的碰密哦!", };

	MsgTipsAdapter messageAdapter;
	TopicListAdapter3 favoriteAdapter;

	MyTopicAdapter newestAdapter;

	/**
	 * Builds the two-column published-topics grid; only a pull from the top triggers a refresh.
	 */
	private void initNewestTab() {
		newestGrid = new PullToRefreshGridView(this);
		newestGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		GridView gridView = newestGrid.getRefreshableView();
		gridView.setNumColumns(2);
		// A transparent selector and cache colour hint stop the grid from drawing a highlight or
		// an opaque background behind items.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setCacheColorHint(0);

		newestAdapter = new MyTopicAdapter(this, newestGrid);
		gridView.setAdapter(newestAdapter);

		newestGrid.setOnRefreshListener(new PublishedTopicRefreshListener(this));
	}

	private void initMessageTab() {
		messageListView = new PullToRefreshListView(this);
		messageListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ListView listView = messageListView.getRefreshableView();
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		TopicCache topicCache = TopicCache.getInstance();
		// The adapter is built over the msgTipsList held by the TopicCache singleton; message code
		// 4 removes tips through that cache and then calls refresh.
		messageAdapter = new MsgTipsAdapter(this, messageListView,
				topicCache.msgTipsList);
		listView.setAdapter(messageAdapter);

		messageListView.setOnRefreshListener(new MsgTipsRefreshListener(this));
	}

	private void initFavoriteTab() {
		favoriteGrid = new PullToRefreshGridView(this);
		favoriteGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		GridView gridView = favoriteGrid.getRefreshableView();
		gridView.setNumColumns(2);
		gridView.setSelector(new ColorDrawable(0));
		gridView.setCacheColorHint(0);

		favoriteAdapter = new TopicListAdapter3(this, favoriteGrid);
		gridView.setAdapter(favoriteAdapter);
		// Only the liked grid gets an item-click listener in this activity.
		favoriteGrid.setOnItemClickListener(new PingMiItemClickListener(this));

		favoriteGrid.setOnRefreshListener(new FavoriteTopicRefreshListener(
				this));
	}

	/**
	 * ViewPager
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pullRefreshViews = new ArrayList();
		pageViews = new ArrayList();
		// 添加每一页内容
		initNewestTab(); // 最新发布的碰密
		initMessageTab(); // 处理发布的碰密回复或赞
		initFavoriteTab(); // 自己标记喜欢的碰密
		// The add order fixes each tab's page index and must match emptyTips and the
		// TabClickListener indices 0 to 2.
		pullRefreshViews.add(newestGrid);
		pullRefreshViews.add(messageListView);
		pullRefreshViews.add(favoriteGrid);
		for (int i = 0; i < pullRefreshViews.size(); i++) {
			View emptyView = this.getLayoutInflater().inflate(R.layout.empty,
					null);
			TextView emptyText = (TextView) emptyView
					.findViewById(R.id.empty_text);
			emptyText.setText(emptyTips[i]);
			pageViews.add(emptyView);
		}

		// Every data change in this activity ends with notifyDataSetChanged on this adapter, after
		// the list adapter has been reloaded.
		TabPagerAdapter adapter = new TabPagerAdapter(this, pullRefreshViews,
				pageViews);
		viewPager.setAdapter(adapter);
		// Page 0 matches tab1, which initTabs has already marked as selected.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	/**
	 * tab栏标题
	 */
	private void initTabs() {
		tabViews = new ArrayList();
		TextView tab1 = (TextView) findViewById(R.id.tab_1);
		TextView tab2 = (TextView) findViewById(R.id.tab_2);
		TextView tab3 = (TextView) findViewById(R.id.tab_3);
		tab1.setSelected(true);
		tab2.setSelected(false);
		tab3.setSelected(false);
		tab1.setOnClickListener(new TabClickListener(this, 0));
		tab2.setOnClickListener(new TabClickListener(this, 1));
		tab3.setOnClickListener(new TabClickListener(this, 2));
		tabViews.add(tab1);
		tabViews.add(tab2);
		tabViews.add(tab3);
	}

	/**
	 * 滚动条
	 */
	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		ViewGroup.LayoutParams cursorLayoutParams = cursorImage
				.getLayoutParams();
		// The cursor spans one tab, a third of the screen. For example, a 1080 px screen with
		// cursorOffset 0 gives a width of 360 and cursorPosition (360 - 0) / 2 = 180.
		cursorLayoutParams.width = screenW / 3;
		cursorImage.setLayoutParams(cursorLayoutParams);
		cursorPosition = (screenW / 3 - cursorOffset) / 2;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypingmi_); // 初始化整个页面
		backButton = (ImageButton) this.findViewById(R.id.back_button);
		backButton.setOnClickListener(new FinishClickListener(this));
		// initViewPager must run here because it creates the adapters that the message, package
		// and resume handlers use.
		initCursor(); // 滚动条初始化
		initTabs(); // 定位三个tab栏
		initViewPager(); // 定位视图pager
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onMessageReceived(Message msg) {
		boolean processed = false;
		// Codes 1, 2 and 3 call k() on the published grid, the liked grid and the message list
		// respectively; code 4 carries in obj the MsgTips to drop.
		if (msg.what == 1) {
			processed = true;
			newestGrid.k();
		} else if (msg.what == 2) {
			processed = true;
			favoriteGrid.k();
		} else if (msg.what == 3) {
			processed = true;
			messageListView.k();
		} else if (msg.what == 4) {
			processed = true;
			MsgTips tip = (MsgTips) msg.obj;
			// The tip is removed from the shared cache first, so that refresh rebuilds the list
			// without it.
			TopicCache.getInstance().removeMsgTip(tip);
			messageAdapter.refresh();
			viewPager.getAdapter().notifyDataSetChanged();
		}
		return processed;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// This one item id is consumed without any action; every other item goes to the base
		// class.
		case 2131034573:
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onPackageReceived(XValue newValue) {
		boolean isProcessed = false;
		// Dispatch uses exact class equality, so a subclass of any of these types matches no
		// branch and returns false.
		Class newValueClass = newValue.getClass();
		if (MyFavoriteTopicOrder.class.equals(newValueClass)) {
			isProcessed = true;
			favoriteAdapter.reload();
			viewPager.getAdapter().notifyDataSetChanged();
		} else if (TopicValueUpdate.class.equals(newValueClass)) {
			isProcessed = true;
			TopicValueUpdate update = (TopicValueUpdate) newValue;
			boolean needsUpdate = false;

			// The updated topic may be in the published tab, the liked tab, both or neither, so
			// each tab is checked separately.
			TopicEntry publishedTopic = newestAdapter.findTopic(update
					.getTopicId());
			if (publishedTopic != null) {
				if (update.isDeleted()) {
					needsUpdate = true;
					newestAdapter.reload();
					viewPager.getAdapter().notifyDataSetChanged();
				} else {
					TopicCache cache = TopicCache.getInstance();
					// If the topic still exists, its current version is fetched from the cache and
					// compared with the shown entry; when they differ, the entry is overwritten in
					// place and the tab reloads.
					TopicItem topicItem = cache.getOrLoadTopic(update
							.getTopicId());
					TopicEntry entry = new TopicEntry(topicItem);
					needsUpdate = !publishedTopic.equals(entry);
					if (needsUpdate) {
						publishedTopic.copyFrom(entry);
						newestAdapter.reload();
						viewPager.getAdapter().notifyDataSetChanged();
					}
				}
			}

			TopicEntry favoriteTopic = favoriteAdapter.findTopic(update
					.getTopicId());
			if (favoriteTopic != null) {
				// A deleted or changed liked topic reloads that tab and returns true at once. If
				// neither tab holds the topic, the result is false; if only the published tab
				// does, the result is true only when the topic was deleted or changed.
				if (update.isDeleted()) {
					favoriteAdapter.reload();
					viewPager.getAdapter().notifyDataSetChanged();
					return isProcessed;
				} else {
					TopicCache cache = TopicCache.getInstance();
					TopicItem topicItem = cache.getOrLoadTopic(update
							.getTopicId());
					TopicEntry entry = new TopicEntry(topicItem);
					boolean changed = !favoriteTopic.equals(entry);
					if (changed) {
						favoriteAdapter.reload();
						viewPager.getAdapter().notifyDataSetChanged();
						return isProcessed;
					}
				}
			}
			isProcessed = needsUpdate;

		} else if (MyFavoriteTopicList.class.equals(newValueClass)) {
			isProcessed = true;
			MyFavoriteTopicList list = (MyFavoriteTopicList) newValue;
			// An empty list still counts as handled but causes no reload.
			if (list.items.size() > 0) {
				favoriteAdapter.reload();
				viewPager.getAdapter().notifyDataSetChanged();
				Logger.logFormat("刷新我喜欢的碰密页面");
			}
		}

		else if (MyPublishTopicList.class.equals(newValueClass)) {
			isProcessed = true;
			MyPublishTopicList list = (MyPublishTopicList) newValue;
			if (list.items.size() > 0) {
				newestAdapter.reload();
				viewPager.getAdapter().notifyDataSetChanged();
				Logger.logFormat("MyPingMiActivity viewPager changed");
			}
		} else if (NewlyTopicList.class.equals(newValueClass)) {
			// This branch stays unprocessed unless a topic by the current user is missing from
			// myPublishedTopics. The first such topic reloads the published tab and returns true,
			// skipping the rest of the list.
			NewlyTopicList list = (NewlyTopicList) newValue;
			if (list.items.size() > 0) {
				for (int i = 0; i < list.items.size(); i++) {
					TopicItem topic = list.items.get(i);
					if (topic.publisher.equals(AppState.getUserName())) {
						if (!TopicCache.getInstance().myPublishedTopics
								.contains(topic.id)) {
							newestAdapter.reload();
							viewPager.getAdapter().notifyDataSetChanged();
							return true;
						}
					}
				}
			}
		} else if (MsgTipsList.class.equals(newValueClass)) {
			isProcessed = true;
			MsgTipsList list = (MsgTipsList) newValue;
			// The tab refreshes when new tips arrive or when there are topic ids whose tips must
			// be deleted.
			if (list.tipses.size() > 0 || list.deleteTipsTopicIds_split_to_list.size()>0) {
				messageAdapter.refresh();
				viewPager.getAdapter().notifyDataSetChanged();
			}
		}

		return isProcessed;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate always runs before onResume, so the adapters exist here.
		newestAdapter.reload();
		favoriteAdapter.reload();
		messageAdapter.refresh();
		viewPager.getAdapter().notifyDataSetChanged();
	}

}
