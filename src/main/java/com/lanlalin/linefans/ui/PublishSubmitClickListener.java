/*
 * Validates the composed post and, if it passes, builds a TweetTopic and starts PublishTopicTask.
 * The checks run in order: minimum length, the canEdit flag kept by TopicTextWatcher, then a
 * banned-keyword search, and each failure shows a centered toast. The chosen result callback
 * decides what happens after a successful publish.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.widget.Toast;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.KeywordFinder;
import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.vo.TweetTopic;
import com.lanlalin.linefans.task.PublishTopicTask;

import org.jivesoftware.smack.util.Base64;

class PublishSubmitClickListener implements View.OnClickListener {
    final PublishTopicActivity activity;

    PublishSubmitClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        byte[] stanza;
        // Fewer than 3 characters is rejected before any other check.
        if (activity.contentEditText.getText().length() < 3) {
            Toast toast1 = Toast.makeText(activity.getApplicationContext(),
                    "内容太短，给多点吧！",
                    Toast.LENGTH_SHORT);
            // Gravity 17 is CENTER (CENTER_HORIZONTAL 1 plus CENTER_VERTICAL 16).
            toast1.setGravity(17, 0, 0);
            toast1.show();
        } else if (!activity.canEdit) {
            Toast toast = Toast.makeText(activity.getApplicationContext(),
                    "内容不合规格",
                    Toast.LENGTH_SHORT);
            toast.setGravity(17, 0, 0);
            toast.show();
        } else {
            String str = KeywordFinder.findKeyword(activity.contentEditText.getText().toString());
            // A non-null result is the offending keyword and is shown in the toast.
            if (str != null) {
                Toast toast2 = Toast.makeText(activity.getApplicationContext(),
                        (new StringBuilder("内容中含有非法字符 ： ")).append(str).toString(),
                        Toast.LENGTH_SHORT);
                toast2.setGravity(17, 0, 0);
                toast2.show();
            } else {
                TweetTopic topic = new TweetTopic();
                topic.setContent(StringUtils.formatContent(activity.contentEditText.getText().toString()));
                // pendingFlag is the text style index cycled by ThemeSwitchClickListener, sent as
                // the typeface id.
                topic.setTypeFaceId(activity.pendingFlag);
                topic.setBaseSubject(activity.specialId);
                // Color 4 is set only when the school-tag setting is off; otherwise the field is
                // left at its default.
                if (!AppState.getInstance().hasTopicSchoolTag()) {
                    topic.setSchoolTagColor(4);
                }
                // templateIndex -1 means a custom background image. The bg name is the current
                // time in milliseconds, and the clipped bitmap is PNG-encoded and Base64-encoded
                // (option flag 2) into stanza.
                if (activity.templateIndex == -1) {
                    topic.setBg((new StringBuilder(String.valueOf(System.currentTimeMillis())))
                            .toString());
                    stanza = activity.compressToPng(activity.backgroundImage.getClipBitmap());
                    topic.setStanza(Base64.encodeBytes(stanza, 0, stanza.length, 2));
                } else {
                    // For a built-in template only its name is sent: index 3 gives "l_3", and no
                    // image data is included.
                    topic.setBg((new StringBuilder("l_")).append(activity.templateIndex).toString());
                }
                topic.setLongitude(AppState.getInstance().getLongitude());
                topic.setLatitude(AppState.getInstance().getLatitude());
                // Same placeholder comparison as PlaceToggleClickListener: the placeholder is sent
                // literally, otherwise the city key is sent.
                if ("火星".equals(activity.addressText.getText())) {
                    topic.setPlaceDesc("火星");
                } else {
                    topic.setPlaceDesc(AppState.getInstance().getCityKey());
                }
                PublishTopicTask task = new PublishTopicTask(activity, topic);
                // specialId -1 (no subject) also notifies MainActivity on success; a subject post
                // only closes the screen.
                if (activity.specialId == -1L) {
                    task.setListener(new PublishSuccessCallback(this));
                } else {
                    task.setListener(new PublishFailureCallback(this));
                }
                task.execute(new String[0]);
            }
        }
    }
}
