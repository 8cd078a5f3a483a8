package com.lanlalin.linefans.widget;

/**
 * @ClassName: DismissListener
 * @Description: 关闭操作监听
 */
public interface DismissListener {
	/**
	 * Called by GuideDismissListener after the overlay and bubble have been removed.
	 */
	public void onDismiss();
}
