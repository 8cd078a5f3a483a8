/*
 * Shared click handler for the report ConfirmDialog: confirm sends a ReportTopic for the stored
 * topic id as a TopicCmd packet over the XMPP connection and logs it, and every click dismisses
 * the dialog.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.ReportTopic;

class ReportClickListener2 implements View.OnClickListener {

    final ConfirmDialog dialog;
    private final long topicId;

    ReportClickListener2(ConfirmDialog dialog2, long topicId) {
        dialog = dialog2;
        this.topicId = topicId;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == dialog.confirmButton.getId()) {
            ReportTopic tp = new ReportTopic();
            tp.setTopicId(topicId);
            XmppManager.getInstance().getConnection()
                    .sendPacket(new TopicCmd(tp));
            // If sendPacket throws, neither this log line nor the dismiss below runs.
            Logger.logFormat("发送举报指令");
        } else if (v.getId() == dialog.cancelButton.getId())
            ;
        dialog.dismiss();
    }
}
