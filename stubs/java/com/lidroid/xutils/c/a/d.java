// Stand-in for the xUtils HTTP request callback (obfuscated name as the app calls it): HttpUtils calls
// a(responseInfo) on success or a(error, message) on failure, on the main thread.
package com.lidroid.xutils.c.a;

import com.lidroid.xutils.b.c;
import com.lidroid.xutils.c.h;

public abstract class d {
    public abstract void a(h responseInfo);

    public abstract void a(c error, String message);
}
