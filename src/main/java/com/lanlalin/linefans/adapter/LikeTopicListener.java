/*
 * Toggles the current user's like on one topic by sending a ZanTopic command over the XmppManager
 * connection.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.ZanTopic;
import com.lanlalin.linefans.ui.model.TopicEntry;

class LikeTopicListener implements View.OnClickListener {

	final MyTopicAdapter adapter;
	private final TopicEntry topic;

	LikeTopicListener(final MyTopicAdapter adapter, TopicEntry item) {
		super();
		this.adapter = adapter;
		this.topic = item;
	}

	@Override
	public void onClick(View v) {
		ZanTopic qry = new ZanTopic();
		qry.setTopicId(topic.id);
		// A topic that is already liked (myZanDone true) sends a cancel request. Neither the entry
		// nor the adapter is updated here.
		qry.setCancel(topic.myZanDone);

		XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(qry));
		Logger.logFormat("赞碰密 %s", topic.id);
	}
}
