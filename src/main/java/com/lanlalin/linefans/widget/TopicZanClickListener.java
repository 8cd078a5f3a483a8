package com.lanlalin.linefans.widget;

import android.view.View;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.ZanTopic;

/**
 * Sends a Zan packet straight over the XMPP connection. TopicAdapter attaches it to zanIcon.
 * Local topic state is not changed here.
 */
class TopicZanClickListener implements View.OnClickListener{

	final TopicAdapter adapter;
	private final TopicItem topic;
	
	TopicZanClickListener(TopicAdapter adapter, TopicItem item) {
		super();
		this.adapter = adapter;
		this.topic=item;
	}

	@Override
	public void onClick(View v) {
		ZanTopic zan=new ZanTopic();
		zan.setTopicId(topic.id);
		// If myZanDone is already true, the packet cancels the existing Zan, so repeated clicks
		// toggle it.
		zan.setCancel(topic.myZanDone);
		XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(zan));
		Logger.logFormat("赞帖子 %s",topic.id);
	}

}
