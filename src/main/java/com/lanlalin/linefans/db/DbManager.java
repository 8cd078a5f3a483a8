/*
 * Keeps one shared DbManager per database name. getInstance reuses the cached instance only while
 * the requested name matches and otherwise replaces it. Each database access then builds a fresh
 * VersionedDbHelper at version 1 for that name.
 */
package com.lanlalin.linefans.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class DbManager {
	
	private String dbName;
	private Context context = null;
	private int version = 1;
	
	// 构造函数
	private DbManager(Context context) {
		this.context = context;
	}
	
	// 数据库帮助类实例
	private static DbManager instance = null;
	public static DbManager getInstance( Context context,String dbName ) {
		if( instance == null || !TextUtils.equals( instance.dbName, dbName ) ) {
			instance = new DbManager( context );
			instance.dbName = dbName;
		}
		
		return instance;
	}
	
	// 获取数据库实例
	public SQLiteDatabase getWritableDatabase() {
		return getHelper().getWritableDatabase();
	}
	
	public VersionedDbHelper getHelper() {
		return new VersionedDbHelper( context,dbName, null, version );
	}
}
