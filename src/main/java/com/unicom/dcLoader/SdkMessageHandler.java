/*
 * Dispatches SDK messages by arg1. Code 100021 runs initSDK, 100022 runs initSDK and then pay, and
 * 100023 runs pay, each with parameters stored in Utils. Any other code is a payment result parsed
 * from obj and passed to the shared PayResultListener.
 */
package com.unicom.dcLoader;

import android.os.Handler;
import android.os.Message;

class SdkMessageHandler extends Handler {
	final Utils utils;

	SdkMessageHandler(Utils utils) {
		this.utils = utils;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.arg1 == 100021) {
			utils.initSDK(Utils.getContext(utils), Utils.getInitParam(utils),
					Utils.getPayResultListener());
		} else if (msg.arg1 == 100022) {
			utils.initSDK(Utils.getContext(utils), Utils.getInitParam(utils),
					Utils.getPayResultListener());
			utils.pay(Utils.getContext(utils), Utils.getPayCode(utils),
					Utils.getMonthType(utils), Utils.getOrderId(utils),
					Utils.getPayResultListener());
		} else if (msg.arg1 == 100023) {
			utils.pay(Utils.getContext(utils), Utils.getPayCode(utils),
					Utils.getMonthType(utils), Utils.getOrderId(utils),
					Utils.getPayResultListener());
		} else {
			// obj 形如 "结果[paycode=支付码]"
			String a = msg.obj.toString();
			// Example: "OK[paycode=001]" gives b = c = 2, result "OK", and payCode "001", taken
			// from index 11 up to the "]" at 14.
			int b = a.indexOf("[");
			int c = a.indexOf("[paycode=");
			String result = a.substring(0, b);
			String payCode = a.substring(c + "[paycode=".length(),
					a.indexOf("]"));
			Utils.getPayResultListener().PayResult(payCode, msg.arg1, msg.arg2, result);
		}

	}
}
