/*
 * Callback for the channel menu: either a feature item or the header row was picked.
 */
package com.lanlalin.linefans.widget;

import com.lanlalin.linefans.sdkcombine.purchase.MenuItem2;

public interface OnChannelMenuListener {
	void onItemSelected(MenuItem2 item);
	
	void onHeaderSelected();
}
