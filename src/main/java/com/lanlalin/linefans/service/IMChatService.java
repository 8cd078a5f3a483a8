/*
 * Unbound service that listens for chat-type XMPP messages on XmppManager's shared connection.
 * onCreate registers a ChatMessageListener behind a chat filter. That listener reads context and
 * calls showNotification, which opens a chosen activity with the peer's JID in the "to" extra.
 */
package com.lanlalin.linefans.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lanlalin.linefans.im.XmppManager;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;

public class IMChatService extends Service {

	Context context;
	private NotificationManager notificationManager;
	PacketListener messageListener = new ChatMessageListener(this);
	
	private void initialize() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Connection connection = XmppManager.getInstance().getConnection();
		PacketFilter filter = new MessageTypeFilter(Message.Type.chat);
		// Only packets of type chat reach this listener; normal-type messages are handled by
		// IMSystemMsgService.
		connection.addPacketListener(messageListener, filter);
	}

	final void showNotification(int newMessageIcon, String tickerText, String showText, Class toClass, String toJid) {
		Intent contactTemp = new Intent(this, toClass);
		contactTemp.putExtra("to", toJid);
		// With request code 0 and FLAG_UPDATE_CURRENT, each notification reuses one PendingIntent,
		// whose "to" extra is overwritten with the latest sender.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, contactTemp, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = newMessageIcon;
        notification.tickerText = tickerText;
        notification.defaults = Notification.DEFAULT_SOUND;
		notification.setLatestEventInfo(this, tickerText, showText, contentIntent);
		// The fixed id 0 makes each new message replace the previous notification instead of
		// adding another.
		notificationManager.notify(0, notification);	
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// context is set before initialize registers the listener, so the listener's callbacks
		// never see it null.
		context = this;
		super.onCreate();
		initialize();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
}
