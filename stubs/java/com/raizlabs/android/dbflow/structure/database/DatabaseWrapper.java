/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure.database;

import java.util.List;

/** An open database that queries, statements and transactions run on. */
public interface DatabaseWrapper {

    void execSQL(String query);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    int getVersion();

    DatabaseStatement compileStatement(String rawQuery);

    /** Runs a query, binding each value in {@code args} with its own type (null, number, text, blob). */
    FlowCursor rawQuery(String query, List<Object> args);
}
