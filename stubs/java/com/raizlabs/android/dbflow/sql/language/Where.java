/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions, ordering and limits of a query, and its running. Builder calls change this object
 * and return it. Condition values are bound as parameters, never written into the SQL.
 */
public class Where<T> implements ModelQueriable<T> {

    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<OrderBy> orderBys = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(From<T> from) {
        this.from = from;
    }

    @Override
    public Class<T> getTable() {
        return from.getTable();
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> andAll(SQLOperator... condition) {
        if (condition != null) {
            conditions.andAll(condition);
        }
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBys.add(OrderBy.fromProperty(property, ascending));
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    public Where<T> limit(int count) {
        this.limit = count;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }

    /** The SQL with "?" in place of each value (as run, the values are bound). */
    public String getQuery() {
        // Unlike DBFlow 4, whose getQuery writes the condition values into the SQL text, this stub
        // collects the values into a list that is thrown away, so the text holds only what the
        // operators append in their place.
        return buildQuery(new ArrayList<Object>(), limit);
    }

    @Override
    public String toString() {
        return getQuery();
    }

    private String buildQuery(List<Object> args, int useLimit) {
        StringBuilder sql = new StringBuilder();
        switch (from.getKind()) {
            case From.SELECT:
                sql.append("SELECT ").append(from.getSelect().getColumns()).append(" FROM ").append(from.getTableName());
                break;
            case From.DELETE:
                sql.append("DELETE FROM ").append(from.getTableName());
                break;
            default:
                sql.append("UPDATE ").append(from.getTableName()).append(" SET ");
                SQLOperator[] assignments = from.getAssignments();
                for (int i = 0; i < assignments.length; i++) {
                    if (i > 0) {
                        sql.append(", ");
                    }
                    assignments[i].appendConditionToQuery(sql, args);
                }
                break;
        }
        if (conditions.size() > 0) {
            sql.append(" WHERE ");
            conditions.appendInner(sql, args);
        }
        if (!orderBys.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBys.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(orderBys.get(i).getQuery());
            }
        }
        // When only an offset is set, this stub writes LIMIT -1 ahead of it, because SQLite
        // accepts OFFSET only after a LIMIT and -1 means no limit; DBFlow 4's Where appends OFFSET
        // on its own.
        if (useLimit >= 0) {
            sql.append(" LIMIT ").append(useLimit);
        }
        if (offset >= 0) {
            if (useLimit < 0) {
                sql.append(" LIMIT -1");
            }
            sql.append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }

    private DatabaseWrapper defaultWrapper() {
        return FlowManager.getWritableDatabaseForTable(from.getTable());
    }

    @Override
    public List<T> queryList() {
        return queryList(defaultWrapper());
    }

    @Override
    public List<T> queryList(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args, limit);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.getTable());
        List<T> list = new ArrayList<>();
        FlowCursor cursor = wrapper.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(adapter.loadFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first matching row, or null. */
    @Override
    public T querySingle() {
        return querySingle(defaultWrapper());
    }

    @Override
    public T querySingle(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        // The limit of 1 applies to this query only, and the stored limit stays as set. DBFlow 4's
        // Where calls limit(1) here, so the limit stays 1 on that object for later calls.
        String sql = buildQuery(args, 1);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.getTable());
        FlowCursor cursor = wrapper.rawQuery(sql, args);
        try {
            if (cursor.moveToFirst()) {
                return adapter.loadFromCursor(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /** Runs a DELETE or UPDATE (for a SELECT, runs it and drops the rows). */
    public void execute() {
        execute(defaultWrapper());
    }

    @Override
    public void execute(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args, limit);
        if (from.getKind() == From.SELECT) {
            wrapper.rawQuery(sql, args).close();
            return;
        }
        DatabaseStatement statement = wrapper.compileStatement(sql);
        try {
            statement.bindAll(args);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** The number of rows the query returns (for SELECT COUNT, the count it computes). */
    public long count() {
        return count(defaultWrapper());
    }

    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args, limit);
        if (from.getKind() != From.SELECT || !from.getSelect().isCount()) {
            sql = "SELECT COUNT(*) FROM (" + sql + ")";
        }
        FlowCursor cursor = wrapper.rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    public long longValue() {
        return count();
    }

    public long longValue(DatabaseWrapper wrapper) {
        return count(wrapper);
    }

    public boolean hasData() {
        return count() > 0;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }
}
