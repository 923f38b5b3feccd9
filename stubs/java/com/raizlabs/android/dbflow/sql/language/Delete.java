/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

/** DELETE FROM a table. */
public class Delete {

    /** Deletes the rows of the table that match all the conditions (every row when none). */
    public static <T> void table(Class<T> table, SQLOperator... conditions) {
        new Delete().from(table).where(conditions).execute();
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
