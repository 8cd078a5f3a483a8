/*
 * Sends a like command for one topic over the shared XMPP connection, then logs it. The local card
 * is not changed here.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.ZanTopic;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class KeywordTopicLikeListener implements View.OnClickListener {
	final KeywordTopicAdapter adapter;
	private final TopicCardItem topic;

	KeywordTopicLikeListener(KeywordTopicAdapter adapter, TopicCardItem topic) {
			this.adapter = adapter;
			this.topic = topic;
		}

		public void onClick(View v) {
			ZanTopic zan = new ZanTopic();
			zan.setTopicId(topic.id);
			// If the user has already liked the topic, the command is sent as a cancel, so each
			// tap toggles the like.
			zan.setCancel(topic.myZanDone);

			XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(zan));

			Logger.logFormat("赞帖子 %s", topic.id);
		}
	}
