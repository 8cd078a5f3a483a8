/*
 * Builds a Smack XMPPConnection from the application's Settings2 host, port and user values,
 * schedules a VersionSubmitTask that is given this activity, and disconnects the connection when
 * the activity is destroyed.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;

import com.lanlalin.linefans.bitmap.Settings2;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

import java.util.Timer;

/**
 * Developer screen: opens its own connection to the configured server and submits a fixed
 * version through VersionSubmitTask.
 */
public class TestActivity extends ActivitySupport {
	XMPPConnection	xmppConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Settings2 config = getEimApplication().getXConfig(this);
		xmppConnection = new XMPPConnection(new ConnectionConfiguration(config.getHost(),
				config.getPort(), config.getUser()));
		// A delay of 0 runs the task at once, but on the Timer's own background thread rather than
		// the main thread.
		new Timer().schedule(new VersionSubmitTask(this), 0);
	}

	@Override
	public void onDestroy() {
		xmppConnection.disconnect();
		super.onDestroy();
	}
}
