/*
 * Turns a tap on the system emoji tab into a code 65 message. Its text is the emoji name at that
 * position in square brackets, and it goes through the application to the current activity.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.ixlefen.EmojiTable;
import com.lanlalin.linefans.im.XmppManager;

class TabSystemFaceClickListener implements AdapterView.OnItemClickListener {

	final TabChangeListener tabListener;

    TabSystemFaceClickListener(final TabChangeListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
    	Message message = new Message();
    	message.what = 65;
    	// The grid position indexes the emoji name table directly, so both must keep the same
    	// order.
    	message.obj = "["+EmojiTable.getEmojiNames()[position]+"]";
    	XmppManager.getInstance().getApplication().sendMsgToCurrentActivity( message );
    }

}
