package com.selnedor;

/**
 * The effects a Notice can be shown with.
 */
public enum NoticeAnimator {
    flip(new NoticeEffect.Flip());

    private final NoticeEffect animation;

    NoticeAnimator(NoticeEffect animation) {
        this.animation = animation;
    }

    public NoticeEffect getAnimation() {
        return animation;
    }
}
