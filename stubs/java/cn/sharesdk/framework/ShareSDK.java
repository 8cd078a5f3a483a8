// Stand-in for the ShareSDK framework entry point: the stand-in shares through Android's own share
// sheet (see OnekeyShare), so initialization only remembers the application context.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context appContext;

    private ShareSDK() {
    }

    public static synchronized void initSDK(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
