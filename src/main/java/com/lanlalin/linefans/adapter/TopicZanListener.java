/*
 * Sends a zan command for a topic row over the XMPP connection without waiting for a reply.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.ZanTopic;
import com.lanlalin.linefans.ui.model.LocatedTopicItem;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Bound to the row's zanIcon. It sends a zan command for this topic.
 */
class TopicZanListener implements View.OnClickListener {
		
    final TopicListAdapter2 adapter;
    private final LocatedTopicItem item;

    TopicZanListener(TopicListAdapter2 adapter, LocatedTopicItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
    	ZanTopic zanTopic = new ZanTopic();
    	zanTopic.setTopicId(item.id);
    	// myZanDone becomes the cancel flag: when it is true, the command asks to cancel rather
    	// than add a zan. The command is only sent here; this listener neither updates myZanDone
    	// nor redraws the row.
    	zanTopic.setCancel(item.myZanDone);
    	XMPPConnection conn = XmppManager.getInstance().getConnection();
    	conn.sendPacket(new TopicCmd(zanTopic));
    	Logger.logFormat("赞帖子 %s", item.id);
    }

};
