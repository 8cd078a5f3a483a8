/*
 * Hides the topic detail keyboard when a back key event reaches the view, without consuming that
 * event.
 */
package com.lanlalin.linefans.ui;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

      final TopicDetailActivity activity;

      BackKeyListener(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
         // No action check is made, so one press of back hides the keyboard on both its down and
         // its up event.
         if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            activity.hideKeyboard();
         }
         // Returning false lets the back key go on to its normal handling.
         return false;
      }
   }
