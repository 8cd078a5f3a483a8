/*
 * Receives push messages through the UmengBaseIntentService callback and only logs them: the
 * "body" extra is parsed as JSON into a UMessage so that its custom field can be logged. Any
 * exception from reading or parsing is caught and written to the error log.
 */
package com.lanlalin.linefans.sdkcombine.umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.common.message.Log;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class PengmiPushIntentService extends UmengBaseIntentService {

    private static final String logTag = PengmiPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            Log.d(logTag, "message=" + message); 
            Log.d(logTag, "custom=" + msg.custom); 
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }
}
