/*
 * Click handler for the second reply tab: when the host adapter's showMode is on, it turns it off,
 * refreshes the list adapter, and makes the second tab selected with black text and the first
 * white.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	final ReplyTabView owner;
	
	SecondTabClickListener(ReplyTabView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.host.showMode) {
			this.owner.host.showMode = false;
			this.owner.host.owner.adapter.notifyDataSetChanged();
			this.owner.firstTab.setSelected(false);
			this.owner.secondTab.setSelected(true);
			this.owner.secondTab.setTextColor(0xff000000);
			this.owner.firstTab.setTextColor(0xffffffff);
		}
	}
	
}
