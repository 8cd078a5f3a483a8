/*
 * Fade-out callbacks for the topic header. The animating flag stays set while the fade runs, and
 * at the end title, count and arrow are hidden so they stay invisible afterwards.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
	final TopicDetailAdapter owner;

	FadeOutListener(TopicDetailAdapter owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation) {
		owner.headerHolder.title.setVisibility(View.INVISIBLE);
		owner.headerHolder.count.setVisibility(View.INVISIBLE);
		owner.headerHolder.arrow.setVisibility(View.INVISIBLE);
		owner.animating = false;
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		owner.animating = true;
	}
}
