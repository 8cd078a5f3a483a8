/*
 * Feeds the chat list with rows built from the owning ChatListView's chats list, and shows a
 * single tip row when that list is empty. getView inflates either the tip layout or the chat row
 * layout, keeps its views in a holder stored as the view's tag, and registers each new row holder
 * in layout.itemHolders so other listeners can hide every delete button at once. Each bind
 * attaches new delete, long-click and open listeners tied to the current ChatItem, so a recycled
 * row acts on the item it now shows.
 */
package com.lanlalin.linefans.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.ui.model.ChatMessage;
import com.lanlalin.linefans.ui.holder.ListItemHolder;
import com.lanlalin.linefans.ui.holder.SingleTextHolder;
import com.lanlalin.linefans.image.DateFormatter;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.util.DateUtils2;

import java.util.Date;

class ChatAdapter extends BaseAdapter {
	final ChatListView layout;

	ChatAdapter(ChatListView layout) {
		super();
		this.layout = layout;
	}

	@Override
	public int getCount() {
		// An empty list still reports one row, the tip, so getItem and getItemViewType must follow
		// the same empty check.
		return layout.chats.size() > 0 ? layout.chats.size() : 1;
	}

	@Override
	public Object getItem(int position) {
		return layout.chats.size() > 0 ? layout.chats.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the empty tip and type 1 a chat row; the choice depends only on whether chats
		// is empty, so all rows share one type at any moment.
		return layout.chats.size() > 0 ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = this.getItemViewType(position);
		// Null when chats is empty; it is only used in the type 1 branch.
		ChatItem chatItem = (ChatItem) getItem(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = layout.inflater.inflate(R.layout.empty_tip,
						null);
				SingleTextHolder text = new SingleTextHolder();
				text.label = (TextView) convertView
						.findViewById(R.id.tip_text);
				convertView.setTag(text);
				break;
			case 1:
				convertView = layout.inflater.inflate(R.layout.topic_chat_item,
						null);
				ListItemHolder itemHolder = new ListItemHolder();
				// Only holders created here are added, so itemHolders has one entry per inflated
				// row view rather than one per chat.
				layout.itemHolders.add(itemHolder);
				itemHolder.icon = (ImageView) convertView
						.findViewById(R.id.ListItem_ItemIcon);
				itemHolder.title = (TextView) convertView
						.findViewById(R.id.ListItem_Title);
				itemHolder.time = (TextView) convertView
						.findViewById(R.id.ListItem_Content);
				itemHolder.summary = (TextView) convertView
						.findViewById(R.id.ListItem_Summary);
				itemHolder.button = (Button) convertView
						.findViewById(R.id.btn_delete);
				itemHolder.count = (TextView) convertView
						.findViewById(R.id.chat_count);
				convertView.setTag(itemHolder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				SingleTextHolder text = (SingleTextHolder) convertView.getTag();
				break;
			case 1:
				ListItemHolder itemHolder = (ListItemHolder) convertView
						.getTag();
				break;
			}
		}
		switch (type) {
		case 0:
			SingleTextHolder text = (SingleTextHolder) convertView.getTag();
			text.label.setText("暂时未有碰聊消息哦，您可以在任何一条碰密里发起碰聊，快去试试吧！");
			break;
		case 1:
			ListItemHolder holder = (ListItemHolder) convertView.getTag();
			Button delBtn = holder.button;
			// The delete button is hidden on every bind, so only a long press after binding shows
			// it.
			delBtn.setVisibility(View.INVISIBLE);
			delBtn.setOnClickListener(new DeleteChatClickListener(this,
					chatItem, delBtn));
			if (chatItem.unreadCount > 0) {
				holder.count.setText(String.valueOf(chatItem.unreadCount));
				holder.count.setVisibility(View.VISIBLE);
			} else {
				holder.count.setVisibility(View.INVISIBLE);
			}
			ImageLoader
					.displayImage(chatItem.topicBg, holder.icon, layout.context);
			holder.time.setText(chatItem.nickname);
			if (chatItem.lastContent.contains(ChatMessage.IMAGE_PREFIX)) {
				// Rewrites the stored item by dropping its first IMAGE_PREFIX.length() characters,
				// so later binds see the shortened text.
				chatItem.lastContent = chatItem.lastContent
						.substring(ChatMessage.IMAGE_PREFIX.length());

			}
			if (chatItem.lastContent.contains(ChatMessage.VOICE_PREFIX)) {
				// A voice message shows this fixed label in place of its content.
				chatItem.lastContent = "[语音]";
			}
			holder.title.setText(chatItem.lastContent);
			// A channel with no message yet (lastTime -1) shows today's date.
			holder.summary.setText(chatItem.lastTime == -1 ? DateFormatter.formatToday()
					: DateUtils2.formatDate(new Date(chatItem.lastTime), "yyyy-MM-dd"));
			convertView
					.setOnLongClickListener(new ShowDeleteLongClickListener(this,
							delBtn));
			convertView
					.setOnClickListener(new OpenChatClickListener(this, chatItem));
			break;
		}
		return convertView;
	}

}
