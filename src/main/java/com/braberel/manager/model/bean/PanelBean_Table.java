/*
 * Maps PanelBean objects to rows of the SQLite table `MeterReading` through the ORM's ModelAdapter
 * base class. It supplies the column properties, the SQL text and the code that copies values
 * between the bean's getters and setters and statements or cursors. Inserts pair
 * getCompiledStatementQuery with bindToInsertStatement, or use bindToInsertValues for
 * ContentValues; updates pair getUpdateStatementQuery with bindToUpdateStatement; deletes pair
 * getDeleteStatementQuery with bindToDeleteStatement; reads call newInstance and then
 * loadFromCursor. meterID is the only key column, and every statement is built around one shared
 * order of 48 columns that the positional bindings depend on.
 */
package com.braberel.manager.model.bean;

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
 * Each instance is tied to the DatabaseDefinition given to its constructor, while the Property
 * fields below are static and shared by every instance; each Property names its column without
 * backticks and records PanelBean as its table class.
 */
public final class PanelBean_Table extends ModelAdapter<PanelBean> {

  /**
   * Column properties like this one are what query code uses to build conditions, as
   * getPrimaryConditionClause does with meterID.eq; adding a column means adding a Property here,
   * an entry in ALL_COLUMN_PROPERTIES, a getProperty case, a binding in every bind method, a read
   * in loadFromCursor and the column in all four SQL strings, in the same position each time.
   */
  public static final Property<String> name = new Property<String>(PanelBean.class, "name");

  public static final Property<String> panelID = new Property<String>(PanelBean.class, "panelID");

  public static final Property<String> panelSerialNum = new Property<String>(PanelBean.class, "panelSerialNum");

  public static final Property<String> serialNum = new Property<String>(PanelBean.class, "serialNum");

  /**
   * Primary Key
   */
  public static final Property<String> meterID = new Property<String>(PanelBean.class, "meterID");

  public static final Property<String> location = new Property<String>(PanelBean.class, "location");

  /**
   * One of only three Integer-typed columns, the others being deviceStatus and isPeakValley; they
   * are declared INTEGER in the creation query, bound with bindLong and read with getIntOrDefault,
   * while all other columns are TEXT.
   */
  public static final Property<Integer> meterStatus = new Property<Integer>(PanelBean.class, "meterStatus");

  public static final Property<String> planDate = new Property<String>(PanelBean.class, "planDate");

  public static final Property<String> picUrl = new Property<String>(PanelBean.class, "picUrl");

  public static final Property<String> rate = new Property<String>(PanelBean.class, "rate");

  public static final Property<String> curReadout = new Property<String>(PanelBean.class, "curReadout");

  public static final Property<String> periodReadout = new Property<String>(PanelBean.class, "periodReadout");

  public static final Property<String> synExpend = new Property<String>(PanelBean.class, "synExpend");

  public static final Property<String> executorName = new Property<String>(PanelBean.class, "executorName");

  public static final Property<String> executeDate = new Property<String>(PanelBean.class, "executeDate");

  public static final Property<String> typeID = new Property<String>(PanelBean.class, "typeID");

  public static final Property<Integer> deviceStatus = new Property<Integer>(PanelBean.class, "deviceStatus");

  public static final Property<String> groupID = new Property<String>(PanelBean.class, "groupID");

  public static final Property<String> range = new Property<String>(PanelBean.class, "range");

  public static final Property<String> curExpent = new Property<String>(PanelBean.class, "curExpent");

  public static final Property<String> backhaul = new Property<String>(PanelBean.class, "backhaul");

  public static final Property<String> qrCode = new Property<String>(PanelBean.class, "qrCode");

  public static final Property<String> communityId = new Property<String>(PanelBean.class, "communityId");

  public static final Property<String> canUpdate = new Property<String>(PanelBean.class, "canUpdate");

  public static final Property<String> lastReadingTime = new Property<String>(PanelBean.class, "lastReadingTime");

  public static final Property<String> lastUsage = new Property<String>(PanelBean.class, "lastUsage");

  public static final Property<String> period = new Property<String>(PanelBean.class, "period");

  public static final Property<String> isPDA = new Property<String>(PanelBean.class, "isPDA");

  public static final Property<String> tipLastReading = new Property<String>(PanelBean.class, "tipLastReading");

  public static final Property<String> peakLastReading = new Property<String>(PanelBean.class, "peakLastReading");

  public static final Property<String> flatLastReading = new Property<String>(PanelBean.class, "flatLastReading");

  public static final Property<String> valleyLastReading = new Property<String>(PanelBean.class, "valleyLastReading");

  public static final Property<String> tipLastUsage = new Property<String>(PanelBean.class, "tipLastUsage");

  public static final Property<String> peakLastUsage = new Property<String>(PanelBean.class, "peakLastUsage");

  public static final Property<String> flatLastUsage = new Property<String>(PanelBean.class, "flatLastUsage");

  public static final Property<String> valleyLastUsage = new Property<String>(PanelBean.class, "valleyLastUsage");

  public static final Property<String> tipCurReading = new Property<String>(PanelBean.class, "tipCurReading");

  public static final Property<String> peakCurReading = new Property<String>(PanelBean.class, "peakCurReading");

  public static final Property<String> flatCurReading = new Property<String>(PanelBean.class, "flatCurReading");

  public static final Property<String> valleyCurReading = new Property<String>(PanelBean.class, "valleyCurReading");

  public static final Property<String> tipCurUsage = new Property<String>(PanelBean.class, "tipCurUsage");

  public static final Property<String> peakCurUsage = new Property<String>(PanelBean.class, "peakCurUsage");

  public static final Property<String> flatCurUsage = new Property<String>(PanelBean.class, "flatCurUsage");

  public static final Property<String> valleyCurUsage = new Property<String>(PanelBean.class, "valleyCurUsage");

  public static final Property<Integer> isPeakValley = new Property<Integer>(PanelBean.class, "isPeakValley");

  public static final Property<String> rlHouseType = new Property<String>(PanelBean.class, "rlHouseType");

  public static final Property<String> rlHouseCode = new Property<String>(PanelBean.class, "rlHouseCode");

  public static final Property<String> rlHouseName = new Property<String>(PanelBean.class, "rlHouseName");

  /**
   * The order here (name first, rlHouseName last, meterID fifth) is the same order used by the
   * insert and update SQL and by the numbered bindings, so reordering this array alone would not
   * reorder those statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {name, panelID, panelSerialNum, serialNum, meterID, location, meterStatus, planDate, picUrl, rate, curReadout, periodReadout, synExpend, executorName, executeDate, typeID, deviceStatus, groupID, range, curExpent, backhaul, qrCode, communityId, canUpdate, lastReadingTime, lastUsage, period, isPDA, tipLastReading, peakLastReading, flatLastReading, valleyLastReading, tipLastUsage, peakLastUsage, flatLastUsage, valleyLastUsage, tipCurReading, peakCurReading, flatCurReading, valleyCurReading, tipCurUsage, peakCurUsage, flatCurUsage, valleyCurUsage, isPeakValley, rlHouseType, rlHouseCode, rlHouseName};

  @Override
  public final Class<PanelBean> getModelClass() {
    return PanelBean.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the lookup key so that both a bare name and a backtick-quoted one match the cases
    // below; for example "meterID" becomes "`meterID`" and returns the meterID property, and
    // "`meterID`" is left as it is.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // The match is an exact, case-sensitive string comparison, so "MeterID" reaches the default
    // branch even though SQLite column names are case-insensitive.
    switch (columnName) {
      case"`name`": {
        return name;
      }
      case"`panelID`": {
        return panelID;
      }
      case"`panelSerialNum`": {
        return panelSerialNum;
      }
      case"`serialNum`": {
        return serialNum;
      }
      case"`meterID`": {
        return meterID;
      }
      case"`location`": {
        return location;
      }
      case"`meterStatus`": {
        return meterStatus;
      }
      case"`planDate`": {
        return planDate;
      }
      case"`picUrl`": {
        return picUrl;
      }
      case"`rate`": {
        return rate;
      }
      case"`curReadout`": {
        return curReadout;
      }
      case"`periodReadout`": {
        return periodReadout;
      }
      case"`synExpend`": {
        return synExpend;
      }
      case"`executorName`": {
        return executorName;
      }
      case"`executeDate`": {
        return executeDate;
      }
      case"`typeID`": {
        return typeID;
      }
      case"`deviceStatus`": {
        return deviceStatus;
      }
      case"`groupID`": {
        return groupID;
      }
      case"`range`": {
        return range;
      }
      case"`curExpent`": {
        return curExpent;
      }
      case"`backhaul`": {
        return backhaul;
      }
      case"`qrCode`": {
        return qrCode;
      }
      case"`communityId`": {
        return communityId;
      }
      case"`canUpdate`": {
        return canUpdate;
      }
      case"`lastReadingTime`": {
        return lastReadingTime;
      }
      case"`lastUsage`": {
        return lastUsage;
      }
      case"`period`": {
        return period;
      }
      case"`isPDA`": {
        return isPDA;
      }
      case"`tipLastReading`": {
        return tipLastReading;
      }
      case"`peakLastReading`": {
        return peakLastReading;
      }
      case"`flatLastReading`": {
        return flatLastReading;
      }
      case"`valleyLastReading`": {
        return valleyLastReading;
      }
      case"`tipLastUsage`": {
        return tipLastUsage;
      }
      case"`peakLastUsage`": {
        return peakLastUsage;
      }
      case"`flatLastUsage`": {
        return flatLastUsage;
      }
      case"`valleyLastUsage`": {
        return valleyLastUsage;
      }
      case"`tipCurReading`": {
        return tipCurReading;
      }
      case"`peakCurReading`": {
        return peakCurReading;
      }
      case"`flatCurReading`": {
        return flatCurReading;
      }
      case"`valleyCurReading`": {
        return valleyCurReading;
      }
      case"`tipCurUsage`": {
        return tipCurUsage;
      }
      case"`peakCurUsage`": {
        return peakCurUsage;
      }
      case"`flatCurUsage`": {
        return flatCurUsage;
      }
      case"`valleyCurUsage`": {
        return valleyCurUsage;
      }
      case"`isPeakValley`": {
        return isPeakValley;
      }
      case"`rlHouseType`": {
        return rlHouseType;
      }
      case"`rlHouseCode`": {
        return rlHouseCode;
      }
      case"`rlHouseName`": {
        return rlHouseName;
      }
      // Any name that is not one of the 48 columns of this table ends here with an
      // IllegalArgumentException instead of returning null, so callers get a failure at lookup
      // time.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so a caller writing into it would change what every
    // later caller sees.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    // The table is named `MeterReading` rather than after the bean class, and the name is returned
    // already wrapped in backticks; the same literal name appears in each of the four SQL strings
    // below.
    return "`MeterReading`";
  }

  @Override
  public final PanelBean newInstance() {
    // Gives the loader a blank bean that loadFromCursor then fills; every field not set there
    // keeps whatever PanelBean's constructor leaves in it.
    return new PanelBean();
  }

  public PanelBean_Table(DatabaseDefinition databaseDefinition) {
    // Only passes the definition on to the base adapter, which uses it to reach the database this
    // table belongs to.
    super(databaseDefinition);
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the "INSERT OR IGNORE" in getCompiledStatementQuery: inserting a bean whose meterID
    // already exists leaves the stored row unchanged and does not raise an error, so an existing
    // row has to be changed through the update path.
    return ConflictAction.IGNORE;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PanelBean model) {
    // Keys carry backticks like the column names in the SQL, and all 48 columns are put, so a null
    // getter result becomes an explicit null entry for that column and is not left out.
    values.put("`name`", model.getName());
    values.put("`panelID`", model.getPanelID());
    values.put("`panelSerialNum`", model.getPanelSerialNum());
    values.put("`serialNum`", model.getSerialNum());
    values.put("`meterID`", model.getMeterID());
    values.put("`location`", model.getLocation());
    values.put("`meterStatus`", model.getMeterStatus());
    values.put("`planDate`", model.getPlanDate());
    values.put("`picUrl`", model.getPicUrl());
    values.put("`rate`", model.getRate());
    values.put("`curReadout`", model.getCurReadout());
    values.put("`periodReadout`", model.getPeriodReadout());
    values.put("`synExpend`", model.getSynExpend());
    values.put("`executorName`", model.getExecutorName());
    values.put("`executeDate`", model.getExecuteDate());
    values.put("`typeID`", model.getTypeID());
    values.put("`deviceStatus`", model.getDeviceStatus());
    values.put("`groupID`", model.getGroupID());
    values.put("`range`", model.getRange());
    values.put("`curExpent`", model.getCurExpent());
    values.put("`backhaul`", model.getBackhaul());
    values.put("`qrCode`", model.getQrCode());
    values.put("`communityId`", model.getCommunityId());
    values.put("`canUpdate`", model.getCanUpdate());
    values.put("`lastReadingTime`", model.getLastReadingTime());
    values.put("`lastUsage`", model.getLastUsage());
    values.put("`period`", model.getPeriod());
    values.put("`isPDA`", model.getIsPDA());
    values.put("`tipLastReading`", model.getTipLastReading());
    values.put("`peakLastReading`", model.getPeakLastReading());
    values.put("`flatLastReading`", model.getFlatLastReading());
    values.put("`valleyLastReading`", model.getValleyLastReading());
    values.put("`tipLastUsage`", model.getTipLastUsage());
    values.put("`peakLastUsage`", model.getPeakLastUsage());
    values.put("`flatLastUsage`", model.getFlatLastUsage());
    values.put("`valleyLastUsage`", model.getValleyLastUsage());
    values.put("`tipCurReading`", model.getTipCurReading());
    values.put("`peakCurReading`", model.getPeakCurReading());
    values.put("`flatCurReading`", model.getFlatCurReading());
    values.put("`valleyCurReading`", model.getValleyCurReading());
    values.put("`tipCurUsage`", model.getTipCurUsage());
    values.put("`peakCurUsage`", model.getPeakCurUsage());
    values.put("`flatCurUsage`", model.getFlatCurUsage());
    values.put("`valleyCurUsage`", model.getValleyCurUsage());
    values.put("`isPeakValley`", model.getIsPeakValley());
    values.put("`rlHouseType`", model.getRlHouseType());
    values.put("`rlHouseCode`", model.getRlHouseCode());
    values.put("`rlHouseName`", model.getRlHouseName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PanelBean model, int start) {
    // Positions are 1-based and shifted by start so these values can follow other bound
    // parameters; with start 0, name goes to parameter 1 and rlHouseName to 48, which lines up
    // with the 48 placeholders in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindStringOrNull(2 + start, model.getPanelID());
    statement.bindStringOrNull(3 + start, model.getPanelSerialNum());
    statement.bindStringOrNull(4 + start, model.getSerialNum());
    // meterID is bound at position 5 + start, matching its fifth place in the column list;
    // bindStringOrNull binds SQL NULL when the getter returns null.
    statement.bindStringOrNull(5 + start, model.getMeterID());
    statement.bindStringOrNull(6 + start, model.getLocation());
    // Status values are bound with bindLong, which has no null branch, unlike the string columns
    // around it.
    statement.bindLong(7 + start, model.getMeterStatus());
    statement.bindStringOrNull(8 + start, model.getPlanDate());
    statement.bindStringOrNull(9 + start, model.getPicUrl());
    statement.bindStringOrNull(10 + start, model.getRate());
    statement.bindStringOrNull(11 + start, model.getCurReadout());
    statement.bindStringOrNull(12 + start, model.getPeriodReadout());
    statement.bindStringOrNull(13 + start, model.getSynExpend());
    statement.bindStringOrNull(14 + start, model.getExecutorName());
    statement.bindStringOrNull(15 + start, model.getExecuteDate());
    statement.bindStringOrNull(16 + start, model.getTypeID());
    // deviceStatus sits at position 17 + start, again matching its place in the shared column
    // order.
    statement.bindLong(17 + start, model.getDeviceStatus());
    statement.bindStringOrNull(18 + start, model.getGroupID());
    statement.bindStringOrNull(19 + start, model.getRange());
    statement.bindStringOrNull(20 + start, model.getCurExpent());
    statement.bindStringOrNull(21 + start, model.getBackhaul());
    statement.bindStringOrNull(22 + start, model.getQrCode());
    statement.bindStringOrNull(23 + start, model.getCommunityId());
    statement.bindStringOrNull(24 + start, model.getCanUpdate());
    statement.bindStringOrNull(25 + start, model.getLastReadingTime());
    statement.bindStringOrNull(26 + start, model.getLastUsage());
    statement.bindStringOrNull(27 + start, model.getPeriod());
    statement.bindStringOrNull(28 + start, model.getIsPDA());
    statement.bindStringOrNull(29 + start, model.getTipLastReading());
    statement.bindStringOrNull(30 + start, model.getPeakLastReading());
    statement.bindStringOrNull(31 + start, model.getFlatLastReading());
    statement.bindStringOrNull(32 + start, model.getValleyLastReading());
    statement.bindStringOrNull(33 + start, model.getTipLastUsage());
    statement.bindStringOrNull(34 + start, model.getPeakLastUsage());
    statement.bindStringOrNull(35 + start, model.getFlatLastUsage());
    statement.bindStringOrNull(36 + start, model.getValleyLastUsage());
    statement.bindStringOrNull(37 + start, model.getTipCurReading());
    statement.bindStringOrNull(38 + start, model.getPeakCurReading());
    statement.bindStringOrNull(39 + start, model.getFlatCurReading());
    statement.bindStringOrNull(40 + start, model.getValleyCurReading());
    statement.bindStringOrNull(41 + start, model.getTipCurUsage());
    statement.bindStringOrNull(42 + start, model.getPeakCurUsage());
    statement.bindStringOrNull(43 + start, model.getFlatCurUsage());
    statement.bindStringOrNull(44 + start, model.getValleyCurUsage());
    // The last of the three integer bindings; the three text columns after it fill positions 46 to
    // 48.
    statement.bindLong(45 + start, model.getIsPeakValley());
    statement.bindStringOrNull(46 + start, model.getRlHouseType());
    statement.bindStringOrNull(47 + start, model.getRlHouseCode());
    statement.bindStringOrNull(48 + start, model.getRlHouseName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PanelBean model) {
    // Positions 1 to 48 fill the SET list of getUpdateStatementQuery in the same column order as
    // the insert, with no start offset because the update statement is bound on its own.
    statement.bindStringOrNull(1, model.getName());
    statement.bindStringOrNull(2, model.getPanelID());
    statement.bindStringOrNull(3, model.getPanelSerialNum());
    statement.bindStringOrNull(4, model.getSerialNum());
    // meterID is also written back in the SET list, using the same value that position 49 uses to
    // pick the row.
    statement.bindStringOrNull(5, model.getMeterID());
    statement.bindStringOrNull(6, model.getLocation());
    statement.bindLong(7, model.getMeterStatus());
    statement.bindStringOrNull(8, model.getPlanDate());
    statement.bindStringOrNull(9, model.getPicUrl());
    statement.bindStringOrNull(10, model.getRate());
    statement.bindStringOrNull(11, model.getCurReadout());
    statement.bindStringOrNull(12, model.getPeriodReadout());
    statement.bindStringOrNull(13, model.getSynExpend());
    statement.bindStringOrNull(14, model.getExecutorName());
    statement.bindStringOrNull(15, model.getExecuteDate());
    statement.bindStringOrNull(16, model.getTypeID());
    statement.bindLong(17, model.getDeviceStatus());
    statement.bindStringOrNull(18, model.getGroupID());
    statement.bindStringOrNull(19, model.getRange());
    statement.bindStringOrNull(20, model.getCurExpent());
    statement.bindStringOrNull(21, model.getBackhaul());
    statement.bindStringOrNull(22, model.getQrCode());
    statement.bindStringOrNull(23, model.getCommunityId());
    statement.bindStringOrNull(24, model.getCanUpdate());
    statement.bindStringOrNull(25, model.getLastReadingTime());
    statement.bindStringOrNull(26, model.getLastUsage());
    statement.bindStringOrNull(27, model.getPeriod());
    statement.bindStringOrNull(28, model.getIsPDA());
    statement.bindStringOrNull(29, model.getTipLastReading());
    statement.bindStringOrNull(30, model.getPeakLastReading());
    statement.bindStringOrNull(31, model.getFlatLastReading());
    statement.bindStringOrNull(32, model.getValleyLastReading());
    statement.bindStringOrNull(33, model.getTipLastUsage());
    statement.bindStringOrNull(34, model.getPeakLastUsage());
    statement.bindStringOrNull(35, model.getFlatLastUsage());
    statement.bindStringOrNull(36, model.getValleyLastUsage());
    statement.bindStringOrNull(37, model.getTipCurReading());
    statement.bindStringOrNull(38, model.getPeakCurReading());
    statement.bindStringOrNull(39, model.getFlatCurReading());
    statement.bindStringOrNull(40, model.getValleyCurReading());
    statement.bindStringOrNull(41, model.getTipCurUsage());
    statement.bindStringOrNull(42, model.getPeakCurUsage());
    statement.bindStringOrNull(43, model.getFlatCurUsage());
    statement.bindStringOrNull(44, model.getValleyCurUsage());
    statement.bindLong(45, model.getIsPeakValley());
    statement.bindStringOrNull(46, model.getRlHouseType());
    statement.bindStringOrNull(47, model.getRlHouseCode());
    statement.bindStringOrNull(48, model.getRlHouseName());
    // Parameter 49 is the WHERE `meterID`=? of the update, taken from the bean's current meterID;
    // if that key was changed on the bean, the update targets the row with the new key, and if
    // none has it, no row changes.
    statement.bindStringOrNull(49, model.getMeterID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PanelBean model) {
    // The delete statement has a single placeholder, so only the key is bound and the other fields
    // of the bean play no part.
    statement.bindStringOrNull(1, model.getMeterID());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PanelBean model) {
    // Values are read by unquoted column name, not by position, so this method does not depend on
    // the column order of the cursor; the OrDefault reads fall back to the library default when a
    // column is absent or null.
    model.setName(cursor.getStringOrDefault("name"));
    model.setPanelID(cursor.getStringOrDefault("panelID"));
    model.setPanelSerialNum(cursor.getStringOrDefault("panelSerialNum"));
    model.setSerialNum(cursor.getStringOrDefault("serialNum"));
    model.setMeterID(cursor.getStringOrDefault("meterID"));
    model.setLocation(cursor.getStringOrDefault("location"));
    // Integer columns are read with getIntOrDefault to match the INTEGER type they were created
    // with and the bindLong calls used to write them.
    model.setMeterStatus(cursor.getIntOrDefault("meterStatus"));
    model.setPlanDate(cursor.getStringOrDefault("planDate"));
    model.setPicUrl(cursor.getStringOrDefault("picUrl"));
    model.setRate(cursor.getStringOrDefault("rate"));
    model.setCurReadout(cursor.getStringOrDefault("curReadout"));
    model.setPeriodReadout(cursor.getStringOrDefault("periodReadout"));
    model.setSynExpend(cursor.getStringOrDefault("synExpend"));
    model.setExecutorName(cursor.getStringOrDefault("executorName"));
    model.setExecuteDate(cursor.getStringOrDefault("executeDate"));
    model.setTypeID(cursor.getStringOrDefault("typeID"));
    model.setDeviceStatus(cursor.getIntOrDefault("deviceStatus"));
    model.setGroupID(cursor.getStringOrDefault("groupID"));
    model.setRange(cursor.getStringOrDefault("range"));
    model.setCurExpent(cursor.getStringOrDefault("curExpent"));
    model.setBackhaul(cursor.getStringOrDefault("backhaul"));
    model.setQrCode(cursor.getStringOrDefault("qrCode"));
    model.setCommunityId(cursor.getStringOrDefault("communityId"));
    model.setCanUpdate(cursor.getStringOrDefault("canUpdate"));
    model.setLastReadingTime(cursor.getStringOrDefault("lastReadingTime"));
    model.setLastUsage(cursor.getStringOrDefault("lastUsage"));
    model.setPeriod(cursor.getStringOrDefault("period"));
    model.setIsPDA(cursor.getStringOrDefault("isPDA"));
    model.setTipLastReading(cursor.getStringOrDefault("tipLastReading"));
    model.setPeakLastReading(cursor.getStringOrDefault("peakLastReading"));
    model.setFlatLastReading(cursor.getStringOrDefault("flatLastReading"));
    model.setValleyLastReading(cursor.getStringOrDefault("valleyLastReading"));
    model.setTipLastUsage(cursor.getStringOrDefault("tipLastUsage"));
    model.setPeakLastUsage(cursor.getStringOrDefault("peakLastUsage"));
    model.setFlatLastUsage(cursor.getStringOrDefault("flatLastUsage"));
    model.setValleyLastUsage(cursor.getStringOrDefault("valleyLastUsage"));
    model.setTipCurReading(cursor.getStringOrDefault("tipCurReading"));
    model.setPeakCurReading(cursor.getStringOrDefault("peakCurReading"));
    model.setFlatCurReading(cursor.getStringOrDefault("flatCurReading"));
    model.setValleyCurReading(cursor.getStringOrDefault("valleyCurReading"));
    model.setTipCurUsage(cursor.getStringOrDefault("tipCurUsage"));
    model.setPeakCurUsage(cursor.getStringOrDefault("peakCurUsage"));
    model.setFlatCurUsage(cursor.getStringOrDefault("flatCurUsage"));
    model.setValleyCurUsage(cursor.getStringOrDefault("valleyCurUsage"));
    // isPeakValley is the only integer among the later columns; the three reads after it finish
    // the 48 columns in the same order as the bindings.
    model.setIsPeakValley(cursor.getIntOrDefault("isPeakValley"));
    model.setRlHouseType(cursor.getStringOrDefault("rlHouseType"));
    model.setRlHouseCode(cursor.getStringOrDefault("rlHouseCode"));
    model.setRlHouseName(cursor.getStringOrDefault("rlHouseName"));
  }

  @Override
  public final boolean exists(PanelBean model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by the bean's meterID and reports whether that query returned
    // data, so the answer depends only on the key and not on any other field.
    return SQLite.selectCountOf()
    .from(PanelBean.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PanelBean model) {
    // Builds the WHERE clause that identifies this bean's row, used by exists and by other
    // base-class operations that locate a single row.
    OperatorGroup clause = OperatorGroup.clause();
    // Only meterID is used because it is the sole column in PRIMARY KEY; a null meterID is passed
    // on to eq as it is.
    clause.and(meterID.eq(model.getMeterID()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists the 48 columns in the shared order with one "?" each, to be filled by
    // bindToInsertStatement; OR IGNORE skips a row whose key already exists.
    return "INSERT OR IGNORE INTO `MeterReading`(`name`,`panelID`,`panelSerialNum`,`serialNum`,`meterID`,`location`,`meterStatus`,`planDate`,`picUrl`,`rate`,`curReadout`,`periodReadout`,`synExpend`,`executorName`,`executeDate`,`typeID`,`deviceStatus`,`groupID`,`range`,`curExpent`,`backhaul`,`qrCode`,`communityId`,`canUpdate`,`lastReadingTime`,`lastUsage`,`period`,`isPDA`,`tipLastReading`,`peakLastReading`,`flatLastReading`,`valleyLastReading`,`tipLastUsage`,`peakLastUsage`,`flatLastUsage`,`valleyLastUsage`,`tipCurReading`,`peakCurReading`,`flatCurReading`,`valleyCurReading`,`tipCurUsage`,`peakCurUsage`,`flatCurUsage`,`valleyCurUsage`,`isPeakValley`,`rlHouseType`,`rlHouseCode`,`rlHouseName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already there, so changes to this column
    // list do not reach an existing table through this statement; meterID is the only PRIMARY KEY
    // column and every column is either TEXT or INTEGER.
    return "CREATE TABLE IF NOT EXISTS `MeterReading`(`name` TEXT, `panelID` TEXT, `panelSerialNum` TEXT, `serialNum` TEXT, `meterID` TEXT, `location` TEXT, `meterStatus` INTEGER, `planDate` TEXT, `picUrl` TEXT, `rate` TEXT, `curReadout` TEXT, `periodReadout` TEXT, `synExpend` TEXT, `executorName` TEXT, `executeDate` TEXT, `typeID` TEXT, `deviceStatus` INTEGER, `groupID` TEXT, `range` TEXT, `curExpent` TEXT, `backhaul` TEXT, `qrCode` TEXT, `communityId` TEXT, `canUpdate` TEXT, `lastReadingTime` TEXT, `lastUsage` TEXT, `period` TEXT, `isPDA` TEXT, `tipLastReading` TEXT, `peakLastReading` TEXT, `flatLastReading` TEXT, `valleyLastReading` TEXT, `tipLastUsage` TEXT, `peakLastUsage` TEXT, `flatLastUsage` TEXT, `valleyLastUsage` TEXT, `tipCurReading` TEXT, `peakCurReading` TEXT, `flatCurReading` TEXT, `valleyCurReading` TEXT, `tipCurUsage` TEXT, `peakCurUsage` TEXT, `flatCurUsage` TEXT, `valleyCurUsage` TEXT, `isPeakValley` INTEGER, `rlHouseType` TEXT, `rlHouseCode` TEXT, `rlHouseName` TEXT, PRIMARY KEY(`meterID`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets all 48 columns, meterID included, and matches the row by the 49th placeholder;
    // bindToUpdateStatement fills exactly these 49 parameters in this order.
    return "UPDATE `MeterReading` SET `name`=?,`panelID`=?,`panelSerialNum`=?,`serialNum`=?,`meterID`=?,`location`=?,`meterStatus`=?,`planDate`=?,`picUrl`=?,`rate`=?,`curReadout`=?,`periodReadout`=?,`synExpend`=?,`executorName`=?,`executeDate`=?,`typeID`=?,`deviceStatus`=?,`groupID`=?,`range`=?,`curExpent`=?,`backhaul`=?,`qrCode`=?,`communityId`=?,`canUpdate`=?,`lastReadingTime`=?,`lastUsage`=?,`period`=?,`isPDA`=?,`tipLastReading`=?,`peakLastReading`=?,`flatLastReading`=?,`valleyLastReading`=?,`tipLastUsage`=?,`peakLastUsage`=?,`flatLastUsage`=?,`valleyLastUsage`=?,`tipCurReading`=?,`peakCurReading`=?,`flatCurReading`=?,`valleyCurReading`=?,`tipCurUsage`=?,`peakCurUsage`=?,`flatCurUsage`=?,`valleyCurUsage`=?,`isPeakValley`=?,`rlHouseType`=?,`rlHouseCode`=?,`rlHouseName`=? WHERE `meterID`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by key alone with one placeholder, which bindToDeleteStatement fills with the bean's
    // meterID.
    return "DELETE FROM `MeterReading` WHERE `meterID`=?";
  }
}
