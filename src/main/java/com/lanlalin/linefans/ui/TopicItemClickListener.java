/*
 * Opens the topic detail screen when a whole topic card is tapped. It passes the same extras as
 * the comment icon: the topic id and the list's topic ids.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.network.vo.TopicItem;

class TopicItemClickListener implements View.OnClickListener {
    final SchoolTopicAdapter adapter;
    
    private final TopicItem topic;
    
    TopicItemClickListener(SchoolTopicAdapter topicAdapter, TopicItem topicItem) {
        adapter = topicAdapter;
        topic = topicItem;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.owner.context, TopicDetailActivity.class);
        intent.putExtra("topicId", topic.id);
        intent.putExtra("topicIds", adapter.getTopicIds());
        adapter.owner.context.startActivity(intent);
    }
}
