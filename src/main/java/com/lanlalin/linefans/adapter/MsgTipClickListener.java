/*
 * Opens the topic detail screen for a tapped message tip. When the topic is not in TopicCache,
 * onClick first fetches it synchronously over XMPP. It sends a SyncOneTopic command, blocks for
 * the reply IQ with the same packet id, and hands a TopicSyncData result to
 * TopicPacketListener.dispatchPackage. TopicDetailActivity is started, and the tip passed to
 * TopicCache.updateMsgTips, only if the topic was already cached or that reply arrived.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.TopicPacketListener;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.MsgTips;
import com.lanlalin.linefans.network.vo.SyncOneTopic;
import com.lanlalin.linefans.network.vo.TopicSyncData;
import com.lanlalin.linefans.ui.TopicDetailActivity;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

class MsgTipClickListener implements View.OnClickListener {
	
	final MsgTipsAdapter adapter;
	private final MsgTips tips;

	MsgTipClickListener(MsgTipsAdapter outer, MsgTips tips) {
		this.adapter = outer;
		this.tips = tips;
	}
	
	public void onClick(View view) {

		boolean canDisplayDetail = true;
		if( TopicCache.getInstance().getOrLoadTopic(tips.topicId) == null ){
			SyncOneTopic data = new SyncOneTopic();
			data.topicId = tips.topicId;
			TopicCmd cmd = new TopicCmd(data);
			XMPPConnection conn = XmppManager.getInstance().getConnection();
			// The collector must exist before sendPacket, so that a fast reply matching this
			// command's packet id is not missed.
			PacketFilter filter = new AndFilter(
					new PacketIDFilter(cmd.getPacketID()), 
						new PacketTypeFilter(IQ.class));
			PacketCollector collector = conn.createPacketCollector(filter);
			conn.sendPacket(cmd);
			// Blocks for up to Smack's reply timeout. On timeout nextResult returns null, which
			// fails the instanceof test below and leaves the detail closed.
			IQ result = (IQ) collector.nextResult(SmackConfiguration
																		.getPacketReplyTimeout());
			// Cancelling removes the collector from the connection so it stops queuing packets.
			collector.cancel();
			// The class check is exact equality, so a subclass of TopicSyncData counts as a failed
			// sync.
			if( result instanceof TopicResult && TopicSyncData.class.equals(((TopicResult)result).getVo().getClass()) ) {
				TopicPacketListener.dispatchPackage((TopicSyncData)((TopicResult)result).getVo());
			} else {
				canDisplayDetail = false;
			}
		}
		
		// 打开详情
		if( canDisplayDetail ) {
			Intent intent = new Intent(adapter.activity, TopicDetailActivity.class);
			// REORDER_TO_FRONT brings an existing TopicDetailActivity forward instead of stacking
			// a second one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("topicId", tips.topicId );
			adapter.activity.startActivity(intent);
			
			TopicCache.getInstance().updateMsgTips(tips);
		}
	}
};
