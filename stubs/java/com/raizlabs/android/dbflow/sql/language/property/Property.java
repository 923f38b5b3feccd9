/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorFactory;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

import java.util.Collection;

/** A column of a table, typed by its model value. Conditions built here bind their values. */
public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String query;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.query = QueryBuilder.quoteIfNeeded(columnName);
    }

    /** For expressions: {@code query} is used as is. */
    protected Property(Class<?> table, String query, boolean raw) {
        this.table = table;
        this.query = query;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    /** Column name without quotes. */
    public String getCursorKey() {
        return QueryBuilder.stripQuotes(query);
    }

    /** The converter applied to values before binding; none for plain columns. */
    protected TypeConverter getConverter() {
        return null;
    }

    public Operator<T> eq(T value) {
        return OperatorFactory.single(query, " = ", value, getConverter());
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return OperatorFactory.single(query, " != ", value, getConverter());
    }

    public Operator<T> isNot(T value) {
        return notEq(value);
    }

    public Operator<T> greaterThan(T value) {
        return OperatorFactory.single(query, " > ", value, getConverter());
    }

    public Operator<T> greaterThanOrEq(T value) {
        return OperatorFactory.single(query, " >= ", value, getConverter());
    }

    public Operator<T> lessThan(T value) {
        return OperatorFactory.single(query, " < ", value, getConverter());
    }

    public Operator<T> lessThanOrEq(T value) {
        return OperatorFactory.single(query, " <= ", value, getConverter());
    }

    public Operator<T> like(String pattern) {
        return OperatorFactory.single(query, " LIKE ", pattern, null);
    }

    public Operator<T> notLike(String pattern) {
        return OperatorFactory.single(query, " NOT LIKE ", pattern, null);
    }

    public Operator<T> isNull() {
        return OperatorFactory.none(query, " IS NULL");
    }

    public Operator<T> isNotNull() {
        return OperatorFactory.none(query, " IS NOT NULL");
    }

    @SafeVarargs
    public final Operator<T> in(T firstValue, T... values) {
        return OperatorFactory.list(query, " IN ", firstValue, values, getConverter());
    }

    public Operator<T> in(Collection<T> values) {
        return OperatorFactory.list(query, " IN ", values, getConverter());
    }

    @SafeVarargs
    public final Operator<T> notIn(T firstValue, T... values) {
        return OperatorFactory.list(query, " NOT IN ", firstValue, values, getConverter());
    }

    public Operator<T> notIn(Collection<T> values) {
        return OperatorFactory.list(query, " NOT IN ", values, getConverter());
    }

    public OrderBy asc() {
        return OrderBy.fromProperty(this, true);
    }

    public OrderBy desc() {
        return OrderBy.fromProperty(this, false);
    }

    @Override
    public String toString() {
        return query;
    }
}
