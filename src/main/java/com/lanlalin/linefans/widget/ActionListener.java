package com.lanlalin.linefans.widget;

/**
 * @ClassName: ActionListener
 * @Description: 执行动作事件接口
 */
public interface ActionListener {
	/**
	 * A single callback with no arguments and no result.
	 */
	public void onAction();
}
