/*
 * Turns incoming XMPP chat packets into app records. Each message with a body becomes three
 * objects: an IMMessage for the UI, a Notice for the notice store, and a second IMMessage saved
 * through MessageDao. All three share one timestamp and the sender's bare JID. Only when the
 * notice is stored does it broadcast "roster.newmessage" and post a status bar notification
 * through the owning IMChatService.
 */
package com.lanlalin.linefans.service;

import android.content.Intent;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.im.MessageDao;
import com.lanlalin.linefans.im.NoticeManager;
import com.lanlalin.linefans.model.IMMessage;
import com.lanlalin.linefans.model.Notice;
import com.lanlalin.linefans.ui.im.ChatActivity;
import com.lanlalin.linefans.util.DateUtils2;

import java.util.Calendar;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class ChatMessageListener implements PacketListener {
	
	final IMChatService service;
	
	ChatMessageListener(IMChatService service) {
		this.service = service;
	}

	public void processPacket(Packet packet) {  
		Message xmppMsg = (Message) packet;
		// Packets with no body, or whose body is the literal text "null", are dropped before
		// anything is stored.
		if (xmppMsg == null || xmppMsg.getBody() == null || xmppMsg.getBody().equals("null")) { 
			return;
		}
		
		//把XMPPMessage消息转换成IM用的消息
		IMMessage msg = new IMMessage();
		// One formatted time string is reused for the broadcast message, the notice and the stored
		// row, so all three match to the millisecond.
		String sendDate = DateUtils2.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS");
		msg.setTime(sendDate);
		msg.setContent(xmppMsg.getBody());
		// Error-type packets get type 1 and every other packet gets type 0.
		if (Message.Type.error == xmppMsg.getType()) {
			msg.setType(1);  
		} else {
			msg.setType(0);  
		}
		// For example "alice@host/phone" becomes "alice@host"; a from value without a slash is
		// kept whole.
		String fromJid = xmppMsg.getFrom().split("/")[0];  // 去掉jid中"/"后面的资源标识符(客户端标识)
		msg.setFrom(fromJid);

		//消息分发
		NoticeManager store = NoticeManager.getInstance(service.context);
		Notice notice = new Notice();
		notice.setTitle("会话信息");
		notice.setNoticeType(3);
		notice.setContent(xmppMsg.getBody());
		notice.setFrom(fromJid);
		notice.setStatus(1);
		notice.setNoticeTime(sendDate);

		//保存到数据库中
		IMMessage storeMessage = new IMMessage();
		storeMessage.setMsgType(0);  //接收到的消息
		storeMessage.setFrom(fromJid);
		storeMessage.setContent(xmppMsg.getBody());
		storeMessage.setTime(sendDate);
		MessageDao.getInstance(service.context).saveMessage(storeMessage);
		
		// 存储到系统通知中
		if (store.saveNotice(notice) != -1) {
			Intent intent = new Intent("roster.newmessage");
			intent.putExtra("immessage.key", msg);
			intent.putExtra("notice", notice);
			service.sendBroadcast(intent);
			service.showNotification(R.drawable.imnote, service.getResources().getString(R.string.ime_message),
					notice.getText(), ChatActivity.class, fromJid);
		}
	}
}
