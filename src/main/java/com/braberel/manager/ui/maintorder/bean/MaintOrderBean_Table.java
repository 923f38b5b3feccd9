/*
 * Maps MaintOrderBean objects to and from a SQLite table through the DBFlow ModelAdapter contract.
 * The table has thirteen columns and is keyed by orderId. The static Property constants name each
 * column for query building, and getProperty turns a column name back into one of them. Inserts,
 * updates and deletes run the fixed SQL strings at the end of the class, and the matching bindTo
 * methods fill their ? placeholders in the same column order. loadFromCursor copies a result row
 * back into a bean. The column order in ALL_COLUMN_PROPERTIES, in every bind method and in the SQL
 * strings must stay in step, so adding or moving a column means editing all of them together.
 */
package com.braberel.manager.ui.maintorder.bean;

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

/**
 * This is generated code. Please do not modify
 */
public final class MaintOrderBean_Table extends ModelAdapter<MaintOrderBean> {


    /**
     * orderId is the table's only key column: the creation query declares it PRIMARY KEY, and the
     * primary clause, the delete query and the update WHERE all match on it.
     */
    public static final Property<String> orderId = new Property<String>(MaintOrderBean.class, "orderId");

    public static final Property<String> categoryName = new Property<String>(MaintOrderBean.class, "categoryName");

    public static final Property<String> taskName = new Property<String>(MaintOrderBean.class, "taskName");

    /**
     * The Integer-typed properties map to INTEGER columns and hold boxed values, so a missing
     * value stays null rather than 0 (see loadFromCursor).
     */
    public static final Property<Integer> orderStatus = new Property<Integer>(MaintOrderBean.class, "orderStatus");

    public static final Property<String> deviceName = new Property<String>(MaintOrderBean.class, "deviceName");

    public static final Property<String> communityId = new Property<String>(MaintOrderBean.class, "communityId");

    public static final Property<String> communityName = new Property<String>(MaintOrderBean.class, "communityName");

    public static final Property<String> startTaskTime = new Property<String>(MaintOrderBean.class, "startTaskTime");

    public static final Property<String> endTaskTime = new Property<String>(MaintOrderBean.class, "endTaskTime");

    public static final Property<Integer> assistOrder = new Property<Integer>(MaintOrderBean.class, "assistOrder");

    public static final Property<Integer> suspend = new Property<Integer>(MaintOrderBean.class, "suspend");

    public static final Property<Integer> orderByType = new Property<Integer>(MaintOrderBean.class, "orderByType");

    public static final Property<String> updateTime = new Property<String>(MaintOrderBean.class, "updateTime");

    /**
     * The order here is the declaration order of the columns, which is the same order the insert
     * and update placeholders use.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = {orderId,categoryName,taskName,orderStatus,deviceName,communityId,communityName,startTaskTime,endTaskTime,assistOrder,suspend,orderByType,updateTime};

    public MaintOrderBean_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<MaintOrderBean> getModelClass() {
        return MaintOrderBean.class;
    }

    @Override
    public final MaintOrderBean newInstance() {
        return new MaintOrderBean();
    }

    /**
     * With IGNORE, inserting a bean whose orderId already exists leaves the stored row untouched
     * and reports no error. This matches the INSERT OR IGNORE in getCompiledStatementQuery, so
     * changed data for an existing order has to go through an update.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return  ConflictAction.IGNORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property getProperty(String columnName) {
                // Backticks are added when absent, so "orderId" and "`orderId`" resolve to the
                // same case. Matching is case-sensitive, and any name not listed falls to the
                // exception below.
                columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`orderId`": {
                return orderId;
            }
            case "`taskName`": {
                return taskName;
            }
            case "`startTaskTime`": {
                return startTaskTime;
            }
            case "`orderStatus`": {
                return orderStatus;
            }
            case "`communityId`": {
                return communityId;
            }
            case "`communityName`": {
                return communityName;
            }
            case "`deviceName`": {
                return deviceName;
            }
            case "`endTaskTime`": {
                return endTaskTime;
            }
            case "`orderByType`": {
                return orderByType;
            }
            case "`assistOrder`": {
                return assistOrder;
            }
            case "`categoryName`": {
                return categoryName;
            }
            case "`suspend`": {
                return suspend;
            }
            case "`updateTime`": {
                return updateTime;
            } 
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");            
            }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, MaintOrderBean model) {
        // Keys carry the same backtick quoting as the SQL strings. The four Integer getters go in
        // as boxed values, so a null is stored as NULL.
        values.put("`orderId`", model.getOrderId());        values.put("`categoryName`", model.getCategoryName());        values.put("`taskName`", model.getTaskName());        values.put("`orderStatus`", model.getOrderStatus());        values.put("`deviceName`", model.getDeviceName());        values.put("`communityId`", model.getCommunityId());        values.put("`communityName`", model.getCommunityName());        values.put("`startTaskTime`", model.getStartTaskTime());        values.put("`endTaskTime`", model.getEndTaskTime());        values.put("`assistOrder`", model.getAssistOrder());        values.put("`suspend`", model.getSuspend());        values.put("`orderByType`", model.getOrderByType());        values.put("`updateTime`", model.getUpdateTime());    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MaintOrderBean model, int start) {
        // start shifts every placeholder index so the caller can place these values after others.
        // With start 0, orderId binds to 1 and updateTime binds to 13, which matches the thirteen
        // ? in getCompiledStatementQuery. bindNumberOrNull is used only for positions 4, 10, 11
        // and 12, the INTEGER columns.
        statement.bindStringOrNull(1 + start, model.getOrderId());        statement.bindStringOrNull(2 + start, model.getCategoryName());        statement.bindStringOrNull(3 + start, model.getTaskName());        statement.bindNumberOrNull(4 + start, model.getOrderStatus());        statement.bindStringOrNull(5 + start, model.getDeviceName());        statement.bindStringOrNull(6 + start, model.getCommunityId());        statement.bindStringOrNull(7 + start, model.getCommunityName());        statement.bindStringOrNull(8 + start, model.getStartTaskTime());        statement.bindStringOrNull(9 + start, model.getEndTaskTime());        statement.bindNumberOrNull(10 + start, model.getAssistOrder());        statement.bindNumberOrNull(11 + start, model.getSuspend());        statement.bindNumberOrNull(12 + start, model.getOrderByType());        statement.bindStringOrNull(13 + start, model.getUpdateTime());    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, MaintOrderBean model) {
        // The update query has 14 placeholders: thirteen for SET and one for the WHERE. orderId is
        // read from the same getter for both position 1 and position 14, so an update rewrites the
        // key with the value it already matched on and cannot move a row to a new key.
        statement.bindStringOrNull(1, model.getOrderId());        statement.bindStringOrNull(2, model.getCategoryName());        statement.bindStringOrNull(3, model.getTaskName());        statement.bindNumberOrNull(4, model.getOrderStatus());        statement.bindStringOrNull(5, model.getDeviceName());        statement.bindStringOrNull(6, model.getCommunityId());        statement.bindStringOrNull(7, model.getCommunityName());        statement.bindStringOrNull(8, model.getStartTaskTime());        statement.bindStringOrNull(9, model.getEndTaskTime());        statement.bindNumberOrNull(10, model.getAssistOrder());        statement.bindNumberOrNull(11, model.getSuspend());        statement.bindNumberOrNull(12, model.getOrderByType());        statement.bindStringOrNull(13, model.getUpdateTime());        statement.bindStringOrNull(14, model.getOrderId());    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, MaintOrderBean model) {
        // Fills the single placeholder of getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.getOrderId());    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, MaintOrderBean model) {
        // Columns are looked up by name, so the order of columns in the cursor does not matter.
        // String columns fall back to the cursor's default when a column is absent or NULL.
        model.setOrderId(cursor.getStringOrDefault("orderId"));
        model.setCategoryName(cursor.getStringOrDefault("categoryName"));
        model.setTaskName(cursor.getStringOrDefault("taskName"));
        // The explicit null default keeps an absent or NULL integer column as null in the bean
        // instead of turning it into 0. The same pattern repeats for assistOrder, suspend and
        // orderByType.
        model.setOrderStatus(cursor.getIntOrDefault("orderStatus", null));
        model.setDeviceName(cursor.getStringOrDefault("deviceName"));
        model.setCommunityId(cursor.getStringOrDefault("communityId"));
        model.setCommunityName(cursor.getStringOrDefault("communityName"));
        model.setStartTaskTime(cursor.getStringOrDefault("startTaskTime"));
        model.setEndTaskTime(cursor.getStringOrDefault("endTaskTime"));
        model.setAssistOrder(cursor.getIntOrDefault("assistOrder", null));
        model.setSuspend(cursor.getIntOrDefault("suspend", null));
        model.setOrderByType(cursor.getIntOrDefault("orderByType", null));
        model.setUpdateTime(cursor.getStringOrDefault("updateTime"));
    }

    @Override
    public final boolean exists(MaintOrderBean model, DatabaseWrapper wrapper) {
        // Counts the rows that match this bean's orderId, and reports true when that count query
        // returns data, meaning at least one matching row.
        return SQLite.selectCountOf()
                    .from(MaintOrderBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(MaintOrderBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key is orderId alone, so this single equality is the whole identity of a row.
        clause.and(orderId.eq(model.getOrderId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `MaintOrderBean`(`orderId`,`categoryName`,`taskName`,`orderStatus`,`deviceName`,`communityId`,`communityName`,`startTaskTime`,`endTaskTime`,`assistOrder`,`suspend`,`orderByType`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes a repeated run harmless. The column types here must agree with the
        // bind methods: TEXT columns are bound with bindStringOrNull and INTEGER columns with
        // bindNumberOrNull.
        return "CREATE TABLE IF NOT EXISTS `MaintOrderBean`(`orderId` TEXT, `categoryName` TEXT, `taskName` TEXT, `orderStatus` INTEGER, `deviceName` TEXT, `communityId` TEXT, `communityName` TEXT, `startTaskTime` TEXT, `endTaskTime` TEXT, `assistOrder` INTEGER, `suspend` INTEGER, `orderByType` INTEGER, `updateTime` TEXT, PRIMARY KEY(`orderId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `MaintOrderBean` WHERE `orderId`=?";
    }

    @Override
    public final String getTableName() {
        // The quoted name matches the table name used inside the SQL strings of this class.
        return "`MaintOrderBean`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `MaintOrderBean` SET `orderId`=?,`categoryName`=?,`taskName`=?,`orderStatus`=?,`deviceName`=?,`communityId`=?,`communityName`=?,`startTaskTime`=?,`endTaskTime`=?,`assistOrder`=?,`suspend`=?,`orderByType`=?,`updateTime`=? WHERE `orderId`=?";
    }
}
