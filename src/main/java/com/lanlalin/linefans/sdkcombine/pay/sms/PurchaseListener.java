/*
 * Receives the SMS purchase SDK's callbacks and turns them into feedback on the bound activity.
 * onInitFinish wraps the SDK's reason text for its code in a 10000 message, which PurchaseHandler
 * uses to finish the init step. onBillingFinish builds a result text, and on code 1001 with a
 * non-null map it confirms the pay code through ChannelManager. It then dismisses the dialog,
 * toasts the text and sends 39321 to the current activity.
 */
package com.lanlalin.linefans.sdkcombine.pay.sms;

import android.os.Message;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class PurchaseListener implements OnSMSPurchaseListener {
	private final String tag = "IAPListener";
	private ActivitySupport activity;
	private PurchaseHandler handler;

	public PurchaseListener(ActivitySupport activity, PurchaseHandler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}
	
	public void setActivity(ActivitySupport a){
		activity = a;
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Logger.logFormat("billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		handler.obtainMessage(10001);
		// 1001 is the only code treated as success; any other code replaces the text with the
		// SDK's reason for that code.
		if (code == 1001) {
			if (arg1 != null) {
				String paycode = (String) arg1.get("Paycode");
				// Blank values are left out; for Paycode P and TradeID T the text ends
				// ",Paycode:P,tradeid:T".
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
				String tradeid = (String) arg1.get("TradeID");
				if (tradeid != null && tradeid.trim().length() != 0) {
					result += ",tradeid:" + tradeid;
				}
				// The server grants the item once told of the paid order.
				ChannelManager.confirmPayment(paycode);
			}
		} else {
			result = "订购结果："
					+ SMSPurchase.getReason(code);
		}

		// The dialog is dismissed, the result shown and 39321 sent for success and failure alike.
		activity.getProgressDialog().dismiss();
		Logger.logFormat(result);
		activity.showToast(result);
		activity.getEimApplication().sendEmptyMsgToCurrentActivity(
				39321);
	}

	@Override
	public void onInitFinish(int code) {
		Logger.logFormat("Init finish, status code = " + code);

		String result = "初始化结果："
				+ SMSPurchase.getReason(code);
		// msg.obj carries the reason text, which PurchaseHandler logs as part of the message.
		Message msg = handler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();
	}
}
