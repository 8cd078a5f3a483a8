/*
 * Runs SQL against the database supplied by a DbManager, fetching a writable connection for each
 * call and, unless built with keepOpen, closing it and any cursor when the call ends. update,
 * insert and count2 print errors and return 0, while query lets exceptions through after closing.
 * query turns rows into objects through a RowMapper.
 */
package com.lanlalin.linefans.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DbAccess {
	protected String idColumn = "_id";
	private boolean keepOpen = false;
	private SQLiteDatabase db = null;
	private DbManager helper;

	private DbAccess() {

	}

	private DbAccess(DbManager helper, boolean keepOpen) {
		this.helper = helper;
		this.keepOpen = keepOpen;
	}

	/**
	 * With keepOpen true the caller must call close itself when done.
	 */
	public static DbAccess create(DbManager helper, boolean keepOpen) {
		return new DbAccess(helper, keepOpen);
	}

	public int update(String s, ContentValues contentvalues, String whereClause, String[] whereArgs) {
		int i = 0;
		try {
			db = helper.getWritableDatabase();
			i = db.update(s, contentvalues, whereClause, whereArgs);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (!keepOpen)
				close(null);
		}
		return i;
	}
	
	public long insert(String s, ContentValues contentvalues) {
		long i = 0;
		try {
			db = helper.getWritableDatabase();
			i = db.insert(s, null, contentvalues);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (!keepOpen)
				close(null);
		}
		return i;
	}

	public Integer count2(String s, String[] astring) {
		int i = 0;
		Cursor cursor = null;
		try {
			db = helper.getWritableDatabase();
			// Wrapping the query as a subquery counts rows for any select, e.g. select * from t
			// where a=? becomes select count(*) from (select * from t where a=?), with astring
			// binding its placeholders.
			String countSql = "select count(*) from (" + s + ")";
			cursor = db.rawQuery(countSql, astring);
			if (cursor.moveToNext()) {
				i = cursor.getInt(0);
				return i;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (!keepOpen)
				close(cursor);
		}
		return i;
	}

	public List query(RowMapper mapper, String s, String[] astring) {
		Cursor cursor = null;
		try {
			db = helper.getWritableDatabase();
			cursor = db.rawQuery(s, astring);
			List list = new ArrayList();
			while (cursor.moveToNext()) {
				// The mapper receives each row's zero-based cursor position; the list is empty
				// when no rows match.
				list.add(mapper.mapRow(cursor, cursor.getPosition()));
			}
			return list;
		} finally {
			if (!keepOpen)
				close(cursor);
		}
	}

	public void close(Cursor cursor) {
		if (db != null) {
			db.close();
		}
		if (cursor != null) {
			cursor.close();
		}
	}
}
