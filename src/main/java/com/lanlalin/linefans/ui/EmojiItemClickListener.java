/*
 * Turns a tap on an emoji grid cell into a message whose obj is the emoji's name in square
 * brackets, sent to the current activity through XmppManager's application.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.ixlefen.EmojiTable;
import com.lanlalin.linefans.im.XmppManager;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {

      final TopicDetailActivity activity;

      EmojiItemClickListener(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onItemClick(AdapterView view, View v, int position, long id) {
         Message message = new Message();
         message.what = 65;
         // position indexes getEmojiNames directly, so the grid must list names in the same order;
         // a name such as smile becomes [smile].
         message.obj = "[" + EmojiTable.getEmojiNames()[position] + "]";
         XmppManager.getInstance().getApplication().sendMsgToCurrentActivity(message);
      }
   }
