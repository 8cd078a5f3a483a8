/*
 * Timer task that sends the message-tips command over XMPP and waits on its own thread for the
 * reply with the same packet ID, handing any TopicResult payload to TopicPacketListener. It posts
 * what=3 to the activity right after sending and before waiting, so that message never waits out
 * the reply timeout.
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

class MsgTipsFetchTask extends TimerTask {

	final MsgTipsRefreshListener listener;
	private final TopicCmd cmd;
	private final XMPPConnection connection;

	MsgTipsFetchTask(MsgTipsRefreshListener msgtipsrefreshlistener, TopicCmd topiccmd,
			XMPPConnection xmppconnection) {
		listener = msgtipsrefreshlistener;
		cmd = topiccmd;
		connection = xmppconnection;
	}

	@Override
	public void run() 
	{

		// 等待结果
		AndFilter filter = new AndFilter(new PacketIDFilter(cmd.getPacketID()),
				new PacketTypeFilter(IQ.class));
		// Creating the collector before sending means a quick reply is already captured.
		PacketCollector packetcollector = connection.createPacketCollector(filter);
		connection.sendPacket(cmd);

		Message message1 = new Message();
		message1.what = 3;
		listener.activity.getHandlerSupport().sendMessage(message1);
		
		// 这个过滤器将得到你刚才发出的请求的对应响应包，不会得到其他线程发出的同样类型的响应包
		IQ iq1 = (IQ) packetcollector.nextResult(SmackConfiguration
				.getPacketReplyTimeout());
		packetcollector.cancel();

		// On timeout nextResult yields null and nothing is dispatched.
		if (iq1 instanceof TopicResult) {
			TopicResult topicresult1 = (TopicResult) iq1;
			TopicPacketListener.dispatchPackage(topicresult1.getVo());
		}


	}
}
