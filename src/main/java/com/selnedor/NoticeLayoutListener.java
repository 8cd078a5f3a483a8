/*
 * Runs once, after the notice's view is first laid out. It unregisters itself, starts the enter
 * animation with the config's enter duration, then asks the handler to post MSG_OUT after the
 * display time plus the enter time.
 */
package com.selnedor;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class NoticeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final Notice notice;
    final NoticeHandler handler;

    NoticeLayoutListener(NoticeHandler handler, View view, Notice notice) {
        this.handler = handler;
        this.view = view;
        this.notice = notice;
    }

    @Override
    @TargetApi(16)
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT < 16) {
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // Global layout fires on every layout pass, so the listener is removed first; otherwise
        // each pass would restart the animation and post another MSG_OUT.
        this.notice.getAnimator().getAnimation().setDuration(this.notice.getConfig().enterDuration).animateIn(this.notice.getView());
        handler.postMessageDelayed(notice, NoticeHandler.MSG_OUT,
                notice.getDisplayDuration() + notice.getInDuration());
    }
}
