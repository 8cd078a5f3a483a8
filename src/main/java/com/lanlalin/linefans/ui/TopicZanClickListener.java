/*
 * Sends a zan (like) command for a topic over the XMPP connection and logs the topic id.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.ZanTopic;

class TopicZanClickListener implements View.OnClickListener {
    final SchoolTopicAdapter adapter;

    private final TopicItem topic;

    TopicZanClickListener(SchoolTopicAdapter topicAdapter, TopicItem topicItem) {
        adapter = topicAdapter;
        topic = topicItem;
    }

    @Override
    public void onClick(View v) {
        ZanTopic zanTopic = new ZanTopic();
        zanTopic.setTopicId(topic.id);
        // A topic the user has already zanned gets the cancel flag, so the same icon toggles the
        // zan off.
        zanTopic.setCancel(topic.myZanDone);
        // Assumes XmppManager already holds a live connection. The listener does not check it.
        XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(zanTopic));
        Logger.logFormat("赞帖子 %s", topic.id);
    }
}
