/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column or SQL expression over columns. */
public interface IProperty {

    /** The SQL text of this column or expression, names quoted. */
    String getQuery();

    Class<?> getTable();
}
