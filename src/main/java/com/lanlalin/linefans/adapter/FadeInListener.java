/*
 * Fade-in callbacks for the topic header. The start callback makes title, arrow and count visible
 * and sets the owner's animating flag, which blocks new fades until the end callback clears it.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;
import android.view.animation.Animation;

class FadeInListener implements Animation.AnimationListener {
	final TopicDetailAdapter owner;

	FadeInListener(TopicDetailAdapter owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation) {
		owner.animating = false;
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		owner.headerHolder.title.setVisibility(View.VISIBLE);
		owner.headerHolder.arrow.setVisibility(View.VISIBLE);
		owner.headerHolder.count.setVisibility(View.VISIBLE);
		owner.animating = true;
	}
}
