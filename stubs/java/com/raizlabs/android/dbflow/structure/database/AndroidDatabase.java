/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.List;

/** {@link DatabaseWrapper} over Android's SQLiteDatabase. */
public class AndroidDatabase implements DatabaseWrapper {

    private final SQLiteDatabase database;

    public AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void execSQL(String query) {
        database.execSQL(query);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public int getVersion() {
        return database.getVersion();
    }

    @Override
    public DatabaseStatement compileStatement(String rawQuery) {
        return new DatabaseStatement(database.compileStatement(rawQuery));
    }

    /**
     * Unlike DBFlow 4's rawQuery, which takes a String[] of selection args bound as text, this
     * takes a List and binds each value by its SQLite type after toBindable, so a Long is compared
     * as an integer.
     */
    @Override
    public FlowCursor rawQuery(String query, final List<Object> args) {
        Cursor cursor = database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqLiteQuery) {
                if (args != null) {
                    for (int i = 0; i < args.size(); i++) {
                        Object value = DatabaseStatement.toBindable(args.get(i));
                        int index = i + 1;
                        if (value == null) {
                            sqLiteQuery.bindNull(index);
                        } else if (value instanceof Long) {
                            sqLiteQuery.bindLong(index, (Long) value);
                        } else if (value instanceof Double) {
                            sqLiteQuery.bindDouble(index, (Double) value);
                        } else if (value instanceof byte[]) {
                            sqLiteQuery.bindBlob(index, (byte[]) value);
                        } else {
                            sqLiteQuery.bindString(index, value.toString());
                        }
                    }
                }
                return new SQLiteCursor(driver, editTable, sqLiteQuery);
            }
        }, query, null, null);
        return FlowCursor.from(cursor);
    }
}
