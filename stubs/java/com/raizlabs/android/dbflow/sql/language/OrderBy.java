/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** One ORDER BY term. */
public class OrderBy {

    private final String term;
    private Boolean ascending;

    private OrderBy(String term, Boolean ascending) {
        this.term = term;
        this.ascending = ascending;
    }

    /** Takes the given ORDER BY text as written by the caller. */
    public static OrderBy fromString(String orderByString) {
        return new OrderBy(orderByString, null);
    }

    public static OrderBy fromProperty(IProperty property, boolean ascending) {
        return new OrderBy(property.getQuery(), ascending);
    }

    public OrderBy ascending() {
        ascending = true;
        return this;
    }

    public OrderBy descending() {
        ascending = false;
        return this;
    }

    public String getQuery() {
        if (ascending == null) {
            return term;
        }
        return term + (ascending ? " ASC" : " DESC");
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
