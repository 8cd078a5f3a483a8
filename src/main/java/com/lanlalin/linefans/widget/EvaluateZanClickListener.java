/*
 * Click listener for a comment's like button. It builds a ZanTopicGroupEvaluate naming the owner's
 * topic group id and this comment's floor, with doFreeZan set, and sends it through
 * QueryHelper.sendVO.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.TopicEvaluaterItem;
import com.lanlalin.linefans.network.vo.ZanTopicGroupEvaluate;

class EvaluateZanClickListener implements View.OnClickListener{

	final TopicAdapter adapter;
	private final TopicEvaluaterItem evaluate;
	
	
	
	EvaluateZanClickListener(TopicAdapter adapter,TopicEvaluaterItem evaluate) {
		super();
		this.adapter = adapter;
		this.evaluate = evaluate;
	}



	@Override
	public void onClick(View v) {
		ZanTopicGroupEvaluate zaneValuate=new ZanTopicGroupEvaluate();
		zaneValuate.topicGroupId=adapter.owner.topicGroup.id;
		zaneValuate.floor=evaluate.floor;
		zaneValuate.doFreeZan=true;
		// No local field such as zanCnt is changed here.
		QueryHelper.sendVO(zaneValuate);
	}

}
