/*
 * Handles the two buttons of the chat's more menu. Confirm adds the other chat participant to the
 * shared in-memory block list and opens a BlackListDialog for that user. Cancel opens the topic
 * detail screen.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.widget.MenuActionListener;

class MoreMenuActionListener implements MenuActionListener {

	final MoreMenuClickListener clickListener;

	MoreMenuActionListener(MoreMenuClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm() {

		MessageActivity activity = clickListener.activity;
		// The other party is whichever attendee is not the current user: if attendee1 equals
		// myUserId, attendee0 is chosen.
		String userId = activity.attendee1;
        if (activity.myUserId.equals(userId)) {
            userId = activity.attendee0;
        }

        // When a channel is loaded, its attendees override that choice, and the id picked from the
        // channel is the one added to the list.
        if (activity.chanel != null) {
            if (activity.chanel.attendee_1.equals(activity.myUserId)) {
                userId = activity.chanel.attendee_0;
                AppState.getInstance().blackList.blackList_split_to_list.add(activity.chanel.attendee_0);
            } else {
                userId = activity.chanel.attendee_1;
                AppState.getInstance().blackList.blackList_split_to_list.add(activity.chanel.attendee_1);
            }

        } else {
        	AppState.getInstance().blackList.blackList_split_to_list.add(userId);
        }
        
		// The dialog gets the same user id that was just added to the list.
		BlackListDialog dialog = new BlackListDialog( activity.getContext(),userId);
		dialog.show();
        
	}

	@Override
	public void onCancel() {
		
		MessageActivity activity = clickListener.activity;
    	Intent intent = new Intent(activity.context, TopicDetailActivity.class);
		// A topicId of -1 means there is no direct topic, so the id of topicItem is used instead.
		intent.putExtra("topicId", activity.topicId ==-1 ? activity.topicItem.id : activity.topicId);
		activity.context.startActivity(intent);
		
	}
}
