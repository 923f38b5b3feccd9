/*
 * Maps MaintBean objects to rows of the SQLite table `DeviceMaintenance` and back, as a DBFlow
 * ModelAdapter. The static Property fields name each column for typed queries, and getProperty
 * resolves a column name to one of them. The bind methods copy a model's getters into insert,
 * update and delete statements, and loadFromCursor copies a row back through the setters. Each
 * bind method fills placeholders by position, so its order must match the column list in the
 * matching SQL string returned further down. maintID is the sole primary key and drives update,
 * delete, exists and the primary condition clause.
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

/**
 * Stateless apart from the DatabaseDefinition given to the superclass; all column metadata lives
 * in static fields that any instance can share.
 */
public final class MaintBean_Table extends ModelAdapter<MaintBean> {
  /**
   * Each Property pairs the model class with a bare column name, so queries such as
   * maintID.eq(...) can be written against typed columns instead of raw strings.
   */
  public static final Property<String> uuid = new Property<>(MaintBean.class, "uuid");

  public static final Property<String> chargerName = new Property<>(MaintBean.class, "chargerName");

  public static final Property<String> maintCompany = new Property<>(MaintBean.class, "maintCompany");

  public static final Property<String> deviceID = new Property<>(MaintBean.class, "deviceID");

  public static final Property<String> groupID = new Property<>(MaintBean.class, "groupID");

  public static final Property<String> address = new Property<>(MaintBean.class, "address");

  public static final Property<String> maintContent = new Property<>(MaintBean.class, "maintContent");

  public static final Property<String> maintContentAdded = new Property<>(MaintBean.class, "maintContentAdded");

  public static final Property<String> maintContentChecked = new Property<>(MaintBean.class, "maintContentChecked");

  public static final Property<String> maintID = new Property<>(MaintBean.class, "maintID");

  /**
   * One of only two Integer columns, the other being maintType; the bind methods write both with
   * bindLong rather than bindStringOrNull.
   */
  public static final Property<Integer> maintStatus = new Property<>(MaintBean.class, "maintStatus");

  public static final Property<String> maintPhone = new Property<>(MaintBean.class, "maintPhone");

  public static final Property<String> maintContact = new Property<>(MaintBean.class, "maintContact");

  public static final Property<String> major = new Property<>(MaintBean.class, "major");

  public static final Property<String> minor = new Property<>(MaintBean.class, "minor");

  public static final Property<String> name = new Property<>(MaintBean.class, "name");

  public static final Property<String> picUrl = new Property<>(MaintBean.class, "picUrl");

  public static final Property<String> maintDate = new Property<>(MaintBean.class, "maintDate");

  public static final Property<String> serialNum = new Property<>(MaintBean.class, "serialNum");

  public static final Property<String> typeID = new Property<>(MaintBean.class, "typeID");

  public static final Property<Integer> maintType = new Property<>(MaintBean.class, "maintType");

  public static final Property<String> startTime = new Property<>(MaintBean.class, "startTime");

  public static final Property<String> communityId = new Property<>(MaintBean.class, "communityId");

  public static final Property<String> workType = new Property<>(MaintBean.class, "workType");

  public static final Property<String> qrCode = new Property<>(MaintBean.class, "qrCode");

  public static final Property<String> chargerUserId = new Property<>(MaintBean.class, "chargerUserId");

  public static final Property<String> chargerUserMobile = new Property<>(MaintBean.class, "chargerUserMobile");

  public static final Property<String> chargerUserName = new Property<>(MaintBean.class, "chargerUserName");

  public static final Property<String> executorId = new Property<>(MaintBean.class, "executorId");

  public static final Property<String> executorUserMobile = new Property<>(MaintBean.class, "executorUserMobile");

  public static final Property<String> executorUserName = new Property<>(MaintBean.class, "executorUserName");

  public static final Property<String> maintCategory = new Property<>(MaintBean.class, "maintCategory");

  public static final Property<String> stepListJSON = new Property<>(MaintBean.class, "stepListJSON");

  public static final Property<String> period = new Property<>(MaintBean.class, "period");

  public static final Property<String> scenePictureJson = new Property<>(MaintBean.class, "scenePictureJson");

  /**
   * Lists all 35 columns in the same order as the insert column list, the creation query and the
   * positions used in bindToInsertStatement, so a new column must be added to all of these in the
   * same place.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uuid,chargerName,maintCompany,deviceID,groupID,address,maintContent,maintContentAdded,maintContentChecked,maintID,maintStatus,maintPhone,maintContact,major,minor,name,picUrl,maintDate,serialNum,typeID,maintType,startTime,communityId,workType,qrCode,chargerUserId,chargerUserMobile,chargerUserName,executorId,executorUserMobile,executorUserName,maintCategory,stepListJSON,period,scenePictureJson};

  /**
   * The definition passed in is kept by ModelAdapter and used for the statements and queries it
   * runs for this table.
   */
  public MaintBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MaintBean> getModelClass() {
    return MaintBean.class;
  }

  @Override
  public final MaintBean newInstance() {
    return new MaintBean();
  }

  /**
   * IGNORE makes the compiled insert an INSERT OR IGNORE, so inserting a model whose maintID
   * already has a row leaves that row untouched and raises no error.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Wraps an unquoted name in backticks so callers may pass either form; for example both
    // maintID and `maintID` become `maintID` and hit the same case below.
    name = QueryBuilder.quoteIfNeeded(name);
    switch(name) {
      case "`uuid`":
        return uuid;
      case "`chargerName`":
        return chargerName;
      case "`maintCompany`":
        return maintCompany;
      case "`deviceID`":
        return deviceID;
      case "`groupID`":
        return groupID;
      case "`address`":
        return address;
      case "`maintContent`":
        return maintContent;
      case "`maintContentAdded`":
        return maintContentAdded;
      case "`maintContentChecked`":
        return maintContentChecked;
      case "`maintID`":
        return maintID;
      case "`maintStatus`":
        return maintStatus;
      case "`maintPhone`":
        return maintPhone;
      case "`maintContact`":
        return maintContact;
      case "`major`":
        return major;
      case "`minor`":
        return minor;
      case "`name`":
        // Qualified with the class name because the parameter called name hides the static field
        // of the same name inside this method.
        return MaintBean_Table.name;
      case "`picUrl`":
        return picUrl;
      case "`maintDate`":
        return maintDate;
      case "`serialNum`":
        return serialNum;
      case "`typeID`":
        return typeID;
      case "`maintType`":
        return maintType;
      case "`startTime`":
        return startTime;
      case "`communityId`":
        return communityId;
      case "`workType`":
        return workType;
      case "`qrCode`":
        return qrCode;
      case "`chargerUserId`":
        return chargerUserId;
      case "`chargerUserMobile`":
        return chargerUserMobile;
      case "`chargerUserName`":
        return chargerUserName;
      case "`executorId`":
        return executorId;
      case "`executorUserMobile`":
        return executorUserMobile;
      case "`executorUserName`":
        return executorUserName;
      case "`maintCategory`":
        return maintCategory;
      case "`stepListJSON`":
        return stepListJSON;
      case "`period`":
        return period;
      case "`scenePictureJson`":
        return scenePictureJson;
      default:
        // Reached for any name that is not one of the 35 columns of this table, including an empty
        // string.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MaintBean model) {
    // Keys carry the same backtick quoting as the SQL strings, and every column is written, so a
    // null from a getter puts a null value into the ContentValues rather than leaving the key out.
    values.put("`uuid`", model.getUuid());
    values.put("`chargerName`", model.getChargerName());
    values.put("`maintCompany`", model.getMaintCompany());
    values.put("`deviceID`", model.getDeviceID());
    values.put("`groupID`", model.getGroupID());
    values.put("`address`", model.getAddress());
    values.put("`maintContent`", model.getMaintContent());
    values.put("`maintContentAdded`", model.getMaintContentAdded());
    values.put("`maintContentChecked`", model.getMaintContentChecked());
    values.put("`maintID`", model.getMaintID());
    // Integer column, put without conversion to text, matching its INTEGER type in the creation
    // query.
    values.put("`maintStatus`", model.getMaintStatus());
    values.put("`maintPhone`", model.getMaintPhone());
    values.put("`maintContact`", model.getMaintContact());
    values.put("`major`", model.getMajor());
    values.put("`minor`", model.getMinor());
    values.put("`name`", model.getName());
    values.put("`picUrl`", model.getPicUrl());
    values.put("`maintDate`", model.getMaintDate());
    values.put("`serialNum`", model.getSerialNum());
    values.put("`typeID`", model.getTypeID());
    values.put("`maintType`", model.getMaintType());
    values.put("`startTime`", model.getStartTime());
    values.put("`communityId`", model.getCommunityId());
    values.put("`workType`", model.getWorkType());
    values.put("`qrCode`", model.getQrCode());
    values.put("`chargerUserId`", model.getChargerUserId());
    values.put("`chargerUserMobile`", model.getChargerUserMobile());
    values.put("`chargerUserName`", model.getChargerUserName());
    values.put("`executorId`", model.getExecutorId());
    values.put("`executorUserMobile`", model.getExecutorUserMobile());
    values.put("`executorUserName`", model.getExecutorUserName());
    values.put("`maintCategory`", model.getMaintCategory());
    values.put("`stepListJSON`", model.getStepListJSON());
    values.put("`period`", model.getPeriod());
    values.put("`scenePictureJson`", model.getScenePictureJson());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MaintBean model,
      int start) {
    // Placeholder positions run 1 to 35 shifted by start, so with start 0 uuid goes to the first ?
    // of the compiled insert and scenePictureJson to the 35th; bindStringOrNull binds SQL NULL
    // when a getter returns null.
    statement.bindStringOrNull(1 + start, model.getUuid());
    statement.bindStringOrNull(2 + start, model.getChargerName());
    statement.bindStringOrNull(3 + start, model.getMaintCompany());
    statement.bindStringOrNull(4 + start, model.getDeviceID());
    statement.bindStringOrNull(5 + start, model.getGroupID());
    statement.bindStringOrNull(6 + start, model.getAddress());
    statement.bindStringOrNull(7 + start, model.getMaintContent());
    statement.bindStringOrNull(8 + start, model.getMaintContentAdded());
    statement.bindStringOrNull(9 + start, model.getMaintContentChecked());
    statement.bindStringOrNull(10 + start, model.getMaintID());
    // Bound through bindLong with no null branch, unlike the text columns; position 11 matches
    // maintStatus in the insert column list.
    statement.bindLong(11 + start, model.getMaintStatus());
    statement.bindStringOrNull(12 + start, model.getMaintPhone());
    statement.bindStringOrNull(13 + start, model.getMaintContact());
    statement.bindStringOrNull(14 + start, model.getMajor());
    statement.bindStringOrNull(15 + start, model.getMinor());
    statement.bindStringOrNull(16 + start, model.getName());
    statement.bindStringOrNull(17 + start, model.getPicUrl());
    statement.bindStringOrNull(18 + start, model.getMaintDate());
    statement.bindStringOrNull(19 + start, model.getSerialNum());
    statement.bindStringOrNull(20 + start, model.getTypeID());
    // The second integer column, at position 21 to match maintType in the insert column list.
    statement.bindLong(21 + start, model.getMaintType());
    statement.bindStringOrNull(22 + start, model.getStartTime());
    statement.bindStringOrNull(23 + start, model.getCommunityId());
    statement.bindStringOrNull(24 + start, model.getWorkType());
    statement.bindStringOrNull(25 + start, model.getQrCode());
    statement.bindStringOrNull(26 + start, model.getChargerUserId());
    statement.bindStringOrNull(27 + start, model.getChargerUserMobile());
    statement.bindStringOrNull(28 + start, model.getChargerUserName());
    statement.bindStringOrNull(29 + start, model.getExecutorId());
    statement.bindStringOrNull(30 + start, model.getExecutorUserMobile());
    statement.bindStringOrNull(31 + start, model.getExecutorUserName());
    statement.bindStringOrNull(32 + start, model.getMaintCategory());
    statement.bindStringOrNull(33 + start, model.getStepListJSON());
    statement.bindStringOrNull(34 + start, model.getPeriod());
    statement.bindStringOrNull(35 + start, model.getScenePictureJson());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MaintBean model) {
    // Positions 1 to 35 fill the SET list of the update query in its column order; no start offset
    // is used because the update statement holds only this model's values.
    statement.bindStringOrNull(1, model.getUuid());
    statement.bindStringOrNull(2, model.getChargerName());
    statement.bindStringOrNull(3, model.getMaintCompany());
    statement.bindStringOrNull(4, model.getDeviceID());
    statement.bindStringOrNull(5, model.getGroupID());
    statement.bindStringOrNull(6, model.getAddress());
    statement.bindStringOrNull(7, model.getMaintContent());
    statement.bindStringOrNull(8, model.getMaintContentAdded());
    statement.bindStringOrNull(9, model.getMaintContentChecked());
    statement.bindStringOrNull(10, model.getMaintID());
    // Same integer binding as in the insert path, at the same position 11.
    statement.bindLong(11, model.getMaintStatus());
    statement.bindStringOrNull(12, model.getMaintPhone());
    statement.bindStringOrNull(13, model.getMaintContact());
    statement.bindStringOrNull(14, model.getMajor());
    statement.bindStringOrNull(15, model.getMinor());
    statement.bindStringOrNull(16, model.getName());
    statement.bindStringOrNull(17, model.getPicUrl());
    statement.bindStringOrNull(18, model.getMaintDate());
    statement.bindStringOrNull(19, model.getSerialNum());
    statement.bindStringOrNull(20, model.getTypeID());
    statement.bindLong(21, model.getMaintType());
    statement.bindStringOrNull(22, model.getStartTime());
    statement.bindStringOrNull(23, model.getCommunityId());
    statement.bindStringOrNull(24, model.getWorkType());
    statement.bindStringOrNull(25, model.getQrCode());
    statement.bindStringOrNull(26, model.getChargerUserId());
    statement.bindStringOrNull(27, model.getChargerUserMobile());
    statement.bindStringOrNull(28, model.getChargerUserName());
    statement.bindStringOrNull(29, model.getExecutorId());
    statement.bindStringOrNull(30, model.getExecutorUserMobile());
    statement.bindStringOrNull(31, model.getExecutorUserName());
    statement.bindStringOrNull(32, model.getMaintCategory());
    statement.bindStringOrNull(33, model.getStepListJSON());
    statement.bindStringOrNull(34, model.getPeriod());
    statement.bindStringOrNull(35, model.getScenePictureJson());
    // Placeholder 36 is the WHERE `maintID`=? condition; it takes the model's current maintID, the
    // same value given to the SET list at position 10, so the row updated is the one whose key
    // equals that value.
    statement.bindStringOrNull(36, model.getMaintID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MaintBean model) {
    // The delete query has a single placeholder, the primary key, so only maintID is bound and
    // other fields of the model play no part.
    statement.bindStringOrNull(1, model.getMaintID());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MaintBean model) {
    // Columns are looked up by name rather than position, so the cursor may come from a query with
    // any column order or a subset of columns; getStringOrDefault falls back to a default when a
    // column is absent or null.
    model.setUuid(cursor.getStringOrDefault("uuid"));
    model.setChargerName(cursor.getStringOrDefault("chargerName"));
    model.setMaintCompany(cursor.getStringOrDefault("maintCompany"));
    model.setDeviceID(cursor.getStringOrDefault("deviceID"));
    model.setGroupID(cursor.getStringOrDefault("groupID"));
    model.setAddress(cursor.getStringOrDefault("address"));
    model.setMaintContent(cursor.getStringOrDefault("maintContent"));
    model.setMaintContentAdded(cursor.getStringOrDefault("maintContentAdded"));
    model.setMaintContentChecked(cursor.getStringOrDefault("maintContentChecked"));
    model.setMaintID(cursor.getStringOrDefault("maintID"));
    // Integer column read with getIntOrDefault, which falls back to a default instead of failing
    // when the column is missing or null.
    model.setMaintStatus(cursor.getIntOrDefault("maintStatus"));
    model.setMaintPhone(cursor.getStringOrDefault("maintPhone"));
    model.setMaintContact(cursor.getStringOrDefault("maintContact"));
    model.setMajor(cursor.getStringOrDefault("major"));
    model.setMinor(cursor.getStringOrDefault("minor"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPicUrl(cursor.getStringOrDefault("picUrl"));
    model.setMaintDate(cursor.getStringOrDefault("maintDate"));
    model.setSerialNum(cursor.getStringOrDefault("serialNum"));
    model.setTypeID(cursor.getStringOrDefault("typeID"));
    // Same integer read as maintStatus, for the second INTEGER column.
    model.setMaintType(cursor.getIntOrDefault("maintType"));
    model.setStartTime(cursor.getStringOrDefault("startTime"));
    model.setCommunityId(cursor.getStringOrDefault("communityId"));
    model.setWorkType(cursor.getStringOrDefault("workType"));
    model.setQrCode(cursor.getStringOrDefault("qrCode"));
    model.setChargerUserId(cursor.getStringOrDefault("chargerUserId"));
    model.setChargerUserMobile(cursor.getStringOrDefault("chargerUserMobile"));
    model.setChargerUserName(cursor.getStringOrDefault("chargerUserName"));
    model.setExecutorId(cursor.getStringOrDefault("executorId"));
    model.setExecutorUserMobile(cursor.getStringOrDefault("executorUserMobile"));
    model.setExecutorUserName(cursor.getStringOrDefault("executorUserName"));
    model.setMaintCategory(cursor.getStringOrDefault("maintCategory"));
    model.setStepListJSON(cursor.getStringOrDefault("stepListJSON"));
    model.setPeriod(cursor.getStringOrDefault("period"));
    // Last of the 35 columns; every setter is called even when its column is absent from the
    // cursor, so stale values on a reused model are overwritten with defaults.
    model.setScenePictureJson(cursor.getStringOrDefault("scenePictureJson"));
  }

  @Override
  public final boolean exists(MaintBean model, DatabaseWrapper wrapper) {
    // Runs a COUNT over rows matching the primary condition clause, that is the model's maintID,
    // and reports true when that count query returns data.
    return SQLite.selectCountOf()
    .from(MaintBean.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MaintBean model) {
    // Builds the WHERE clause from maintID alone, matching PRIMARY KEY(`maintID`) in the creation
    // query; uuid and the other fields do not take part in identifying a row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(maintID.eq(model.getMaintID()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column order here must stay in step with bindToInsertStatement: there are 35 columns and 35
    // placeholders, and OR IGNORE matches the conflict action returned by
    // getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `DeviceMaintenance`(`uuid`,`chargerName`,`maintCompany`,`deviceID`,`groupID`,`address`,`maintContent`,`maintContentAdded`,`maintContentChecked`,`maintID`,`maintStatus`,`maintPhone`,`maintContact`,`major`,`minor`,`name`,`picUrl`,`maintDate`,`serialNum`,`typeID`,`maintType`,`startTime`,`communityId`,`workType`,`qrCode`,`chargerUserId`,`chargerUserMobile`,`chargerUserName`,`executorId`,`executorUserMobile`,`executorUserName`,`maintCategory`,`stepListJSON`,`period`,`scenePictureJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Only maintStatus and maintType are INTEGER; all other columns are TEXT. No column is
    // declared NOT NULL, and maintID is the single-column primary key that update, delete and
    // exists all rely on.
    return "CREATE TABLE IF NOT EXISTS `DeviceMaintenance`(`uuid` TEXT, `chargerName` TEXT, `maintCompany` TEXT, `deviceID` TEXT, `groupID` TEXT, `address` TEXT, `maintContent` TEXT, `maintContentAdded` TEXT, `maintContentChecked` TEXT, `maintID` TEXT, `maintStatus` INTEGER, `maintPhone` TEXT, `maintContact` TEXT, `major` TEXT, `minor` TEXT, `name` TEXT, `picUrl` TEXT, `maintDate` TEXT, `serialNum` TEXT, `typeID` TEXT, `maintType` INTEGER, `startTime` TEXT, `communityId` TEXT, `workType` TEXT, `qrCode` TEXT, `chargerUserId` TEXT, `chargerUserMobile` TEXT, `chargerUserName` TEXT, `executorId` TEXT, `executorUserMobile` TEXT, `executorUserName` TEXT, `maintCategory` TEXT, `stepListJSON` TEXT, `period` TEXT, `scenePictureJson` TEXT, PRIMARY KEY(`maintID`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its single placeholder is filled by bindToDeleteStatement with the model's maintID.
    return "DELETE FROM `DeviceMaintenance` WHERE `maintID`=?";
  }

  @Override
  public final String getTableName() {
    // The table is named `DeviceMaintenance`, not after the model class, and the name is returned
    // with backticks as in the other SQL strings here.
    return "`DeviceMaintenance`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Holds 36 placeholders: 35 in the SET list in the same order as the insert column list, and a
    // final one for the WHERE key, matching the 36 positions bound in bindToUpdateStatement.
    return "UPDATE `DeviceMaintenance` SET `uuid`=?,`chargerName`=?,`maintCompany`=?,`deviceID`=?,`groupID`=?,`address`=?,`maintContent`=?,`maintContentAdded`=?,`maintContentChecked`=?,`maintID`=?,`maintStatus`=?,`maintPhone`=?,`maintContact`=?,`major`=?,`minor`=?,`name`=?,`picUrl`=?,`maintDate`=?,`serialNum`=?,`typeID`=?,`maintType`=?,`startTime`=?,`communityId`=?,`workType`=?,`qrCode`=?,`chargerUserId`=?,`chargerUserMobile`=?,`chargerUserName`=?,`executorId`=?,`executorUserMobile`=?,`executorUserName`=?,`maintCategory`=?,`stepListJSON`=?,`period`=?,`scenePictureJson`=? WHERE `maintID`=?";
  }
}
