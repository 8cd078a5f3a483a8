/*
 * On click, starts a payment with pay code "001" and MonthType.Other. The order id is the current
 * time formatted by the activity's dateFormat, and a new PayResultListener receives the outcome.
 */
package com.unicom.dcLoader;

import android.view.View;

import java.util.Date;

class OtherPayListener implements View.OnClickListener {
	final MainActivity activity;

	OtherPayListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Utils.getInstances().pay(activity, "001", Utils.MonthType.Other,
				activity.dateFormat.format(new Date()),
				new MainActivity.PayResultListener(activity));
	}
}
