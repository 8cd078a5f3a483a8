/*
 * Submits a reply to one topic: it checks the text for a blocked keyword and, if none is found,
 * wraps it in an EvaluateTopic sent as a TopicCmd packet over the XMPP connection.
 */
package com.lanlalin.linefans.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lanlalin.linefans.image.KeywordFinder;
import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.EvaluateTopic;

class ReplySubmitClickListener implements View.OnClickListener {

    final TopicReplyActivity replyActivity;
    private final long topicId;

    ReplySubmitClickListener(TopicReplyActivity replyActivityRef,
            long topicId) {
        replyActivity = replyActivityRef;
        this.topicId = topicId;
    }

    @Override
    public void onClick(View v) {
        String invalidWord = KeywordFinder.findKeyword(replyActivity.titleView
                .getText().toString());
        // A found word is shown in a centred toast and nothing is sent, leaving the activity open
        // for editing.
        if (invalidWord != null) {
            Toast toast = Toast.makeText(replyActivity, "内容中含有非法字符 ： "
                    + invalidWord, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            EvaluateTopic tp = new EvaluateTopic();
            tp.setTopicId(topicId);
            // The text passes through StringUtils.toMessageText before it is set on the packet.
            tp.setMsg(StringUtils.toMessageText(replyActivity.titleView.getText()
                    .toString()));
            XmppManager.getInstance().getConnection()
                    .sendPacket(new TopicCmd(tp));

            // Closing happens only after sendPacket returns.
            replyActivity.finish();
        }
    }
}
