package com.lanlalin.linefans.im;

import android.content.ContentValues;
import android.content.Context;

import com.lanlalin.linefans.db.DbAccess;
import com.lanlalin.linefans.db.DbManager;
import com.lanlalin.linefans.db.VersionedDbHelper;
import com.lanlalin.linefans.model.IMMessage;

import java.util.List;

/**
 * Chat history of the XMPP chats, in the IM database.
 */
public class MessageDao {

	public static final String DB_NAME = "linefans_im.db";

	private static MessageDao instance = null;
	private final DbManager manager;

	private MessageDao(Context context) {
		manager = DbManager.getInstance(context, DB_NAME);
	}

	public static synchronized MessageDao getInstance(Context context) {
		if (instance == null)
			instance = new MessageDao(context);
		return instance;
	}

	/** Returns the new row id, or 0 when the insert failed. */
	public long saveMessage(IMMessage msg) {
		ContentValues values = new ContentValues();
		values.put("content", msg.getContent());
		values.put("msg_from", msg.getMsgFrom());
		values.put("msg_type", msg.getMsgType());
		values.put("msg_time", msg.getMsgTime());
		return DbAccess.create(manager, false).insert(VersionedDbHelper.MESSAGE_TABLE, values);
	}

	/** The messages from one bare jid, oldest first (ui.im.ChatActivity). */
	public List getMessages(String from) {
		return DbAccess.create(manager, false).query(new MessageRowMapper(this), "select content, msg_from, msg_type, msg_time from "
				+ VersionedDbHelper.MESSAGE_TABLE + " where msg_from = ? order by _id", new String[] { from });
	}
}
