/*
 * Moves PatrolRouteDetailBean objects to and from rows of the SQLite table EPatrolRoute through
 * DBFlow's ModelAdapter. The static Property fields give typed column references for building
 * queries, and getProperty looks them up by column name. The bind methods fill the prepared
 * insert, update and delete statements whose SQL is returned further down, and loadFromCursor
 * reads a row back into a bean. Rows are found only by routeLogId: exists,
 * getPrimaryConditionClause, delete and the update's WHERE clause all key on it. The boolean
 * change is stored as INTEGER 1 or 0.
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

/**
 * Maps PatrolRouteDetailBean to the EPatrolRoute table, keyed by routeLogId. Each
 * column list below has to stay in step with the others.
 */
public final class PatrolRouteDetailBean_Table extends ModelAdapter<PatrolRouteDetailBean> {
  /**
   * Each Property names one column for query building, for example routeLogId.eq(id) inside a
   * where clause; the names here are unquoted, and getProperty accepts them with or without
   * backticks.
   */
  public static final Property<String> dealUserId = new Property<String>(PatrolRouteDetailBean.class, "dealUserId");

  public static final Property<String> dealUserPhone = new Property<String>(PatrolRouteDetailBean.class, "dealUserPhone");

  public static final Property<String> rule = new Property<String>(PatrolRouteDetailBean.class, "rule");

  public static final Property<String> communityId = new Property<String>(PatrolRouteDetailBean.class, "communityId");

  public static final Property<String> routeId = new Property<String>(PatrolRouteDetailBean.class, "routeId");

  public static final Property<String> routeLogId = new Property<String>(PatrolRouteDetailBean.class, "routeLogId");

  public static final Property<String> routeName = new Property<String>(PatrolRouteDetailBean.class, "routeName");

  public static final Property<String> status = new Property<String>(PatrolRouteDetailBean.class, "status");

  public static final Property<String> planBeginTime = new Property<String>(PatrolRouteDetailBean.class, "planBeginTime");

  public static final Property<String> planEndTime = new Property<String>(PatrolRouteDetailBean.class, "planEndTime");

  public static final Property<String> actualTime = new Property<String>(PatrolRouteDetailBean.class, "actualTime");

  public static final Property<String> finishTime = new Property<String>(PatrolRouteDetailBean.class, "finishTime");

  /**
   * pointCount and notDoneCount are the only integer columns; they are bound with bindLong and
   * read with getIntOrDefault, which yields 0 when the column is missing from the cursor or NULL.
   */
  public static final Property<Integer> pointCount = new Property<Integer>(PatrolRouteDetailBean.class, "pointCount");

  public static final Property<Integer> notDoneCount = new Property<Integer>(PatrolRouteDetailBean.class, "notDoneCount");

  public static final Property<String> dealUserName = new Property<String>(PatrolRouteDetailBean.class, "dealUserName");

  /**
   * Declared as Boolean, but SQLite has no boolean type, so every write stores 1 or 0 and
   * loadFromCursor turns it back into true or false.
   */
  public static final Property<Boolean> change = new Property<Boolean>(PatrolRouteDetailBean.class, "change");

  public static final Property<String> nextPointName = new Property<String>(PatrolRouteDetailBean.class, "nextPointName");

  /**
   * Holds the 17 columns in the same order as the CREATE, INSERT and UPDATE statements, so adding
   * a column means appending it here and in each of those lists at the same position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{dealUserId,dealUserPhone,rule,communityId,routeId,routeLogId,routeName,status,planBeginTime,planEndTime,actualTime,finishTime,pointCount,notDoneCount,dealUserName,change,nextPointName};

  public PatrolRouteDetailBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PatrolRouteDetailBean> getModelClass() {
    return PatrolRouteDetailBean.class;
  }

  @Override
  public final PatrolRouteDetailBean newInstance() {
    return new PatrolRouteDetailBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // The compiled insert is INSERT OR IGNORE, so inserting a bean whose routeLogId is already
    // stored drops the new values silently and keeps the old row; changing a stored route has to
    // go through an update.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks only when they are absent, so "status" and "`status`" both
    // reach the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`dealUserId`": {
        return dealUserId;
      }

      case "`dealUserPhone`": {
        return dealUserPhone;
      }

      case "`rule`": {
        return rule;
      }

      case "`communityId`": {
        return communityId;
      }

      case "`routeId`": {
        return routeId;
      }

      case "`routeLogId`": {
        return routeLogId;
      }

      case "`routeName`": {
        return routeName;
      }

      case "`status`": {
        return status;
      }

      case "`planBeginTime`": {
        return planBeginTime;
      }

      case "`planEndTime`": {
        return planEndTime;
      }

      case "`actualTime`": {
        return actualTime;
      }

      case "`finishTime`": {
        return finishTime;
      }

      case "`pointCount`": {
        return pointCount;
      }

      case "`notDoneCount`": {
        return notDoneCount;
      }

      case "`dealUserName`": {
        return dealUserName;
      }

      case "`change`": {
        return change;
      }

      case "`nextPointName`": {
        return nextPointName;
      }

      default: {
        // Reached for any name that is not one of the 17 columns, including a column of another
        // table or a misspelling.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PatrolRouteDetailBean model) {
    // Keys are quoted column names, and change is turned into 1 or 0 before it is put, matching
    // the INTEGER column.
    values.put("`dealUserId`", model.getDealUserId());
    values.put("`dealUserPhone`", model.getDealUserPhone());
    values.put("`rule`", model.getRule());
    values.put("`communityId`", model.getCommunityId());
    values.put("`routeId`", model.getRouteId());
    values.put("`routeLogId`", model.getRouteLogId());
    values.put("`routeName`", model.getRouteName());
    values.put("`status`", model.getStatus());
    values.put("`planBeginTime`", model.getPlanBeginTime());
    values.put("`planEndTime`", model.getPlanEndTime());
    values.put("`actualTime`", model.getActualTime());
    values.put("`finishTime`", model.getFinishTime());
    values.put("`pointCount`", model.getPointCount());
    values.put("`notDoneCount`", model.getNotDoneCount());
    values.put("`dealUserName`", model.getDealUserName());
    values.put("`change`", model.isChange() ? 1 : 0);
    values.put("`nextPointName`", model.getNextPointName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      PatrolRouteDetailBean model, int start) {
    // Indices are offset by start so the caller decides where this row's parameters begin. With
    // start 0 they run from 1 to 17, in the same column order as getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.getDealUserId());
    statement.bindStringOrNull(start + 2, model.getDealUserPhone());
    statement.bindStringOrNull(start + 3, model.getRule());
    statement.bindStringOrNull(start + 4, model.getCommunityId());
    statement.bindStringOrNull(start + 5, model.getRouteId());
    statement.bindStringOrNull(start + 6, model.getRouteLogId());
    statement.bindStringOrNull(start + 7, model.getRouteName());
    statement.bindStringOrNull(start + 8, model.getStatus());
    statement.bindStringOrNull(start + 9, model.getPlanBeginTime());
    statement.bindStringOrNull(start + 10, model.getPlanEndTime());
    statement.bindStringOrNull(start + 11, model.getActualTime());
    statement.bindStringOrNull(start + 12, model.getFinishTime());
    statement.bindLong(start + 13, model.getPointCount());
    statement.bindLong(start + 14, model.getNotDoneCount());
    statement.bindStringOrNull(start + 15, model.getDealUserName());
    statement.bindLong(start + 16, model.isChange() ? 1 : 0);
    statement.bindStringOrNull(start + 17, model.getNextPointName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      PatrolRouteDetailBean model) {
    // Unlike the insert binder, this one has no start offset; indices 1 to 17 follow the SET list
    // of getUpdateStatementQuery.
    statement.bindStringOrNull(1, model.getDealUserId());
    statement.bindStringOrNull(2, model.getDealUserPhone());
    statement.bindStringOrNull(3, model.getRule());
    statement.bindStringOrNull(4, model.getCommunityId());
    statement.bindStringOrNull(5, model.getRouteId());
    statement.bindStringOrNull(6, model.getRouteLogId());
    statement.bindStringOrNull(7, model.getRouteName());
    statement.bindStringOrNull(8, model.getStatus());
    statement.bindStringOrNull(9, model.getPlanBeginTime());
    statement.bindStringOrNull(10, model.getPlanEndTime());
    statement.bindStringOrNull(11, model.getActualTime());
    statement.bindStringOrNull(12, model.getFinishTime());
    statement.bindLong(13, model.getPointCount());
    statement.bindLong(14, model.getNotDoneCount());
    statement.bindStringOrNull(15, model.getDealUserName());
    statement.bindLong(16, model.isChange() ? 1 : 0);
    statement.bindStringOrNull(17, model.getNextPointName());
    // This 18th parameter fills the WHERE clause, so routeLogId is bound twice: once as a SET
    // value at index 6 and once as the row key. Update and delete rows only by routeLogId, the
    // primary key.
    statement.bindStringOrNull(18, model.getRouteLogId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      PatrolRouteDetailBean model) {
    // The delete statement has a single placeholder, the routeLogId in its WHERE clause, so no
    // other field of the bean affects which row is removed.
    statement.bindStringOrNull(1, model.getRouteLogId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PatrolRouteDetailBean model) {
    // getStringOrDefault gives null for a column that is absent from the cursor or NULL, so
    // loading from a partial projection overwrites the bean's other text fields with null.
    model.setDealUserId(cursor.getStringOrDefault("dealUserId"));
    model.setDealUserPhone(cursor.getStringOrDefault("dealUserPhone"));
    model.setRule(cursor.getStringOrDefault("rule"));
    model.setCommunityId(cursor.getStringOrDefault("communityId"));
    model.setRouteId(cursor.getStringOrDefault("routeId"));
    model.setRouteLogId(cursor.getStringOrDefault("routeLogId"));
    model.setRouteName(cursor.getStringOrDefault("routeName"));
    model.setStatus(cursor.getStringOrDefault("status"));
    model.setPlanBeginTime(cursor.getStringOrDefault("planBeginTime"));
    model.setPlanEndTime(cursor.getStringOrDefault("planEndTime"));
    model.setActualTime(cursor.getStringOrDefault("actualTime"));
    model.setFinishTime(cursor.getStringOrDefault("finishTime"));
    model.setPointCount(cursor.getIntOrDefault("pointCount"));
    model.setNotDoneCount(cursor.getIntOrDefault("notDoneCount"));
    model.setDealUserName(cursor.getStringOrDefault("dealUserName"));
    // change is read by hand so that a missing column (index -1) or a NULL value both become false
    // instead of failing. For example, a stored 1 reads back as true and NULL reads back as false.
    int index_change = cursor.getColumnIndex("change");
    if(index_change != -1 && !cursor.isNull(index_change)) {
      model.setChange(cursor.getBoolean(index_change));
    } else {
      model.setChange(false);
    }
    model.setNextPointName(cursor.getStringOrDefault("nextPointName"));
  }

  @Override
  public final boolean exists(PatrolRouteDetailBean model, DatabaseWrapper wrapper) {
    // Counts the rows that match the routeLogId clause; hasData is true when the count is at least
    // one, so a bean whose key is not stored yet reports false.
    return SQLite.selectCountOf()
    .from(PatrolRouteDetailBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PatrolRouteDetailBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause has a single equality on routeLogId, so beans that differ in other fields but
    // share a routeLogId count as the same row.
    clause.and(routeLogId.eq(model.getRouteLogId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The 17 placeholders take the values bound by bindToInsertStatement at start+1 through
    // start+17, in this column order.
    return "INSERT OR IGNORE INTO `EPatrolRoute`(`dealUserId`,`dealUserPhone`,`rule`,`communityId`,`routeId`,`routeLogId`,`routeName`,`status`,`planBeginTime`,`planEndTime`,`actualTime`,`finishTime`,`pointCount`,`notDoneCount`,`dealUserName`,`change`,`nextPointName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The table is named EPatrolRoute, not the class name, and routeLogId is its only key.
    // Because of IF NOT EXISTS, changing this schema does not alter a table that already exists on
    // the device.
    return "CREATE TABLE IF NOT EXISTS `EPatrolRoute`(`dealUserId` TEXT, `dealUserPhone` TEXT, `rule` TEXT, `communityId` TEXT, `routeId` TEXT, `routeLogId` TEXT, `routeName` TEXT, `status` TEXT, `planBeginTime` TEXT, `planEndTime` TEXT, `actualTime` TEXT, `finishTime` TEXT, `pointCount` INTEGER, `notDoneCount` INTEGER, `dealUserName` TEXT, `change` INTEGER, `nextPointName` TEXT, PRIMARY KEY(`routeLogId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Uses the same key as getPrimaryConditionClause, so exists and delete always address the same
    // row.
    return "DELETE FROM `EPatrolRoute` WHERE `routeLogId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same way the table name is written inside every SQL string
    // here.
    return "`EPatrolRoute`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are 18 placeholders: 17 SET values in ALL_COLUMN_PROPERTIES order, then routeLogId for
    // the WHERE clause, matching bindToUpdateStatement index for index.
    return "UPDATE `EPatrolRoute` SET `dealUserId`=?,`dealUserPhone`=?,`rule`=?,`communityId`=?,`routeId`=?,`routeLogId`=?,`routeName`=?,`status`=?,`planBeginTime`=?,`planEndTime`=?,`actualTime`=?,`finishTime`=?,`pointCount`=?,`notDoneCount`=?,`dealUserName`=?,`change`=?,`nextPointName`=? WHERE `routeLogId`=?";
  }
}
