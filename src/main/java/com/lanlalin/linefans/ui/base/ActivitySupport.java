/*
 * Base activity that gives each screen shared state and helper calls. onCreate sets the context,
 * the private "eim_login_set" preferences, the notification manager, the progress dialog and the
 * handler support, and registers the activity with the application. The helpers depend on those
 * fields, so they must be called after onCreate. Login settings pass through the preferences:
 * getLoginConfig builds an Account from the server config plus the stored values, and
 * saveLoginConfig writes them back. Other helpers check network and location, show dialogs, toasts
 * and notifications, and start or stop ReConnectService.
 */
package com.lanlalin.linefans.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.Settings2;
import com.lanlalin.linefans.db.MainDbHelper;
import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.model.Account;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.service.ReConnectService;
import com.lanlalin.linefans.util.DialogUtils;
import com.lanlalin.linefans.util.JidUtils;
import com.umeng.analytics.MobclickAgent;

public class ActivitySupport extends Activity implements IActivitySupport {
	/**
	 * Set to this activity in onCreate and null before it; dialogs, toasts and system-service
	 * lookups below all go through it.
	 */
	public Context context = null;
	protected ProgressDialog pg = null;
	protected Dialog reconnectDialog = null;
	protected HandlerSupport mHandlerSupport = null;
	protected EimApplication eimApplication;
	protected SharedPreferences preferences;
	protected NotificationManager notificationManager;
	/**
	 * 改变保存的帐号
	 * 
	 * @param username
	 * @param passwd
	 */
	public void changeSavingAccount(String username, String passwd) {// 用户名
		// Each key is written with its own synchronous commit, so the username is stored even if
		// the password write then fails.
		preferences.edit().putString("username",
				username).commit();
		preferences.edit().putString("password",
				passwd).commit();
	}

	public void changeSavingPasw(String passwd) {// 保存密码
		preferences.edit().putString("password",passwd).commit();
	}

	@Override
	public void checkMemoryCard() {
		// The dialog appears only when external storage is not mounted. The positive button opens
		// system settings, and the negative one calls eimApplication.exit().
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			new AlertDialog.Builder(context).setTitle(R.string.alert)
					.setMessage("请检查内存卡")
					.setPositiveButton(R.string.sure, new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							Intent intent = new Intent(
									Settings.ACTION_SETTINGS);
							context.startActivity(intent);
						}
					}).setNegativeButton("退出", new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							eimApplication.exit();
						}

					}).create().show();
		}
	}

	/**
	 * 关闭键盘输入
	 */
	public void closeInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// getCurrentFocus is null when no view has focus; then there is no window token to hide
		// input from, so the call is skipped.
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 
	 * @return 本页面
	 */
	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public EimApplication getEimApplication() {
		return eimApplication;
	}

	public HandlerSupport getHandlerSupport() {
		return mHandlerSupport;
	}

	@Override
	public Account getLoginConfig() {//得到用户登录的信息
		// Stays null when no server config is available; callers get null after the maintenance
		// toast.
		Account account = null;
		Settings2 config = getEimApplication().getXConfig(this);
		if (config == null) {
			showToast("服务正在维护，请稍候再试！");
		} else {
			account = new Account();
			
			account.setXmppHost(config.getHost());
			account.setXmppPort(config.getPort());
			getEimApplication().setHostname(config.getHost());
			// Read only for the log line below; it does not affect the account built here.
			String old_username = String.valueOf(TopicDao
					.getProperty("username"));
			String last_hostname = preferences.getString("xmpp_host",
					null);
			// "xmpp_host" is written by saveLoginConfig. If it differs from the configured host,
			// stored credentials are dropped, the first-start flag is reset and all tables are
			// cleared. For example, stored "a" and config "b" give a null username. If the key was
			// never saved (null), the stored username and password are used.
			if (last_hostname != null
					&& !last_hostname.equals(account.getXmppHost())) {
				Logger.errorFormat("app指向服务变动 %s -> %s", last_hostname,
						account.getXmppHost());
				account.setUsername(null);
				account.setPassword(null);
				resetFirstStart();// 重置第一次登录
				MainDbHelper.getInstance().clearTables();
			} else {
				account.setUsername(preferences.getString("username",
						null));
				account.setPassword(preferences.getString("password",
						null));
			}
			Logger.logFormat("之前登录的用户名 %s 本次初始化获得的用户名 %s", old_username,
					account.getUsername());
			account.setXmppServiceName(config.getUser());
			// The service name is set globally in JidUtils here, so anything built by JidUtils
			// relies on getLoginConfig having run first.
			JidUtils.setServiceName(account.getXmppServiceName());
			// 是否隐身登录
			account.setNovisible(preferences.getBoolean("isNovisible",getResources().getBoolean(R.bool.default_loginConfig_isNovisible)));
			// 是否第一次运行程序
			account.setFirstStart(preferences.getBoolean("isFirstStart", true));
		}
		return account;
	}

	@Override
	public SharedPreferences getLoginUserSharedPre()//用于得到Xml文件中缓存中用户的信息
	{
		return preferences;
	}
	
	/**
	 * 得到加载框
	 * @return
	 */
	@Override
	public ProgressDialog getProgressDialog() {
		return pg;
	}

	/**
	 * 得到 重连的提示窗（单例）
	 * 
	 * @return
	 */
	public Dialog getReconnectDialog() {
		// Created once on first call and reused afterwards within this activity.
		if (reconnectDialog == null) {
			reconnectDialog = DialogUtils.createLoadingDialog(this,"网络连接中 ...");
		}
		return reconnectDialog;
	}
	
	
	

	/**
	 * 获取用户在线状态
	 * 
	 * @return
	 */
	@Override
	public boolean getUserOnlineState() {
		// Defaults to true when saveLoginConfig or setUserOnlineState has never stored a value.
		return preferences.getBoolean("is_online", true);
	}

	/**
	 * 网络是否可以
	 * 
	 * @return
	 */
	@Override
	public boolean hasInternetConnected() {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null) {
			NetworkInfo noInfo = connManager.getActiveNetworkInfo();
			// A network that is still connecting also counts as connected here.
			if (noInfo != null && noInfo.isConnectedOrConnecting()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * GPS是否开启
	 * 
	 * @return
	 */
	@Override
	public boolean hasLocationGPS() {
		LocationManager locationManager = ((LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE));
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * 网络定位是否开启
	 * 
	 * @return
	 */
	@Override
	public boolean hasLocationNetWork() {
		LocationManager locationManager = ((LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE));
		return locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	@Override
	public void isExit() {
		new AlertDialog.Builder(context).setTitle("确定退出吗?")
				.setNeutralButton("确定", new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stops the reconnect service before finishing, and only this activity is
						// finished.
						stopService();
						finish();

					}

				}).setNegativeButton("取消", new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

					}
				}
				).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {//初始化Activity
		super.onCreate(savedInstanceState);
		this.context = this;
		// Every activity using this base opens the same preference file, so writes from one screen
		// are seen by the others.
		preferences = getSharedPreferences("eim_login_set",MODE_PRIVATE);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Keeps the screen from sleeping while this activity's window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 初始化加载进度条
		this.pg = new ProgressDialog(context);
		this.pg.setCanceledOnTouchOutside(false);

		this.eimApplication = (EimApplication) getApplication();
		// Adds this activity to the application's list; onDestroy takes it out of activityList
		// again.
		eimApplication.addActivity(this);
		eimApplication.setCurrentActivity(this);
		mHandlerSupport = new HandlerSupport(this);
	}

	@Override
	public void onDestroy() {
		eimApplication.activityList.remove(this);
		super.onDestroy();
	}

	/**
	 * Default hooks return false; subclasses override these two to react to messages and packages.
	 */
	public boolean onMessageReceived(Message entity) {
		return false;
	}

	public boolean onPackageReceived(XValue value) {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both onStart and onResume mark this activity as current, so it becomes current again
		// when it returns to the foreground.
		eimApplication.setCurrentActivity(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		eimApplication.setCurrentActivity(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 跳转到某个activity
	 * 
	 * @param cls
	 */
	public void openActivity(@SuppressWarnings("rawtypes") Class cls) {
		openActivity(cls, null);
	}

	/**
	 * 跳转到某个activity
	 * 
	 * @param cls
	 * @param bundle
	 */
	public void openActivity(@SuppressWarnings("rawtypes") Class cls,
			Bundle bundle) {
		// Explicit intent; extras are attached only when a bundle is given.
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);// 调用activity
	}

	/**
	 * 跳转到某个activity
	 * 
	 * @param acionName
	 */
	protected void openActivity(String acionName) {
		openActivity(acionName, null);
	}

	/**
	 * 跳转到某个activity
	 * 
	 * @param acionName
	 * @param bundle
	 */
	protected void openActivity(String acionName, Bundle bundle) {
		// Implicit intent by action name; startActivity throws ActivityNotFoundException if no
		// activity matches.
		Intent intent = new Intent(acionName);
		if (bundle != null) {// 有数据提供
			intent.putExtras(bundle);
		}
		startActivity(intent);// 调用activity
	}

	/**
	 * 打开网络连接设置页面
	 */
	public void openWirelessSet() {// 打开无线设置
		AlertDialog.Builder builder = new AlertDialog.Builder(context);// 弹出提示框
		builder.setTitle(R.string.alert).setMessage(
				context.getString(R.string.setNetwork))
				.setPositiveButton(R.string.sure, new OnClickListener() {// 网络设置

							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();// 对话框点击取消
								// Sends the user to the system wireless settings after closing the
								// prompt.
								Intent intent = new Intent(
										Settings.ACTION_WIRELESS_SETTINGS);// action描述usr希望做的事
								context.startActivity(intent);
							}
						})
				.setNegativeButton(R.string.cancel, new OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		builder.show();
	}

	public void resetFirstStart() {
		preferences.edit().putBoolean("isFirstStart", true)
				.commit();
	}

	/**
	 * 保存登录帐号的相关配置设置，如在某设备上登录过用户名
	 * 
	 * @param account
	 */
	@Override
	public void saveLoginConfig(Account account) {
		// Writes the keys that getLoginConfig and getUserOnlineState read back, with one commit
		// each.
		preferences.edit().putString("xmpp_host",account.getXmppHost()).commit();
		preferences.edit().putInt("xmpp_port",account.getXmppPort()).commit();
		preferences.edit().putString("xmpp_service_name",account.getXmppServiceName()).commit();
		preferences.edit().putString("username",account.getUsername()).commit();
		preferences.edit().putString("password",account.getPassword()).commit();
		preferences.edit().putBoolean("isNovisible",account.isNovisible()).commit();// 是否隐身登录
		preferences.edit().putBoolean("is_online", account.isOnline()).commit();
		preferences.edit().putBoolean("isFirstStart", account.isFirstStart()).commit();// 是否第一次登录

	}

	/**
	 * 通知栏提示
	 * 
	 * @param icon
	 * @param ticker
	 * @param content
	 * @param cls
	 * @param extraTo
	 */
	@Override
	public void setNotiType(int icon, String ticker, String content,
			Class<?> cls, String extraTo) {
		Intent intent = new Intent(this, cls);
		// The "to" extra travels with the intent so the opened activity can read the target.
		intent.putExtra("to", extraTo);
		// With request code 0, an existing PendingIntent for an equal intent is reused, and its
		// "to" extra is replaced with the current one.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;// 自动删除
		notification.icon = icon;
		notification.tickerText = ticker;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.setLatestEventInfo(this, ticker, content, contentIntent);
		// The fixed ID 0 means each new notification replaces the previous one instead of
		// stacking.
		notificationManager.notify(0, notification);
	}

	@Override
	public void setUserOnlineState(boolean isOnline) {
		preferences.edit().putBoolean("is_online", isOnline).commit();
	}

	@Override
	public void showToast(String message) {
		// A duration of 0 equals Toast.LENGTH_SHORT.
		Toast.makeText(context, message, 0).show();
	}

	@Override
	public void showToast(String paramString, int paramInt) {
		Toast.makeText(context, paramString, paramInt).show();
	}

	public void skipFirstStart() {
		// Opposite of resetFirstStart; getLoginConfig reads this flag with a default of true.
		preferences.edit().putBoolean("isFirstStart", false).commit();
	}

	
	/**
	 * 收到消息响铃
	 */
	public void soundRing() {
		// Plays the device's default notification sound once.
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
		ringtone.play();
	}

	@Override
	public void startService() {
		// startService and stopService target the same ReConnectService component.
		Intent intent = new Intent(context, ReConnectService.class);
		context.startService(intent);
	}

	@Override
	public void stopService() {
		Intent intent = new Intent(context, ReConnectService.class);
		context.stopService(intent);
	}

	@Override
	public boolean validateInternet() {
		// Returns true at the first network whose state is CONNECTED. Otherwise it shows the
		// wireless-settings prompt and returns false.
		boolean flag = false;
		ConnectivityManager connectivitymanager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivitymanager == null) {
			openWirelessSet();
		} else {
			NetworkInfo aneworkinfo[] = connectivitymanager
					.getAllNetworkInfo();
			if (aneworkinfo != null) {
				int i = 0;
				// Bounded scan: the loop breaks when i reaches the array length. For example,
				// [DISCONNECTED, CONNECTED] skips index 0 and returns true at index 1.
				do {
					if (i >= aneworkinfo.length)
						break;
					if (aneworkinfo[i].getState() == android.net.NetworkInfo.State.CONNECTED) {
						return true; // 网络可用
					}
					i++;
				} while (true);
			}

			openWirelessSet();

		}
		return flag;
	}

}
