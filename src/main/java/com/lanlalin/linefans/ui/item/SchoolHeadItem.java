/*
 * A vertical LinearLayout that inflates school_head_item into itself and exposes its join, girl
 * and boy buttons as public fields, so the owner attaches the click handlers.
 */
package com.lanlalin.linefans.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanlalin.linefans.R;

/**
 * Header row of the recommended school topics: the join-school button over the girl/boy tabs.
 */
public class SchoolHeadItem extends LinearLayout {
	public Button jionSchool;
	public Button girlBtn;
	public Button manBtn;

	public SchoolHeadItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflating with this view as root makes the layout's views its children, which is why the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.school_head_item, this);
		jionSchool = (Button) findViewById(R.id.school_head_join);
		girlBtn = (Button) findViewById(R.id.school_head_girl);
		manBtn = (Button) findViewById(R.id.school_head_man);
	}
}
