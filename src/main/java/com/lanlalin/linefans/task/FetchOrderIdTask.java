/*
 * Asks the server over the shared XMPP connection for a payment order id and waits on a background
 * thread for the matching IQ reply. fetchOrderId returns a status code (0 success, -1 timeout, -2
 * exception) and leaves the id in orderId. onPostExecute then dismisses the progress dialog,
 * disconnects, and either passes productTag and orderId to the channel handler or shows a toast.
 * AsyncTask runs onPreExecute first, so the dialog is showing before the request goes out.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.PaymentOrderId;
import com.lanlalin.linefans.network.vo.QueryPaymentOrderId;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.ui.base.IActivitySupport;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

/**
 * 向服务器请求支付订单号
 */
public class FetchOrderIdTask extends AsyncTask<String, Integer, Integer> {
	private Context context;
	private ProgressDialog progressDialog;
	private String productTag; // 用于记录商品id
	/**
	 * Written by fetchOrderId on the background thread and read in onPostExecute; it stays null
	 * unless the result is 0.
	 */
	private String orderId; // 服务器返回结果

	public FetchOrderIdTask(IActivitySupport activity, String productTag) {
		this.progressDialog = activity.getProgressDialog();
		this.context = activity.getContext();
		this.productTag = productTag;
	}

	private Integer fetchOrderId() {
		Integer result = -1;
		QueryPaymentOrderId queryPaymentOrderId = new QueryPaymentOrderId();
		// The request carries only the current channel number, as a decimal string.
		queryPaymentOrderId.chanelTag = String.valueOf(ChannelManager.getChannel());
		
		TopicCmd cmd = new TopicCmd(queryPaymentOrderId);
		XMPPConnection connection = XmppManager.getInstance().getConnection();

		try {
			// The collector is registered before sending so a fast reply cannot arrive unmatched;
			// it accepts only IQ packets whose id equals the request's.
			PacketCollector collector = connection
					.createPacketCollector(new AndFilter(new PacketIDFilter(
							cmd.getPacketID()), new PacketTypeFilter(IQ.class)));
			connection.sendPacket(cmd);
			
			final int TimeOut = SmackConfiguration.getPacketReplyTimeout();
			IQ acceptResult = (IQ) collector.nextResult(TimeOut);
			collector.cancel(); // nextResult会阻塞等待包的到来

			// null means nextResult waited the full reply timeout. Otherwise the reply is cast to
			// TopicResult and its value to PaymentOrderId, and a reply of any other shape throws,
			// ending in the catch as -2.
			if (acceptResult == null) {
				result = -1; // 超时
			} else {
				// 解析返回包得到 orderId
				PaymentOrderId paymentOrderId = (PaymentOrderId)((TopicResult) acceptResult).getVo();
				orderId = paymentOrderId.orderId;
				result = 0;
			}
		} catch (Exception e) {
			Logger.debugException(e);
			result = -2;
		}

		return result;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return fetchOrderId();
	}

	@Override
	protected void onPostExecute(Integer result) {

		try {
			// Dismissal errors are swallowed so the disconnect and result handling below still
			// run.
			progressDialog.dismiss();
		} catch (Exception e) {
		}

		// Disconnects after every fetch, whatever the result code.
		XmppManager.getInstance().disconnect();

		switch (result) {
		case 0: // 获取成功
			// On success nothing happens unless ChannelManager.isUnicomChannel() holds; on other
			// channels a successful fetch shows no feedback.
			if (ChannelManager.isUnicomChannel()) {
				ChannelManager.getChannelHandler().handleResult(productTag, orderId);
				Logger.logFormat("获取订单号成功(%s):(%s)，通知联通SDK进行支付", orderId, productTag);
			}
			break;

		case -2: // 异常
			Toast.makeText(context, "系统异常", Toast.LENGTH_SHORT).show();
			break;

		case -1: // 超时
			Toast.makeText(context, "请求超时请重试", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在请求订单号...");
		progressDialog.show();
		super.onPreExecute();
	}

}
