/*
 * On click, starts a payment with pay code "002" and MonthType.SubMonth. The order id is the
 * current time formatted by the activity's dateFormat, and a new PayResultListener receives the
 * outcome.
 */
package com.unicom.dcLoader;

import android.view.View;

import java.util.Date;

class SubMonthPayListener implements View.OnClickListener {
	final MainActivity activity;

	SubMonthPayListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Utils.getInstances().pay(activity, "002", Utils.MonthType.SubMonth,
				activity.dateFormat.format(new Date()),
				new MainActivity.PayResultListener(activity));
	}
}
