/*
 * Runs a one-to-one chat screen tied either to a topic (by topic id and two attendees) or to an
 * existing channel, chosen from the launch extras. onCreate builds the views, loads the
 * conversation from TopicCache, checks the blacklist and fills the list through showChatHistory,
 * which also creates the list adapter. Later network values arrive through onPackageReceived,
 * which rebuilds the list from the cache, fills "加载中..." placeholders with eval text, or sends a
 * voice chat once its upload succeeds. Handler codes animate the face panel through timer tasks,
 * run the recording countdown and insert or send emoji text. Voice playback shares one MediaPlayer
 * guarded by isPlaying, and the proximity sensor switches between speaker and earpiece.
 */
package com.lanlalin.linefans.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.adapter.ChatActionListener;
import com.lanlalin.linefans.adapter.EmojiAdapter;
import com.lanlalin.linefans.adapter.IconPackAdapter;
import com.lanlalin.linefans.adapter.MessageListAdapter;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.config.ResDefineManager;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.BlackListResult;
import com.lanlalin.linefans.network.vo.IconPackage;
import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.network.vo.PengChat;
import com.lanlalin.linefans.network.vo.PengChatForbitByBlackList;
import com.lanlalin.linefans.network.vo.PengChatList;
import com.lanlalin.linefans.network.vo.SyncOneTopicEval;
import com.lanlalin.linefans.network.vo.TopicEvalSyncData;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.VoiceMessage;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.base.EimApplication;
import com.lanlalin.linefans.ui.model.ChatMessage;
import com.lanlalin.linefans.widget.KeyboardLayout;
import com.lanlalin.linefans.widget.MessageListView;
import com.lanlalin.linefans.widget.VoiceLevelView;
import com.lanlalin.imageloader.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class MessageActivity extends ActivitySupport implements SensorEventListener, ChatActionListener {

	/**
	 * The voice length sent after an upload is 60 minus this value, so 45 gives 15.
	 */
	int recordSeconds;

	/**
	 * Opened for each playback to feed the player's file descriptor and closed by stopPlayback.
	 */
	FileInputStream voiceStream;

	/**
	 * Face panel layout params, first assigned in collapseFacePanel; the msg_updateView branch
	 * writes heights into this object, so collapseFacePanel must run before any such message.
	 */
	public ViewGroup.LayoutParams params = null;

	/**
	 * Set from isSenderBlacklisted in onCreate and set true after a successful blacklist result;
	 * when true, showChatHistory appends a tip row at the end.
	 */
	public Boolean blacklisted = false;
	/**
	 * 表情面板动画的时间间隔（毫秒）
	 */
	private static int animationInterval = 1;

	/**
	 * 表情面板的动画
	 */
	private static final int msg_animationAmount = 1;

	/**
	 * 更新UI面板
	 */
	private static final int msg_updateView = 2;

	/**
	 * Handler code that only calls notifyDataSetChanged on the adapter.
	 */
	private static final int msg_updateList = 3;

	AudioManager audioManager = null;

	SensorManager sensorManager = null;

	Sensor proximitySensor = null;

	public MessageListAdapter chatAdapter;

	public MessageListView chatListView;

	List<ChatMessage> chatMessages;

	EditText inputEdit;

	ImageButton sendImageButton;

	ImageButton voiceImageButton;

	ImageButton emojiImageButton;

	Button backButton;

	TabHost tabHost;

	TextView titleText;

	boolean inputLocked = false;

	Handler handler = new MessageHandler(this);

	InputMethodManager inputMethodManager;

	/**
	 * When true, startPlayback returns at once and nothing is played.
	 */
	boolean muted = false;

	/**
	 * Flipped when an animation starts, not when it ends, so it holds the state the panel is
	 * moving toward.
	 */
	boolean facePanelVisible = false;

	/**
	 * Set true when an animation timer starts; toggle requests that arrive while it is true are
	 * dropped.
	 */
	boolean panelAnimating = false;

	GridView faceGrid;

	RelativeLayout facePanel;

	/**
	 * Displayed height is panelBaseHeight + panelHeightOffset; collapseFacePanel sets this to 0,
	 * so the offset alone gives the height.
	 */
	int panelBaseHeight = 0;// 默认的表情面板高度

	int gridColumnDp = 25;

	int panelHeightOffset = 0;// 表情面板的高度变化

	/**
	 * Height the layout had before collapseFacePanel zeroed it; used as the starting offset when
	 * the panel closes.
	 */
	int savedPanelHeight = 0;

	ImageView backgroundImage;

	Button voiceButton;

	ImageView emojiButton;

	List<IconPackAdapter> tabPages;

	EmojiAdapter faceAdapter;

	/**
	 * Saves the layout height, sets the height to 0 and keeps the params object for later height
	 * updates.
	 */
	public void collapseFacePanel() {
		params = facePanel.getLayoutParams();
		panelBaseHeight = 0;
		savedPanelHeight = params.height;
		params.height = 0;
		facePanel.setLayoutParams(params);
	}

	ImageView hintImage;

	/**
	 * A TYPE_NULL field that takes focus so the real input loses it and no keyboard appears.
	 */
	EditText fakeInput;

	boolean isPlaying = false;

	/**
	 * Floor of the last divider added; appendChatMessages resets it to -1 before each rebuild,
	 * while showChatHistory reads whatever value it holds.
	 */
	int lastEvalFloor = -1;

	/**
	 * Recreated for each playback and released in stopPlayback.
	 */
	MediaPlayer mediaPlayer;

	KeyboardLayout keyboardLayout;

	VoiceLevelView recordingIndicator;

	float proximityValue;

	TopicItem topicItem;

	public void onFaceTabsReady() {
		return;
	}

	/**
	 * Builds a new message list from chat, replacing the previous list and adapter; a null chat
	 * gives an empty list, plus the blacklist tip when blacklisted is true.
	 */
	public void showChatHistory(PengChanelChat chat) {
		chatMessages = new ArrayList<ChatMessage>();
		if (chat != null)
			for (PengChat pengChat : (List<PengChat>) chat.chats) {
				/* 确认语音消息是否已经下载 */
				if (pengChat.getContent().contains(ChatMessage.VOICE_PREFIX)) {
					String filename = pengChat.getContent().replace(ChatMessage.VOICE_PREFIX, "");
					// A name that resolves outside the voice directory, such as one containing
					// "../", makes the message be dropped from the list.
					if (!isInsideDir(AppState.getInstance().voiceMessageDir, filename)) {
						continue;
					}
					String voiceMessageFilePath = AppState.getInstance().voiceMessageDir + filename;
					File voiceFile = new File(voiceMessageFilePath);
					if (!voiceFile.exists()) {
						/* 如果没有，就下载 */
						String url = ResDefineManager.getResDefine().webVoiceOuterUrlRoot + File.separator + filename;
						String target = AppState.getInstance().voiceMessageDir + filename;
						// A missing voice file is downloaded and its message left out of this
						// list; the callback receives the message, the chat and the count of rows
						// built so far.
						EimApplication.getHttpUtilsInstance().a(url, target, true, true,
								new ChatMessageSendCallback(MessageActivity.this, pengChat, chat, chatMessages.size()));
						continue;
					}
				}
				// Portrait pair is [portrait index, colour index]; any sender that is not
				// attendee_0 gets attendee_1's pair.
				int[] blobById = new int[2];

				if (pengChat.sender.equals(chat.attendee_0)) {
					blobById = new int[] { chat.attendee_0_portraitIdx, chat.attendee_0_portraitColorIdx };
				} else {
					blobById = new int[] { chat.attendee_1_portraitIdx, chat.attendee_1_portraitColorIdx };
				}

				// 6/5：发出/收到的语音，2/1：发出/收到的文字
				int direction = pengChat.getContent().contains(ChatMessage.VOICE_PREFIX) ? (pengChat.sender.equals(myUserId) ? 6 : 5) : (pengChat.sender.equals(myUserId) ? 2 : 1);

				/* 如果蓬状态不同，需要同步；只在收到的消息前显示分割线 */
				if (pengChat.relativeEvalFloor != lastEvalFloor && pengChat.relativeEvalFloor != -1 && direction == 1) {
					String tip = "加载中...";
					// The iconCaches key is "topicId,floor", for example "12,3". When it is
					// missing, a sync is sent and the "加载中..." placeholder is shown.
					// onPackageReceived later finds the placeholder by that exact text and its
					// evalFloor.
					if (AppState.getInstance().iconCaches.containsKey(chat.topicId + "," + pengChat.relativeEvalFloor)) {
						tip = (String) AppState.getInstance().iconCaches.get(chat.topicId + "," + pengChat.relativeEvalFloor);
					} else {
						SyncOneTopicEval soe = new SyncOneTopicEval();
						soe.topicId = chat.topicId;
						soe.floor = pengChat.relativeEvalFloor;

						QueryHelper.sendVO(soe);
					}
					// Id -1 and direction 0 set divider rows apart from the chat rows, which use
					// directions 1, 2, 5 and 6.
					ChatMessage divaider = new ChatMessage(-1L, -1L, tip, 0, -1, pengChat.relativeEvalFloor, blobById, 0);
					chatMessages.add(divaider);
					lastEvalFloor = pengChat.relativeEvalFloor;
				}
				/* 加入Chat */
				ChatMessage message = new ChatMessage(pengChat.id, pengChat.time, pengChat.getContent(), direction,
						pengChat.senderVipLevel, pengChat.relativeEvalFloor, pengChat.bubbleId, blobById,
						pengChat.voiceleng);
				chatMessages.add(message);

			}

		if (blacklisted) {
			String tip = "您已将ta拉黑了。";
			// The tip row is added after every chat row and has no portrait pair.
			ChatMessage divaider = new ChatMessage(-1L, -1L, tip, 0, -1, -1, null, 0);
			chatMessages.add(divaider);
		}

		// A fresh adapter is created on each call, so the action listener and touch callback are
		// attached again before the list scrolls to its last row.
		chatAdapter = new MessageListAdapter(this, chatMessages, chatListView);
		chatAdapter.setActionListener(this);
		chatListView.setToucheventfunction(new ResetRecordCallback(this));
		chatListView.setAdapter(chatAdapter);
		chatListView.setSelection(chatAdapter.getCount() - 1);
	}

	/**
	 * 显示表情面板
	 */
	final void showFacePanel() {
		// Show and hide post the same toggle code; the visibility check keeps a call from moving
		// the panel the wrong way.
		if (!facePanelVisible) {
			getHandlerSupport().sendEmptyMessage(msg_animationAmount);
		}
	}

	final void hideFacePanel() {
		if (facePanelVisible) {
			getHandlerSupport().sendEmptyMessage(msg_animationAmount);
		}
	}

	/**
	 * 显示文本输入键盘
	 */
	final void showInputKeyboard() {
		inputEdit.requestFocus();
		// Focus is requested first because the input method shows the keyboard for the focused
		// view.
		inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 隐藏文本输入键盘
	 */
	final void hideInputKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// Moving focus to fakeInput keeps inputEdit from holding focus after the keyboard closes.
		fakeInput.requestFocus();
	}

	/**
	 * Compares canonical paths; the separator is appended so a sibling such as "/v2" cannot pass
	 * as inside "/v". Example: base "/d/v/", name "../x" resolves to "/d/x" and fails. Any
	 * IOException gives false.
	 */
	private static boolean isInsideDir(String baseDir, String fileName) {
		try {
			String basePath = new File(baseDir).getCanonicalFile().getPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			String targetPath = new File(baseDir + fileName).getCanonicalFile().getPath();
			return targetPath.startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * True only for voice content whose file is absent; no path check here, so callers check the
	 * name before building a download target.
	 */
	private boolean isVoiceMissing(String content) {

		/* 确认语音消息是否已经下载 */
		if (content.contains(ChatMessage.VOICE_PREFIX)) {
			String filename = content.replace(ChatMessage.VOICE_PREFIX, "");
			String voiceMessageFilePath = AppState.getInstance().voiceMessageDir + filename;
			File voiceFile = new File(voiceMessageFilePath);
			if (!voiceFile.exists()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Super runs first; on a back key event, whether down or up, the keyboard is hidden and
		// focus goes to fakeInput.
		boolean ret = super.dispatchKeyEvent(event);
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			fakeInput.requestFocus();
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		}
		return ret;
	}

	/**
	 * Creates the emoji adapter and one IconPackAdapter per enabled face index, in the set's
	 * iteration order.
	 */
	public void initIconPackTabs() {
		faceAdapter = new EmojiAdapter(this);
		tabPages = new LinkedList<IconPackAdapter>();
		Iterator<Integer> etr = AppState.getInstance().getEnabledFaceIndexes().iterator();
		tabHost.getTabWidget();
		while (etr.hasNext()) {
			Integer idx = etr.next();
			IconPackAdapter iconPackAdapter = new IconPackAdapter(this, idx);
			tabPages.add(iconPackAdapter);

		}

	}

	boolean isRecording = false;

	/**
	 * Name of the recording in recorderDir, copied into the voice directory when its upload
	 * succeeds.
	 */
	String voiceFileName = "";

	boolean wasFacePanelOpen = false;

	/**
	 * With switched false this toggles: it starts the file when idle and stops when something
	 * plays. With switched true it stops any playback and starts the new file. Any exception
	 * during setup is swallowed.
	 */
	private void startPlayback(final int id, String switchFileName, final boolean switched) {

		if (muted) {
			return;
		}

		if (!isInsideDir(AppState.getInstance().voiceMessageDir, switchFileName)) {
			return;
		}

		String voiceMessageFilePath = AppState.getInstance().voiceMessageDir + switchFileName;

		if (!switched) {
			if (!isPlaying) {
				try {

					mediaPlayer = new MediaPlayer();
					File file = new File(voiceMessageFilePath);
					voiceStream = new FileInputStream(file);
					mediaPlayer.setDataSource(voiceStream.getFD());

					chatAdapter.showRecentFirst();

					mediaPlayer.prepare();
					mediaPlayer.start();
					// isPlaying is set only after start succeeds, so a failure earlier leaves
					// stopPlayback with nothing to do.
					isPlaying = true;
					// The two branches install different completion listeners.
					mediaPlayer.setOnCompletionListener(new PlaybackCompleteListener(this));

				} catch (Exception e) {

				}
			} else {
				stopPlayback();
			}
		} else {

			stopPlayback();
			try {

				mediaPlayer = new MediaPlayer();
				File file = new File(voiceMessageFilePath);
				voiceStream = new FileInputStream(file);
				mediaPlayer.setDataSource(voiceStream.getFD());

				chatAdapter.showRecentFirst();

				mediaPlayer.prepare();
				mediaPlayer.start();
				isPlaying = true;
				mediaPlayer.setOnCompletionListener(new RecordPlaybackCompleteListener(this));

			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onAction(int id, String fileName, boolean switched) {
		startPlayback(id, fileName, switched);

	}

	/**
	 * 对方是否在黑名单中
	 */
	private boolean isSenderBlacklisted() {

		// Picks the attendee who is not the user, first from the launch extras, then overridden by
		// the loaded channel's attendees when a channel exists.
		String current = attendee0;
		if (this.attendee0 != null) {
			if (this.attendee0.equals(myUserId))
				current = attendee1;
		}
		if (this.chanel != null) {
			current = chanel.attendee_0;
			if (chanel.attendee_0.equals(myUserId)) {
				current = chanel.attendee_1;
			}
		}
		if (AppState.getInstance().blackList != null) {
			boolean flag = false;
			// Linear scan of the blacklist; no list means not blacklisted.
			for (int i = 0; i < AppState.getInstance().blackList.blackList_split_to_list.size(); i++) {
				if (AppState.getInstance().blackList.blackList_split_to_list.get(i).equals(current)) {
					flag = true;
				}
			}
			return flag;
		}

		return false;
	}

	/**
	 * Does nothing unless playing; the flag is cleared first, and the player is released so the
	 * next playback must create a new one.
	 */
	final void stopPlayback() {

		if (isPlaying) {
			isPlaying = false;
			chatAdapter.hideRecentViews();
			mediaPlayer.stop();
			mediaPlayer.release();
			try {
				if (voiceStream != null)
					voiceStream.close();
			} catch (IOException e) {

			}
		}
	}

	/**
	 * Only the cid of the incoming chat is used; the full chat is read from TopicCache. In topic
	 * mode it first tries to find a channel and, once found, switches to channel mode by setting
	 * topicId to -1.
	 */
	public void appendChatMessages(PengChanelChat chat) {
		PengChanelChat cachedChat = TopicCache.getInstance().getOrLoadChat(chat.cid);
		if (chanelId == -1) {
			PengChanelChat newChat = TopicCache.getInstance().queryChat(topicId, attendee0, attendee1);
			if (newChat != null) {
				chanelId = newChat.cid;
				topicId = -1;
			}
		}
		boolean equals = false;
		// Topic mode matches on same topic with the user as an attendee; channel mode matches on
		// channel id. Chats for other conversations are ignored.
		if (topicId > 0) {
			if (cachedChat.topicId == topicId) {
				if (cachedChat.attendee_1.equals(myUserId) || cachedChat.attendee_0.equals(myUserId)) {
					equals = true;
				}
			}
		} else {
			if (cachedChat.cid == chanelId) {
				equals = true;
			}
		}

		if (equals) {

			/* 把message的状态刷新 */
			List<ChatMessage> messages = new ArrayList<ChatMessage>();
			lastEvalFloor = -1;
			for (PengChat pengChat : (List<PengChat>) cachedChat.chats) {
				boolean hasName = myUserId.equals(cachedChat.attendee_0);

				/* 确认语音消息是否已经下载 */
				if (isVoiceMissing(pengChat.getContent()) && !pengChat.sender.equals(myUserId)) {
					String filename = pengChat.getContent().replace(ChatMessage.VOICE_PREFIX, "");
					if (!isInsideDir(AppState.getInstance().voiceMessageDir, filename)) {
						continue;
					}
					/* 如果没有，就下载 */
					String url = ResDefineManager.getResDefine().webVoiceOuterUrlRoot + File.separator + filename;
					String target = AppState.getInstance().voiceMessageDir + filename;
					EimApplication.getHttpUtilsInstance().a(url, target, true, true,
							new ChatMessageSendCallback(MessageActivity.this, pengChat, cachedChat, messages.size()));
					continue;
				}
				// 6/5：发出/收到的语音，2/1：发出/收到的文字
				int direction = 1;
				if (pengChat.getContent().contains(ChatMessage.VOICE_PREFIX)) {
					if (pengChat.sender.equals(myUserId)) {
						direction = 6;
					} else {
						direction = 5;
					}
				} else {
					direction = pengChat.sender.equals(myUserId) ? 2 : 1;
				}
				int[] blobById = new int[2];

				if (pengChat.sender.equals(cachedChat.attendee_0)) {
					blobById = new int[] { cachedChat.attendee_0_portraitIdx, cachedChat.attendee_0_portraitColorIdx };
				} else {
					blobById = new int[] { cachedChat.attendee_1_portraitIdx, cachedChat.attendee_1_portraitColorIdx };
				}

				/* 如果蓬状态不同，需要同步 */
				if (pengChat.relativeEvalFloor != lastEvalFloor && pengChat.relativeEvalFloor != -1) {
					SyncOneTopicEval soe = new SyncOneTopicEval();
					if (this.chanel != null) {
						soe.topicId = chanel.topicId;
					} else {
						soe.topicId = topicId;
					}
					soe.floor = pengChat.relativeEvalFloor;
					QueryHelper.sendVO(soe);
					if (direction == 1) {
						/* 如果来的消息才显示分割线 */
						ChatMessage divaider = new ChatMessage(-1L, -1L, "加载中...", 0, -1,
								pengChat.relativeEvalFloor, blobById, 0);
						messages.add(divaider);
						lastEvalFloor = pengChat.relativeEvalFloor;
					}

				}
				/* 加入Chat */
				ChatMessage message = new ChatMessage(pengChat.id, pengChat.time, pengChat.getContent(), direction,
						pengChat.senderVipLevel, pengChat.relativeEvalFloor, pengChat.bubbleId, blobById,
						pengChat.voiceleng);
				messages.add(message);

			}

			// Marking as read and notifying MainActivity with code 4 happen only while this
			// activity is the current one.
			if (this.getEimApplication().getCurrentActivity() == this) {
				TopicCache.getInstance().markChatRead(chat.cid);
				getEimApplication().sendEmptyMsgToActivity(MainActivity.class, 4);
			}

			// Reuses the adapter made by showChatHistory, so onCreate must have run first.
			chatAdapter.setMessages(messages);
			chatListView.setSelection(chatAdapter.getCount() - 1);
			chatListView.setDivider(null);
		}

	}

	/**
	 * Read from the "floor" extra, default -1, and sent with every chat.
	 */
	int floor = -1;

	String attendee0 = null;

	String attendee1 = null;

	String myUserId = null;

	/**
	 * Exactly one of chanelId and topicId is positive and chooses channel or topic mode; the other
	 * stays -1.
	 */
	long chanelId = -1L;

	long topicId = -1L;

	PengChanelChat chanel = null;

	/**
	 * Ids are removed when handler code 5 arrives.
	 */
	public Set<Long> pendingMessageIds = new HashSet<Long>();

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Order matters: initIconPackTabs creates faceAdapter before the grid uses it,
	 * collapseFacePanel sets params before any height update, the channel is loaded before the
	 * blacklist check reads it, and showChatHistory creates the adapter used by later updates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		chatListView = (MessageListView) findViewById(R.id.listView);
		sendImageButton = (ImageButton) findViewById(R.id.sendButton);
		voiceImageButton = (ImageButton) findViewById(R.id.backToVoiceButton);
		emojiImageButton = (ImageButton) findViewById(R.id.emojiMoreButton);
		titleText = (TextView) findViewById(R.id.titleTextView);
		backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
		emojiButton = (ImageView) findViewById(R.id.inputModeImageBtn);
		voiceButton = (Button) findViewById(R.id.publishButton);
		inputEdit = (EditText) findViewById(R.id.inputEdit);
		voiceButton.setVisibility(View.INVISIBLE);
		hintImage = (ImageView) findViewById(R.id.hintImage);
		hintImage.setVisibility(View.INVISIBLE);
		backButton = (Button) findViewById(R.id.messageBackButton);
		fakeInput = (EditText) findViewById(R.id.fakeInput);
		fakeInput.requestFocus();
		// TYPE_NULL lets this field hold focus without opening a keyboard.
		fakeInput.setInputType(InputType.TYPE_NULL);

		tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup();

		tabHost.getTabWidget();

		faceGrid = (GridView) findViewById(R.id.facesGridView);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// About one column per 50 dp; example: 1080 px at density 3 gives 1080 / 150 = 7.2, so 7
		// columns.
		int gridColumnCount = (int) (dm.widthPixels / (dm.density * 50.0F));
		faceGrid.setNumColumns(gridColumnCount);
		initIconPackTabs();

		faceGrid.setAdapter(faceAdapter);
		faceGrid.setSelector(getResources().getDrawable(R.drawable.transparent));

		faceGrid.setOnItemClickListener(new DefaultFaceClickListener(this));
		List<IconPackage> packs = AppState.getInstance().getIconPageInfo().getPackages();

		View tabIndicator = getLayoutInflater().inflate(R.layout.tab_indicator, null);
		ImageView tabIndicatorImage = (ImageView) tabIndicator.findViewById(R.id.backgroundImage);
		tabIndicatorImage.setImageResource(R.drawable.iconpack_full);

		// The first tab is the default emoji set; enabled packs follow with tags "0", "1", ... and
		// every tab uses the same grid as content.
		tabHost.addTab(tabHost.newTabSpec("systemface").setIndicator(tabIndicator).setContent(R.id.facesGridView));

		int currentPos = 0;
		for (Integer idx : (Set<Integer>) AppState.getInstance().getEnabledFaceIndexes()) {
			// Each enabled index is used as a position in the package list.
			IconPackage pkg = packs.get(idx);

			View tabRecord = getLayoutInflater().inflate(R.layout.tab_indicator, null);
			ImageView indicatorImage = (ImageView) tabRecord.findViewById(R.id.backgroundImage);
			// Example: root "r", id 4, icon "a.png" give "r/iconpack/4/a.png".
			String imageUrl = String.format("%s/iconpack/%d/%s", XmppManager.getInstance().getApplication()
					.getWebImageUrlRoot(), pkg.getId(), pkg.getHighQualityIcon());

			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, indicatorImage, getEimApplication().getDisplayImageOptions());

			tabHost.addTab(tabHost.newTabSpec(String.valueOf(currentPos)).setIndicator(tabRecord)
					.setContent(R.id.facesGridView));

			currentPos++;
		}
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		// The first addTab already made tab 0 current before the listener was set, so moving to
		// tab 1 and back makes the listener run for tab 0.
		tabHost.setCurrentTab(1);
		tabHost.setCurrentTab(0);

		emojiButton.setOnClickListener(new InputModeToggleListener(this));

		voiceButton.setOnTouchListener(new VoiceTouchListener(this));

		facePanel = (RelativeLayout) findViewById(R.id.facesPannel);
		collapseFacePanel();
		onFaceTabsReady();

		Bundle extras = getIntent().getExtras();
		// Extras must be present; a positive chanelId wins over a positive topicId.
		long topic_id = extras.getLong("topicId");
		attendee0 = extras.getString("attendee_0");
		attendee1 = extras.getString("attendee_1");

		String userNick = extras.getString("targetNick");
		floor = extras.getInt("floor", -1);
		if (topic_id > 0) {
			topicId = topic_id;
			chanelId = -1;
		}
		long chanelId_long = extras.getLong("chanelId");
		if (chanelId_long > 0) {
			chanelId = chanelId_long;
			topicId = -1;
		}

		myUserId = AppState.getUserName();

		if (topicId > 0) {
			/* 如果chanelId为负，获取chat */
			chanel = TopicCache.getInstance().queryChat(topicId, attendee0, attendee1);
			topicItem = TopicCache.getInstance().getOrLoadTopic(topicId);
		} else {
			// Channel mode marks the channel read on open and takes the topic from the channel's
			// topicId.
			chanel = TopicCache.getInstance().getOrLoadChat(chanelId);
			TopicCache.getInstance().markChatRead(chanelId);
			PengChanelChat currentChan = TopicCache.getInstance().getOrLoadChat(chanelId);
			topicItem = TopicCache.getInstance().getOrLoadTopic(currentChan.topicId);
		}

		blacklisted = isSenderBlacklisted();

		showChatHistory(chanel);

		backButton.setOnClickListener(new SendMessageListener(this));
		String topicBg = null;
		// In channel mode the channel's own topicBg is used when the topic is not cached.
		if (topicId > 0) {
			TopicItem topicItem = TopicCache.getInstance().getOrLoadTopic(topicId);
			if (topicItem != null) {
				topicBg = topicItem.bg;
			}

		} else {
			PengChanelChat chat = TopicCache.getInstance().getOrLoadChat(chanelId);
			if (chat != null) {
				TopicItem topicItem = TopicCache.getInstance().getOrLoadTopic(chat.topicId);
				if (topicItem != null) {
					topicBg = topicItem.bg;
				} else {
					topicBg = chat.topicBg;
				}

			}
		}

		if (topicBg != null)
			ImageLoader.displayBlurred(topicBg, backgroundImage, context);

		voiceImageButton.setOnClickListener(new CloseActivityListener(this));
		emojiImageButton.setOnClickListener(new MoreMenuClickListener(this));

		if (topicId > 0) {
			TopicItem topicItem = TopicCache.getInstance().getOrLoadTopic(topicId);
			if (topicItem != null) {
				if (userNick == null || userNick.trim().length() == 0) {
					userNick = topicItem.publisherNick;
				}
				titleText.setText(userNick);
			}
		} else {
			// If the user published the channel, the title shows attendee 1's nick, otherwise the
			// publisher's.
			PengChanelChat chat = TopicCache.getInstance().getOrLoadChat(chanelId);
			if (chat != null) {
				titleText.setText(chat.publisher.equals(AppState.getInstance().getUserName()) ? chat.attendee_1_nick
						: chat.publisherNick);
			}
		}

		sendImageButton.setOnClickListener(new RecordButtonListener(this));

		keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboardLayout);
		keyboardLayout.setOnSizeChangedListener(new RecordStateListener(this));

		// The recording indicator is centred in the layout and stays hidden until recording
		// updates it.
		recordingIndicator = new VoiceLevelView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		recordingIndicator.setLayoutParams(lp);
		recordingIndicator.setVisibility(View.INVISIBLE);
		keyboardLayout.addView(recordingIndicator);

		mediaPlayer = new MediaPlayer();

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		// Registered here and unregistered in onDestroy.
		sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Tracks the current route so each sensor change switches audio only once.
	 */
	boolean speakerOn = true;

	@Override
	public boolean onMessageReceived(Message msg) {
		boolean handled = true;
		if (msg.what == msg_animationAmount) {
			if (!panelAnimating) {
				// Closing starts the offset at the saved height with CountdownTask2; opening
				// starts at 0 with CountupTask; both timers start with no delay.
				if (facePanelVisible) {
					panelHeightOffset = savedPanelHeight;
					panelAnimating = true;
					facePanelVisible = false;
					// 启动多次完成的动作，即动画
					new Timer().schedule(new CountdownTask2(this), 0L, animationInterval);
				} else {
					panelHeightOffset = 0;
					panelAnimating = true;
					facePanelVisible = true;
					new Timer().schedule(new CountupTask(this), 0L, animationInterval);
				}
			}
		} else if (msg.what == msg_updateView) {
			params.height = panelBaseHeight + panelHeightOffset;
			facePanel.setLayoutParams(params);
		} else if (msg.what == msg_updateList) {
			chatAdapter.notifyDataSetChanged();
		} else {
			if (msg.what == 51) {
				// At 0 an ACTION_UP is sent to the voice button so its touch listener ends
				// recording like a lifted finger; values from 1 to 9 show the digit, larger ones
				// change nothing.
				if (msg.arg1 == 0) {
					// 倒计时结束，模拟抬起录音按钮
					MotionEvent upEvent = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0.0F, 0.0F, 0);
					voiceButton.dispatchTouchEvent(upEvent);
				} else if (msg.arg1 <= 9) {
					recordingIndicator.updateMode(true, false);
					recordingIndicator.setText1("" + msg.arg1);
				}
			}
			if (msg.what == 65) {
				String faceText = msg.obj.toString();
				// Inserts at the cursor position of inputEdit.
				inputEdit.getEditableText().insert(inputEdit.getSelectionStart(), faceText);
			} else if (msg.what == 66) {
				/* 发送emoji文字 */
				String text = msg.obj.toString();
				if (topicId > 0) {
					// Topic mode addresses whichever attendee is not the user; channel mode sends
					// by channel id with no target.
					String target = myUserId.equals(attendee1) ? attendee0 : attendee1;
					QueryHelper.sendTopicChat(topicId, target, floor, text, AppState.getInstance()
							.getBubbleSelectIndex());
				} else {
					QueryHelper.sendTopicChat(chanelId, floor, text, AppState.getInstance().getBubbleSelectIndex());
				}
			} else {
				if (msg.what == 5) {
					long chatMessageId = (Long) msg.obj;
					pendingMessageIds.remove(chatMessageId);

					chatAdapter.notifyDataSetChanged();
				}
				handled = false;
			}
		}
		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPackageReceived(XValue value) {
		// Types are matched by exact class, so subclasses fall through; a blacklist rejection
		// shows a toast but still returns false.
		Class chanelClass = PengChanelChat.class;
		if (PengChatList.class.equals(value.getClass())) {
			PengChatList cl = (PengChatList) value;
			// Each channel passes through appendChatMessages, which ignores those for other
			// conversations.
			for (PengChanelChat chat : (List<PengChanelChat>) cl.chanels) {
				appendChatMessages(chat);
			}
			return true;
		}
		if (chanelClass.equals(value.getClass())) {

			/* 把message的状态刷新 */
			PengChanelChat chanel = (PengChanelChat) value;
			chanelClass = null;
			appendChatMessages(chanel);
			return true;
		}

		chanelClass = null;
		chanelClass = VoiceMessage.class;
		if (chanelClass.equals(value.getClass())) {
			VoiceMessage vm = (VoiceMessage) value;

			if (vm.code == 1) {
				/* 如果上传成功，构造聊天请求 发送之 */
				FileUtils.copyFile(AppState.getInstance().recorderDir + voiceFileName, AppState.getInstance()
						.voiceMessageDir + FileUtils.getFileName(vm.url));
				String content = ChatMessage.VOICE_PREFIX + FileUtils.getFileName(vm.url);

				if (topicId > 0) {
					String target = attendee1;
					if (myUserId.equals(attendee1)) {
						target = attendee0;
					}
					QueryHelper.sendTopicChat(topicId, target, floor, content,
							AppState.getInstance().getBubbleSelectIndex(), 60 - recordSeconds);
				} else {
					QueryHelper.sendTopicChat(chanelId, floor, content, AppState.getInstance().getBubbleSelectIndex(),
							60 - recordSeconds);
				}
			} else {
				if (vm.error != null) {
					showToast(vm.error);
				}
			}
			return true;
		}

		chanelClass = null;
		chanelClass = TopicEvalSyncData.class;
		if (chanelClass.equals(value.getClass())) {
			TopicEvalSyncData soe = (TopicEvalSyncData) value;
			if (AppState.getInstance().iconCaches.containsValue(soe)) {
				AppState.getInstance().iconCaches.put(soe.topicId + "," + soe.floor, soe.msg);
			}

			List<ChatMessage> messages = chatAdapter.getMessages();
			// Counts matched placeholders: for two floor-3 placeholders the first gets the "Ta对你"
			// wording, the second the "Ta也对你" wording.
			int ourSide = 0;
			for (int i = 0; i < messages.size(); i++) {
				ChatMessage message = messages.get(i);
				if (message.getContent().equals("加载中...")) {
					if (message.width == soe.floor) {
						if (ourSide == 0) {
							message.setContent("提示内容：亲，Ta对你发“（" + soe.msg + "）”的评论很感兴趣，快跟Ta一起碰聊吧！");
						} else {
							message.setContent("提示内容：亲，Ta也对你发“（" + soe.msg + "）”的评论很感兴趣，快跟Ta一起碰聊吧！");
						}
						ourSide++;
					}
				}
			}
			// Texts are changed in place, so the adapter is told to redraw and scroll to the end.
			chatAdapter.notifyDataSetChanged();
			chatListView.setSelection(chatAdapter.getCount() - 1);
			return true;
		}

		chanelClass = null;
		chanelClass = BlackListResult.class;
		if (chanelClass.equals(value.getClass())) {
			BlackListResult result = (BlackListResult) value;
			// On success the whole list is rebuilt so the blacklist tip appears at its end.
			if (result.errorCode == BlackListResult.ErrorCode.success) {
				showToast("拉黑成功");
				blacklisted = true;

				if (topicId > 0) {
					chanel = TopicCache.getInstance().queryChat(topicId, attendee0, attendee1);
				} else {
					chanel = TopicCache.getInstance().getOrLoadChat(chanelId);
				}
				showChatHistory(chanel);

			} else if (result.errorCode == BlackListResult.ErrorCode.already_in_black_list) {
				showToast("已经是拉黑");
			} else {
				showToast(result.errorCode.toString());
			}
			return true;
		}
		chanelClass = null;

		chanelClass = PengChatForbitByBlackList.class;
		if (chanelClass.equals(value.getClass())) {
			showToast("您已被拉黑，对方己经拒绝接受你的信息");
		}
		return false;
	}

	@Override
	protected void onPause() {
		// stopPlayback acts only while playing, so calling it again in onStop does nothing
		// further.
		stopPlayback();
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		proximityValue = event.values[0];

		// A reading at the sensor's maximum range counts as far and turns the speaker on; anything
		// nearer routes to the earpiece in call mode on the voice-call stream.
		if (proximityValue >= proximitySensor.getMaximumRange()) {

			if (!speakerOn) {
				speakerOn = true;
				audioManager.setSpeakerphoneOn(true);
			}

		} else {
			if (speakerOn) {
				speakerOn = false;
				audioManager.setSpeakerphoneOn(false);
				audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
				setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
				audioManager.setMode(AudioManager.MODE_IN_CALL);

			}
		}
	}

	@Override
	protected void onStop() {
		stopPlayback();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		sensorManager.unregisterListener(this);
		super.onDestroy();
	}

}
