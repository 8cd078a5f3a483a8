/*
 * Screen for one topic group, taken from AppState when the screen is created. It shows the group
 * in a TopicGroupView and lays a CommentPanel over it for replies. It asks the server for the
 * group's details straight away, and onPackageReceived then fills in related topics and
 * evaluations. It also handles like results and topic updates. The screen is the listener for both
 * views: a long press targets a reply at a floor, and a submitted comment is sent as an
 * EvaluateTopicGroup.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.EvaluateTopicGroup;
import com.lanlalin.linefans.network.vo.QueryTopicGroup;
import com.lanlalin.linefans.network.vo.TopicEvalZanResult;
import com.lanlalin.linefans.network.vo.TopicGroupEvaluatePage;
import com.lanlalin.linefans.network.vo.TopicGroupInfo;
import com.lanlalin.linefans.network.vo.TopicGroupItem;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.TopicValueUpdate;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.widget.CommentPanel;
import com.lanlalin.linefans.widget.ResultCallback;
import com.lanlalin.linefans.widget.TopicGroupListener;
import com.lanlalin.linefans.widget.TopicGroupView;

import java.util.ArrayList;
import java.util.List;

public class TopicGroupActivity extends ActivitySupport implements ResultCallback, TopicGroupListener{

	
	public TopicGroupActivity(){}
	
	static public List topicList = new ArrayList();
	static public long lastTopicGroupId = -1;
	
	TopicGroupView groupView;
	CommentPanel replyPanel;
	
	TopicGroupItem topicGroup;
	List relativeTopics;
	List evaluations;
	
	/**
	 * The view's add action closes the screen.
	 */
	@Override
	public void onAddClick() {
		finish();
	}
	
	/**
	 * Sends the comment for the current group, attached to the given floor, then takes the view
	 * out of show mode.
	 */
	@Override
	public void onResult(int attachFloor, String msg) {
		EvaluateTopicGroup evaluateTopicGroup = new EvaluateTopicGroup();
		evaluateTopicGroup.topicGroupId = this.topicGroup.id;
		evaluateTopicGroup.attachFloor = attachFloor;
		evaluateTopicGroup.msg = msg;
		
		QueryHelper.sendVO(evaluateTopicGroup);
		
		groupView.setShowMode(false);
	}
	
	/**
	 * Aims the reply at the pressed floor and its author, then shows the keyboard with the panel
	 * collapsed.
	 */
	@Override
	public void onLongPress(int floor, String nickName){
		replyPanel.setReplyTarget(floor, nickName);
		replyPanel.showKeyboard();
		replyPanel.collapsePanel();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both lists start empty, so the view always gets non-null lists even if the server sends
		// nothing.
		relativeTopics = new ArrayList();
		evaluations = new ArrayList();
		
		//从AppState取出
		topicGroup = AppState.getInstance().topicGroup;

		
		groupView = new TopicGroupView(context, topicGroup);

		groupView.setListener(this);
		setContentView(groupView);
		
		
		replyPanel = new CommentPanel(context);
		replyPanel.setListener(this);
		// The panel is added full size above the group view instead of replacing it.
		addContentView(replyPanel, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		
		QueryTopicGroup query = new QueryTopicGroup();
		query.topicGroupId = topicGroup.id;
		QueryHelper.sendVO(query);
		
		
	}
	
	@Override
	public boolean onPackageReceived(XValue packet) {
		// Only TopicGroupInfo sets handled to true; the other packet types are acted on here but
		// still return false.
		boolean handled = false;
		
		// Types are matched by exact class, so subclasses of these packets fall through.
		if (TopicGroupInfo.class.equals(packet.getClass())){
			handled = true;
			TopicGroupInfo pack = (TopicGroupInfo) packet;
			
			// An empty list leaves the previous one in place: after 3 evaluations, a later packet
			// with none still shows those 3.
			if (pack.topicItems.size() > 0) {
				this.relativeTopics = pack.topicItems;
			}
			if (pack.topicGroupEvals.size() > 0){
				this.evaluations = pack.topicGroupEvals;
			}
			this.groupView.setRelativeTopic(this.relativeTopics);
			this.groupView.setEvaluate(this.evaluations);
			
		}else if (TopicGroupEvaluatePage.class.equals(packet.getClass())){
			TopicGroupEvaluatePage pack  = (TopicGroupEvaluatePage)packet;
			this.groupView.setEvaluate(pack.evals);
			
		} else if (TopicEvalZanResult.class.equals(packet.getClass())) {
			TopicEvalZanResult pack = (TopicEvalZanResult) packet;
			// The view is refreshed only when the result id is 0.
			if (pack.getResultId() == 0) {
				groupView.refresh();
			}
			
		}else if (TopicValueUpdate.class.equals(packet.getClass())){
			TopicValueUpdate pack = (TopicValueUpdate)packet;
			Logger.logFormat("TopicValueUpdate in Main topicId=%d", pack.getTopicId());
			// A deleted topic just triggers a redraw; otherwise the topic comes from the cache and
			// is redrawn only if it is found.
			if (pack.isDeleted()){
				groupView.adapter.notifyDataSetChanged();
			}else{
				TopicItem topic = TopicCache.getInstance().getOrLoadTopic(pack.getTopicId());
				if (topic != null){
					groupView.updateRelativeTopic(topic);
				}
			}
			
		}
		return handled;
	}


	
}
