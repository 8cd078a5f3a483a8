/*
 * Turns the cursor's current row and its position into one object.
 */
package com.lanlalin.linefans.db;

import android.database.Cursor;

public interface RowMapper {
    public abstract Object mapRow(Cursor cursor, int i);
}
