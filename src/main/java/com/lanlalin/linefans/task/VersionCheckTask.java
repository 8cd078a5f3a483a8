/*
 * Connects if needed, submits the app version, and maps the server's PengmiVersion reply to a code
 * on a background thread. Codes 0 and 1 make onPostExecute start a fresh task with a higher
 * retryCount until the limit, after which the app exits 8 seconds later through ExitAppTask. Code
 * 3 passes the version to the current activity as message 5; any other code sends empty message 4.
 * Each attempt is a new AsyncTask, because an AsyncTask can execute only once.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.PengmiVersion;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.Timer;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

/**
 * 跟服务器协商版本问题
 */
public class VersionCheckTask extends AsyncTask<String, Integer, Integer> {
	private Context context;
	/**
	 * Package-private so ExitAppTask can reach the application through it.
	 */
	ActivitySupport activity;
	private ProgressDialog progressDialog;
	/**
	 * Number of retries already made before this task; 0 for the first attempt.
	 */
	private int retryCount = 0;
	private PengmiVersion version = null;

	public VersionCheckTask(ActivitySupport activity) {
		this.activity = activity;
		this.progressDialog = activity.getProgressDialog();
		this.context = activity.getContext();
		this.retryCount = retryCount;
	}

	/**
	 * The message changes once retryCount exceeds 1, that is, from the second retry on.
	 */
	private void showProgress() {
		// 设置进度框文字
		progressDialog.setTitle("请稍等");
		if (retryCount > 1) {
			progressDialog.setMessage("努力连接中...");
		} else {
			progressDialog.setMessage("正在连接...");
		}
	}

	/**
	 * A task whose count is 0 to 3 spawns a retry with count + 1. Trace: 0→1→2→3→4, and the task
	 * with count 4 gives up, so there are five attempts in all before the exit toast.
	 */
	private void retry() {
		if (retryCount <= 3) {
			retryCount++;
			// Each retry runs a new task carrying the count, whose onPostExecute handles its code,
			// so retries keep chaining until a code other than 0 or 1 or the limit is reached.
			VersionCheckTask task = new VersionCheckTask(activity);
			task.retryCount = retryCount;
			task.execute();
		} else {
			// 网络不给力，无法连接服务。
			Toast.makeText(context, "网络不给力，无法连接服务。\n碰密将于8秒后关闭。",
					Toast.LENGTH_LONG).show();
			// The exit runs on the Timer's own thread after 8000 ms.
			new Timer().schedule(new ExitAppTask(this), 8000);
		}
	}

	/**
	 * Returns 0 when connecting fails, and 1 when the reply is missing, is not a TopicResult, or
	 * does not carry a PengmiVersion. It returns 3 for versionOp 1 or 2, and 2 for versionOp 0 or
	 * any other value.
	 */
	private int checkVersion(){
		XMPPConnection connection = XmppManager.getInstance().getConnection();
		// Connects only when the shared connection is down; an already open connection is reused
		// as is.
		if (!connection.isConnected()) {
			try {
				Logger.logFormat("进行网络连接");
				XmppManager.getInstance().connect();
				Logger.logFormat("连接成功建立");
			} catch (Exception e) {
				Logger.debugException(e);
				return 0;
			}
		}
		// 第一步，提交版本号
		TopicCmd cmd = QueryHelper.submitVersion(context);
		PacketCollector collector = connection
				.createPacketCollector(new AndFilter(new PacketIDFilter(
						cmd.getPacketID()), new PacketTypeFilter(
						IQ.class)));
		connection.sendPacket(cmd);
		Logger.logFormat("提交版本号");

		// 检查网络返回包
		IQ result = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
		collector.cancel();

		// 没有响应或者不是正确的包
		if (!(result instanceof TopicResult)) {
			return 1;
		}

		XValue xVal = ((TopicResult) result).getVo();

		// 有响应并且是正确的包却回复一个异常
		if (!(xVal instanceof PengmiVersion)) {
			return 1;
		} else {
			// Kept in a field so onPostExecute can send it with message 5.
			version = (PengmiVersion) xVal;
			if (version.getVersionOp() == 0) {
				return 2;
			} else if (version.getVersionOp() == 2
					|| version.getVersionOp() == 1) {
				// 需要更新的返回
				return 3;
			} else {
				return 2;
			}
		}
	} 

	@Override
	protected Integer doInBackground(String... params) {
		return checkVersion();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	@Override
	protected void onPostExecute(Integer result) {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}

		Logger.logFormat("版本返回... result = %d", result);
		// Codes 0 and 1 both retry. Code 3 forwards the version. Code 2, and any other value,
		// falls to default.
		switch(result){
		case 0: // 网络没有给响应
			Logger.logFormat("提交版本回复异常 %s", context.getResources().getString(2131165316));
			retry();
			break;

		case 1: // 服务器没有响应
			Logger.logFormat("提交版本回复异常，服务异常");
			retry();
			break;
		case 3:
			// 服务器返回的包带有更新数据
			Message msg = Message.obtain();
			msg.what = 5;
			msg.obj = version;
			activity.getEimApplication().sendMsgToCurrentActivity(msg);
			Logger.logFormat("提交版本回复异常，强制更新");
			break;

		default:
			activity.getEimApplication().sendEmptyMsgToCurrentActivity(4);
			break;
		}

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// The message text must be set before show so the right wording appears for this attempt.
		showProgress();
		try {
			progressDialog.show();
		} catch (Exception e) {
		}
		super.onPreExecute();
	}
}
