package com.selnedor;

import android.view.Gravity;

/**
 * Helper class to create configurations to modify the durations, colors and layout of
 * {@link Notice}
 */
public class NoticeConfigBuilder {

    /**
     * Defaults apply unless changed before build(). Durations are in milliseconds and sizes in dp,
     * converted with Notice.dpToPx.
     */
    long enterDuration = 700;
    long displayDuration = 1500;

    String textColor = "#FF444444";
    String backgroundColor = "#FFBDC3C7";

    int paddingDp = 5;
    int maxHeightDp = 48;
    String accentColor = "#FFFFFFFF";
    int gravity = Gravity.CENTER;
    int maxLines = 2;

    public NoticeConfigBuilder() {
    }

    /**
     * Build the current NoticeConfig
     *
     */
    public NoticeConfig build() {
        return new NoticeConfig(this);
    }
}
