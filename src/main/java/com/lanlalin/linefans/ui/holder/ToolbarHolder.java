/*
 * Holds a toolbar's avatar, label and badge and its previous, next and more buttons; all of them
 * start null.
 */
package com.lanlalin.linefans.ui.holder;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ToolbarHolder {
	public ImageView avatar;
	public TextView label;
	public ImageView badge;
	public ImageButton prevButton;
	public ImageButton nextButton;
	public ImageButton moreButton;
	public ToolbarHolder() {
		
	}
}
