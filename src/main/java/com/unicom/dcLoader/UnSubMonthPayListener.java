/*
 * On click, starts a payment with pay code "013" and MonthType.unSubMonth. The order id is the
 * current time formatted by the activity's dateFormat, and a new PayResultListener receives the
 * outcome.
 */
package com.unicom.dcLoader;

import android.view.View;

import java.util.Date;

class UnSubMonthPayListener implements View.OnClickListener {
	final MainActivity activity;

	UnSubMonthPayListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Utils.getInstances().pay(activity, "013", Utils.MonthType.unSubMonth,
				activity.dateFormat.format(new Date()),
				new MainActivity.PayResultListener(activity));
	}
}
