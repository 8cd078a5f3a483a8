/*
 * Handles connectivity-change broadcasts for a ReConnectService. It stores a fresh connectivity
 * manager and the active network info on that service. If an XMPP connection object already
 * exists, it then does one of three things: reconnects the connection if it has dropped, marks the
 * user online if it is still up, or marks the user offline and shows a toast when no network is
 * available.
 */
package com.lanlalin.linefans.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import com.lanlalin.linefans.im.XmppManager;

import org.jivesoftware.smack.XMPPConnection;

class NetworkChangeReceiver extends BroadcastReceiver {
	NetworkChangeReceiver(ReConnectService reConnectService) {
		super();
		this.reConnectService = reConnectService;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				Log.d("mark", "网络状态已经改变");
				reConnectService.connectivityManager = (ConnectivityManager) context
						.getSystemService("connectivity");
				XMPPConnection connection = XmppManager.getInstance()
						.getConnection();
				// Before the first connection object exists there is nothing to restore, so the
				// broadcast is ignored.
				if (connection != null) {
					reConnectService.networkInfo = reConnectService.connectivityManager
							.getActiveNetworkInfo();
					if (reConnectService.networkInfo != null && reConnectService.networkInfo.isAvailable()) {
						if (!connection.isConnected())
							reConnectService.reconnect(connection);
						else
							ReConnectService.setOnlineState(reConnectService, true);
					} else{
						ReConnectService.setOnlineState(reConnectService, false);
						
						Toast.makeText(context, "网络断开,您已离线!",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		} catch (Exception exception) {
			// Any failure, such as a null action reaching equals, is only printed, so onReceive
			// never throws.
			exception.printStackTrace();
		}
	}

	final ReConnectService	reConnectService;

}
