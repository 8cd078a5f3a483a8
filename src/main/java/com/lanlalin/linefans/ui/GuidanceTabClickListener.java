package com.lanlalin.linefans.ui;

import android.view.View;

/**
 * A dot shows its page (the tag holds the page index).
 */
class GuidanceTabClickListener implements View.OnClickListener {
	final GuidanceActivity activity;

	GuidanceTabClickListener(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem((Integer) v.getTag());
	}
}
