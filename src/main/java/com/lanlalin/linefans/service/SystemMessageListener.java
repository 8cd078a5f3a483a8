/*
 * Stores normal-type XMPP messages through NoticeManager as notices of type 2 with status 1. Each
 * notice records the sender, recipient, body and receive time. Nothing is broadcast or shown to
 * the user.
 */
package com.lanlalin.linefans.service;

import com.lanlalin.linefans.im.NoticeManager;
import com.lanlalin.linefans.model.Notice;
import com.lanlalin.linefans.util.DateUtils2;

import java.util.Calendar;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class SystemMessageListener implements PacketListener {  
	
	final IMSystemMsgService service;
	
	SystemMessageListener(IMSystemMsgService service) {
		this.service = service;
	}
	public void processPacket(Packet packet) { 
		Message msg = (Message) packet; 
		// This repeats the normal-type filter set in IMSystemMsgService, so the listener also
		// ignores other types wherever it is registered.
		if (msg.getType() == Message.Type.normal) {
			NoticeManager store = NoticeManager.getInstance(service.context);
			Notice sysMsg = new Notice();
			
			sysMsg.setTitle("系统消息");
			sysMsg.setNoticeType(2);
			sysMsg.setFrom(packet.getFrom());
			sysMsg.setContent(msg.getBody());
			// Uses the same millisecond time format as chat notices, so both kinds of notice sort
			// the same way as text.
			sysMsg.setNoticeTime(DateUtils2.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS"));
			sysMsg.setFrom(packet.getFrom());
			sysMsg.setTo(packet.getTo());
			sysMsg.setStatus(1);
			store.saveNotice(sysMsg);
		}
	}	 
}
