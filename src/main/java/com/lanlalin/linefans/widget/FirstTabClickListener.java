/*
 * Click handler for the first reply tab: when the host adapter's showMode is off, it turns it on,
 * refreshes the list adapter, and makes the first tab selected with black text and the second
 * white.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	
	final ReplyTabView owner;

	FirstTabClickListener(ReplyTabView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (!this.owner.host.showMode) {
			this.owner.host.showMode = true;
			this.owner.host.owner.adapter.notifyDataSetChanged();
			this.owner.firstTab.setSelected(true);
			this.owner.secondTab.setSelected(false);
			this.owner.secondTab.setTextColor(0xffffffff);
			this.owner.firstTab.setTextColor(0xff000000);
		}
	}
	
}
