/*
 * Opens, creates and migrates a SQLite database on demand, storing the file on external storage
 * when it is mounted. Subclasses supply onCreate and onUpgrade; getWritableDatabase runs one of
 * them in a transaction, stamps the version, calls onOpen and caches the connection.
 * getDatabaseFile picks the file location; a null name gives an in-memory database.
 */
package com.lanlalin.linefans.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.os.Environment;

import com.lanlalin.linefans.R;

import java.io.File;

public abstract class DatabaseHelper {
	private static final String TAG = DatabaseHelper.class.getSimpleName();

	private final int version;
	private final String name;
	private final CursorFactory factory;
	private SQLiteDatabase database = null;
	private boolean opening = false;
	private final Context context;

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion);

	public void onOpen(SQLiteDatabase db) {
	}

	public DatabaseHelper(Context context, String name, CursorFactory factory,
			int version) {
		if (version < 1)
			throw new IllegalArgumentException((new StringBuilder())
					.append("Version must be >= 1, was ").append(version)
					.toString());
		this.context = context;
		this.name = name;
		this.factory = factory;
		this.version = version;
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		// A cached connection is reused only while it is open and writable; otherwise a new one is
		// opened.
		if (database != null && database.isOpen() && !database.isReadOnly()) {
			return database;
		}
		// opening stays true while the callbacks run, so a callback that asks for the database
		// again fails here.
		if (opening) {
			throw new IllegalStateException(
					"getWritableDatabase called recursively");
		}
		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			opening = true;
			if (name == null) {
				db = SQLiteDatabase.create(null);
			} else {
				File file = getDatabaseFile(name);
				db = SQLiteDatabase.openOrCreateDatabase(file.getPath(),
						factory);
			}
			int i = db.getVersion();
			// Example: a file at version 0 runs onCreate; one at version 2 with 3 requested runs
			// onUpgrade(db, 2, 3); if a callback throws, the transaction is not marked successful
			// and the version is left as it was.
			if (i != version) {
				db.beginTransaction();
				try {
					if (i == 0) {
						onCreate(db);
					} else {
						onUpgrade(db, i, version);
					}
					db.setVersion(version);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
			onOpen(db);
			flag = true;
			return db;
		} catch (Exception exception) {
			exception.printStackTrace();
			if (exception instanceof RuntimeException)
				throw (RuntimeException) exception;
			throw new RuntimeException(exception);
		} finally {
			opening = false;
			// The new connection replaces the cached one only after every step succeeded; on
			// failure it is closed and the old one is kept.
			if (flag) {
				// 打开成功后替换旧的数据库连接
				if (database != null)
					try {
						database.close();
					} catch (Exception exception) {
					}
				database = db;
			} else if (db != null) {
				db.close();
			}
		}
	}

	public File getDatabaseFile(String name) {
		String path = null;
		// 判断SDCard是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			// The path is the external storage root, then the app_main and app_dir strings with no
			// separator between them, then a slash.
			path = new StringBuilder().append(
					context.getString(R.string.app_main)).append(
					this.context.getString(R.string.app_dir)).append("/")
					.toString();
			path = new StringBuilder().append(
					Environment.getExternalStorageDirectory()
							.getAbsolutePath()).append(path).toString();
			// 创建目录
			File file1 = new File(path);
			if (!file1.exists()) {
				file1.mkdirs();
			}
		}
		// Without external storage the file goes to the app's own database folder.
		if (path == null)
			return context.getDatabasePath(name);
		return new File((new StringBuilder()).append(path).append(name)
				.toString());
	}
}
