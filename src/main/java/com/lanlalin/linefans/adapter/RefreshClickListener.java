/*
 * Click handler that asks for the system topic list, passing the owner's pinned topic ids, on
 * every click. It starts the refresh icon's rotation only when owner.flag is false, then sets the
 * flag so that later clicks skip the animation until SysMessageTimerTask clears it about one
 * second later.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.network.QueryHelper;

import java.util.Timer;

//刷新事件
class RefreshClickListener implements View.OnClickListener {
	
	final TopicListAdapter4 owner;

	RefreshClickListener(TopicListAdapter4 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		QueryHelper.askForSystemTopicList(owner.getPinnedTopicIds());
		
        if(!owner.flag){
        	Animation operatingAnim = AnimationUtils.loadAnimation(owner.activity, R.anim.rotate_sys_refresh);
        	operatingAnim.setInterpolator(new LinearInterpolator());
        	if (operatingAnim != null) {
        		owner.flag = true;
        		owner.activity.refreshIcon.startAnimation(operatingAnim);
        	}
        	
        	// The task cancels itself on its first run, so despite the 1 ms period it fires once,
        	// 1000 ms after the click.
        	new Timer().schedule(new SysMessageTimerTask(this), 1000, 1);
        }
		
	}

}
