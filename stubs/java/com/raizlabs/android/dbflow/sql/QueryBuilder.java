/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql;

/** Quoting helpers for SQL names. */
public class QueryBuilder {

    /** Wraps a name in backticks unless it already is quoted. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !isQuoted(name)) {
            return "`" + name.replace(".", "`.`") + "`";
        }
        return name;
    }

    public static boolean isQuoted(String name) {
        return name.startsWith("`") && name.endsWith("`") && name.length() > 1;
    }

    /** Removes surrounding backticks, if any. */
    public static String stripQuotes(String name) {
        if (name != null && isQuoted(name)) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }
}
