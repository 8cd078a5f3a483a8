/*
 * On click, starts a payment with pay code "003" and MonthType.byUnSubMonth. The order id is the
 * current time formatted by the activity's dateFormat, and a new PayResultListener receives the
 * outcome.
 */
package com.unicom.dcLoader;

import android.view.View;

import java.util.Date;

class ByUnSubMonthPayListener implements View.OnClickListener {
	final MainActivity activity;

	ByUnSubMonthPayListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Utils.getInstances().pay(activity, "003",
				Utils.MonthType.byUnSubMonth, activity.dateFormat.format(new Date()),
				new MainActivity.PayResultListener(activity));
	}
}
