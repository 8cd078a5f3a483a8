/*
 * Sends a like command for the current topic over XMPP, sent as a cancel when myZanDone is set.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.ZanTopic;

class TopicZanClickListener2 implements View.OnClickListener {

      final TopicDetailActivity activity;

      TopicZanClickListener2(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View v) {
         ZanTopic cmd = new ZanTopic();
         cmd.setTopicId(activity.currentTopic.id);
         // myZanDone sets the direction, so each tap sends the opposite of the current state; the
         // flag itself is left unchanged here.
         cmd.setCancel(activity.currentTopic.myZanDone);

         XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(cmd));
      }
   }
