/*
 * Finishes PublishTopicActivity, closing the publish screen, when the view it is attached to is
 * clicked.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class PublishCloseClickListener implements android.view.View.OnClickListener {

	final PublishTopicActivity activity;

	PublishCloseClickListener(PublishTopicActivity publishtopicactivity) {
		activity = publishtopicactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
