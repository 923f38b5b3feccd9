/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** Cursor with the null-safe getters the generated adapters use: a missing or NULL column gives the default. */
public class FlowCursor extends CursorWrapper {

    public static FlowCursor from(Cursor cursor) {
        if (cursor instanceof FlowCursor) {
            return (FlowCursor) cursor;
        }
        return new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean has(int index) {
        return index != -1 && !isNull(index);
    }

    public String getStringOrDefault(int index, String defValue) {
        return has(index) ? getString(index) : defValue;
    }

    public String getStringOrDefault(int index) {
        return getStringOrDefault(index, null);
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(getColumnIndex(columnName));
    }

    public String getStringOrDefault(String columnName, String defValue) {
        return getStringOrDefault(getColumnIndex(columnName), defValue);
    }

    public int getIntOrDefault(int index) {
        return has(index) ? getInt(index) : 0;
    }

    public int getIntOrDefault(int index, int defValue) {
        return has(index) ? getInt(index) : defValue;
    }

    public Integer getIntOrDefault(int index, Integer defValue) {
        return has(index) ? Integer.valueOf(getInt(index)) : defValue;
    }

    public int getIntOrDefault(String columnName) {
        return getIntOrDefault(getColumnIndex(columnName));
    }

    public int getIntOrDefault(String columnName, int defValue) {
        return getIntOrDefault(getColumnIndex(columnName), defValue);
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        return getIntOrDefault(getColumnIndex(columnName), defValue);
    }

    public long getLongOrDefault(int index) {
        return has(index) ? getLong(index) : 0L;
    }

    public long getLongOrDefault(int index, long defValue) {
        return has(index) ? getLong(index) : defValue;
    }

    public Long getLongOrDefault(int index, Long defValue) {
        return has(index) ? Long.valueOf(getLong(index)) : defValue;
    }

    public long getLongOrDefault(String columnName) {
        return getLongOrDefault(getColumnIndex(columnName));
    }

    public long getLongOrDefault(String columnName, long defValue) {
        return getLongOrDefault(getColumnIndex(columnName), defValue);
    }

    public Long getLongOrDefault(String columnName, Long defValue) {
        return getLongOrDefault(getColumnIndex(columnName), defValue);
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
