/*
 * A click sends a ZanTopicEvaluate request through QueryHelper.sendVO. The request carries the
 * adapter's topic id and the reply's floor, with the free-zan flag set.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.ZanTopicEvaluate;
import com.lanlalin.linefans.ui.model.EvaluateItem;

class ZanClickListener implements View.OnClickListener {
	final TopicDetailAdapter adapter;
	private final EvaluateItem reply;
	
ZanClickListener(TopicDetailAdapter adapter, EvaluateItem reply) {
	this.adapter = adapter;
	this.reply = reply;
	
}
	public void onClick(View v) {
		ZanTopicEvaluate zanEvaluate = new ZanTopicEvaluate();
		zanEvaluate.setTopicId(adapter.topic.id);
		zanEvaluate.setFloor(reply.floor);
		zanEvaluate.setDoFreeZan(true);
		QueryHelper.sendVO(zanEvaluate);
	}
}
