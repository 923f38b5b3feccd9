/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Entry point of the query builders. */
public final class SQLite {

    private SQLite() {
    }

    /** SELECT of the given columns; all columns when none are given. */
    public static Select select(IProperty... properties) {
        return new Select(false, properties);
    }

    /** SELECT COUNT(...) of the given columns; COUNT(*) when none are given. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(true, properties);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return new Delete().from(table);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}
