/*
 * Runs the SMS purchase SDK's steps on this handler's thread, chosen by message code. Code 1 shows
 * a progress dialog and starts SDK init. Code 10000 is posted by PurchaseListener.onInitFinish; it
 * starts a version check and closes the dialog. Code 5 shows a paying dialog and places an order
 * for the pay code carried in msg.obj. The SDK instance and listener are read from the current
 * channel handler, cast to SmsPayment, on every message. setActivity swaps the screen that gets
 * the dialogs and toasts.
 */
package com.lanlalin.linefans.sdkcombine.pay.sms;

import android.os.Handler;
import android.os.Message;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.task.VersionCheckTask;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import mm.sms.purchasesdk.SMSPurchase;

public class PurchaseHandler extends Handler {
	private ActivitySupport activity;

	public PurchaseHandler(ActivitySupport activity) {
		super();
		this.activity = activity;
	}

	public void setActivity(ActivitySupport a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		final int what = msg.what;
		// 移动sdk的 handler 和 listener
		SmsPayment handler = (SmsPayment) ChannelManager.getChannelHandler();

		switch (what) {
		case 1:
			activity.getProgressDialog().setTitle("请稍等");
			activity.getProgressDialog().setMessage("初始化SDK...");

			// 对话框显示失败时忽略
			try {
				activity.getProgressDialog().show();
			} catch (Exception e) {
			}
			// Init failures are logged and shown as a toast; otherwise the outcome arrives later
			// through onInitFinish as message 10000.
			try {
				Logger.logFormat("purchase init ...");
				handler.purchase.smsInit(activity, handler.listener);
				Logger.logFormat("移动SDK初始化成功");
			} catch (Exception e) {
				Logger.debugException(e);
				activity.showToast("移动SDK初始化异常");
			}
			break;

		case 10000:
			// The version check starts whatever the init result was, and the dialog opened in case
			// 1 is closed here.
			new VersionCheckTask(activity).execute();

			Logger.logFormat("移动mm-sdk 初始化：" + msg);
			try {
				activity.getProgressDialog().dismiss();
			} catch (Exception e) {
			}
			break;

		case 5:

			// A failure to show the dialog is logged, and the order below is still placed.
			try {
				activity.getProgressDialog().setTitle("请稍等");
				activity.getProgressDialog().setMessage("支付中...");

				activity.getProgressDialog().show();
			} catch (Exception e) {
				Logger.debugException(e);
			}

			SMSPurchase purchase = handler.purchase;
			// The user name goes to the SDK as the extra order argument and is also logged as
			// "remain"; the billing outcome comes back through PurchaseListener.onBillingFinish.
			purchase.smsOrder(activity, msg.obj.toString(), handler.listener,
					AppState.getInstance().getUserName());

			Logger.logFormat("支付 payCode = %s remain = %s", msg.obj.toString(),
					AppState.getInstance().getUserName());

			break;

		default:
			// Any code other than 1, 5 and 10000 is only logged.
			Logger.errorFormat("IAPHandler 没有被处理的 msg, what = %d", msg.what);
			break;

		}
	}
}
