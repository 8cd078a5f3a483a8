/*
 * Builds a reply panel with a one-tab emoji grid, a text input, a toggle button, a send button and
 * a strip showing the item being replied to. Package-private listener classes get this panel and
 * use its fields directly. Emoji clicks append to inputEdit. The toggle button and a touch on the
 * input switch between a collapsed panel with the soft keyboard and the expanded panel. Send
 * passes replyToId and the text to the ResultCallback. collapsePanel and restorePanelHeight share
 * savedHeight and panelExpanded and must alternate to keep the height swap consistent.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import com.lanlalin.linefans.adapter.EmojiAdapter;
import com.lanlalin.linefans.bitmap.AppState;

import java.util.LinkedList;
import java.util.List;

/**
 * @ClassName: CommentPanel
 * @Description: 回复板面
 */
public class CommentPanel extends RelativeLayout {
	Context context;
	LayoutInflater inflater;

	TabHost tabHost;
	TextView replyToText, replyContentText;
	ImageView replyCloseIcon;
	RelativeLayout inputPanel, replyPanel;
	GridView emojiGrid;
	EditText inputEdit;
	ImageButton toggleButton;
	Button sendButton;
	List itemList;
	EmojiAdapter emojiAdapter;
	ResultCallback listener;
	private InputMethodManager inputMethodManager;
	private EditText searchEdit;

	/**
	 * Holds the inputPanel height that is not currently applied; starting at 0, the first collapse
	 * sets the panel height to 0 and keeps the layout height here.
	 */
	int savedHeight = 0;
	/**
	 * Starts true so the collapsePanel call at the end of init really performs the first swap.
	 */
	boolean panelExpanded = true;
	/**
	 * Id of the item being replied to; a negative value means no reply target.
	 */
	public int replyToId = -1;

	/**
	 * @Title: 初始化
	 */
	public CommentPanel(Context context) {
		super(context);
		init(context);
	}

	/**
	 * @Title: 初始化控件
	 */
	private void init(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_commentpanel, this);

		tabHost = (TabHost) findViewById(R.id.commentpanel_tabhost);
		// setup must run before addTab because this TabHost is found by id, not hosted by a
		// TabActivity.
		tabHost.setup();
		tabHost.getTabWidget();

		emojiGrid = (GridView) findViewById(R.id.commentpanel_emojigrid);
		searchEdit = (EditText) findViewById(R.id.commentpanel_search_edit);

		inputEdit = (EditText) findViewById(R.id.commentpanel_inputedit);
		sendButton = (Button) findViewById(R.id.commentpanel_sendbutton);
		toggleButton = (ImageButton) findViewById(R.id.commentpanel_toggle_button);
		inputPanel = (RelativeLayout) findViewById(R.id.commentpanel_inputpanel);
		replyPanel = (RelativeLayout) findViewById(R.id.commentpanel_replypanel);
		replyToText = (TextView) findViewById(R.id.commentpanel_replyto);
		replyContentText = (TextView) findViewById(R.id.commentpanel_replycontent);
		replyCloseIcon = (ImageView) findViewById(R.id.commentpanel_closebutton);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// One column per 50 dp of screen width, truncated: 1080 pixels at density 3 gives 1080 /
		// 150 = 7.2, so 7 columns.
		int emojiCount = (int) (dm.widthPixels / (50 * dm.density));

		emojiGrid.setNumColumns(emojiCount); // 列数
		initAdapter();
		emojiGrid.setAdapter(emojiAdapter);

		emojiGrid.setSelector(getResources().getDrawable(
				R.drawable.s_bubble_bg_list));
		emojiGrid.setOnItemClickListener(new EmojiItemClickListener(this));
		inputEdit.setOnTouchListener(new InputFocusTouchListener(this));
		toggleButton.setOnClickListener(new PanelToggleClickListener(this));
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		AppState.getInstance().getIconPageInfo().getPackages();

		View tabView;

		tabView = inflater.inflate(R.layout.view_tablabel, null);
		ImageView iconView = (ImageView) tabView
				.findViewById(R.id.tabwidget_icon);
		iconView.setImageResource(R.drawable.s_guide_a_icon);
		tabHost.addTab(tabHost.newTabSpec("0").setIndicator(tabView)
				.setContent(2131034163));

		AppState.getInstance().getEnabledFaceIndexes().iterator();

		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		sendButton.setOnClickListener(new SendClickListener(this));
		replyCloseIcon.setOnClickListener(new FixedValueClickListener(this));
		tabHost.setCurrentTab(0);

		// Ends with the panel collapsed and the reply strip hidden, so a new panel shows only the
		// input row.
		this.collapsePanel();
		this.setReplyTarget(-1, "");
	}

	/**
	 * @Title: 初始化适配器
	 */
	public void initAdapter() {
		emojiAdapter = new EmojiAdapter(context);
		itemList = new LinkedList();

		AppState.getInstance().getEnabledFaceIndexes().iterator();
		tabHost.getTabWidget();
	}

	/**
	 * @Title: 设置回复目标
	 */
	public void setReplyTarget(int replyTo, String replyForm) {
		this.replyToId = replyTo;

		// A non-negative id shows the strip with a "#回复:" label and the given text; a negative id
		// only hides the strip and leaves the old texts in place.
		if (replyTo >= 0) {
			replyToText.setText("#回复:" + replyTo);
			replyContentText.setText(replyForm);
			replyPanel.setVisibility(View.VISIBLE);

		} else {
			replyPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * @Title: 重置面板大小
	 */
	public void restorePanelHeight() {
		// Acts only when collapsed and swaps the applied height with savedHeight: with a layout
		// height of 300, collapse gives 0 and saves 300, and this puts 300 back and saves 0.
		if (!this.panelExpanded) {
			ViewGroup.LayoutParams params = inputPanel.getLayoutParams();

			// respectively reverse params.height & savedHeight
			int tmp = params.height;
			params.height = savedHeight;
			savedHeight = tmp;

			inputPanel.setLayoutParams(params);
			this.panelExpanded = true;
		}
	}

	/**
	 * @Title: 收缩面板
	 */
	public void collapsePanel() {
		// Guarded by panelExpanded, so a second collapse does not swap again and lose the saved
		// height.
		if (panelExpanded) {
			ViewGroup.LayoutParams params = inputPanel.getLayoutParams();

			// respectively reverse params.height & savedHeight
			int tmp = params.height;
			params.height = savedHeight;
			savedHeight = tmp;

			inputPanel.setLayoutParams(params);
			this.panelExpanded = false;
		}
	}

	/**
	 * @Title: 显示键盘
	 */
	public void showKeyboard() {
		inputEdit.requestFocus();
		inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * @Title: 隐藏键盘
	 */
	public void hideKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		// Moves focus to the search field so inputEdit no longer holds it once the keyboard is
		// gone.
		searchEdit.requestFocus();
	}

	/**
	 * @return listener
	 */
	public ResultCallback getListener() {
		return listener;
	}

	/**
	 * @param listener
	 *            the listener to set
	 */
	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}
}
