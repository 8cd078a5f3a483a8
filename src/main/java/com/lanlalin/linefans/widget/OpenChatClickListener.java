/*
 * Opens a chat when its row is tapped. It looks the channel up in TopicCache, marks it read and
 * reloads the list so the unread badge clears, then records the chat id in currentChatId. If the
 * channel's topic is not cached, it only sends a SyncOneTopic request for it. Otherwise it passes
 * the id to the list's listener, if one is set, and hides all delete buttons. If the cache cannot
 * supply the channel, the tap does nothing.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.network.vo.SyncOneTopic;
import com.lanlalin.linefans.ui.holder.ListItemHolder;

class OpenChatClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private final ChatItem item;

	OpenChatClickListener(ChatAdapter adapter, ChatItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		PengChanelChat chanelChat = TopicCache.getInstance().getOrLoadChat(item.chatId);
		if (chanelChat != null) {
			TopicCache.getInstance().markChatRead(chanelChat.cid);
			adapter.layout.reloadChats();
			
			SyncOneTopic request=new SyncOneTopic();
			request.topicId=chanelChat.topicId;
			adapter.layout.currentChatId=item.chatId;
			if(TopicCache.getInstance().getTopic(chanelChat.topicId)==null)
			{
				QueryHelper.sendVO(request);
			}
			else
			{
				if(adapter.layout.listener!=null)
					adapter.layout.listener.onTick(adapter.layout.currentChatId);
				for(int i=0;i< adapter.layout.itemHolders.size();i++){
					ListItemHolder itemHolder=adapter.layout.itemHolders.get(i);
					itemHolder.button.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
