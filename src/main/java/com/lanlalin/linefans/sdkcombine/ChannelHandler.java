package com.lanlalin.linefans.sdkcombine;

import com.lanlalin.linefans.ui.base.ActivitySupport;

/***
 * 所有支持付费的渠道必须继承这个类实现一个run方法 来实现支付功能
 * 
 */
public abstract class ChannelHandler {
	public ChannelHandler(ActivitySupport activity) {
		this.activity = activity;
	}

	// 这个对象不应该保持静态引用，避免不当的类引用出现内存泄漏
	protected ActivitySupport activity = null;

	/**
	 * 处理外部事件 子类如果需要接收用户事件之外的其他非用户交互事件，切记在此函数中分派
	 * 
	 * @param msg
	 * @param activity
	 */
	public void dispatch(String msg, ActivitySupport activity) {
		// 绑定activity对象
		bind(activity);
		// bind runs first so handleMessage sees the activity passed with this message, not the one
		// given at construction.
		handleMessage(msg);
	}

	/**
	 * 由子类实现绑定activity对象
	 * 
	 * @param activity
	 */
	public abstract void bind(ActivitySupport activity);

	/**
	 * 由子类处理封装消息事件
	 * 
	 * @param msg
	 */
	protected abstract void handleMessage(String msg);

	public abstract void run();
    public abstract void handleResult(String s,final String id);
}
