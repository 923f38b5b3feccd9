/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

import java.util.List;

/** A compiled statement; the generated adapters bind model values into it. */
public class DatabaseStatement {

    private final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindNumberOrNull(int index, Number number) {
        if (number == null) {
            statement.bindNull(index);
        } else if (number instanceof Double || number instanceof Float) {
            statement.bindDouble(index, number.doubleValue());
        } else {
            statement.bindLong(index, number.longValue());
        }
    }

    /** Binds values in order from index 1, each with its own type. */
    public void bindAll(List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = toBindable(args.get(i));
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Long) {
                statement.bindLong(index, (Long) value);
            } else if (value instanceof Double) {
                statement.bindDouble(index, (Double) value);
            } else if (value instanceof byte[]) {
                statement.bindBlob(index, (byte[]) value);
            } else {
                statement.bindString(index, value.toString());
            }
        }
    }

    /** Maps a Java value to null, Long, Double, byte[] or String for binding. */
    static Object toBindable(Object value) {
        if (value == null || value instanceof byte[] || value instanceof String) {
            return value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        return value.toString();
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    /** Returns the new row id, or -1 when no row was inserted. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void execute() {
        statement.execute();
    }

    public void close() {
        statement.close();
    }
}
