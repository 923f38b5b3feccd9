/*
 * Maps PatrolGroupDeviceBean objects to rows of the SQLite table `DeviceGroupPatrolTask` through
 * DBFlow, with patrolID as the only key. The static Property fields name the 25 columns for typed
 * queries. ALL_COLUMN_PROPERTIES, the CREATE and INSERT queries, the SET list of the UPDATE and
 * the three bind methods all list those columns in one fixed order, so the 1-based placeholder
 * positions line up. Writes go from the model getters into ContentValues or prepared statements,
 * and reads go from a cursor back through the model setters. Inserts use OR IGNORE, so a row whose
 * patrolID is already stored is left as it was and can only change through the update statement.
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
 * Adding, removing or reordering a column means editing the same slot in each query string, in
 * each bind method, in getProperty, in loadFromCursor and in ALL_COLUMN_PROPERTIES; a slot out of
 * step binds a value to the wrong column without any error.
 */
public final class PatrolGroupDeviceBean_Table extends ModelAdapter<PatrolGroupDeviceBean> {

  /**
   * 地址
   */
  public static final Property<String> address = new Property<String>(PatrolGroupDeviceBean.class, "address");

  /**
   * 巡查序列号
   */
  public static final Property<String> patrolSerialNum = new Property<String>(PatrolGroupDeviceBean.class, "patrolSerialNum");

  /**
   * TEXT column; like every String column it is bound with bindStringOrNull, so a null getter
   * value is stored as SQL NULL.
   */
  public static final Property<String> picUrl = new Property<String>(PatrolGroupDeviceBean.class, "picUrl");

  /**
   * 巡查ID
   */
  public static final Property<String> patrolID = new Property<String>(PatrolGroupDeviceBean.class, "patrolID");

  /**
   * 巡查日期
   */
  public static final Property<String> patrolDate = new Property<String>(PatrolGroupDeviceBean.class, "patrolDate");

  /**
   * A TEXT column of its own, apart from patrolDate and startTime; the adapter stores whatever
   * string the model holds and never parses it as a date.
   */
  public static final Property<String> patrolStartDate = new Property<String>(PatrolGroupDeviceBean.class, "patrolStartDate");

  /**
   * 巡查状态
   */
  public static final Property<Integer> patrolStatus = new Property<Integer>(PatrolGroupDeviceBean.class, "patrolStatus");

  /**
   * 巡查房间ID
   */
  public static final Property<String> deviceRoomId = new Property<String>(PatrolGroupDeviceBean.class, "deviceRoomId");

  /**
   * 巡查房间名称
   */
  public static final Property<String> deviceRoomName = new Property<String>(PatrolGroupDeviceBean.class, "deviceRoomName");

  /**
   * The column is TEXT, so SQLite compares sort values as strings when ordering by it, and "10"
   * comes before "9".
   */
  public static final Property<String> sort = new Property<String>(PatrolGroupDeviceBean.class, "sort");

  public static final Property<String> communityId = new Property<String>(PatrolGroupDeviceBean.class, "communityId");

  /**
   * 巡查分组ID
   */
  public static final Property<String> groupID = new Property<String>(PatrolGroupDeviceBean.class, "groupID");

  public static final Property<String> intime = new Property<String>(PatrolGroupDeviceBean.class, "intime");

  /**
   * 负责人ID
   */
  public static final Property<String> chargerUserId = new Property<String>(PatrolGroupDeviceBean.class, "chargerUserId");

  /**
   * 负责人电话
   */
  public static final Property<String> chargerUserMobile = new Property<String>(PatrolGroupDeviceBean.class, "chargerUserMobile");

  /**
   * 负责人姓名
   */
  public static final Property<String> chargerUserName = new Property<String>(PatrolGroupDeviceBean.class, "chargerUserName");

  /**
   * 执行人ID
   */
  public static final Property<String> executorId = new Property<String>(PatrolGroupDeviceBean.class, "executorId");

  /**
   * 执行人电话
   */
  public static final Property<String> executorUserMobile = new Property<String>(PatrolGroupDeviceBean.class, "executorUserMobile");

  /**
   * 执行人姓名
   */
  public static final Property<String> executorUserName = new Property<String>(PatrolGroupDeviceBean.class, "executorUserName");

  public static final Property<String> period = new Property<String>(PatrolGroupDeviceBean.class, "period");

  /**
   * One of only two INTEGER columns, with patrolStatus; it is written with bindLong and read back
   * with getIntOrDefault.
   */
  public static final Property<Integer> workType = new Property<Integer>(PatrolGroupDeviceBean.class, "workType");

  /**
   * 巡查点信息
   */
  public static final Property<String> patrolPointJSON = new Property<String>(PatrolGroupDeviceBean.class, "patrolPointJSON");

  /**
   * 巡查清单
   */
  public static final Property<String> patrolListJSON = new Property<String>(PatrolGroupDeviceBean.class, "patrolListJSON");

  /**
   * Like patrolPointJSON and patrolListJSON, it holds JSON as one TEXT value; the adapter never
   * parses it, so reading its structure is left to code that uses the model.
   */
  public static final Property<String> stepListJSON = new Property<String>(PatrolGroupDeviceBean.class, "stepListJSON");

  /**
   * Last column: position 25 in both the insert and the update bindings, just before the update's
   * WHERE key at 26.
   */
  public static final Property<String> startTime = new Property<String>(PatrolGroupDeviceBean.class, "startTime");

  /**
   * The order here is the column order of the CREATE TABLE and INSERT queries;
   * getAllColumnProperties returns this same array and does not copy it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {address,patrolSerialNum,picUrl,patrolID,patrolDate,patrolStartDate,patrolStatus,deviceRoomId,deviceRoomName,sort,communityId,groupID,intime,chargerUserId,chargerUserMobile,chargerUserName,executorId,executorUserMobile,executorUserName,period,workType,patrolPointJSON,patrolListJSON,stepListJSON,startTime};

  public PatrolGroupDeviceBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  
  public final Class<PatrolGroupDeviceBean> getModelClass() {
    return PatrolGroupDeviceBean.class;
  }

  @Override
  
  public final PatrolGroupDeviceBean newInstance() {
    return new PatrolGroupDeviceBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // IGNORE is what makes the compiled insert INSERT OR IGNORE: inserting a bean whose patrolID
    // already has a row keeps the old row and raises no error.
    return ConflictAction.IGNORE;
  }

  @Override
  
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are missing, so "address" and "`address`" both reach
    // the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`address`": {
        return address;
      }
      case "`patrolSerialNum`": {
        return patrolSerialNum;
      }
      case "`picUrl`": {
        return picUrl;
      }
      case "`patrolID`": {
        return patrolID;
      }
      case "`patrolDate`": {
        return patrolDate;
      }
      case "`patrolStartDate`": {
        return patrolStartDate;
      }
      case "`patrolStatus`": {
        return patrolStatus;
      }
      case "`deviceRoomId`": {
        return deviceRoomId;
      }
      case "`deviceRoomName`": {
        return deviceRoomName;
      }
      case "`sort`": {
        return sort;
      }
      case "`communityId`": {
        return communityId;
      }
      case "`groupID`": {
        return groupID;
      }
      case "`intime`": {
        return intime;
      }
      case "`chargerUserId`": {
        return chargerUserId;
      }
      case "`chargerUserMobile`": {
        return chargerUserMobile;
      }
      case "`chargerUserName`": {
        return chargerUserName;
      }
      case "`executorId`": {
        return executorId;
      }
      case "`executorUserMobile`": {
        return executorUserMobile;
      }
      case "`executorUserName`": {
        return executorUserName;
      }
      case "`period`": {
        return period;
      }
      case "`workType`": {
        return workType;
      }
      case "`patrolPointJSON`": {
        return patrolPointJSON;
      }
      case "`patrolListJSON`": {
        return patrolListJSON;
      }
      case "`stepListJSON`": {
        return stepListJSON;
      }
      case "`startTime`": {
        return startTime;
      }
      // Any name outside these 25 columns ends up here, including a column of another table.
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
   * Keys carry backticks to match the quoted column names; all 25 columns are put every time, so a
   * null getter value becomes an explicit NULL entry, not a missing key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, PatrolGroupDeviceBean model) {
    values.put("`address`", model.getAddress());
    values.put("`patrolSerialNum`", model.getPatrolSerialNum());
    values.put("`picUrl`", model.getPicUrl());
    values.put("`patrolID`", model.getPatrolID());
    values.put("`patrolDate`", model.getPatrolDate());
    values.put("`patrolStartDate`", model.getPatrolStartDate());
    values.put("`patrolStatus`", model.getPatrolStatus());
    values.put("`deviceRoomId`", model.getDeviceRoomId());
    values.put("`deviceRoomName`", model.getDeviceRoomName());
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
    values.put("`period`", model.getPeriod());
    values.put("`workType`", model.getWorkType());
    values.put("`patrolPointJSON`", model.getPatrolPointJSON());
    values.put("`patrolListJSON`", model.getPatrolListJSON());
    values.put("`stepListJSON`", model.getStepListJSON());
    values.put("`startTime`", model.getStartTime());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PatrolGroupDeviceBean model,
      int start) {
    // Column n is bound at n + start; with start 0, address goes to 1 and startTime to 25,
    // matching the VALUES list of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getAddress());
    statement.bindStringOrNull(2 + start, model.getPatrolSerialNum());
    statement.bindStringOrNull(3 + start, model.getPicUrl());
    statement.bindStringOrNull(4 + start, model.getPatrolID());
    statement.bindStringOrNull(5 + start, model.getPatrolDate());
    statement.bindStringOrNull(6 + start, model.getPatrolStartDate());
    // patrolStatus, here, and workType, at 21, are the only values bound with bindLong; all the
    // others go through bindStringOrNull.
    statement.bindLong(7 + start, model.getPatrolStatus());
    statement.bindStringOrNull(8 + start, model.getDeviceRoomId());
    statement.bindStringOrNull(9 + start, model.getDeviceRoomName());
    statement.bindStringOrNull(10 + start, model.getSort());
    statement.bindStringOrNull(11 + start, model.getCommunityId());
    statement.bindStringOrNull(12 + start, model.getGroupID());
    statement.bindStringOrNull(13 + start, model.getIntime());
    statement.bindStringOrNull(14 + start, model.getChargerUserId());
    statement.bindStringOrNull(15 + start, model.getChargerUserMobile());
    statement.bindStringOrNull(16 + start, model.getChargerUserName());
    statement.bindStringOrNull(17 + start, model.getExecutorId());
    statement.bindStringOrNull(18 + start, model.getExecutorUserMobile());
    statement.bindStringOrNull(19 + start, model.getExecutorUserName());
    statement.bindStringOrNull(20 + start, model.getPeriod());
    statement.bindLong(21 + start, model.getWorkType());
    statement.bindStringOrNull(22 + start, model.getPatrolPointJSON());
    statement.bindStringOrNull(23 + start, model.getPatrolListJSON());
    statement.bindStringOrNull(24 + start, model.getStepListJSON());
    statement.bindStringOrNull(25 + start, model.getStartTime());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PatrolGroupDeviceBean model) {
    // Positions 1 to 25 fill the SET list in table order; the key for the WHERE clause follows at
    // 26.
    statement.bindStringOrNull(1, model.getAddress());
    statement.bindStringOrNull(2, model.getPatrolSerialNum());
    statement.bindStringOrNull(3, model.getPicUrl());
    statement.bindStringOrNull(4, model.getPatrolID());
    statement.bindStringOrNull(5, model.getPatrolDate());
    statement.bindStringOrNull(6, model.getPatrolStartDate());
    statement.bindLong(7, model.getPatrolStatus());
    statement.bindStringOrNull(8, model.getDeviceRoomId());
    statement.bindStringOrNull(9, model.getDeviceRoomName());
    statement.bindStringOrNull(10, model.getSort());
    statement.bindStringOrNull(11, model.getCommunityId());
    statement.bindStringOrNull(12, model.getGroupID());
    statement.bindStringOrNull(13, model.getIntime());
    statement.bindStringOrNull(14, model.getChargerUserId());
    statement.bindStringOrNull(15, model.getChargerUserMobile());
    statement.bindStringOrNull(16, model.getChargerUserName());
    statement.bindStringOrNull(17, model.getExecutorId());
    statement.bindStringOrNull(18, model.getExecutorUserMobile());
    statement.bindStringOrNull(19, model.getExecutorUserName());
    statement.bindStringOrNull(20, model.getPeriod());
    statement.bindLong(21, model.getWorkType());
    statement.bindStringOrNull(22, model.getPatrolPointJSON());
    statement.bindStringOrNull(23, model.getPatrolListJSON());
    statement.bindStringOrNull(24, model.getStepListJSON());
    statement.bindStringOrNull(25, model.getStartTime());
    // Position 26 fills WHERE `patrolID`=?, so the row changed is the one whose key equals the
    // bean's patrolID; position 4 writes that same value back, so the key stays the same through
    // this statement.
    statement.bindStringOrNull(26, model.getPatrolID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PatrolGroupDeviceBean model) {
    // Only the key is bound, filling the single placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getPatrolID());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PatrolGroupDeviceBean model) {
    // Columns are read by name, not by index, so the cursor's column order need not match the
    // table order; a column that is NULL or missing from the cursor gives the setter the cursor's
    // default.
    model.setAddress(cursor.getStringOrDefault("address"));
    model.setPatrolSerialNum(cursor.getStringOrDefault("patrolSerialNum"));
    model.setPicUrl(cursor.getStringOrDefault("picUrl"));
    model.setPatrolID(cursor.getStringOrDefault("patrolID"));
    model.setPatrolDate(cursor.getStringOrDefault("patrolDate"));
    model.setPatrolStartDate(cursor.getStringOrDefault("patrolStartDate"));
    model.setPatrolStatus(cursor.getIntOrDefault("patrolStatus"));
    model.setDeviceRoomId(cursor.getStringOrDefault("deviceRoomId"));
    model.setDeviceRoomName(cursor.getStringOrDefault("deviceRoomName"));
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
    model.setPeriod(cursor.getStringOrDefault("period"));
    model.setWorkType(cursor.getIntOrDefault("workType"));
    model.setPatrolPointJSON(cursor.getStringOrDefault("patrolPointJSON"));
    model.setPatrolListJSON(cursor.getStringOrDefault("patrolListJSON"));
    model.setStepListJSON(cursor.getStringOrDefault("stepListJSON"));
    model.setStartTime(cursor.getStringOrDefault("startTime"));
  }

  @Override
  public final boolean exists(PatrolGroupDeviceBean model, DatabaseWrapper wrapper) {
    // Counts the rows that match getPrimaryConditionClause on the given wrapper; the result is
    // true when a row with this patrolID is already stored.
    return SQLite.selectCountOf()
    .from(PatrolGroupDeviceBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  
  public final OperatorGroup getPrimaryConditionClause(PatrolGroupDeviceBean model) {
    // The clause tests only patrolID, the table's single PRIMARY KEY column, so it matches at most
    // one row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(patrolID.eq(model.getPatrolID()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column list and its 25 placeholders follow the same order as bindToInsertStatement.
    return "INSERT OR IGNORE INTO `DeviceGroupPatrolTask`(`address`,`patrolSerialNum`,`picUrl`,`patrolID`,`patrolDate`,`patrolStartDate`,`patrolStatus`,`deviceRoomId`,`deviceRoomName`,`sort`,`communityId`,`groupID`,`intime`,`chargerUserId`,`chargerUserMobile`,`chargerUserName`,`executorId`,`executorUserMobile`,`executorUserName`,`period`,`workType`,`patrolPointJSON`,`patrolListJSON`,`stepListJSON`,`startTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS turns this into a no-op when the table is already there, so a column added to
    // this string does not appear in a table that was created earlier.
    return "CREATE TABLE IF NOT EXISTS `DeviceGroupPatrolTask`(`address` TEXT, `patrolSerialNum` TEXT, `picUrl` TEXT, `patrolID` TEXT, `patrolDate` TEXT, `patrolStartDate` TEXT, `patrolStatus` INTEGER, `deviceRoomId` TEXT, `deviceRoomName` TEXT, `sort` TEXT, `communityId` TEXT, `groupID` TEXT, `intime` TEXT, `chargerUserId` TEXT, `chargerUserMobile` TEXT, `chargerUserName` TEXT, `executorId` TEXT, `executorUserMobile` TEXT, `executorUserName` TEXT, `period` TEXT, `workType` INTEGER, `patrolPointJSON` TEXT, `patrolListJSON` TEXT, `stepListJSON` TEXT, `startTime` TEXT, PRIMARY KEY(`patrolID`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeviceGroupPatrolTask` WHERE `patrolID`=?";
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name, so it can go into SQL as it is; note that the
    // table name is not the model class name.
    return "`DeviceGroupPatrolTask`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DeviceGroupPatrolTask` SET `address`=?,`patrolSerialNum`=?,`picUrl`=?,`patrolID`=?,`patrolDate`=?,`patrolStartDate`=?,`patrolStatus`=?,`deviceRoomId`=?,`deviceRoomName`=?,`sort`=?,`communityId`=?,`groupID`=?,`intime`=?,`chargerUserId`=?,`chargerUserMobile`=?,`chargerUserName`=?,`executorId`=?,`executorUserMobile`=?,`executorUserName`=?,`period`=?,`workType`=?,`patrolPointJSON`=?,`patrolListJSON`=?,`stepListJSON`=?,`startTime`=? WHERE `patrolID`=?";
  }
}
