/*
 * On each finger-down touch, slides MainActivity's header out and hides the soft keyboard bound to
 * the search field's window.
 */
package com.lanlalin.linefans.ui;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final MainActivity mainActivity;

    HideKeyboardTouchListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mainActivity.slideHeaderOut();
            mainActivity.inputMethodManager.hideSoftInputFromWindow(mainActivity.searchEdit.getWindowToken(), 0);
        }
        // Returning true consumes every touch event, not only the down event, so the touched
        // view's own touch handling never runs.
        return true;
    }
}
