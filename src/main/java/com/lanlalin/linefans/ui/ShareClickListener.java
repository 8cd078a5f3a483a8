/*
 * Shares an invitation to the current subject. A new TopicItem is filled with text naming the
 * subject, and its bg is set to the subject description, the same field the list header loads as
 * its image. ShareHelper is then given the item and its text.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.widget.ShareHelper;

class ShareClickListener implements View.OnClickListener {

      final TopicListAdapter adapter;

      ShareClickListener(TopicListAdapter adapter) {
         super();
         this.adapter = adapter;
      }

      @Override
      public void onClick(View view) {
         TopicItem item = new TopicItem();
         item.content = "你的亲密小伙伴邀请你一起讨论“" + TopicCache.getInstance().subjectInfo.name + "”快来吧。";
         item.bg = TopicCache.getInstance().subjectInfo.description;
         ShareHelper.getInstance().showTopic(item);
         ShareHelper.getInstance().share(item.content);
      }

   }
