// Stand-in for the xUtils database exception (obfuscated name as the app calls it).
package com.lidroid.xutils.b;

public class b extends Exception {
    public b(Throwable cause) {
        super(cause);
    }
}
