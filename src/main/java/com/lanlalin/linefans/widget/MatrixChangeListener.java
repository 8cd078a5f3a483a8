/*
 * Callback fired after the image view's transform matrix changes.
 */
package com.lanlalin.linefans.widget;

/**
 * 监听图像变换改变的监听器
 * 
 */
public interface MatrixChangeListener {
	public void onMatrixChanged();
}
