// Stand-in for the Umeng push intent service base: each start carries a push message (extra "body",
// the push JSON). onMessage hands it to the message handler registered on PushAgent; a start with
// the extra "click" hands it to the notification click handler instead. Runs on the main thread.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengBaseIntentService extends Service {
    static final String EXTRA_BODY = "body";
    static final String EXTRA_CLICK = "click";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getBooleanExtra(EXTRA_CLICK, false)) {
                UMessage message = parse(intent);
                UmengNotificationClickHandler handler = PushAgent.clickHandler();
                if (message != null && handler != null) {
                    handler.handleMessage(this, message);
                }
            } else {
                onMessage(this, intent);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Hands the message to the registered message handler. */
    protected void onMessage(Context context, Intent intent) {
        UMessage message = parse(intent);
        UmengMessageHandler handler = PushAgent.messageHandler();
        if (message != null && handler != null) {
            handler.handleMessage(context, message);
        }
    }

    private static UMessage parse(Intent intent) {
        String body = intent.getStringExtra(EXTRA_BODY);
        try {
            return body == null ? null : new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            com.umeng.common.message.Log.e("UmengBaseIntentService", "bad push message: " + e.getMessage());
            return null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
