/*
 * Result listener for the payment SDK that writes the order id and message to standard error; the
 * result code and pay type are not acted on.
 */
package com.lanlalin.linefans.sdkcombine.unicomcallback;

import com.unicom.dcLoader.Utils;

public class UnicomPayResultLogger implements Utils.UnipayPayResultListener {

	@Override
	public void PayResult(String orderId, int resultCode, int ptype, String msg) {
		System.err.println("code="+orderId+"error="+msg);
		switch (resultCode) {
		default:
			break;
		}
	}
}
