/*
 * About screen that shows the installed version and wires the back, update and website buttons to
 * listeners that receive this activity. It reacts to the update-check result messages in one of
 * two ways: a toast saying the app is current, or SplashActivity's shared update dialog for the
 * version carried in msg.obj.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.image.VersionUtil;
import com.lanlalin.linefans.network.vo.PengmiVersion;
import com.lanlalin.linefans.ui.base.ActivitySupport;

public class AboutActivity extends ActivitySupport {
	ImageButton				backButton;
	ImageButton				helpButton;
	Button					updateButton;
	Button					websiteButton;
	TextView				versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

		this.backButton = (ImageButton) findViewById(2131034131);
		this.backButton.setOnClickListener(new AboutCloseListener(this));
		this.updateButton = ((Button) findViewById(R.id.about_update_btn));
		this.helpButton = ((ImageButton) findViewById(R.id.about_help));
		this.updateButton.setOnClickListener(new AboutSiteClickListener(this));
		this.websiteButton = ((Button) findViewById(2131034129));
		// underline the link text
		this.websiteButton.getPaint().setFlags(8);
		this.websiteButton.setOnClickListener(new AboutDetailClickListener(this));
		this.versionText = ((TextView) findViewById(R.id.version_text));
		TextView localTextView = this.versionText;
		Object[] arrayOfObject = new Object[1];
		arrayOfObject[0] = VersionUtil.getVersionName(this.context);
		// The version name from VersionUtil goes after a v prefix, so a version name of 1.2 is
		// shown as v1.2.
		localTextView.setText(String.format("v%s", arrayOfObject));
	}

	/** The update check's answer (task.VersionCheckTask): 4 nothing newer, 5 an update offered. */
	@Override
	public boolean onMessageReceived(Message msg) {
		if (msg.what == 4) {
			showToast(getString(R.string.update_latest));
		} else if (msg.what == 5) {
			SplashActivity.showUpdateDialog(this, (PengmiVersion) msg.obj);
		}
		// Only codes 4 and 5 report the message as handled; any other code returns false.
		return msg.what == 4 || msg.what == 5;
	}

	/**
	 * Returning true without inflating anything means no menu items are added.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed with no action; every other item is passed to the base
		// class.
		switch (item.getItemId()) {
			case R.id.action_settings:
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
