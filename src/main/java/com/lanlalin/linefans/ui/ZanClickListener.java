/*
 * Sends a like, or a cancel of the like, for one topic card in the subject list over XMPP, then
 * logs the topic id.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.ZanTopic;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class ZanClickListener implements View.OnClickListener {

      final TopicListAdapter adapter;
      private final TopicCardItem item;

      ZanClickListener(TopicListAdapter adapter, TopicCardItem item) {
         super();
         this.adapter = adapter;
         this.item = item;
      }

      @Override
      public void onClick(View v) {
         // 赞帖子
         ZanTopic cmd = new ZanTopic();
         cmd.setTopicId(item.id);
         // myZanDone chooses the direction: true sends a cancel and false a new like. The card's
         // flag is not updated here.
         cmd.setCancel(item.myZanDone);

         XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(cmd));
         Logger.logFormat("赞帖子 %s", item.id);
      }
   }
