/*
 * View holder keeping a row's title and action button, tied to its ExpandableTopicAdapter.
 */
package com.lanlalin.linefans.adapter;

import android.widget.Button;
import android.widget.TextView;

class CommentRowHolder {
		TextView titleView;
		Button actionButton;
		final ExpandableTopicAdapter owner;

		CommentRowHolder(ExpandableTopicAdapter owner) {
			this.owner = owner;
		}
	}
