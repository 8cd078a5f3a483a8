/*
 * Caches one pack row's text, image and button views so a recycled row skips the lookups.
 */
package com.lanlalin.linefans.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class FaceViewHolder {
    FaceViewHolder(FaceActivity faceActivity) {
		activity = faceActivity;
	}

	final FaceActivity activity;
	
	TextView text;
	ImageView image;
	Button button;
	
}
