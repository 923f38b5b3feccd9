/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.language.ModelQueriable;

/** RxJava 2 wrappers of the query builders. */
public final class RXSQLite {

    private RXSQLite() {
    }

    public static <T> RXModelQueriable<T> rx(ModelQueriable<T> modelQueriable) {
        return new RXModelQueriable<>(modelQueriable);
    }
}
