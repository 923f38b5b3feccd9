/*
 * Maps MaintGroupBean objects to and from rows of the SQLite table DeviceGroupMaintenance through
 * DBFlow's ModelAdapter contract. The static Property columns serve query building and the
 * getProperty lookup. The bind methods write the bean's 32 fields into ContentValues or compiled
 * statements in one fixed column order, and loadFromCursor reads them back by column name.
 * roomMaintID is the only primary key, and update, delete, exists and the primary condition clause
 * all match rows on it alone. Inserts use INSERT OR IGNORE, so a bean whose roomMaintID is already
 * stored leaves the existing row unchanged.
 */
package com.braberel.manager.ui.maintain.bean;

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

public final class MaintGroupBean_Table extends ModelAdapter<MaintGroupBean> {
    /**
     * Each Property ties a column name to MaintGroupBean for building typed SQL conditions; the
     * column order used throughout this adapter starts with uuid here and ends with deviceNum.
     */
    public static final Property<String> uuid = new Property<>(MaintGroupBean.class, "uuid");
    public static final Property<String> chargerName = new Property<>(MaintGroupBean.class, "chargerName");
    public static final Property<String> groupID = new Property<>(MaintGroupBean.class, "groupID");
    public static final Property<String> address = new Property<>(MaintGroupBean.class, "address");
    public static final Property<String> maintContent = new Property<>(MaintGroupBean.class, "maintContent");
    public static final Property<String> maintContentAdded = new Property<>(MaintGroupBean.class, "maintContentAdded");
    public static final Property<String> maintContentChecked = new Property<>(MaintGroupBean.class, "maintContentChecked");
    /**
     * maintStatus, maintType and deviceNum are the only integer columns; they are bound with
     * bindLong and read with getIntOrDefault, while every other column is TEXT.
     */
    public static final Property<Integer> maintStatus = new Property<>(MaintGroupBean.class, "maintStatus");
    public static final Property<String> major = new Property<>(MaintGroupBean.class, "major");
    public static final Property<String> minor = new Property<>(MaintGroupBean.class, "minor");
    public static final Property<String> name = new Property<>(MaintGroupBean.class, "name");
    public static final Property<String> picUrl = new Property<>(MaintGroupBean.class, "picUrl");
    public static final Property<String> maintDate = new Property<>(MaintGroupBean.class, "maintDate");
    public static final Property<String> typeID = new Property<>(MaintGroupBean.class, "typeID");
    public static final Property<Integer> maintType = new Property<>(MaintGroupBean.class, "maintType");
    public static final Property<String> startTime = new Property<>(MaintGroupBean.class, "startTime");
    public static final Property<String> communityId = new Property<>(MaintGroupBean.class, "communityId");
    public static final Property<String> workType = new Property<>(MaintGroupBean.class, "workType");
    public static final Property<String> qrCode = new Property<>(MaintGroupBean.class, "qrCode");
    public static final Property<String> chargerUserId = new Property<>(MaintGroupBean.class, "chargerUserId");
    public static final Property<String> chargerUserMobile = new Property<>(MaintGroupBean.class, "chargerUserMobile");
    public static final Property<String> chargerUserName = new Property<>(MaintGroupBean.class, "chargerUserName");
    public static final Property<String> executorId = new Property<>(MaintGroupBean.class, "executorId");
    public static final Property<String> executorUserMobile = new Property<>(MaintGroupBean.class, "executorUserMobile");
    public static final Property<String> executorUserName = new Property<>(MaintGroupBean.class, "executorUserName");
    public static final Property<String> deviceRoomID = new Property<>(MaintGroupBean.class, "deviceRoomID");
    public static final Property<String> period = new Property<>(MaintGroupBean.class, "period");
    /**
     * roomMaintID is the primary key: getPrimaryConditionClause, the delete statement and the
     * WHERE of the update statement all match on it.
     */
    public static final Property<String> roomMaintID = new Property<>(MaintGroupBean.class, "roomMaintID");
    /**
     * The three JSON columns hold plain strings here; nothing in this adapter parses or checks
     * their contents.
     */
    public static final Property<String> deviceMaintListJSON = new Property<>(MaintGroupBean.class, "deviceMaintListJSON");
    public static final Property<String> stepListJSON = new Property<>(MaintGroupBean.class, "stepListJSON");
    public static final Property<String> scenePictureJson = new Property<>(MaintGroupBean.class, "scenePictureJson");
    public static final Property<Integer> deviceNum = new Property<>(MaintGroupBean.class, "deviceNum");
    /**
     * Holds the 32 columns in the same order as the insert column list and the update SET list, so
     * adding a column means updating this array, both statements, every bind method and
     * loadFromCursor together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uuid, chargerName, groupID, address, maintContent, maintContentAdded, maintContentChecked, maintStatus, major, minor, name, picUrl, maintDate, typeID, maintType, startTime, communityId, workType, qrCode, chargerUserId, chargerUserMobile, chargerUserName, executorId, executorUserMobile, executorUserName, deviceRoomID, period, roomMaintID, deviceMaintListJSON, stepListJSON, scenePictureJson, deviceNum};

    /**
     * The database definition passed in is handed to ModelAdapter, which uses it to run the
     * statements built below.
     */
    public MaintGroupBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<MaintGroupBean> getModelClass() {
        return MaintGroupBean.class;
    }

    @Override
    public final MaintGroupBean newInstance() {
        // Supplies the empty bean that cursor loading fills, so MaintGroupBean needs a no-argument
        // constructor.
        return new MaintGroupBean();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE matches the INSERT OR IGNORE in getCompiledStatementQuery: inserting a bean with
        // roomMaintID "R1" when a row "R1" exists adds nothing and changes nothing.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks when they are missing, so both "major" and "`major`" reach
        // the same case; the match is case-sensitive, so "Major" falls through to the exception.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`chargerUserId`":
                return chargerUserId;
            case "`major`":
                return major;
            case "`minor`":
                return minor;
            case "`scenePictureJson`":
                return scenePictureJson;
            case "`name`":
                return name;
            case "`uuid`":
                return uuid;
            case "`groupID`":
                return groupID;
            case "`typeID`":
                return typeID;
            case "`deviceRoomID`":
                return deviceRoomID;
            case "`executorId`":
                return executorId;
            case "`period`":
                return period;
            case "`picUrl`":
                return picUrl;
            case "`maintContentAdded`":
                return maintContentAdded;
            case "`workType`":
                return workType;
            case "`chargerName`":
                return chargerName;
            case "`chargerUserName`":
                return chargerUserName;
            case "`deviceNum`":
                return deviceNum;
            case "`deviceMaintListJSON`":
                return deviceMaintListJSON;
            case "`communityId`":
                return communityId;
            case "`maintStatus`":
                return maintStatus;
            case "`executorUserMobile`":
                return executorUserMobile;
            case "`qrCode`":
                return qrCode;
            case "`stepListJSON`":
                return stepListJSON;
            case "`maintDate`":
                return maintDate;
            case "`maintType`":
                return maintType;
            case "`maintContent`":
                return maintContent;
            case "`address`":
                return address;
            case "`chargerUserMobile`":
                return chargerUserMobile;
            case "`executorUserName`":
                return executorUserName;
            case "`maintContentChecked`":
                return maintContentChecked;
            case "`startTime`":
                return startTime;
            case "`roomMaintID`":
                return roomMaintID;
            default:
                // Reached for any name that is not one of the 32 columns declared above.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Returns the shared static array itself, so a caller that writes into it changes it for
        // every later caller.
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, MaintGroupBean maintGroupBean) {
        // Keys are backtick-quoted column names; a null string getter stores a null value for that
        // key.
        contentValues.put("`uuid`", maintGroupBean.getUuid());
        contentValues.put("`chargerName`", maintGroupBean.getChargerName());
        contentValues.put("`groupID`", maintGroupBean.getGroupID());
        contentValues.put("`address`", maintGroupBean.getAddress());
        contentValues.put("`maintContent`", maintGroupBean.getMaintContent());
        contentValues.put("`maintContentAdded`", maintGroupBean.getMaintContentAdded());
        contentValues.put("`maintContentChecked`", maintGroupBean.getMaintContentChecked());
        // The int getter is boxed with Integer.valueOf because ContentValues stores objects; the
        // same applies to maintType and deviceNum.
        contentValues.put("`maintStatus`", Integer.valueOf(maintGroupBean.getMaintStatus()));
        contentValues.put("`major`", maintGroupBean.getMajor());
        contentValues.put("`minor`", maintGroupBean.getMinor());
        contentValues.put("`name`", maintGroupBean.getName());
        contentValues.put("`picUrl`", maintGroupBean.getPicUrl());
        contentValues.put("`maintDate`", maintGroupBean.getMaintDate());
        contentValues.put("`typeID`", maintGroupBean.getTypeID());
        contentValues.put("`maintType`", Integer.valueOf(maintGroupBean.getMaintType()));
        contentValues.put("`startTime`", maintGroupBean.getStartTime());
        contentValues.put("`communityId`", maintGroupBean.getCommunityId());
        contentValues.put("`workType`", maintGroupBean.getWorkType());
        contentValues.put("`qrCode`", maintGroupBean.getQrCode());
        contentValues.put("`chargerUserId`", maintGroupBean.getChargerUserId());
        contentValues.put("`chargerUserMobile`", maintGroupBean.getChargerUserMobile());
        contentValues.put("`chargerUserName`", maintGroupBean.getChargerUserName());
        contentValues.put("`executorId`", maintGroupBean.getExecutorId());
        contentValues.put("`executorUserMobile`", maintGroupBean.getExecutorUserMobile());
        contentValues.put("`executorUserName`", maintGroupBean.getExecutorUserName());
        contentValues.put("`deviceRoomID`", maintGroupBean.getDeviceRoomID());
        contentValues.put("`period`", maintGroupBean.getPeriod());
        contentValues.put("`roomMaintID`", maintGroupBean.getRoomMaintID());
        contentValues.put("`deviceMaintListJSON`", maintGroupBean.getDeviceMaintListJSON());
        contentValues.put("`stepListJSON`", maintGroupBean.getStepListJSON());
        contentValues.put("`scenePictureJson`", maintGroupBean.getScenePictureJson());
        contentValues.put("`deviceNum`", Integer.valueOf(maintGroupBean.getDeviceNum()));
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, MaintGroupBean maintGroupBean, int i) {
        // bindStringOrNull binds SQL NULL when the getter returns null, so nullable string fields
        // never fail to bind.
        databaseStatement.bindStringOrNull(i + 1, maintGroupBean.getUuid());
        databaseStatement.bindStringOrNull(i + 2, maintGroupBean.getChargerName());
        databaseStatement.bindStringOrNull(i + 3, maintGroupBean.getGroupID());
        databaseStatement.bindStringOrNull(i + 4, maintGroupBean.getAddress());
        databaseStatement.bindStringOrNull(i + 5, maintGroupBean.getMaintContent());
        databaseStatement.bindStringOrNull(i + 6, maintGroupBean.getMaintContentAdded());
        databaseStatement.bindStringOrNull(i + 7, maintGroupBean.getMaintContentChecked());
        // The int value is widened to long for bindLong, so no value can be lost here.
        databaseStatement.bindLong(i + 8, maintGroupBean.getMaintStatus());
        databaseStatement.bindStringOrNull(i + 9, maintGroupBean.getMajor());
        databaseStatement.bindStringOrNull(i + 10, maintGroupBean.getMinor());
        databaseStatement.bindStringOrNull(i + 11, maintGroupBean.getName());
        databaseStatement.bindStringOrNull(i + 12, maintGroupBean.getPicUrl());
        databaseStatement.bindStringOrNull(i + 13, maintGroupBean.getMaintDate());
        databaseStatement.bindStringOrNull(i + 14, maintGroupBean.getTypeID());
        databaseStatement.bindLong(i + 15, maintGroupBean.getMaintType());
        databaseStatement.bindStringOrNull(i + 16, maintGroupBean.getStartTime());
        databaseStatement.bindStringOrNull(i + 17, maintGroupBean.getCommunityId());
        databaseStatement.bindStringOrNull(i + 18, maintGroupBean.getWorkType());
        databaseStatement.bindStringOrNull(i + 19, maintGroupBean.getQrCode());
        databaseStatement.bindStringOrNull(i + 20, maintGroupBean.getChargerUserId());
        databaseStatement.bindStringOrNull(i + 21, maintGroupBean.getChargerUserMobile());
        databaseStatement.bindStringOrNull(i + 22, maintGroupBean.getChargerUserName());
        databaseStatement.bindStringOrNull(i + 23, maintGroupBean.getExecutorId());
        databaseStatement.bindStringOrNull(i + 24, maintGroupBean.getExecutorUserMobile());
        databaseStatement.bindStringOrNull(i + 25, maintGroupBean.getExecutorUserName());
        databaseStatement.bindStringOrNull(i + 26, maintGroupBean.getDeviceRoomID());
        databaseStatement.bindStringOrNull(i + 27, maintGroupBean.getPeriod());
        databaseStatement.bindStringOrNull(i + 28, maintGroupBean.getRoomMaintID());
        databaseStatement.bindStringOrNull(i + 29, maintGroupBean.getDeviceMaintListJSON());
        databaseStatement.bindStringOrNull(i + 30, maintGroupBean.getStepListJSON());
        databaseStatement.bindStringOrNull(i + 31, maintGroupBean.getScenePictureJson());
        // deviceNum is the last column, so this is the highest index this method binds.
        databaseStatement.bindLong(i + 32, maintGroupBean.getDeviceNum());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, MaintGroupBean maintGroupBean) {
        // Positions 1 to 32 follow the SET list of getUpdateStatementQuery exactly; shifting any
        // line would write a value into the wrong column.
        databaseStatement.bindStringOrNull(1, maintGroupBean.getUuid());
        databaseStatement.bindStringOrNull(2, maintGroupBean.getChargerName());
        databaseStatement.bindStringOrNull(3, maintGroupBean.getGroupID());
        databaseStatement.bindStringOrNull(4, maintGroupBean.getAddress());
        databaseStatement.bindStringOrNull(5, maintGroupBean.getMaintContent());
        databaseStatement.bindStringOrNull(6, maintGroupBean.getMaintContentAdded());
        databaseStatement.bindStringOrNull(7, maintGroupBean.getMaintContentChecked());
        databaseStatement.bindLong(8, maintGroupBean.getMaintStatus());
        databaseStatement.bindStringOrNull(9, maintGroupBean.getMajor());
        databaseStatement.bindStringOrNull(10, maintGroupBean.getMinor());
        databaseStatement.bindStringOrNull(11, maintGroupBean.getName());
        databaseStatement.bindStringOrNull(12, maintGroupBean.getPicUrl());
        databaseStatement.bindStringOrNull(13, maintGroupBean.getMaintDate());
        databaseStatement.bindStringOrNull(14, maintGroupBean.getTypeID());
        databaseStatement.bindLong(15, maintGroupBean.getMaintType());
        databaseStatement.bindStringOrNull(16, maintGroupBean.getStartTime());
        databaseStatement.bindStringOrNull(17, maintGroupBean.getCommunityId());
        databaseStatement.bindStringOrNull(18, maintGroupBean.getWorkType());
        databaseStatement.bindStringOrNull(19, maintGroupBean.getQrCode());
        databaseStatement.bindStringOrNull(20, maintGroupBean.getChargerUserId());
        databaseStatement.bindStringOrNull(21, maintGroupBean.getChargerUserMobile());
        databaseStatement.bindStringOrNull(22, maintGroupBean.getChargerUserName());
        databaseStatement.bindStringOrNull(23, maintGroupBean.getExecutorId());
        databaseStatement.bindStringOrNull(24, maintGroupBean.getExecutorUserMobile());
        databaseStatement.bindStringOrNull(25, maintGroupBean.getExecutorUserName());
        databaseStatement.bindStringOrNull(26, maintGroupBean.getDeviceRoomID());
        databaseStatement.bindStringOrNull(27, maintGroupBean.getPeriod());
        // roomMaintID is written back into its own column from the same getter that feeds the
        // WHERE at position 33, so an update never moves a row to a different key.
        databaseStatement.bindStringOrNull(28, maintGroupBean.getRoomMaintID());
        databaseStatement.bindStringOrNull(29, maintGroupBean.getDeviceMaintListJSON());
        databaseStatement.bindStringOrNull(30, maintGroupBean.getStepListJSON());
        databaseStatement.bindStringOrNull(31, maintGroupBean.getScenePictureJson());
        databaseStatement.bindLong(32, maintGroupBean.getDeviceNum());
        // Position 33 is the WHERE `roomMaintID`=? placeholder; for a bean with roomMaintID "R1"
        // the update targets only row "R1", and if no such row exists it changes zero rows.
        databaseStatement.bindStringOrNull(33, maintGroupBean.getRoomMaintID());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, MaintGroupBean maintGroupBean) {
        // Fills the single placeholder of getDeleteStatementQuery, so only the row whose
        // roomMaintID equals the bean's is deleted.
        databaseStatement.bindStringOrNull(1, maintGroupBean.getRoomMaintID());
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, MaintGroupBean maintGroupBean) {
        maintGroupBean.setUuid(flowCursor.getStringOrDefault("uuid"));
        maintGroupBean.setChargerName(flowCursor.getStringOrDefault("chargerName"));
        maintGroupBean.setGroupID(flowCursor.getStringOrDefault("groupID"));
        maintGroupBean.setAddress(flowCursor.getStringOrDefault("address"));
        maintGroupBean.setMaintContent(flowCursor.getStringOrDefault("maintContent"));
        maintGroupBean.setMaintContentAdded(flowCursor.getStringOrDefault("maintContentAdded"));
        maintGroupBean.setMaintContentChecked(flowCursor.getStringOrDefault("maintContentChecked"));
        // A NULL maintStatus loads as 0, which cannot be told apart from a stored 0; the same
        // holds for maintType and deviceNum.
        maintGroupBean.setMaintStatus(flowCursor.getIntOrDefault("maintStatus"));
        maintGroupBean.setMajor(flowCursor.getStringOrDefault("major"));
        maintGroupBean.setMinor(flowCursor.getStringOrDefault("minor"));
        maintGroupBean.setName(flowCursor.getStringOrDefault("name"));
        maintGroupBean.setPicUrl(flowCursor.getStringOrDefault("picUrl"));
        maintGroupBean.setMaintDate(flowCursor.getStringOrDefault("maintDate"));
        maintGroupBean.setTypeID(flowCursor.getStringOrDefault("typeID"));
        maintGroupBean.setMaintType(flowCursor.getIntOrDefault("maintType"));
        maintGroupBean.setStartTime(flowCursor.getStringOrDefault("startTime"));
        maintGroupBean.setCommunityId(flowCursor.getStringOrDefault("communityId"));
        maintGroupBean.setWorkType(flowCursor.getStringOrDefault("workType"));
        maintGroupBean.setQrCode(flowCursor.getStringOrDefault("qrCode"));
        maintGroupBean.setChargerUserId(flowCursor.getStringOrDefault("chargerUserId"));
        maintGroupBean.setChargerUserMobile(flowCursor.getStringOrDefault("chargerUserMobile"));
        maintGroupBean.setChargerUserName(flowCursor.getStringOrDefault("chargerUserName"));
        maintGroupBean.setExecutorId(flowCursor.getStringOrDefault("executorId"));
        maintGroupBean.setExecutorUserMobile(flowCursor.getStringOrDefault("executorUserMobile"));
        maintGroupBean.setExecutorUserName(flowCursor.getStringOrDefault("executorUserName"));
        maintGroupBean.setDeviceRoomID(flowCursor.getStringOrDefault("deviceRoomID"));
        maintGroupBean.setPeriod(flowCursor.getStringOrDefault("period"));
        // The key is read like any other column; a bean loaded from a row carries the roomMaintID
        // needed by later update, delete and exists calls.
        maintGroupBean.setRoomMaintID(flowCursor.getStringOrDefault("roomMaintID"));
        maintGroupBean.setDeviceMaintListJSON(flowCursor.getStringOrDefault("deviceMaintListJSON"));
        maintGroupBean.setStepListJSON(flowCursor.getStringOrDefault("stepListJSON"));
        maintGroupBean.setScenePictureJson(flowCursor.getStringOrDefault("scenePictureJson"));
        maintGroupBean.setDeviceNum(flowCursor.getIntOrDefault("deviceNum"));
    }

    @Override
    public final boolean exists(MaintGroupBean maintGroupBean, DatabaseWrapper databaseWrapper) {
        // Counts rows matching the primary condition clause, which reduces the check to whether a
        // row with the bean's roomMaintID is stored, ignoring every other field.
        return SQLite.selectCountOf().from(MaintGroupBean.class).where(getPrimaryConditionClause(maintGroupBean)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(MaintGroupBean maintGroupBean) {
        // The clause holds only roomMaintID, since it is the sole primary key declared in
        // getCreationQuery.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(roomMaintID.eq(maintGroupBean.getRoomMaintID()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Lists the 32 columns in the same order as bindToInsertStatement and has 32 placeholders;
        // OR IGNORE makes a clash on roomMaintID skip the row rather than raise an error.
        return "INSERT OR IGNORE INTO `DeviceGroupMaintenance`(`uuid`,`chargerName`,`groupID`,`address`,`maintContent`,`maintContentAdded`,`maintContentChecked`,`maintStatus`,`major`,`minor`,`name`,`picUrl`,`maintDate`,`typeID`,`maintType`,`startTime`,`communityId`,`workType`,`qrCode`,`chargerUserId`,`chargerUserMobile`,`chargerUserName`,`executorId`,`executorUserMobile`,`executorUserName`,`deviceRoomID`,`period`,`roomMaintID`,`deviceMaintListJSON`,`stepListJSON`,`scenePictureJson`,`deviceNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table as it is, so a column added here does not appear
        // in a table created earlier. Only roomMaintID is constrained, as the primary key, and no
        // column is declared NOT NULL.
        return "CREATE TABLE IF NOT EXISTS `DeviceGroupMaintenance`(`uuid` TEXT, `chargerName` TEXT, `groupID` TEXT, `address` TEXT, `maintContent` TEXT, `maintContentAdded` TEXT, `maintContentChecked` TEXT, `maintStatus` INTEGER, `major` TEXT, `minor` TEXT, `name` TEXT, `picUrl` TEXT, `maintDate` TEXT, `typeID` TEXT, `maintType` INTEGER, `startTime` TEXT, `communityId` TEXT, `workType` TEXT, `qrCode` TEXT, `chargerUserId` TEXT, `chargerUserMobile` TEXT, `chargerUserName` TEXT, `executorId` TEXT, `executorUserMobile` TEXT, `executorUserName` TEXT, `deviceRoomID` TEXT, `period` TEXT, `roomMaintID` TEXT, `deviceMaintListJSON` TEXT, `stepListJSON` TEXT, `scenePictureJson` TEXT, `deviceNum` INTEGER, PRIMARY KEY(`roomMaintID`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Deletes by key only, so two beans with equal roomMaintID but different other fields
        // delete the same row.
        return "DELETE FROM `DeviceGroupMaintenance` WHERE `roomMaintID`=?";
    }

    @Override
    public final String getTableName() {
        // The backtick-quoted name matches the one used in every statement string of this adapter,
        // and it differs from the bean class name.
        return "`DeviceGroupMaintenance`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Has 33 placeholders: 32 in the SET list followed by the key in the WHERE, matching the
        // 33 bindings of bindToUpdateStatement.
        return "UPDATE `DeviceGroupMaintenance` SET `uuid`=?,`chargerName`=?,`groupID`=?,`address`=?,`maintContent`=?,`maintContentAdded`=?,`maintContentChecked`=?,`maintStatus`=?,`major`=?,`minor`=?,`name`=?,`picUrl`=?,`maintDate`=?,`typeID`=?,`maintType`=?,`startTime`=?,`communityId`=?,`workType`=?,`qrCode`=?,`chargerUserId`=?,`chargerUserMobile`=?,`chargerUserName`=?,`executorId`=?,`executorUserMobile`=?,`executorUserName`=?,`deviceRoomID`=?,`period`=?,`roomMaintID`=?,`deviceMaintListJSON`=?,`stepListJSON`=?,`scenePictureJson`=?,`deviceNum`=? WHERE `roomMaintID`=?";
    }
}
