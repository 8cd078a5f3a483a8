/*
 * Opens the topic detail screen from a card's comment icon. It passes the topic's id and the ids
 * of every topic in the adapter's current list.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.network.vo.TopicItem;

class TopicCommentClickListener implements View.OnClickListener {
    final SchoolTopicAdapter adapter;
    
    private final TopicItem topic;
    
    TopicCommentClickListener(SchoolTopicAdapter topicAdapter, TopicItem topicItem) {
        adapter = topicAdapter;
        topic = topicItem;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.owner.context, TopicDetailActivity.class);
        intent.putExtra("topicId", topic.id);
        // The id array follows list order, as built by SchoolTopicAdapter.getTopicIds.
        intent.putExtra("topicIds", adapter.getTopicIds());
        adapter.owner.context.startActivity(intent);
    }
}
