/*
 * Publishes a TweetTopic to the server as a TopicCmd and maps the reply to a code on a background
 * thread. It uses the shared XMPP connection with a collector keyed on the packet id.
 * onPostExecute dismisses the progress dialog and, for codes 0 and 1 only, shows a toast and calls
 * the optional TopicPublishListener. setListener must be called before the task finishes for the
 * callback to fire.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.NewlyTopicList;
import com.lanlalin.linefans.network.vo.TweetTopic;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.IActivitySupport;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.IQ.Type;

public class PublishTopicTask extends AsyncTask<String, Integer, Integer> {

	private Context context;
	/**
	 * Optional; when it is null, neither a toast nor a callback follows for any result.
	 */
	private TopicPublishListener listener = null;
	private ProgressDialog progressDialog;

	private TweetTopic topic;

	public PublishTopicTask(IActivitySupport activity, TweetTopic topic) {
		this.progressDialog = activity.getProgressDialog();
		this.context = activity.getContext();
		this.topic = topic;
	}

	/**
	 * Code 0 means a RESULT whose value is a NewlyTopicList. Code 1 means no reply, a RESULT that
	 * is not a TopicResult, or an exception. Code 2 means a TopicResult with another value, or an
	 * error whose text equals "conflict(409)" ignoring case. Code 3 means any other error.
	 */
	private Integer sendTopic() {
		TopicCmd tweet = new TopicCmd(topic);
		XMPPConnection connection = XmppManager.getInstance().getConnection();

		try {
			PacketCollector collector = connection
					.createPacketCollector(new AndFilter(new PacketIDFilter(
							tweet.getPacketID()), new PacketTypeFilter(
							IQ.class)));

			connection.sendPacket(tweet);
			Log.d("MI", "send topic packet ... " + tweet.getPacketID());

			// Waits ten times the default reply timeout; for example, a 5000 ms default would give
			// 50000 ms.
			IQ result = (IQ) collector
					.nextResult(SmackConfiguration.getPacketReplyTimeout() * 10);

			collector.cancel(); // nextResult会阻塞等待包的到来

			Log.d("MI", "collected publish result = " + result);

			if (result == null) {
				// 网络没有给响应
				return 1;
			}

			Type type = result.getType();
			if (type == IQ.Type.RESULT) {
				if (result instanceof TopicResult) {
					TopicResult topicResult = (TopicResult) result;
					XValue mcTopic = topicResult.getVo();

					if (mcTopic instanceof NewlyTopicList) {
						return 0;
					} else {
						return 2;
					}
				}

				return 1;
			} else {
				// Any non-RESULT type is handled as an error, so its error text decides between 2
				// and 3.
				String condition = result.getError().toString();
				if (condition.equalsIgnoreCase("conflict(409)")) {
					return 2;
				} else {
					return 3;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return sendTopic();
	}

	public void setListener(TopicPublishListener listener) {
		this.listener = listener;
	}

	/**
	 * Empty because publishProgress is never called.
	 */
	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	@Override
	protected void onPostExecute(Integer result) {
		Log.d("MI", "发布碰密 结果=" + result);
		progressDialog.dismiss();

		// Codes 2 and 3 fall to default and produce no toast or listener call.
		switch (result) {
		case 0: // 成功
			if (listener != null) {
				Toast.makeText(context, "发布碰密成功", Toast.LENGTH_SHORT).show();
				listener.onSuccess();
			}

			break;

		case 1: // 服务器没有响应
			if (listener != null) {
				Toast.makeText(context,
						context.getResources().getString(R.string.conn_fail),
						Toast.LENGTH_SHORT).show();
				listener.onFailure();
			}
			break;

		default:
			break;
		}

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在发布...");
		progressDialog.show();
		super.onPreExecute();
	}

}
