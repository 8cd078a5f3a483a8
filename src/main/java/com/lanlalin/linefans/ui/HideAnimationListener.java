/*
 * Controls rootPanel's visibility around a hide animation: the panel is visible while the
 * animation plays, then made INVISIBLE with the animation detached.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

   final TopicDetailActivity activity;

   HideAnimationListener(TopicDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // INVISIBLE, unlike GONE, keeps the panel's space in the layout.
      activity.rootPanel.setVisibility(View.INVISIBLE);
      activity.rootPanel.setAnimation(null);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
      
   }

   @Override
   public void onAnimationStart(Animation animation) {
      // The panel has to be visible for the animation to be drawn at all.
      activity.rootPanel.setVisibility(View.VISIBLE);
   }
}
