// Stand-in for the Umeng push SDK's log helper: writes to the Android log.
package com.umeng.common.message;

public class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }
}
