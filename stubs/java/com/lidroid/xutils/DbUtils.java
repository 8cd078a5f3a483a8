// Stand-in for the xUtils database helper: stores plain objects in Android SQLite, one table per
// entity class, one column per instance field; a field named id or _id of an integer type is the
// auto-increment key. Values are always bound as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.db.b.k;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /** Creates the entity's table if it does not exist yet. */
    public synchronized void a(Class<?> entityType) throws b {
        try {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(entityType)).append("\" (");
            List<Field> fields = fields(entityType);
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append('"').append(f.getName()).append("\" ");
                sql.append(isKey(f) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        } catch (RuntimeException e) {
            throw new b(e);
        }
    }

    /** Saves the entity as a new row; an integer key is filled in from the row id. */
    public synchronized void a(Object entity) throws b {
        a(entity.getClass());
        try {
            ContentValues values = new ContentValues();
            Field key = null;
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                if (isKey(f)) {
                    key = f;
                    if (v == null || ((Number) v).longValue() == 0) {
                        continue;
                    }
                }
                put(values, f.getName(), v);
            }
            long rowId = db.insertOrThrow("\"" + table(entity.getClass()) + "\"", null, values);
            if (key != null) {
                Class<?> t = key.getType();
                if (t == int.class || t == Integer.class) {
                    key.set(entity, (int) rowId);
                } else {
                    key.set(entity, rowId);
                }
            }
        } catch (Exception e) {
            throw new b(e);
        }
    }

    /** The first row matching the condition, or null. */
    public synchronized <T> T a(Class<T> entityType, k where) throws b {
        a(entityType);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM \"" + table(entityType) + "\" WHERE " + where.sql() + " LIMIT 1", where.args());
            if (!cursor.moveToFirst()) {
                return null;
            }
            java.lang.reflect.Constructor<T> ctor = entityType.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            for (Field f : fields(entityType)) {
                int col = cursor.getColumnIndex(f.getName());
                if (col >= 0 && !cursor.isNull(col)) {
                    f.set(entity, read(cursor, col, f.getType()));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new b(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String table(Class<?> type) {
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static boolean isKey(Field f) {
        Class<?> t = f.getType();
        return ("id".equals(f.getName()) || "_id".equals(f.getName()))
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == boolean.class || t == Integer.class
                || t == Long.class || t == Short.class || t == Boolean.class || t == java.util.Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        return t == byte[].class ? "BLOB" : "TEXT";
    }

    private static void put(ContentValues values, String name, Object v) {
        if (v == null) {
            values.putNull(name);
        } else if (v instanceof Boolean) {
            values.put(name, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof java.util.Date) {
            values.put(name, ((java.util.Date) v).getTime());
        } else if (v instanceof Long || v instanceof Integer || v instanceof Short) {
            values.put(name, ((Number) v).longValue());
        } else if (v instanceof Float || v instanceof Double) {
            values.put(name, ((Number) v).doubleValue());
        } else if (v instanceof byte[]) {
            values.put(name, (byte[]) v);
        } else {
            values.put(name, v.toString());
        }
    }

    private static Object read(Cursor cursor, int col, Class<?> t) {
        if (t == int.class || t == Integer.class) return cursor.getInt(col);
        if (t == long.class || t == Long.class) return cursor.getLong(col);
        if (t == short.class || t == Short.class) return cursor.getShort(col);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(col) != 0;
        if (t == float.class || t == Float.class) return cursor.getFloat(col);
        if (t == double.class || t == Double.class) return cursor.getDouble(col);
        if (t == byte[].class) return cursor.getBlob(col);
        if (t == java.util.Date.class) return new java.util.Date(cursor.getLong(col));
        return cursor.getString(col);
    }
}
