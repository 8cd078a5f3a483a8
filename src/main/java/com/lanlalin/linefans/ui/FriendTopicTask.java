/*
 * Timer job for the friend list refresh. It sends the topic request and waits up to the reply
 * timeout for the IQ with the same packet ID. It dispatches a TopicResult to TopicPacketListener,
 * then posts a message with what set to 1 and obj set to "friend" to MainActivity's handler. No
 * list view is reset here, unlike the load-more jobs.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import com.lanlalin.linefans.network.TopicPacketListener;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;

import java.util.TimerTask;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

class FriendTopicTask extends TimerTask {
    private final TopicCmd topicCmd;
    private final XMPPConnection connection;
    final MainActivity mainActivity;

    FriendTopicTask(MainActivity mainActivity, TopicCmd topicCmd, XMPPConnection connection) {
        this.mainActivity = mainActivity;
        this.topicCmd = topicCmd;
        this.connection = connection;
    }

    @Override
    public void run() {
        AndFilter filter = new AndFilter(new PacketIDFilter(topicCmd.getPacketID()),
                new PacketTypeFilter(IQ.class));
        // Registered before sendPacket, so the reply cannot arrive before something is listening
        // for its ID.
        PacketCollector collector = connection.createPacketCollector(filter);
        connection.sendPacket(topicCmd);
        // Null means no reply came within the reply timeout. Only a TopicResult reply is
        // dispatched.
        IQ iq = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        collector.cancel();
        // Reset before the result is dispatched, and also when no reply came, so a timeout does
        // not leave the refresh flag set.
        mainActivity.friendRefreshing = false;
        if(iq instanceof TopicResult) {
            TopicPacketListener.dispatchPackage(((TopicResult) iq).getVo());
        }

        Message msg = new Message();
        msg.what = 1;
        msg.obj = "friend";
        mainActivity.getHandlerSupport().sendMessage(msg);
    }
}
