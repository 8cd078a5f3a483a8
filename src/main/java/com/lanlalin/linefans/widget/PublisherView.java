/*
 * Header row that inflates the publisher layout into itself and keeps its publisher, nick, avatar
 * and level views. setPublisher fills only the two text views.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;

class PublisherView extends RelativeLayout{
	
	TextView publisherView;
	TextView nickView;
	ImageView avatarView;
	TextView levelView;
	
	final TopicAdapter adapter;
	
	
	
	public PublisherView(TopicAdapter adapter,Context context) {
		super(context);
		this.adapter = adapter;
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated layout as children, which lets the
		// findViewById calls below reach its views.
		inflater.inflate(R.layout.layout_item_publisher, this);
		
		publisherView=(TextView) findViewById(R.id.publisher);
		nickView=(TextView) findViewById(R.id.nick);
		avatarView=(ImageView) findViewById(R.id.avatar);
		levelView=(TextView) findViewById(R.id.level);
		
	}

	public void setPublisher(String publisher,String nick) {
		this.publisherView.setText(publisher);
		this.nickView.setText(nick);
	}
	
}
