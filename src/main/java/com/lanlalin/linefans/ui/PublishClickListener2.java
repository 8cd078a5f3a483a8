/*
 * Opens PublishTopicActivity from the list header's publish button and passes the current
 * subject's id as specialId.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.bitmap.TopicCache;

class PublishClickListener2 implements View.OnClickListener {

      final TopicListAdapter adapter;

      PublishClickListener2(TopicListAdapter adapter) {
         super();
         this.adapter = adapter;
      }

      @Override
      public void onClick(View v) {
         // 打开发布界面
         Intent intent = new Intent(adapter.activity.context, PublishTopicActivity.class);
         // The id is read from TopicCache at click time rather than when the row was bound, so it
         // follows the subject as it stands then.
         intent.putExtra("specialId", TopicCache.getInstance().subjectInfo.id);
         adapter.activity.context.startActivity(intent);
      }
   }
