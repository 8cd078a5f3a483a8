/*
 * Posts the reply input as a comment on the current topic over XMPP, then raises the stored
 * comment count and closes the input. When replyFloor is -1 the comment is sent plainly; any other
 * value is sent as the attached floor.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.EvaluateTopic;

class SendEvaluateClickListener implements View.OnClickListener {

      final TopicDetailActivity activity;

      SendEvaluateClickListener(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View view) {
         // 发送评论
         if (activity.replyFloor == -1) {
            EvaluateTopic cmd = new EvaluateTopic();
            cmd.setTopicId(activity.currentTopic.id);
            // The raw input passes through StringUtils.sanitize before it is sent, the same in
            // both branches.
            cmd.setMsg(StringUtils.sanitize(activity.replyInput.getText().toString()));

            XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(cmd));
         } else {
            EvaluateTopic cmd = new EvaluateTopic();
            cmd.setTopicId(activity.currentTopic.id);
            cmd.setAttachFloor(activity.replyFloor);
            cmd.setMsg(StringUtils.sanitize(activity.replyInput.getText().toString()));

            XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(cmd));
         }
         // The count goes up by one on every click, whatever the send result. FirstPlayGuideTask
         // reads this count, and reaching 3 here selects its tip 5.
         AppState.getInstance().setCommentCount(AppState.getInstance().getCommentCount() + 1);
         activity.hideLoading();
         activity.hideKeyboard();
      }
   }
