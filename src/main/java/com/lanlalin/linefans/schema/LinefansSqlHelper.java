/*
 * Opens a separate SQLite database named linefans at version 2, with tables built from the
 * TableDefinition subclasses listed in TableDefinition. createTables instantiates each listed
 * class. It either runs the class's CREATE statement or runs a caller prefix followed by the table
 * name. onUpgrade uses that prefix form to drop every table before recreating them. getInstance
 * keeps the first helper it builds.
 */
package com.lanlalin.linefans.schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlalin.linefans.image.Logger;

public class LinefansSqlHelper extends SQLiteOpenHelper {

	private static LinefansSqlHelper instance;
	private SQLiteDatabase database;

	@SuppressWarnings("unused")
	public static LinefansSqlHelper getInstance( Context context ){
		if( instance == null ){
			instance = new LinefansSqlHelper( context );
		}
		return instance;
	}

	private LinefansSqlHelper(Context context) {
		super(context, "linefans", null, 2);
	}

	// 前缀为空时建表，否则执行 前缀 + 表名
	public void createTables( SQLiteDatabase db , String preSql ){
		Class clazz[] = TableDefinition.loadTableClasses();
		for(int i = 0;i < clazz.length;i ++ ){
			try {
				// Each class needs a public no-argument constructor; a failure is printed and the
				// loop moves on to the next table.
				TableDefinition definition = (TableDefinition) clazz[i].newInstance();
				// A null or empty prefix selects the CREATE path.
				if( "".equals( preSql ) || preSql == null ){
					db.execSQL( definition.getCreateSql() );
				}else{
					db.execSQL( preSql + definition.getTableName() );
				}
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
	}

	public void execute( String sql ){
		if( database == null ){
			// The first call opens and caches the handle unless onCreate already stored one.
			database = getWritableDatabase();
		}
		
		database.execSQL( sql );
		
		Logger.logFormat("sql : " , sql );
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		this.database = db;
		
		createTables( db , "" );
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if( oldVersion != newVersion ){
			// The prefix form runs DROP TABLE IF EXISTS plus each table name, then onCreate
			// rebuilds the tables empty.
			createTables( db , "DROP TABLE IF EXISTS ");
			onCreate( db );
		}
	}
}
