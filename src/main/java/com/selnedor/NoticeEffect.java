package com.selnedor;

import android.view.View;

/**
 * How a notice enters and leaves the screen. One instance per NoticeAnimator constant, so a
 * duration set before an animation is what the duration getters read afterwards.
 */
public abstract class NoticeEffect {

    private long duration = 700;

    public long getDuration() {
        return duration;
    }

    public NoticeEffect setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public abstract void animateIn(View view);

    public abstract void animateOut(View view);

    /** Turns the view about its horizontal axis: in from -90 degrees, out to 90 degrees. */
    static class Flip extends NoticeEffect {

        @Override
        public void animateIn(View view) {
            view.setRotationX(-90f);
            view.animate().rotationX(0f).setDuration(getDuration()).start();
        }

        @Override
        public void animateOut(View view) {
            view.animate().rotationX(90f).setDuration(getDuration()).start();
        }
    }
}
