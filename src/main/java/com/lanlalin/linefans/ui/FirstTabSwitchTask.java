package com.lanlalin.linefans.ui;

import android.os.Message;

import com.lanlalin.linefans.bitmap.AppState;

import java.util.TimerTask;

/**
 * After the second tab switch, shows the publish guide once (message 6, arg1 0 points at the floating button).
 */
class FirstTabSwitchTask extends TimerTask {
    final MainActivity mainActivity;

    FirstTabSwitchTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        if (!AppState.getInstance().isFirstPlayed("publishTips")) {
            AppState.getInstance().markFirstPlayed("publishTips");
            Message msg = new Message();
            msg.what = 6;
            msg.arg1 = 0;
            mainActivity.getHandlerSupport().sendMessage(msg);
        }
    }
}
