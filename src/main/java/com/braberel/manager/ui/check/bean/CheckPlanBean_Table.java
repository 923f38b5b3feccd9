/*
 * Maps CheckPlanBean objects to rows of the CheckPlanContent SQLite table for DBFlow, keyed by
 * planId. The column properties feed getProperty and query building. The bind methods fill the
 * placeholders of the insert, update and delete SQL at the end, in the same column order as
 * ALL_COLUMN_PROPERTIES and the CREATE statement, while loadFromCursor copies a row back into a
 * bean. The save, insert, update and delete overrides first run the base operation on the plan row
 * and then repeat it on the bean's task list through the CheckTaskBean adapter, so one call writes
 * a plan together with its attached tasks.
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

public final class CheckPlanBean_Table extends ModelAdapter<CheckPlanBean> {
    /**
     * Primary key column: getPrimaryConditionClause, the delete SQL and the WHERE of the update
     * SQL all match on this column alone.
     */
    public static final Property<String> planId = new Property<String>(CheckPlanBean.class, "planId");

    public static final Property<String> beginDate = new Property<String>(CheckPlanBean.class, "beginDate");

    public static final Property<String> endDate = new Property<String>(CheckPlanBean.class, "endDate");

    public static final Property<String> period = new Property<String>(CheckPlanBean.class, "period");

    public static final Property<String> planName = new Property<String>(CheckPlanBean.class, "planName");

    /**
     * status, type and inspectionType are the integer columns. They are bound with
     * bindNumberOrNull and read with getIntOrDefault using a null default, so a null Integer on
     * the bean is stored as SQL NULL and reads back as null.
     */
    public static final Property<Integer> status = new Property<Integer>(CheckPlanBean.class, "status");

    public static final Property<String> statusName = new Property<String>(CheckPlanBean.class, "statusName");

    public static final Property<String> communityId = new Property<String>(CheckPlanBean.class, "communityId");

    public static final Property<String> communityName = new Property<String>(CheckPlanBean.class, "communityName");

    public static final Property<Integer> type = new Property<Integer>(CheckPlanBean.class, "type");

    public static final Property<Integer> inspectionType = new Property<Integer>(CheckPlanBean.class, "inspectionType");

    /**
     * This order matches the CREATE statement and the placeholder order of the insert and update
     * SQL. Reordering one without the others shifts values into the wrong columns: status is the
     * sixth entry and is bound at start + 6 for insert and at 6 for update.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {planId,beginDate,endDate,period,planName,status,statusName,communityId,communityName,type,inspectionType};

    public CheckPlanBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CheckPlanBean> getModelClass() {
        return CheckPlanBean.class;
    }

    @Override
    public final CheckPlanBean newInstance() {
        return new CheckPlanBean();
    }

    /**
     * IGNORE is why the compiled insert is INSERT OR IGNORE: inserting a plan whose planId is
     * already stored leaves the existing row as it is instead of raising a constraint error.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    /**
     * The name is first wrapped in backticks unless already quoted, so both planId and `planId`
     * resolve to the same Property. Any name that is not one of this table's eleven columns throws
     * IllegalArgumentException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Property getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`planId`": {
                return planId;
            }
            case "`beginDate`": {
                return beginDate;
            }
            case "`endDate`": {
                return endDate;
            }
            case "`period`": {
                return period;
            }
            case "`planName`": {
                return planName;
            }
            case "`status`": {
                return status;
            }
            case "`statusName`": {
                return statusName;
            }
            case "`communityId`": {
                return communityId;
            }
            case "`communityName`": {
                return communityName;
            }
            case "`type`": {
                return type;
            }
            case "`inspectionType`": {
                return inspectionType;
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
     * Keys are the backtick-quoted column names, matching how the SQL strings below quote them. A
     * null getter value goes into the map as null and is written as SQL NULL.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, CheckPlanBean model) {
        values.put("`planId`", model.getPlanId());
        values.put("`beginDate`", model.getBeginDate());
        values.put("`endDate`", model.getEndDate());
        values.put("`period`", model.getPeriod());
        values.put("`planName`", model.getPlanName());
        values.put("`status`", model.getStatus());
        values.put("`statusName`", model.getStatusName());
        values.put("`communityId`", model.getCommunityId());
        values.put("`communityName`", model.getCommunityName());
        values.put("`type`", model.getType());
        values.put("`inspectionType`", model.getInspectionType());
    }

    /**
     * Placeholders are one-based and offset by start, so these eleven values can follow start
     * earlier placeholders in the statement. With start 0, planId binds to placeholder 1 and
     * inspectionType to 11, matching the VALUES list of getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CheckPlanBean model, int start) {
        statement.bindStringOrNull(start + 1, model.getPlanId());
        statement.bindStringOrNull(start + 2, model.getBeginDate());
        statement.bindStringOrNull(start + 3, model.getEndDate());
        statement.bindStringOrNull(start + 4, model.getPeriod());
        statement.bindStringOrNull(start + 5, model.getPlanName());
        statement.bindNumberOrNull(start + 6, model.getStatus());
        statement.bindStringOrNull(start + 7, model.getStatusName());
        statement.bindStringOrNull(start + 8, model.getCommunityId());
        statement.bindStringOrNull(start + 9, model.getCommunityName());
        statement.bindNumberOrNull(start + 10, model.getType());
        statement.bindNumberOrNull(start + 11, model.getInspectionType());
    }

    /**
     * Placeholders 1 to 11 are the SET values and 12 is planId again for the WHERE clause. Because
     * the WHERE clause uses the bean's current planId, this update rewrites the row with that key
     * and cannot move the row to a different key.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CheckPlanBean model) {
        statement.bindStringOrNull(1, model.getPlanId());
        statement.bindStringOrNull(2, model.getBeginDate());
        statement.bindStringOrNull(3, model.getEndDate());
        statement.bindStringOrNull(4, model.getPeriod());
        statement.bindStringOrNull(5, model.getPlanName());
        statement.bindNumberOrNull(6, model.getStatus());
        statement.bindStringOrNull(7, model.getStatusName());
        statement.bindStringOrNull(8, model.getCommunityId());
        statement.bindStringOrNull(9, model.getCommunityName());
        statement.bindNumberOrNull(10, model.getType());
        statement.bindNumberOrNull(11, model.getInspectionType());
        statement.bindStringOrNull(12, model.getPlanId());
    }

    /**
     * Only the key is bound, filling the single placeholder of getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CheckPlanBean model) {
        statement.bindStringOrNull(1, model.getPlanId());
    }

    /**
     * Columns are read by name, so their order in the cursor does not matter. SQL NULL comes back
     * as null for both strings and integers. The task list is not read here, so a loaded bean
     * carries only the tasks the caller attaches, and the cascading overrides below write only
     * those.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, CheckPlanBean model) {
        model.setPlanId(cursor.getStringOrDefault("planId"));
        model.setBeginDate(cursor.getStringOrDefault("beginDate"));
        model.setEndDate(cursor.getStringOrDefault("endDate"));
        model.setPeriod(cursor.getStringOrDefault("period"));
        model.setPlanName(cursor.getStringOrDefault("planName"));
        model.setStatus(cursor.getIntOrDefault("status",null));
        model.setStatusName(cursor.getStringOrDefault("statusName"));
        model.setCommunityId(cursor.getStringOrDefault("communityId"));
        model.setCommunityName(cursor.getStringOrDefault("communityName"));
        model.setType(cursor.getIntOrDefault("type",null));
        model.setInspectionType(cursor.getIntOrDefault("inspectionType",null));
    }

    /**
     * Runs a count query limited to the bean's planId and reports whether it found a row.
     */
    @Override
    public final boolean exists(CheckPlanBean model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(CheckPlanBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CheckPlanBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(planId.eq(model.getPlanId()));
        return clause;
    }

    /**
     * The bind calls depend on these column types: TEXT columns use bindStringOrNull and INTEGER
     * columns use bindNumberOrNull. Because of IF NOT EXISTS, running this again does nothing, so
     * adding a column here alone leaves a table that already exists unchanged.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CheckPlanContent`(`planId` TEXT, `beginDate` TEXT, `endDate` TEXT, `period` TEXT, `planName` TEXT, `status` INTEGER, `statusName` TEXT, `communityId` TEXT, `communityName` TEXT, `type` INTEGER, `inspectionType` INTEGER, PRIMARY KEY(`planId`))";
    }

    /**
     * Returned already quoted because it is placed directly into SQL text. The table is named
     * CheckPlanContent, not after the bean class.
     */
    @Override
    public final String getTableName() {
        return "`CheckPlanContent`";
    }

    /**
     * Deletes the plan row, then each bean in the attached task list, and finally sets the list to
     * null on the bean. The tasks are deleted whether or not the plan delete succeeded, and the
     * returned flag reports only the plan row.
     */
    @Override
    public final boolean delete(CheckPlanBean model) {
        final boolean delete = super.delete(model);
        if (model.getTaskList() != null)
            FlowManager.getModelAdapter(CheckTaskBean.class).deleteAll(model.getTaskList());
        model.setTaskList(null);
        return delete;
    }

    /**
     * Same cascade as delete(model). Passing the wrapper to both the plan and the task adapter
     * keeps every statement on the caller's connection, so they share its transaction.
     */
    @Override
    public final boolean delete(CheckPlanBean model, DatabaseWrapper wrapper) {
        final boolean delete = super.delete(model, wrapper);
        if (model.getTaskList() != null)
            FlowManager.getModelAdapter(CheckTaskBean.class).deleteAll(model.getTaskList(), wrapper);
        model.setTaskList(null);
        return delete;
    }

    /**
     * Saves the plan, then every attached task. A null list skips the cascade. Unlike delete, the
     * list stays on the bean, and the result is the plan save's alone.
     */
    @Override
    public final boolean save(CheckPlanBean model) {
        final boolean save = super.save(model);
        if (model.getTaskList() != null)
            FlowManager.getModelAdapter(CheckTaskBean.class).saveAll(model.getTaskList());
        return save;
    }

    /**
     * The tasks are inserted even when the plan insert was ignored because its planId already
     * existed, since the plan result is never checked. The returned value comes from the plan
     * insert only.
     */
    @Override
    public final long insert(CheckPlanBean model) {
        final long insert = super.insert(model);
        if (model.getTaskList() != null)
            FlowManager.getModelAdapter(CheckTaskBean.class).insertAll(model.getTaskList());
        return insert;
    }

    /**
     * Updates the plan row matched by planId and then each attached task. The task updates run
     * even when no plan row matched.
     */
    @Override
    public final boolean update(CheckPlanBean model) {
        final boolean update = super.update(model);
        if (model.getTaskList() != null)
            FlowManager.getModelAdapter(CheckTaskBean.class).updateAll(model.getTaskList());
        return update;
    }

    /**
     * This overload and the two after it mirror save, insert and update above but also hand the
     * wrapper to the task adapter, so parent and children use the same connection.
     */
    @Override
    public final boolean save(CheckPlanBean model, DatabaseWrapper wrapper) {
        final boolean save = super.save(model, wrapper);
        if (model.getTaskList() != null)
            FlowManager.getModelAdapter(CheckTaskBean.class).saveAll(model.getTaskList(), wrapper);
        return save;
    }

    @Override
    public final long insert(CheckPlanBean model, DatabaseWrapper wrapper) {
        final long insert = super.insert(model, wrapper);
        if (model.getTaskList() != null)
            FlowManager.getModelAdapter(CheckTaskBean.class).insertAll(model.getTaskList(), wrapper);
        return insert;
    }

    @Override
    public final boolean update(CheckPlanBean model, DatabaseWrapper wrapper) {
        final boolean update = super.update(model, wrapper);
        if (model.getTaskList() != null)
            FlowManager.getModelAdapter(CheckTaskBean.class).updateAll(model.getTaskList(), wrapper);
        return update;
    }

    /**
     * One placeholder, bound with planId by bindToDeleteStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CheckPlanContent` WHERE `planId`=?";
    }

    /**
     * Twelve placeholders: eleven SET values, then the key for WHERE, in the order
     * bindToUpdateStatement fills them.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CheckPlanContent` SET `planId`=?,`beginDate`=?,`endDate`=?,`period`=?,`planName`=?,`status`=?,`statusName`=?,`communityId`=?,`communityName`=?,`type`=?,`inspectionType`=? WHERE `planId`=?";
    }

    /**
     * Eleven placeholders filled by bindToInsertStatement. OR IGNORE corresponds to the IGNORE
     * returned by getInsertOnConflictAction.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `CheckPlanContent`(`planId`,`beginDate`,`endDate`,`period`,`planName`,`status`,`statusName`,`communityId`,`communityName`,`type`,`inspectionType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
