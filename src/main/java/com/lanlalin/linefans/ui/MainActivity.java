/*
 * Runs the app's main screen: a ViewPager with three topic lists plus a container page that holds
 * either a school list or a joined-school layout, alongside find, group and chat panels that share
 * one content area. Pull-to-refresh and load-more build a fetch command from an adapter's current
 * topic ids and run it on a Timer thread, reconnecting XMPP first if needed. Replies arrive in
 * onPackageReceived, which merges them into the adapters. Numbered Messages in onMessageReceived
 * stop refreshes, show guides, blur the header and swap pages. onCreate builds everything the
 * other methods use, and a pushed command from the launch intent waits until it finishes.
 */
package com.lanlalin.linefans.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.adapter.TopicFilterMode;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.FetchDirection;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.CitySchools;
import com.lanlalin.linefans.network.vo.CurrentSubject;
import com.lanlalin.linefans.network.vo.DiscoveryTopicList;
import com.lanlalin.linefans.network.vo.FetchDiscoveryTopic;
import com.lanlalin.linefans.network.vo.FetchNearlyTopic;
import com.lanlalin.linefans.network.vo.FetchNewlyTopic;
import com.lanlalin.linefans.network.vo.FetchSchoolTagByCity;
import com.lanlalin.linefans.network.vo.FetchSchoolTopicList;
import com.lanlalin.linefans.network.vo.FetchSubjectTopicList2;
import com.lanlalin.linefans.network.vo.FetchTopicGroupList;
import com.lanlalin.linefans.network.vo.KeywordTopicList;
import com.lanlalin.linefans.network.vo.NearlyTopicList;
import com.lanlalin.linefans.network.vo.NewlyTopicList;
import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.network.vo.PengChatList;
import com.lanlalin.linefans.network.vo.QueryCurrentSubject;
import com.lanlalin.linefans.network.vo.SchoolRecommandedTopicList;
import com.lanlalin.linefans.network.vo.SchoolSetResult;
import com.lanlalin.linefans.network.vo.SchoolTopicList;
import com.lanlalin.linefans.network.vo.SubjectTopicList;
import com.lanlalin.linefans.network.vo.SystemTopicList;
import com.lanlalin.linefans.network.vo.TopicForceOpen;
import com.lanlalin.linefans.network.vo.TopicGroupItem;
import com.lanlalin.linefans.network.vo.TopicGroupList;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.TopicValueUpdate;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.sdkcombine.purchase.MenuItem2;
import com.lanlalin.linefans.task.PushAliasTask;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.base.EimApplication;
import com.lanlalin.linefans.ui.holder.TopicHolder;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.image.StackBlur;
import com.lanlalin.linefans.widget.GuideOverlay;
import com.lanlalin.linefans.widget.XListView;
import com.lanlalin.linefans.im.XmppManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * 主界面
 */
public class MainActivity extends ActivitySupport implements
		com.lanlalin.linefans.widget.TickListener,
		com.lanlalin.linefans.widget.DismissListener,
		com.lanlalin.linefans.widget.XListViewActionListener,
		com.lanlalin.linefans.widget.OnTopicGroupListener,
		com.lanlalin.linefans.widget.OnChannelMenuListener {
	/**
	 * Publish button. updateFabVisibility hides it only on the school page while the filter panel
	 * view is shown.
	 */
	private ImageView fabIcon;
	private RelativeLayout animatedLayout, topLayout, blurLayout;
	RelativeLayout drawerLayout, bottomLayout;
	private ImageButton tabButtonNewly, tabButtonNearly;
	private ImageButton menuButton, searchButton;
	private LinearLayout contentLayout;
	private Button joinButton;
	Button tabButtonDiscovery;
	Button tabButtonSchool, tabButtonFriend;
	EditText searchEdit;
	/**
	 * Filled by initTabs and indexed by tab number; selectTab restyles entries by index, so all
	 * four must be set before any tab switch.
	 */
	private TextView[] tabViews;
	private ImageView indicatorIcon;
	private ImageView chatTipIcon;
	public com.lanlalin.linefans.adapter.NewlyTopicAdapter newlyAdapter;
	public com.lanlalin.linefans.adapter.TopicListAdapter friendAdapter;
	com.lanlalin.linefans.adapter.TopicListAdapter4 discoveryAdapter;
	public com.lanlalin.linefans.adapter.TopicListAdapter2 nearlyAdapter;
	XListView newlyListView, friendListView, discoveryListView, nearlyListView;
	com.lanlalin.linefans.widget.ChannelMenuView findPanel;
	com.lanlalin.linefans.widget.TopicGroupView2 groupPanel;
	com.lanlalin.linefans.widget.ChatListView chatPanel;
	public ImageButton refreshIcon;
	RelativeLayout container;
	View joinSchoolLayout;
	View schoolLayout;
	View currentView;

	private SchoolListView schoolView;
	ViewPager pager;
	/**
	 * Index into tabViews of the highlighted tab. selectTab compares against it before changing
	 * it, and the guide code in onMessageReceived uses it to choose which list to inspect.
	 */
	int currentTab;
	/**
	 * Shared by the drawer and the search bar: showDrawer and showSearchBar set it, and hideDrawer
	 * and hideSearchBar clear it.
	 */
	boolean drawerOpen = false;
	RelativeLayout searchLayout;
	AbsListView.OnScrollListener scrollListener;
	private PushAgent pushAgent;
	InputMethodManager inputMethodManager;
	/**
	 * Command string taken from the "cmd" extra of a launching or new intent. It is held here
	 * until sendPendingCmd posts it and clears it, so each command is sent once.
	 */
	private String pendingCmd;
	/**
	 * Stops setupSchoolView from adding the pager pages and the container a second time;
	 * onActivityResult also sets it.
	 */
	private boolean initialized = false;
	boolean[] tabLoaded = new boolean[4];
	/**
	 * True while a find, group or chat panel fills contentLayout. The back key then closes the
	 * panel instead of starting the double-press exit.
	 */
	boolean inSubPanel = false;
	com.lanlalin.linefans.ui.holder.SchoolPicker schoolFilterPanel;
	int switchCount = 0;
	/**
	 * Starts at -1 and rises on every selectTab call that changes the tab. It equals 1 on the
	 * second real switch, which schedules FirstTabSwitchTask that one time.
	 */
	private int tabSwitchCounter = -1;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; -1 means no press is
	 * pending.
	 */
	public long lastBackTime = -1;
	/**
	 * Per-list guards. onRefresh and onLoadMore send a request only while the matching flag is
	 * false, then set it, so a second pull during a request is ignored. The task objects receive
	 * this activity.
	 */
	boolean newlyRefreshing = false;
	boolean friendRefreshing = false;
	boolean nearlyRefreshing = false;
	boolean newlyLoading = false;
	boolean friendLoading = false;
	boolean discoveryLoading = false;
	boolean nearlyLoading = false;
	/**
	 * Set by onLoadMore2 and cleared by onScrollFinished; nothing else in this class reads it.
	 */
	boolean schoolReloading = false;

	/**
	 * Wraps a task so that it runs on the Timer thread after a connect attempt. A connection that
	 * is already connected is left alone. If connect throws XMPPException, the stack trace is
	 * printed and the wrapped task still runs, so the task must cope with a closed connection.
	 * Smack's connect blocks, which is why it stays off the UI thread.
	 */
	private static TimerTask connectFirst(final XMPPConnection connection, final TimerTask task) {
		return new TimerTask() {
			@Override
			public void run() {
				if (!connection.isConnected()) {
					try {
						connection.connect();
					} catch (XMPPException e) {
						e.printStackTrace();
					}
				}
				task.run();
			}
		};
	}

	private void initTabs() {
		LinearLayout tabLayout = (LinearLayout) findViewById(R.id.tab_main);
		LinearLayout indexTabLayout = (LinearLayout) findViewById(R.id.indextab_main);
		// The array index is the tab number, not the layout order: 0 newest, 1 find, 2 group, 3
		// user chat. Each view's tag holds the same number for MainTabClickListener.
		tabViews = new TextView[4];
		tabViews[2] = (TextView) tabLayout
				.findViewById(R.id.tab_appgroup);
		tabViews[1] = (TextView) tabLayout
				.findViewById(R.id.tab_appfind);
		tabViews[3] = (TextView) tabLayout
				.findViewById(R.id.tab_userchat);
		tabViews[0] = (TextView) tabLayout
				.findViewById(R.id.tab_appnewest);

		( tabViews[0] ).setTextColor( Color.BLACK );
		( tabViews[0] ).setTextSize( 16f );
		tabViews[2].setTextColor(Color.WHITE);
		tabViews[2].setTextSize(16f);
		tabViews[1].setTextColor(Color.WHITE);
		tabViews[1].setTextSize(16f);
		tabViews[3].setTextColor(Color.WHITE);
		tabViews[3].setTextSize(16f);

		// Each view's tag holds its array index, so the click listener can pass the tab number to
		// selectTab. Every tabLoaded entry is marked true here.
		for ( int i = 0; i < 4; i++ ) {
			tabViews[i].setTag(i);
			tabLoaded[i] = true;
			tabViews[i].setOnClickListener( new MainTabClickListener( this ) );
		}

		// 选择默认tab
		currentTab = 0;
	}

	/**
	 * Closes any panel, moves the pager to page 0 and highlights tab 0. selectTab(0) does nothing
	 * if tab 0 is already current. Setting the adapter again rebinds the newest list, which brings
	 * it back to its first rows.
	 */
	final void resetToFirstTab() {
		clearPanels();
		pager.setCurrentItem(0);
		selectTab(0);
		newlyListView.setAdapter(newlyAdapter);
	}

	/**
	 * The first call builds the pages in pager order: newest 0, discovery 1, nearby 2 and the
	 * container 3. The friend view is kept in schoolLayout and is not added to the pager; a what=9
	 * message later swaps it into the container. This method needs pager, joinButton (used by
	 * createDiscoveryView) and scrollListener to be set first, which is why onCreate assigns
	 * scrollListener just before calling it.
	 */
	private void setupSchoolView() {
		if (!initialized) {
			View v0 = createNewlyView();
			View v1 = createDiscoveryView();
			View v2 = createNearlyView();
			schoolLayout = createFriendView();
			joinSchoolLayout = getLayoutInflater().inflate(
					R.layout.layout_joinschool, null);
			RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			joinSchoolLayout.setLayoutParams(params0);

			pager.addView(v0);
			pager.addView(v1);
			pager.addView(v2);

			container = new RelativeLayout(context);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			container.setLayoutParams(params1);

			pager.addView(container);

			initialized = true;
		}

		// The container holds one child at a time, so the old child goes before the new one is
		// added.
		if (currentView != null) {
			container.removeView(currentView);
		}
		// With no user info or no school tag, a fresh SchoolListView is shown. With a tag,
		// joinSchoolLayout is shown instead.
		if (AppState.getInstance().getUserInfo() == null
				|| AppState.getInstance().getUserInfo().getSchoolTag() == null) {
			// A new SchoolListView is made on every call, so recommended topics set on an earlier
			// instance are lost. Its join button gets InflateViewClickListener, while
			// onActivityResult's rebuild uses InflateSwapClickListener.
			schoolView = new SchoolListView(context);

			schoolView.listView.setOnScrollListener(scrollListener);
			currentView = schoolView;
			container.addView(schoolView);

			updateFabVisibility();

			schoolView.setJoinSchollButtonEvent(new InflateViewClickListener(this));

		} else {
			container.addView(joinSchoolLayout);
			currentView = joinSchoolLayout;
			updateFabVisibility();

			// Rebuilding the friend view replaces friendListView, friendAdapter and schoolLayout
			// with empty ones. Any school topics loaded before are dropped, which is why a
			// successful SchoolSetResult asks for the school list again.
			schoolLayout = createFriendView();

		}

	}

	/**
	 * Positions outside 0 to 3, and the tab that is already current, are ignored before any state
	 * changes, so tabSwitchCounter counts only real switches.
	 */
	final void selectTab( int position ) {
		if ( position < 0 || position > 3 ) {
			return;
		}

		if ( currentTab == position ) {
			return;
		}

		// Returns the previously selected tab to the unselected look before the new tab is styled.
		tabViews[ currentTab ].setBackgroundDrawable( null );
		tabViews[ currentTab ].setTextColor( Color.WHITE );
		tabViews[ currentTab ].setTextSize( 16f );

		if ( position == 0 || position == 1 ) {
			indicatorIcon.setVisibility( View.VISIBLE );
		} else {
			indicatorIcon.setVisibility( View.INVISIBLE );
		}

		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				position - currentTab, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0 );
		anim.setDuration( 300 );
		anim.setAnimationListener( new TabAnimationListener( this) );

		// The end tabs use left and right rounded selected drawables, and tabs 1 and 2 use the
		// centre one.
		if ( position == 0 ) {
			tabViews[ position ].setBackgroundResource(R.drawable.sl_tab_left_selected);
		} else if ( position == 3 ) {
			tabViews[ position ].setBackgroundResource(R.drawable.sl_tab_right_selected);
		} else {
			tabViews[ position ].setBackgroundResource(R.drawable.sl_tab_center_selected);
		}

		tabViews[ position ].setTextColor( Color.BLACK );
		tabViews[ position ].setTextSize( 16f );

		// currentTab changes before updateFabVisibility. That method reads the pager's page, not
		// this field, so the fab follows the pager.
		currentTab = position;

		updateFabVisibility();

		// Switching to tab 1 also empties the search text. The indicator is visible on tabs 0 and
		// 1 and hidden on 2 and 3, the same as the check above.
		switch( position ) {
		case 0: // 最新
			indicatorIcon.setVisibility( View.VISIBLE );
			break;
		case 1:
			indicatorIcon.setVisibility( View.VISIBLE );
			searchEdit.setText( "" );
			break;
		case 2:
			indicatorIcon.setVisibility( View.INVISIBLE );
			break;
		case 3:
			indicatorIcon.setVisibility( View.INVISIBLE );
			break;
		}

		tabSwitchCounter++;
		if ( tabSwitchCounter == 1 ) {
			Timer timer = new Timer();
			timer.schedule( new FirstTabSwitchTask( this), 500 );
		}
	}

	/**
	 * Starts the push agent with registration, message and notification-click handlers, starts
	 * PushAliasTask for this device, then configures analytics. onCreate calls it before
	 * setContentView, so none of these handlers can rely on views existing when they are
	 * registered.
	 */
	private void initPush() {
		Logger.logFormat( EimApplication.getDeviceInfo(this) );
		Logger.logFormat( "初始化友盟推送 ..." );
		pushAgent = PushAgent.getInstance(this);
		pushAgent.setDebugMode( true );
		pushAgent.onAppStart();
		PushRegisterCallback registerCallback = new PushRegisterCallback( this );
		pushAgent.enable( registerCallback );
		PushMessageHandler messageHandler = new PushMessageHandler( this );
		pushAgent.setMessageHandler( messageHandler );
		PushNotificationClickHandler clickHandler = new PushNotificationClickHandler( this);
		pushAgent.setNotificationClickHandler( clickHandler );
		new PushAliasTask( this, pushAgent).execute();
		Logger.logFormat( "友盟推送初始化完毕 ... " );

		MobclickAgent.setDebugMode( true );
		MobclickAgent.openActivityDurationTrack( false );
		MobclickAgent.updateOnlineConfig(this);
	}

	private void initFindPanel() {
		findPanel = new com.lanlalin.linefans.widget.ChannelMenuView(context);
		findPanel.setListener(this);
	}

	/**
	 * Asks for the group list as soon as the panel exists. The TopicGroupList reply in
	 * onPackageReceived fills groupPanel.
	 */
	private void initGroupPanel() {
		groupPanel = new com.lanlalin.linefans.widget.TopicGroupView2(context);
		groupPanel.setListener( this );
		QueryHelper.sendVO( new FetchTopicGroupList() );
	}

	private void initChatPanel() {
		chatPanel = new com.lanlalin.linefans.widget.ChatListView(context);
		chatPanel.setListener(this);
	}

	/**
	 * The chat icon is visible only while TopicCache reports unread chats. The first time that
	 * happens, tracked by the "chatCntTips" flag in AppState, it sends what=6, arg1=2 to the
	 * current activity. In this class that shows the guide pointing at chatTipIcon.
	 */
	private void updateChatTips() {
		if ( TopicCache.getInstance().countUnread() > 0 ) {
			chatTipIcon.setVisibility( View.VISIBLE );

			if ( !AppState.getInstance().isFirstPlayed( "chatCntTips" ) ) {
				AppState.getInstance().markFirstPlayed( "chatCntTips" );
				Message message = new Message();
				message.what = 6;
				message.arg1 = 2;
				getEimApplication().sendMsgToCurrentActivity( message );
			}

		} else {
			chatTipIcon.setVisibility( View.INVISIBLE );
		}
	}

	/**
	 * The filter mode defaults to ALL and is replaced by the stored "topicfilter" property when
	 * one exists. A stored string that names no TopicFilterMode constant makes valueOf throw, and
	 * onCreate rethrows that as a RuntimeException.
	 */
	@SuppressWarnings("unchecked")
	private View createNewlyView() {
		View v0 = getLayoutInflater().inflate(R.layout.layout_recommend_activity, null);
		newlyListView = (XListView) v0.findViewById(R.id.listview_recommended_topic);

		List<com.lanlalin.linefans.ui.model.TopicCardItem> cards = new ArrayList< com.lanlalin.linefans.ui.model.TopicCardItem>();
		// Restores the last refresh time that onRefresh saved in AppState for this list.
		newlyListView.setRefreshTime( AppState.getInstance().getNewlyRefreshTime() );

		TopicFilterMode mode = TopicFilterMode.ALL;
		String tmpStr = com.lanlalin.linefans.db.TopicDao.getProperty( "topicfilter" );
		if ( tmpStr != null ) {
			mode = TopicFilterMode.valueOf( tmpStr );
		}

		newlyAdapter = new com.lanlalin.linefans.adapter.NewlyTopicAdapter(this, cards, mode );
		newlyListView.setAdapter( newlyAdapter );
		newlyListView.setOnScrollListener( scrollListener );
		newlyListView.setXListViewListener( this );
		newlyListView.setPullLoadEnable( true );
		newlyListView.setPullRefreshEnable( true );

		return v0;
	}

	/**
	 * Builds the school topic list. Its list view id, listview_newest_topic, is the one onLoadMore
	 * and onRefresh map to the friend adapter. Each call makes a new adapter and list view and
	 * returns a new view.
	 */
	private View createFriendView() {
		View v0 = getLayoutInflater().inflate(R.layout.layout_newest_activity,null);
		RelativeLayout refreshLayout = (RelativeLayout) v0.findViewById(R.id.newest_refresh_layout);
		refreshLayout.setVisibility( View.VISIBLE );
		friendListView = (XListView) v0.findViewById(R.id.listview_newest_topic);
		List<com.lanlalin.linefans.ui.model.TopicCardItem> friendCards = new ArrayList<com.lanlalin.linefans.ui.model.TopicCardItem>();
		friendAdapter = new com.lanlalin.linefans.adapter.TopicListAdapter(this, friendCards );
		friendListView.setAdapter(friendAdapter);
		friendListView.setRefreshTime(AppState.getInstance().getIntentRefreshTime());
		friendListView.setOnScrollListener(scrollListener);
		friendListView.setXListViewListener(this);
		friendListView.setPullLoadEnable(true);
		friendListView.setPullRefreshEnable(true);
		return v0;
	}

	/**
	 * Discovery allows load-more only; pull-to-refresh is off, so onRefresh has no discovery case.
	 * joinButton comes from searchLayout, so this must run after onCreate assigns it.
	 */
	private View createDiscoveryView() {
		View v1 = getLayoutInflater().inflate(R.layout.layout_discovery_activity, null);
		discoveryListView = (XListView) v1.findViewById(R.id.listview_discovery_topic);

		List<com.lanlalin.linefans.ui.model.TopicCardItem> discoveryCards = new ArrayList<com.lanlalin.linefans.ui.model.TopicCardItem>();
		discoveryAdapter = new com.lanlalin.linefans.adapter.TopicListAdapter4(this, discoveryCards );
		discoveryListView.setAdapter(discoveryAdapter);
		joinButton.setOnClickListener(new JoinButtonClickListener(this));
		discoveryListView.setOnScrollListener(scrollListener);
		discoveryListView.setXListViewListener(this);
		discoveryListView.setPullLoadEnable(true);
		discoveryListView.setPullRefreshEnable(false);
		return v1;
	}

	private View createNearlyView() {
		View v2 = getLayoutInflater().inflate(R.layout.layout_nearby_activity,null);
		nearlyListView = (XListView) v2.findViewById(R.id.listview_nearby_topic);

		List<com.lanlalin.linefans.ui.model.TopicCardItem> nearCards = new ArrayList<com.lanlalin.linefans.ui.model.TopicCardItem>();
		nearlyAdapter = new com.lanlalin.linefans.adapter.TopicListAdapter2(this, nearCards);
		nearlyListView.setAdapter(nearlyAdapter);
		nearlyListView.setRefreshTime(AppState.getInstance().getNearlyRefreshTime());
		nearlyListView.setOnScrollListener(scrollListener);
		nearlyListView.setXListViewListener(this);
		nearlyListView.setPullLoadEnable(true);
		nearlyListView.setPullRefreshEnable(true);
		return v2;
	}

	/**
	 * Does nothing until both pager and schoolFilterPanel exist. On page 3 the fab is hidden only
	 * while the container shows the filter panel's view; every other case shows it.
	 */
	final void updateFabVisibility() {
		if (pager == null || schoolFilterPanel == null) {
			return;
		}
		if (pager.getCurrentItem() == 3) {
			if (currentView == schoolFilterPanel.view) {
				fabIcon.setVisibility(View.INVISIBLE);
			} else {
				fabIcon.setVisibility(View.VISIBLE);
			}
		} else {
			fabIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called at the end of onCreate and after each new intent. Clearing the field after posting
	 * stops a second call from sending the same command again.
	 */
	public void sendPendingCmd() {
		if (pendingCmd != null) {
			QueryHelper.postCmdString(pendingCmd);
			pendingCmd = null;
		}

	}

	/**
	 * Clears all four header buttons, then selects one: 0 newest, 1 search, 2 nearby, 3 menu. Any
	 * other value leaves all four unselected. The panel methods pass 3 for find, 2 for group and 1
	 * for chat, and clearPanels passes 0.
	 */
	public void setTabSelected(int tag) {
		menuButton.setSelected(false);
		searchButton.setSelected(false);
		tabButtonNewly.setSelected(false);
		tabButtonNearly.setSelected(false);
		switch (tag) {
		case 0:
			tabButtonNewly.setSelected(true);
			break;
		case 1:
			searchButton.setSelected(true);
			break;
		case 2:
			tabButtonNearly.setSelected(true);
			break;
		case 3:
			menuButton.setSelected(true);
			break;

		}
	}

	@Override
	public void onItemSelected( int position, TopicGroupItem item ) {
		Intent intent = new Intent( this, TopicGroupActivity.class );
		AppState.getInstance().topicGroup = item;
		startActivity( intent );
	}

	@Override
	public void onTick(long channelId) {
		Bundle data = new Bundle();
		data.putLong("chanelId", channelId);
		openActivity(MessageActivity.class, data);
	}

	/**
	 * A bundle without "cmd" sets pendingCmd to null, which replaces any command still waiting.
	 * Exceptions are logged and the method returns normally.
	 */
	public void readPendingCmd(Intent intent) {
		try {

			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// 推送打开并需要读取的cmd
				// 这里读出来保存起来, 在onCreate完成后再执行
				pendingCmd = bundle.getString("cmd");
				bundle.remove("cmd");
				Logger.logFormat("MainActivity get cmd = %s", pendingCmd);
			}
		} catch (Exception e) {
			Logger.debugException(e);
		}
	}

	@Override
	public void onItemSelected(MenuItem2 obj) {
		Class<?> clazz = obj.getActivityClass();
		startActivity(new Intent(this, clazz));
	}

	/**
	 * The search layout slides down from 60 dp above to its place in 200 ms. With screenDensity 2
	 * it starts at -120 px. The title bar runs the action_bar_in animation at the same time.
	 * slideHeaderOut is the reverse.
	 */
	public void slideHeaderIn() {
		Animation anim = new TranslateAnimation(0, 0,
				-60 * AppState.getInstance().screenDensity, 0);
		anim.setDuration(200);
		anim.setAnimationListener(new HeaderInAnimationListener(this));
		Animation barAnim = AnimationUtils.loadAnimation( this.getApplicationContext(), R.anim.action_bar_in );

		animatedLayout.startAnimation( barAnim );
		searchLayout.startAnimation( anim );
	}

	public void slideHeaderOut() {
		Animation anim = new TranslateAnimation(0, 0, 0,
				-60 * AppState.getInstance().screenDensity);
		anim.setDuration(200);
		anim.setAnimationListener(new HeaderOutAnimationListener(this));
		Animation barAnim = AnimationUtils.loadAnimation(
				this.getApplicationContext(), R.anim.action_bar_out );

		animatedLayout.startAnimation( barAnim );
		searchLayout.startAnimation( anim );
	}

	/**
	 * The drawer slides down from its own height above its resting place. The drawer starts
	 * INVISIBLE in onCreate, and the indicator is marked selected while the drawer is open.
	 */
	public void showDrawer() {
		drawerOpen = true;
		Animation anim = new TranslateAnimation(0, 0,
				-drawerLayout.getHeight(), 0);
		anim.setDuration(200);
		anim.setAnimationListener( new DrawerShowAnimationListener(this));
		drawerLayout.startAnimation(anim);

		indicatorIcon.setSelected( true );
	}

	public void hideDrawer() {
		drawerOpen = false;
		Animation anim = new TranslateAnimation(0, 0, 0,
				-drawerLayout.getHeight());
		anim.setDuration(200);
		anim.setAnimationListener(new DrawerHideAnimationListener(this));
		drawerLayout.startAnimation(anim);

		indicatorIcon.setSelected( false );
	}

	/**
	 * clearPanels runs first so that contentLayout never holds two panels. clearPanels selects
	 * header button 0, and this method then overrides that with 3.
	 */
	public void showFindPanel() {
		clearPanels();

		inSubPanel = true;
		contentLayout.addView( findPanel );
		findPanel.requestFocus();
		setTabSelected( 3 );
	}

	/**
	 * The group list is requested again on each opening, so the panel gets fresh data through the
	 * TopicGroupList reply.
	 */
	public void showGroupPanel() {
		clearPanels();

		QueryHelper.sendVO( new FetchTopicGroupList() );
		contentLayout.addView( groupPanel );
		groupPanel.requestFocus();

		inSubPanel = true;

		setTabSelected( 2 );
	}

	public void showChatPanel() {
		clearPanels();

		contentLayout.addView( chatPanel );
		chatPanel.requestFocus();

		inSubPanel = true;
		setTabSelected( 1 );
	}

	/**
	 * Slides the bottom layout in like the drawer and sets the same drawerOpen flag and indicator
	 * state.
	 */
	public void showSearchBar() {
		drawerOpen = true;
		Animation anim = new TranslateAnimation( 0, 0,
				-bottomLayout.getHeight(), 0);
		anim.setDuration( 200 );
		anim.setAnimationListener(new SearchBarShowAnimationListener(this) );
		bottomLayout.startAnimation(anim);

		indicatorIcon.setSelected( true );
	}

	@Override
	public void isExit() {
		new AlertDialog.Builder(context)
				.setTitle("确定退出吗?")
				.setNeutralButton("确定", new ExitConfirmListener(this))
				.setNegativeButton("取消", new ExitCancelListener(this)).show();
	}

	/**
	 * Removing all views from contentLayout hides whichever panel was open. Clearing inSubPanel
	 * lets the back key return to the double-press exit flow.
	 */
	public void clearPanels() {
		inSubPanel = false;
		contentLayout.removeAllViews();

		setTabSelected( 0 );
	}

	public void hideSearchBar() {
		drawerOpen = false;
		Animation anim = new TranslateAnimation(0, 0, 0,
				-bottomLayout.getHeight());
		anim.setDuration( 200 );
		anim.setAnimationListener(new SearchBarHideAnimationListener(this));
		bottomLayout.startAnimation( anim );

		indicatorIcon.setSelected( false );
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onHeaderSelected() {
		clearPanels();
		QueryHelper.askForNewlyList(newlyAdapter.getAllTopicIds(),
				FetchDirection.up);
		clearPanels();
		QueryHelper.askForNewlyList(newlyAdapter.getAllTopicIds(),
				FetchDirection.up);
		resetToFirstTab();
	}

	@Override
	public void onClose() {
		clearPanels();
	}

	@Override
	public void onLoadMore2() {
		if (!schoolReloading) {
			schoolReloading = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			String schoolName = data.getStringExtra("selectschool");
			if (requestCode == 1100 && (schoolName != null || schoolName != "")) {
				schoolFilterPanel.selectSchool(schoolName);
				return;
			}
		}

		// This path also accepts null user info. The rebuild below mirrors setupSchoolView
		// but uses JoinSchoolResultClickListener.
		if (AppState.getInstance().getUserInfo() != null
				&& AppState.getInstance().getUserInfo().getSchoolTag() != null) {
			schoolFilterPanel.selectedText.setText(AppState.getInstance().getUserInfo().getSchoolTag());
		}

		// The container must already exist from setupSchoolView. Setting the flag here keeps a
		// later setupSchoolView call from adding the pages again.
		initialized = true;
		if (currentView != null) {
			container.removeView(currentView);
		}
		if (AppState.getInstance().getUserInfo() != null
				&& AppState.getInstance().getUserInfo().getSchoolTag() != null) {
			container.addView(joinSchoolLayout);
			currentView = joinSchoolLayout;
			updateFabVisibility();

			schoolLayout = createFriendView();

		} else {
			schoolView = new SchoolListView(context);

			schoolView.listView.setOnScrollListener(scrollListener);
			currentView = schoolView;
			container.addView(schoolView);

			schoolView.setJoinSchollButtonEvent(new InflateSwapClickListener(this));
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logFormat("MainActivity.onCreate budle=%s", String.valueOf( getIntent().getExtras() ));
		Log.d("getView", "Main_onCreate");

		// 这里读一次
		readPendingCmd( getIntent() );

		try {
			// 准备推送管道
			initPush();
			ChannelManager.init( this );
			setContentView( R.layout.layout_main_activity );

			animatedLayout = (RelativeLayout) findViewById( R.id.mainLayout_title );
			fabIcon = (ImageView) findViewById( R.id.mainLayout_fabIcon );
			chatTipIcon = (ImageView) findViewById( R.id.mainLayout_chatTipIcon );

			// 选项卡
			initTabs();

			// 标题栏
			menuButton = (ImageButton) findViewById( R.id.title_bar_menu );
			searchButton = (ImageButton) findViewById( R.id.title_bar_find );
			blurLayout = (RelativeLayout) findViewById( R.id.blurLayout );

			drawerLayout = (RelativeLayout) findViewById( R.id.mainLayout_drawerLayout );
			drawerLayout.setVisibility( View.INVISIBLE );
			drawerLayout.setOnClickListener(new DrawerClickListener(this));

			tabButtonNewly = (ImageButton) findViewById(R.id.drawerLayout_tabTimeline);
			tabButtonNewly.setOnClickListener(new MainSecondaryClickListener(this));
			tabButtonNearly = (ImageButton) findViewById(R.id.drawerLayout_tabBookmark);
			tabButtonNearly.setOnClickListener(new MainActionClickListener2(this));
			indicatorIcon = (ImageView) findViewById(R.id.mainLayout_indicatorIcon);

			topLayout = (RelativeLayout) findViewById(R.id.mainLayout_topLayout);
			bottomLayout = (RelativeLayout) findViewById(R.id.mainLayout_bottomLayout);

			// The search layout is added over the whole window with addContentView and starts
			// hidden. It lives outside the main layout, so its views are found through
			// searchLayout itself.
			searchLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_find, null);
			searchLayout.setVisibility(View.INVISIBLE);
			joinButton = (Button) searchLayout.findViewById(R.id.drawerLayout_joinButton);
			searchEdit = (EditText) searchLayout.findViewById(R.id.drawerLayout_searchText);
			searchLayout.setOnTouchListener( new HideKeyboardTouchListener(this) );
					
			addContentView(searchLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			contentLayout = (LinearLayout) findViewById(R.id.mainLayout_contentLayout);

			initFindPanel();
			initGroupPanel();
			initChatPanel();
			setTabSelected( 0 );

			tabButtonDiscovery = (Button) findViewById(R.id.tabButtonLeft);
			tabButtonFriend = (Button) findViewById(R.id.tabButtonCenter);
			tabButtonSchool = (Button) findViewById(R.id.tabButtonRight);

			tabButtonDiscovery.setSelected(true);

			tabButtonDiscovery.setOnClickListener(new AllFilterClickListener(this));
			tabButtonFriend.setOnClickListener(new BoyPreferFilterClickListener(this));
			tabButtonSchool.setOnClickListener(new SchoolTabClickListener(this));

			bottomLayout.setVisibility(View.INVISIBLE);

			indicatorIcon.setOnClickListener(new IndicatorClickListener(this));

			bottomLayout.setOnTouchListener(new BottomLayoutTouchListener(this));

			menuButton.setOnClickListener(new MenuButtonClickListener(this));
			searchButton.setOnClickListener(new MainRefreshClickListener2(this));
			chatTipIcon.setOnClickListener(new ChatTipClickListener(this));

			View.OnClickListener publishClickListener = new PublishClickListener(this);

			pager = (ViewPager) findViewById(R.id.mainLayout_pager);
			QueryCurrentSubject querySubject = new QueryCurrentSubject();
			querySubject.clientCurrentSubject = -1;
			// The CurrentSubject reply is turned into a what=7 message in onPackageReceived, and
			// that message refreshes the newest adapter.
			QueryHelper.sendVO(querySubject);

			scrollListener = new ListScrollListener(this);
			setupSchoolView();

			pager.setAdapter(new MainPagerAdapter(this));
			pager.setOnPageChangeListener(new MainPageChangeListener(this));
			pager.setCurrentItem(0);

			fabIcon.setOnClickListener(publishClickListener);

			inputMethodManager = (InputMethodManager) this.getSystemService( Context.INPUT_METHOD_SERVICE );

			// An empty id array with direction both asks for the first page of newest topics.
			QueryHelper.askForNewlyList(new long[0], FetchDirection.both);

			// 尝试发送要发送的cmd
			sendPendingCmd();

		} catch (Exception e) {
			Logger.debugException(e);
			throw new RuntimeException(e);

		}


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("getView", "Main_onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (inSubPanel) {
				clearPanels();
			} else {
				long now = System.currentTimeMillis();

				if (lastBackTime == -1 || (now - lastBackTime) > 2500) {
					lastBackTime = now;
					showToast("再点击一次退出碰密", 2500);

					Timer timer = new Timer();
					timer.schedule(new BackPressResetTask(this), 2500);

				} else {
					getEimApplication().exit();
				}
			}

			handled = false;

		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public void onLoadMore(View xListView) {
		switch (xListView.getId()) {
		case R.id.listview_newest_topic:// 倾向
			if (!friendLoading) {
				friendLoading = true;
				((XListView) xListView).startLoadMore();

				// A disconnected connection is reconnected on the timer thread before the request
				// runs. A failed connect is printed and the request still runs.
				XMPPConnection connection = XmppManager.getInstance().getConnection();
				FetchSchoolTopicList vo = QueryHelper.createFetchSchoolTopicList(friendAdapter.getTopicIds(), FetchSchoolTopicList.FetchDirection.down);

				TopicCmd cmd = new TopicCmd(vo);
				new Timer().schedule(connectFirst(connection, new FriendTopicWithViewTask(this,cmd,connection, xListView)), 0);
			}
			break;

		case R.id.listview_recommended_topic:// 最新
			if (!newlyLoading) {
				newlyLoading = true;
				((XListView) xListView).startLoadMore();

				XMPPConnection connection = XmppManager.getInstance().getConnection();
				FetchNewlyTopic vo = QueryHelper.createFetchNewlyTopic(newlyAdapter.getAllTopicIds(), FetchDirection.down);

				TopicCmd cmd = new TopicCmd(vo);
				new Timer().schedule(connectFirst(connection, new NewlyTopicWithViewTask(this,cmd,connection, xListView)), 0);
			}
			break;
		case R.id.listview_discovery_topic:// 发现
			if (!discoveryLoading) {
				discoveryLoading = true;
				((XListView) xListView).startLoadMore();

				XMPPConnection connection = XmppManager.getInstance().getConnection();
				FetchDiscoveryTopic vo = QueryHelper.createFetchDiscoveryTopic( discoveryAdapter.getTopicIds());

				TopicCmd cmd = new TopicCmd(vo);
				new Timer().schedule(connectFirst(connection, new DiscoveryTopicWithViewTask( this, cmd, connection, xListView)), 0);
			}
			break;
		case R.id.listview_nearby_topic:// 同城
			if (!nearlyLoading) {
				nearlyLoading = true;
				((XListView) xListView).startLoadMore();

				XMPPConnection connection = XmppManager.getInstance().getConnection();
				FetchNearlyTopic vo = QueryHelper.createFetchNearlyTopic(nearlyAdapter.getTopicIds(), FetchDirection.down);
				TopicCmd cmd = new TopicCmd(vo);
				new Timer().schedule(connectFirst(connection, new NearlyTopicWithViewTask(this,cmd, connection, xListView)), 0);
			}
			break;
		}
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		switch (currentTab) {
		default:
			return false;
		}
	}

	@Override
	public boolean onMessageReceived(Message message) {
		boolean handled = false;
		if (message.what == 1) {
			String tag = message.obj.toString();
			if (tag.equals("newly")) {
				// 最新
				newlyListView.stopRefresh();
				Logger.logFormat("刷新最新频道帖子");
			} else if (tag.equals("discovery")) {
				Logger.logFormat("刷新发现频道帖子");
			} else if (tag.equals("nearly")) {
				// 同城
				nearlyListView.stopRefresh();
				Logger.logFormat("刷新同城频道帖子");
			} else if (tag.equals("friend")) {
				// 倾向
				friendListView.stopRefresh();
				Logger.logFormat("刷新倾向频道帖子");
			} else if (tag.equals("sys")) {
				refreshIcon.clearAnimation();
				Logger.logFormat("刷新主题帖");
			}
			handled = true;
		} else if (message.what == 189) {
			AppState.getInstance().getStreet();
			FetchSchoolTagByCity vo = new FetchSchoolTagByCity();

			vo.cityCode = AppState.getInstance().getCityCode();
			vo.latitude = AppState.getInstance().getLatitude();
			vo.longitude = AppState.getInstance().getLongitude();
			
			QueryHelper.sendVO(vo);
		}
		if (message.what == 7) {
			newlyAdapter.notifyDataSetChanged();
			handled = true;
		} else if (message.what == 3) {
			resetToFirstTab();
			handled = true;
		} else if (message.what == 4) {
			updateChatTips();
			handled = true;

		} else if (message.what == 9) {
			// Shows the school topic list in the container only when something is already shown
			// there and it is not already the school list. SchoolTopicList replies that add topics
			// send this message.
			if (currentView != null && schoolLayout != currentView) {
				container.removeView(currentView);
				container.addView(schoolLayout);
				currentView = schoolLayout;
			}
		}

		if (message.what == 132) {
			// Draws the bottom 60 dp strip of the current page at 1/20 scale. With a pager 1080 x
			// 1920 and density 3, the bitmap is 54 x 9. The translate and scale map page y = 1920
			// - 180 = 1740 to bitmap row 0 and y = 1920 to row 9. The black fill covers
			// transparent areas, the 0xAA overlay darkens the result, and StackBlur with radius 3
			// softens it. Child index equals page index because setupSchoolView adds the pages in
			// order.
			Bitmap bmp = Bitmap.createBitmap(pager.getWidth() / 20,
					(int) (60 * AppState.getInstance().screenDensity) / 20,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			canvas.translate(0,
					(60 * AppState.getInstance().screenDensity - pager
							.getHeight()) / 20);
			canvas.scale(1 / 20f, 1 / 20f);
			canvas.drawColor(0xFF000000);
			pager.getChildAt(pager.getCurrentItem()).draw(canvas);
			canvas.drawColor(0xAA000000);

			blurLayout.setBackgroundDrawable(new BitmapDrawable(StackBlur
					.stackBlur(bmp, 3, true)));
		}
		if (message.what == 6) {
			View guideLayout = getLayoutInflater().inflate(
					R.layout.guide_layout, null);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout_title);
			TextView tipTextView = (TextView) guideLayout
					.findViewById(R.id.guideLayout_text);
			ImageView imageView = null;
			int offsetX = 0;
			// With arg1 1, the guide targets a row in the current tab's list. It picks the visible
			// child with the greatest screen top, skipping the last child. For example, tops of
			// 100, 400, 700 and 1000 across four children select index 2. Tops at or below 0 never
			// replace the default index 0. Only the last branch checks for a missing child, and
			// with none the tag is null and no overlay appears.
			if (message.arg1 == 1) {
				Object tag;
				if (currentTab == 0) {
					int[] loc = new int[2];
					int index = 0, maxTop = 0;
					for (int i = 0; i < newlyListView.getChildCount(); i++) {
						newlyListView.getChildAt(i).getLocationOnScreen(loc);
						if (loc[1] > maxTop
								&& i != newlyListView.getChildCount() - 1) {
							maxTop = loc[1];
							index = i;
						}
					}
					tag = newlyListView.getChildAt(index).getTag();
				} else if (currentTab == 1) {
					int[] loc = new int[2];
					int index = 0, maxTop = 0;
					for (int i = 0; i < discoveryListView.getChildCount(); i++) {
						discoveryListView.getChildAt(i).getLocationOnScreen(loc);
						if (loc[1] > maxTop
								&& i != discoveryListView.getChildCount() - 1) {
							maxTop = loc[1];
							index = i;
						}
					}
					tag = discoveryListView.getChildAt(index).getTag();
				} else if (currentTab == 2) {
					int[] loc = new int[2];
					int index = 0, maxTop = 0;
					for (int i = 0; i < nearlyListView.getChildCount(); i++) {
						nearlyListView.getChildAt(i).getLocationOnScreen(loc);
						if (loc[1] > maxTop
								&& i != nearlyListView.getChildCount() - 1) {
							maxTop = loc[1];
							index = i;
						}
					}
					tag = nearlyListView.getChildAt(index).getTag();
				} else {
					int[] loc = new int[2];
					int index = 0, maxTop = 0;
					for (int i = 0; i < friendListView.getChildCount(); i++) {
						friendListView.getChildAt(i).getLocationOnScreen(loc);
						if (loc[1] > maxTop
								&& i != friendListView.getChildCount() - 1) {
							maxTop = loc[1];
							index = i;
						}
					}
					tag = friendListView == null
							|| friendListView.getChildAt(index) == null ? null
							: friendListView.getChildAt(index).getTag();
				}
				// The guide appears only when the row's tag is a TopicHolder. arg2 chooses the
				// target: 0 returns at once with no overlay, 1 the fab, 2 the like icon and 3 the
				// comment icon, the last two shifted 15 px left.
				if (TopicHolder.class.isInstance(tag)) {
					TopicHolder holder = (TopicHolder) tag;
					if (message.arg2 == 0) {
						return true;
					} else if (message.arg2 == 1) {
						tipTextView.setText("和陌生人分享不能说出口的秘密吧！");
						imageView = fabIcon;
					} else if (message.arg2 == 2) {
						tipTextView.setText("点赞是一种态度，还可以让更多人看到这条碰密哦！");
						imageView = holder.zanIcon;
						offsetX = -15;
					} else if (message.arg2 == 3) {
						tipTextView.setText("留下你的看法吧，让更多的人看到这条碰密！");
						imageView = holder.commentIcon;
						offsetX = -15;
					}

				}

			} else if (message.arg1 == 0) {
				imageView = fabIcon;
				// The text depends on defaultCount: below 2, 2 to 4, or above 4.
				if (AppState.getInstance().defaultCount < 2) {
					tipTextView.setText("发一条碰密试试，说说那些你知道的明星八卦！");
				} else if (AppState.getInstance().defaultCount <= 4) {
					tipTextView.setText("发一条碰密试试，说不定能找到志同道合的朋友！");
				} else {
					tipTextView.setText("和陌生人分享不能说出口的秘密吧！");
				}
			} else if (message.arg1 == 2) {
				// arg1 2 is the value updateChatTips sends, so this guide points at the
				// unread-chat icon.
				imageView = chatTipIcon;
				tipTextView.setText("看看这里能不能找到和你志同道合的朋友吧！");
			}

			// Without a target no overlay is added, but the message still counts as handled. The
			// dimming overlay fills the title layout and fades in over 300 ms. The tip text fades
			// in after a further 500 ms delay.
			if (imageView != null) {
				GuideOverlay overlay = new GuideOverlay(getContext(), layout,
						imageView, guideLayout, offsetX, 0, this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				layout.addView(overlay, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				layout.addView(guideLayout, params);

				Animation alphaAnim = new AlphaAnimation(.0f, 1.0f);
				alphaAnim.setDuration(300);
				overlay.startAnimation(alphaAnim);

				Animation guideAlphaAnim = new AlphaAnimation(.0f, 1.0f);
				guideAlphaAnim.setDuration(300);
				guideAlphaAnim.setStartOffset(500);
				guideLayout.startAnimation(guideAlphaAnim);

			}
			handled = true;

		}
		return handled;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Logger.logFormat("hey .. i am onNewIntent! budle=%s", String.valueOf( getIntent().getExtras() ));

		// 这里读一次
		readPendingCmd( intent );
		sendPendingCmd();
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onPackageReceived(XValue data) {
		boolean handled = false;
		
		if ( TopicForceOpen.class.equals(data.getClass())) {
			TopicForceOpen vo = (TopicForceOpen)data;
			Logger.logFormat("获得TopicForceOpen %s", vo.toString());

			// A forced topic opens the detail screen with a one-element id list. A forced chat
			// channel opens the chat screen, but only when the cache can find or load it.
			if ( vo.getType() == TopicForceOpen.OpenType.topic) {
				TopicItem topic = TopicCache.getInstance().getOrLoadTopic( vo.getId() );
				if ( topic != null ) {
					// 打开这个帖子
					Intent i = new Intent( this, TopicDetailActivity.class );
					i.putExtra( "topicId", topic.id );
					i.putExtra( "topicIds", new long[] { topic.id } );
					startActivity(i);
				}
			}
			if ( vo.getType() == TopicForceOpen.OpenType.chatChanel) {
				PengChanelChat chanel = TopicCache.getInstance().getOrLoadChat( vo.getId() );
				if ( chanel != null ) {
					Logger.logFormat("聊天频道是有的");

					// 打开这个聊天频道
					Bundle bundle = new Bundle();
					bundle.putLong("chanelId", chanel.cid );
					openActivity(MessageActivity.class, bundle);
				} else {
					Logger.logFormat("聊天频道没有的");
				}
			}
		}
		
		if ( NearlyTopicList.class.equals(data.getClass())) {
			NearlyTopicList vo= (NearlyTopicList)data;
			// addTopics returns how many topics were added, and a notice shows only when that
			// count is positive.
			int updateCount = nearlyAdapter.addTopics( vo );
			
			if(updateCount>0){
				com.selnedor.Notice.make( this,String.format( "【同城】更新了%d条碰密", updateCount), com.selnedor.NoticeAnimator.flip, R.id.noticeLayout ).setStyle( R.drawable.bg_tips_green ).show();

			}
			handled = true;
		} else if ( SystemTopicList.class.equals(data.getClass())) {
			SystemTopicList vo = (SystemTopicList)data;
			
			// An empty system list rotates the pinned topics already held, and a non-empty one
			// adds them.
			if (vo.items.size() == 0) {
				this.discoveryAdapter.rotatePinnedTopics();
			} else {
				this.discoveryAdapter.addSystemTopics( vo );
			}
			
			handled = true;
		} else if ( DiscoveryTopicList.class.equals(data.getClass())) {
			DiscoveryTopicList vo = (DiscoveryTopicList)data;			
			int updateCount=discoveryAdapter.addDiscoveryTopics(vo);
			
			if(updateCount>0){
				com.selnedor.Notice.make( MainActivity.this,String.format( "【最热】更新了%d条碰密", updateCount ), com.selnedor.NoticeAnimator.flip, R.id.noticeLayout ).setStyle( R.drawable.bg_tips_green ).show();
			}

			// 装入填空数据
			for ( TopicItem item : (List<TopicItem>) vo.items ) {
				if ( TopicGroupActivity.topicList.size() < 5) {
					TopicGroupActivity.topicList.add( item.id );
					Logger.verboseFormat( "add groupTopic : %d", item.id );
				}
				if ( TopicGroupActivity.lastTopicGroupId == -1 && item.cmdCnt > 3 ) {
					TopicGroupActivity.lastTopicGroupId = item.id; 
					Logger.verboseFormat( "set group evalTopicId : %d", item.id );
				}
			}

			handled = true;
		} else if ( KeywordTopicList.class.equals(data.getClass())) {
			// Opens the search results screen unless it is already the current activity; in that
			// case the reply is left unhandled here.
			if ( !getEimApplication().getCurrentActivity().getClass().equals( FindPingMiActivity.class ) ) {
				Intent intent = new Intent( this, FindPingMiActivity.class );
				startActivity( intent );
				handled = true;
			}
		}else if (NewlyTopicList.class.equals(data.getClass())) {
			NewlyTopicList vo = (NewlyTopicList)data; 
			int updateCount = newlyAdapter.mergeTopics( vo );
			
			// 拉取推荐值
			QueryHelper.askForSubjectTopicList(
				TopicCache.getInstance().subjectInfo.id,
						TopicCache.getInstance().subjectInfo.getIds(), FetchSubjectTopicList2.FetchDirection.up );
			if(updateCount>0){
				com.selnedor.Notice.make( this, String.format("【最新】更新了%d条碰密", updateCount), com.selnedor.NoticeAnimator.flip, R.id.noticeLayout ).setStyle( R.drawable.bg_tips_green ).show();
			}

			handled = true;
		} else if ( SubjectTopicList.class.equals(data.getClass() ) ) {
		}else if(SchoolTopicList.class.equals(data.getClass())){
			SchoolTopicList vo = (SchoolTopicList)data;
			Message message;
			int updateCount = friendAdapter.mergeSchoolTopics( vo );
			// When new school topics arrive, what=9 is also sent to this activity so the container
			// switches to the school list.
			if(updateCount>0){
				com.selnedor.Notice.make( this,String.format( "【同校】更新了%d条碰密",updateCount), com.selnedor.NoticeAnimator.flip, R.id.noticeLayout ).setStyle( R.drawable.bg_tips_green ).show();
				message=new Message();
				message.what=9;
				getEimApplication().sendMsgToActivity( MainActivity.class, message);
			}
			
			handled = true;
		}else if(CitySchools.class.equals(data.getClass())){
			CitySchools vo = (CitySchools)data;
			
			// Without a filter panel the list is ignored.
			if (schoolFilterPanel != null) {
				schoolFilterPanel.setSchools(vo);
			}
		}
		if(SchoolSetResult.class.equals(data.getClass())){
			SchoolSetResult vo = (SchoolSetResult)data;
			
			// On success the container is rebuilt and the school list is requested from scratch
			// with an empty id array, because the rebuild replaced friendAdapter. The filter panel
			// is refreshed and closed whatever the result.
			if (vo.errorCode == SchoolSetResult.ErrorCode.success) {
				showToast ("设置成功");

				setupSchoolView();
				QueryHelper
						.askForSchoolList(new long[0], FetchSchoolTopicList.FetchDirection.both);

			} else if (vo.errorCode == SchoolSetResult.ErrorCode.error_nochange) {
				showToast ("无需更改");
			} else {
				showToast ("设置失败");
			}

			if (schoolFilterPanel != null) {
				schoolFilterPanel.updateSelectedSchool();
				schoolFilterPanel.dismissDialog();
			}

			handled = true;
		} else if ( TopicValueUpdate.class.equals( data.getClass() )) {
			TopicValueUpdate vo = (TopicValueUpdate)data;
			//把删除的帖子从adapter里删掉, 其余的更新
			Logger.logFormat( "TopicValueUpdate in Main topicId=%d", vo.getTopicId());
			// Each of the four adapters is checked in the same way. A deleted topic is removed and
			// its list redrawn. Otherwise a fresh card built from the cached topic is copied into
			// the existing one only when equals reports a difference, which avoids needless
			// redraws. Only friendAdapter is null-checked, and the nearby list uses
			// LocatedTopicItem cards.
			com.lanlalin.linefans.ui.model.TopicCardItem item = newlyAdapter.getTopicById(vo.getTopicId());
			if(item!=null){
				if(vo.isDeleted()){
					if(newlyAdapter.removeTopic(vo.getTopicId())!=null){
						Logger.logFormat("del 最新 tid = %d", vo.getTopicId());
							
					}
					
					newlyAdapter.notifyDataSetChanged();
				} else {
					TopicItem topic = TopicCache.getInstance().getOrLoadTopic( vo.getTopicId());
					com.lanlalin.linefans.ui.model.TopicCardItem newItem = new com.lanlalin.linefans.ui.model.TopicCardItem( topic );
					if ( item.equals(newItem) == false) {
						item.copyFrom(newItem);
						newlyAdapter.notifyDataSetChanged();
					}
				}

			}

			com.lanlalin.linefans.ui.model.TopicCardItem item1 = discoveryAdapter.findTopic(vo.getTopicId());
			if(item1!=null){
				if(vo.isDeleted()){
					if(discoveryAdapter.removeTopic(vo.getTopicId())!=null){
						Logger.logFormat("del 发现 tid = %d", vo.getTopicId());
						
					}
					discoveryAdapter.notifyDataSetChanged();
				} else {
					TopicItem topic = TopicCache.getInstance().getOrLoadTopic( vo.getTopicId());
					com.lanlalin.linefans.ui.model.TopicCardItem newItem = new com.lanlalin.linefans.ui.model.TopicCardItem( topic );
					if ( item1.equals(newItem) == false ) {
						item1.copyFrom(newItem);
						discoveryAdapter.notifyDataSetChanged();
					}
				}
			}
			
			
			com.lanlalin.linefans.ui.model.LocatedTopicItem item2 = nearlyAdapter.findTopic(vo.getTopicId());
			if(item2!=null){
				if(vo.isDeleted()){
					if(nearlyAdapter.removeTopic(vo.getTopicId())!=null){
						Logger.logFormat("del 同城 tid = %d", vo.getTopicId());

					}
					
					nearlyAdapter.notifyDataSetChanged();
				}else {
					TopicItem topic = TopicCache.getInstance().getOrLoadTopic( vo.getTopicId());
					com.lanlalin.linefans.ui.model.LocatedTopicItem newItem = new com.lanlalin.linefans.ui.model.LocatedTopicItem( topic );
					if ( item2.equals(newItem) == false ) {
						item2.copyFrom(newItem);
						nearlyAdapter.notifyDataSetChanged();
					}
				}
			}
			
			if(friendAdapter!=null){
				com.lanlalin.linefans.ui.model.TopicCardItem item3 = friendAdapter.findTopic(vo.getTopicId());
				if(item3!=null){
					if(vo.isDeleted()){
						if(friendAdapter.removeTopic(vo.getTopicId())!=null){
							Logger.logFormat("del 倾向 tid = %d", vo.getTopicId());
							
						}
						friendAdapter.notifyDataSetChanged();
					}else {
						TopicItem topic = TopicCache.getInstance().getOrLoadTopic( vo.getTopicId());
						com.lanlalin.linefans.ui.model.TopicCardItem newItem = new com.lanlalin.linefans.ui.model.TopicCardItem( topic );
						if ( item3.equals(newItem) == false) {
							item3.copyFrom(newItem);
							friendAdapter.notifyDataSetChanged();
						}
					} 

				}
			}
			

			handled = true;
		}
		else if ( PengChatList.class.equals( data.getClass() )) {
			// A whole chat list and a single channel update are handled the same way: the panel
			// reloads from its source and the unread icon is rechecked.
			chatPanel.reloadChats( );
			updateChatTips();
			handled = true;
		} else if ( TopicGroupList.class.equals( data.getClass() ) ) {
			TopicGroupList vo = (TopicGroupList)data;
			groupPanel.setData( vo.items );
			handled = true;
		} else if ( SchoolRecommandedTopicList.class.equals( data.getClass() )) {
			SchoolRecommandedTopicList vo = (SchoolRecommandedTopicList)data;
			schoolView.setRecommendedTopics(vo);
			handled = true;
		} else if ( PengChanelChat.class.equals( data.getClass()) ) {
			chatPanel.reloadChats();
			updateChatTips();
			handled = true;
		} else if ( CurrentSubject.class.equals( data.getClass() )) {
			Message message = new Message();
			message.what = 7;
			
			// Posting what=7 through the handler redraws the newest adapter later in
			// onMessageReceived instead of inside this callback.
			getHandlerSupport().sendMessage( message );
			handled = true;
		}

		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh( View xListView ) {
		switch ( xListView.getId() ) {
		case R.id.listview_newest_topic:// 倾向
			if (!friendRefreshing) {
				friendRefreshing = true;
				String formatDateTime = DateUtils
						.formatDateTime(getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
				friendListView.setRefreshTime(formatDateTime);
				AppState.getInstance().setIntentRefreshTime(formatDateTime);
				
				XMPPConnection connection = XmppManager.getInstance().getConnection();
				
				FetchSchoolTopicList vo = QueryHelper.createFetchSchoolTopicList(friendAdapter.getTopicIds(), FetchSchoolTopicList.FetchDirection.up);

				TopicCmd cmd = new TopicCmd(vo);
				new Timer().schedule(connectFirst(connection, new FriendTopicTask(this,cmd,connection)), 0);
			}
			break;
		case R.id.listview_recommended_topic:// 最新
			if (!newlyRefreshing) {
				newlyRefreshing = true;
				String formatDateTime = DateUtils
						.formatDateTime(getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
				newlyListView.setRefreshTime(formatDateTime);
				AppState.getInstance().setNewlyRefreshTime(formatDateTime);
				
				XMPPConnection connection = XmppManager.getInstance().getConnection();
				FetchNewlyTopic vo = QueryHelper.createFetchNewlyTopic(newlyAdapter.getAllTopicIds(), FetchDirection.up);
				TopicCmd cmd = new TopicCmd(vo);
				new Timer().schedule(connectFirst(connection, new NewlyTopicTask(this,cmd,connection)), 0);
			}
			break;
		case R.id.listview_nearby_topic:// 同城
			if (!nearlyRefreshing) {
				nearlyRefreshing = true;
				String formatDateTime = DateUtils
						.formatDateTime(getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
				nearlyListView.setRefreshTime(formatDateTime);
				AppState.getInstance().setNearlyRefreshTime(formatDateTime);

				XMPPConnection connection = XmppManager.getInstance().getConnection();
				FetchNearlyTopic vo = QueryHelper.createFetchNearlyTopic(nearlyAdapter.getTopicIds(), FetchDirection.up);
				TopicCmd cmd = new TopicCmd(vo);
				new Timer().schedule(connectFirst(connection, new NearlyTopicTask(this,cmd,connection)), 0);
			}
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws every list so changes made while another screen was in front show up, then
		// rechecks the unread-chat icon. Any exception in this block is caught and not logged.
		try {
			newlyAdapter.notifyDataSetChanged();
			discoveryAdapter.notifyDataSetChanged();
			nearlyAdapter.notifyDataSetChanged();
			if ( friendAdapter != null ) {
				friendAdapter.notifyDataSetChanged();
			}
			
			updateChatTips();
			
			Logger.logFormat("hey .. i am onResume! budle=%s", String.valueOf( getIntent().getExtras() ));
		} catch (Exception e) {
			
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onScrollFinished() {
		if ( schoolReloading ) {
			schoolReloading = false;
		}
	}
}
