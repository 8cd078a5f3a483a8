/*
 * Inflates a second about layout and gives its back button a FinishActivityListener bound to this
 * activity; no other views are touched.
 */
package com.lanlalin.linefans.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

import com.lanlalin.linefans.R;

public class AboutActivity1 extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about1);
		this.backButton = (ImageButton) findViewById(2131034131);
		this.backButton.setOnClickListener(new FinishActivityListener(this));
	}

	ImageButton	backButton;
}
