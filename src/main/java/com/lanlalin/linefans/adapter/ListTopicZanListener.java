/*
 * Click handler that sends a ZanTopic command for its topic over the XMPP connection and logs the
 * topic id. When the topic's myZanDone is already set, the command is marked as a cancel;
 * otherwise it is not. The topic's local fields are not changed here.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.ZanTopic;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class ListTopicZanListener implements View.OnClickListener {
	
	final TopicListAdapter owner;
	private final TopicCardItem topic;

	ListTopicZanListener(TopicListAdapter owner, TopicCardItem topic) {
		this.owner = owner;
		this.topic = topic;
	}

	@Override
	public void onClick(View view) {
		ZanTopic zanTopic = new ZanTopic();
    	zanTopic.setTopicId(topic.id);
    	zanTopic.setCancel(topic.myZanDone);
    	XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(zanTopic));
    	Logger.logFormat("赞帖子 %s", topic.id);
	}

}
