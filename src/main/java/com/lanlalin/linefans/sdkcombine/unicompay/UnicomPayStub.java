/*
 * Placeholder payment channel: run, bind and handleResult do nothing, and a payment request
 * through handleMessage only shows a fixed toast to the user.
 */
package com.lanlalin.linefans.sdkcombine.unicompay;

import com.lanlalin.linefans.sdkcombine.ChannelHandler;
import com.lanlalin.linefans.ui.base.ActivitySupport;

public class UnicomPayStub extends ChannelHandler {

	public UnicomPayStub(ActivitySupport activity) {
		super(activity);
	}

	@Override
	public void run() {}

	@Override
	public void bind(ActivitySupport activity) {}

	@Override
	public void handleResult(String appTransID, String payCode) {}

	@Override
	public void handleMessage(String productId) {
		activity.showToast("现在不能支付");
	}
}
