/*
 * Caches the icon, price button and name views of one product row, so a recycled row skips the
 * view lookups.
 */
package com.lanlalin.linefans.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	
	final MemberActivity activity;
	
	ItemViewHolder(MemberActivity activity) {
		this.activity = activity;
	}
	
	ImageView iconView;
	Button priceButton;
	TextView nameText;
}
