// Stand-in for the Umeng push agent (a device service). enable() gives this install a registration id
// (kept in shared preferences) and tells the callback; aliases are kept locally. Messages come in
// through deliver(context, json), the stand-in's push channel (for tests and local senders): it
// starts the app's declared UmengBaseIntentService subclass with the message, or, when none is
// declared, hands it to the registered message handler on the main looper.
package com.umeng.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import java.util.UUID;

public class PushAgent {
    static final String KEY_REGISTRATION_ID = "registration_id";
    private static PushAgent instance;

    private final Context context;
    private boolean debug;
    private boolean enabled;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
    }

    static synchronized UmengMessageHandler messageHandler() {
        return instance == null ? null : instance.messageHandler;
    }

    static synchronized UmengNotificationClickHandler clickHandler() {
        return instance == null ? null : instance.clickHandler;
    }

    public void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Marks the app as started; the stand-in has no launch statistics to send. */
    public void onAppStart() {
        if (debug) {
            com.umeng.common.message.Log.d("PushAgent", "app start");
        }
    }

    /** Turns push on and tells the callback this install's registration id, on the main looper. */
    public void enable(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        enabled = true;
        final String registrationId = id;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegistered(registrationId);
                }
            });
        }
    }

    public synchronized void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public synchronized void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Records alias of the given type for this install; false when the alias is empty. */
    public boolean addAlias(String alias, String type) {
        if (alias == null || alias.length() == 0 || type == null) {
            return false;
        }
        prefs(context).edit().putString("alias." + type, alias).commit();
        return true;
    }

    /**
     * The stand-in's push channel: delivers one push message (JSON as described in UMessage) to this
     * app. Does nothing while push is not enabled.
     */
    public static void deliver(Context context, final String json) {
        final PushAgent agent = getInstance(context);
        if (!agent.enabled) {
            return;
        }
        Intent intent = serviceIntent(agent.context, json);
        if (intent != null) {
            agent.context.startService(intent);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengMessageHandler handler = messageHandler();
                if (handler == null) {
                    return;
                }
                try {
                    handler.handleMessage(agent.context, new UMessage(new JSONObject(json)));
                } catch (org.json.JSONException e) {
                    com.umeng.common.message.Log.e("PushAgent", "bad push message: " + e.getMessage());
                }
            }
        });
    }

    /** An intent for the app's declared push intent service carrying json, or null if none is declared. */
    static Intent serviceIntent(Context context, String json) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo service : info.services) {
                Class<?> type;
                try {
                    type = Class.forName(service.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (UmengBaseIntentService.class.isAssignableFrom(type)) {
                    return new Intent().setComponent(new ComponentName(context.getPackageName(), service.name))
                            .putExtra(UmengBaseIntentService.EXTRA_BODY, json);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }
}
