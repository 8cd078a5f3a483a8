/*
 * Sends the typed chat text, but only while text input is active. If KeywordFinder finds a
 * keyword, the text stays in the field and a centred toast names the keyword. Otherwise the field
 * is cleared and, unless the peer is blacklisted, the text is posted.
 */
package com.lanlalin.linefans.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.KeywordFinder;
import com.lanlalin.linefans.network.QueryHelper;

class SendMessageListener implements View.OnClickListener {

    final MessageActivity activity;

    SendMessageListener(final MessageActivity activity) {
        this.activity = activity;
    }

	public void onClick(View v) {

		if (!activity.inputLocked) {

			String text = activity.inputEdit.getText().toString();

			String sensitive = KeywordFinder.findKeyword(text);
			if (sensitive != null) {
				Toast tView = Toast.makeText(activity, "内容中含有非法字符 ： " + sensitive, Toast.LENGTH_SHORT);
				tView.setGravity(Gravity.CENTER, 0, 0);
				tView.show();

			} else {
				// The field is cleared before the block check, so text typed to a blocked user is
				// dropped along with the toast.
				activity.inputEdit.setText("");
                if(activity.blacklisted){
                    activity.showToast("不能发送，您已将ta拉黑了。");
                    return;
                }
				// A positive topicId posts to the topic together with the other attendee's id.
				// Otherwise the text is posted by channel id. Both calls pass the floor and the
				// selected bubble index.
				if (activity.topicId > 0) {

					String attenedId = activity.attendee1;

					if (activity.myUserId.equals(attenedId)) {
						attenedId = activity.attendee0;
					}

					QueryHelper.sendTopicChat(activity.topicId, attenedId, activity.floor, text,
                            AppState.getInstance().getBubbleSelectIndex());

				} else {

					QueryHelper.sendTopicChat(activity.chanelId, activity.floor, text,
                            AppState.getInstance().getBubbleSelectIndex());

				}
				if (activity.fakeInput.isFocused()) {
					activity.fakeInput.requestFocus();
				}
			}

		}
	}

}
