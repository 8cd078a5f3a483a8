// Stand-in for the xUtils HTTP response info handed to a request callback on success (obfuscated name as the app calls it).
package com.lidroid.xutils.c;

public class h {
    public h() {
    }
}
