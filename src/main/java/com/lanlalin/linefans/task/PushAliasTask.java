/*
 * Registers the logged-in user name from AppState as a push alias of type "LanlaLin" through the
 * given PushAgent, off the UI thread. It always returns 0 and leaves the UI untouched.
 */
package com.lanlalin.linefans.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.ui.base.IActivitySupport;
import com.umeng.message.PushAgent;

/**
 * 将当前帐号注册为友盟推送别名
 */
public class PushAliasTask extends AsyncTask<String, Integer, Integer> {

	/**
	 * Registers the logged-in user name as a push alias of type "LanlaLin".
	 */
	private Context context;

	private PushAgent pushAgent;

	private IActivitySupport support = null;

	public PushAliasTask(IActivitySupport activity, PushAgent pushAgent) {
		this.support = activity;
		this.context = activity.getContext();
		this.pushAgent = pushAgent;
	}

	@Override
	protected Integer doInBackground(String... params) {
		try {
			// A failure here is only logged; the completion log and the return value of 0 follow
			// either way, so callers cannot tell success from failure.
			pushAgent.addAlias(AppState.getInstance().getUserName(), "LanlaLin");
		} catch (Exception e) {
			Logger.debugException(e);
		}
		Logger.logFormat("注册碰密帐号到友盟,完毕");
		return 0;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	/**
	 * The result is ignored; nothing is shown to the user.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
