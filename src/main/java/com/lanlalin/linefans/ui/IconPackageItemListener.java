/*
 * Turns a tap in an icon package grid into a chat token that is sent to the current activity. The
 * token is the package id followed by the display characters of the tapped icon, inside square
 * brackets.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.vo.IconPackage;
import com.lanlalin.linefans.ui.model.ChatMessage;

class IconPackageItemListener implements AdapterView.OnItemClickListener {

	final TabChangeListener tabListener;
	
    private final IconPackage iconPackage;

    IconPackageItemListener(final TabChangeListener tabListener, IconPackage iconPackage) {
        this.tabListener = tabListener;
        this.iconPackage = iconPackage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
    	Message message = Message.obtain();
    	
    	// Type 1 packages go out as images, with code 66 and the ChatMessage image prefix before
    	// the token. Every other type goes out as code 65 with the bare token, the same way system
    	// emoji do.
    	if (iconPackage.getType() == 1) {
			message.what = 66; 
			message.obj = ChatMessage.IMAGE_PREFIX + "[" + iconPackage.getId() + iconPackage.getIconFileNameAtIndex(position).getShowCharsquence() + "]";
			
		} else {
			
			message.what = 65;
			message.obj = "[" + iconPackage.getId() + iconPackage.getIconFileNameAtIndex(position).getShowCharsquence() + "]";

		}
    	
    	XmppManager.getInstance().getApplication().sendMsgToCurrentActivity( message );
    	
    }

}
