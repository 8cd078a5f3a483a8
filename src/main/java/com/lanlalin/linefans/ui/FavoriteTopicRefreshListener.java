/*
 * Handles a pull-to-refresh on the favorite-topics list. It stamps the refresh label with the
 * current time, makes sure the shared XMPP connection is up, then builds a FetchMyFavoriteTopic
 * request from the topic IDs already shown and the latest topic ID. FavoriteTopicFetchTask runs
 * the request on a new Timer one second later and is given this listener so it can reach the
 * activity's handler.
 */
package com.lanlalin.linefans.ui;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.FetchMyFavoriteTopic;

import java.util.Timer;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

class FavoriteTopicRefreshListener implements
		com.handmark.pulltorefresh.library.j {

	final MyPingMiActivity activity;

	FavoriteTopicRefreshListener(MyPingMiActivity mypingmiactivity) {
		activity = mypingmiactivity;
	}

	@Override
	public void a(PullToRefreshBase pulltorefreshbase) {

		String s = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(), 0x80011);
		pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(s);

		// 请求我收藏的话题列表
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
		FetchMyFavoriteTopic vo = QueryHelper.createFetchMyFavoriteTopic(activity.favoriteAdapter.getTopicIds(), activity.favoriteAdapter.getLatestTopicId());
		TopicCmd cmd = new TopicCmd(vo);
		// Each refresh creates its own Timer; the task runs once, 1000 ms later, on that Timer's
		// thread.
		final Timer timer = new Timer();
		timer.schedule(new FavoriteTopicFetchTask(this, cmd, xmppconnection),
				1000L);

	}
}
