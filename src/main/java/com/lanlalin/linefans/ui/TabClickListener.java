/*
 * Switches the activity's viewPager to the tab index fixed at construction when the tab view is
 * clicked.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class TabClickListener implements android.view.View.OnClickListener {

	final MyPingMiActivity activity;
	private int index;

	public TabClickListener(MyPingMiActivity mypingmiactivity, int i) {
		index = 0;
		activity = mypingmiactivity;
		index = i;
	}

	@Override
	public void onClick(View view) {
		activity.viewPager.setCurrentItem(index);
	}
}
