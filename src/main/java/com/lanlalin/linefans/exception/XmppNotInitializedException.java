/*
 * Checked exception whose fixed message asks callers to initialize the XMPPConnection first.
 */
package com.lanlalin.linefans.exception;

public class XmppNotInitializedException extends Exception
{
    public XmppNotInitializedException()
    {
        super("请先初始化XMPPConnection连接");
    }
}
