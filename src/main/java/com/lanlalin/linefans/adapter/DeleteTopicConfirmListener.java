/*
 * Handles the delete dialog's answer for one topic: the delete request is sent from onCancel,
 * while onConfirm returns without doing anything.
 */
package com.lanlalin.linefans.adapter;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.DelSelfTopic;
import com.lanlalin.linefans.ui.model.TopicEntry;
import com.lanlalin.linefans.widget.ConfirmDialogListener;

class DeleteTopicConfirmListener implements ConfirmDialogListener {

	final DeleteTopicClickListener clickListener;
	private final TopicEntry topic;

	DeleteTopicConfirmListener(final DeleteTopicClickListener clickListener, TopicEntry item) {
		super();
		this.clickListener = clickListener;
		this.topic = item;
	}

	@Override
	public void onConfirm() {
		return;
	}

	@Override
	public void onCancel() {

		// Builds a DelSelfTopic for the topic id, sends it wrapped in a TopicCmd over the
		// XmppManager connection, then logs the id. No local list is changed here.
		DelSelfTopic qry = new DelSelfTopic();
		qry.setTopicId(topic.id);

		XmppManager.getInstance().getConnection().sendPacket(new TopicCmd(qry));
		Logger.logFormat("删除碰密 %s", topic.id);
	}
}
