/*
 * Turns a tap on the system emoji grid into a message with code 65. Its text is the emoji name at
 * the tapped position, wrapped in square brackets, and it is delivered through the application to
 * whichever activity is current.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.ixlefen.EmojiTable;
import com.lanlalin.linefans.im.XmppManager;

class DefaultFaceClickListener implements AdapterView.OnItemClickListener {

	final MessageActivity activity;
	
    DefaultFaceClickListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
    	Message message = new Message();
    	message.what = 65;
    	// The position indexes the name table directly, so the grid must list the emoji in the
    	// same order.
    	message.obj = "["+EmojiTable.getEmojiNames()[position]+"]";
    	XmppManager.getInstance().getApplication().sendMsgToCurrentActivity( message );

    }

}
