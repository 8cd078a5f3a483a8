/*
 * Callbacks for ThreeButtonDialog, one for each of its three buttons.
 */
package com.lanlalin.linefans.ui;

public interface ThreeButtonListener {

	public abstract void onLeftClick();

	public abstract void onRightClick();

	public abstract void onCenterClick();
}
