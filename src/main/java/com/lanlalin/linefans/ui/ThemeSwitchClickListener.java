/*
 * Cycles the post's text style through AppState.textStyles and applies the next style's text
 * color, stroke color and typeface to the background image. The resulting index, pendingFlag, is
 * sent as the topic's typeface id when the post is submitted.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TextStyle;

class ThemeSwitchClickListener implements View.OnClickListener {
    final PublishTopicActivity activity;

    ThemeSwitchClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishTopicActivity publishActivity = activity;
        // Incrementing then taking the remainder wraps the index: with 4 styles, 3 becomes 4 % 4 =
        // 0.
        publishActivity.pendingFlag = 1 + publishActivity.pendingFlag;
        activity.pendingFlag = activity.pendingFlag % AppState.textStyles.size();
        // foreColor becomes the text color and backColor the stroke color around the text.
        activity.backgroundImage
                .setTextColor(((TextStyle) AppState.textStyles.get(activity.pendingFlag)).foreColor);
        activity.backgroundImage
                .setStrokeColor(((TextStyle) AppState.textStyles.get(activity.pendingFlag)).backColor);
        activity.backgroundImage
                .setTypeface(((TextStyle) AppState.textStyles.get(activity.pendingFlag)).typeface);
    }
}
