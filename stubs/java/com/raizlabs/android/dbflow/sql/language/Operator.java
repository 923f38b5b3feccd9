/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * One condition on a column or expression: "expr op ?" with its value bound as a parameter, or
 * "expr IN (?, ...)", or "expr IS NULL".
 */
public class Operator<T> extends BaseOperator {

    private final String expression;
    private final String operation;
    private final List<Object> values;
    private final boolean noValue;
    private String collation;

    Operator(String expression, String operation, List<Object> values, boolean noValue) {
        this.expression = expression;
        this.operation = operation;
        this.values = values;
        this.noValue = noValue;
    }

    static <T> Operator<T> single(String expression, String operation, Object value, TypeConverter converter) {
        List<Object> values = new ArrayList<>(1);
        values.add(convert(value, converter));
        return new Operator<>(expression, operation, values, false);
    }

    static <T> Operator<T> list(String expression, String operation, Collection<?> items, TypeConverter converter) {
        List<Object> values = new ArrayList<>(items.size());
        for (Object item : items) {
            values.add(convert(item, converter));
        }
        return new Operator<>(expression, operation, values, false);
    }

    static <T> Operator<T> list(String expression, String operation, Object first, Object[] rest, TypeConverter converter) {
        List<Object> items = new ArrayList<>();
        items.add(first);
        if (rest != null) {
            items.addAll(Arrays.asList(rest));
        }
        return list(expression, operation, items, converter);
    }

    static <T> Operator<T> none(String expression, String operation) {
        return new Operator<>(expression, operation, null, true);
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object value, TypeConverter converter) {
        if (converter != null && value != null) {
            return converter.getDBValue(value);
        }
        return value;
    }

    /** Compares with the given collating sequence, e.g. NOCASE. */
    public Operator<T> collate(Collate collate) {
        // A null collate clears the collation here, where DBFlow 4 dereferences it and throws.
        if (collate == null || collate == Collate.NONE) {
            collation = null;
        } else {
            collation = collate.name();
        }
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(expression).append(operation);
        if (noValue) {
            return;
        }
        boolean many = operation.endsWith("IN ");
        if (many) {
            sql.append("(");
        }
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sql.append(",");
            }
            // Each value is bound as a ? parameter and added to args, unlike DBFlow 4, which
            // writes the converted value into the SQL text as an escaped literal, so the args list
            // must travel with the query string.
            sql.append("?");
            args.add(values.get(i));
        }
        if (many) {
            sql.append(")");
        }
        if (collation != null) {
            sql.append(" COLLATE ").append(collation);
        }
    }
}
