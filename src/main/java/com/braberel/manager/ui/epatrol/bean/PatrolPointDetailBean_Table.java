/*
 * Maps PatrolPointDetailBean objects to and from the SQLite table EPatrolPoint through DBFlow's
 * ModelAdapter, with all fourteen columns stored as TEXT and pointLogId as the only primary key.
 * The static Property fields name the columns for query building, and ALL_COLUMN_PROPERTIES lists
 * them in the same order that the SQL strings, the positional bind methods and the creation query
 * use. Inserts pair getCompiledStatementQuery with bindToInsertStatement, updates pair
 * getUpdateStatementQuery with bindToUpdateStatement, and deletes pair getDeleteStatementQuery
 * with bindToDeleteStatement. Reads fill an object from newInstance through loadFromCursor.
 */
package com.braberel.manager.ui.epatrol.bean;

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

public final class PatrolPointDetailBean_Table extends ModelAdapter<PatrolPointDetailBean> {
  /**
   * An ordinary column; rows are matched by pointLogId, not by this value.
   */
  public static final Property<String> pointId = new Property<String>(PatrolPointDetailBean.class, "pointId");

  /**
   * Primary Key
   */
  public static final Property<String> pointLogId = new Property<String>(PatrolPointDetailBean.class, "pointLogId");

  public static final Property<String> routeLogId = new Property<String>(PatrolPointDetailBean.class, "routeLogId");

  public static final Property<String> bluetoothNum = new Property<String>(PatrolPointDetailBean.class, "bluetoothNum");

  public static final Property<String> location = new Property<String>(PatrolPointDetailBean.class, "location");

  public static final Property<String> routeName = new Property<String>(PatrolPointDetailBean.class, "routeName");

  public static final Property<String> type = new Property<String>(PatrolPointDetailBean.class, "type");

  public static final Property<String> dealUserName = new Property<String>(PatrolPointDetailBean.class, "dealUserName");

  public static final Property<String> dealUserPhone = new Property<String>(PatrolPointDetailBean.class, "dealUserPhone");

  public static final Property<String> finishTime = new Property<String>(PatrolPointDetailBean.class, "finishTime");

  public static final Property<String> status = new Property<String>(PatrolPointDetailBean.class, "status");

  public static final Property<String> uuid = new Property<String>(PatrolPointDetailBean.class, "uuid");

  public static final Property<String> major = new Property<String>(PatrolPointDetailBean.class, "major");

  public static final Property<String> minor = new Property<String>(PatrolPointDetailBean.class, "minor");

  /**
   * The order here is the column order used across the adapter; moving one entry without moving
   * the matching SQL text and bind index would put values into the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{pointId, pointLogId, routeLogId, bluetoothNum, location, routeName, type, dealUserName, dealUserPhone, finishTime, status, uuid, major, minor};

  /**
   * The definition names the database this table belongs to and is handed straight to the base
   * adapter.
   */
  public PatrolPointDetailBean_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<PatrolPointDetailBean> getModelClass() {
    return PatrolPointDetailBean.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR IGNORE in the insert query, so inserting a pointLogId that already exists
    // keeps the stored row unchanged instead of failing or replacing it.
    return ConflictAction.IGNORE;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PatrolPointDetailBean model) {
    // Keys carry the same backtick quoting as the table's column names; this path fills a
    // ContentValues map rather than binding positional placeholders.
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
  public final void bindToInsertStatement(DatabaseStatement statement, PatrolPointDetailBean model,
      int start) {
    // The start offset lets a caller bind these values after placeholders of its own; with start
    // 0, pointId lands on placeholder 1 and minor on 14, matching the fourteen question marks in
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
  public final void bindToUpdateStatement(DatabaseStatement statement, PatrolPointDetailBean model) {
    // Indexes 1 to 14 fill the SET list of getUpdateStatementQuery in column order.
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
    // The fifteenth placeholder is the WHERE pointLogId=? condition; because index 2 also writes
    // pointLogId from the same getter, an update never changes the key of the row it matched.
    statement.bindStringOrNull(15, model.getPointLogId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PatrolPointDetailBean model) {
    // Fills the single placeholder of getDeleteStatementQuery, so a delete removes the row whose
    // key equals the model's pointLogId.
    statement.bindStringOrNull(1, model.getPointLogId());
  }

  @Override
  public final boolean exists(PatrolPointDetailBean model, DatabaseWrapper wrapper) {
    // Counts rows that satisfy the primary-key clause and reports true when at least one matches.
    return SQLite.selectCountOf()
    .from(PatrolPointDetailBean.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PatrolPointDetailBean model) {
    // The clause holds only a pointLogId equality, since that is the table's sole key; every other
    // field is ignored when identifying the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(pointLogId.eq(model.getPointLogId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on a database that already has the table, so changing the
    // column list here does not change a table created earlier.
    return "CREATE TABLE IF NOT EXISTS `EPatrolPoint`(`pointId` TEXT, `pointLogId` TEXT, `routeLogId` TEXT, `bluetoothNum` TEXT, `location` TEXT, `routeName` TEXT, `type` TEXT, `dealUserName` TEXT, `dealUserPhone` TEXT, `finishTime` TEXT, `status` TEXT, `uuid` TEXT, `major` TEXT, `minor` TEXT, PRIMARY KEY(`pointLogId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PatrolPointDetailBean model) {
    // Each value is looked up by column name, so the cursor's column order does not matter; a
    // column missing from the cursor or holding NULL gives the cursor's default instead of
    // throwing.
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
  public final Property getProperty(String name) {
    // Wraps a bare name in backticks so that both "status" and "`status`" reach the same case; for
    // example, "minor" becomes "`minor`" and returns the minor property.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`pointId`":{
        return pointId;
      }
      case "`pointLogId`":{
        return pointLogId;
      }
      case "`routeLogId`":{
        return routeLogId;
      }
      case "`bluetoothNum`":{
        return bluetoothNum;
      }
      case "`location`":{
        return location;
      }
      case "`routeName`":{
        return routeName;
      }
      case "`type`":{
        return type;
      }
      case "`dealUserName`":{
        return dealUserName;
      }
      case "`dealUserPhone`":{
        return dealUserPhone;
      }
      case "`finishTime`":{
        return finishTime;
      }
      case "`status`":{
        return status;
      }
      case "`uuid`":{
        return uuid;
      }
      case "`major`":{
        return major;
      }
      case "`minor`":{
        return minor;
      }
      default:
      // Any name that matches no column after quoting ends here, including one that differs only
      // in letter case.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    // The quoted name is the same one used in the creation, insert, update and delete statements.
    return "`EPatrolPoint`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Fourteen SET placeholders followed by one WHERE placeholder, fifteen in all, which is the
    // exact count bindToUpdateStatement binds.
    return "UPDATE `EPatrolPoint` SET `pointId`=?,`pointLogId`=?,`routeLogId`=?,`bluetoothNum`=?,`location`=?,`routeName`=?,`type`=?,`dealUserName`=?,`dealUserPhone`=?,`finishTime`=?,`status`=?,`uuid`=?,`major`=?,`minor`=? WHERE `pointLogId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order follows ALL_COLUMN_PROPERTIES, and OR IGNORE agrees with
    // getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `EPatrolPoint`(`pointId`,`pointLogId`,`routeLogId`,`bluetoothNum`,`location`,`routeName`,`type`,`dealUserName`,`dealUserPhone`,`finishTime`,`status`,`uuid`,`major`,`minor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by key alone, with one placeholder filled by bindToDeleteStatement.
    return "DELETE FROM `EPatrolPoint` WHERE `pointLogId`=?";
  }

  @Override
  public final PatrolPointDetailBean newInstance() {
    // Returns an empty object through the no-argument constructor; loadFromCursor then fills every
    // field from a row.
    return new PatrolPointDetailBean();
  }
}
