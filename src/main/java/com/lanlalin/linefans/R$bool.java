/*
 * Gives int resource IDs under the 0x7f0b prefix for four boolean flags, which code reads with
 * Resources.getBoolean.
 */
package com.lanlalin.linefans;

public final class R$bool {
    /** 是否使用固定IP标志
     */
    public static final int fix_ip=0x7f0b0000;
    /** 是否自动保存密码标志
     */
    public static final int is_remember=0x7f0b0001;
    /** 是否自动登录标志
     */
    public static final int is_autologin=0x7f0b0002;
    /** 是否使用隐身模式标识
     */
    public static final int is_novisible=0x7f0b0003;
}
