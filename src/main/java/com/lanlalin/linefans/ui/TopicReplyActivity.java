/*
 * Screen for replying to a topic. It loads the reply layout, hides the scroll bars and reads the
 * topic id from the launching intent. The id goes to the send button's listener, while the back
 * button gets a close listener.
 */
package com.lanlalin.linefans.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlalin.linefans.R;

public class TopicReplyActivity extends Activity {
	
	TextView titleView;
	private ImageButton backButton;
	private Button sendButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reply_topic);

		titleView = (TextView) findViewById(R.id.topic_reply_title);
		backButton = (ImageButton) findViewById(R.id.nav_back_button);
		sendButton = (Button) findViewById(R.id.reply_topic_send);
		
		ScrollView contentView = (ScrollView) findViewById(R.id.LineScrollView01);
		contentView.setVerticalScrollBarEnabled(false);
		contentView.setHorizontalScrollBarEnabled(false);
		
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle = intent.getExtras();
		
		// The launching intent must carry extras; a missing "topicId" key gives 0.
		long topicId = bundle.getLong("topicId");
		backButton.setOnClickListener(new ReplyCloseClickListener(this));
		sendButton.setOnClickListener(new ReplySubmitClickListener(this, topicId));
		
	}
	
}
