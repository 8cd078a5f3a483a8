/*
 * Holds one compile-time int, xmpp_port, copied into callers at compilation.
 */
package com.lanlalin.linefans;

public final class R$integer {
    public static final int xmpp_port = 2131361792;
}
