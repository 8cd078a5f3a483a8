/*
 * Accepts every multi-user chat invitation by joining the room at once, with the local user's name
 * from the shared connection as nickname. The reason and password are not used, and a failed join
 * is only printed.
 */
package com.lanlalin.linefans.service;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.util.JidUtils;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;

class MucInvitationListener implements InvitationListener {
	
	final IMMucService service;
	
	MucInvitationListener(IMMucService service) {
		this.service = service;
	}
	
	@Override
	public void invitationReceived(Connection conn, String room, String inviter, String reason, String password, Message message) {
		MultiUserChat muc = new MultiUserChat(conn, room);
		try {
			muc.join(JidUtils.getUserName(XmppManager.getInstance().getConnection().getUser()));
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}
}
