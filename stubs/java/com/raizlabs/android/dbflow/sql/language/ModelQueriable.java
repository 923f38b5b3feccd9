/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/** A query over one model's table that returns models. */
public interface ModelQueriable<T> {

    Class<T> getTable();

    List<T> queryList();

    List<T> queryList(DatabaseWrapper wrapper);

    T querySingle();

    T querySingle(DatabaseWrapper wrapper);

    /** Runs the statement without reading results (DELETE / UPDATE). */
    void execute(DatabaseWrapper wrapper);
}
