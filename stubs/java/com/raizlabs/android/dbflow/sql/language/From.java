/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/** The table of a SELECT, DELETE or UPDATE; the conditions and the running are in {@link Where}. */
public class From<T> implements ModelQueriable<T> {

    static final int SELECT = 0;
    static final int DELETE = 1;
    static final int UPDATE = 2;

    private final int kind;
    private final Select select;
    private final Class<T> table;
    private final SQLOperator[] assignments;

    From(Select select, Class<T> table) {
        this.kind = SELECT;
        this.select = select;
        this.table = table;
        this.assignments = null;
    }

    From(Class<T> table) {
        this.kind = DELETE;
        this.select = null;
        this.table = table;
        this.assignments = null;
    }

    /**
     * In this stub an UPDATE is also a From, holding the SET assignments itself, whereas DBFlow's
     * Update.set returns a separate Set class that carries the assignments and the where clause.
     */
    From(Class<T> table, SQLOperator[] assignments) {
        this.kind = UPDATE;
        this.select = null;
        this.table = table;
        this.assignments = assignments;
    }

    int getKind() {
        return kind;
    }

    Select getSelect() {
        return select;
    }

    SQLOperator[] getAssignments() {
        return assignments;
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    String getTableName() {
        return FlowManager.getTableName(table);
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<T> orderBy(OrderBy orderBy) {
        return where().orderBy(orderBy);
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    public AsyncQuery<T> async() {
        return where().async();
    }

    @Override
    public List<T> queryList() {
        return where().queryList();
    }

    @Override
    public List<T> queryList(DatabaseWrapper wrapper) {
        return where().queryList(wrapper);
    }

    @Override
    public T querySingle() {
        return where().querySingle();
    }

    @Override
    public T querySingle(DatabaseWrapper wrapper) {
        return where().querySingle(wrapper);
    }

    public void execute() {
        where().execute();
    }

    @Override
    public void execute(DatabaseWrapper wrapper) {
        where().execute(wrapper);
    }

    public long count() {
        return where().count();
    }

    public long count(DatabaseWrapper wrapper) {
        return where().count(wrapper);
    }

    public long longValue() {
        return where().longValue();
    }

    public long longValue(DatabaseWrapper wrapper) {
        return where().longValue(wrapper);
    }

    public boolean hasData() {
        return where().hasData();
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return where().hasData(wrapper);
    }

    public String getQuery() {
        return where().getQuery();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
