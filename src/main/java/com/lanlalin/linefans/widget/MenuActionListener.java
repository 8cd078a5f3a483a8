/*
 * Callback for MenuDialog: onConfirm for the lower button, onCancel for the upper one.
 */
package com.lanlalin.linefans.widget;

public interface MenuActionListener {
	public void onConfirm();
	public void onCancel();
}
