/*
 * Opens TopicDetailActivity from a card's comment icon with the same extras as a tap on the whole
 * row: the topic id and the subject screen's current topic id list, both read when the icon is
 * tapped.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.model.TopicCardItem;

class TopicOpenListener implements View.OnClickListener {

      final TopicListAdapter adapter;
      private final TopicCardItem item;

      TopicOpenListener(TopicListAdapter adapter, TopicCardItem item) {
         super();
         this.adapter = adapter;
         this.item = item;
      }

      @Override
      public void onClick(View v) {
         // 打开评论
         Intent intent = new Intent(adapter.activity.context, TopicDetailActivity.class);

         intent.putExtra("topicId", item.id);
         intent.putExtra("topicIds", adapter.activity.getTopicIds());

         adapter.activity.context.startActivity(intent);
      }
   }
