/*
 * Follows the Android service lifecycle: it attaches the invitation listener to the shared XMPP
 * connection on create and detaches it on destroy.
 */
package com.lanlalin.linefans.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanlalin.linefans.im.XmppManager;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 群聊邀请服务：收到邀请即自动加入房间（MucInvitationListener）。
 */
public class IMMucService extends Service {

	private InvitationListener invitationListener = new MucInvitationListener(this);
	private Connection connection;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Keeping the connection in a field lets onDestroy remove the listener from the same
		// connection object it was added to.
		connection = XmppManager.getInstance().getConnection();
		MultiUserChat.addInvitationListener(connection, invitationListener);
	}

	@Override
	public void onDestroy() {
		MultiUserChat.removeInvitationListener(connection, invitationListener);
		super.onDestroy();
	}
}
