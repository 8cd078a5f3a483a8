/*
 * Maps the three photo-dialog buttons to the publish screen: left picks from the gallery, center
 * takes a camera photo.
 */
package com.lanlalin.linefans.ui;

class DialogCallback implements ThreeButtonListener {
    final ShowDialogClickListener owner;

    DialogCallback(ShowDialogClickListener listener) {
        owner = listener;
    }

    @Override
    public void onLeftClick() {
        owner.activity.pickImageFromGallery();
    }

    @Override
    public void onCenterClick() {
        owner.activity.capturePhoto();
    }

    /**
     * The right button has no action here.
     */
    @Override
    public void onRightClick() {
    }
}
