/*
 * Receives the push service's registration callback and only logs the id it was given; nothing is
 * stored and the main activity is not touched.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.image.Logger;
import com.umeng.message.IUmengRegisterCallback;

/**
 * Logs the push registration id once push is enabled.
 */
class PushRegisterCallback implements IUmengRegisterCallback {
    final MainActivity mainActivity;

    PushRegisterCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onRegistered(String registrationId) {
        Logger.logFormat("友盟推送注册成功 id=%s", registrationId);
    }
}
