/*
 * Groups the views of a titled section whose body is a HorizontalListView, along with its icon,
 * subtitle, arrow, count and divider; every field starts null.
 */
package com.lanlalin.linefans.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.widget.HorizontalListView;

public class HorizontalListHolder {
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public ImageView arrow;
	public TextView count;
	public HorizontalListView list;
	public View divider;
	
	public HorizontalListHolder() {
		
	}

}
