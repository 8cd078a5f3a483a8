/*
 * Opens TopicOptionsDialog from a card's more button, building a new TopicItem from the card on
 * each tap.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.ui.model.TopicCardItem;

class TopicMoreClickListener implements View.OnClickListener {

      final TopicListAdapter adapter;
      private final TopicCardItem item;

      TopicMoreClickListener(TopicListAdapter adapter, TopicCardItem item) {
         super();
         this.adapter = adapter;
         this.item = item;
      }

      @Override
      public void onClick(View v) {
         // 显示操作对话框
         TopicOptionsDialog dialog = new TopicOptionsDialog(adapter.activity.context, item.toTopicItem());
         dialog.show();
      }
   }
