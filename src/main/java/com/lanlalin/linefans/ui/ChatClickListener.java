/*
 * Opens MessageActivity for a private chat with the publisher of the topic shown in
 * TopicDetailActivity. The topic is looked up or loaded through TopicCache, and if none comes back
 * the click does nothing. A user who taps their own topic gets a toast instead. If a chat already
 * exists for the topic and the two users, only its channel id is passed; otherwise the topic id
 * and both user names are passed.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.view.View;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.network.vo.TopicItem;

class ChatClickListener implements View.OnClickListener {

      final TopicDetailActivity activity;

      ChatClickListener(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View view) {
         TopicItem item = TopicCache.getInstance().getOrLoadTopic(activity.currentTopic.id);
         if (item == null) {
            return;
         }
         if (item.publisher.equals(AppState.getInstance().getUserName())) {
            // 自己不允许和自己对话
            activity.showToast("亲，自己和自己聊天有意思么o(╯□╰)o");
            return;
         }

         // 跳转到聊天详情
         Bundle args = new Bundle();
         String fromUser = AppState.getUserName();
         String toUser = item.publisher;

         String attendee0 = item.publisher;
         String attendee1 = AppState.getUserName();

         PengChanelChat chat = TopicCache.getInstance().queryChat(activity.currentTopic.id, attendee0, attendee1);

         // With no stored chat, attendee_0 is the publisher and attendee_1 the current user, the
         // same order that was given to queryChat.
         if (chat == null) {

            args.putLong("topicId", activity.currentTopic.id);
            args.putString("attendee_0", attendee0);
            args.putString("attendee_1", attendee1);
         } else {
            args.putLong("chanelId", chat.cid);
         }
         activity.openActivity(MessageActivity.class, args);

      }
   }
