/*
 * Callback that receives whether dragging is now allowed.
 */
package com.lanlalin.linefans.widget;

/**
 * 监听拖动状态改变监听器
 * 
 */
public interface StateChangeListener {
	public void onStateChanged(boolean draggable);
}
