/*
 * Owns the app's main SQLite database file lanlalin.mi at schema version 23 and the fixed set of
 * tables that TopicDao reads and writes. init must store a Context before the first getInstance,
 * which then builds one shared helper. The first execSql or rawQuery opens a database handle and
 * caches it in the database field. The overridden getWritableDatabase hands back that cached
 * handle, so later reads and writes share one connection. Schema changes are not migrated:
 * creation and any version change drop every known table and rebuild them empty.
 */
package com.lanlalin.linefans.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlalin.linefans.image.Logger;

public class MainDbHelper extends SQLiteOpenHelper {

	/**
	 * Set by init; getInstance passes it to the constructor.
	 */
	private static Context context;
	private static MainDbHelper instance;
	/**
	 * Cached handle shared by execSql, rawQuery, hasTable and getWritableDatabase; onCreate and
	 * onUpgrade also fill it with the handle they are given.
	 */
	private SQLiteDatabase database;

	public static MainDbHelper getInstance() {
		// A missing context is only logged; construction still goes ahead with null, so init has
		// to come first.
		if( context == null ){
			Logger.logFormat("error context4Helper not set... " );
		}
		
		if (instance == null) {
			instance = new MainDbHelper(context);
		}
		return instance;
	}
	
	public static void init( Context context ){
		// Only the first context is kept; later calls leave it unchanged.
		if (MainDbHelper.context == null) {
			MainDbHelper.context = context;
		}
	}
	
	public Cursor query( String sql ){
		// Plain SQL with no bound arguments; the caller must close the returned Cursor.
		return rawQuery( sql , null );
	}
	
	public Cursor rawQuery(String sql, String[] str) {
		// Opens a readable handle on first use and keeps it, so later calls skip the open.
		if( database == null )
			database = getReadableDatabase();
		return database.rawQuery( sql, str ); 
	}
	
	public static final String DATABASE_NAME = "lanlalin.mi";
	private static final int DATABASE_VERSION = 23;
	
	public MainDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public void createTables(){
		// Column order in each CREATE TABLE is load-bearing. TopicDao inserts with positional
		// placeholders and no column list, so adding, removing or reordering a column here needs
		// the matching argument array in TopicDao changed too. SQLite accepts the MySQL-style
		// types such as bigint(20) and assigns affinity from the type name.
		execSql( "CREATE TABLE topic(id"+" bigint(20) NOT NULL,"+"chanelTag"+" int(11) NOT NULL,"+"publisher"+" varchar(32) NOT NULL,"+"publisherNick"+" varchar(32) NOT NULL,"+"cmdCnt"+" int(11) NOT NULL DEFAULT '0',"+"zanCnt"+" int(11) NOT NULL DEFAULT '0',"+"content"+" text NOT NULL,"+"longitude"+" double NOT NULL DEFAULT '0',"+"latitude"+" double NOT NULL DEFAULT '0',"+"placeDesc"+" varchar(256) NOT NULL DEFAULT '',"+"publishTime"+" bigint(20) NOT NULL,"+"schoolTag"+" varchar(256) NOT NULL DEFAULT '',"+"schoolTagColor"+" tinyint(4) NOT NULL DEFAULT '-1',"+"typeFaceId"+" int(11) NOT NULL DEFAULT '-1',"+"bg"+" varchar(256) NOT NULL DEFAULT '',"+"myCmdDone"+" tinyint(4) NOT NULL DEFAULT '0',"+"myZanDone"+" tinyint(4) NOT NULL DEFAULT '0',"+"friendLevel"+" tinyint(4) NOT NULL DEFAULT '-1',PRIMARY KEY ("+"id"+")) ");
		execSql( "CREATE TABLE property (key varchar(32) NOT NULL,value varchar(64) NOT NULL,PRIMARY KEY (key))" );
		execSql("CREATE TABLE topicchatchanel(cid"+" bigint(20) NOT NULL,"+"topicId"+" bigint(20) NOT NULL,"+"topicBg"+" varchar(64) NOT NULL,"+"publisher"+" varchar(32) NOT NULL,"+"publisherNick"+" varchar(32) NOT NULL,"+"attendee_0"+" varchar(32) NOT NULL,"+"attendee_0_nick"+" varchar(32) NOT NULL,"+"attendee_0_portraitIdx"+" int(5) NOT NULL DEFAULT '-1',"+"attendee_0_portraitColorIdx"+" int(5) NOT NULL DEFAULT '-1',"+"attendee_1"+" varchar(32) NOT NULL,"+"attendee_1_nick"+" varchar(32) NOT NULL,"+"attendee_1_portraitIdx"+" int(5) NOT NULL DEFAULT '-1',"+"attendee_1_portraitColorIdx"+" int(5) NOT NULL DEFAULT '-1',"+"createTime"+" bigint(20) NOT NULL,PRIMARY KEY ("+"cid"+")) ");
		execSql("CREATE TABLE topicchat(id"+" bigint(20) NOT NULL,"+"cid"+" bigint(20) NOT NULL,"+"content"+" varchar(256) NOT NULL,"+"sender"+" varchar(32) NOT NULL,"+"senderVipLevel"+" int(8) NOT NULL,"+"time"+" bigint(20) NOT NULL,"+"relativeEvalFloor"+" int(11) NOT NULL DEFAULT '-1',"+"bubbleId"+" int(11) NOT NULL DEFAULT '-1',"+"voiceleng int(11) NOT NULL DEFAULT '0',"+"hasRead"+" tinyint(4) NOT NULL DEFAULT '0',PRIMARY KEY ("+"id"+")) ");
		execSql( "CREATE TABLE topicpayment(username varchar(32) NOT NULL,payTime bigint(20) NOT NULL,orderID varchar(128) DEFAULT NULL,paycode varchar(128) DEFAULT NULL,leftday varchar(128) DEFAULT NULL,tradeID varchar(128) DEFAULT NULL,ordertype varchar(128) DEFAULT NULL,PRIMARY KEY (tradeID)) ");
		execSql( "CREATE TABLE topicpushcmd(clickTime bigint(20) NOT NULL,data varchar(256) NOT NULL,PRIMARY KEY (clickTime)) ");
		// Unlike the other tables, msgtips has a composite key, so it holds one row per topic and
		// category.
		execSql("CREATE TABLE `msgtips` ("+
		  "  `topicId` bigint(11) NOT NULL DEFAULT '0',"+
		  "  `cate` tinyint(3) NOT NULL DEFAULT '0',"+
		  "  `event` varchar(16) NOT NULL,"+
		  "  `time` bigint(13) NOT NULL,"+
		  "  `topicBg` varchar(255) NOT NULL,"+
		  "  `someone` varchar(32) NOT NULL,"+
		  "  `contentOfEval` varchar(256) DEFAULT NULL,"+
		  "  `clntStatus` tinyint(3) NOT NULL DEFAULT '0',"+
		  "  PRIMARY KEY (`topicId`,`cate`))"
		);
		
		
	}

	public void execSql(String sql ){
		if( database == null )
			database = getWritableDatabase();

		database.execSQL( sql );
	}
	
	public void clearTables(){
		// Empties the seven tables created above but keeps the schema; the topicevaluate and
		// topiczan tables named in dropTables are not touched here.
		execSql(String.format("delete from %s", TopicDao.TOPIC ));
		execSql(String.format("delete from %s", "property" ));
		execSql(String.format("delete from %s", "topicchatchanel" ));
		execSql(String.format("delete from %s", "topicchat" ));
		execSql(String.format("delete from %s", "topicpayment" ));
		execSql(String.format("delete from %s", "topicpushcmd" ));
		execSql(String.format("delete from %s", "msgtips" ));
	}
	
	
	
	public boolean hasTable( String table ){
		// Reads the cached handle directly, so database must already be set, as onCreate does
		// first; the table name is bound as a parameter.
		Cursor cursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[] { String.valueOf(table) });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			cursor.close();
		}
		return false;
	}
	
	public void dropTables(){
		// IF EXISTS lets this run on an empty file or a partly built schema without failing.
		execSql(String.format("DROP TABLE IF EXISTS %s", TopicDao.TOPIC ));
		execSql(String.format("DROP TABLE IF EXISTS %s", "topicevaluate" ));
		execSql(String.format("DROP TABLE IF EXISTS %s", "topiczan" ));
		execSql(String.format("DROP TABLE IF EXISTS %s", "property" ));
		execSql(String.format("DROP TABLE IF EXISTS %s", "topicchatchanel" ));
		execSql(String.format("DROP TABLE IF EXISTS %s", "topicchat" ));
		execSql(String.format("DROP TABLE IF EXISTS %s", "topicpayment" ));
		execSql(String.format("DROP TABLE IF EXISTS %s", "topicpushcmd" ));
		execSql(String.format("DROP TABLE IF EXISTS %s", "msgtips" ));
	}
	
	@Override
	public SQLiteDatabase getWritableDatabase() {
		// Returning the cached handle avoids asking the base class to reopen. This matters while
		// onCreate runs: TopicDao.saveProperty calls back through getInstance, and when that is
		// this helper it gets the handle stored by onCreate.
		return database != null ? database : super.getWritableDatabase();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Must be stored before hasTable and execSql run, since both use the field rather than the
		// db argument.
		this.database = db;
		/*
		 * 当前数据库中没有 property 表时重新建立全部表
		 * */
		if( !hasTable( "property" )){
			Logger.logFormat("重新创建数据库");
			dropTables();
			createTables();
			// Records the schema version as text, for example "23", in the property table just
			// created.
			TopicDao.saveProperty("dbversion", String.valueOf( DATABASE_VERSION ) );
		}
	}

	/**
	 * 版本不同时删除全部表并重新创建
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		this.database = db;
		// Any change, for example from 22 to 23, drops and recreates all tables, so every stored
		// topic, chat, payment and tip is lost.
		if( oldVersion != newVersion ){
			Logger.logFormat("升级数据库 old(%d) -> new(%d)" , oldVersion , newVersion );
			dropTables();
			createTables();
		}
	}
}
