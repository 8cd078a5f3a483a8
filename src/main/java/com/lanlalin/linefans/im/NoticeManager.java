package com.lanlalin.linefans.im;

import android.content.ContentValues;
import android.content.Context;

import com.lanlalin.linefans.db.DbAccess;
import com.lanlalin.linefans.db.DbManager;
import com.lanlalin.linefans.db.VersionedDbHelper;
import com.lanlalin.linefans.model.Notice;

/**
 * Stores the system and chat notices, in the same IM database as MessageDao.
 */
public class NoticeManager {

	private static NoticeManager instance = null;
	private final DbManager manager;

	private NoticeManager(Context context) {
		manager = DbManager.getInstance(context, MessageDao.DB_NAME);
	}

	public static synchronized NoticeManager getInstance(Context context) {
		if (instance == null)
			instance = new NoticeManager(context);
		return instance;
	}

	/** Returns the new row id; -1 (or 0 after an exception) when it was not stored. */
	public long saveNotice(Notice notice) {
		ContentValues values = new ContentValues();
		values.put("type", notice.getNoticeType());
		values.put("title", notice.getTitle());
		values.put("content", notice.getContent());
		values.put("notice_from", notice.getFrom());
		values.put("notice_to", notice.getTo());
		values.put("notice_time", notice.getNoticeTime());
		values.put("status", notice.getStatus());
		return DbAccess.create(manager, false).insert(VersionedDbHelper.NOTICE_TABLE, values);
	}
}
