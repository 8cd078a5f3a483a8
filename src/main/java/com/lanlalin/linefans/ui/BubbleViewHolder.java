/*
 * Caches the three child views of one bubble cell, so BubbleAdapter can rebind a recycled view
 * without looking them up again.
 */
package com.lanlalin.linefans.ui;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

class BubbleViewHolder{
	final BubbleActivity activity;
	
	ImageButton selectedIcon;
	Button priceButton;
	ImageView image;
	
	BubbleViewHolder(BubbleActivity activity){
		this.activity =  activity;
	}
}
