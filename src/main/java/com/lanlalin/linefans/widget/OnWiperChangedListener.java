/*
 * Callback that gives the WiperSwitch that changed and whether it is now checked.
 */
package com.lanlalin.linefans.widget;

/**
 * 开关状体改变监听器
 *
 */
public interface OnWiperChangedListener {
	public void onCheckedChanged(WiperSwitch wiperSwitch, boolean checked);
}
