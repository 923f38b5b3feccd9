/*
 * Maps PatrolDeviceBean objects to rows of the SQLite table DevicePatrolTask through DBFlow's
 * ModelAdapter contract, with patrolID as the single primary key. The static Property fields name
 * each of the 31 columns for typed queries, and getProperty resolves a raw column name to one of
 * them. Writes flow from a model through bindToInsertValues or the bind*Statement methods into the
 * fixed SQL strings at the end of the class. Reads flow from a cursor through loadFromCursor into
 * an object that newInstance can supply. The column order in the CREATE statement, the INSERT
 * column list, the UPDATE SET list, ALL_COLUMN_PROPERTIES and the bind positions all agree, so a
 * change to one must be repeated in the others.
 */
package com.braberel.manager.ui.patrol.bean;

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
 * Holds no per-model state: every method reads from or writes to the model, cursor or statement
 * passed in, so the same adapter instance handles any number of PatrolDeviceBean objects.
 */
public final class PatrolDeviceBean_Table extends ModelAdapter<PatrolDeviceBean> {

    /**
     * Each Property pairs the model class with an unquoted column name. patrolType and
     * patrolStatus are typed Integer to match their INTEGER columns, and every other column is a
     * String for a TEXT column.
     */
    public static final Property<String> patrolSerialNum = new Property<String>(PatrolDeviceBean.class, "patrolSerialNum");

    public static final Property<Integer> patrolType = new Property<Integer>(PatrolDeviceBean.class, "patrolType");

    public static final Property<String> picUrl = new Property<String>(PatrolDeviceBean.class, "picUrl");

    public static final Property<String> deviceID = new Property<String>(PatrolDeviceBean.class, "deviceID");

    public static final Property<String> patrolID = new Property<String>(PatrolDeviceBean.class, "patrolID");

    public static final Property<String> name = new Property<String>(PatrolDeviceBean.class, "name");

    public static final Property<String> deviceSerialNum = new Property<String>(PatrolDeviceBean.class, "deviceSerialNum");

    public static final Property<String> patrolDate = new Property<String>(PatrolDeviceBean.class, "patrolDate");

    public static final Property<String> patrolStartDate = new Property<String>(PatrolDeviceBean.class, "patrolStartDate");

    public static final Property<String> address = new Property<String>(PatrolDeviceBean.class, "address");

    public static final Property<Integer> patrolStatus = new Property<Integer>(PatrolDeviceBean.class, "patrolStatus");

    public static final Property<String> chargerName = new Property<String>(PatrolDeviceBean.class, "chargerName");

    public static final Property<String> chargerMobile = new Property<String>(PatrolDeviceBean.class, "chargerMobile");

    public static final Property<String> deviceRoomId = new Property<String>(PatrolDeviceBean.class, "deviceRoomId");

    public static final Property<String> deviceRoomName = new Property<String>(PatrolDeviceBean.class, "deviceRoomName");

    public static final Property<String> deviceRoomType = new Property<String>(PatrolDeviceBean.class, "deviceRoomType");

    public static final Property<String> patrolPanelJSON = new Property<String>(PatrolDeviceBean.class, "patrolPanelJSON");

    public static final Property<String> patrolPointJSON = new Property<String>(PatrolDeviceBean.class, "patrolPointJSON");

    public static final Property<String> sort = new Property<String>(PatrolDeviceBean.class, "sort");

    public static final Property<String> communityId = new Property<String>(PatrolDeviceBean.class, "communityId");

    public static final Property<String> groupID = new Property<String>(PatrolDeviceBean.class, "groupID");

    public static final Property<String> intime = new Property<String>(PatrolDeviceBean.class, "intime");

    public static final Property<String> chargerUserId = new Property<String>(PatrolDeviceBean.class, "chargerUserId");

    public static final Property<String> chargerUserMobile = new Property<String>(PatrolDeviceBean.class, "chargerUserMobile");

    public static final Property<String> chargerUserName = new Property<String>(PatrolDeviceBean.class, "chargerUserName");

    public static final Property<String> executorId = new Property<String>(PatrolDeviceBean.class, "executorId");

    public static final Property<String> executorUserMobile = new Property<String>(PatrolDeviceBean.class, "executorUserMobile");

    public static final Property<String> executorUserName = new Property<String>(PatrolDeviceBean.class, "executorUserName");

    public static final Property<String> stepListJSON = new Property<String>(PatrolDeviceBean.class, "stepListJSON");

    public static final Property<String> period = new Property<String>(PatrolDeviceBean.class, "period");

    public static final Property<String> startTime = new Property<String>(PatrolDeviceBean.class, "startTime");

    /**
     * Lists the columns in the same order as the CREATE and INSERT statements.
     * getAllColumnProperties returns this array itself rather than a copy, so every caller shares
     * the same instance.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{patrolSerialNum, patrolType, picUrl, deviceID, patrolID, name, deviceSerialNum, patrolDate, patrolStartDate, address, patrolStatus, chargerName, chargerMobile, deviceRoomId, deviceRoomName, deviceRoomType, patrolPanelJSON, patrolPointJSON, sort, communityId, groupID, intime, chargerUserId, chargerUserMobile, chargerUserName, executorId, executorUserMobile, executorUserName, stepListJSON, period, startTime};

    /**
     * Hands the database definition to the base adapter, which ties this table to that database.
     */
    public PatrolDeviceBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PatrolDeviceBean> getModelClass() {
        return PatrolDeviceBean.class;
    }

    @Override
    public final String getCreationQuery() {
        // Declares patrolID as the only primary key, with every column except patrolType and
        // patrolStatus stored as TEXT. Because of IF NOT EXISTS, the statement does nothing when
        // the table is already present, so a column added here does not reach an existing table on
        // its own.
        return "CREATE TABLE IF NOT EXISTS `DevicePatrolTask`(`patrolSerialNum` TEXT, `patrolType` INTEGER, `picUrl` TEXT, `deviceID` TEXT, `patrolID` TEXT, `name` TEXT, `deviceSerialNum` TEXT, `patrolDate` TEXT, `patrolStartDate` TEXT, `address` TEXT, `patrolStatus` INTEGER, `chargerName` TEXT, `chargerMobile` TEXT, `deviceRoomId` TEXT, `deviceRoomName` TEXT, `deviceRoomType` TEXT, `patrolPanelJSON` TEXT, `patrolPointJSON` TEXT, `sort` TEXT, `communityId` TEXT, `groupID` TEXT, `intime` TEXT, `chargerUserId` TEXT, `chargerUserMobile` TEXT, `chargerUserName` TEXT, `executorId` TEXT, `executorUserMobile` TEXT, `executorUserName` TEXT, `stepListJSON` TEXT, `period` TEXT, `startTime` TEXT, PRIMARY KEY(`patrolID`))";
    }

    @Override
    public final String getTableName() {
        // Returns the name already wrapped in backticks, the same quoted form used inside every
        // SQL string of this class.
        return "`DevicePatrolTask`";
    }

    @Override
    public final PatrolDeviceBean newInstance() {
        // Supplies an empty object, which loadFromCursor can then fill from a cursor row.
        return new PatrolDeviceBean();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE matches the INSERT OR IGNORE text of getCompiledStatementQuery. Inserting a model
        // whose patrolID already exists leaves the stored row as it was and raises no error, so
        // changes to an existing task have to go through an update.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks only when the name lacks them, so both "patrolID" and
        // "`patrolID`" reach the same case below.
        final String quoted = QueryBuilder.quoteIfNeeded(columnName);
        // The string switch compares exactly, so letter case matters: "patrolid" matches no case
        // and falls through to the default.
        switch (quoted) {
            case "`chargerUserId`": {
                return chargerUserId;
            }
            case "`patrolID`": {
                return patrolID;
            }
            case "`deviceID`": {
                return deviceID;
            }
            case "`name`": {
                return name;
            }
            case "`sort`": {
                return sort;
            }
            case "`patrolDate`": {
                return patrolDate;
            }
            case "`patrolType`": {
                return patrolType;
            }
            case "`groupID`": {
                return groupID;
            }
            case "`deviceRoomId`": {
                return deviceRoomId;
            }
            case "`executorId`": {
                return executorId;
            }
            case "`patrolStartDate`": {
                return patrolStartDate;
            }
            case "`deviceSerialNum`": {
                return deviceSerialNum;
            }
            case "`period`": {
                return period;
            }
            case "`picUrl`": {
                return picUrl;
            }
            case "`chargerMobile`": {
                return chargerMobile;
            }
            case "`chargerName`": {
                return chargerName;
            }
            case "`chargerUserName`": {
                return chargerUserName;
            }
            case "`patrolSerialNum`": {
                return patrolSerialNum;
            }
            case "`communityId`": {
                return communityId;
            }
            case "`executorUserMobile`": {
                return executorUserMobile;
            }
            case "`deviceRoomName`": {
                return deviceRoomName;
            }
            case "`deviceRoomType`": {
                return deviceRoomType;
            }
            case "`stepListJSON`": {
                return stepListJSON;
            }
            case "`patrolStatus`": {
                return patrolStatus;
            }
            case "`address`": {
                return address;
            }
            case "`chargerUserMobile`": {
                return chargerUserMobile;
            }
            case "`intime`": {
                return intime;
            }
            case "`patrolPointJSON`": {
                return patrolPointJSON;
            }
            case "`executorUserName`": {
                return executorUserName;
            }
            case "`patrolPanelJSON`": {
                return patrolPanelJSON;
            }
            case "`startTime`": {
                return startTime;
            }
            // Any name outside the 31 columns of this table ends here with an
            // IllegalArgumentException rather than a null result.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PatrolDeviceBean model) {
        // Keys carry backticks to match the quoted column names of the table. A null getter result
        // is stored as a null entry and becomes SQL NULL in the row.
        values.put("`patrolSerialNum`", model.getPatrolSerialNum());
        values.put("`patrolType`", model.getPatrolType());
        values.put("`picUrl`", model.getPicUrl());
        values.put("`deviceID`", model.getDeviceID());
        values.put("`patrolID`", model.getPatrolID());
        values.put("`name`", model.getName());
        values.put("`deviceSerialNum`", model.getDeviceSerialNum());
        values.put("`patrolDate`", model.getPatrolDate());
        values.put("`patrolStartDate`", model.getPatrolStartDate());
        values.put("`address`", model.getAddress());
        values.put("`patrolStatus`", model.getPatrolStatus());
        values.put("`chargerName`", model.getChargerName());
        values.put("`chargerMobile`", model.getChargerMobile());
        values.put("`deviceRoomId`", model.getDeviceRoomId());
        values.put("`deviceRoomName`", model.getDeviceRoomName());
        values.put("`deviceRoomType`", model.getDeviceRoomType());
        values.put("`patrolPanelJSON`", model.getPatrolPanelJSON());
        values.put("`patrolPointJSON`", model.getPatrolPointJSON());
        values.put("`sort`", model.getSort());
        values.put("`communityId`", model.getCommunityId());
        values.put("`groupID`", model.getGroupID());
        values.put("`intime`", model.getIntime());
        values.put("`chargerUserId`", model.getChargerUserId());
        values.put("`chargerUserMobile`", model.getChargerUserMobile());
        values.put("`chargerUserName`", model.getChargerUserName());
        values.put("`executorId`", model.getExecutorId());
        values.put("`executorUserMobile`", model.getExecutorUserMobile());
        values.put("`executorUserName`", model.getExecutorUserName());
        values.put("`stepListJSON`", model.getStepListJSON());
        values.put("`period`", model.getPeriod());
        values.put("`startTime`", model.getStartTime());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PatrolDeviceBean model, int start) {
        // Positions run from 1 + start to 31 + start in the column order of
        // getCompiledStatementQuery. For example, with start 0, patrolSerialNum goes to
        // placeholder 1 and startTime to 31; with start 3, they go to 4 and 34. bindStringOrNull
        // binds SQL NULL when the getter returns null.
        statement.bindStringOrNull(1 + start, model.getPatrolSerialNum());
        // patrolType and patrolStatus are bound as integers with bindLong to match their INTEGER
        // columns; every other value is bound as text.
        statement.bindLong(2 + start, model.getPatrolType());
        statement.bindStringOrNull(3 + start, model.getPicUrl());
        statement.bindStringOrNull(4 + start, model.getDeviceID());
        // patrolID is the primary key, so its value decides whether the OR IGNORE insert writes a
        // new row or is skipped because a row with that key already exists.
        statement.bindStringOrNull(5 + start, model.getPatrolID());
        statement.bindStringOrNull(6 + start, model.getName());
        statement.bindStringOrNull(7 + start, model.getDeviceSerialNum());
        statement.bindStringOrNull(8 + start, model.getPatrolDate());
        statement.bindStringOrNull(9 + start, model.getPatrolStartDate());
        statement.bindStringOrNull(10 + start, model.getAddress());
        statement.bindLong(11 + start, model.getPatrolStatus());
        statement.bindStringOrNull(12 + start, model.getChargerName());
        statement.bindStringOrNull(13 + start, model.getChargerMobile());
        statement.bindStringOrNull(14 + start, model.getDeviceRoomId());
        statement.bindStringOrNull(15 + start, model.getDeviceRoomName());
        statement.bindStringOrNull(16 + start, model.getDeviceRoomType());
        statement.bindStringOrNull(17 + start, model.getPatrolPanelJSON());
        statement.bindStringOrNull(18 + start, model.getPatrolPointJSON());
        statement.bindStringOrNull(19 + start, model.getSort());
        statement.bindStringOrNull(20 + start, model.getCommunityId());
        statement.bindStringOrNull(21 + start, model.getGroupID());
        statement.bindStringOrNull(22 + start, model.getIntime());
        statement.bindStringOrNull(23 + start, model.getChargerUserId());
        statement.bindStringOrNull(24 + start, model.getChargerUserMobile());
        statement.bindStringOrNull(25 + start, model.getChargerUserName());
        statement.bindStringOrNull(26 + start, model.getExecutorId());
        statement.bindStringOrNull(27 + start, model.getExecutorUserMobile());
        statement.bindStringOrNull(28 + start, model.getExecutorUserName());
        statement.bindStringOrNull(29 + start, model.getStepListJSON());
        statement.bindStringOrNull(30 + start, model.getPeriod());
        // startTime is the last column, at 31 + start. A new column appended after it needs the
        // same position in the INSERT text, the UPDATE SET list, the property array and the CREATE
        // statement.
        statement.bindStringOrNull(31 + start, model.getStartTime());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PatrolDeviceBean model) {
        // Positions 1 to 31 follow the SET list of getUpdateStatementQuery, in the same column
        // order as the insert binding but with no start offset.
        statement.bindStringOrNull(1, model.getPatrolSerialNum());
        statement.bindLong(2, model.getPatrolType());
        statement.bindStringOrNull(3, model.getPicUrl());
        statement.bindStringOrNull(4, model.getDeviceID());
        // The key is also written back into its own column at position 5. Because the WHERE value
        // at position 32 comes from the same getter, an update never changes a row's patrolID.
        statement.bindStringOrNull(5, model.getPatrolID());
        statement.bindStringOrNull(6, model.getName());
        statement.bindStringOrNull(7, model.getDeviceSerialNum());
        statement.bindStringOrNull(8, model.getPatrolDate());
        statement.bindStringOrNull(9, model.getPatrolStartDate());
        statement.bindStringOrNull(10, model.getAddress());
        statement.bindLong(11, model.getPatrolStatus());
        statement.bindStringOrNull(12, model.getChargerName());
        statement.bindStringOrNull(13, model.getChargerMobile());
        statement.bindStringOrNull(14, model.getDeviceRoomId());
        statement.bindStringOrNull(15, model.getDeviceRoomName());
        statement.bindStringOrNull(16, model.getDeviceRoomType());
        statement.bindStringOrNull(17, model.getPatrolPanelJSON());
        statement.bindStringOrNull(18, model.getPatrolPointJSON());
        statement.bindStringOrNull(19, model.getSort());
        statement.bindStringOrNull(20, model.getCommunityId());
        statement.bindStringOrNull(21, model.getGroupID());
        statement.bindStringOrNull(22, model.getIntime());
        statement.bindStringOrNull(23, model.getChargerUserId());
        statement.bindStringOrNull(24, model.getChargerUserMobile());
        statement.bindStringOrNull(25, model.getChargerUserName());
        statement.bindStringOrNull(26, model.getExecutorId());
        statement.bindStringOrNull(27, model.getExecutorUserMobile());
        statement.bindStringOrNull(28, model.getExecutorUserName());
        statement.bindStringOrNull(29, model.getStepListJSON());
        statement.bindStringOrNull(30, model.getPeriod());
        statement.bindStringOrNull(31, model.getStartTime());
        // Position 32 fills the WHERE placeholder, so only the row whose patrolID equals the
        // model's is updated. If no such row exists, the statement changes nothing.
        statement.bindStringOrNull(32, model.getPatrolID());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PatrolDeviceBean model) {
        // The only placeholder of getDeleteStatementQuery is patrolID, so a delete removes at most
        // one row: the one holding the model's key.
        statement.bindStringOrNull(1, model.getPatrolID());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PatrolDeviceBean model) {
        // Columns are looked up by name, not by position, so a cursor from a query that selects
        // only some columns still loads. A field whose column is absent or NULL receives the
        // library default (null for strings) instead of raising an error, and that default
        // overwrites whatever the model held before.
        model.setPatrolSerialNum(cursor.getStringOrDefault("patrolSerialNum"));
        // getIntOrDefault gives 0 for an absent or NULL patrolType, so a stored NULL reads back as
        // 0 and cannot be told apart from a real 0.
        model.setPatrolType(cursor.getIntOrDefault("patrolType"));
        model.setPicUrl(cursor.getStringOrDefault("picUrl"));
        model.setDeviceID(cursor.getStringOrDefault("deviceID"));
        // A model read back gets its patrolID here; update, delete and exists then use it as their
        // key.
        model.setPatrolID(cursor.getStringOrDefault("patrolID"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setDeviceSerialNum(cursor.getStringOrDefault("deviceSerialNum"));
        model.setPatrolDate(cursor.getStringOrDefault("patrolDate"));
        model.setPatrolStartDate(cursor.getStringOrDefault("patrolStartDate"));
        model.setAddress(cursor.getStringOrDefault("address"));
        model.setPatrolStatus(cursor.getIntOrDefault("patrolStatus"));
        model.setChargerName(cursor.getStringOrDefault("chargerName"));
        model.setChargerMobile(cursor.getStringOrDefault("chargerMobile"));
        model.setDeviceRoomId(cursor.getStringOrDefault("deviceRoomId"));
        model.setDeviceRoomName(cursor.getStringOrDefault("deviceRoomName"));
        model.setDeviceRoomType(cursor.getStringOrDefault("deviceRoomType"));
        model.setPatrolPanelJSON(cursor.getStringOrDefault("patrolPanelJSON"));
        model.setPatrolPointJSON(cursor.getStringOrDefault("patrolPointJSON"));
        model.setSort(cursor.getStringOrDefault("sort"));
        model.setCommunityId(cursor.getStringOrDefault("communityId"));
        model.setGroupID(cursor.getStringOrDefault("groupID"));
        model.setIntime(cursor.getStringOrDefault("intime"));
        model.setChargerUserId(cursor.getStringOrDefault("chargerUserId"));
        model.setChargerUserMobile(cursor.getStringOrDefault("chargerUserMobile"));
        model.setChargerUserName(cursor.getStringOrDefault("chargerUserName"));
        model.setExecutorId(cursor.getStringOrDefault("executorId"));
        model.setExecutorUserMobile(cursor.getStringOrDefault("executorUserMobile"));
        model.setExecutorUserName(cursor.getStringOrDefault("executorUserName"));
        model.setStepListJSON(cursor.getStringOrDefault("stepListJSON"));
        model.setPeriod(cursor.getStringOrDefault("period"));
        model.setStartTime(cursor.getStringOrDefault("startTime"));
    }

    @Override
    public final boolean exists(PatrolDeviceBean model, DatabaseWrapper wrapper) {
        // Counts rows whose patrolID equals the model's, using the clause from
        // getPrimaryConditionClause, and runs the query through the wrapper passed in. The result
        // is true when such a row is present.
        return SQLite.selectCountOf()
                .from(PatrolDeviceBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PatrolDeviceBean model) {
        // Builds a new group on each call. With one key column, it holds a single patrolID
        // equality, the same condition that the WHERE clauses of the update and delete strings
        // spell out.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(patrolID.eq(model.getPatrolID()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The 31 placeholders match the 31 binds of bindToInsertStatement position for position.
        // OR IGNORE turns an insert with an existing patrolID into a no-op, as
        // getInsertOnConflictAction also reports.
        return "INSERT OR IGNORE INTO `DevicePatrolTask`(`patrolSerialNum`,`patrolType`,`picUrl`,`deviceID`,`patrolID`,`name`,`deviceSerialNum`,`patrolDate`,`patrolStartDate`,`address`,`patrolStatus`,`chargerName`,`chargerMobile`,`deviceRoomId`,`deviceRoomName`,`deviceRoomType`,`patrolPanelJSON`,`patrolPointJSON`,`sort`,`communityId`,`groupID`,`intime`,`chargerUserId`,`chargerUserMobile`,`chargerUserName`,`executorId`,`executorUserMobile`,`executorUserName`,`stepListJSON`,`period`,`startTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Holds 32 placeholders: 31 in the SET list, in the same order as the insert, plus one for
        // patrolID in the WHERE clause, which bindToUpdateStatement binds last.
        return "UPDATE `DevicePatrolTask` SET `patrolSerialNum`=?,`patrolType`=?,`picUrl`=?,`deviceID`=?,`patrolID`=?,`name`=?,`deviceSerialNum`=?,`patrolDate`=?,`patrolStartDate`=?,`address`=?,`patrolStatus`=?,`chargerName`=?,`chargerMobile`=?,`deviceRoomId`=?,`deviceRoomName`=?,`deviceRoomType`=?,`patrolPanelJSON`=?,`patrolPointJSON`=?,`sort`=?,`communityId`=?,`groupID`=?,`intime`=?,`chargerUserId`=?,`chargerUserMobile`=?,`chargerUserName`=?,`executorId`=?,`executorUserMobile`=?,`executorUserName`=?,`stepListJSON`=?,`period`=?,`startTime`=? WHERE `patrolID`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Needs only the key, which bindToDeleteStatement binds at position 1.
        return "DELETE FROM `DevicePatrolTask` WHERE `patrolID`=?";
    }
}
