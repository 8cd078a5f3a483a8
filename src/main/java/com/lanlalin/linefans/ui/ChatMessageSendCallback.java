/*
 * Handles a confirmed chat send by turning the sent PengChat into a ChatMessage row and inserting
 * it into the activity's chat list at the slot given at construction. It picks the row type from
 * content and sender, and takes the portrait of the channel attendee who sent it. If the reply is
 * tied to an evaluation floor other than the activity's last one, it first asks the server to sync
 * that topic's evaluation.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.network.vo.PengChat;
import com.lanlalin.linefans.network.vo.SyncOneTopicEval;
import com.lanlalin.linefans.ui.model.ChatMessage;

class ChatMessageSendCallback extends com.lidroid.xutils.c.a.d {

	PengChanelChat channel;
	PengChat chat;
	int index;
	final MessageActivity activity;

	/**
	 * index is the adapter position where the confirmed message is inserted; chat and channel are
	 * read only on success.
	 */
	public ChatMessageSendCallback(MessageActivity aMessageActivity, PengChat aChat, PengChanelChat aChannel, int aIndex) {
		activity = aMessageActivity;
		channel = aChannel;
		chat = aChat;
		index = aIndex;
	}

	@Override
	public void a(com.lidroid.xutils.b.c httpinfo, String s) {
		
	}

	@Override
	public void a(com.lidroid.xutils.c.h responseinfo) {
		// 发送消息成功了
		int block_id = 0;
		// Resulting block ids: voice from me 6, voice from others 5, text from me 2, text from
		// others 1.
		if(chat.getContent().contains(ChatMessage.VOICE_PREFIX)) {
				// 语音消息
				block_id = chat.sender.equals(activity.myUserId) ? 6 : 5;
		}
		else {
			// ordinary text message
				block_id = chat.sender.equals(activity.myUserId) ? 2 : 1;
		}
		
		int[] portrait = null;
		// Any sender other than attendee_0 gets attendee_1's portrait and color index.
		if(chat.sender.equals(channel.attendee_0))
			portrait = new int[]{channel.attendee_0_portraitIdx, channel.attendee_0_portraitColorIdx};
		else
			portrait = new int[]{channel.attendee_1_portraitIdx, channel.attendee_1_portraitColorIdx};
		
		//发送楼中楼评论成功
		if((chat.relativeEvalFloor != activity.lastEvalFloor) && (chat.relativeEvalFloor != -1)) {
			SyncOneTopicEval syncEval = new SyncOneTopicEval();
			if(activity.chanel != null)
				syncEval.topicId = activity.chanel.topicId;
			else
				syncEval.topicId = activity.topicId;
			syncEval.floor = chat.relativeEvalFloor;
			
			QueryHelper.sendVO(syncEval);
		}
		
		ChatMessage chatMessage = new ChatMessage(chat.id, chat.time, chat.getContent(), block_id, chat.senderVipLevel, 
				chat.relativeEvalFloor, chat.bubbleId, portrait, chat.voiceleng);
		activity.chatAdapter.insertMessage(chatMessage, index);
		activity.chatListView.setSelection(activity.chatAdapter.getCount() - 1);
		activity.chatListView.setDivider(null);
	}
}
