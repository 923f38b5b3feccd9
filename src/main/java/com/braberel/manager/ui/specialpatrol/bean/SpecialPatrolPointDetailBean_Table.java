/*
 * Maps SpecialPatrolPointDetailBean objects to rows of the SQLite table `SpecialPatrolPoint`
 * through DBFlow's ModelAdapter contract, with all fourteen fields stored as TEXT and pointLogId
 * as the primary key. The static Property fields name each column for building typed conditions.
 * The binding methods write model values into numbered placeholders of the query strings returned
 * further down, so each bind order must match its query text. Insert binds columns 1 to 14. Update
 * binds those same 14 plus the key at 15. Delete and the existence check match rows on pointLogId
 * alone. Inserts use INSERT OR IGNORE, so a row whose pointLogId already exists is left as it was.
 */
package com.braberel.manager.ui.specialpatrol.bean;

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

public final class SpecialPatrolPointDetailBean_Table extends ModelAdapter<SpecialPatrolPointDetailBean> {
  /**
   * Each Property names one column of this table, and is used to build typed conditions such as
   * pointLogId.eq(...) in getPrimaryConditionClause.
   */
  public static final Property<String> pointId = new Property<String>(SpecialPatrolPointDetailBean.class, "pointId");

  public static final Property<String> pointLogId = new Property<String>(SpecialPatrolPointDetailBean.class, "pointLogId");

  public static final Property<String> routeLogId = new Property<String>(SpecialPatrolPointDetailBean.class, "routeLogId");

  public static final Property<String> bluetoothNum = new Property<String>(SpecialPatrolPointDetailBean.class, "bluetoothNum");

  public static final Property<String> location = new Property<String>(SpecialPatrolPointDetailBean.class, "location");

  public static final Property<String> routeName = new Property<String>(SpecialPatrolPointDetailBean.class, "routeName");

  public static final Property<String> type = new Property<String>(SpecialPatrolPointDetailBean.class, "type");

  public static final Property<String> dealUserName = new Property<String>(SpecialPatrolPointDetailBean.class, "dealUserName");

  public static final Property<String> dealUserPhone = new Property<String>(SpecialPatrolPointDetailBean.class, "dealUserPhone");

  public static final Property<String> finishTime = new Property<String>(SpecialPatrolPointDetailBean.class, "finishTime");

  public static final Property<String> status = new Property<String>(SpecialPatrolPointDetailBean.class, "status");

  public static final Property<String> uuid = new Property<String>(SpecialPatrolPointDetailBean.class, "uuid");

  public static final Property<String> major = new Property<String>(SpecialPatrolPointDetailBean.class, "major");

  public static final Property<String> minor = new Property<String>(SpecialPatrolPointDetailBean.class, "minor");

  /**
   * The order here is the same column order as in the insert and update queries and in the bind
   * indices 1 to 14, so a new column must be added in the same place in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{pointId,pointLogId,routeLogId,bluetoothNum,location,routeName,type,dealUserName,dealUserPhone,finishTime,status,uuid,major,minor};

  public SpecialPatrolPointDetailBean_Table(DatabaseDefinition database) {
    super(database);
  }

  @Override
  public final Class<SpecialPatrolPointDetailBean> getModelClass() {
    return SpecialPatrolPointDetailBean.class;
  }

  @Override
  public final SpecialPatrolPointDetailBean newInstance() {
    return new SpecialPatrolPointDetailBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With pointLogId as the primary key, inserting a model whose key already exists is skipped
    // rather than failing; this matches the INSERT OR IGNORE in getCompiledStatementQuery.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "type" and "`type`" reach the same
    // case; any name that is not a column of this table throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`pointId`": {
        return pointId;
      }
      case "`pointLogId`": {
        return pointLogId;
      }
      case "`routeLogId`": {
        return routeLogId;
      }
      case "`bluetoothNum`": {
        return bluetoothNum;
      }
      case "`location`": {
        return location;
      }
      case "`routeName`": {
        return routeName;
      }
      case "`type`": {
        return type;
      }
      case "`dealUserName`": {
        return dealUserName;
      }
      case "`dealUserPhone`": {
        return dealUserPhone;
      }
      case "`finishTime`": {
        return finishTime;
      }
      case "`status`": {
        return status;
      }
      case "`uuid`": {
        return uuid;
      }
      case "`major`": {
        return major;
      }
      case "`minor`": {
        return minor;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      SpecialPatrolPointDetailBean model) {
    // Keys are the backtick-quoted column names, and a null getter result is stored as a null
    // value for that column.
    values.put("`pointId`", model.getPointId());
    values.put("`pointLogId`", model.getPointLogId());
    values.put("`routeLogId`", model.getRouteLogId());
    values.put("`bluetoothNum`", model.getBluetoothNum());
    values.put("`location`", model.getLocation());
    values.put("`routeName`", model.getRouteName());
    values.put("`type`", model.getType());
    values.put("`dealUserName`", model.getDealUserName());
    values.put("`dealUserPhone`", model.getDealUserPhone());
    values.put("`finishTime`", model.getFinishTime());
    values.put("`status`", model.getStatus());
    values.put("`uuid`", model.getUuid());
    values.put("`major`", model.getMajor());
    values.put("`minor`", model.getMinor());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      SpecialPatrolPointDetailBean model, int start) {
    // start lets the caller place these 14 values after earlier placeholders; with start 0,
    // pointId fills placeholder 1 and minor fills 14, in the column order of
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getPointId());
    statement.bindStringOrNull(2 + start, model.getPointLogId());
    statement.bindStringOrNull(3 + start, model.getRouteLogId());
    statement.bindStringOrNull(4 + start, model.getBluetoothNum());
    statement.bindStringOrNull(5 + start, model.getLocation());
    statement.bindStringOrNull(6 + start, model.getRouteName());
    statement.bindStringOrNull(7 + start, model.getType());
    statement.bindStringOrNull(8 + start, model.getDealUserName());
    statement.bindStringOrNull(9 + start, model.getDealUserPhone());
    statement.bindStringOrNull(10 + start, model.getFinishTime());
    statement.bindStringOrNull(11 + start, model.getStatus());
    statement.bindStringOrNull(12 + start, model.getUuid());
    statement.bindStringOrNull(13 + start, model.getMajor());
    statement.bindStringOrNull(14 + start, model.getMinor());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      SpecialPatrolPointDetailBean model) {
    // Positions 1 to 14 fill the SET list of getUpdateStatementQuery in column order, so the key
    // column is also rewritten with the model's own pointLogId.
    statement.bindStringOrNull(1, model.getPointId());
    statement.bindStringOrNull(2, model.getPointLogId());
    statement.bindStringOrNull(3, model.getRouteLogId());
    statement.bindStringOrNull(4, model.getBluetoothNum());
    statement.bindStringOrNull(5, model.getLocation());
    statement.bindStringOrNull(6, model.getRouteName());
    statement.bindStringOrNull(7, model.getType());
    statement.bindStringOrNull(8, model.getDealUserName());
    statement.bindStringOrNull(9, model.getDealUserPhone());
    statement.bindStringOrNull(10, model.getFinishTime());
    statement.bindStringOrNull(11, model.getStatus());
    statement.bindStringOrNull(12, model.getUuid());
    statement.bindStringOrNull(13, model.getMajor());
    statement.bindStringOrNull(14, model.getMinor());
    // Position 15 fills the WHERE `pointLogId`=? clause, so the row to update is found by the
    // model's current pointLogId.
    statement.bindStringOrNull(15, model.getPointLogId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      SpecialPatrolPointDetailBean model) {
    // Fills the single placeholder of getDeleteStatementQuery, so only the row with this
    // pointLogId is deleted.
    statement.bindStringOrNull(1, model.getPointLogId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      SpecialPatrolPointDetailBean model) {
    // Each value is read by column name, so the order of columns in the cursor does not matter.
    model.setPointId(cursor.getStringOrDefault("pointId"));
    model.setPointLogId(cursor.getStringOrDefault("pointLogId"));
    model.setRouteLogId(cursor.getStringOrDefault("routeLogId"));
    model.setBluetoothNum(cursor.getStringOrDefault("bluetoothNum"));
    model.setLocation(cursor.getStringOrDefault("location"));
    model.setRouteName(cursor.getStringOrDefault("routeName"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setDealUserName(cursor.getStringOrDefault("dealUserName"));
    model.setDealUserPhone(cursor.getStringOrDefault("dealUserPhone"));
    model.setFinishTime(cursor.getStringOrDefault("finishTime"));
    model.setStatus(cursor.getStringOrDefault("status"));
    model.setUuid(cursor.getStringOrDefault("uuid"));
    model.setMajor(cursor.getStringOrDefault("major"));
    model.setMinor(cursor.getStringOrDefault("minor"));
  }

  @Override
  public final boolean exists(SpecialPatrolPointDetailBean model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause; the result is true when at least one row
    // has this model's pointLogId.
    return SQLite.selectCountOf()
    .from(SpecialPatrolPointDetailBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      SpecialPatrolPointDetailBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only pointLogId is matched, since it is the table's sole primary-key column.
    clause.and(pointLogId.eq(model.getPointLogId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has 14 placeholders, one per column, filled by bindToInsertStatement at offsets 1 to 14.
    return "INSERT OR IGNORE INTO `SpecialPatrolPoint`(`pointId`,`pointLogId`,`routeLogId`,`bluetoothNum`,`location`,`routeName`,`type`,`dealUserName`,`dealUserPhone`,`finishTime`,`status`,`uuid`,`major`,`minor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this again on an existing database do nothing, and no column has
    // a NOT NULL constraint.
    return "CREATE TABLE IF NOT EXISTS `SpecialPatrolPoint`(`pointId` TEXT, `pointLogId` TEXT, `routeLogId` TEXT, `bluetoothNum` TEXT, `location` TEXT, `routeName` TEXT, `type` TEXT, `dealUserName` TEXT, `dealUserPhone` TEXT, `finishTime` TEXT, `status` TEXT, `uuid` TEXT, `major` TEXT, `minor` TEXT, PRIMARY KEY(`pointLogId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SpecialPatrolPoint` WHERE `pointLogId`=?";
  }

  @Override
  public final String getTableName() {
    // The table name differs from the bean class name; every query string in this adapter uses
    // `SpecialPatrolPoint`.
    return "`SpecialPatrolPoint`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SpecialPatrolPoint` SET `pointId`=?,`pointLogId`=?,`routeLogId`=?,`bluetoothNum`=?,`location`=?,`routeName`=?,`type`=?,`dealUserName`=?,`dealUserPhone`=?,`finishTime`=?,`status`=?,`uuid`=?,`major`=?,`minor`=? WHERE `pointLogId`=?";
  }
}
