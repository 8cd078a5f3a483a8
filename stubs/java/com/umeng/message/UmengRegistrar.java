// Stand-in for the Umeng push registrar: the registration id PushAgent.enable gave this install ("" before).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    private UmengRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        return PushAgent.prefs(context).getString(PushAgent.KEY_REGISTRATION_ID, "");
    }
}
