/*
 * Handles a tap on a row's delete button. It removes the row's tip from TopicCache.msgTipsMap and
 * posts message code 4, carrying that tip, to the activity's handler.
 */
package com.lanlalin.linefans.adapter;

import android.os.Message;
import android.view.View;

import com.lanlalin.linefans.bitmap.TopicCache;

class MsgTipDeleteListener implements View.OnClickListener{
	
	final MsgTipLongClickListener parent;
	
	MsgTipDeleteListener(MsgTipLongClickListener l) {
		this.parent = l;
	}
	
	public void onClick(View view1) {
		
		Message message = Message.obtain();
		TopicCache.getInstance().msgTipsMap.remove(this.parent.holder.tips);
		
		message.what = 4;
		message.obj = this.parent.holder.tips;
		this.parent.outer.activity.getHandlerSupport().sendMessage( message );
	}

};
