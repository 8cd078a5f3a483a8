package com.lanlalin.linefans.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Message;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.ui.base.HandlerSupport;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

/**
 * Keeps the XMPP session after login: NetworkChangeReceiver reconnects when the network comes back and keeps the
 * online state (prefs is_online). Started and stopped from ActivitySupport.
 */
public class ReConnectService extends Service {
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	private NetworkChangeReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new NetworkChangeReceiver(this);
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	static void setOnlineState(ReConnectService service, boolean online) {
		service.getSharedPreferences("eim_login_set", MODE_PRIVATE).edit().putBoolean("is_online", online).commit();
	}

	/**
	 * Reconnects on a background thread (Smack logs the session back in), announces presence again and reports
	 * to the current screen: -9002 shows the reconnect dialog, -9004 gives the result (0 ok, 1 failed).
	 */
	void reconnect(final XMPPConnection connection) {
		XmppManager.getInstance().getApplication().sendEmptyMsgToCurrentActivity(
				HandlerSupport.HandlerSupport_Msg_What_Reconnection);
		new Thread() {
			@Override
			public void run() {
				int result = 0;
				try {
					connection.connect();
					if (connection.isAuthenticated()) {
						connection.sendPacket(new Presence(Presence.Type.available));
					}
				} catch (Exception e) {
					Logger.debugException(e);
					result = 1;
				}
				setOnlineState(ReConnectService.this, result == 0);
				Message msg = Message.obtain();
				msg.what = HandlerSupport.HandlerSupport_Msg_What_Reconnection_Result;
				msg.obj = result;
				XmppManager.getInstance().getApplication().sendMsgToCurrentActivity(msg);
			}
		}.start();
	}
}
