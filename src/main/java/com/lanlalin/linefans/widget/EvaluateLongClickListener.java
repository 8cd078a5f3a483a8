/*
 * Long-click listener for one comment row. It passes that comment's floor and message to the
 * owning TopicGroupView's listener, if one is set.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

import com.lanlalin.linefans.network.vo.TopicEvaluaterItem;

class EvaluateLongClickListener implements View.OnLongClickListener{

	final TopicAdapter adapter;
	private final TopicEvaluaterItem evaluate;
	
	
	
	EvaluateLongClickListener(TopicAdapter adapter,
			TopicEvaluaterItem evaluate) {
		super();
		this.adapter = adapter;
		this.evaluate = evaluate;
	}



	@Override
	public boolean onLongClick(View v) {
		if(adapter.owner.listener!=null){
			adapter.owner.listener.onLongPress(evaluate.floor, evaluate.msg);
		}
		// Returning true marks the long press as handled, even when no listener is set.
		return true;
	}

}
