/*
 * Callback that carries a switch's new on or off state as a boolean.
 */
package com.lanlalin.linefans.widget;

public interface OnSwitchStateListener {
  void onStateChanged(boolean state);
}
