/*
 * Maps RecordBean objects to rows of the SQLite table `RecordContent` for DBFlow, which calls
 * these overrides to create the table, build insert, update and delete statements, and read rows
 * back into models. Each of the 22 columns has a static Property, used in typed queries and
 * gathered in ALL_COLUMN_PROPERTIES. Inserts normally leave out `id` so SQLite assigns it, and the
 * auto-increment saver writes that key back into the model through updateAutoIncrement; update,
 * delete and exists find a row by `id` alone. One column order is shared by the creation query,
 * the SQL strings, every bind method and loadFromCursor, so a column change must touch all of them
 * together.
 */
package com.braberel.manager.ui.supervise.bean;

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

public final class RecordBean_Table extends ModelAdapter<RecordBean> {

    /**
     * Primary key column; exists skips its database query when this value is zero or negative.
     */
    public static final Property<Integer> id = new Property<Integer>(RecordBean.class, "id");

    public static final Property<String> standardId = new Property<String>(RecordBean.class, "standardId");

    public static final Property<String> secondCategoryId = new Property<String>(RecordBean.class, "secondCategoryId");

    public static final Property<Integer> recordType = new Property<Integer>(RecordBean.class, "recordType");

    public static final Property<String> markScore = new Property<String>(RecordBean.class, "markScore");

    public static final Property<String> picList = new Property<String>(RecordBean.class, "picList");

    public static final Property<String> recordDec = new Property<String>(RecordBean.class, "recordDec");

    public static final Property<String> recordIssue = new Property<String>(RecordBean.class, "recordIssue");

    public static final Property<String> rectifyTime = new Property<String>(RecordBean.class, "rectifyTime");

    public static final Property<String> recordTime = new Property<String>(RecordBean.class, "recordTime");

    public static final Property<String> imageUrlList = new Property<String>(RecordBean.class, "imageUrlList");

    /**
     * Unlike the other Integer columns, this one is written with bindLong and read with a zero
     * default, so the bind and load paths never produce SQL NULL for it.
     */
    public static final Property<Integer> imageUpload = new Property<Integer>(RecordBean.class, "imageUpload");

    public static final Property<String> taskId = new Property<String>(RecordBean.class, "taskId");

    public static final Property<String> taskCommunityId = new Property<String>(RecordBean.class, "taskCommunityId");

    public static final Property<Integer> noneIssue = new Property<Integer>(RecordBean.class, "noneIssue");

    public static final Property<Integer> historyType = new Property<Integer>(RecordBean.class, "historyType");

    public static final Property<String> historyInsertTime = new Property<String>(RecordBean.class, "historyInsertTime");
    public static final Property<String> userName = new Property<String>(RecordBean.class, "userName");

    public static final Property<Integer> recordUpdate = new Property<Integer>(RecordBean.class, "recordUpdate");

    public static final Property<Integer> recordIsDelete = new Property<Integer>(RecordBean.class, "recordIsDelete");

    public static final Property<String> extraMoneyString = new Property<String>(RecordBean.class, "extraMoneyString");
    public static final Property<String> extraOtherString = new Property<String>(RecordBean.class, "extraOtherString");

    /**
     * Lists all 22 columns in the same order as getCreationQuery; a new column must be added here
     * as well as in getProperty, or lookups and whole-row selections will miss it.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, standardId, secondCategoryId, recordType, markScore, picList, recordDec, recordIssue, rectifyTime, recordTime, imageUrlList, imageUpload, taskId, taskCommunityId, noneIssue, historyType, historyInsertTime,userName,recordUpdate,recordIsDelete,extraMoneyString,extraOtherString};

    public RecordBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<RecordBean> getModelClass() {
        return RecordBean.class;
    }

    @Override
    public final String getTableName() {
        // The backticks quote the name, and the table is not named after the model class, so raw
        // SQL elsewhere must use `RecordContent`.
        return "`RecordContent`";
    }

    @Override
    public final void updateAutoIncrement(RecordBean model, Number id) {
        // Receives the key SQLite generated for a fresh insert; intValue narrows it to int, so a
        // key above Integer.MAX_VALUE would wrap to a negative number.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(RecordBean model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Must match the AUTOINCREMENT column in getCreationQuery and the key used in every WHERE
        // clause.
        return "id";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Matches the OR IGNORE in both insert strings: an insert whose `id` already exists is
        // dropped without an error and leaves the stored row unchanged.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks only when they are absent, so both "id" and "`id`" reach
        // the `id` case below.
        String columnRepresentation = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnRepresentation) {
            case "`id`": {
                return id;
            }
            case "`standardId`": {
                return standardId;
            }
            case "`secondCategoryId`": {
                return secondCategoryId;
            }
            case "`recordType`": {
                return recordType;
            }
            case "`markScore`": {
                return markScore;
            }
            case "`picList`": {
                return picList;
            }
            case "`recordDec`": {
                return recordDec;
            }
            case "`recordIssue`": {
                return recordIssue;
            }
            case "`rectifyTime`": {
                return rectifyTime;
            }
            case "`recordTime`": {
                return recordTime;
            }
            case "`imageUrlList`": {
                return imageUrlList;
            }
            case "`imageUpload`": {
                return imageUpload;
            }
            case "`taskId`": {
                return taskId;
            }
            case "`taskCommunityId`": {
                return taskCommunityId;
            }
            case "`noneIssue`": {
                return noneIssue;
            }
            case "`historyType`": {
                return historyType;
            }
            case "`historyInsertTime`": {
                return historyInsertTime;
            }
            case"`userName`":
                return userName;
            case"`recordUpdate`":
                return recordUpdate;
            case"`recordIsDelete`":
                return recordIsDelete;
            case"`extraMoneyString`":
                return extraMoneyString;
            case"`extraOtherString`":
                return extraOtherString;
            default:
                // Any name outside the 22 columns ends here, including one that differs only in
                // letter case, since the string switch is case-sensitive.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an installed table as it is, so a column added to this string is
        // not created in a database that already has `RecordContent`.
        return "CREATE TABLE IF NOT EXISTS `RecordContent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `standardId` TEXT, `secondCategoryId` TEXT, `recordType` INTEGER, `markScore` TEXT, `picList` TEXT, `recordDec` TEXT, `recordIssue` TEXT, `rectifyTime` TEXT, `recordTime` TEXT, `imageUrlList` TEXT, `imageUpload` INTEGER, `taskId` TEXT, `taskCommunityId` TEXT, `noneIssue` INTEGER, `historyType` INTEGER, `historyInsertTime` TEXT, `userName` TEXT, `recordUpdate` INTEGER, `recordIsDelete` INTEGER, `extraMoneyString` TEXT, `extraOtherString` TEXT)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, RecordBean model, int start) {
        // Positions start+1 to start+21 follow the column list of getInsertStatementQuery; with
        // start 0 they fill that query directly, and bindToStatement passes 1 so they fill slots 2
        // to 22 after `id`.
        statement.bindStringOrNull(1 + start, model.getStandardId());
        statement.bindStringOrNull(2 + start, model.getSecondCategoryId());
        statement.bindNumberOrNull(3 + start, model.getRecordType());
        statement.bindStringOrNull(4 + start, model.getMarkScore());
        statement.bindStringOrNull(5 + start, model.getPicList());
        statement.bindStringOrNull(6 + start, model.getRecordDec());
        statement.bindStringOrNull(7 + start, model.getRecordIssue());
        statement.bindStringOrNull(8 + start, model.getRectifyTime());
        statement.bindStringOrNull(9 + start, model.getRecordTime());
        statement.bindStringOrNull(10 + start, model.getImageUrlList());
        // bindLong takes a primitive long, so this column is always bound as a number, never as
        // NULL.
        statement.bindLong(11 + start, model.getImageUpload());
        statement.bindStringOrNull(12 + start, model.getTaskId());
        statement.bindStringOrNull(13 + start, model.getTaskCommunityId());
        statement.bindNumberOrNull(14 + start, model.getNoneIssue());
        statement.bindNumberOrNull(15 + start, model.getHistoryType());
        statement.bindStringOrNull(16 + start, model.getHistoryInsertTime());
        statement.bindStringOrNull(17+start,model.getUserName());
        statement.bindNumberOrNull(18+start,model.getRecordUpdate());
        statement.bindNumberOrNull(19+start,model.getRecordIsDelete());
        statement.bindStringOrNull(20+start,model.getExtraMoneyString());
        statement.bindStringOrNull(21+start,model.getExtraOtherString());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, RecordBean model) {
        // Keys carry the same backticks as the SQL strings; `id` is left out so an insert built
        // from these values lets SQLite assign the key.
        values.put("`standardId`", model.getStandardId());
        values.put("`secondCategoryId`", model.getSecondCategoryId());
        values.put("`recordType`", model.getRecordType());
        values.put("`markScore`", model.getMarkScore());
        values.put("`picList`", model.getPicList());
        values.put("`recordDec`", model.getRecordDec());
        values.put("`recordIssue`", model.getRecordIssue());
        values.put("`rectifyTime`", model.getRectifyTime());
        values.put("`recordTime`", model.getRecordTime());
        values.put("`imageUrlList`", model.getImageUrlList());
        values.put("`imageUpload`", model.getImageUpload());
        values.put("`taskId`", model.getTaskId());
        values.put("`taskCommunityId`", model.getTaskCommunityId());
        values.put("`noneIssue`", model.getNoneIssue());
        values.put("`historyType`", model.getHistoryType());
        values.put("`historyInsertTime`", model.getHistoryInsertTime());
        values.put("`userName`",model.getUserName());
        values.put("`recordUpdate`",model.getRecordUpdate());
        values.put("`recordIsDelete`",model.getRecordIsDelete());
        values.put("`extraMoneyString`",model.getExtraMoneyString());
        values.put("`extraOtherString`",model.getExtraOtherString());
    }

    @Override
    public final void bindToContentValues(ContentValues values, RecordBean model) {
        // Puts `id` first and then reuses bindToInsertValues, so the full set is the insert set
        // plus the key.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, RecordBean model) {
        // Slot 1 takes `id`, bound as NULL when unset, for getCompiledStatementQuery; the offset
        // of 1 shifts the remaining 21 columns into slots 2 to 22.
        statement.bindNumberOrNull(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(RecordBean model, DatabaseWrapper wrapper) {
        // The key test only short-circuits zero and negative ids: id 0 returns false without
        // touching the database, while id 5 or a null id go on to count rows matching the primary
        // clause.
        return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf()
                .from(RecordBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(RecordBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key alone identifies a row; exists uses this clause as its WHERE condition.
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, RecordBean model) {
        // The two-argument getIntOrDefault yields null when the column is SQL NULL or absent from
        // the cursor, and getStringOrDefault yields null in the same cases, so a query that
        // selects only some columns leaves the other fields null.
        model.setId(cursor.getIntOrDefault("id", null));
        model.setStandardId(cursor.getStringOrDefault("standardId"));
        model.setSecondCategoryId(cursor.getStringOrDefault("secondCategoryId"));
        model.setRecordType(cursor.getIntOrDefault("recordType", null));
        model.setMarkScore(cursor.getStringOrDefault("markScore"));
        model.setPicList(cursor.getStringOrDefault("picList"));
        model.setRecordDec(cursor.getStringOrDefault("recordDec"));
        model.setRecordIssue(cursor.getStringOrDefault("recordIssue"));
        model.setRectifyTime(cursor.getStringOrDefault("rectifyTime"));
        model.setRecordTime(cursor.getStringOrDefault("recordTime"));
        model.setImageUrlList(cursor.getStringOrDefault("imageUrlList"));
        // The one-argument form returns 0 rather than null for a NULL or absent value, in line
        // with the non-null binding of this column.
        model.setImageUpload(cursor.getIntOrDefault("imageUpload"));
        model.setTaskId(cursor.getStringOrDefault("taskId"));
        model.setTaskCommunityId(cursor.getStringOrDefault("taskCommunityId"));
        model.setNoneIssue(cursor.getIntOrDefault("noneIssue", null));
        model.setHistoryType(cursor.getIntOrDefault("historyType", null));
        model.setHistoryInsertTime(cursor.getStringOrDefault("historyInsertTime"));
        model.setUserName(cursor.getStringOrDefault("userName"));
        model.setRecordUpdate(cursor.getIntOrDefault("recordUpdate", null));
        model.setRecordIsDelete(cursor.getIntOrDefault("recordIsDelete", null));
        model.setExtraMoneyString(cursor.getStringOrDefault("extraMoneyString"));
        model.setExtraOtherString(cursor.getStringOrDefault("extraOtherString"));
    }

    @Override
    public final ModelSaver<RecordBean> createSingleModelSaver() {
        // The auto-increment saver inserts through the statement without `id` when the model has
        // no key yet and then calls updateAutoIncrement with the generated value.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final RecordBean newInstance() {
        // Supplies the empty model that loadFromCursor fills when rows are read.
        return new RecordBean();
    }

    /**
     * 修改
     */
    @Override
    public final  void bindToUpdateStatement(DatabaseStatement databaseStatement, RecordBean model) {
        // Slots 1 to 22 fill the SET list of getUpdateStatementQuery in column order and slot 23
        // is the WHERE key, so `id` is rewritten with its own value; for a model with id 7, slots
        // 1 and 23 both receive 7 and the row keeps its key.
        databaseStatement.bindNumberOrNull(1,model.getId());
        databaseStatement.bindStringOrNull(2,model.getStandardId());
        databaseStatement.bindStringOrNull(3,model.getSecondCategoryId());
        databaseStatement.bindNumberOrNull(4,model.getRecordType());
        databaseStatement.bindStringOrNull(5,model.getMarkScore());
        databaseStatement.bindStringOrNull(6,model.getPicList());
        databaseStatement.bindStringOrNull(7,model.getRecordDec());
        databaseStatement.bindStringOrNull(8,model.getRecordIssue());
        databaseStatement.bindStringOrNull(9,model.getRectifyTime());
        databaseStatement.bindStringOrNull(10,model.getRecordTime());
        databaseStatement.bindStringOrNull(11,model.getImageUrlList());
        databaseStatement.bindLong(12,model.getImageUpload());
        databaseStatement.bindStringOrNull(13,model.getTaskId());
        databaseStatement.bindStringOrNull(14,model.getTaskCommunityId());
        databaseStatement.bindNumberOrNull(15,model.getNoneIssue());
        databaseStatement.bindNumberOrNull(16,model.getHistoryType());
        databaseStatement.bindStringOrNull(17,model.getHistoryInsertTime());
        databaseStatement.bindStringOrNull(18,model.getUserName());
        databaseStatement.bindNumberOrNull(19,model.getRecordUpdate());
        databaseStatement.bindNumberOrNull(20,model.getRecordIsDelete());
        databaseStatement.bindStringOrNull(21,model.getExtraMoneyString());
        databaseStatement.bindStringOrNull(22,model.getExtraOtherString());
        databaseStatement.bindNumberOrNull(23,model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, RecordBean model) {
        // Fills the single placeholder of getDeleteStatementQuery; with a null id no row matches.
        statement.bindNumberOrNull(1, model.getId());
    }

    @Override
    public final String getInsertStatementQuery() {
        // Twenty-one placeholders, one per column except `id`, in the order bindToInsertStatement
        // binds with start 0.
        return "INSERT OR IGNORE INTO `RecordContent`(`standardId`,`secondCategoryId`,`recordType`,`markScore`,`picList`,`recordDec`,`recordIssue`,`rectifyTime`,`recordTime`,`imageUrlList`,`imageUpload`,`taskId`,`taskCommunityId`,`noneIssue`,`historyType`,`historyInsertTime`,`userName`,`recordUpdate`,`recordIsDelete`,`extraMoneyString`,`extraOtherString`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Twenty-two placeholders including `id`, filled by bindToStatement; binding NULL for an
        // INTEGER PRIMARY KEY column makes SQLite pick a new key.
        return "INSERT OR IGNORE INTO `RecordContent`(`id`,`standardId`,`secondCategoryId`,`recordType`,`markScore`,`picList`,`recordDec`,`recordIssue`,`rectifyTime`,`recordTime`,`imageUrlList`,`imageUpload`,`taskId`,`taskCommunityId`,`noneIssue`,`historyType`,`historyInsertTime`,`userName`,`recordUpdate`,`recordIsDelete`,`extraMoneyString`,`extraOtherString`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twenty-three placeholders: the 22 SET columns followed by the WHERE key, matching
        // bindToUpdateStatement.
        return "UPDATE `RecordContent` SET `id`=?,`standardId`=?,`secondCategoryId`=?,`recordType`=?,`markScore`=?,`picList`=?,`recordDec`=?,`recordIssue`=?,`rectifyTime`=?,`recordTime`=?,`imageUrlList`=?,`imageUpload`=?,`taskId`=?,`taskCommunityId`=?,`noneIssue`=?,`historyType`=?,`historyInsertTime`=?,`userName`=?,`recordUpdate`=?,`recordIsDelete`=?,`extraMoneyString`=?,`extraOtherString`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Deletes at most one row, because `id` is the primary key.
        return "DELETE FROM `RecordContent` WHERE `id`=?";
    }
}
