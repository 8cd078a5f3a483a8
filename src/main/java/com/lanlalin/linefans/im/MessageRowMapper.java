/*
 * Maps a message row to an IMMessage for DbAccess.query, reading content, sender, type and time by
 * column name.
 */
package com.lanlalin.linefans.im;

import android.database.Cursor;

import com.lanlalin.linefans.db.RowMapper;
import com.lanlalin.linefans.model.IMMessage;

class MessageRowMapper implements RowMapper {
	final MessageDao dao;

	MessageRowMapper(MessageDao messagedao) {
		dao = messagedao;
	}

	@Override
	public Object mapRow(Cursor cursor, int i) {
		return readMessage(cursor, i);
	}

	public IMMessage readMessage(Cursor cursor, int i) {
		IMMessage chatmessage = new IMMessage();
		// Columns are looked up by name on every row, so the query must select these four columns
		// under exactly these names.
		chatmessage.setContent(cursor.getString(cursor.getColumnIndex("content")));
		chatmessage.setMsgFrom(cursor.getString(cursor.getColumnIndex("msg_from")));
		chatmessage.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
		chatmessage.setMsgTime(cursor.getString(cursor.getColumnIndex("msg_time")));
		return chatmessage;
	}
}
