/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

/** UPDATE of a table; {@link #set} gives the assignments. */
public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /** Each condition, e.g. {@code column.eq(value)}, becomes one "column = ?" assignment. */
    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(new From<>(table, assignments));
    }
}
