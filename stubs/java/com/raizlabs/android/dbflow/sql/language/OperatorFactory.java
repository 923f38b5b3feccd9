/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.Collection;

/** Builds {@link Operator}s for properties in other packages. */
public final class OperatorFactory {

    private OperatorFactory() {
    }

    public static <T> Operator<T> single(String expression, String operation, Object value, TypeConverter converter) {
        return Operator.single(expression, operation, value, converter);
    }

    public static <T> Operator<T> list(String expression, String operation, Collection<?> values, TypeConverter converter) {
        return Operator.list(expression, operation, values, converter);
    }

    public static <T> Operator<T> list(String expression, String operation, Object first, Object[] rest, TypeConverter converter) {
        return Operator.list(expression, operation, first, rest, converter);
    }

    public static <T> Operator<T> none(String expression, String operation) {
        return Operator.none(expression, operation);
    }
}
