/*
 * TimerTask tied to a TopicDetailAdapter, which creates one as its refreshTask field; run has an
 * empty body.
 */
package com.lanlalin.linefans.adapter;

import java.util.TimerTask;

class TopicRefreshTask extends TimerTask {
	final TopicDetailAdapter owner;

	TopicRefreshTask(TopicDetailAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
