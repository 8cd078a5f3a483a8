/*
 * Keeps a feed row's content, name and time texts, its icon, image and avatar images and its
 * more-button as public fields, all null until assigned.
 */
package com.lanlalin.linefans.ui.holder;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class FeedRowHolder {
	public TextView content;
	public TextView name;
	public TextView time;
	public ImageView icon;
	public ImageView image;
	public ImageView avatar;
	public ImageButton moreButton;
	
	public FeedRowHolder() {
		
	}
}
