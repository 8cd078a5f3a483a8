/*
 * Timer job for loading more of the newly list. It sends the topic request, collects the IQ reply
 * whose packet ID matches, and dispatches any TopicResult to TopicPacketListener. It then clears
 * the load flag, ends the list footer on the UI thread, and posts a message with what set to 1 and
 * obj set to "newly" to MainActivity's handler.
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

class NewlyTopicWithViewTask extends TimerTask {
    private final TopicCmd topicCmd;
    private final XMPPConnection connection;
    private final View view;
    final MainActivity mainActivity;

    NewlyTopicWithViewTask(MainActivity mainActivity, TopicCmd topicCmd, XMPPConnection connection, View view) {
        this.mainActivity = mainActivity;
        this.topicCmd = topicCmd;
        this.connection = connection;
        this.view = view;
    }

    @Override
    public void run() {
        AndFilter filter = new AndFilter(new PacketIDFilter(topicCmd.getPacketID()),
                new PacketTypeFilter(IQ.class));
        // Created before the request goes out, so the reply to this packet ID cannot be dropped.
        PacketCollector collector = connection.createPacketCollector(filter);
        connection.sendPacket(topicCmd);
        // Null means no reply came within the reply timeout. Only a TopicResult reply is
        // dispatched.
        IQ iq = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        collector.cancel();
        if(iq instanceof TopicResult) {
            TopicPacketListener.dispatchPackage(((TopicResult) iq).getVo());
        }

        // Reset after dispatch, whether or not a TopicResult arrived within the timeout.
        mainActivity.newlyLoading = false;
        // Posted because this runs on the timer thread; the view given to the constructor must be
        // an XListView.
        mainActivity.runOnUiThread(((XListView) view)::stopLoadMore);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = "newly";
        mainActivity.getHandlerSupport().sendMessage(msg);
    }
}
