/*
 * Callback PublishTopicTask runs on the UI thread: onSuccess for code 0, onFailure when the server
 * gives no usable reply (code 1).
 */
package com.lanlalin.linefans.task;

/**
 * 发表一个碰密，结果监听器
 */
public interface TopicPublishListener {
	void onSuccess();

	void onFailure();
}
