/*
 * Maps ProblemBean objects to and from rows of the SQLite table `ProblemContent` through the
 * DBFlow ModelAdapter API. The static Property fields name the seventeen columns. getCreationQuery
 * defines the table, and the bind methods fill the `?` placeholders of the fixed SQL strings at
 * the end of the class in the same column order. Plain inserts leave out `id` so SQLite assigns
 * it, and updateAutoIncrement copies the new id back into the bean; updates, deletes and exists
 * all key on `id`, and loadFromCursor reads a row back by column name. Adding or reordering a
 * column means changing the properties, creation query, every SQL string, the bind methods and the
 * cursor load together, or placeholders will bind to the wrong columns.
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

/**
 * All members are final and keep no per-instance state beyond what the superclass holds, so one
 * adapter serves every ProblemBean.
 */
public final class ProblemBean_Table extends ModelAdapter<ProblemBean> {
    /**
     * Integer primary key; the bean returns it boxed, so it can be null before the first insert.
     */
    public static final Property<Integer> id = new Property<>(ProblemBean.class, "id");
    public static final Property<String> address = new Property<>(ProblemBean.class, "address");
    public static final Property<String> severityLevel = new Property<>(ProblemBean.class, "severityLevel");
    public static final Property<String> picString = new Property<>(ProblemBean.class, "picString");
    public static final Property<String> picUrlString = new Property<>(ProblemBean.class, "picUrlString");
    /**
     * The one non-key numeric column: stored as INTEGER, bound with bindLong, and read back with
     * getIntOrDefault.
     */
    public static final Property<Integer> imageUpload = new Property<>(ProblemBean.class, "imageUpload");
    public static final Property<String> problemDesc = new Property<>(ProblemBean.class, "problemDesc");
    public static final Property<String> rectifyIdea = new Property<>(ProblemBean.class, "rectifyIdea");
    public static final Property<String> taskId = new Property<>(ProblemBean.class, "taskId");
    public static final Property<String> firstCategoryId = new Property<>(ProblemBean.class, "firstCategoryId");
    public static final Property<String> secondCategoryId = new Property<>(ProblemBean.class, "secondCategoryId");
    public static final Property<String> taskCategoryId = new Property<>(ProblemBean.class, "taskCategoryId");
    public static final Property<String> communityId = new Property<>(ProblemBean.class, "communityId");
    public static final Property<String> basisJson = new Property<>(ProblemBean.class, "basisJson");
    public static final Property<String> inTime = new Property<>(ProblemBean.class, "inTime");
    public static final Property<String> partitionId = new Property<>(ProblemBean.class, "partitionId");
    public static final Property<String> partitionName = new Property<>(ProblemBean.class, "partitionName");
    /**
     * Order matches the column order of the creation query and of getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, address, severityLevel, picString, picUrlString, imageUpload, problemDesc, rectifyIdea, taskId, firstCategoryId, secondCategoryId, taskCategoryId, communityId, basisJson, inTime, partitionId, partitionName};

    @Override
    public final Number getAutoIncrementingId(ProblemBean problemBean) {
        // May return null for a bean that has not yet been inserted.
        return problemBean.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public ProblemBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ProblemBean> getModelClass() {
        return ProblemBean.class;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Matches the OR IGNORE in both insert strings: a row that breaks a constraint, such as a
        // duplicate id, is skipped instead of raising an error.
        return ConflictAction.IGNORE;
    }

    @Override
    public final void updateAutoIncrement(ProblemBean problemBean, Number number) {
        // Receives the rowid SQLite generated after an insert; intValue keeps only the low 32
        // bits, so ids are only carried over correctly while they fit in an int.
        problemBean.setId(number.intValue());
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ProblemContent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `address` TEXT, `severityLevel` TEXT, `picString` TEXT, `picUrlString` TEXT, `imageUpload` INTEGER, `problemDesc` TEXT, `rectifyIdea` TEXT, `taskId` TEXT, `firstCategoryId` TEXT, `secondCategoryId` TEXT, `taskCategoryId` TEXT, `communityId` TEXT, `basisJson` TEXT, `inTime` TEXT, `partitionId` TEXT, `partitionName` TEXT)";
    }

    @Override
    public final ProblemBean newInstance() {
        return new ProblemBean();
    }

    @Override
    public final Property getProperty(String str) {
        // quoteIfNeeded wraps a bare name in backticks, so both "taskId" and "`taskId`" reach the
        // case "`taskId`" and return the same Property.
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
        switch (quoteIfNeeded) {
            case "`id`":
                return id;
            case "`address`":
                return address;
            case "`severityLevel`":
                return severityLevel;
            case "`picString`":
                return picString;
            case "`picUrlString`":
                return picUrlString;
            case "`imageUpload`":
                return imageUpload;
            case "`problemDesc`":
                return problemDesc;
            case "`rectifyIdea`":
                return rectifyIdea;
            case "`taskId`":
                return taskId;
            case "`firstCategoryId`":
                return firstCategoryId;
            case "`secondCategoryId`":
                return secondCategoryId;
            case "`taskCategoryId`":
                return taskCategoryId;
            case "`communityId`":
                return communityId;
            case "`basisJson`":
                return basisJson;
            case "`inTime`":
                return inTime;
            case "`partitionId`":
                return partitionId;
            case "`partitionName`":
                return partitionName;
            default:
                // Any name that is not one of the seventeen columns fails fast, and so does a
                // wrong letter case, because the match is case-sensitive.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ProblemBean problemBean) {
        // Keys carry the same backticks as the SQL strings; `id` is left out so SQLite can assign
        // it.
        contentValues.put("`address`", problemBean.getAddress());
        contentValues.put("`severityLevel`", problemBean.getSeverityLevel());
        contentValues.put("`picString`", problemBean.getPicString());
        contentValues.put("`picUrlString`", problemBean.getPicUrlString());
        // The int is boxed because ContentValues.put has no primitive-int overload taking this
        // path.
        contentValues.put("`imageUpload`", Integer.valueOf(problemBean.getImageUpload()));
        contentValues.put("`problemDesc`", problemBean.getProblemDesc());
        contentValues.put("`rectifyIdea`", problemBean.getRectifyIdea());
        contentValues.put("`taskId`", problemBean.getTaskId());
        contentValues.put("`firstCategoryId`", problemBean.getFirstCategoryId());
        contentValues.put("`secondCategoryId`", problemBean.getSecondCategoryId());
        contentValues.put("`taskCategoryId`", problemBean.getTaskCategoryId());
        contentValues.put("`communityId`", problemBean.getCommunityId());
        contentValues.put("`basisJson`", problemBean.getBasisJson());
        contentValues.put("`inTime`", problemBean.getInTime());
        contentValues.put("`partitionId`", problemBean.getPartitionId());
        contentValues.put("`partitionName`", problemBean.getPartitionName());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ProblemBean problemBean) {
        // Puts `id` first, then reuses bindToInsertValues, so the full-row set is the insert set
        // plus the key.
        contentValues.put("`id`", problemBean.getId());
        bindToInsertValues(contentValues, problemBean);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ProblemBean problemBean, int i) {
        // Positions are offset by i: with i of 0, address goes to 1 and partitionName to 16,
        // matching the sixteen placeholders of getInsertStatementQuery; with i of 1, as
        // bindToStatement passes, everything shifts one to the right behind `id`.
        databaseStatement.bindStringOrNull(i + 1, problemBean.getAddress());
        databaseStatement.bindStringOrNull(i + 2, problemBean.getSeverityLevel());
        databaseStatement.bindStringOrNull(i + 3, problemBean.getPicString());
        databaseStatement.bindStringOrNull(i + 4, problemBean.getPicUrlString());
        // imageUpload is the only non-string column here, so it is bound as a long rather than as
        // string-or-null.
        databaseStatement.bindLong(i + 5, problemBean.getImageUpload());
        databaseStatement.bindStringOrNull(i + 6, problemBean.getProblemDesc());
        databaseStatement.bindStringOrNull(i + 7, problemBean.getRectifyIdea());
        databaseStatement.bindStringOrNull(i + 8, problemBean.getTaskId());
        databaseStatement.bindStringOrNull(i + 9, problemBean.getFirstCategoryId());
        databaseStatement.bindStringOrNull(i + 10, problemBean.getSecondCategoryId());
        databaseStatement.bindStringOrNull(i + 11, problemBean.getTaskCategoryId());
        databaseStatement.bindStringOrNull(i + 12, problemBean.getCommunityId());
        databaseStatement.bindStringOrNull(i + 13, problemBean.getBasisJson());
        databaseStatement.bindStringOrNull(i + 14, problemBean.getInTime());
        databaseStatement.bindStringOrNull(i + 15, problemBean.getPartitionId());
        databaseStatement.bindStringOrNull(i + 16, problemBean.getPartitionName());
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, ProblemBean problemBean) {
        // Fills placeholder 1 of getCompiledStatementQuery; a null id is bound as SQL NULL, which
        // SQLite replaces with a generated key for an INTEGER PRIMARY KEY column.
        databaseStatement.bindNumberOrNull(1, problemBean.getId());
        // An offset of 1 places the other sixteen columns at positions 2 through 17, after the id.
        bindToInsertStatement(databaseStatement, problemBean, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ProblemBean problemBean) {
        // Positions 1 to 17 are the SET values in column order, and position 18 is the WHERE key.
        // Both take the bean's current id, so an update rewrites `id` to the value it already has.
        databaseStatement.bindNumberOrNull(1, problemBean.getId());
        databaseStatement.bindStringOrNull(2, problemBean.getAddress());
        databaseStatement.bindStringOrNull(3, problemBean.getSeverityLevel());
        databaseStatement.bindStringOrNull(4, problemBean.getPicString());
        databaseStatement.bindStringOrNull(5, problemBean.getPicUrlString());
        databaseStatement.bindLong(6, problemBean.getImageUpload());
        databaseStatement.bindStringOrNull(7, problemBean.getProblemDesc());
        databaseStatement.bindStringOrNull(8, problemBean.getRectifyIdea());
        databaseStatement.bindStringOrNull(9, problemBean.getTaskId());
        databaseStatement.bindStringOrNull(10, problemBean.getFirstCategoryId());
        databaseStatement.bindStringOrNull(11, problemBean.getSecondCategoryId());
        databaseStatement.bindStringOrNull(12, problemBean.getTaskCategoryId());
        databaseStatement.bindStringOrNull(13, problemBean.getCommunityId());
        databaseStatement.bindStringOrNull(14, problemBean.getBasisJson());
        databaseStatement.bindStringOrNull(15, problemBean.getInTime());
        databaseStatement.bindStringOrNull(16, problemBean.getPartitionId());
        databaseStatement.bindStringOrNull(17, problemBean.getPartitionName());
        // Binding the key again is needed because the WHERE `id`=? placeholder comes after all
        // seventeen SET placeholders.
        databaseStatement.bindNumberOrNull(18, problemBean.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, ProblemBean problemBean) {
        // Only the key is bound, matching the single placeholder of getDeleteStatementQuery.
        databaseStatement.bindNumberOrNull(1, problemBean.getId());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ProblemBean problemBean) {
        // Builds the condition `id` = current id; exists uses it to find the stored row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(problemBean.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, ProblemBean problemBean) {
        // The two-argument form keeps a NULL id as null instead of turning it into a number, so
        // the bean's boxed id stays unset.
        problemBean.setId(flowCursor.getIntOrDefault("id", null));
        problemBean.setAddress(flowCursor.getStringOrDefault("address"));
        problemBean.setSeverityLevel(flowCursor.getStringOrDefault("severityLevel"));
        problemBean.setPicString(flowCursor.getStringOrDefault("picString"));
        problemBean.setPicUrlString(flowCursor.getStringOrDefault("picUrlString"));
        // The one-argument form returns a primitive int, so a NULL imageUpload is read as the
        // library's default instead of null.
        problemBean.setImageUpload(flowCursor.getIntOrDefault("imageUpload"));
        problemBean.setProblemDesc(flowCursor.getStringOrDefault("problemDesc"));
        problemBean.setRectifyIdea(flowCursor.getStringOrDefault("rectifyIdea"));
        problemBean.setTaskId(flowCursor.getStringOrDefault("taskId"));
        problemBean.setFirstCategoryId(flowCursor.getStringOrDefault("firstCategoryId"));
        problemBean.setSecondCategoryId(flowCursor.getStringOrDefault("secondCategoryId"));
        problemBean.setTaskCategoryId(flowCursor.getStringOrDefault("taskCategoryId"));
        problemBean.setCommunityId(flowCursor.getStringOrDefault("communityId"));
        problemBean.setBasisJson(flowCursor.getStringOrDefault("basisJson"));
        problemBean.setInTime(flowCursor.getStringOrDefault("inTime"));
        problemBean.setPartitionId(flowCursor.getStringOrDefault("partitionId"));
        problemBean.setPartitionName(flowCursor.getStringOrDefault("partitionName"));
    }

    @Override
    public final ModelSaver<ProblemBean> createSingleModelSaver() {
        // The auto-increment saver uses the id-less insert and then hands the generated key to
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final boolean exists(ProblemBean problemBean, DatabaseWrapper databaseWrapper) {
        // The check returns false early only when the id is non-null and at most zero: an id of 0
        // gives true && true and returns false. A null id gives true && false, so the count query
        // still runs, and an id of 5 skips straight to the query.
        if ((problemBean.getId() == null || problemBean.getId().intValue() <= 0) && problemBean.getId() != null) {
            return false;
        }
        // Counts rows matching the key condition; hasData is true if at least one row exists.
        return SQLite.selectCountOf().from(ProblemBean.class).where(getPrimaryConditionClause(problemBean)).hasData(databaseWrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out `id` and has sixteen placeholders, so SQLite generates the key; the bind
        // order is bindToInsertStatement with offset 0.
        return "INSERT OR IGNORE INTO `ProblemContent`(`address`,`severityLevel`,`picString`,`picUrlString`,`imageUpload`,`problemDesc`,`rectifyIdea`,`taskId`,`firstCategoryId`,`secondCategoryId`,`taskCategoryId`,`communityId`,`basisJson`,`inTime`,`partitionId`,`partitionName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same as the insert above but with `id` first and seventeen placeholders, matching
        // bindToStatement.
        return "INSERT OR IGNORE INTO `ProblemContent`(`id`,`address`,`severityLevel`,`picString`,`picUrlString`,`imageUpload`,`problemDesc`,`rectifyIdea`,`taskId`,`firstCategoryId`,`secondCategoryId`,`taskCategoryId`,`communityId`,`basisJson`,`inTime`,`partitionId`,`partitionName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eighteen placeholders: seventeen in SET plus the key in WHERE, bound by
        // bindToUpdateStatement.
        return "UPDATE `ProblemContent` SET `id`=?,`address`=?,`severityLevel`=?,`picString`=?,`picUrlString`=?,`imageUpload`=?,`problemDesc`=?,`rectifyIdea`=?,`taskId`=?,`firstCategoryId`=?,`secondCategoryId`=?,`taskCategoryId`=?,`communityId`=?,`basisJson`=?,`inTime`=?,`partitionId`=?,`partitionName`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProblemContent` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // The SQL table name differs from the bean's class name; every SQL string above must use
        // this same backticked name.
        return "`ProblemContent`";
    }
}
