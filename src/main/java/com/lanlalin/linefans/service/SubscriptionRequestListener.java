/*
 * Turns a friend-request packet into an unread Notice and stores it through NoticeManager. Once it
 * is stored, the notice is broadcast under the action "roster.subscribe".
 */
package com.lanlalin.linefans.service;

import android.content.Intent;

import com.lanlalin.linefans.im.NoticeManager;
import com.lanlalin.linefans.model.Notice;
import com.lanlalin.linefans.util.DateUtils2;

import java.util.Calendar;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * 好友请求（subscribe 出席）：存为通知（类型 1）并广播 roster.subscribe。
 */
class SubscriptionRequestListener implements PacketListener {

	final IMContactService service;

	SubscriptionRequestListener(IMContactService service) {
		this.service = service;
	}

	public void processPacket(Packet packet) {
		// Strips the resource, so "user@host/phone" becomes "user@host"; a sender without "/" is
		// kept whole.
		String fromJid = packet.getFrom().split("/")[0];
		Notice notice = new Notice();
		notice.setTitle("好友请求");
		notice.setNoticeType(1);
		notice.setContent(fromJid + "申请加您为好友");
		notice.setFrom(fromJid);
		notice.setTo(packet.getTo());
		notice.setStatus(1);
		// The time text includes milliseconds, which keeps apart the stamps of requests that
		// arrive within the same second.
		notice.setNoticeTime(DateUtils2.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS"));
		if (NoticeManager.getInstance(service.context).saveNotice(notice) != -1) {
			Intent intent = new Intent("roster.subscribe");
			intent.putExtra("notice", notice);
			service.sendBroadcast(intent);
		}
	}
}
