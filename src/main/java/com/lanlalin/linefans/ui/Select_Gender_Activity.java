/*
 * Shows the first-run gender choice: the boy and girl buttons go into genderButtons in that order,
 * which matches the 0 and 1 of the class comment, and a single listener instance serves both
 * buttons.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.widget.Button;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.ui.base.ActivitySupport;

/**
 * First-run gender choice (button 0 boy, 1 girl); GenderSelectClickListener goes on to the actor picker.
 */
public class Select_Gender_Activity extends ActivitySupport {

	Button[] genderButtons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_gender);
		genderButtons = new Button[] { (Button) findViewById(R.id.select_gender_boy),
				(Button) findViewById(R.id.select_gender_girl) };
		GenderSelectClickListener listener = new GenderSelectClickListener(this);
		for (Button button : genderButtons) {
			button.setOnClickListener(listener);
		}
	}
}
