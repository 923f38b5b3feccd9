/*
 * Maps CheckSecondCategoryBean objects to rows of the SQLite table CheckSecondCategoryContent
 * through DBFlow's ModelAdapter contract. The static Property constants name the eight columns for
 * typed queries. The bind methods copy bean getters into ContentValues or numbered statement
 * slots, and loadFromCursor copies a row back through the setters. The id column is an
 * AUTOINCREMENT integer key: inserts leave it out so SQLite assigns it, and the new value is
 * written back into the bean, while update, delete and exists locate the row by id. Column order
 * in every bind method must match the placeholder order of the SQL strings below.
 */
package com.braberel.manager.ui.check.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CheckSecondCategoryBean_Table extends ModelAdapter<CheckSecondCategoryBean> {

    /**
     * Integer key column; its value is assigned by SQLite on insert, so a new bean may hold null
     * here until it is saved.
     */
    public static final Property<Long> id = new Property<Long>(CheckSecondCategoryBean.class, "id");

    public static final Property<String> keyPoint = new Property<String>(CheckSecondCategoryBean.class, "keyPoint");

    public static final Property<String> parentId = new Property<String>(CheckSecondCategoryBean.class, "parentId");

    public static final Property<String> secondCategoryId = new Property<String>(CheckSecondCategoryBean.class, "secondCategoryId");

    public static final Property<String> secondCategoryName = new Property<String>(CheckSecondCategoryBean.class, "secondCategoryName");

    public static final Property<Integer> sort = new Property<Integer>(CheckSecondCategoryBean.class, "sort");

    public static final Property<String> taskId = new Property<String>(CheckSecondCategoryBean.class, "taskId");

    public static final Property<String> taskCategoryId = new Property<String>(CheckSecondCategoryBean.class, "taskCategoryId");

    public CheckSecondCategoryBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CheckSecondCategoryBean> getModelClass() {
        return CheckSecondCategoryBean.class;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Inserts run as INSERT OR IGNORE, so a row whose id already exists is skipped without
        // error and the stored row keeps its old values.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Bare names are wrapped in backticks before matching, so "sort" and "`sort`" both resolve
        // to the sort property. Any other name, including a column of a different table, throws
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`keyPoint`":
                return keyPoint;
            case "`parentId`":
                return parentId;
            case "`secondCategoryId`":
                return secondCategoryId;
            case "`secondCategoryName`":
                return secondCategoryName;
            case "`sort`":
                return sort;
            case "`taskId`":
                return taskId;
            case "`taskCategoryId`":
                return taskCategoryId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(CheckSecondCategoryBean model, Number id) {
        // Receives the key SQLite assigned after an insert and narrows the Number to long, so the
        // bean matches its stored row; for example, a returned rowid of 42 sets id to 42.
        model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(CheckSecondCategoryBean model) {
        return model.getId();
    }

    @Override
    public final ModelSaver<CheckSecondCategoryBean> createSingleModelSaver() {
        // An auto-increment saver is used because the database, not the caller, assigns id; it
        // relies on getAutoIncrementingId and updateAutoIncrement above.
        return new AutoIncrementModelSaver<CheckSecondCategoryBean>();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CheckSecondCategoryBean model) {
        // id is left out so the database picks it; the seven columns follow the order of
        // getInsertStatementQuery.
        values.put("`keyPoint`", model.getKeyPoint());
        values.put("`parentId`", model.getParentId());
        values.put("`secondCategoryId`", model.getSecondCategoryId());
        values.put("`secondCategoryName`", model.getSecondCategoryName());
        values.put("`sort`", model.getSort());
        values.put("`taskId`", model.getTaskId());
        values.put("`taskCategoryId`", model.getTaskCategoryId());
    }

    @Override
    public final void bindToContentValues(ContentValues values, CheckSecondCategoryBean model) {
    	// Full value set: id first, then the seven non-key columns reused from bindToInsertValues.
    	values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CheckSecondCategoryBean model, int start) {
        // Slots are offset by start. With start 0 they fill the seven placeholders of
        // getInsertStatementQuery; with start 1, as bindToStatement passes, they fill places 2 to
        // 8 after id. Null getters bind SQL NULL.
        statement.bindStringOrNull(1 + start, model.getKeyPoint());
        statement.bindStringOrNull(2 + start, model.getParentId());
        statement.bindStringOrNull(3 + start, model.getSecondCategoryId());
        statement.bindStringOrNull(4 + start, model.getSecondCategoryName());
        statement.bindNumberOrNull(5 + start, model.getSort());
        statement.bindStringOrNull(6 + start, model.getTaskId());
        statement.bindStringOrNull(7 + start, model.getTaskCategoryId());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CheckSecondCategoryBean model) {
    	// Place 1 holds id because getCompiledStatementQuery lists id first, which is why the
    	// remaining columns shift one place right.
    	statement.bindNumberOrNull(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CheckSecondCategoryBean model) {
    	// Places 1 to 8 fill the SET list in column order and place 9 fills WHERE `id`=?, so the
    	// row is found by its current id and id is rewritten to the same value.
    	statement.bindNumberOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getKeyPoint());
        statement.bindStringOrNull(3, model.getParentId());
        statement.bindStringOrNull(4, model.getSecondCategoryId());
        statement.bindStringOrNull(5, model.getSecondCategoryName());
        statement.bindNumberOrNull(6, model.getSort());
        statement.bindStringOrNull(7, model.getTaskId());
        statement.bindStringOrNull(8, model.getTaskCategoryId());
        statement.bindNumberOrNull(9, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CheckSecondCategoryBean model) {
    	statement.bindNumberOrNull(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CheckSecondCategoryBean model) {
        // Columns are read by name, so cursor column order does not matter; a missing or NULL id
        // or sort comes back as null rather than 0.
        model.setId(cursor.getLongOrDefault("id", null));
        model.setKeyPoint(cursor.getStringOrDefault("keyPoint"));
        model.setParentId(cursor.getStringOrDefault("parentId"));
        model.setSecondCategoryId(cursor.getStringOrDefault("secondCategoryId"));
        model.setSecondCategoryName(cursor.getStringOrDefault("secondCategoryName"));
        model.setSort(cursor.getIntOrDefault("sort", null));
        model.setTaskId(cursor.getStringOrDefault("taskId"));
        model.setTaskCategoryId(cursor.getStringOrDefault("taskCategoryId"));
    }

    @Override
    public final boolean exists(CheckSecondCategoryBean model, DatabaseWrapper wrapper) {
    	// A non-null id of zero or less returns false without querying. A positive or null id runs
    	// a COUNT with the primary-key clause, and hasData reports whether a matching row was
    	// counted.
    	return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf()
    	.from(CheckSecondCategoryBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CheckSecondCategoryBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Matches on id alone, the table's only key column.
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this statement run again on a database that already has the table
        // without raising an error.
        return "CREATE TABLE IF NOT EXISTS `CheckSecondCategoryContent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyPoint` TEXT, `parentId` TEXT, `secondCategoryId` TEXT, `secondCategoryName` TEXT, `sort` INTEGER, `taskId` TEXT, `taskCategoryId` TEXT)";
    }

    @Override
    public final String getTableName() {
        return "`CheckSecondCategoryContent`";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR IGNORE INTO `CheckSecondCategoryContent`(`keyPoint`,`parentId`,`secondCategoryId`,`secondCategoryName`,`sort`,`taskId`,`taskCategoryId`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `CheckSecondCategoryContent`(`id`,`keyPoint`,`parentId`,`secondCategoryId`,`secondCategoryName`,`sort`,`taskId`,`taskCategoryId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CheckSecondCategoryContent` SET `id`=?,`keyPoint`=?,`parentId`=?,`secondCategoryId`=?,`secondCategoryName`=?,`sort`=?,`taskId`=?,`taskCategoryId`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CheckSecondCategoryContent` WHERE `id`=?";
    }

    @Override
    public final CheckSecondCategoryBean newInstance() {
        return new CheckSecondCategoryBean();
    }

    /**
     * Listed in the table's column order and returned by getAllColumnProperties.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, keyPoint, parentId, secondCategoryId, secondCategoryName, sort, taskId, taskCategoryId};

}
