// Stand-in for the Umeng analytics SDK: keeps page sessions locally (resume/pause per context) and,
// in debug mode, writes each session's length to the Android log. Nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> resumedAt = new HashMap<String, Long>();
    private static boolean debug;
    private static boolean activityDurationTrack = true;

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    /** The stand-in has no online parameters to fetch. */
    public static void updateOnlineConfig(Context context) {
        if (debug) {
            Log.d(TAG, "no online config in the stand-in");
        }
    }

    public static synchronized void onResume(Context context) {
        resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Context context) {
        Long start = resumedAt.remove(context.getClass().getName());
        if (debug && activityDurationTrack && start != null) {
            Log.d(TAG, context.getClass().getSimpleName() + " session " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
