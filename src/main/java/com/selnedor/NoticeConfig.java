package com.selnedor;

/**
 * Contains the different parameters to adjust the different visual aspects of the {@link Notice}.
 */
public class NoticeConfig {

    /**
     * Copied once from the builder, so later changes to the builder do not reach an existing
     * config.
     */
    final long enterDuration;
    final long displayDuration;
    final String backgroundColor;
    final String textColor;
    final String accentColor;
    final int paddingDp;
    final int maxHeightDp;
    final int gravity;
    final int maxLines; //The maximum number of lines to be shown in the Notice, before ellipsized.

    /**
     * Create a new configuration for the {@link Notice}.
     * @param builder The builder to get the configuration from.
     */
    NoticeConfig(final NoticeConfigBuilder builder) {
        this.enterDuration = builder.enterDuration;
        // textColor is later passed to Color.parseColor, so it must be in a form that method
        // accepts or creating the view throws.
        this.textColor = builder.textColor;
        this.displayDuration = builder.displayDuration;
        this.backgroundColor = builder.backgroundColor;
        this.paddingDp = builder.paddingDp;
        this.maxHeightDp = builder.maxHeightDp;
        this.accentColor = builder.accentColor;
        this.gravity = builder.gravity;
        this.maxLines = builder.maxLines;
    }
}
