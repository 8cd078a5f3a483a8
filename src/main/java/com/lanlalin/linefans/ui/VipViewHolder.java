/*
 * Caches the views of the VIP card row: the day and coin counts, both recharge buttons, the icon
 * and the badge. A recycled card therefore skips the lookups.
 */
package com.lanlalin.linefans.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class VipViewHolder {

	final MemberActivity activity;
	
	VipViewHolder(MemberActivity activity) {
		this.activity = activity;
	}
	
	TextView dayCount;
	TextView coinCount;
	Button rechargeButton;
	Button goldRechargeButton;
	ImageView iconView;
	ImageView vipBadge;
}
