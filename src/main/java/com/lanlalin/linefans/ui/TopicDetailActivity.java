/*
 * Shows one topic, or a pageable set of topics, as lists of comment floors, with a reply input
 * panel that slides open and closed, an emoji grid and first-use guide tips. onCreate binds the
 * views and reads the intent extras, then loadTopics builds the pages. A single topic comes from
 * TopicCache, or from a SyncOneTopic request whose TopicSyncData reply calls loadTopics again; an
 * id list is read from the cache only. UI changes run through onMessageReceived, keyed by
 * message.what: message 17 flips replyMode and starts a slide timer, and message 18 applies
 * slideOffset to the panel height. Server packets arrive in onPackageReceived and act only on
 * currentTopic.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanlalin.imageloader.ImageLoaderHelper;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.adapter.EmojiAdapter;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.BitmapCache;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.SyncOneTopic;
import com.lanlalin.linefans.network.vo.TopicEvalZanResult;
import com.lanlalin.linefans.network.vo.TopicEvaluatePage;
import com.lanlalin.linefans.network.vo.TopicEvaluateZanForbit;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.TopicSyncData;
import com.lanlalin.linefans.network.vo.TopicValueUpdate;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.sdkcombine.purchase.PayItem;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.model.LocatedTopicItem;
import com.lanlalin.linefans.widget.GuideOverlay;
import com.lanlalin.linefans.widget.KeyboardLayout;
import com.lanlalin.linefans.widget.TopicFloorListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

/**
 * Pages live in topicPager as child views, and every lookup of the visible floor list uses
 * getCurrentItem() % pageCount, so the child order must match that mapping.
 */
public class TopicDetailActivity extends ActivitySupport {
	/**
	 * Period in milliseconds of the slide timers that message 17 starts.
	 */
	private static int refreshIntervalMs = 1;
	/**
	 * Message codes for onMessageReceived. The codes 17, 18, 33, 34, 48, 65, 88 and 784 are
	 * handled there as bare literals, so a new constant must not reuse any of them.
	 */
	public static int MSG_HIDE_ANIM = 1;
	public static int MSG_SHOW_ANIM = 2;
	public static int MSG_BIND_TOPIC = 3;
	public static int MSG_REPLY_TO = 4;
	public static int MSG_ZAN_UPDATE = 5;
	public static int MSG_REFRESH_COMMENTS = 6;
	public static int MSG_FOCUS_FLOOR = 7;
	public static int MSG_GUIDE_TIP = 8;
	public static int MSG_GUIDE_STEP = 22;
	public static int MSG_UNUSED = 24;
	private LayoutInflater inflater;
	/**
	 * Latest comment page received. MSG_FOCUS_FLOOR reads it and clears it once its focus floor
	 * has been handled.
	 */
	private TopicEvaluatePage evaluatePage = null;
	private boolean autoScroll = true;
	private ImageButton moreButton;
	private TextView replyCountText;
	private TextView zanCountText;
	long topicId;
	RelativeLayout replyHintPanel;
	EditText replyInput;
	Button sendButton;
	private KeyboardLayout keyboardLayout;
	private InputMethodManager inputMethodManager;
	private RelativeLayout loadingPanel;
	ImageView replyHintClose;
	private EditText hiddenInput;
	private RelativeLayout contentPanel;
	TabHost tabHost;
	private ImageView shareButton;
	private ImageView commentIcon;
	private ImageButton backButton;
	private ImageView chatIcon;
	RelativeLayout rootPanel;
	List gridItems;
	private ImageButton expandButton;
	TextView replyHintAvatar;
	RelativeLayout inputPanel;
	GridView floorGrid;
	EmojiAdapter gridAdapter;
	/**
	 * Position of currentTopic within topicList, not within topicIds; it stays -1 until loadTopics
	 * finds a topic.
	 */
	int currentIndex = -1;
	/**
	 * Number of TopicFloorListView pages kept in the pager; the page for pager position p is child
	 * p % pageCount.
	 */
	int pageCount = 3;
	/**
	 * Floor being answered, set from MSG_REPLY_TO; -1 means a plain comment with the hint panel
	 * hidden.
	 */
	int replyFloor = -1;
	TextView replyHintText;
	private ImageView topicImage;
	private TextView titleText;
	List topicList;
	ViewPager topicPager;
	/**
	 * Ids from the launching intent; null or empty selects the single-topic path in loadTopics.
	 */
	long[] topicIds;
	/**
	 * Started only on a first visit; cancelGuideTimer stops it when the first guide step shows.
	 */
	private Timer guideTimer;
	private ImageView zanIcon;
	TopicFloorListView currentPageView;
	/**
	 * True while the input panel is open or opening; message 17 flips it at the start of each
	 * slide.
	 */
	boolean replyMode = false;
	/**
	 * Set when a slide starts; while it is true, further message 17 toggles are dropped.
	 */
	boolean slideInProgress = false;
	/**
	 * Panel height when closed. collapseInputPanel sets it to 0, so the panel height then equals
	 * slideOffset.
	 */
	int collapsedHeight = 0;
	int maxHeightDp = 25;

	/**
	 * Current slide distance in pixels, added to collapsedHeight when message 18 resizes the
	 * panel.
	 */
	int slideOffset = 0;
	static private Animation fadeAnimation = null;
	/**
	 * Intent id taken from the first TopicEvaluatePage only; later pages do not overwrite it.
	 */
	private int focusTopicIntent = -1;
	/**
	 * When true, message 33 leaves the content visible.
	 */
	boolean inputShown = false;
	/**
	 * Height the layout gave the input panel before collapseInputPanel zeroed it; a slide down
	 * starts from this value.
	 */
	int expandedHeight = 0;
	TopicItem currentTopic;

	static {
		// Built once per process because the field is static: it fades from 10% to full opacity
		// over 50 seconds and does not repeat.
		fadeAnimation = new AlphaAnimation(0.1F, 1.0F);
		fadeAnimation.setRepeatCount(0);
		fadeAnimation.setDuration(50000L);
	}

	/**
	 * Wraps the item in a LocatedTopicItem and copies its place label and counts into the header,
	 * then picks the zan icon by whether the user has already liked it. It then refreshes the
	 * visible floor list and the pager adapter. That list is child currentItem % pageCount, so the
	 * pages must already exist or childAt is null.
	 */
	private void renderTopic(TopicItem item) {
		LocatedTopicItem located = new LocatedTopicItem(item);
		titleText.setText(located.getPlaceLabel());
		replyCountText.setText(String.valueOf(located.cmdCnt));
		zanCountText.setText(String.valueOf(located.zanCnt));
		if (located.myZanDone)
			zanIcon.setImageResource(R.drawable.zaned_small);
		else
			zanIcon.setImageResource(R.drawable.zan_small);
		TopicFloorListView childAt = (TopicFloorListView) topicPager.getChildAt(topicPager.getCurrentItem() % pageCount);
		loadTopicImage(item.bg);
		childAt.refresh();
		topicPager.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Requests the background image only when BitmapCache has nothing for the key. The URL is the
	 * web image root, a slash, the key and ".jpg", so key "abc" under root R gives R/abc.jpg.
	 */
	private void loadTopicImage(String s) {
		if (BitmapCache.getBitmap(s) == null)
			ImageLoaderHelper.getInstance(this).displayImageWithTransform((new StringBuilder(String.valueOf(getEimApplication()
					.getWebImageOuterUrlRoot()))).append("/").append(s).append(".jpg").toString(), topicImage);
	}

	/**
	 * Opens the input panel with message 17, but only when it is closed, and sends message 34 so
	 * the current activity swaps the loading panel for the content.
	 */
	final void showLoading() {
		if (!replyMode)
			getHandlerSupport().sendEmptyMessage(17);
		Message message = new Message();
		message.what = 34;
		getEimApplication().sendMsgToCurrentActivity(message);
	}

	/**
	 * Mirror of showLoading, but it does nothing unless the panel is open: it posts 17 to close it
	 * and sends 33, which hides the content only if neither replyMode nor inputShown holds when it
	 * is handled.
	 */
	final void hideLoading() {
		if (replyMode) {
			getHandlerSupport().sendEmptyMessage(17);
			Message message = new Message();
			message.what = 33;
			getEimApplication().sendMsgToCurrentActivity(message);
		}
	}

	/**
	 * Flag 1 is InputMethodManager.SHOW_IMPLICIT; focus moves to replyInput first so the keyboard
	 * targets it.
	 */
	private void showKeyboard() {
		replyInput.requestFocus();
		inputMethodManager.showSoftInput(replyInput, 1);
	}

	/**
	 * Flag 2 is HIDE_NOT_ALWAYS. Focus is then parked on the hidden field so that it leaves
	 * replyInput.
	 */
	final void hideKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(replyInput.getWindowToken(), 2);
		hiddenInput.requestFocus();
	}

	/**
	 * Single topic waiting to be shown. It is set from the cache or from a TopicSyncData reply,
	 * and loadTopics consumes it.
	 */
	TopicItem pendingTopic;
	/**
	 * Read from the "isFrist" extra; it turns on the first-visit guide and changes how the back
	 * key behaves.
	 */
	boolean isFirstVisit;

	/**
	 * Builds the pager pages and then wires every listener. With no id list it needs one topic: on
	 * a cache miss it sends SyncOneTopic and returns early, so the listeners stay unwired until
	 * the TopicSyncData reply calls this method again with pendingTopic set.
	 */
	private void loadTopics() {
		if (topicIds == null || topicIds.length == 0) {
			if (pendingTopic == null)
				pendingTopic = TopicCache.getInstance().getTopic(topicId);
			if (pendingTopic == null) {
				SyncOneTopic syncOneTopic = new SyncOneTopic();
				syncOneTopic.topicId = topicId;
				QueryHelper.sendVO(syncOneTopic);
				return;
			}

			loadTopicImage(pendingTopic.bg);
			currentTopic = pendingTopic;
			currentIndex = 0;
			this.topicList.add(pendingTopic);
			currentPageView = new TopicFloorListView(this);
			currentPageView.setmListener(new TopicReloadListener(this));
			currentPageView.bind((TopicItem) this.topicList.get(currentIndex), this);
			topicPager.addView(currentPageView);
		}else{
			// k counts only cached topics, so currentIndex indexes topicList: ids [10,20,30] with
			// 10 not cached and topicId 30 give topicList [20,30] and currentIndex 1.
			int k = 0;
			for (int i = 0; i < this.topicIds.length; i++) {
				TopicItem topic = TopicCache.getInstance().getTopic(topicIds[i]);
				if (topic != null) {
					if (topicId == topicIds[i]) {
						this.currentTopic = topic;
						this.currentIndex = k;
					}
					this.topicList.add(topic);
					k++;
				}
			}
			// topicId is not among the cached topics, so the first cached topic becomes current.
			if (this.currentIndex == -1 && !this.topicList.isEmpty()) {
				this.currentIndex = 0;
				this.currentTopic = (TopicItem) this.topicList.get(0);
			}
			// Builds up to pageCount pages, starting at currentIndex and wrapping: with 5 topics
			// and currentIndex 3 the pages show topics 3, 4 and 0. With an empty topicList no page
			// is added.
			for (int j = 0; (j < this.pageCount && j < this.topicIds.length && !this.topicList.isEmpty()); j++) {
				pendingTopic = TopicCache.getInstance().getTopic(topicIds[j]);
				currentPageView = new TopicFloorListView(TopicDetailActivity.this);
				this.currentPageView
						.setmListener(new TopicRetryListener(TopicDetailActivity.this));
				this.currentPageView.bind((TopicItem) this.topicList.get((this.currentIndex + j)
						% this.topicList.size()), TopicDetailActivity.this);
				this.topicPager.addView(this.currentPageView);
			}
		}
		replyInput.addTextChangedListener(new InputTextWatcher(this));
		// The adapter is set only after the pages have been added as children, and setCurrentItem
		// comes after the adapter.
		topicPager.setAdapter(new TopicPagerAdapter(this));
		topicPager.setCurrentItem(this.currentIndex);
		topicPager.setOnPageChangeListener(new TopicPageChangeListener(this));
		keyboardLayout = ((KeyboardLayout) findViewById(R.id.keyboard_layout));
		// keyboard_layout reports its size changes to StateChangeListener.
		this.keyboardLayout.setOnSizeChangedListener(new StateChangeListener(this));
		hideKeyboard();
		this.replyInput.setOnKeyListener(new BackKeyListener(this));
		this.sendButton.setOnClickListener(new SendEvaluateClickListener(this));
		this.commentIcon.setOnClickListener(new CancelReplyClickListener(this));
		this.zanIcon.setOnClickListener(new TopicZanClickListener2(this));
		this.moreButton.setOnClickListener(new ToggleInputClickListener(this));
		this.chatIcon.setOnClickListener(new ChatClickListener(this));
		this.expandButton.setOnClickListener(new TopicShareClickListener(this));
		this.backButton.setOnClickListener(new ReportClickListener(this));
		this.shareButton.setOnClickListener(new FinishClickListener2(this));

		initPlaceholder();
		// One-shot refresh task, half a second after setup.
		new Timer().schedule(new TopicDetailRefreshTask(this), 500L);

		// Only a first visit schedules the guide task, ten seconds later; cancelGuideTimer may
		// cancel it before then.
		if (isFirstVisit) {
			guideTimer = new Timer();
			guideTimer.schedule(new DelayedMessageTask2(this), 10000L);
		}
		hiddenInput.requestFocus();
		// Input type 0 is TYPE_NULL, so the field that holds the parked focus is not a text field.
		hiddenInput.setInputType(0);
	}

	private void initPlaceholder() {
	}

	/**
	 * The body runs once: guideStarted latches true, and that flag also unlocks the share tip in
	 * MSG_GUIDE_STEP arg1 2.
	 */
	private void cancelGuideTimer() {
		if (!guideStarted) {
			if (this.guideTimer != null)
				this.guideTimer.cancel();
			guideStarted = true;
		}
	}

	/**
	 * Creates the emoji adapter and an empty grid item list. onCreate attaches gridAdapter to
	 * floorGrid right after this call, so it must run first.
	 */
	public void setupTabs() {
		gridAdapter = new EmojiAdapter(this);
		gridItems = new LinkedList();
		AppState.getInstance().getEnabledFaceIndexes().iterator();
		tabHost.getTabWidget();
	}

	/**
	 * Records the panel's layout height in expandedHeight and sets the height to 0. For example, a
	 * 200 px panel starts closed, and sliding up grows it toward 200 px through slideOffset.
	 */
	public void collapseInputPanel() {
		inputLayoutParams = inputPanel.getLayoutParams();
		collapsedHeight = 0;
		expandedHeight = inputLayoutParams.height;
		inputLayoutParams.height = 0;
		inputPanel.setLayoutParams(inputLayoutParams);
	}

	/**
	 * Shared with message 18, which edits its height and applies it again; it is null until
	 * collapseInputPanel runs in onCreate.
	 */
	public ViewGroup.LayoutParams inputLayoutParams = null;
	private boolean zanTipShown = false;
	private boolean commentTipShown = false;
	private boolean shareTipShown = false;
	boolean guideStarted = false;

	/**
	 * Increments the sync counter in AppState and picks a tip from the old value: 1 gives tip 1, 5
	 * gives tip 2, 10 gives tip 3, and any other value gives none. Each tip is sent once per
	 * "fristplayfunction"+n key; for example, old value 5 sets the counter to 6 and uses key
	 * "fristplayfunction2".
	 */
	void showGuideTip() {
		long l = AppState.getInstance().lastSync;
		AppState.getInstance().lastSync = 1L + l;
		Message message = new Message();
		message.what = MSG_GUIDE_TIP;
		message.arg1 = 0;
		if (l == 1L)
			message.arg1 = 1;
		else if (l == 5L)
			message.arg1 = 2;
		else if (l == 10L)
			message.arg1 = 3;
		if ((message.arg1 != 0)
				&& !AppState.getInstance().isFirstPlayed("fristplayfunction" + message.arg1)) {
			AppState.getInstance().markFirstPlayed("fristplayfunction" + message.arg1);
			getEimApplication().sendMsgToCurrentActivity(message);
		}
	}

	/**
	 * Key code 4 is KEYCODE_BACK. This runs after normal dispatch, on both press and release, to
	 * move focus off replyInput and close the keyboard.
	 */
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		boolean b = super.dispatchKeyEvent(keyEvent);
		if (keyEvent.getKeyCode() == 4) {
			this.hiddenInput.requestFocus();
			this.inputMethodManager.hideSoftInputFromWindow(this.replyInput.getWindowToken(), 0);
		}
		return b;
	}

	/**
	 * Binds every view, sets up the panel and the emoji tab, reads the extras, then builds the
	 * pages. getExtras() is used without a null check, so the intent must carry extras.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.inflater = LayoutInflater.from(this);
		setContentView(R.layout.topic_detail);
		this.zanIcon = (ImageView) findViewById(R.id.topic_zan_icon);
		this.commentIcon = (ImageView) findViewById(R.id.topic_comment_icon);
		this.chatIcon = (ImageView) findViewById(R.id.topic_chat_icon);
		this.shareButton = (ImageView) findViewById(R.id.my_message_icon_button);
		this.backButton = (ImageButton) findViewById(R.id.report_button);
		this.expandButton = (ImageButton) findViewById(R.id.share_button);
		this.titleText = (TextView) findViewById(R.id.topic_label);
		this.topicPager = ((ViewPager) findViewById(R.id.topic_pager));
		this.replyCountText = (TextView) findViewById(R.id.topic_reply_text);
		this.zanCountText = (TextView) findViewById(R.id.topic_zan_text);
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
		inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
		this.rootPanel = ((RelativeLayout) findViewById(R.id.container));
		this.loadingPanel = ((RelativeLayout) findViewById(R.id.topic_loading_panel));
		this.contentPanel = ((RelativeLayout) findViewById(R.id.topic_content_panel));
		this.hiddenInput = ((EditText) findViewById(R.id.hidden_input));
		this.replyInput = ((EditText) findViewById(R.id.edit_input));
		this.sendButton = ((Button) findViewById(R.id.send_message_button));
		this.inputPanel = ((RelativeLayout) findViewById(R.id.bottom_panel));
		this.moreButton = ((ImageButton) findViewById(R.id.more_button));
		this.topicImage = ((ImageView) findViewById(R.id.image));
		this.replyHintPanel = ((RelativeLayout) findViewById(R.id.reply_hint_panel));
		this.replyHintClose = ((ImageView) findViewById(R.id.reply_hint_close_button));
		this.replyHintText = ((TextView) findViewById(R.id.reply_hint_text));
		this.replyHintAvatar = ((TextView) findViewById(R.id.reply_hint_avatar));
		// 4, 0 and 8 are INVISIBLE, VISIBLE and GONE; the loading panel stays up until message 34
		// arrives.
		this.contentPanel.setVisibility(4); //显示之前先隐藏
		this.loadingPanel.setVisibility(0);
		this.replyHintClose.setOnClickListener(new HidePanelClickListener(this));
		// Must run before any message 17 or 18, because both read inputLayoutParams and
		// expandedHeight.
		collapseInputPanel();
		tabHost = ((TabHost) findViewById(R.id.chat_panel_tab_host));
		this.tabHost.setup();
		this.tabHost.getTabWidget();
		this.floorGrid = ((GridView) findViewById(R.id.chat_tab_gridview));
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Columns of about 50 dp each: a 1080 px wide screen at density 3.0 gives 1080 / 150 =
		// 7.2, truncated to 7.
		int k = (int) (displayMetrics.widthPixels / (displayMetrics.density * 50.0f));
		this.floorGrid.setNumColumns(k);
		setupTabs();
		this.floorGrid.setAdapter(this.gridAdapter);
		this.floorGrid.setSelector(getResources().getDrawable(R.drawable.chat_panel_border_selector));
		this.floorGrid.setOnItemClickListener(new EmojiItemClickListener(this));
		AppState.getInstance().getIconPageInfo().getPackages();
		View tabView = getLayoutInflater().inflate(R.layout.chat_panel_tab, null);
		((ImageView) tabView.findViewById(R.id.image)).setImageResource(R.drawable.chat_panel_tab_face);
		this.tabHost.addTab(this.tabHost.newTabSpec("0").setIndicator(tabView)
				.setContent(R.id.chat_tab_gridview));
		AppState.getInstance().getEnabledFaceIndexes().iterator();
		this.tabHost.setOnTabChangedListener(new TabChangeListener2(this));
		this.tabHost.setCurrentTab(0);
		Bundle bundle = getIntent().getExtras();
		this.isFirstVisit = bundle.getBoolean("isFrist", false);
		topicId = bundle.getLong("topicId");
		topicIds = bundle.getLongArray("topicIds");
		topicList = new ArrayList();

		// Needs topicList, created just above, and all the views bound earlier.
		loadTopics();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.topic_detail, menu);
		return true;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back (code 4) opens MainActivity on a first visit and leaves this activity in place;
	 * otherwise it finishes. Both cases return false, and other keys go to the superclass.
	 */
	public boolean onKeyDown(int keycode, KeyEvent event) {
		boolean isKeyCodeBackProcess = false;
		if (keycode == 4) {
			if (isFirstVisit) // 如果是第一次访问
			{
				Intent intent = new Intent(getContext(), MainActivity.class);
				this.startActivity(intent);
			} else {
				finish();
			}
		} else
			isKeyCodeBackProcess = super.onKeyDown(keycode, event);

		return isKeyCodeBackProcess;
	}

	/**
	 * Codes 34, 33 and the two animation codes return at once. Every other code passes through two
	 * chains in turn. The first chain (88, bind, reply, zan, comments, focus, guide tip) leaves
	 * the result false. The second chain (17, 48, 18, 65, 784, guide step) sets it true for 17,
	 * 48, 18, 65 and 784.
	 */
	public boolean onMessageReceived(Message message) {
		boolean message_result = false;

		// Content becomes visible and the loading panel is removed from layout.
		if (message.what == 34) {
			this.contentPanel.setVisibility(0);
			this.loadingPanel.setVisibility(8);
			message_result = true;
		} else if (message.what == 33) {
			// An open or opening panel keeps the content on screen.
			if ((!this.replyMode) && (!this.inputShown)) {
				this.contentPanel.setVisibility(4); //显示之前先隐藏
				this.loadingPanel.setVisibility(0);
			}
			message_result = true;
		} else if (message.what == MSG_HIDE_ANIM) {
			// Fades rootPanel out over 300 ms; HideAnimationListener is notified of the
			// animation's progress.
			Animation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
			localAlphaAnimation.setDuration(300L);
			localAlphaAnimation.setAnimationListener(new HideAnimationListener(this));
			this.rootPanel.startAnimation(localAlphaAnimation);
			message_result = true;
		} else if (message.what == MSG_SHOW_ANIM) {
			Animation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
			localAlphaAnimation.setDuration(300L);
			localAlphaAnimation.setAnimationListener(new ShowAnimationListener(this));
			this.rootPanel.startAnimation(localAlphaAnimation);
			message_result = true;
		} else {
			if (message.what == 88) {
				int i = message.arg1;
				// arg1 carries the colour int directly.
				this.rootPanel.setBackgroundColor(i);
			} else if (message.what == MSG_BIND_TOPIC) {
				renderTopic(this.currentTopic);
			} else if (message.what == MSG_REPLY_TO) {
				replyFloor = message.arg1;
				if (replyFloor != -1) {
					replyHintPanel.setVisibility(0);
					// For example, arg1 12 shows "回复#12:". obj, when present, is drawn with inline
					// icons sized at half the bubble height.
					replyHintText.setText("回复#" + replyFloor + ":");
					String str = (String) message.obj;
					if (str != null)
						AppState.getInstance().setTextWithIcons(replyHintAvatar, str,
								(int) (AppState.getInstance().getBubbleHeight() * 0.5F),
								(int) (AppState.getInstance().getBubbleHeight() * 0.5F));
				} else {
					replyHintPanel.setVisibility(8);
				}
				// The input is cleared and focused each time, so every reply starts empty.
				showKeyboard();
				replyInput.setText("");
				replyInput.requestFocus();
			} else if (message.what == MSG_ZAN_UPDATE) {
				// do nothing
			} else if (message.what == MSG_REFRESH_COMMENTS) {
				// ================= 点评更新 ==============================
				TopicFloorListView floorList = (TopicFloorListView) this.topicPager
						.getChildAt((this.topicPager.getCurrentItem() % this.pageCount));
				floorList.updateFooter();
				Logger.logFormat("请求更新评论");
			} else if (message.what == MSG_FOCUS_FLOOR) {
				// Runs only after a TopicEvaluatePage has arrived; the page is cleared only when
				// its focus floor is not -1.
				if (evaluatePage != null) {
					// ================= 点评更新 ==============================
					TopicFloorListView floorList = (TopicFloorListView) this.topicPager
							.getChildAt((this.topicPager.getCurrentItem() % this.pageCount));
					floorList.refresh();
					if (evaluatePage.getFocusFloor() != -1) {
						int position = floorList.findFloorPosition(evaluatePage.getFocusFloor());
						if (position != -1) {
							// Scrolls to the top of the list with a 60 dp offset (120 px at
							// density 2); 600 ms later FirstPlayGuideTask receives the found
							// position.
							floorList.setSelectionFromTop(0, (int) (60.0F * AppState.getInstance().screenDensity));

							Logger.errorFormat("评论页面跳转到 floor=%d pos=%d", evaluatePage.getFocusFloor(),
									position);
							new Timer().schedule(new FirstPlayGuideTask(this, position), 600L);
						}
						evaluatePage = null;
					}
				}
			} else if ((message.what == MSG_GUIDE_TIP) && (!isFirstVisit)) {
				View localView = getLayoutInflater().inflate(R.layout.function_tip, null);
				RelativeLayout localRelativeLayout = (RelativeLayout) findViewById(R.id.keyboard_layout);
				TextView localTextView = (TextView) localView.findViewById(R.id.text);
				View localAnchorView = null;
				TopicFloorListView floorList = (TopicFloorListView) this.topicPager
						.getChildAt((this.topicPager.getCurrentItem() % this.pageCount));
				int tipOffset = 0;
				// arg1 1 to 3 anchor the tip on the toolbar icons with a horizontal offset; 4 to 6
				// search the visible floor rows.
				if (message.arg1 == 1) {
					localAnchorView = this.zanIcon;
					localTextView.setText("点赞是一种态度，还可以让更多人看到这条碰密哦！");
					tipOffset = -20;
				} else if (message.arg1 == 2) {
					localAnchorView = this.commentIcon;
					tipOffset = -10;
					localTextView.setText("留下你的看法吧，让更多的人看到这条碰密！");
				} else if (message.arg1 == 3) {
					localTextView.setText("和志同道合的Ta聊天，交个友吧！");
					localAnchorView = this.chatIcon;
					tipOffset = 0;
				} else if (message.arg1 == 4) {
					localTextView.setText("点击这里可以给精彩的评论一次点100个赞哦~");
					// The anchor is the first visible row that contains a container view.
					for (int childIndex = 0; childIndex < floorList.getChildCount(); childIndex++) {
						localAnchorView = floorList.getChildAt(childIndex).findViewById(
								R.id.container);
						if (localAnchorView == null)
							continue;
						tipOffset = 0;
						break;
					}
				} else if (message.arg1 == 5) {
					localTextView.setText("喜欢碰友的评论吗?点击评论回复他一个呗!");
					tipOffset = 0;
					int matchCount = 0;
					// Skips the first row that has a container view and anchors on the whole
					// second such row.
					for (int childIndex = 0; childIndex < floorList.getChildCount(); childIndex++) {
						if (floorList.getChildAt(childIndex)
								.findViewById(R.id.container) == null)
							continue;
						matchCount++;
						if (matchCount <= 1)
							continue;
						localAnchorView = floorList.getChildAt(childIndex);
						tipOffset = 0;
						break;
					}
				} else if (message.arg1 == 6) {
					localTextView.setText("想和评论的碰友聊天吗?点击即聊天!");
					tipOffset = 0;
					int matchCount = 0;
					localAnchorView = null;
					// Looks for the chat button in the second row that has one.
					for (int childIndex = 0; childIndex < floorList.getChildCount(); childIndex++) {
						localAnchorView = floorList.getChildAt(childIndex).findViewById(R.id.chat_button);
						if (localAnchorView == null)
							continue;
						matchCount++;
						if (matchCount <= 1)
							continue;
						localAnchorView = floorList.getChildAt(childIndex).findViewById(R.id.chat_button);
						tipOffset = 0;
						break;
					}
				}

				// Without an anchor nothing is shown. The overlay fills keyboard_layout and fades
				// in over 300 ms, and the wrap-sized tip view fades in after a 500 ms delay, so it
				// appears after the overlay.
				if (localAnchorView != null) {
					GuideOverlay localGuideOverlay = new GuideOverlay(getContext(),
							localRelativeLayout, localAnchorView, localView, tipOffset, 0);
					RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
							-2, -2);
					localRelativeLayout.addView(localGuideOverlay, new ViewGroup.LayoutParams(-1, -1));
					localRelativeLayout.addView(localView, localLayoutParams2);
					Animation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
					localAlphaAnimation.setDuration(300L);
					localGuideOverlay.startAnimation(localAlphaAnimation);
					localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
					localAlphaAnimation.setDuration(300L);
					localAlphaAnimation.setStartOffset(500L);
					localView.startAnimation(localAlphaAnimation);
				}
			}

			// Toggles the panel. Closing starts the slide at expandedHeight with ProgressDownTask,
			// and opening starts it at 0 with ProgressUpTask; both repeat every refreshIntervalMs.
			// replyMode flips when the slide starts, not when it ends.
			if (message.what == 17) {
				if (!this.slideInProgress) {
					if (this.replyMode) {
						this.slideOffset = this.expandedHeight;
						this.slideInProgress = true;
						this.replyMode = false;
						new Timer().schedule(new ProgressDownTask(this), 0L,
								refreshIntervalMs);
					} else {
						this.slideOffset = 0;
						this.slideInProgress = true;
						this.replyMode = true;
						new Timer().schedule(new ProgressUpTask(this), 0L, refreshIntervalMs);
					}
				}
				message_result = true;
			} else if (message.what == 48) {
				if (message.arg1 == 1)
					this.sendButton.setText("评 论");
				else if (message.arg1 == 2)
					this.sendButton.setText("回 复");
				else
					this.sendButton.setText("发 送");
				message_result = true;
			} else if (message.what == 18) {
				// The panel height becomes collapsedHeight + slideOffset; changes to slideOffset
				// reach the screen only through this message.
				this.inputLayoutParams.height = (this.collapsedHeight + this.slideOffset);
				this.inputPanel.setLayoutParams(this.inputLayoutParams);
				message_result = true;
			} else if (message.what == 65) {
				// Inserts the text of obj at the cursor instead of appending it; obj must not be
				// null.
				String str = message.obj.toString();
				this.replyInput.getEditableText().insert(this.replyInput.getSelectionStart(), str);
				message_result = true;
			} else if (message.what == 784) {
				TopicFloorListView topicDetailFeedFrame = (TopicFloorListView) this.topicPager
						.getChildAt((this.topicPager.getCurrentItem() % this.pageCount));
				topicDetailFeedFrame.refresh();
				message_result = true;
			} else if (message.what == MSG_GUIDE_STEP && isFirstVisit) {
				if (message.arg1 == 1) {
					if (!commentTipShown && !zanTipShown) {
						commentTipShown = true;
						View localView = getLayoutInflater().inflate(R.layout.function_tip, null);
						RelativeLayout localRelativeLayout = (RelativeLayout) findViewById(R.id.keyboard_layout);
						TextView localTextView = (TextView) localView.findViewById(R.id.text);
						localTextView.setText("留下你的看法吧，让更多的人看到这条碰密！");
						GuideOverlay localGuideOverlay = new GuideOverlay(getContext(),
								localRelativeLayout, this.commentIcon, localView);
						RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
								-2, -2);
						localRelativeLayout.addView(localGuideOverlay, new ViewGroup.LayoutParams(-1, -1));
						localRelativeLayout.addView(localView, localLayoutParams2);
						Animation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
						localAlphaAnimation.setDuration(300L);
						localGuideOverlay.startAnimation(localAlphaAnimation);
						localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
						localAlphaAnimation.setDuration(300L);
						localAlphaAnimation.setStartOffset(500L);
						localView.startAnimation(localAlphaAnimation);
						cancelGuideTimer();
					}
				} else if (message.arg1 == 2) {
					if (guideStarted && !shareTipShown) {
						shareTipShown = true;
						View localView = getLayoutInflater().inflate(R.layout.function_tip, null);
						RelativeLayout localRelativeLayout = (RelativeLayout) findViewById(R.id.keyboard_layout);
						TextView localTextView = (TextView) localView.findViewById(R.id.text);
						localTextView.setText("进入碰密，查看更多感兴趣的内容吧!");
						GuideOverlay localGuideOverlay = new GuideOverlay(getContext(),
								localRelativeLayout, this.shareButton, localView);
						RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
								-2, -2);
						localRelativeLayout.addView(localGuideOverlay, new ViewGroup.LayoutParams(-1, -1));
						localRelativeLayout.addView(localView, localLayoutParams2);
						Animation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
						localAlphaAnimation.setDuration(300L);
						localGuideOverlay.startAnimation(localAlphaAnimation);
						localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
						localAlphaAnimation.setDuration(300L);
						localAlphaAnimation.setStartOffset(500L);
						localView.startAnimation(localAlphaAnimation);
					}
				}
			}
		}
		return message_result;
	}

	/**
	 * The settings item is consumed with true and no action; other items go to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean bl = true;
		int i = menuItem.getItemId();
		if (i == R.id.menu_settings) {
			return bl;

		}
		bl = super.onOptionsItemSelected(menuItem);
		return bl;
	}

	/**
	 * Matches packets by exact class, so subclasses are not handled, and only packets for
	 * currentTopic act. The result is true for any TopicValueUpdate and for a comment page of the
	 * current topic, and false otherwise.
	 */
	public boolean onPackageReceived(XValue xValue) {
		boolean result=false;
		if (TopicValueUpdate.class.equals(xValue.getClass())) {
			TopicValueUpdate topicValueUpdate = (TopicValueUpdate) xValue;
			if (this.currentTopic != null && this.currentTopic.id == topicValueUpdate.getTopicId()) {
				// Reads the refreshed topic again from the cache; a miss is logged and the packet
				// still counts as handled.
				TopicItem topicItem = TopicCache.getInstance().getOrLoadTopic(
						this.currentTopic.id);
				if (topicItem == null) {
					Logger.logFormat("错误,update 但找不到对应的帖子");

					return true;
				}

				LocatedTopicItem located = new LocatedTopicItem(topicItem);

				// 更新赞和评论的数量
				if (!located.equals(this.currentTopic)) {
					// The visible floor list gets the new data, and the header is drawn again from
					// currentTopic.
					TopicFloorListView floorList = (TopicFloorListView) this.topicPager
							.getChildAt(this.topicPager.getCurrentItem() % pageCount);
					floorList.setEvalData(located);
					renderTopic(this.currentTopic);
				}
			}
			result= true;
		} else if (TopicEvaluatePage.class.equals(xValue.getClass())) {
			this.evaluatePage = ((TopicEvaluatePage) xValue);
			if (focusTopicIntent == -1) focusTopicIntent = evaluatePage.getTopicIntent();
			if (evaluatePage.getTopicId() == currentTopic.id) {
				// A comment page for the visible topic is handled half a second later by
				// DelayedEventTask.
				new Timer().schedule(new DelayedEventTask(this), 500L);
				return true;
			}
		}

		if (TopicEvalZanResult.class.equals(xValue.getClass())) {
			TopicEvalZanResult zanResult = (TopicEvalZanResult) xValue;
			if (zanResult.getTopicId() == currentTopic.id) {
				// Result 1 sends the pay code of extra-list entry 1 to the channel handler. Result
				// 0 shows a toast and, when ChannelManager.isMmChannel() holds, refreshes the list
				// and selects row 2. Other ids do nothing.
				switch (zanResult.getResultId()) {
				case 1:
					PayItem zanPayItem = (PayItem) ChannelManager.getExtraList().get(1);
					ChannelManager.getChannelHandler().dispatch(zanPayItem.payCode, this);
					break;

				case 0:
					showToast("点赞成功，看看精彩的热门评论吧！");
					TopicFloorListView topicDetailFeedFrame = (TopicFloorListView) this.topicPager
							.getChildAt((this.topicPager.getCurrentItem() % this.pageCount));
					if (ChannelManager.isMmChannel()) {				
						topicDetailFeedFrame.refresh();
						topicDetailFeedFrame.setSelection(2);
						Logger.errorFormat("点赞完毕评论页面跳转到 floor=%d pos=%d", evaluatePage != null ? evaluatePage.getFocusFloor() : -1, 2);
					}
					break;
				}
			}
		}

		if (TopicEvaluateZanForbit.class.equals(xValue.getClass())) {
			TopicEvaluateZanForbit forbit = (TopicEvaluateZanForbit) xValue;
			if (forbit.getTopicId() == currentTopic.id) {
				// Forwards the floor number to the current activity as MSG_ZAN_UPDATE.
				Message localMessage = new Message();
				localMessage.what = MSG_ZAN_UPDATE;
				localMessage.arg1 = forbit.getFloor();
				getEimApplication().sendMsgToCurrentActivity(localMessage);
			}
		}

		// A reply with no item is ignored, as is any reply once the single topic has been set up
		// or when an id list was given.
		if (TopicSyncData.class.equals(xValue.getClass())) {
			TopicSyncData localTopicSyncData = (TopicSyncData) xValue;
			if (localTopicSyncData.item != null && currentTopic == null
					&& (topicIds == null || topicIds.length == 0)) {
				// With pendingTopic set, loadTopics skips the cache and builds the page.
				// currentTopic is then non-null, so later replies are ignored.
				pendingTopic = localTopicSyncData.item;
				loadTopics();
			}
		}
		return result;
	}

	protected void onResume() {
		super.onResume();
	}
}
