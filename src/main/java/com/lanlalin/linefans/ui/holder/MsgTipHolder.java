/*
 * Pairs a tip row's avatar, title, content, action button and container views with the MsgTips
 * value kept alongside them; all start null.
 */
package com.lanlalin.linefans.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.network.vo.MsgTips;

public class MsgTipHolder {
	public ImageView avatar;
	public TextView title;
	public TextView content;
	public Button actionButton;
	public MsgTips tips;
	public View container;
	
	public MsgTipHolder() {
		
	}
	
}
