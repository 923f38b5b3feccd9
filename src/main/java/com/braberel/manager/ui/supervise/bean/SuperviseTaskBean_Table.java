/*
 * Maps SuperviseTaskBean objects to the `SuperviseTaskContent` table, where all ten columns are
 * TEXT and `id` is the primary key. Besides binding columns and loading from a cursor, it
 * overrides save, insert, update and delete, each with and without a DatabaseWrapper. Each of
 * these writes or deletes the task row first and then passes the bean's community list to the
 * SuperviseCommunityBean adapter. loadFromCursor never fills that list, so these cascades reach
 * only children the caller has attached. Each override returns the task row's result alone; child
 * results are dropped.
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

public final class SuperviseTaskBean_Table extends ModelAdapter<SuperviseTaskBean> {
    public static final Property<String> beginDate;
    /**
     * Lists the ten properties in SQL column order (id first), which is not the order the fields
     * are declared in above.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;
    public static final Property<String> endDate;
    public static final Property<String> id;
    public static final Property<String> intime;
    public static final Property<String> period;
    public static final Property<String> taskCommunityId;
    public static final Property<String> taskId;
    public static final Property<String> taskName;
    public static final Property<String> type;
    public static final Property<String> typeName;

    public SuperviseTaskBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    static {
        // Bind positions and SQL column lists follow the order used in the array built last, so a
        // new column must go into all of them at the same place.
        id = new Property<>(SuperviseTaskBean.class, "id");
        beginDate = new Property<>(SuperviseTaskBean.class, "beginDate");
        endDate = new Property<>(SuperviseTaskBean.class, "endDate");
        period = new Property<>(SuperviseTaskBean.class, "period");
        taskCommunityId = new Property<>(SuperviseTaskBean.class, "taskCommunityId");
        taskId = new Property<>(SuperviseTaskBean.class, "taskId");
        taskName = new Property<>(SuperviseTaskBean.class, "taskName");
        type = new Property<>(SuperviseTaskBean.class, "type");
        typeName = new Property<>(SuperviseTaskBean.class, "typeName");
        intime = new Property<>(SuperviseTaskBean.class, "intime");
        ALL_COLUMN_PROPERTIES = new IProperty[] {id, beginDate, endDate, period, taskCommunityId, taskId, taskName, type, typeName, intime};
    }

    public final Class<SuperviseTaskBean> getModelClass() {
        return SuperviseTaskBean.class;
    }

    public final SuperviseTaskBean newInstance() {
        return new SuperviseTaskBean();
    }

    /**
     * With INSERT OR IGNORE a duplicate id leaves the stored task unchanged. The insert overrides
     * below still go on to insert its children afterwards.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    /**
     * Accepts the name with or without backticks. An unknown name throws IllegalArgumentException
     * instead of returning another table's column.
     */
    public final Property getProperty(String str) {
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
        switch (quoteIfNeeded) {
            case "`id`":
                return id;
            case "`beginDate`":
                return beginDate;
            case "`endDate`":
                return endDate;
            case "`period`":
                return period;
            case "`taskCommunityId`":
                return taskCommunityId;
            case "`taskId`":
                return taskId;
            case "`taskName`":
                return taskName;
            case "`type`":
                return type;
            case "`typeName`":
                return typeName;
            case "`intime`":
                return intime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * This table has no object-valued column, so every field is copied straight into a
     * backtick-quoted key.
     */
    public final void bindToInsertValues(ContentValues contentValues, SuperviseTaskBean superviseTaskBean) {
        contentValues.put("`id`", superviseTaskBean.getId());
        contentValues.put("`beginDate`", superviseTaskBean.getBeginDate());
        contentValues.put("`endDate`", superviseTaskBean.getEndDate());
        contentValues.put("`period`", superviseTaskBean.getPeriod());
        contentValues.put("`taskCommunityId`", superviseTaskBean.getTaskCommunityId());
        contentValues.put("`taskId`", superviseTaskBean.getTaskId());
        contentValues.put("`taskName`", superviseTaskBean.getTaskName());
        contentValues.put("`type`", superviseTaskBean.getType());
        contentValues.put("`typeName`", superviseTaskBean.getTypeName());
        contentValues.put("`intime`", superviseTaskBean.getIntime());
    }

    /**
     * With offset i = 0 the ten values fill parameters 1 to 10 of getCompiledStatementQuery, and a
     * null field is bound as SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, SuperviseTaskBean superviseTaskBean, int i) {
        databaseStatement.bindStringOrNull(i + 1, superviseTaskBean.getId());
        databaseStatement.bindStringOrNull(i + 2, superviseTaskBean.getBeginDate());
        databaseStatement.bindStringOrNull(i + 3, superviseTaskBean.getEndDate());
        databaseStatement.bindStringOrNull(i + 4, superviseTaskBean.getPeriod());
        databaseStatement.bindStringOrNull(i + 5, superviseTaskBean.getTaskCommunityId());
        databaseStatement.bindStringOrNull(i + 6, superviseTaskBean.getTaskId());
        databaseStatement.bindStringOrNull(i + 7, superviseTaskBean.getTaskName());
        databaseStatement.bindStringOrNull(i + 8, superviseTaskBean.getType());
        databaseStatement.bindStringOrNull(i + 9, superviseTaskBean.getTypeName());
        databaseStatement.bindStringOrNull(i + 10, superviseTaskBean.getIntime());
    }

    /**
     * Parameters 1 to 10 fill the SET list and 11 fills WHERE `id`=?. Both use getId(), so the row
     * is found by the id the bean already holds.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, SuperviseTaskBean superviseTaskBean) {
        databaseStatement.bindStringOrNull(1, superviseTaskBean.getId());
        databaseStatement.bindStringOrNull(2, superviseTaskBean.getBeginDate());
        databaseStatement.bindStringOrNull(3, superviseTaskBean.getEndDate());
        databaseStatement.bindStringOrNull(4, superviseTaskBean.getPeriod());
        databaseStatement.bindStringOrNull(5, superviseTaskBean.getTaskCommunityId());
        databaseStatement.bindStringOrNull(6, superviseTaskBean.getTaskId());
        databaseStatement.bindStringOrNull(7, superviseTaskBean.getTaskName());
        databaseStatement.bindStringOrNull(8, superviseTaskBean.getType());
        databaseStatement.bindStringOrNull(9, superviseTaskBean.getTypeName());
        databaseStatement.bindStringOrNull(10, superviseTaskBean.getIntime());
        databaseStatement.bindStringOrNull(11, superviseTaskBean.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, SuperviseTaskBean superviseTaskBean) {
        databaseStatement.bindStringOrNull(1, superviseTaskBean.getId());
    }

    /**
     * Only the ten column values are read. communityList is not set here, so a loaded task carries
     * no children unless other code attaches them.
     */
    public final void loadFromCursor(FlowCursor flowCursor, SuperviseTaskBean superviseTaskBean) {
        superviseTaskBean.setId(flowCursor.getStringOrDefault("id"));
        superviseTaskBean.setBeginDate(flowCursor.getStringOrDefault("beginDate"));
        superviseTaskBean.setEndDate(flowCursor.getStringOrDefault("endDate"));
        superviseTaskBean.setPeriod(flowCursor.getStringOrDefault("period"));
        superviseTaskBean.setTaskCommunityId(flowCursor.getStringOrDefault("taskCommunityId"));
        superviseTaskBean.setTaskId(flowCursor.getStringOrDefault("taskId"));
        superviseTaskBean.setTaskName(flowCursor.getStringOrDefault("taskName"));
        superviseTaskBean.setType(flowCursor.getStringOrDefault("type"));
        superviseTaskBean.setTypeName(flowCursor.getStringOrDefault("typeName"));
        superviseTaskBean.setIntime(flowCursor.getStringOrDefault("intime"));
    }

    /**
     * Reports whether any row has this bean's id; the other fields play no part.
     */
    public final boolean exists(SuperviseTaskBean superviseTaskBean, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf(new IProperty[0]).from(SuperviseTaskBean.class).where(getPrimaryConditionClause(superviseTaskBean)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(SuperviseTaskBean superviseTaskBean) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(superviseTaskBean.getId()));
        return clause;
    }

    /**
     * Deletes the task row first, then each attached community row by its own id, which works
     * whether or not SQLite enforces the cascade declared on the child table. The list is then set
     * to null even when it was already null, so a repeat call deletes no children. Example: a task
     * with three attached communities issues one delete for the task and three for the children,
     * and returns only the task's result.
     */
    public final boolean delete(SuperviseTaskBean superviseTaskBean) {
        boolean delete = super.delete(superviseTaskBean);
        if (superviseTaskBean.getCommunityList() != null) {
            FlowManager.getModelAdapter(SuperviseCommunityBean.class).deleteAll(superviseTaskBean.getCommunityList());
        }
        superviseTaskBean.setCommunityList(null);
        return delete;
    }

    /**
     * Works like delete(bean) but runs every statement on the given wrapper, so the parent and
     * children go through the same connection the caller chose.
     */
    public final boolean delete(SuperviseTaskBean superviseTaskBean, DatabaseWrapper databaseWrapper) {
        boolean delete = super.delete(superviseTaskBean, databaseWrapper);
        if (superviseTaskBean.getCommunityList() != null) {
            FlowManager.getModelAdapter(SuperviseCommunityBean.class).deleteAll(superviseTaskBean.getCommunityList(), databaseWrapper);
        }
        superviseTaskBean.setCommunityList(null);
        return delete;
    }

    /**
     * Writes the task before its children, so each child's `superviseTaskBean_id` can refer to a
     * task row that is already stored. A null list skips the children; an empty list saves none.
     */
    public final boolean save(SuperviseTaskBean superviseTaskBean) {
        boolean save = super.save(superviseTaskBean);
        if (superviseTaskBean.getCommunityList() != null) {
            FlowManager.getModelAdapter(SuperviseCommunityBean.class).saveAll(superviseTaskBean.getCommunityList());
        }
        return save;
    }

    /**
     * The returned value comes from the task insert only. If the task is ignored as a duplicate,
     * its children are still inserted, and any child whose id is already stored is ignored in
     * turn.
     */
    public final long insert(SuperviseTaskBean superviseTaskBean) {
        long insert = super.insert(superviseTaskBean);
        if (superviseTaskBean.getCommunityList() != null) {
            FlowManager.getModelAdapter(SuperviseCommunityBean.class).insertAll(superviseTaskBean.getCommunityList());
        }
        return insert;
    }

    /**
     * Update only changes rows that already exist. Attached children with no stored row are not
     * created here, unlike in save.
     */
    public final boolean update(SuperviseTaskBean superviseTaskBean) {
        boolean update = super.update(superviseTaskBean);
        if (superviseTaskBean.getCommunityList() != null) {
            FlowManager.getModelAdapter(SuperviseCommunityBean.class).updateAll(superviseTaskBean.getCommunityList());
        }
        return update;
    }

    /**
     * Same order as save(bean), with the task and its children both written through the given
     * wrapper.
     */
    public final boolean save(SuperviseTaskBean superviseTaskBean, DatabaseWrapper databaseWrapper) {
        boolean save = super.save(superviseTaskBean, databaseWrapper);
        if (superviseTaskBean.getCommunityList() != null) {
            FlowManager.getModelAdapter(SuperviseCommunityBean.class).saveAll(superviseTaskBean.getCommunityList(), databaseWrapper);
        }
        return save;
    }

    /**
     * Same as insert(bean) but on the given wrapper; the returned value still reflects only the
     * task insert.
     */
    public final long insert(SuperviseTaskBean superviseTaskBean, DatabaseWrapper databaseWrapper) {
        long insert = super.insert(superviseTaskBean, databaseWrapper);
        if (superviseTaskBean.getCommunityList() != null) {
            FlowManager.getModelAdapter(SuperviseCommunityBean.class).insertAll(superviseTaskBean.getCommunityList(), databaseWrapper);
        }
        return insert;
    }

    /**
     * Same as update(bean) on the given wrapper; children without a stored row stay absent.
     */
    public final boolean update(SuperviseTaskBean superviseTaskBean, DatabaseWrapper databaseWrapper) {
        boolean update = super.update(superviseTaskBean, databaseWrapper);
        if (superviseTaskBean.getCommunityList() != null) {
            FlowManager.getModelAdapter(SuperviseCommunityBean.class).updateAll(superviseTaskBean.getCommunityList(), databaseWrapper);
        }
        return update;
    }

    /**
     * The placeholder order matches the offsets 1 to 10 in bindToInsertStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `SuperviseTaskContent`(`id`,`beginDate`,`endDate`,`period`,`taskCommunityId`,`taskId`,`taskName`,`type`,`typeName`,`intime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The task table declares no foreign keys. The link lives on the community table, which names
     * this table through FlowManager.getTableName.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SuperviseTaskContent`(`id` TEXT, `beginDate` TEXT, `endDate` TEXT, `period` TEXT, `taskCommunityId` TEXT, `taskId` TEXT, `taskName` TEXT, `type` TEXT, `typeName` TEXT, `intime` TEXT, PRIMARY KEY(`id`))";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SuperviseTaskContent` WHERE `id`=?";
    }

    public final String getTableName() {
        return "`SuperviseTaskContent`";
    }

    /**
     * Has eleven placeholders, of which the last is the WHERE id bound from getId().
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `SuperviseTaskContent` SET `id`=?,`beginDate`=?,`endDate`=?,`period`=?,`taskCommunityId`=?,`taskId`=?,`taskName`=?,`type`=?,`typeName`=?,`intime`=? WHERE `id`=?";
    }
}
