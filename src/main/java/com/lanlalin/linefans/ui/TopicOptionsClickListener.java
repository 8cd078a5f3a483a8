/*
 * Handles the three buttons of TopicOptionsDialog: copy shows the topic through ShareHelper and
 * shares its content, report opens the topic report ConfirmDialog, and every click then dismisses
 * the options dialog.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.widget.ShareHelper;

class TopicOptionsClickListener implements View.OnClickListener {

    private final TopicItem topic;
    final TopicOptionsDialog dialog;

    TopicOptionsClickListener(TopicOptionsDialog dialog, TopicItem topic) {
        this.dialog = dialog;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == dialog.copyButton.getId()) {
            ShareHelper.getInstance().showTopic(this.topic);
            ShareHelper.getInstance().share(dialog.topic.content);
        } else if (v.getId() == dialog.reportButton.getId()) {
            // The report dialog is shown before this one is dismissed below.
            new ConfirmDialog(dialog.activity, dialog.topic.id).show();

        } else if (v.getId() == dialog.cancelButton.getId()) {

        }
        dialog.dismiss();
    }
}
