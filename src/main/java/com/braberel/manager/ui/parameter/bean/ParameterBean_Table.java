/*
 * DBFlow model adapter that maps ParameterBean onto the local `device` SQLite table. It supplies
 * the table's DDL and its insert, update and delete SQL, binds bean getters to statement
 * parameters, and reads cursor columns back through the setters. The same 20 columns appear in one
 * fixed order in ALL_COLUMN_PROPERTIES, the insert and update SQL and both insert binders, so
 * positional parameter indexes line up only while every list keeps that order. deviceID is the
 * primary key and the only condition for update, delete and exists.
 */
package com.braberel.manager.ui.parameter.bean;

import android.content.ContentValues;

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
 * All column fields are static and final and the adapter keeps no per-row state, so one instance,
 * built with the owning database definition, serves every bean.
 */
public final class ParameterBean_Table extends ModelAdapter<ParameterBean> {
  /**
   * Primary Key
   */
  public static final Property<String> deviceID = new Property<>(ParameterBean.class, "deviceID");

  public static final Property<String> name = new Property<>(ParameterBean.class, "name");

  public static final Property<String> QRCode = new Property<>(ParameterBean.class, "QRCode");

  public static final Property<String> serialNum = new Property<>(ParameterBean.class, "serialNum");

  public static final Property<String> location = new Property<>(ParameterBean.class, "location");

  public static final Property<String> chargerName = new Property<>(ParameterBean.class, "chargerName");

  public static final Property<String> chargerMobile = new Property<>(ParameterBean.class, "chargerMobile");

  public static final Property<String> carerName = new Property<>(ParameterBean.class, "carerName");

  public static final Property<String> carerMobile = new Property<>(ParameterBean.class, "carerMobile");

  public static final Property<String> lastModifiedTime = new Property<>(ParameterBean.class, "lastModifiedTime");

  public static final Property<String> deviceStatus = new Property<>(ParameterBean.class, "deviceStatus");

  public static final Property<String> lastCareTime = new Property<>(ParameterBean.class, "lastCareTime");

  public static final Property<String> baseInfo = new Property<>(ParameterBean.class, "baseInfo");

  public static final Property<String> patrolInfo = new Property<>(ParameterBean.class, "patrolInfo");

  public static final Property<String> careInfo = new Property<>(ParameterBean.class, "careInfo");

  public static final Property<String> categoryID = new Property<>(ParameterBean.class, "categoryID");

  public static final Property<String> picUrl = new Property<>(ParameterBean.class, "picUrl");

  public static final Property<String> isHaveMaintCharger = new Property<>(ParameterBean.class, "isHaveMaintCharger");

  public static final Property<String> isHavePatrolCharger = new Property<>(ParameterBean.class, "isHavePatrolCharger");

  public static final Property<String> partitionId = new Property<>(ParameterBean.class, "partitionId");

  /**
   * Insert parameters are bound by position, so this order must match getCompiledStatementQuery
   * and the bind methods. A new column has to be added to all of them and also to getProperty,
   * loadFromCursor and getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{deviceID,name,QRCode,serialNum,location,chargerName,chargerMobile,carerName,carerMobile,lastModifiedTime,deviceStatus,lastCareTime,baseInfo,patrolInfo,careInfo,categoryID,picUrl,isHaveMaintCharger,isHavePatrolCharger,partitionId};

  public ParameterBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ParameterBean> getModelClass() {
    return ParameterBean.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so the name is taken literally in SQL; every query string in this class
    // hard-codes the same `device` name.
    return "`device`";
  }

  @Override
  public final ParameterBean newInstance() {
    return new ParameterBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either name or `name`, and both reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`deviceID`": {
        return deviceID;
      }
      case "`name`": {
        return name;
      }
      case "`QRCode`": {
        return QRCode;
      }
      case "`serialNum`": {
        return serialNum;
      }
      case "`location`": {
        return location;
      }
      case "`chargerName`": {
        return chargerName;
      }
      case "`chargerMobile`": {
        return chargerMobile;
      }
      case "`carerName`": {
        return carerName;
      }
      case "`carerMobile`": {
        return carerMobile;
      }
      case "`lastModifiedTime`": {
        return lastModifiedTime;
      }
      case "`deviceStatus`": {
        return deviceStatus;
      }
      case "`lastCareTime`": {
        return lastCareTime;
      }
      case "`baseInfo`": {
        return baseInfo;
      }
      case "`patrolInfo`": {
        return patrolInfo;
      }
      case "`careInfo`": {
        return careInfo;
      }
      case "`categoryID`": {
        return categoryID;
      }
      case "`picUrl`": {
        return picUrl;
      }
      case "`isHaveMaintCharger`": {
        return isHaveMaintCharger;
      }
      case "`isHavePatrolCharger`": {
        return isHavePatrolCharger;
      }
      case "`partitionId`": {
        return partitionId;
      }
      default: {
        // Any other name, including isDeviceRoom, ends here with an exception rather than a null
        // result.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ParameterBean model) {
    // Keys carry the same backtick quoting as the SQL, and a null getter result is stored as SQL
    // NULL.
    values.put("`deviceID`", model.getDeviceID());
    values.put("`name`", model.getName());
    values.put("`QRCode`", model.getQRCode());
    values.put("`serialNum`", model.getSerialNum());
    values.put("`location`", model.getLocation());
    values.put("`chargerName`", model.getChargerName());
    values.put("`chargerMobile`", model.getChargerMobile());
    values.put("`carerName`", model.getCarerName());
    values.put("`carerMobile`", model.getCarerMobile());
    values.put("`lastModifiedTime`", model.getLastModifiedTime());
    values.put("`deviceStatus`", model.getDeviceStatus());
    values.put("`lastCareTime`", model.getLastCareTime());
    values.put("`baseInfo`", model.getBaseInfo());
    values.put("`patrolInfo`", model.getPatrolInfo());
    values.put("`careInfo`", model.getCareInfo());
    values.put("`categoryID`", model.getCategoryID());
    values.put("`picUrl`", model.getPicUrl());
    values.put("`isHaveMaintCharger`", model.getIsHaveMaintCharger());
    values.put("`isHavePatrolCharger`", model.getIsHavePatrolCharger());
    values.put("`partitionId`", model.getPartitionId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ParameterBean model, int start) {
    // start shifts every index so these 20 values can follow parameters already bound ahead of
    // them. With start 0, index 1 is deviceID, matching the first placeholder of
    // getCompiledStatementQuery. bindStringOrNull binds NULL for a null getter result.
    statement.bindStringOrNull(1 + start, model.getDeviceID());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getQRCode());
    statement.bindStringOrNull(4 + start, model.getSerialNum());
    statement.bindStringOrNull(5 + start, model.getLocation());
    statement.bindStringOrNull(6 + start, model.getChargerName());
    statement.bindStringOrNull(7 + start, model.getChargerMobile());
    statement.bindStringOrNull(8 + start, model.getCarerName());
    statement.bindStringOrNull(9 + start, model.getCarerMobile());
    statement.bindStringOrNull(10 + start, model.getLastModifiedTime());
    statement.bindStringOrNull(11 + start, model.getDeviceStatus());
    statement.bindStringOrNull(12 + start, model.getLastCareTime());
    statement.bindStringOrNull(13 + start, model.getBaseInfo());
    statement.bindStringOrNull(14 + start, model.getPatrolInfo());
    statement.bindStringOrNull(15 + start, model.getCareInfo());
    statement.bindStringOrNull(16 + start, model.getCategoryID());
    statement.bindStringOrNull(17 + start, model.getPicUrl());
    statement.bindStringOrNull(18 + start, model.getIsHaveMaintCharger());
    statement.bindStringOrNull(19 + start, model.getIsHavePatrolCharger());
    statement.bindStringOrNull(20 + start, model.getPartitionId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ParameterBean model) {
    // Indexes 1 to 20 fill the SET list in column order, and index 21 fills the WHERE clause.
    statement.bindStringOrNull(1, model.getDeviceID());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getQRCode());
    statement.bindStringOrNull(4, model.getSerialNum());
    statement.bindStringOrNull(5, model.getLocation());
    statement.bindStringOrNull(6, model.getChargerName());
    statement.bindStringOrNull(7, model.getChargerMobile());
    statement.bindStringOrNull(8, model.getCarerName());
    statement.bindStringOrNull(9, model.getCarerMobile());
    statement.bindStringOrNull(10, model.getLastModifiedTime());
    statement.bindStringOrNull(11, model.getDeviceStatus());
    statement.bindStringOrNull(12, model.getLastCareTime());
    statement.bindStringOrNull(13, model.getBaseInfo());
    statement.bindStringOrNull(14, model.getPatrolInfo());
    statement.bindStringOrNull(15, model.getCareInfo());
    statement.bindStringOrNull(16, model.getCategoryID());
    statement.bindStringOrNull(17, model.getPicUrl());
    statement.bindStringOrNull(18, model.getIsHaveMaintCharger());
    statement.bindStringOrNull(19, model.getIsHavePatrolCharger());
    statement.bindStringOrNull(20, model.getPartitionId());
    // The WHERE parameter takes the bean's current deviceID and SET writes that same value, so an
    // update never moves a row to a new key. A bean whose deviceID was changed updates the row
    // with the new id, if there is one.
    statement.bindStringOrNull(21, model.getDeviceID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ParameterBean model) {
    // The delete SQL has one placeholder, the primary key.
    statement.bindStringOrNull(1, model.getDeviceID());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ParameterBean model) {
    // Columns are read by name, so their order in the cursor does not matter here, unlike the
    // positional binders above.
    model.setDeviceID(cursor.getStringOrDefault("deviceID"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setQRCode(cursor.getStringOrDefault("QRCode"));
    model.setSerialNum(cursor.getStringOrDefault("serialNum"));
    model.setLocation(cursor.getStringOrDefault("location"));
    model.setChargerName(cursor.getStringOrDefault("chargerName"));
    model.setChargerMobile(cursor.getStringOrDefault("chargerMobile"));
    model.setCarerName(cursor.getStringOrDefault("carerName"));
    model.setCarerMobile(cursor.getStringOrDefault("carerMobile"));
    model.setLastModifiedTime(cursor.getStringOrDefault("lastModifiedTime"));
    model.setDeviceStatus(cursor.getStringOrDefault("deviceStatus"));
    model.setLastCareTime(cursor.getStringOrDefault("lastCareTime"));
    model.setBaseInfo(cursor.getStringOrDefault("baseInfo"));
    model.setPatrolInfo(cursor.getStringOrDefault("patrolInfo"));
    model.setCareInfo(cursor.getStringOrDefault("careInfo"));
    model.setCategoryID(cursor.getStringOrDefault("categoryID"));
    model.setPicUrl(cursor.getStringOrDefault("picUrl"));
    model.setIsHaveMaintCharger(cursor.getStringOrDefault("isHaveMaintCharger"));
    model.setIsHavePatrolCharger(cursor.getStringOrDefault("isHavePatrolCharger"));
    model.setPartitionId(cursor.getStringOrDefault("partitionId"));
  }

  @Override
  public final boolean exists(ParameterBean model, DatabaseWrapper wrapper) {
    // Runs a COUNT on the device table filtered by the bean's deviceID, and hasData reports
    // whether a matching row is there.
    return SQLite.selectCountOf()
    .from(ParameterBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ParameterBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only deviceID forms the condition, matching the PRIMARY KEY declared in getCreationQuery.
    clause.and(deviceID.eq(model.getDeviceID()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Its 20 placeholders, in this column order, are the ones bindToInsertStatement fills.
    return "INSERT INTO `device`(`deviceID`,`name`,`QRCode`,`serialNum`,`location`,`chargerName`,`chargerMobile`,`carerName`,`carerMobile`,`lastModifiedTime`,`deviceStatus`,`lastCareTime`,`baseInfo`,`patrolInfo`,`careInfo`,`categoryID`,`picUrl`,`isHaveMaintCharger`,`isHavePatrolCharger`,`partitionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // All columns are TEXT. IF NOT EXISTS leaves an existing table untouched, so changing the
    // columns here does not alter a table already created in an installed database.
    return "CREATE TABLE IF NOT EXISTS `device`(`deviceID` TEXT, `name` TEXT, `QRCode` TEXT, `serialNum` TEXT, `location` TEXT, `chargerName` TEXT, `chargerMobile` TEXT, `carerName` TEXT, `carerMobile` TEXT, `lastModifiedTime` TEXT, `deviceStatus` TEXT, `lastCareTime` TEXT, `baseInfo` TEXT, `patrolInfo` TEXT, `careInfo` TEXT, `categoryID` TEXT, `picUrl` TEXT, `isHaveMaintCharger` TEXT, `isHavePatrolCharger` TEXT, `partitionId` TEXT, PRIMARY KEY(`deviceID`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `device` WHERE `deviceID`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // deviceID appears in both SET and WHERE, which gives the 21 parameters that
    // bindToUpdateStatement binds.
    return "UPDATE `device` SET `deviceID`=?,`name`=?,`QRCode`=?,`serialNum`=?,`location`=?,`chargerName`=?,`chargerMobile`=?,`carerName`=?,`carerMobile`=?,`lastModifiedTime`=?,`deviceStatus`=?,`lastCareTime`=?,`baseInfo`=?,`patrolInfo`=?,`careInfo`=?,`categoryID`=?,`picUrl`=?,`isHaveMaintCharger`=?,`isHavePatrolCharger`=?,`partitionId`=? WHERE `deviceID`=?";
  }
}
