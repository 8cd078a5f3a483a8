/*
 * Sends a QueryTopicExt request over the shared XMPP connection and waits on a background thread
 * for the IQ reply with the same packet id. A PengCombined reply is handed to
 * TopicPacketListener.dispatchPackage, and every other outcome yields 0. The stored dialog is
 * never shown, and onPostExecute takes no action on either code.
 */
package com.lanlalin.linefans.task;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.TopicPacketListener;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.PengCombined;
import com.lanlalin.linefans.network.vo.QueryTopicExt;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.ui.base.IActivitySupport;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

/**
 * QueryTopicExt
 * 
 * @see com.lanlalin.linefans.network.packet.TopicCmd
 */
@SuppressLint("NewApi")
public class QueryTopicExtTask extends AsyncTask<String, Integer, Integer> {

	private Context context;

	private QueryTopicExt query;

	private ProgressDialog progressDialog;
	
	private IActivitySupport support = null;

	public QueryTopicExtTask(IActivitySupport activity, QueryTopicExt query) {
		this.support = activity;
		this.progressDialog = activity.getProgressDialog();
		this.context = activity.getContext();
		this.query = query;
	}

	/**
	 * Returns 1 only after a PengCombined has been dispatched; a timeout, a wrong value type or
	 * any exception returns 0.
	 */
	@Override
	protected Integer doInBackground(String... params) {
		TopicCmd tweet = new TopicCmd(query);
		XMPPConnection connection = XmppManager.getInstance().getConnection();

		try {
			PacketCollector collector = connection
					.createPacketCollector(new AndFilter(new PacketIDFilter(
							tweet.getPacketID()), new PacketTypeFilter(
							IQ.class)));

			connection.sendPacket(tweet);
			Log.d("MI", "send queryExt packet ... " + tweet.getPacketID());

			// Uses the default reply timeout, unlike PublishTopicTask's tenfold wait.
			IQ result = (IQ) collector.nextResult(SmackConfiguration
					.getPacketReplyTimeout());

			collector.cancel(); // nextResult会阻塞等待包的到来

			if (result == null) {
				// 网络没有给响应
				return 0;
			}

			// This needs an exact class match, so a subclass of PengCombined is rejected. A reply
			// that is not a TopicResult, or a null value, throws here and ends in the catch as 0.
			// The dispatch itself runs on the background thread.
			if (PengCombined.class.equals(((TopicResult) result).getVo().getClass())) {
				TopicPacketListener.dispatchPackage((PengCombined) ((TopicResult) result).getVo());
			} else {
				Logger.errorFormat("靠！ QueryTopicExt 返回的包居然不是 PengCombined");
				return 0;
			}

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		// Both branches do nothing, so the result code has no effect.
		switch (result) {
		case 1:
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
