/*
 * Holds the image view of one icon cell.
 */
package com.lanlalin.linefans.ui;

import android.widget.ImageView;

class IconViewHolder {
    IconViewHolder(FaceActivity1 faceActivity) {
		activity = faceActivity;
	}

	final FaceActivity1 activity;
	
	ImageView image;
}
