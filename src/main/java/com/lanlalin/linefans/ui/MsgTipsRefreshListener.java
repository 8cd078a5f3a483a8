/*
 * Handles a pull-to-refresh on the message-tips list. It stamps the refresh label with the current
 * time and reconnects the shared XMPP connection if it is down. It then builds a
 * FetchMsgTipsManually request with every topic ID in the message adapter and hands it to
 * MsgTipsFetchTask on a new Timer after 300 ms.
 */
package com.lanlalin.linefans.ui;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.FetchMsgTipsManually;

import java.util.Timer;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

class MsgTipsRefreshListener implements
		com.handmark.pulltorefresh.library.j {

	final MyPingMiActivity activity;

	MsgTipsRefreshListener(MyPingMiActivity mypingmiactivity) {
		activity = mypingmiactivity;
	}

	@Override
	public void a(PullToRefreshBase pulltorefreshbase) {
		String s = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(), 0x80011);
		pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(s);
		// 请求我的消息提示列表
		XMPPConnection xmppconnection = XmppManager.getInstance().getConnection();

		// A failed connect is logged and ends the refresh without scheduling the fetch.
		if (!xmppconnection.isConnected()) 
		{
			try 
			{
				xmppconnection.connect();
			} 
			catch (XMPPException xmppexception) 
			{
				xmppexception
						.printStackTrace();
				pulltorefreshbase.onRefreshComplete();
				return;
			}
		}

		FetchMsgTipsManually vo = new FetchMsgTipsManually();
		vo.tipsTopicIds_split_to_list.addAll(activity.messageAdapter.getTopicIds());
		
		TopicCmd cmd = new TopicCmd(vo);
		// Each refresh makes a new Timer; the task runs once, 300 ms later, on that Timer's
		// thread.
		Timer timer = new Timer();
		timer.schedule(new MsgTipsFetchTask(this, cmd, xmppconnection),
				300L);
	}
}
