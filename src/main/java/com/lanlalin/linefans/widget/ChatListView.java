/*
 * Shows the user's chat channels as a list, with a clear-all button and a hidden log button.
 * reloadChats rebuilds the chats list from TopicCache and has the adapter redraw, and the delete,
 * open and clear listeners call it again after each change to the cache. itemHolders and
 * currentChatId are shared with those listeners, and listener receives the chat id when a chat is
 * opened.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.network.vo.PengChat;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.holder.ListItemHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatListView extends RelativeLayout {
	public long currentChatId;
	public TickListener getListener() {
		return listener;
	}
	public void setListener(TickListener listener) {
		this.listener = listener;
	}

	TickListener listener;
	/**
	 * Grows by one for each row view the adapter inflates, so a listener can hide every delete
	 * button at once.
	 */
	List<ListItemHolder> itemHolders = new ArrayList<ListItemHolder>();
	// widget members
	ListView listView;
	ImageButton debugButton, clearButton;
	
	// controller members
	Context context;
	BaseAdapter adapter;
	List<ChatItem> chats = new ArrayList<ChatItem>();
	LayoutInflater inflater;
	
	public ChatListView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating into this layout must come before the findViewById calls below.
		inflater.inflate(R.layout.chatlist, this);

		debugButton = (ImageButton) this.findViewById(R.id.log_button);
		debugButton.setOnClickListener(new LogClickListener(this));
		debugButton.setVisibility(View.INVISIBLE);

		clearButton = (ImageButton) this.findViewById(R.id.clear_button);
		clearButton.setOnClickListener(new ClearClickListener(this));

		listView = (ListView) this.findViewById(R.id.list);

		// The adapter must exist before reloadChats, which calls notifyDataSetChanged on it.
		initAdapter();
		reloadChats();
	}

	private void initAdapter() {
		adapter = new ChatAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new HideDeleteTouchListener(this));
	}

	public void reloadChats() {
		List<PengChanelChat> inputChats = new ArrayList<PengChanelChat>();
		inputChats.addAll(TopicCache.getInstance().chatChannels.values());
		// Uses PengChanelChat's own ordering.
		Collections.sort(inputChats);
		List<ChatItem> newChats = new ArrayList<ChatItem>();
		String userName = AppState.getUserName();

		for (PengChanelChat pengChanelChat : inputChats) {
			ChatItem chatItem = new ChatItem(this);
			chatItem.chatId = pengChanelChat.cid;
			// When the current user published the channel, the other party's nickname is shown;
			// otherwise the publisher's is shown.
			chatItem.nickname = pengChanelChat.publisher.equals(userName) ? pengChanelChat.attendee_1_nick
					: pengChanelChat.publisherNick;
			TopicItem topic = TopicCache.getInstance().getOrLoadTopic(
					pengChanelChat.topicId);
			// A cached topic's background takes precedence over the one stored on the channel.
			chatItem.topicBg = topic != null ? topic.bg
					: pengChanelChat.topicBg;
			PengChat last = null;
			if (pengChanelChat.chats.size() > 0)
				last = (PengChat) pengChanelChat.chats.get(pengChanelChat.chats.size() - 1);
			chatItem.lastContent = last == null ? "" : last.getContent();
			chatItem.lastTime = pengChanelChat.getLastChatTime();
			chatItem.unreadCount = pengChanelChat.getUnReadCnt();
			newChats.add(chatItem);
		}
		// Items are built into newChats first, so chats is cleared only once every item is ready;
		// the divider is then 1 with rows and 0 for the lone tip row.
		chats.clear();
		chats.addAll(newChats);

		// update ui
		if (chats.size() > 0)
			listView.setDividerHeight(1);
		else
			listView.setDividerHeight(0);
		// A cache color hint of 0 turns off the list's solid scroll cache background.
		listView.setCacheColorHint(0);
		adapter.notifyDataSetChanged();
	}
}
