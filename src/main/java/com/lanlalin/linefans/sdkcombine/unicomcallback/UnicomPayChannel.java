/*
 * Payment channel that drives the payment SDK through its Utils singleton. run initializes the SDK
 * with a result logger. handleMessage starts a FetchOrderIdTask for a product, and handleResult
 * starts an SDK payment from a pay code and an order id. bind does nothing.
 */
package com.lanlalin.linefans.sdkcombine.unicomcallback;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.sdkcombine.ChannelHandler;
import com.lanlalin.linefans.task.FetchOrderIdTask;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.unicom.dcLoader.Utils;

public class UnicomPayChannel extends ChannelHandler {

	/**
	 * Listener handed to initSDK in run; each payment in handleResult gets a new
	 * UnicomPayResultLogger instead of this one.
	 */
	private UnicomPayResultLogger resultListener = null;

	public UnicomPayChannel(ActivitySupport activity) {
		super(activity);
	}

	@Override
	public void run() {
		resultListener = new UnicomPayResultLogger();
		Utils.getInstances().initSDK(activity, 0, resultListener);
		Logger.logFormat("联通SDK初始化完成");
	}

	@Override
	public void bind(ActivitySupport activity) {}

	@Override
	public void handleResult(String payCode, String orderId) {
		// Same argument order as the SDK's pay(context, payCode, type, orderId, listener).
		Utils.getInstances().pay(activity, payCode, Utils.MonthType.Other, orderId, new UnicomPayResultLogger());
	}

	@Override
	public void handleMessage(String productId) {
		XmppManager xmppManager = XmppManager.getInstance();
		// Prefers the current activity reported by the application held by XmppManager, and falls
		// back to the activity given at construction when that is null.
		ActivitySupport currentActivity = xmppManager.getApplication().getCurrentActivity();
		if(currentActivity == null) {
			currentActivity = activity;
		}
	
		new FetchOrderIdTask(currentActivity, productId).execute();
	}
}
