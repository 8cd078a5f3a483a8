/*
 * Detail page for one topic group. It inflates its layout, connects a pull-from-end list to a
 * TopicAdapter and shows the group's title. The adapter reads relativeTopics, evaluates and
 * topicGroup directly from this view, so each setter replaces a list and then calls
 * notifyDataSetChanged. setShowMode switches between related topics and comments. loadImages is
 * the adapter's hook for fetching face data.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.network.vo.TopicGroupItem;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.task.FaceDataDownloadTask;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TopicGroupView  extends RelativeLayout {

	Context context;
	LayoutInflater inflater;
	public PullToRefreshListView listView;
	
	TopicGroupListener listener;
	
	ImageView backButton;
	TextView titleView;

	/**
	 * These are raw lists. relativeTopics must hold TopicItem and evaluates must hold
	 * TopicEvaluaterItem, because the adapter casts each entry.
	 */
	List relativeTopics=new LinkedList();
	public TopicAdapter adapter;
	
	List evaluates=new LinkedList();
	
	
	
	void loadImages(Map faceDatas){
		// An empty map starts no download task.
		if(faceDatas.size()==0){
			return;
		}
		FaceDataDownloadTask task =new FaceDataDownloadTask(context,faceDatas);
		task.execute();
	}

	public void refresh(){
		adapter.notifyDataSetChanged();
	}
	
	public void updateRelativeTopic(TopicItem topic){
		int index=0;
		// Replaces the first entry with the same id at the same position and refreshes the list;
		// if nothing matches, the list is unchanged. The loop breaks right after the change, so it
		// does not keep iterating a list it has just modified.
		for(TopicItem itemTmp:(List<TopicItem>)relativeTopics){
			if(topic.id==itemTmp.id){
				relativeTopics.remove(index);
				relativeTopics.add(index, topic);
				refresh();
				break;
			}
			index++;
		}
	}

	
	public TopicGroupListener getListener() {
		return listener;
	}

	public void setEvaluate(List evaluates)
	{
		this.evaluates=evaluates;
		adapter.notifyDataSetChanged();
	}
	
	public void setListener(TopicGroupListener listener) {
		this.listener = listener;
	}
	
	public void setRelativeTopic(List topics)
	{
		this.relativeTopics=topics;
		adapter.notifyDataSetChanged();
	}
	
	public void setShowMode(boolean showMode) {
		this.adapter.setMode(showMode);
		// Jumps to row 3, the first row after the publisher, web page and tab rows.
		listView.setSelection(3);
	}

	public TopicGroupView(Context context,TopicGroupItem topicGroup) {
		super(context);
        // topicGroup is set before init because init reads its title.
        this.topicGroup=topicGroup;
		init(context);
	}
    
	TopicGroupItem topicGroup;
	
	private void init(Context context){
		this.context=context;
		
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.page_topic_group_detail_layout, this);
		
		listView=(PullToRefreshListView) findViewById(R.id.list);
		// Only pulling up from the end of the list is enabled.
		listView.setMode(Mode.PULL_FROM_END);
		adapter=new TopicAdapter(this);
		listView.setAdapter(adapter);

		backButton=(ImageView) findViewById(R.id.back_button);		
		backButton.setOnClickListener(new TopicGroupViewClickListener(this));
		
		titleView=(TextView) findViewById(R.id.title);
		setTitleText(topicGroup.title);
		
		
	}

	
	
	public void setTitleText(String title){
        titleView.setText(title);
	}

	

	

}
