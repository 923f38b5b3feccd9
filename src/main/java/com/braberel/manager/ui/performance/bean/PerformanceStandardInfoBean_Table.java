/*
 * Maps PerformanceStandardInfoBean to and from a fifteen-column SQLite table keyed by id, through
 * DBFlow's ModelAdapter. The static Property fields serve typed queries. The bind methods fill
 * ContentValues or prepared-statement parameters, and loadFromCursor fills a bean from a result
 * row. type is the one INTEGER column; the rest, including the score and withhold values, are
 * TEXT. Binding follows the column order of ALL_COLUMN_PROPERTIES, where id is second rather than
 * first, so a positional change must be made in the SQL strings and every bind method together.
 */
package com.braberel.manager.ui.performance.bean;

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

public final class PerformanceStandardInfoBean_Table extends ModelAdapter<PerformanceStandardInfoBean> {
  /**
   * Typed column handles; their order in ALL_COLUMN_PROPERTIES matches the column lists of the
   * insert, update and creation SQL.
   */
  public static final Property<String> communityId = new Property<String>(PerformanceStandardInfoBean.class, "communityId");

  public static final Property<String> id = new Property<String>(PerformanceStandardInfoBean.class, "id");

  public static final Property<String> planId = new Property<String>(PerformanceStandardInfoBean.class, "planId");

  public static final Property<String> taskId = new Property<String>(PerformanceStandardInfoBean.class, "taskId");

  public static final Property<String> inspectStandard = new Property<String>(PerformanceStandardInfoBean.class, "inspectStandard");

  public static final Property<String> withholdStandard = new Property<String>(PerformanceStandardInfoBean.class, "withholdStandard");

  public static final Property<String> score = new Property<String>(PerformanceStandardInfoBean.class, "score");

  public static final Property<String> minWithhold = new Property<String>(PerformanceStandardInfoBean.class, "minWithhold");

  public static final Property<String> maxWithhold = new Property<String>(PerformanceStandardInfoBean.class, "maxWithhold");

  /**
   * The only Integer column: it is read with getIntOrDefault and bound with bindLong instead of as
   * a string.
   */
  public static final Property<Integer> type = new Property<Integer>(PerformanceStandardInfoBean.class, "type");

  public static final Property<String> picUrls = new Property<String>(PerformanceStandardInfoBean.class, "picUrls");

  public static final Property<String> remark = new Property<String>(PerformanceStandardInfoBean.class, "remark");

  public static final Property<String> deductScore = new Property<String>(PerformanceStandardInfoBean.class, "deductScore");

  public static final Property<String> withhold = new Property<String>(PerformanceStandardInfoBean.class, "withhold");

  public static final Property<String> createTime = new Property<String>(PerformanceStandardInfoBean.class, "createTime");

  /**
   * Fifteen entries; a column added here must also appear in getProperty, each bind method,
   * loadFromCursor and every SQL string, or positions shift.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{communityId,id,planId,taskId,inspectStandard,withholdStandard,score,minWithhold,maxWithhold,type,picUrls,remark,deductScore,withhold,createTime};

  public PerformanceStandardInfoBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PerformanceStandardInfoBean> getModelClass() {
    return PerformanceStandardInfoBean.class;
  }

  @Override
  public final PerformanceStandardInfoBean newInstance() {
    return new PerformanceStandardInfoBean();
  }

  /**
   * IGNORE matches the INSERT OR IGNORE statement: a second insert with an existing id is dropped
   * without error and the stored row stays as it was.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare names are backquoted first, so "type" and "`type`" both resolve; unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`communityId`": {
        return communityId;
      }
      case "`id`": {
        return id;
      }
      case "`planId`": {
        return planId;
      }
      case "`taskId`": {
        return taskId;
      }
      case "`inspectStandard`": {
        return inspectStandard;
      }
      case "`withholdStandard`": {
        return withholdStandard;
      }
      case "`score`": {
        return score;
      }
      case "`minWithhold`": {
        return minWithhold;
      }
      case "`maxWithhold`": {
        return maxWithhold;
      }
      case "`type`": {
        return type;
      }
      case "`picUrls`": {
        return picUrls;
      }
      case "`remark`": {
        return remark;
      }
      case "`deductScore`": {
        return deductScore;
      }
      case "`withhold`": {
        return withhold;
      }
      case "`createTime`": {
        return createTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      PerformanceStandardInfoBean model) {
    // ContentValues are keyed by backquoted column name, so the order of these puts does not
    // matter, unlike the positional binds below.
    contentValues.put("`communityId`", model.getCommunityId());
    contentValues.put("`id`", model.getId());
    contentValues.put("`planId`", model.getPlanId());
    contentValues.put("`taskId`", model.getTaskId());
    contentValues.put("`inspectStandard`", model.getInspectStandard());
    contentValues.put("`withholdStandard`", model.getWithholdStandard());
    contentValues.put("`score`", model.getScore());
    contentValues.put("`minWithhold`", model.getMinWithhold());
    contentValues.put("`maxWithhold`", model.getMaxWithhold());
    contentValues.put("`type`", model.getType());
    contentValues.put("`picUrls`", model.getPicUrls());
    contentValues.put("`remark`", model.getRemark());
    contentValues.put("`deductScore`", model.getDeductScore());
    contentValues.put("`withhold`", model.getWithhold());
    contentValues.put("`createTime`", model.getCreateTime());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      PerformanceStandardInfoBean model, int start) {
    databaseStatement.bindStringOrNull(1 + start, model.getCommunityId());
    // id is the second column, so with start 0 it binds to ?2, not ?1; every position is offset by
    // start so these values can follow earlier parameters.
    databaseStatement.bindStringOrNull(2 + start, model.getId());
    databaseStatement.bindStringOrNull(3 + start, model.getPlanId());
    databaseStatement.bindStringOrNull(4 + start, model.getTaskId());
    databaseStatement.bindStringOrNull(5 + start, model.getInspectStandard());
    databaseStatement.bindStringOrNull(6 + start, model.getWithholdStandard());
    databaseStatement.bindStringOrNull(7 + start, model.getScore());
    databaseStatement.bindStringOrNull(8 + start, model.getMinWithhold());
    databaseStatement.bindStringOrNull(9 + start, model.getMaxWithhold());
    // The only non-string bind, which writes type as an integer to match the INTEGER column in
    // getCreationQuery.
    databaseStatement.bindLong(10 + start, model.getType());
    databaseStatement.bindStringOrNull(11 + start, model.getPicUrls());
    databaseStatement.bindStringOrNull(12 + start, model.getRemark());
    databaseStatement.bindStringOrNull(13 + start, model.getDeductScore());
    databaseStatement.bindStringOrNull(14 + start, model.getWithhold());
    databaseStatement.bindStringOrNull(15 + start, model.getCreateTime());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      PerformanceStandardInfoBean model) {
    // Positions 1 to 15 fill the SET list of getUpdateStatementQuery in column order, so id is
    // written at ?2 and type at ?10.
    databaseStatement.bindStringOrNull(1, model.getCommunityId());
    databaseStatement.bindStringOrNull(2, model.getId());
    databaseStatement.bindStringOrNull(3, model.getPlanId());
    databaseStatement.bindStringOrNull(4, model.getTaskId());
    databaseStatement.bindStringOrNull(5, model.getInspectStandard());
    databaseStatement.bindStringOrNull(6, model.getWithholdStandard());
    databaseStatement.bindStringOrNull(7, model.getScore());
    databaseStatement.bindStringOrNull(8, model.getMinWithhold());
    databaseStatement.bindStringOrNull(9, model.getMaxWithhold());
    databaseStatement.bindLong(10, model.getType());
    databaseStatement.bindStringOrNull(11, model.getPicUrls());
    databaseStatement.bindStringOrNull(12, model.getRemark());
    databaseStatement.bindStringOrNull(13, model.getDeductScore());
    databaseStatement.bindStringOrNull(14, model.getWithhold());
    databaseStatement.bindStringOrNull(15, model.getCreateTime());
    // Position 16 is the WHERE `id`=? clause; the row is matched by the bean's current id, which
    // ?2 also writes back unchanged.
    databaseStatement.bindStringOrNull(16, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      PerformanceStandardInfoBean model) {
    // The delete statement has a single placeholder, the id in its WHERE clause.
    databaseStatement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PerformanceStandardInfoBean model) {
    // Columns are read by name, so the cursor may return them in any order; a NULL or absent
    // column gives the field the cursor's default value.
    model.setCommunityId(cursor.getStringOrDefault("communityId"));
    model.setId(cursor.getStringOrDefault("id"));
    model.setPlanId(cursor.getStringOrDefault("planId"));
    model.setTaskId(cursor.getStringOrDefault("taskId"));
    model.setInspectStandard(cursor.getStringOrDefault("inspectStandard"));
    model.setWithholdStandard(cursor.getStringOrDefault("withholdStandard"));
    model.setScore(cursor.getStringOrDefault("score"));
    model.setMinWithhold(cursor.getStringOrDefault("minWithhold"));
    model.setMaxWithhold(cursor.getStringOrDefault("maxWithhold"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setPicUrls(cursor.getStringOrDefault("picUrls"));
    model.setRemark(cursor.getStringOrDefault("remark"));
    model.setDeductScore(cursor.getStringOrDefault("deductScore"));
    model.setWithhold(cursor.getStringOrDefault("withhold"));
    model.setCreateTime(cursor.getStringOrDefault("createTime"));
  }

  @Override
  public final boolean exists(PerformanceStandardInfoBean model, DatabaseWrapper wrapper) {
    // Counts rows matching getPrimaryConditionClause and reports whether any row carries this
    // bean's id.
    return SQLite.selectCountOf().from(PerformanceStandardInfoBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PerformanceStandardInfoBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id forms the key, so two beans with the same id but different planId or taskId address
    // the same row.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Fifteen placeholders, in the same column order that bindToInsertStatement uses.
    return "INSERT OR IGNORE INTO `PerformanceStandardInfoBean`(`communityId`,`id`,`planId`,`taskId`,`inspectStandard`,`withholdStandard`,`score`,`minWithhold`,`maxWithhold`,`type`,`picUrls`,`remark`,`deductScore`,`withhold`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // score, minWithhold, maxWithhold, deductScore and createTime are TEXT, so SQL ordering or
    // comparison on them is textual, for example '10' sorts before '9'.
    return "CREATE TABLE IF NOT EXISTS `PerformanceStandardInfoBean`(`communityId` TEXT, `id` TEXT, `planId` TEXT, `taskId` TEXT, `inspectStandard` TEXT, `withholdStandard` TEXT, `score` TEXT, `minWithhold` TEXT, `maxWithhold` TEXT, `type` INTEGER, `picUrls` TEXT, `remark` TEXT, `deductScore` TEXT, `withhold` TEXT, `createTime` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PerformanceStandardInfoBean` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`PerformanceStandardInfoBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sixteen placeholders: fifteen SET values, then the WHERE id, in the order
    // bindToUpdateStatement binds them.
    return "UPDATE `PerformanceStandardInfoBean` SET `communityId`=?,`id`=?,`planId`=?,`taskId`=?,`inspectStandard`=?,`withholdStandard`=?,`score`=?,`minWithhold`=?,`maxWithhold`=?,`type`=?,`picUrls`=?,`remark`=?,`deductScore`=?,`withhold`=?,`createTime`=? WHERE `id`=?";
  }
}
