package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The underlined site link: opens the address it shows in a browser.
 */
class AboutDetailClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutDetailClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse(activity.websiteButton.getText().toString());
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
