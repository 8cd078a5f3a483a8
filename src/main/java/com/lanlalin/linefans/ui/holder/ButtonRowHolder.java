/*
 * Holds references to a row's root view, icon, title and left and right buttons; the empty
 * constructor leaves every field null.
 */
package com.lanlalin.linefans.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ButtonRowHolder {
	public View root;
	public ImageView icon;
	public TextView title;
	
	public Button leftButton;
	public Button rightButton;
	
	public ButtonRowHolder() {
		
	}
}
