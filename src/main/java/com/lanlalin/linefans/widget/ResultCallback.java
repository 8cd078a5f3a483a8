/*
 * Callback that delivers a result as an int nextReachTime and a message.
 */
package com.lanlalin.linefans.widget;

public interface ResultCallback {

	public void onResult(int nextReachTime,String msg);

}
