/*
 * Channel handler for SMS billing. The constructor builds a PurchaseHandler and a PurchaseListener
 * that share one activity, and registers app info with the SDK singleton. run posts message 1 to
 * start SDK init, and handleMessage posts 5 with a pay code to place an order. bind points both
 * helpers at a new activity.
 */
package com.lanlalin.linefans.sdkcombine.pay.sms;

import android.os.Message;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.sdkcombine.ChannelHandler;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import mm.sms.purchasesdk.SMSPurchase;

public class SmsPayment extends ChannelHandler {
	private PurchaseHandler handler = null;
	public PurchaseListener listener = null;
	public SMSPurchase purchase;

	public SmsPayment(ActivitySupport a) {
		super(a);
		handler = new PurchaseHandler(activity);
		listener = new PurchaseListener(activity, handler);
		purchase = SMSPurchase.getInstance();
		try {
			// An exception from setAppInfo is only logged, so construction still finishes.
			purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY",
					1);
		} catch (Exception e) {
			Logger.debugException(e);
		}
	}

	@Override
	public void run() {
		// Work is posted through the handler so SDK calls and dialogs run on the looper of the
		// thread that built it.
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}

	@Override
	public void bind(ActivitySupport a) {
		handler.setActivity(a);
		listener.setActivity(a);
	}

	@Override
	public void handleMessage(String id) {
		Message message = new Message();
		message.what = 5;
		// The id becomes msg.obj, which PurchaseHandler passes to smsOrder as the pay code.
		message.obj = id;
		handler.sendMessage(message);
	}

	@Override
	public void handleResult(String result, String msg) {

	}
}
