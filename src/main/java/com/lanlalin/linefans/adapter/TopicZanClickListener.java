/*
 * Click handler that toggles the current user's like on a topic. It sends a TopicCmd packet
 * wrapping a ZanTopic over the XMPP connection, with cancel set when the topic is already liked.
 * The entry's myZanDone flag and counts are not changed here, so the heart image only updates when
 * the entry is later updated and rebound.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.ZanTopic;
import com.lanlalin.linefans.ui.model.TopicEntry;

class TopicZanClickListener implements View.OnClickListener{
	final TopicListAdapter3 adapter;
	private final TopicEntry topic;

	TopicZanClickListener(TopicListAdapter3 adapter, TopicEntry topic) {
		super();
		this.adapter = adapter;
		this.topic = topic;
	}



	@Override
	public void onClick(View v) {
		ZanTopic zanTopic = new ZanTopic();
		zanTopic.setTopicId(topic.id);
		// Toggles the like: already liked sends a cancel, otherwise it sends a new like.
		zanTopic.setCancel(topic.myZanDone);
		
		XmppManager manager = XmppManager.getInstance();
		// Needs an active XmppManager connection at click time.
		manager.getConnection().sendPacket(new TopicCmd(zanTopic));
		
		Logger.logFormat("赞帖子 %s", topic.id);
	}
	
}
