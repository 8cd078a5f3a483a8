/*
 * Holds the CREATE and DROP statements for the two IM tables, and onUpgrade rebuilds the schema by
 * running onCreate again after the drops.
 */
package com.lanlalin.linefans.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * The IM database that DbManager opens: the chat history (MessageDao) and the stored notices
 * (NoticeManager). A new version drops and recreates both tables.
 */
public class VersionedDbHelper extends DatabaseHelper {

	public static final String MESSAGE_TABLE = "im_msg_his";
	public static final String NOTICE_TABLE = "im_notice";

	public VersionedDbHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets onUpgrade reuse this method, and a repeated call does no harm; the
		// column names match what MessageDao inserts and selects.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + MESSAGE_TABLE + " (_id integer primary key autoincrement, content text, msg_from text, msg_type integer, msg_time text)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + NOTICE_TABLE + " (_id integer primary key autoincrement, type integer, title text, content text, notice_from text, notice_to text, notice_time text, status integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The old tables go before onCreate runs, so each upgrade loses every stored message and
		// notice; oldVersion and newVersion are never read.
		db.execSQL("DROP TABLE IF EXISTS " + MESSAGE_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + NOTICE_TABLE);
		onCreate(db);
	}
}
