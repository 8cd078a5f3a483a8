/*
 * Declares what a screen offers to the work it starts: access to context and application, the
 * saved Account and its preferences, a progress dialog, online state, network and location checks,
 * toasts, notifications, and starting or stopping the service. The interface keeps no state;
 * implementers hold all of it.
 */
package com.lanlalin.linefans.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanlalin.linefans.model.Account;

/**
 * What the tasks need from the screen that starts them; ActivitySupport implements it.
 */
public interface IActivitySupport {

	public abstract void checkMemoryCard();

	public abstract Context getContext();

	public abstract EimApplication getEimApplication();

	/**
	 * Returns the Account from the saved login settings; SplashActivity stops its startup when
	 * this returns null.
	 */
	public abstract Account getLoginConfig();

	public abstract SharedPreferences getLoginUserSharedPre();

	public abstract ProgressDialog getProgressDialog();

	public abstract boolean getUserOnlineState();

	public abstract void setUserOnlineState(boolean isOnline);

	public abstract boolean hasInternetConnected();

	public abstract boolean hasLocationGPS();

	public abstract boolean hasLocationNetWork();

	public abstract void isExit();

	public abstract void saveLoginConfig(Account account);

	public abstract void setNotiType(int icon, String ticker, String content, Class<?> cls, String extraTo);

	public abstract void showToast(String message);

	public abstract void showToast(String message, int duration);

	public abstract void startService();

	public abstract void stopService();

	public abstract boolean validateInternet();
}
