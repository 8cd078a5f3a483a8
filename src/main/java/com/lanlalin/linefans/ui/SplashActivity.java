package com.lanlalin.linefans.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.model.Account;
import com.lanlalin.linefans.network.vo.PengmiVersion;
import com.lanlalin.linefans.sdkcombine.ChannelHandler;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.task.FixIpTask;
import com.lanlalin.linefans.task.LoginTask;
import com.lanlalin.linefans.task.VersionCheckTask;
import com.lanlalin.linefans.ui.base.ActivitySupport;

/**
 * Launcher. Resolves the server (FixIpTask, msg 6), binds the XMPP connection and the channel, checks the version
 * (msg 4 go on, msg 5 update dialog), then registers a first-run user through the guide (msg 2 comes back from
 * RegisterTask) or logs the saved account in.
 */
public class SplashActivity extends ActivitySupport {

	private Account account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		XmppManager.getInstance().setApplication(eimApplication);
		new FixIpTask(this).execute(new String[0]);
	}

	@Override
	public boolean onMessageReceived(Message msg) {
		switch (msg.what) {
		case 6: // 服务器地址已确定
			account = getLoginConfig();
			if (account == null) {
				return true;
			}
			XmppManager.getInstance().createConnection(account);
			ChannelManager.init(this);
			ChannelHandler channelHandler = ChannelManager.getChannelHandler();
			if (channelHandler != null) {
				channelHandler.bind(this);
				channelHandler.run();
			}
			// The MM channel starts the version check when its SDK init reports back (PurchaseHandler).
			if (!ChannelManager.isMmChannel()) {
				new VersionCheckTask(this).execute();
			}
			return true;
		case 5: // 有新版本
			PengmiVersion version = (PengmiVersion) msg.obj;
			String skip = String.format("%s;%s", version.getNewVersionName(), version.getNewVersionCode());
			if (version.getVersionOp() == PengmiVersion.Version_Optional_Update
					&& skip.equals(TopicDao.getProperty("skip_version"))) {
				getHandlerSupport().sendEmptyMessage(4);
			} else {
				showUpdateDialog(this, version);
			}
			return true;
		case 4: // 版本通过
			if (account.isFirstStart() || StringUtils.isEmpty(account.getUsername())) {
				openActivity(GuidanceActivity.class);
			} else {
				login();
			}
			return true;
		case 2: // 注册成功 {username, password}
			String[] registered = (String[]) msg.obj;
			account.setUsername(registered[0]);
			account.setPassword(registered[1]);
			account.setFirstStart(false);
			saveLoginConfig(account);
			// RegisterTask disconnected, which drops the connection's listeners: log in on a new one.
			XmppManager.getInstance().createConnection(account);
			login();
			return true;
		}
		return false;
	}

	private void login() {
		new LoginTask(this, account, false, getIntent().getStringExtra("cmd")).execute(new String[0]);
	}

	/** The update dialog, here and in About: download with progress, install, skip (not for a forced update). */
	static void showUpdateDialog(ActivitySupport activity, PengmiVersion version) {
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_update, null);
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.update_title).setView(view)
				.setCancelable(false).show();
		((TextView) view.findViewById(R.id.update_version_name)).setText(version.getNewVersionName());
		((TextView) view.findViewById(R.id.update_version_desc)).setText(version.getVersionDesc());
		Button downloadButton = (Button) view.findViewById(R.id.update_download);
		Button skipButton = (Button) view.findViewById(R.id.update_skip);
		ApkDownloadTask downloadTask = new ApkDownloadTask(activity, version.getUrl(), (ProgressBar) view.findViewById(R.id.update_progress),
				(Button) view.findViewById(R.id.update_install), skipButton,
				(TextView) view.findViewById(R.id.update_size), (TextView) view.findViewById(R.id.update_percent));
		downloadButton.setOnClickListener(new RetryClickListener(downloadTask, downloadButton));
		skipButton.setOnClickListener(new SkipVersionClickListener(activity, downloadTask, dialog, version.getNewVersionName(),
				String.valueOf(version.getNewVersionCode())));
		// A forced update cannot be skipped.
		if (version.getVersionOp() == PengmiVersion.Version_Force_Update) {
			skipButton.setVisibility(View.GONE);
		}
	}
}
