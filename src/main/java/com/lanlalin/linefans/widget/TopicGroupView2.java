/*
 * Topic group panel. It inflates a layout that holds a close button and a ListView, wires the
 * close and row-click listeners to itself, and shows its items through TopicGroupAdapter. The
 * adapter and listeners read this view's package fields (items, listener, screen metrics, context)
 * directly on each call.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanlalin.linefans.R;

import java.util.LinkedList;
import java.util.List;

public class TopicGroupView2 extends RelativeLayout {
	LayoutInflater inflater;
	
	Context context;
	OnTopicGroupListener listener;
	
	public ListView listView;
	List items;
	
	ImageView closeButton;
	
	int screenWidth;
	int screenHeight;
	float density;
	
	TopicGroupAdapter adapter;
	
	public TopicGroupView2(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		
		// Metrics are stored before the adapter is created because getView uses screenHeight and
		// density to size its rows.
		DisplayMetrics metric = this.getResources().getDisplayMetrics();
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
		density = metric.density;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.channel_topic_view, this);
		
		closeButton = (ImageView) findViewById(R.id.button_close);
		listView = (ListView) findViewById(R.id.listview);
		
		closeButton.setOnClickListener(new TopicGroupViewCloseListener(this));
		
		items = new LinkedList();
		
		listView.setOnItemClickListener(new TopicGroupItemClickListener(this));
		// A transparent selector, so pressed rows show no highlight.
		listView.setSelector(new ColorDrawable(0));
		
		adapter = new TopicGroupAdapter(this);
		listView.setAdapter(adapter);
	}
	
	public OnTopicGroupListener getListener() {
		return listener;
	}

	/**
	 * Replaces the list reference rather than copying it, then notifies the adapter, so the
	 * adapter reads the new list. Later changes to that list appear only after another notify.
	 */
	public void setData(List data) {
		items = data;
		adapter.notifyDataSetChanged();
	}
	
	public void setListener(OnTopicGroupListener listener) {
		this.listener = listener;
	}
}
