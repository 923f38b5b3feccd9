/*
 * Maps SuperviseCommunityBean objects to rows of the `SuperviseTaskDetailBean` table for DBFlow.
 * The static Property objects name the columns, and the bind methods copy bean fields into
 * ContentValues or into the numbered parameters of the INSERT, UPDATE and DELETE strings.
 * loadFromCursor copies a row back into a bean. The owning SuperviseTaskBean is stored only as its
 * id in `superviseTaskBean_id`, so reading a row gives a stub parent that carries just that id.
 * Rows are identified by `id` alone, which getPrimaryConditionClause, exists, the delete query and
 * the WHERE of the update query all share.
 */
package com.braberel.manager.ui.supervise.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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
 * Row adapter for `SuperviseTaskDetailBean`. Every column list here, including
 * ALL_COLUMN_PROPERTIES, the SQL strings, the ContentValues keys and the bind positions, follows
 * one order: id, taskId, superviseTaskBean_id, communityId, communityName, partitionId, status,
 * executorsJson, historyImport. Adding or moving a column means changing all of them together.
 */
public final class SuperviseCommunityBean_Table extends ModelAdapter<SuperviseCommunityBean> {
    /**
     * Holds the same nine properties in column order and is returned as-is by
     * getAllColumnProperties, so every caller shares this one array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;
    public static final Property<String> communityId;
    public static final Property<String> communityName;
    public static final Property<String> executorsJson;
    public static final Property<Integer> historyImport;
    public static final Property<String> id;
    public static final Property<String> partitionId;
    public static final Property<String> status;
    public static final Property<String> superviseTaskBean_id;
    public static final Property<String> taskId;

    public SuperviseCommunityBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    static {
        // Each Property pairs the model class with a bare column name, and the array built at the
        // end lists them in the order the SQL column lists and bind positions use.
        Property<String> property = new Property<>(SuperviseCommunityBean.class, "id");
        id = property;
        Property<String> property2 = new Property<>(SuperviseCommunityBean.class, "taskId");
        taskId = property2;
        Property<String> property3 = new Property<>(SuperviseCommunityBean.class, "superviseTaskBean_id");
        superviseTaskBean_id = property3;
        Property<String> property4 = new Property<>(SuperviseCommunityBean.class, "communityId");
        communityId = property4;
        Property<String> property5 = new Property<>(SuperviseCommunityBean.class, "communityName");
        communityName = property5;
        Property<String> property6 = new Property<>(SuperviseCommunityBean.class, "partitionId");
        partitionId = property6;
        Property<String> property7 = new Property<>(SuperviseCommunityBean.class, "status");
        status = property7;
        Property<String> property8 = new Property<>(SuperviseCommunityBean.class, "executorsJson");
        executorsJson = property8;
        Property<Integer> property9 = new Property<>(SuperviseCommunityBean.class, "historyImport");
        historyImport = property9;
        ALL_COLUMN_PROPERTIES = new IProperty[]{property, property2, property3, property4, property5, property6, property7, property8, property9};
    }

    public final Class<SuperviseCommunityBean> getModelClass() {
        return SuperviseCommunityBean.class;
    }

    public final SuperviseCommunityBean newInstance() {
        return new SuperviseCommunityBean();
    }

    /**
     * Insert runs as INSERT OR IGNORE (see getCompiledStatementQuery), so inserting a bean whose
     * id is already stored leaves that row unchanged instead of failing.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    /**
     * The name is wrapped in backticks first, so both "status" and "`status`" return the status
     * property. Any name this table does not have, including a column of another table, throws
     * IllegalArgumentException.
     */
    public final Property getProperty(String str) {
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
        switch (quoteIfNeeded) {
            case "`id`":
                return id;
            case "`taskId`":
                return taskId;
            case "`superviseTaskBean_id`":
                return superviseTaskBean_id;
            case "`communityId`":
                return communityId;
            case "`communityName`":
                return communityName;
            case "`partitionId`":
                return partitionId;
            case "`status`":
                return status;
            case "`executorsJson`":
                return executorsJson;
            case "`historyImport`":
                return historyImport;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Keys carry backticks to match the quoted column names in the SQL, and the parent object is
     * reduced to its id.
     */
    public final void bindToInsertValues(ContentValues contentValues, SuperviseCommunityBean superviseCommunityBean) {
        contentValues.put("`id`", superviseCommunityBean.getId());
        contentValues.put("`taskId`", superviseCommunityBean.getTaskId());
        // A bean without a parent stores NULL in the foreign-key column rather than calling getId
        // on null.
        if (superviseCommunityBean.getSuperviseTaskBean() != null) {
            contentValues.put("`superviseTaskBean_id`", superviseCommunityBean.getSuperviseTaskBean().getId());
        } else {
            contentValues.putNull("`superviseTaskBean_id`");
        }
        contentValues.put("`communityId`", superviseCommunityBean.getCommunityId());
        contentValues.put("`communityName`", superviseCommunityBean.getCommunityName());
        contentValues.put("`partitionId`", superviseCommunityBean.getPartitionId());
        contentValues.put("`status`", superviseCommunityBean.getStatus());
        contentValues.put("`executorsJson`", superviseCommunityBean.getExecutorsJson());
        contentValues.put("`historyImport`", superviseCommunityBean.getHistoryImport());
    }

    /**
     * The offset i shifts every position. With i = 0 the values land on parameters 1 to 9,
     * matching the nine placeholders of the INSERT. A caller that binds i parameters ahead of
     * these passes that count.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, SuperviseCommunityBean superviseCommunityBean, int i) {
        databaseStatement.bindStringOrNull(i + 1, superviseCommunityBean.getId());
        databaseStatement.bindStringOrNull(i + 2, superviseCommunityBean.getTaskId());
        if (superviseCommunityBean.getSuperviseTaskBean() != null) {
            databaseStatement.bindStringOrNull(i + 3, superviseCommunityBean.getSuperviseTaskBean().getId());
        } else {
            databaseStatement.bindNull(i + 3);
        }
        databaseStatement.bindStringOrNull(i + 4, superviseCommunityBean.getCommunityId());
        databaseStatement.bindStringOrNull(i + 5, superviseCommunityBean.getCommunityName());
        databaseStatement.bindStringOrNull(i + 6, superviseCommunityBean.getPartitionId());
        databaseStatement.bindStringOrNull(i + 7, superviseCommunityBean.getStatus());
        databaseStatement.bindStringOrNull(i + 8, superviseCommunityBean.getExecutorsJson());
        // historyImport is the only numeric column; a null Integer is bound as SQL NULL.
        databaseStatement.bindNumberOrNull(i + 9, superviseCommunityBean.getHistoryImport());
    }

    /**
     * Positions 1 to 9 fill the SET list of getUpdateStatementQuery and position 10 fills its
     * WHERE `id`=?. Both take getId(), so the update rewrites the row whose id the bean already
     * holds.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, SuperviseCommunityBean superviseCommunityBean) {
        databaseStatement.bindStringOrNull(1, superviseCommunityBean.getId());
        databaseStatement.bindStringOrNull(2, superviseCommunityBean.getTaskId());
        if (superviseCommunityBean.getSuperviseTaskBean() != null) {
            databaseStatement.bindStringOrNull(3, superviseCommunityBean.getSuperviseTaskBean().getId());
        } else {
            databaseStatement.bindNull(3);
        }
        databaseStatement.bindStringOrNull(4, superviseCommunityBean.getCommunityId());
        databaseStatement.bindStringOrNull(5, superviseCommunityBean.getCommunityName());
        databaseStatement.bindStringOrNull(6, superviseCommunityBean.getPartitionId());
        databaseStatement.bindStringOrNull(7, superviseCommunityBean.getStatus());
        databaseStatement.bindStringOrNull(8, superviseCommunityBean.getExecutorsJson());
        databaseStatement.bindNumberOrNull(9, superviseCommunityBean.getHistoryImport());
        databaseStatement.bindStringOrNull(10, superviseCommunityBean.getId());
    }

    /**
     * Binds the single placeholder of getDeleteStatementQuery, the primary key.
     */
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, SuperviseCommunityBean superviseCommunityBean) {
        databaseStatement.bindStringOrNull(1, superviseCommunityBean.getId());
    }

    /**
     * The parent table name is looked up when the query is built. ON DELETE CASCADE lets SQLite
     * remove the rows that point at a deleted parent, but only when foreign keys are enabled on
     * the connection.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SuperviseTaskDetailBean`(`id` TEXT, `taskId` TEXT, `superviseTaskBean_id` TEXT, `communityId` TEXT, `communityName` TEXT, `partitionId` TEXT, `status` TEXT, `executorsJson` TEXT, `historyImport` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`superviseTaskBean_id`) REFERENCES " + FlowManager.getTableName(SuperviseTaskBean.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE" + ");";
    }

    /**
     * A missing or NULL text column becomes null through getStringOrDefault.
     */
    public final void loadFromCursor(FlowCursor flowCursor, SuperviseCommunityBean superviseCommunityBean) {
        superviseCommunityBean.setId(flowCursor.getStringOrDefault("id"));
        superviseCommunityBean.setTaskId(flowCursor.getStringOrDefault("taskId"));
        // getColumnIndex returns -1 when the query did not select this column, and that case is
        // treated like a NULL value: the bean gets no parent.
        int columnIndex = flowCursor.getColumnIndex("superviseTaskBean_id");
        if (columnIndex == -1 || flowCursor.isNull(columnIndex)) {
            superviseCommunityBean.setSuperviseTaskBean(null);
        } else {
            // Only the parent's id is restored. Its other fields keep the values of a new
            // SuperviseTaskBean until it is loaded separately.
            superviseCommunityBean.setSuperviseTaskBean(new SuperviseTaskBean());
            superviseCommunityBean.getSuperviseTaskBean().setId(flowCursor.getString(columnIndex));
        }
        superviseCommunityBean.setCommunityId(flowCursor.getStringOrDefault("communityId"));
        superviseCommunityBean.setCommunityName(flowCursor.getStringOrDefault("communityName"));
        superviseCommunityBean.setPartitionId(flowCursor.getStringOrDefault("partitionId"));
        superviseCommunityBean.setStatus(flowCursor.getStringOrDefault("status"));
        superviseCommunityBean.setExecutorsJson(flowCursor.getStringOrDefault("executorsJson"));
        // The null default keeps historyImport null, not 0, when the column is absent or NULL.
        superviseCommunityBean.setHistoryImport(flowCursor.getIntOrDefault("historyImport", null));
    }

    /**
     * Counts the rows that match the primary-key clause, so the answer depends only on this bean's
     * id and not on its other fields.
     */
    public final boolean exists(SuperviseCommunityBean superviseCommunityBean, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf(new IProperty[0]).from(SuperviseCommunityBean.class).where(getPrimaryConditionClause(superviseCommunityBean)).hasData(databaseWrapper);
    }

    /**
     * Only `id` forms the key, matching PRIMARY KEY(`id`) in the creation query.
     */
    public final OperatorGroup getPrimaryConditionClause(SuperviseCommunityBean superviseCommunityBean) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(superviseCommunityBean.getId()));
        return clause;
    }

    /**
     * The column list and its nine placeholders follow the same order as the offsets in
     * bindToInsertStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `SuperviseTaskDetailBean`(`id`,`taskId`,`superviseTaskBean_id`,`communityId`,`communityName`,`partitionId`,`status`,`executorsJson`,`historyImport`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SuperviseTaskDetailBean` WHERE `id`=?";
    }

    public final String getTableName() {
        return "`SuperviseTaskDetailBean`";
    }

    /**
     * Has ten placeholders: nine SET values and then the WHERE id, all filled by
     * bindToUpdateStatement.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `SuperviseTaskDetailBean` SET `id`=?,`taskId`=?,`superviseTaskBean_id`=?,`communityId`=?,`communityName`=?,`partitionId`=?,`status`=?,`executorsJson`=?,`historyImport`=? WHERE `id`=?";
    }
}
