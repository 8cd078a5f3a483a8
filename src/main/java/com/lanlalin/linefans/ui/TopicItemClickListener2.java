/*
 * Opens TopicDetailActivity for the tapped topic row and passes the row's topic id along with the
 * subject screen's full topic id list.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.model.TopicCardItem;

/**
 * 打开话题详情
 */
class TopicItemClickListener2 implements View.OnClickListener {

      final TopicListAdapter adapter;
      private final TopicCardItem item;

      TopicItemClickListener2(TopicListAdapter adapter, TopicCardItem item) {
         super();
         this.adapter = adapter;
         this.item = item;
      }

      @Override
      public void onClick(View view) {
         // 打开评论
         Intent intent = new Intent(adapter.activity.context, TopicDetailActivity.class);

         intent.putExtra("topicId", item.id);
         // topicIds is read from the activity at click time, so it reflects the list as it stands
         // then.
         intent.putExtra("topicIds", adapter.activity.getTopicIds());

         adapter.activity.context.startActivity(intent);
      }
   }
