/*
 * Maps OrderTypeBean objects to the OrderType table for the DBFlow library. It names the four text
 * columns and creates the table with a composite primary key of orderType and subjectType. It
 * binds model fields to insert, update and delete statements in a fixed column order. Reads copy
 * columns back into a model by name, and the existence and delete checks match on both key
 * columns. Inserts use the conflict action IGNORE, so a row whose key pair already exists is left
 * unchanged.
 */
package com.braberel.manager.model.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class OrderTypeBean_Table extends ModelAdapter<OrderTypeBean> {

    public static final Property<String> orderType = new Property<String>(OrderTypeBean.class, "orderType");

    public static final Property<String> subjectType = new Property<String>(OrderTypeBean.class, "subjectType");

    public static final Property<String> name = new Property<String>(OrderTypeBean.class, "name");

    public static final Property<String> subId = new Property<String>(OrderTypeBean.class, "subId");

    /**
     * The column order here, in the insert and update queries and in the bind methods must agree:
     * orderType, subjectType, name, subId.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {orderType, subjectType, name, subId};

    public OrderTypeBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<OrderTypeBean> getModelClass() {
        return OrderTypeBean.class;
    }

    @Override
    public final OrderTypeBean newInstance() {
        return new OrderTypeBean();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String propName) {
        // The name is wrapped in backticks when not already quoted, so both "name" and "`name`"
        // reach the same case; any other column name throws.
        String name = QueryBuilder.quoteIfNeeded(propName);
        switch (name) {
            case "`orderType`":
                return orderType;
            case "`subjectType`":
                return subjectType;
            case "`name`":
                // Qualified because the local variable name shadows the static property.
                return OrderTypeBean_Table.name;
            case "`subId`":
                return subId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, OrderTypeBean model) {
        values.put("`orderType`", model.getOrderType() != null ? model.getOrderType() : null);
        values.put("`subjectType`", model.getSubjectType() != null ? model.getSubjectType() : null);
        values.put("`name`", model.getName() != null ? model.getName() : null);
        values.put("`subId`", model.getSubId() != null ? model.getSubId() : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OrderTypeBean model, int start) {
        // start shifts the four positions so the values can follow earlier bound parameters; with
        // start 0 they fill placeholders 1 to 4 of the compiled insert.
        statement.bindStringOrNull(1 + start, model.getOrderType());
        statement.bindStringOrNull(2 + start, model.getSubjectType());
        statement.bindStringOrNull(3 + start, model.getName());
        statement.bindStringOrNull(4 + start, model.getSubId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, OrderTypeBean model) {
        // Positions 1 to 4 fill the SET list and 5 to 6 fill the WHERE key. Both use the model's
        // current key, so an update matches only the row with that same key pair.
        statement.bindStringOrNull(1, model.getOrderType());
        statement.bindStringOrNull(2, model.getSubjectType());
        statement.bindStringOrNull(3, model.getName());
        statement.bindStringOrNull(4, model.getSubId());
        statement.bindStringOrNull(5, model.getOrderType());
        statement.bindStringOrNull(6, model.getSubjectType());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, OrderTypeBean model) {
        // Binds the two WHERE placeholders of the delete query with the composite key.
        statement.bindStringOrNull(1, model.getOrderType());
        statement.bindStringOrNull(2, model.getSubjectType());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, OrderTypeBean model) {
        // Reads each column by name; a missing column or an SQL null yields null.
        model.setOrderType(cursor.getStringOrDefault("orderType"));
        model.setSubjectType(cursor.getStringOrDefault("subjectType"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setSubId(cursor.getStringOrDefault("subId"));
    }

    @Override
    public final boolean exists(OrderTypeBean model, DatabaseWrapper wrapper) {
        // True when a row with the model's orderType and subjectType pair is found.
        return SQLite.selectCountOf()
        .from(OrderTypeBean.class)
        .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OrderTypeBean model) {
        // Both key columns must match, mirroring the primary key of the created table.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(orderType.eq(model.getOrderType()));
        clause.and(subjectType.eq(model.getSubjectType()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `OrderType`(`orderType`,`subjectType`,`name`,`subId`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Rows are unique on the (orderType, subjectType) pair; name and subId may repeat.
        return "CREATE TABLE IF NOT EXISTS `OrderType`(`orderType` TEXT, `subjectType` TEXT, `name` TEXT, `subId` TEXT, PRIMARY KEY(`orderType`, `subjectType`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `OrderType` WHERE `orderType`=? AND `subjectType`=?";
    }

    @Override
    public final String getTableName() {
        return "`OrderType`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `OrderType` SET `orderType`=?,`subjectType`=?,`name`=?,`subId`=? WHERE `orderType`=? AND `subjectType`=?";
    }
}
