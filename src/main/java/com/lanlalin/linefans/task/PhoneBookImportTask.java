/*
 * Sends the phone book held in the public phoneBook field to the server as a TopicCmd IQ and
 * reports whether it was accepted. doImport registers a collector for the reply before sending,
 * then waits up to Smack's reply timeout. It returns 0 only for a TopicError reply with etag 0,
 * and 1 otherwise. The UI steps show and dismiss the activity's dialog and toast the outcome.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.ImportPhoneBook;
import com.lanlalin.linefans.network.vo.TopicError;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

public class PhoneBookImportTask extends AsyncTask {
	private ActivitySupport activity;
	private ProgressDialog progressDialog;

	/**
	 * Must be assigned before execute; doImport wraps whatever it holds at that moment.
	 */
	public ImportPhoneBook phoneBook = null;

	private Context context;

	public PhoneBookImportTask(ActivitySupport activity) {
		this.activity = activity;
		this.progressDialog = activity.getProgressDialog();
		this.context = activity.getContext();
	}

	private Integer doImport() {
		TopicCmd cmd = new TopicCmd(phoneBook);
		XMPPConnection connection = XmppManager.getInstance().getConnection();
		try {
			// The collector is created before sending and filters on this packet id and the IQ
			// type, so a reply that arrives at once is still caught.
			PacketCollector collector = connection
					.createPacketCollector(new AndFilter(new PacketIDFilter(cmd
							.getPacketID()), new PacketTypeFilter(IQ.class)));
			connection.sendPacket(cmd);

			// nextResult returns null when nothing matching arrives within the timeout, which
			// yields 1.
			IQ response = (IQ) collector.nextResult(SmackConfiguration
					.getPacketReplyTimeout());
			collector.cancel();
			if (response != null) {
				// An IQ that is not a TopicResult makes this cast throw, and the catch turns that
				// into 1.
				TopicResult topicResult = (TopicResult) response;
				if (topicResult.getVo() instanceof TopicError) {
					TopicError te = (TopicError) topicResult.getVo();
					if (te.getEtag() == 0) {
						return 0;
					}

				}
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
	}

	protected Integer runImport(String... params) {
		return doImport();
	}

	protected void onImportResult(Integer result) {
		try {
			// Show and dismiss are each wrapped, so a failure there is only logged and the toast
			// still appears.
			this.progressDialog.dismiss();
		} catch (Exception e) {
			Logger.debugException(e);
		}

		switch (result) {
		case 0:
			activity.showToast("您的朋友已经被关联");
			break;
		case 1:
			activity.showToast("导入失败");
			break;
		}
		super.onPostExecute(result);
	}

	protected void onProgressStep(Integer... progress) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return runImport((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onImportResult((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在导入...");
		try {
			this.progressDialog.show();
		} catch (Exception e) {
			Logger.debugException(e);
		}
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		onProgressStep((Integer[]) progress);
	}
}
