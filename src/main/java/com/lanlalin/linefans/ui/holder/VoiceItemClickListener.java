/*
 * When a voice message's container is tapped, records the message content as read in the
 * DbVoiceread table, hides the unread status icon and forwards the click to the row's listener.
 */
package com.lanlalin.linefans.ui.holder;

import android.view.View;

import com.lanlalin.linefans.ui.base.EimApplication;
import com.lanlalin.linefans.ui.item.DbVoiceread;

class VoiceItemClickListener
    implements android.view.View.OnClickListener
{

    VoiceItemClickListener(VoiceItemView v)
    {
        voiceItem = v;
    }

	@Override
	public void onClick(View v)
    {
        DbVoiceread sk = new DbVoiceread();
        sk.setVoiceNameString(voiceItem.item.getContent());
        // The icon is hidden before saving, so it stays hidden even if the database write fails.
        voiceItem.statusIcon.setVisibility(8);
        try
        {
        	EimApplication.getDbUtilsInstance().a(DbVoiceread.class);
        	EimApplication.getDbUtilsInstance().a(sk);
        }
        catch(Exception e) { }
        if(voiceItem.listener != null)
            voiceItem.listener.onItemClick(voiceItem.container);
    }

    final VoiceItemView voiceItem;
}
