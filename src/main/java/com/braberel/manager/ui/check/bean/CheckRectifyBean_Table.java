/*
 * Stores CheckRectifyBean rows in CheckRectifyContent and carries each write on to the bean's
 * problem list. Of its fifteen columns only procWay is an integer. The count and status fields are
 * Strings on the bean, are stored as TEXT and are bound with bindStringOrNull, so they keep
 * exactly the text the bean holds. ALL_COLUMN_PROPERTIES, the three bind methods and the SQL
 * strings at the end share one column order, while loadFromCursor reads each column back by name.
 */
package com.braberel.manager.ui.check.bean;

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
 * Adapter mapping CheckRectifyBean to the CheckRectifyContent table, keyed by taskId. Like the
 * plan adapter, its save, insert, update and delete also apply the same operation to the bean's
 * problem list through the CheckRectifyProblemBean adapter.
 */
public final class CheckRectifyBean_Table extends ModelAdapter<CheckRectifyBean> {
    /**
     * Primary key: the WHERE of the update and delete SQL and getPrimaryConditionClause all match
     * on this column only.
     */
    public static final Property<String> taskId = new Property<String>(CheckRectifyBean.class, "taskId");

    public static final Property<String> beginDate = new Property<String>(CheckRectifyBean.class, "beginDate");

    public static final Property<String> endDate = new Property<String>(CheckRectifyBean.class, "endDate");

    public static final Property<String> executor = new Property<String>(CheckRectifyBean.class, "executor");

    public static final Property<String> inspectionTimes = new Property<String>(CheckRectifyBean.class, "inspectionTimes");

    public static final Property<String> period = new Property<String>(CheckRectifyBean.class, "period");

    /**
     * planId is a plain TEXT column. The CREATE statement has no constraint tying it to the plan
     * table, and this adapter only stores it and reads it back.
     */
    public static final Property<String> planId = new Property<String>(CheckRectifyBean.class, "planId");

    public static final Property<String> planName = new Property<String>(CheckRectifyBean.class, "planName");

    /**
     * problemCount, finishCount and unFinishCount are Strings on the bean and TEXT in the table.
     * They are stored and read back as text, and nothing here checks that they hold numbers.
     */
    public static final Property<String> problemCount = new Property<String>(CheckRectifyBean.class, "problemCount");

    public static final Property<String> finishCount = new Property<String>(CheckRectifyBean.class, "finishCount");

    public static final Property<String> unFinishCount = new Property<String>(CheckRectifyBean.class, "unFinishCount");

    /**
     * status is a String here, read with getStringOrDefault, whereas the plan table keeps an
     * integer status.
     */
    public static final Property<String> status = new Property<String>(CheckRectifyBean.class, "status");

    public static final Property<String> statusName = new Property<String>(CheckRectifyBean.class, "statusName");

    public static final Property<String> taskCategory = new Property<String>(CheckRectifyBean.class, "taskCategory");

    /**
     * procWay is the only integer column. It is bound with bindNumberOrNull, and a NULL reads back
     * as a null Integer because getIntOrDefault is given null as its default.
     */
    public static final Property<Integer> procWay = new Property<Integer>(CheckRectifyBean.class, "procWay");

    /**
     * Fifteen entries in the same order as the CREATE, insert and update column lists. For
     * example, procWay is last and binds at start + 15 on insert and at 15 on update, so adding or
     * moving a column means changing every one of these lists together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {taskId,beginDate,endDate,executor,inspectionTimes,period,planId,planName,problemCount,finishCount,unFinishCount,status,statusName,taskCategory,procWay};

    public CheckRectifyBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CheckRectifyBean> getModelClass() {
        return CheckRectifyBean.class;
    }

    @Override
    public final CheckRectifyBean newInstance() {
        return new CheckRectifyBean();
    }

    /**
     * IGNORE makes the compiled insert INSERT OR IGNORE, so a second insert with a taskId that is
     * already stored leaves the first row unchanged and raises no error.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    /**
     * Adds backticks to the name when it lacks them before matching, so quoted and unquoted names
     * resolve alike. A name that is not one of the fifteen columns throws
     * IllegalArgumentException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Property getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`taskId`": {
                return taskId;
            }
            case "`beginDate`": {
                return beginDate;
            }
            case "`endDate`": {
                return endDate;
            }
            case "`executor`": {
                return executor;
            }
            case "`inspectionTimes`": {
                return inspectionTimes;
            }
            case "`period`": {
                return period;
            }
            case "`planId`": {
                return planId;
            }
            case "`planName`": {
                return planName;
            }
            case "`problemCount`": {
                return problemCount;
            }
            case "`finishCount`": {
                return finishCount;
            }
            case "`unFinishCount`": {
                return unFinishCount;
            }
            case "`status`": {
                return status;
            }
            case "`statusName`": {
                return statusName;
            }
            case "`taskCategory`": {
                return taskCategory;
            }
            case "`procWay`": {
                return procWay;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills ContentValues under backtick-quoted keys. All fields but procWay go in as strings, and
     * null fields are stored as null.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, CheckRectifyBean model) {
        values.put("`taskId`", model.getTaskId());
        values.put("`beginDate`", model.getBeginDate());
        values.put("`endDate`", model.getEndDate());
        values.put("`executor`", model.getExecutor());
        values.put("`inspectionTimes`", model.getInspectionTimes());
        values.put("`period`", model.getPeriod());
        values.put("`planId`", model.getPlanId());
        values.put("`planName`", model.getPlanName());
        values.put("`problemCount`", model.getProblemCount());
        values.put("`finishCount`", model.getFinishCount());
        values.put("`unFinishCount`", model.getUnFinishCount());
        values.put("`status`", model.getStatus());
        values.put("`statusName`", model.getStatusName());
        values.put("`taskCategory`", model.getTaskCategory());
        values.put("`procWay`", model.getProcWay());
    }

    /**
     * Positions run from start + 1 to start + 15, so a caller with start earlier placeholders can
     * bind this row after them. With start 0, taskId goes to 1 and procWay to 15, matching the
     * VALUES list of getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CheckRectifyBean model, int start) {
        statement.bindStringOrNull(start + 1, model.getTaskId());
        statement.bindStringOrNull(start + 2, model.getBeginDate());
        statement.bindStringOrNull(start + 3, model.getEndDate());
        statement.bindStringOrNull(start + 4, model.getExecutor());
        statement.bindStringOrNull(start + 5, model.getInspectionTimes());
        statement.bindStringOrNull(start + 6, model.getPeriod());
        statement.bindStringOrNull(start + 7, model.getPlanId());
        statement.bindStringOrNull(start + 8, model.getPlanName());
        statement.bindStringOrNull(start + 9, model.getProblemCount());
        statement.bindStringOrNull(start + 10, model.getFinishCount());
        statement.bindStringOrNull(start + 11, model.getUnFinishCount());
        statement.bindStringOrNull(start + 12, model.getStatus());
        statement.bindStringOrNull(start + 13, model.getStatusName());
        statement.bindStringOrNull(start + 14, model.getTaskCategory());
        statement.bindNumberOrNull(start + 15, model.getProcWay());
    }

    /**
     * Sixteen bindings: the fifteen SET values, then taskId again for the WHERE clause. Because
     * the WHERE clause uses the bean's own taskId, the update only rewrites the row already stored
     * under that key.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CheckRectifyBean model) {
        statement.bindStringOrNull(1, model.getTaskId());
        statement.bindStringOrNull(2, model.getBeginDate());
        statement.bindStringOrNull(3, model.getEndDate());
        statement.bindStringOrNull(4, model.getExecutor());
        statement.bindStringOrNull(5, model.getInspectionTimes());
        statement.bindStringOrNull(6, model.getPeriod());
        statement.bindStringOrNull(7, model.getPlanId());
        statement.bindStringOrNull(8, model.getPlanName());
        statement.bindStringOrNull(9, model.getProblemCount());
        statement.bindStringOrNull(10, model.getFinishCount());
        statement.bindStringOrNull(11, model.getUnFinishCount());
        statement.bindStringOrNull(12, model.getStatus());
        statement.bindStringOrNull(13, model.getStatusName());
        statement.bindStringOrNull(14, model.getTaskCategory());
        statement.bindNumberOrNull(15, model.getProcWay());
        statement.bindStringOrNull(16, model.getTaskId());
    }

    /**
     * Binds the key to the single placeholder of the delete SQL.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CheckRectifyBean model) {
        statement.bindStringOrNull(1, model.getTaskId());
    }

    /**
     * Reads by column name, so cursor column order does not matter. NULL columns come back as
     * null. The problem list is not loaded here, so the cascading writes below act only on
     * problems the caller has attached.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, CheckRectifyBean model) {
        model.setTaskId(cursor.getStringOrDefault("taskId"));
        model.setBeginDate(cursor.getStringOrDefault("beginDate"));
        model.setEndDate(cursor.getStringOrDefault("endDate"));
        model.setExecutor(cursor.getStringOrDefault("executor"));
        model.setInspectionTimes(cursor.getStringOrDefault("inspectionTimes"));
        model.setPeriod(cursor.getStringOrDefault("period"));
        model.setPlanId(cursor.getStringOrDefault("planId"));
        model.setPlanName(cursor.getStringOrDefault("planName"));
        model.setProblemCount(cursor.getStringOrDefault("problemCount"));
        model.setFinishCount(cursor.getStringOrDefault("finishCount"));
        model.setUnFinishCount(cursor.getStringOrDefault("unFinishCount"));
        model.setStatus(cursor.getStringOrDefault("status"));
        model.setStatusName(cursor.getStringOrDefault("statusName"));
        model.setTaskCategory(cursor.getStringOrDefault("taskCategory"));
        model.setProcWay(cursor.getIntOrDefault("procWay",null));
    }

    /**
     * Runs a count query on taskId only and reports whether it returned data.
     */
    @Override
    public final boolean exists(CheckRectifyBean model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(CheckRectifyBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * A single equality on taskId. exists builds its WHERE from this clause.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(CheckRectifyBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(taskId.eq(model.getTaskId()));
        return clause;
    }

    /**
     * Every column except procWay is declared TEXT, which matches the bindStringOrNull calls.
     * Because of IF NOT EXISTS, a table created earlier keeps its old columns when this string
     * changes.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CheckRectifyContent`(`taskId` TEXT, `beginDate` TEXT, `endDate` TEXT, `executor` TEXT, `inspectionTimes` TEXT, `period` TEXT, `planId` TEXT, `planName` TEXT, `problemCount` TEXT, `finishCount` TEXT, `unFinishCount` TEXT, `status` TEXT, `statusName` TEXT, `taskCategory` TEXT, `procWay` INTEGER, PRIMARY KEY(`taskId`))";
    }

    /**
     * Quoted because it is placed straight into SQL. The stored table is named
     * CheckRectifyContent, not after the bean class.
     */
    @Override
    public final String getTableName() {
        return "`CheckRectifyContent`";
    }

    /**
     * Deletes the task row, then every bean in the problem list, and sets the list to null on the
     * bean. The problem deletes run whatever the task delete returned, and only that result is
     * returned.
     */
    @Override
    public final boolean delete(CheckRectifyBean model) {
        final boolean delete = super.delete(model);
        if (model.getProblemList() != null)
            FlowManager.getModelAdapter(CheckRectifyProblemBean.class).deleteAll(model.getProblemList());
        model.setProblemList(null);
        return delete;
    }

    /**
     * Same cascade, with the wrapper passed to both adapters so all deletes share the caller's
     * connection and transaction.
     */
    @Override
    public final boolean delete(CheckRectifyBean model, DatabaseWrapper wrapper) {
        final boolean delete = super.delete(model, wrapper);
        if (model.getProblemList() != null)
            FlowManager.getModelAdapter(CheckRectifyProblemBean.class).deleteAll(model.getProblemList(), wrapper);
        model.setProblemList(null);
        return delete;
    }

    /**
     * Saves the task, then each attached problem. A null list skips the cascade, and the list is
     * left on the bean.
     */
    @Override
    public final boolean save(CheckRectifyBean model) {
        final boolean save = super.save(model);
        if (model.getProblemList() != null)
            FlowManager.getModelAdapter(CheckRectifyProblemBean.class).saveAll(model.getProblemList());
        return save;
    }

    /**
     * Problems are inserted even when the task insert is ignored for an existing taskId, because
     * the task result is never checked. The returned value is the task insert's alone.
     */
    @Override
    public final long insert(CheckRectifyBean model) {
        final long insert = super.insert(model);
        if (model.getProblemList() != null)
            FlowManager.getModelAdapter(CheckRectifyProblemBean.class).insertAll(model.getProblemList());
        return insert;
    }

    /**
     * Updates the task row with this taskId, then each attached problem. The problem updates run
     * even when no task row matched.
     */
    @Override
    public final boolean update(CheckRectifyBean model) {
        final boolean update = super.update(model);
        if (model.getProblemList() != null)
            FlowManager.getModelAdapter(CheckRectifyProblemBean.class).updateAll(model.getProblemList());
        return update;
    }

    /**
     * This overload and the two after it mirror save, insert and update above but also pass the
     * wrapper to the problem adapter, so parent and children go through one connection.
     */
    @Override
    public final boolean save(CheckRectifyBean model, DatabaseWrapper wrapper) {
        final boolean save = super.save(model, wrapper);
        if (model.getProblemList() != null)
            FlowManager.getModelAdapter(CheckRectifyProblemBean.class).saveAll(model.getProblemList(), wrapper);
        return save;
    }

    @Override
    public final long insert(CheckRectifyBean model, DatabaseWrapper wrapper) {
        final long insert = super.insert(model, wrapper);
        if (model.getProblemList() != null)
            FlowManager.getModelAdapter(CheckRectifyProblemBean.class).insertAll(model.getProblemList(), wrapper);
        return insert;
    }

    @Override
    public final boolean update(CheckRectifyBean model, DatabaseWrapper wrapper) {
        final boolean update = super.update(model, wrapper);
        if (model.getProblemList() != null)
            FlowManager.getModelAdapter(CheckRectifyProblemBean.class).updateAll(model.getProblemList(), wrapper);
        return update;
    }

    /**
     * One placeholder, bound with taskId by bindToDeleteStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CheckRectifyContent` WHERE `taskId`=?";
    }

    /**
     * Sixteen placeholders: fifteen SET values, then the WHERE key, in the order
     * bindToUpdateStatement fills them.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CheckRectifyContent` SET `taskId`=?,`beginDate`=?,`endDate`=?,`executor`=?,`inspectionTimes`=?,`period`=?,`planId`=?,`planName`=?,`problemCount`=?,`finishCount`=?,`unFinishCount`=?,`status`=?,`statusName`=?,`taskCategory`=?,`procWay`=? WHERE `taskId`=?";
    }

    /**
     * Fifteen placeholders filled by bindToInsertStatement. OR IGNORE corresponds to the IGNORE
     * returned by getInsertOnConflictAction.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `CheckRectifyContent`(`taskId`,`beginDate`,`endDate`,`executor`,`inspectionTimes`,`period`,`planId`,`planName`,`problemCount`,`finishCount`,`unFinishCount`,`status`,`statusName`,`taskCategory`,`procWay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
