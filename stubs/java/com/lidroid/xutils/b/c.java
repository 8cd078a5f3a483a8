// Stand-in for the xUtils HTTP exception (obfuscated name as the app calls it).
package com.lidroid.xutils.b;

public class c extends Exception {
    public c(Throwable cause) {
        super(cause);
    }
}
