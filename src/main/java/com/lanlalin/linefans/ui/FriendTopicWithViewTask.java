/*
 * Timer job for loading more of the friend list. It sends the topic request and collects the IQ
 * reply whose packet ID matches, then resets the load flag and the list footer. It dispatches any
 * TopicResult to TopicPacketListener and posts a message with what set to 1 and obj set to
 * "friend" to MainActivity's handler.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.view.View;

import com.lanlalin.linefans.network.TopicPacketListener;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.widget.XListView;

import java.util.TimerTask;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

class FriendTopicWithViewTask extends TimerTask {
    private final TopicCmd topicCmd;
    private final XMPPConnection connection;
    private final View view;
    final MainActivity mainActivity;

    FriendTopicWithViewTask(MainActivity mainActivity, TopicCmd topicCmd, XMPPConnection connection, View view) {
        this.mainActivity = mainActivity;
        this.topicCmd = topicCmd;
        this.connection = connection;
        this.view = view;
    }

    @Override
    public void run() {
        AndFilter filter = new AndFilter(new PacketIDFilter(topicCmd.getPacketID()),
                new PacketTypeFilter(IQ.class));
        // The collector exists before the packet goes out, so a quick reply with this ID is not
        // lost.
        PacketCollector collector = connection.createPacketCollector(filter);
        connection.sendPacket(topicCmd);
        // Null after the reply timeout; an IQ that is not a TopicResult is ignored below, but the
        // flag and footer are still reset.
        IQ iq = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        collector.cancel();
        // Unlike the other load-more jobs, the flag is reset and the footer's reset is posted to
        // the UI thread before the page is dispatched.
        mainActivity.friendLoading = false;
        // Posted because views may only be touched on the UI thread and this runs on the timer
        // thread; the view must be an XListView.
        mainActivity.runOnUiThread(((XListView) view)::stopLoadMore);
        if(iq instanceof TopicResult) {
            TopicPacketListener.dispatchPackage(((TopicResult) iq).getVo());
        }

        Message msg = new Message();
        msg.what = 1;
        msg.obj = "friend";
        mainActivity.getHandlerSupport().sendMessage(msg);
    }
}
