/*
 * Shows the options dialog for a topic card's "more" button. The topic is wrapped in a
 * TopicCardItem and converted back into the item the dialog takes.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class TopicInfoClickListener implements View.OnClickListener {
    final SchoolTopicAdapter adapter;
    
    private final TopicItem topic;
    
    TopicInfoClickListener(SchoolTopicAdapter topicAdapter, TopicItem topicItem) {
        adapter = topicAdapter;
        topic = topicItem;
    }
    
    @Override
    public void onClick(View v) {
        TopicCardItem cardItem = new TopicCardItem(topic);
        (new TopicOptionsDialog(adapter.owner.context, cardItem.toTopicItem())).show();
    }
}
