/*
 * Keeps rootPanel visible from start to end of a show animation and then detaches the animation,
 * the counterpart of HideAnimationListener.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {

      final TopicDetailActivity activity;

      ShowAnimationListener(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onAnimationEnd(Animation animation) {
         // Setting VISIBLE again at the end leaves the panel shown after the animation is cleared.
         activity.rootPanel.setVisibility(View.VISIBLE);
         activity.rootPanel.setAnimation(null);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationStart(Animation animation) {
         activity.rootPanel.setVisibility(View.VISIBLE);
      }
   }
