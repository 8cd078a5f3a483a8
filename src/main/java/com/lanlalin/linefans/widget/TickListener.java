package com.lanlalin.linefans.widget;

/**
 * @ClassName: TickListener
 * @Description: Tick监听函数
 */
public interface TickListener {
	/**
	 * Receives the milliseconds remaining until finish.
	 */
	public void onTick(long millisUntilFinished);
}
