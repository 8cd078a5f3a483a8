/*
 * Logs an XMPP account in on a background thread, then finishes the app's post-login setup on the
 * UI thread. doLogin connects if needed, logs in, announces presence and flags the Account, or
 * turns the exception into a result code: 3 for bad credentials, 4 for other XMPP errors, 5 for
 * any other failure and 6 for IllegalStateException. onLoginResult shows a toast for each code. On
 * 0 it starts the plugin login and waits for AppState.firstLaunch to clear, sets up the database,
 * image loader and location updates, saves the login and starts the service, then opens
 * MainActivity or a lead topic unless launchMain is set.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.db.MainDbHelper;
import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.model.Account;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.ui.MainActivity;
import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.base.IActivitySupport;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;

public class LoginTask extends AsyncTask {
	private ProgressDialog progressDialog;
	private Context context;
	private Account account;
	/**
	 * When true, success only dismisses the dialog and starts no activity; when false it opens
	 * MainActivity or the lead topic.
	 */
	private boolean launchMain;
	/**
	 * Optional value handed to the next activity as the "cmd" extra; null adds no extra.
	 */
	private String cmd = null;
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = new LocationReceiver(this);
	private LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String coorType = "gcj02";
	IActivitySupport activity;
	public LoginTask(IActivitySupport activity, Account account, boolean launchMain,
			String cmd) {
		this.activity = activity;
		this.account = account;
		this.progressDialog = activity.getProgressDialog();
		this.context = activity.getContext();
		this.launchMain = launchMain;
		this.cmd = cmd;
	}

	private Integer doLogin() {
		String account = this.account.getUsername();
		String password = this.account.getPassword();
		Logger.logFormat("login account = %s", account);
		Integer returnVal;
		try {
			XMPPConnection connection = XmppManager.getInstance()
					.getConnection();
			// XmppManager.connect is asked to connect only when the connection is down; login then
			// uses the same connection object.
			if (!connection.isConnected()) {
				XmppManager.getInstance().connect();
			}

			connection.login(account, password);
			// Presence is sent only after login succeeds, and a failure in either step skips the
			// Account updates below.
			connection.sendPacket(new Presence(Presence.Type.available));
			this.account.onLoginSuccess();
			this.account.setLastUsername(account);
			this.account.setLoggedIn(true);
			returnVal = 0;
		} catch (Exception e) {
			int errorCode = 0;
			e.printStackTrace();
			if (e instanceof IllegalStateException) {
				returnVal = Integer.valueOf(6);
			} else if (e instanceof org.jivesoftware.smack.XMPPException) {
				// getXMPPError may be null, in which case the message is checked instead;
				// String.valueOf turns a null message into "null", so startsWith cannot throw.
				XMPPError error = ((XMPPException) e).getXMPPError();
				if (error != null) {
					errorCode = error.getCode();
					Logger.logFormat("LoginTask errorCode", errorCode);
				} else if (String.valueOf(e.getMessage()).startsWith("SASL authentication")) {
					// Smack 3.2.1 reports refused credentials as a SASL failure that carries no XMPPError.
					errorCode = 401;
				}

				// Both 401 and 403 give 3, the wrong-user-or-password toast; any other code,
				// including 0 when there is no error and the message is not a SASL failure, gives
				// 4.
				if (errorCode == 401) {
					returnVal = Integer.valueOf(3);
				} else {
					if (errorCode == 403) {
						returnVal = Integer.valueOf(3);
					}else {
						returnVal = Integer.valueOf(4);
					}
				}
			}else {
				// Every exception that is neither IllegalStateException nor XMPPException gives 5,
				// shown with the network-error string.
				returnVal = Integer.valueOf(5);
			}
		}
		return returnVal;
	}
	private void startLocation() {
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coorType);
		// Asks for a fix every 1000 ms in high-accuracy mode with coordinate type "gcj02" and
		// address lookup; the listener registered above receives each result.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		// The client keeps running after the task ends and stays reachable through the public
		// locationClient field.
		locationClient.start();
		Logger.errorFormat("初始化定位服务3");
	}
	protected Integer runLogin(String... params) {
		return doLogin();
	}

	protected void onLoginResult(Integer result) {
		Intent intent1;
		switch (result.intValue()) {
		case 0:
			Toast.makeText(context, "登陆成功", Toast.LENGTH_SHORT).show();
			// Set true just before QueryHelper.loginPlugin so the polling loop below has a flag to
			// watch.
			AppState.getInstance().firstLaunch = true;
			QueryHelper.loginPlugin(launchMain);
			long start = System.currentTimeMillis();
			// Wait until the plugin login clears the flag, giving up after 60 seconds
			while (AppState.getInstance().firstLaunch) {
				Logger.logFormat("等待碰密信息");
				try {
					// Each pass sleeps 500 ms on the UI thread, so about 120 passes fit in the
					// 60000 ms limit; after a timeout the setup below still runs.
					Thread.sleep(500L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (System.currentTimeMillis() - start > 60000L) {
					AppState.getInstance().firstLaunch = false;
					activity.showToast("登录失败 ... ");
					break;
				}
			}
			intent1 = null;
			MainDbHelper.init(context);
			activity.getEimApplication().getImageLoaderConfig();
			startLocation();
			if (!launchMain){
				intent1 = new Intent();
				intent1.setClass(context, MainActivity.class);
				if(cmd != null){
					intent1.putExtra("cmd", cmd);
				}
				Logger.logFormat("start MainActivity with cmd = %s", cmd);
				// A new user's first login brings a lead topic: it opens with its guide, and its Back
				// and close go on to MainActivity.
				if (TopicCache.getInstance().leadTopicId != -1) {
					intent1.setClass(context, TopicDetailActivity.class);
					intent1.putExtra("isFrist", true);
					intent1.putExtra("topicId", TopicCache.getInstance().leadTopicId);
					// Resetting leadTopicId to -1 means only this one login opens the lead topic.
					TopicCache.getInstance().leadTopicId = -1;
				}

			}else {
				this.progressDialog.dismiss();
			}
			// Saved here and again at the end, after firstLogin is set false, so the stored config
			// ends with that flag cleared.
			activity.saveLoginConfig(account);
			activity.startService();
			if (!launchMain){
				if(cmd != null){
					intent1.putExtra("cmd", cmd);
				}
				this.progressDialog.dismiss();
				// The intent is started only when launchMain is false, after the service has been
				// started.
				context.startActivity(intent1);
			}
			TopicDao.saveProperty("username", account.getUsername());
			AppState.getInstance().setPassword(account.getPassword());
			account.setFirstLogin(false);
			activity.saveLoginConfig(account);
			break;
		case 3:
			// Every failure code only dismisses the dialog and toasts a string resource; no
			// account or app state changes.
			this.progressDialog.dismiss();
			Toast.makeText(this.context, context.getResources().getString(R.string.userOrPsdError), Toast.LENGTH_SHORT).show();
			break;
		case 4:
			this.progressDialog.dismiss();
			Toast.makeText(this.context, context.getResources().getString(R.string.login_systemStateError), Toast.LENGTH_SHORT).show();
			break;
			
		case 5:
			this.progressDialog.dismiss();
			Toast.makeText(this.context, context.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
			break;

		case 6:
			this.progressDialog.dismiss();
			Toast.makeText(this.context, context.getResources().getString(R.string.chongfulength), Toast.LENGTH_SHORT).show();
			break;
		}

		super.onPostExecute(result);
	}

	protected void onProgressStep(Integer... progress) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Parameters given to execute are forwarded, but doLogin ignores them.
		return runLogin((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoginResult((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在登录...");
		progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		onProgressStep((Integer[]) progress);
	}
}
