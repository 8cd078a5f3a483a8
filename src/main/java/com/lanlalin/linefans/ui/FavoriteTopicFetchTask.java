/*
 * Timer task that sends one topic command over XMPP and waits on its own thread for the reply with
 * the same packet ID. It hands any TopicResult payload to TopicPacketListener, then posts what=2
 * to the activity's handler. The filter on packet ID plus IQ type keeps out replies to other
 * requests.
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

class FavoriteTopicFetchTask extends
	TimerTask {

	final FavoriteTopicRefreshListener listener;
	private final TopicCmd cmd;
	private final XMPPConnection connection;

	FavoriteTopicFetchTask(FavoriteTopicRefreshListener favoritetopicrefreshlistener, TopicCmd topiccmd,
			XMPPConnection xmppconnection) {
		listener = favoritetopicrefreshlistener;
		cmd = topiccmd;
		connection = xmppconnection;
	}

	@Override
	public void run() 
	{
		// 等待结果
		AndFilter filter = new AndFilter(new PacketIDFilter(cmd.getPacketID()),
				new PacketTypeFilter(IQ.class));
		// The collector is registered before sendPacket, so a reply that arrives at once is still
		// caught.
		PacketCollector packetcollector = connection.createPacketCollector(filter);
		connection.sendPacket(cmd);

		// 这个过滤器将得到你刚才发出的请求的对应响应包，不会得到其他
		// 线程发出的同样类型的响应包
		IQ iq1 = (IQ) packetcollector.nextResult(SmackConfiguration
				.getPacketReplyTimeout());
		packetcollector.cancel();

		// A timeout leaves iq1 null, which fails this check; only dispatch is skipped, and the
		// message below is posted either way.
		if (iq1 instanceof TopicResult) {
			TopicResult topicresult1 = (TopicResult) iq1;
			TopicPacketListener.dispatchPackage(topicresult1.getVo());
		}

		final Message message1 = new Message();
		message1.what = 2;
		listener.activity.getHandlerSupport().sendMessage(message1);

	}
}
