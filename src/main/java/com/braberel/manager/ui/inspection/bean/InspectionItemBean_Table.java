/*
 * Maps InspectionItemBean objects to and from rows of the SQLite table `InspectionItem` for
 * DBFlow's ModelAdapter machinery. The Property constants name each of the 47 columns for typed
 * queries. ALL_COLUMN_PROPERTIES, the insert, update and create SQL strings, and the positional
 * bind methods all list those columns in one fixed order, so a column added or moved in one place
 * must be changed in all of them. inspectLogId is the sole primary key, and delete, the update
 * WHERE clause, exists and the primary condition match rows by it alone. Rows are read back by
 * column name through loadFromCursor into a fresh instance from newInstance.
 */
package com.braberel.manager.ui.inspection.bean;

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
 * One adapter instance serves the database given to its constructor; all column metadata is static
 * and shared, so the only per-instance state is what ModelAdapter keeps for that database.
 */
public final class InspectionItemBean_Table extends ModelAdapter<InspectionItemBean> {
  /**
   * Each Property pairs the model class with a raw, unquoted column name and is used to build
   * typed conditions, such as inspectLogId.eq(value) in getPrimaryConditionClause; the generic
   * type (String or Integer) matches the column's TEXT or INTEGER affinity in getCreationQuery.
   */
  public static final Property<String> blockName = new Property<>(InspectionItemBean.class, "blockName");

  public static final Property<String> roomId = new Property<>(InspectionItemBean.class, "roomId");

  public static final Property<String> bluetoothLocation = new Property<>(InspectionItemBean.class, "bluetoothLocation");

  public static final Property<String> bluetoothUuid = new Property<>(InspectionItemBean.class, "bluetoothUuid");

  public static final Property<String> communityId = new Property<>(InspectionItemBean.class, "communityId");

  public static final Property<String> decorationUser = new Property<>(InspectionItemBean.class, "decorationUser");

  public static final Property<String> finishAddress = new Property<>(InspectionItemBean.class, "finishAddress");

  public static final Property<String> inspectDescription = new Property<>(InspectionItemBean.class, "inspectDescription");

  /**
   * The primary key column: getPrimaryConditionClause, the delete query and the update WHERE
   * clause all match on this property alone.
   */
  public static final Property<String> inspectLogId = new Property<>(InspectionItemBean.class, "inspectLogId");

  public static final Property<String> inspectMethod = new Property<>(InspectionItemBean.class, "inspectMethod");

  public static final Property<String> inspectNum = new Property<>(InspectionItemBean.class, "inspectNum");

  public static final Property<String> inspectPointId = new Property<>(InspectionItemBean.class, "inspectPointId");

  public static final Property<String> inspectSite = new Property<>(InspectionItemBean.class, "inspectSite");

  public static final Property<String> inspectStatus = new Property<>(InspectionItemBean.class, "inspectStatus");

  public static final Property<String> inspectType = new Property<>(InspectionItemBean.class, "inspectType");

  public static final Property<String> inspectUserPhone = new Property<>(InspectionItemBean.class, "inspectUserPhone");

  public static final Property<String> inspectUserid = new Property<>(InspectionItemBean.class, "inspectUserid");

  public static final Property<String> inspectUsername = new Property<>(InspectionItemBean.class, "inspectUsername");

  public static final Property<String> intime = new Property<>(InspectionItemBean.class, "intime");

  public static final Property<String> major = new Property<>(InspectionItemBean.class, "major");

  public static final Property<String> minor = new Property<>(InspectionItemBean.class, "minor");

  public static final Property<String> planEndTime = new Property<>(InspectionItemBean.class, "planEndTime");

  public static final Property<String> realEndTime = new Property<>(InspectionItemBean.class, "realEndTime");

  public static final Property<String> remark = new Property<>(InspectionItemBean.class, "remark");

  public static final Property<String> result = new Property<>(InspectionItemBean.class, "result");

  public static final Property<String> stageName = new Property<>(InspectionItemBean.class, "stageName");

  public static final Property<String> timespan = new Property<>(InspectionItemBean.class, "timespan");

  public static final Property<String> userAddress = new Property<>(InspectionItemBean.class, "userAddress");

  public static final Property<String> userId = new Property<>(InspectionItemBean.class, "userId");

  public static final Property<String> userPhone = new Property<>(InspectionItemBean.class, "userPhone");

  public static final Property<String> username = new Property<>(InspectionItemBean.class, "username");

  public static final Property<String> contentJSON = new Property<>(InspectionItemBean.class, "contentJSON");

  public static final Property<String> chargerUserId = new Property<>(InspectionItemBean.class, "chargerUserId");

  public static final Property<String> chargerUserMobile = new Property<>(InspectionItemBean.class, "chargerUserMobile");

  public static final Property<String> chargerUserName = new Property<>(InspectionItemBean.class, "chargerUserName");

  public static final Property<String> executorId = new Property<>(InspectionItemBean.class, "executorId");

  public static final Property<String> executorUserMobile = new Property<>(InspectionItemBean.class, "executorUserMobile");

  public static final Property<String> executorUserName = new Property<>(InspectionItemBean.class, "executorUserName");

  public static final Property<String> spotCheckUserName = new Property<>(InspectionItemBean.class, "spotCheckUserName");

  public static final Property<String> checkTime = new Property<>(InspectionItemBean.class, "checkTime");

  /**
   * One of only three numeric columns, with firstCategoryId and secondCategoryId; it is written
   * with bindLong and read with getIntOrDefault, unlike the TEXT columns around it.
   */
  public static final Property<Integer> checkResult = new Property<>(InspectionItemBean.class, "checkResult");

  public static final Property<String> checkContent = new Property<>(InspectionItemBean.class, "checkContent");

  public static final Property<Integer> firstCategoryId = new Property<>(InspectionItemBean.class, "firstCategoryId");

  public static final Property<Integer> secondCategoryId = new Property<>(InspectionItemBean.class, "secondCategoryId");

  public static final Property<String> firstCategoryName = new Property<>(InspectionItemBean.class, "firstCategoryName");

  public static final Property<String> secondCategoryName = new Property<>(InspectionItemBean.class, "secondCategoryName");

  public static final Property<String> resultListJSON = new Property<>(InspectionItemBean.class, "resultListJSON");

  /**
   * Order here is the canonical column order, identical to the insert column list and to bind
   * positions 1 through 47; getAllColumnProperties hands out this same array rather than a copy,
   * so every caller shares it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{blockName,roomId,bluetoothLocation,bluetoothUuid,communityId,decorationUser,finishAddress,inspectDescription,inspectLogId,inspectMethod,inspectNum,inspectPointId,inspectSite,inspectStatus,inspectType,inspectUserPhone,inspectUserid,inspectUsername,intime,major,minor,planEndTime,realEndTime,remark,result,stageName,timespan,userAddress,userId,userPhone,username,contentJSON,chargerUserId,chargerUserMobile,chargerUserName,executorId,executorUserMobile,executorUserName,spotCheckUserName,checkTime,checkResult,checkContent,firstCategoryId,secondCategoryId,firstCategoryName,secondCategoryName,resultListJSON};

  /**
   * The definition tells ModelAdapter which database this table belongs to; statements and
   * wrappers the base class prepares come from it.
   */
  public InspectionItemBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<InspectionItemBean> getModelClass() {
    // Lets DBFlow route queries and saves for InspectionItemBean to this adapter.
    return InspectionItemBean.class;
  }

  @Override
  public final InspectionItemBean newInstance() {
    // Uses the no-argument constructor; fields stay at their defaults until loadFromCursor fills
    // them from a row.
    return new InspectionItemBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the INSERT OR IGNORE in getCompiledStatementQuery: inserting a model whose
    // inspectLogId already exists leaves the stored row unchanged and adds nothing, instead of
    // failing or replacing it.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name to backtick-quoted form so a plain name and an already quoted one reach
    // the same case; for example "roomId" becomes "`roomId`" and returns roomId, and "`roomId`" is
    // left as is.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // String switch matching is exact and case-sensitive, so "RoomId" or a name with spaces falls
    // through to the default branch.
    switch (columnName) {
      case "`blockName`": {
        return blockName;
      }
      case "`roomId`": {
        return roomId;
      }
      case "`bluetoothLocation`": {
        return bluetoothLocation;
      }
      case "`bluetoothUuid`": {
        return bluetoothUuid;
      }
      case "`communityId`": {
        return communityId;
      }
      case "`decorationUser`": {
        return decorationUser;
      }
      case "`finishAddress`": {
        return finishAddress;
      }
      case "`inspectDescription`": {
        return inspectDescription;
      }
      case "`inspectLogId`": {
        return inspectLogId;
      }
      case "`inspectMethod`": {
        return inspectMethod;
      }
      case "`inspectNum`": {
        return inspectNum;
      }
      case "`inspectPointId`": {
        return inspectPointId;
      }
      case "`inspectSite`": {
        return inspectSite;
      }
      case "`inspectStatus`": {
        return inspectStatus;
      }
      case "`inspectType`": {
        return inspectType;
      }
      case "`inspectUserPhone`": {
        return inspectUserPhone;
      }
      case "`inspectUserid`": {
        return inspectUserid;
      }
      case "`inspectUsername`": {
        return inspectUsername;
      }
      case "`intime`": {
        return intime;
      }
      case "`major`": {
        return major;
      }
      case "`minor`": {
        return minor;
      }
      case "`planEndTime`": {
        return planEndTime;
      }
      case "`realEndTime`": {
        return realEndTime;
      }
      case "`remark`": {
        return remark;
      }
      case "`result`": {
        return result;
      }
      case "`stageName`": {
        return stageName;
      }
      case "`timespan`": {
        return timespan;
      }
      case "`userAddress`": {
        return userAddress;
      }
      case "`userId`": {
        return userId;
      }
      case "`userPhone`": {
        return userPhone;
      }
      case "`username`": {
        return username;
      }
      case "`contentJSON`": {
        return contentJSON;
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
      case "`spotCheckUserName`": {
        return spotCheckUserName;
      }
      case "`checkTime`": {
        return checkTime;
      }
      case "`checkResult`": {
        return checkResult;
      }
      case "`checkContent`": {
        return checkContent;
      }
      case "`firstCategoryId`": {
        return firstCategoryId;
      }
      case "`secondCategoryId`": {
        return secondCategoryId;
      }
      case "`firstCategoryName`": {
        return firstCategoryName;
      }
      case "`secondCategoryName`": {
        return secondCategoryName;
      }
      case "`resultListJSON`": {
        return resultListJSON;
      }
      default: {
        // Unknown column names throw rather than return null, so a lookup with another table's
        // column fails at once instead of yielding a property bound to the wrong model.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, InspectionItemBean model) {
    // Fills ContentValues keyed by backtick-quoted column name for ContentValues-based inserts;
    // because keys are names, order here does not matter, but every column must appear or it will
    // be missing from the insert.
    values.put("`blockName`", model.getBlockName());
    values.put("`roomId`", model.getRoomId());
    values.put("`bluetoothLocation`", model.getBluetoothLocation());
    values.put("`bluetoothUuid`", model.getBluetoothUuid());
    values.put("`communityId`", model.getCommunityId());
    values.put("`decorationUser`", model.getDecorationUser());
    values.put("`finishAddress`", model.getFinishAddress());
    values.put("`inspectDescription`", model.getInspectDescription());
    values.put("`inspectLogId`", model.getInspectLogId());
    values.put("`inspectMethod`", model.getInspectMethod());
    values.put("`inspectNum`", model.getInspectNum());
    values.put("`inspectPointId`", model.getInspectPointId());
    values.put("`inspectSite`", model.getInspectSite());
    values.put("`inspectStatus`", model.getInspectStatus());
    values.put("`inspectType`", model.getInspectType());
    values.put("`inspectUserPhone`", model.getInspectUserPhone());
    values.put("`inspectUserid`", model.getInspectUserid());
    values.put("`inspectUsername`", model.getInspectUsername());
    values.put("`intime`", model.getIntime());
    values.put("`major`", model.getMajor());
    values.put("`minor`", model.getMinor());
    values.put("`planEndTime`", model.getPlanEndTime());
    values.put("`realEndTime`", model.getRealEndTime());
    values.put("`remark`", model.getRemark());
    values.put("`result`", model.getResult());
    values.put("`stageName`", model.getStageName());
    values.put("`timespan`", model.getTimespan());
    values.put("`userAddress`", model.getUserAddress());
    values.put("`userId`", model.getUserId());
    values.put("`userPhone`", model.getUserPhone());
    values.put("`username`", model.getUsername());
    values.put("`contentJSON`", model.getContentJSON());
    values.put("`chargerUserId`", model.getChargerUserId());
    values.put("`chargerUserMobile`", model.getChargerUserMobile());
    values.put("`chargerUserName`", model.getChargerUserName());
    values.put("`executorId`", model.getExecutorId());
    values.put("`executorUserMobile`", model.getExecutorUserMobile());
    values.put("`executorUserName`", model.getExecutorUserName());
    values.put("`spotCheckUserName`", model.getSpotCheckUserName());
    values.put("`checkTime`", model.getCheckTime());
    // The three numeric getters go through ContentValues' numeric put overloads, so those columns
    // receive integer values rather than text.
    values.put("`checkResult`", model.getCheckResult());
    values.put("`checkContent`", model.getCheckContent());
    values.put("`firstCategoryId`", model.getFirstCategoryId());
    values.put("`secondCategoryId`", model.getSecondCategoryId());
    values.put("`firstCategoryName`", model.getFirstCategoryName());
    values.put("`secondCategoryName`", model.getSecondCategoryName());
    values.put("`resultListJSON`", model.getResultListJSON());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, InspectionItemBean model,
      int start) {
    // Binding is positional: placeholders are 1-based and shifted by start, so with start 0
    // blockName lands on ?1 and resultListJSON on ?47, in exactly the column order of
    // getCompiledStatementQuery; start lets a caller place these 47 values after parameters it has
    // already bound.
    statement.bindStringOrNull(1 + start, model.getBlockName());
    statement.bindStringOrNull(2 + start, model.getRoomId());
    statement.bindStringOrNull(3 + start, model.getBluetoothLocation());
    statement.bindStringOrNull(4 + start, model.getBluetoothUuid());
    statement.bindStringOrNull(5 + start, model.getCommunityId());
    statement.bindStringOrNull(6 + start, model.getDecorationUser());
    statement.bindStringOrNull(7 + start, model.getFinishAddress());
    statement.bindStringOrNull(8 + start, model.getInspectDescription());
    statement.bindStringOrNull(9 + start, model.getInspectLogId());
    statement.bindStringOrNull(10 + start, model.getInspectMethod());
    statement.bindStringOrNull(11 + start, model.getInspectNum());
    statement.bindStringOrNull(12 + start, model.getInspectPointId());
    statement.bindStringOrNull(13 + start, model.getInspectSite());
    statement.bindStringOrNull(14 + start, model.getInspectStatus());
    statement.bindStringOrNull(15 + start, model.getInspectType());
    statement.bindStringOrNull(16 + start, model.getInspectUserPhone());
    statement.bindStringOrNull(17 + start, model.getInspectUserid());
    statement.bindStringOrNull(18 + start, model.getInspectUsername());
    statement.bindStringOrNull(19 + start, model.getIntime());
    statement.bindStringOrNull(20 + start, model.getMajor());
    statement.bindStringOrNull(21 + start, model.getMinor());
    statement.bindStringOrNull(22 + start, model.getPlanEndTime());
    statement.bindStringOrNull(23 + start, model.getRealEndTime());
    statement.bindStringOrNull(24 + start, model.getRemark());
    statement.bindStringOrNull(25 + start, model.getResult());
    statement.bindStringOrNull(26 + start, model.getStageName());
    statement.bindStringOrNull(27 + start, model.getTimespan());
    statement.bindStringOrNull(28 + start, model.getUserAddress());
    statement.bindStringOrNull(29 + start, model.getUserId());
    statement.bindStringOrNull(30 + start, model.getUserPhone());
    statement.bindStringOrNull(31 + start, model.getUsername());
    statement.bindStringOrNull(32 + start, model.getContentJSON());
    statement.bindStringOrNull(33 + start, model.getChargerUserId());
    statement.bindStringOrNull(34 + start, model.getChargerUserMobile());
    statement.bindStringOrNull(35 + start, model.getChargerUserName());
    statement.bindStringOrNull(36 + start, model.getExecutorId());
    statement.bindStringOrNull(37 + start, model.getExecutorUserMobile());
    statement.bindStringOrNull(38 + start, model.getExecutorUserName());
    statement.bindStringOrNull(39 + start, model.getSpotCheckUserName());
    statement.bindStringOrNull(40 + start, model.getCheckTime());
    // Numeric columns are bound as 64-bit integers via bindLong; the int values widen without
    // loss.
    statement.bindLong(41 + start, model.getCheckResult());
    statement.bindStringOrNull(42 + start, model.getCheckContent());
    // Positions 43 and 44 must stay on the two category id columns, since they share a type and a
    // swap would silently store each id in the other's column.
    statement.bindLong(43 + start, model.getFirstCategoryId());
    statement.bindLong(44 + start, model.getSecondCategoryId());
    statement.bindStringOrNull(45 + start, model.getFirstCategoryName());
    statement.bindStringOrNull(46 + start, model.getSecondCategoryName());
    statement.bindStringOrNull(47 + start, model.getResultListJSON());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, InspectionItemBean model) {
    // Positions 1 to 47 follow the SET list in getUpdateStatementQuery one for one, with no
    // offset.
    statement.bindStringOrNull(1, model.getBlockName());
    statement.bindStringOrNull(2, model.getRoomId());
    statement.bindStringOrNull(3, model.getBluetoothLocation());
    statement.bindStringOrNull(4, model.getBluetoothUuid());
    statement.bindStringOrNull(5, model.getCommunityId());
    statement.bindStringOrNull(6, model.getDecorationUser());
    statement.bindStringOrNull(7, model.getFinishAddress());
    statement.bindStringOrNull(8, model.getInspectDescription());
    // The key is also assigned in the SET list, so an update rewrites inspectLogId with the
    // model's current value.
    statement.bindStringOrNull(9, model.getInspectLogId());
    statement.bindStringOrNull(10, model.getInspectMethod());
    statement.bindStringOrNull(11, model.getInspectNum());
    statement.bindStringOrNull(12, model.getInspectPointId());
    statement.bindStringOrNull(13, model.getInspectSite());
    statement.bindStringOrNull(14, model.getInspectStatus());
    statement.bindStringOrNull(15, model.getInspectType());
    statement.bindStringOrNull(16, model.getInspectUserPhone());
    statement.bindStringOrNull(17, model.getInspectUserid());
    statement.bindStringOrNull(18, model.getInspectUsername());
    statement.bindStringOrNull(19, model.getIntime());
    statement.bindStringOrNull(20, model.getMajor());
    statement.bindStringOrNull(21, model.getMinor());
    statement.bindStringOrNull(22, model.getPlanEndTime());
    statement.bindStringOrNull(23, model.getRealEndTime());
    statement.bindStringOrNull(24, model.getRemark());
    statement.bindStringOrNull(25, model.getResult());
    statement.bindStringOrNull(26, model.getStageName());
    statement.bindStringOrNull(27, model.getTimespan());
    statement.bindStringOrNull(28, model.getUserAddress());
    statement.bindStringOrNull(29, model.getUserId());
    statement.bindStringOrNull(30, model.getUserPhone());
    statement.bindStringOrNull(31, model.getUsername());
    statement.bindStringOrNull(32, model.getContentJSON());
    statement.bindStringOrNull(33, model.getChargerUserId());
    statement.bindStringOrNull(34, model.getChargerUserMobile());
    statement.bindStringOrNull(35, model.getChargerUserName());
    statement.bindStringOrNull(36, model.getExecutorId());
    statement.bindStringOrNull(37, model.getExecutorUserMobile());
    statement.bindStringOrNull(38, model.getExecutorUserName());
    statement.bindStringOrNull(39, model.getSpotCheckUserName());
    statement.bindStringOrNull(40, model.getCheckTime());
    statement.bindLong(41, model.getCheckResult());
    statement.bindStringOrNull(42, model.getCheckContent());
    statement.bindLong(43, model.getFirstCategoryId());
    statement.bindLong(44, model.getSecondCategoryId());
    statement.bindStringOrNull(45, model.getFirstCategoryName());
    statement.bindStringOrNull(46, model.getSecondCategoryName());
    statement.bindStringOrNull(47, model.getResultListJSON());
    // Parameter 48 fills WHERE `inspectLogId`=? with the model's current key, so the update
    // changes only the row holding that key; if the key was changed on the model first, the
    // statement targets the row with the new key, and the UPDATE itself matches zero rows when
    // none exists.
    statement.bindStringOrNull(48, model.getInspectLogId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, InspectionItemBean model) {
    // Delete needs only the key, bound to the single placeholder in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getInspectLogId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, InspectionItemBean model) {
    // Values are looked up by column name rather than position, so the cursor's column order is
    // irrelevant; a column absent from the cursor or holding NULL gives null for text fields, so a
    // query selecting only some columns leaves the rest null.
    model.setBlockName(cursor.getStringOrDefault("blockName"));
    model.setRoomId(cursor.getStringOrDefault("roomId"));
    model.setBluetoothLocation(cursor.getStringOrDefault("bluetoothLocation"));
    model.setBluetoothUuid(cursor.getStringOrDefault("bluetoothUuid"));
    model.setCommunityId(cursor.getStringOrDefault("communityId"));
    model.setDecorationUser(cursor.getStringOrDefault("decorationUser"));
    model.setFinishAddress(cursor.getStringOrDefault("finishAddress"));
    model.setInspectDescription(cursor.getStringOrDefault("inspectDescription"));
    model.setInspectLogId(cursor.getStringOrDefault("inspectLogId"));
    model.setInspectMethod(cursor.getStringOrDefault("inspectMethod"));
    model.setInspectNum(cursor.getStringOrDefault("inspectNum"));
    model.setInspectPointId(cursor.getStringOrDefault("inspectPointId"));
    model.setInspectSite(cursor.getStringOrDefault("inspectSite"));
    model.setInspectStatus(cursor.getStringOrDefault("inspectStatus"));
    model.setInspectType(cursor.getStringOrDefault("inspectType"));
    model.setInspectUserPhone(cursor.getStringOrDefault("inspectUserPhone"));
    model.setInspectUserid(cursor.getStringOrDefault("inspectUserid"));
    model.setInspectUsername(cursor.getStringOrDefault("inspectUsername"));
    model.setIntime(cursor.getStringOrDefault("intime"));
    model.setMajor(cursor.getStringOrDefault("major"));
    model.setMinor(cursor.getStringOrDefault("minor"));
    model.setPlanEndTime(cursor.getStringOrDefault("planEndTime"));
    model.setRealEndTime(cursor.getStringOrDefault("realEndTime"));
    model.setRemark(cursor.getStringOrDefault("remark"));
    model.setResult(cursor.getStringOrDefault("result"));
    model.setStageName(cursor.getStringOrDefault("stageName"));
    model.setTimespan(cursor.getStringOrDefault("timespan"));
    model.setUserAddress(cursor.getStringOrDefault("userAddress"));
    model.setUserId(cursor.getStringOrDefault("userId"));
    model.setUserPhone(cursor.getStringOrDefault("userPhone"));
    model.setUsername(cursor.getStringOrDefault("username"));
    model.setContentJSON(cursor.getStringOrDefault("contentJSON"));
    model.setChargerUserId(cursor.getStringOrDefault("chargerUserId"));
    model.setChargerUserMobile(cursor.getStringOrDefault("chargerUserMobile"));
    model.setChargerUserName(cursor.getStringOrDefault("chargerUserName"));
    model.setExecutorId(cursor.getStringOrDefault("executorId"));
    model.setExecutorUserMobile(cursor.getStringOrDefault("executorUserMobile"));
    model.setExecutorUserName(cursor.getStringOrDefault("executorUserName"));
    model.setSpotCheckUserName(cursor.getStringOrDefault("spotCheckUserName"));
    model.setCheckTime(cursor.getStringOrDefault("checkTime"));
    // Numeric columns read through getIntOrDefault, which gives 0 when the column is absent or
    // NULL, so a missing checkResult cannot be told apart from a stored 0.
    model.setCheckResult(cursor.getIntOrDefault("checkResult"));
    model.setCheckContent(cursor.getStringOrDefault("checkContent"));
    model.setFirstCategoryId(cursor.getIntOrDefault("firstCategoryId"));
    model.setSecondCategoryId(cursor.getIntOrDefault("secondCategoryId"));
    model.setFirstCategoryName(cursor.getStringOrDefault("firstCategoryName"));
    model.setSecondCategoryName(cursor.getStringOrDefault("secondCategoryName"));
    model.setResultListJSON(cursor.getStringOrDefault("resultListJSON"));
  }

  @Override
  public final boolean exists(InspectionItemBean model, DatabaseWrapper wrapper) {
    // Builds a COUNT query restricted by the primary condition and reports whether any row has the
    // model's inspectLogId, run on the given wrapper so it can take part in the caller's
    // transaction.
    return SQLite.selectCountOf().from(InspectionItemBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(InspectionItemBean model) {
    // The clause holds one condition, inspectLogId equal to the model's value, and is what exists
    // uses to identify the model's row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(inspectLogId.eq(model.getInspectLogId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The 47 placeholders line up with bindToInsertStatement positions 1 to 47; OR IGNORE gives
    // the skip-on-duplicate behaviour that getInsertOnConflictAction reports.
    return "INSERT OR IGNORE INTO `InspectionItem`(`blockName`,`roomId`,`bluetoothLocation`,`bluetoothUuid`,`communityId`,`decorationUser`,`finishAddress`,`inspectDescription`,`inspectLogId`,`inspectMethod`,`inspectNum`,`inspectPointId`,`inspectSite`,`inspectStatus`,`inspectType`,`inspectUserPhone`,`inspectUserid`,`inspectUsername`,`intime`,`major`,`minor`,`planEndTime`,`realEndTime`,`remark`,`result`,`stageName`,`timespan`,`userAddress`,`userId`,`userPhone`,`username`,`contentJSON`,`chargerUserId`,`chargerUserMobile`,`chargerUserName`,`executorId`,`executorUserMobile`,`executorUserName`,`spotCheckUserName`,`checkTime`,`checkResult`,`checkContent`,`firstCategoryId`,`secondCategoryId`,`firstCategoryName`,`secondCategoryName`,`resultListJSON`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column is TEXT except checkResult, firstCategoryId and secondCategoryId, which are
    // INTEGER, and the primary key is inspectLogId; IF NOT EXISTS leaves an already created table
    // untouched, so columns added to this string do not reach an existing database on their own.
    return "CREATE TABLE IF NOT EXISTS `InspectionItem`(`blockName` TEXT, `roomId` TEXT, `bluetoothLocation` TEXT, `bluetoothUuid` TEXT, `communityId` TEXT, `decorationUser` TEXT, `finishAddress` TEXT, `inspectDescription` TEXT, `inspectLogId` TEXT, `inspectMethod` TEXT, `inspectNum` TEXT, `inspectPointId` TEXT, `inspectSite` TEXT, `inspectStatus` TEXT, `inspectType` TEXT, `inspectUserPhone` TEXT, `inspectUserid` TEXT, `inspectUsername` TEXT, `intime` TEXT, `major` TEXT, `minor` TEXT, `planEndTime` TEXT, `realEndTime` TEXT, `remark` TEXT, `result` TEXT, `stageName` TEXT, `timespan` TEXT, `userAddress` TEXT, `userId` TEXT, `userPhone` TEXT, `username` TEXT, `contentJSON` TEXT, `chargerUserId` TEXT, `chargerUserMobile` TEXT, `chargerUserName` TEXT, `executorId` TEXT, `executorUserMobile` TEXT, `executorUserName` TEXT, `spotCheckUserName` TEXT, `checkTime` TEXT, `checkResult` INTEGER, `checkContent` TEXT, `firstCategoryId` INTEGER, `secondCategoryId` INTEGER, `firstCategoryName` TEXT, `secondCategoryName` TEXT, `resultListJSON` TEXT, PRIMARY KEY(`inspectLogId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Removes at most one row, because inspectLogId is the primary key.
    return "DELETE FROM `InspectionItem` WHERE `inspectLogId`=?";
  }

  @Override
  public final String getTableName() {
    // The table name is InspectionItem, not the model class name, and comes back already
    // backtick-quoted, ready to splice into SQL.
    return "`InspectionItem`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list has 47 placeholders in canonical order and the WHERE clause adds a 48th for the
    // key, so bindToUpdateStatement must bind exactly 48 values in this order.
    return "UPDATE `InspectionItem` SET `blockName`=?,`roomId`=?,`bluetoothLocation`=?,`bluetoothUuid`=?,`communityId`=?,`decorationUser`=?,`finishAddress`=?,`inspectDescription`=?,`inspectLogId`=?,`inspectMethod`=?,`inspectNum`=?,`inspectPointId`=?,`inspectSite`=?,`inspectStatus`=?,`inspectType`=?,`inspectUserPhone`=?,`inspectUserid`=?,`inspectUsername`=?,`intime`=?,`major`=?,`minor`=?,`planEndTime`=?,`realEndTime`=?,`remark`=?,`result`=?,`stageName`=?,`timespan`=?,`userAddress`=?,`userId`=?,`userPhone`=?,`username`=?,`contentJSON`=?,`chargerUserId`=?,`chargerUserMobile`=?,`chargerUserName`=?,`executorId`=?,`executorUserMobile`=?,`executorUserName`=?,`spotCheckUserName`=?,`checkTime`=?,`checkResult`=?,`checkContent`=?,`firstCategoryId`=?,`secondCategoryId`=?,`firstCategoryName`=?,`secondCategoryName`=?,`resultListJSON`=? WHERE `inspectLogId`=?";
  }
}
