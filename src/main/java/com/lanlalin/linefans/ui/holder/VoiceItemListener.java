/*
 * Callbacks from VoiceItemView for each bound text message and each tapped voice container.
 */
package com.lanlalin.linefans.ui.holder;

import android.view.View;

import java.util.Map;

public interface VoiceItemListener
{

	public abstract void onItemChanged(long itemId,Map messages);

    public abstract void onItemClick(View view);
}
