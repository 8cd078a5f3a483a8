/*
 * Sends a report for the topic open in TopicDetailActivity over the XMPP connection, then logs
 * that it was sent.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.ReportTopic;
import com.lanlalin.linefans.widget.ConfirmDialogListener;

class ReportConfirmCallback implements ConfirmDialogListener {

      /**
       * The click listener that owns this callback, used only to reach its activity's
       * currentTopic.
       */
      final ReportClickListener owner;

      ReportConfirmCallback(ReportClickListener owner) {
         super();
         this.owner = owner;
      }

      @Override
      public void onConfirm() {

      }

      @Override
      public void onCancel() {
         // The topic id is read when the dialog answers and wrapped in a TopicCmd. The log line
         // comes after sendPacket, so an exception thrown while sending skips it.
         ReportTopic cmd = new ReportTopic();
         cmd.setTopicId(owner.activity.currentTopic.id);
         XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(cmd));
         Logger.logFormat("发送举报指令");
      }
   }
