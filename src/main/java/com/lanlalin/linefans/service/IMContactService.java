/*
 * Unbound service that keeps the contact roster in sync. onCreate registers a listener for
 * presence packets of type subscribe. Each start command fetches the roster from the shared
 * connection, reattaches ContactRosterListener and reloads RosterHelper's cache. onDestroy removes
 * the subscription listener and clears that cache.
 */
package com.lanlalin.linefans.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lanlalin.linefans.im.RosterHelper;
import com.lanlalin.linefans.im.XmppManager;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketFilter;

public class IMContactService extends Service {

	Context context;
	
	private NotificationManager notificationManager;
	Roster roster = null;
	private PacketListener subscriptionListener = new SubscriptionRequestListener(this);
	
	private RosterListener rosterListener = new ContactRosterListener(this);

	private void initService() {
		notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);	
		setupRoster();
	}
	
	private void registerSubscriptionListener() { 
		PacketFilter filter = new SubscribePresenceFilter(this);
		XMPPConnection connection = XmppManager.getInstance().getConnection();
		connection.addPacketListener(subscriptionListener, filter);
	}
	
	private void setupRoster() {
        Roster roster = XmppManager.getInstance().getConnection().getRoster();
        // The roster field is assigned before the listener is attached, because
        // ContactRosterListener reads it in every callback.
        this.roster = roster;
		// Removing before adding keeps repeated start commands from attaching the same listener
		// more than once.
		roster.removeRosterListener(rosterListener);
        roster.addRosterListener(rosterListener);
        RosterHelper.loadCache(XmppManager.getInstance().getConnection());
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		context = this;
		registerSubscriptionListener();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		XmppManager.getInstance().getConnection().removePacketListener(subscriptionListener);
		RosterHelper.clearCache();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		initService();
		return super.onStartCommand(intent, flags, startId);
	}
	
}
