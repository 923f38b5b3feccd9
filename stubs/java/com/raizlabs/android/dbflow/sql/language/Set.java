/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** The SET part of an UPDATE. */
public class Set<T> {

    private final From<T> from;

    Set(From<T> from) {
        this.from = from;
    }

    public Where<T> where(SQLOperator... conditions) {
        return from.where(conditions);
    }

    public void execute() {
        from.where().execute();
    }

    public void execute(DatabaseWrapper wrapper) {
        from.where().execute(wrapper);
    }

    public AsyncQuery<T> async() {
        return from.where().async();
    }
}
