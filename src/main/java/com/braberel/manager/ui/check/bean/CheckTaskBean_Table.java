/*
 * Maps CheckTaskBean objects to rows of the SQLite table CheckTaskContent through DBFlow's
 * ModelAdapter contract. The text column taskId is the primary key and is supplied by the caller,
 * so inserts, updates, deletes and exists locate rows by it. The nested CheckPlanBean is stored
 * only as its planId in checkPlanBean_planId, a foreign key into the plan table. Writes take that
 * id from the nested bean, and reads rebuild a bare CheckPlanBean that holds only the id. The bind
 * order must match the placeholders of the SQL strings below.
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

public final class CheckTaskBean_Table extends ModelAdapter<CheckTaskBean> {

    public static final Property<String> taskId = new Property<String>(CheckTaskBean.class, "taskId");

    /**
     * Holds only the key of the nested CheckPlanBean, not any of its other fields.
     */
    public static final Property<String> checkPlanBean_planId = new Property<String>(CheckTaskBean.class, "checkPlanBean_planId");

    public static final Property<String> beginDate = new Property<String>(CheckTaskBean.class, "beginDate");

    public static final Property<String> endDate = new Property<String>(CheckTaskBean.class, "endDate");

    public static final Property<String> inspectionTimes = new Property<String>(CheckTaskBean.class, "inspectionTimes");

    public static final Property<String> period = new Property<String>(CheckTaskBean.class, "period");

    public static final Property<Integer> status = new Property<Integer>(CheckTaskBean.class, "status");

    public static final Property<String> statusName = new Property<String>(CheckTaskBean.class, "statusName");

    public static final Property<String> guideJson = new Property<String>(CheckTaskBean.class, "guideJson");

    public CheckTaskBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CheckTaskBean> getModelClass() {
        return CheckTaskBean.class;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // A second insert with an existing taskId is skipped, and the stored task keeps its old
        // values.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Bare names gain backticks before matching, so "status" and "`status`" both resolve;
        // unknown names throw IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`taskId`":
                return taskId;
            case "`checkPlanBean_planId`":
                return checkPlanBean_planId;
            case "`beginDate`":
                return beginDate;
            case "`endDate`":
                return endDate;
            case "`inspectionTimes`":
                return inspectionTimes;
            case "`period`":
                return period;
            case "`status`":
                return status;
            case "`statusName`":
                return statusName;
            case "`guideJson`":
                return guideJson;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CheckTaskBean model) {
        values.put("`taskId`", model.getTaskId());
        // A task without a plan stores NULL in the foreign-key column instead of reading from a
        // null bean.
        if (model.getCheckPlanBean() != null) {
            values.put("`checkPlanBean_planId`", model.getCheckPlanBean().getPlanId());
        } else {
            values.putNull("`checkPlanBean_planId`");
        }

        values.put("`beginDate`", model.getBeginDate());
        values.put("`endDate`", model.getEndDate());
        values.put("`inspectionTimes`", model.getInspectionTimes());
        values.put("`period`", model.getPeriod());
        values.put("`status`", model.getStatus());
        values.put("`statusName`", model.getStatusName());
        values.put("`guideJson`", model.getGuideJson());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CheckTaskBean model, int start) {
        // Nine slots offset by start, with taskId included because the key is not generated. With
        // start 0 they fill the nine placeholders of getCompiledStatementQuery in order.
        statement.bindStringOrNull(1 + start, model.getTaskId());
        if (model.getCheckPlanBean() != null) {
            statement.bindStringOrNull(2 + start, model.getCheckPlanBean().getPlanId());
        } else {
            statement.bindNull(2 + start);
        }

        statement.bindStringOrNull(3 + start, model.getBeginDate());
        statement.bindStringOrNull(4 + start, model.getEndDate());
        statement.bindStringOrNull(5 + start, model.getInspectionTimes());
        statement.bindStringOrNull(6 + start, model.getPeriod());
        statement.bindNumberOrNull(7 + start, model.getStatus());
        statement.bindStringOrNull(8 + start, model.getStatusName());
        statement.bindStringOrNull(9 + start, model.getGuideJson());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CheckTaskBean model) {
        // Places 1 to 9 fill the SET list and place 10 fills WHERE `taskId`=?, so the row is found
        // by its current taskId.
        statement.bindStringOrNull(1, model.getTaskId());
        if (model.getCheckPlanBean() != null) {
            statement.bindStringOrNull(2, model.getCheckPlanBean().getPlanId());
        } else {
            statement.bindNull(2);
        }

        statement.bindStringOrNull(3, model.getBeginDate());
        statement.bindStringOrNull(4, model.getEndDate());
        statement.bindStringOrNull(5, model.getInspectionTimes());
        statement.bindStringOrNull(6, model.getPeriod());
        statement.bindNumberOrNull(7, model.getStatus());
        statement.bindStringOrNull(8, model.getStatusName());
        statement.bindStringOrNull(9, model.getGuideJson());
        statement.bindStringOrNull(10, model.getTaskId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CheckTaskBean model) {
        statement.bindStringOrNull(1, model.getTaskId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CheckTaskBean model) {
        model.setTaskId(cursor.getStringOrDefault("taskId"));
        // getColumnIndex gives -1 when the cursor lacks the column, for example after a projection
        // that omitted it. That case and a NULL value both leave the task with no plan.
        int index_CheckPlanBeanplanId = cursor.getColumnIndex("checkPlanBean_planId");
        if (index_CheckPlanBeanplanId != -1 && !cursor.isNull(index_CheckPlanBeanplanId)) {
                 // A fresh CheckPlanBean is made for each row and given only planId; its other
                 // fields keep whatever the CheckPlanBean constructor sets.
                 model.
                setCheckPlanBean(new CheckPlanBean());
                 model.
                getCheckPlanBean().setPlanId(cursor.getString(index_CheckPlanBeanplanId));
        } else {
            // Clearing the plan overwrites any plan that a reused model object held from an
            // earlier row.
            model.setCheckPlanBean(null);
        }
        model.setBeginDate(cursor.getStringOrDefault("beginDate"));
        model.setEndDate(cursor.getStringOrDefault("endDate"));
        model.setInspectionTimes(cursor.getStringOrDefault("inspectionTimes"));
        model.setPeriod(cursor.getStringOrDefault("period"));
        // A missing or NULL status is read as null rather than 0.
        model.setStatus(cursor.getIntOrDefault("status", null));
        model.setStatusName(cursor.getStringOrDefault("statusName"));
        model.setGuideJson(cursor.getStringOrDefault("guideJson"));
    }

    @Override
    public final boolean exists(CheckTaskBean model, DatabaseWrapper wrapper) {
    	// No key range check is made; every call runs the COUNT query on taskId and reports
    	// whether a matching row exists.
    	return SQLite.selectCountOf()
    	.from(CheckTaskBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CheckTaskBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Matches on taskId alone, the table's single primary-key column.
        clause.and(taskId.eq(model.getTaskId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name comes from FlowManager at runtime. ON DELETE CASCADE removes a
        // plan's tasks when the plan row is deleted, which SQLite applies only while foreign-key
        // enforcement is on.
        return "CREATE TABLE IF NOT EXISTS `CheckTaskContent`(`taskId` TEXT, `checkPlanBean_planId` TEXT, `beginDate` TEXT, `endDate` TEXT, `inspectionTimes` TEXT, `period` TEXT, `status` INTEGER, `statusName` TEXT, `guideJson` TEXT, PRIMARY KEY(`taskId`), FOREIGN KEY(`checkPlanBean_planId`) REFERENCES "
            + FlowManager.getTableName(CheckPlanBean.class) + "(`planId`) ON UPDATE NO ACTION ON DELETE CASCADE);";
    }

    @Override
    public final String getTableName() {
        return "`CheckTaskContent`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `CheckTaskContent`(`taskId`,`checkPlanBean_planId`,`beginDate`,`endDate`,`inspectionTimes`,`period`,`status`,`statusName`,`guideJson`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CheckTaskContent` SET `taskId`=?,`checkPlanBean_planId`=?,`beginDate`=?,`endDate`=?,`inspectionTimes`=?,`period`=?,`status`=?,`statusName`=?,`guideJson`=? WHERE `taskId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CheckTaskContent` WHERE `taskId`=?";
    }

    @Override
    public final CheckTaskBean newInstance() {
        return new CheckTaskBean();
    }

    /**
     * Listed in the table's column order, matching the column list of getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{taskId, checkPlanBean_planId, beginDate, endDate, inspectionTimes, period, status, statusName, guideJson};

}
