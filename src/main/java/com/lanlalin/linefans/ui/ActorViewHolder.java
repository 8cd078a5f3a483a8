package com.lanlalin.linefans.ui;

import android.widget.Button;

/**
 * Per-row holder caching the actor button so a recycled row skips findViewById.
 */
class ActorViewHolder {
    Button button;
    final Select_Acther_Activity activity;

    ActorViewHolder(Select_Acther_Activity actherActivity) {
        activity = actherActivity;
    }
}
