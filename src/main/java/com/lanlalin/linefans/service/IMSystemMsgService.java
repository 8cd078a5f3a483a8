/*
 * Unbound service that stores XMPP messages of type normal as system notices. onCreate sets
 * context, then creates a SoundPool and an empty sounds map. It then registers
 * SystemMessageListener behind a normal-type filter on the shared connection, and onDestroy
 * removes that listener.
 */
package com.lanlalin.linefans.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;

import com.lanlalin.linefans.im.XmppManager;

import java.util.HashMap;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;

public class IMSystemMsgService extends Service {

	Context context;
	SoundPool soundPool;
	HashMap sounds;
	PacketListener messageListener = new SystemMessageListener(this);
	PacketCollector collector = null;
	
	private void registerMessageListener() {
		initSound();
		XMPPConnection connection = XmppManager.getInstance().getConnection(); // 获取连接
		// Restricting to normal leaves chat-type messages to IMChatService.
		PacketFilter filter = new MessageTypeFilter(Message.Type.normal);
		connection.addPacketListener(messageListener, filter);
	}
	
	public void initSound(){
		// At most 4 streams play at once, all on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0); 
		sounds = new HashMap();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		context = this;
		super.onCreate();
		// Registration runs after context is set, because SystemMessageListener reads
		// service.context for each packet.
		registerMessageListener();
	}
	
	@Override
	public void onDestroy() {
		XmppManager.getInstance().getConnection().removePacketListener(messageListener);
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
}
