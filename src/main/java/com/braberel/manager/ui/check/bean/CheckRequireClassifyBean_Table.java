/*
 * Maps CheckRequireClassifyBean objects to the SQLite table CheckRequireClassifyContent, whose
 * rows are identified by the pair planId and secondCategoryId. String columns are bound with
 * bindStringOrNull and the Integer columns with bindNumberOrNull, and on reading the Integer
 * fields default to null rather than 0. Insert, update and delete SQL, the bind methods and
 * ALL_COLUMN_PROPERTIES all use one column order and must be changed together. Inserts use INSERT
 * OR IGNORE, so a bean with an already stored key pair is dropped instead of replacing the row.
 */
package com.braberel.manager.ui.check.bean;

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
 * This is generated code. Do not modify. Modifications will be overwritten.
 */
public final class CheckRequireClassifyBean_Table extends ModelAdapter<CheckRequireClassifyBean> {
  /**
   * First half of the composite key; several rows may share one planId when their secondCategoryId
   * values differ.
   */
  public static final Property<String> planId = new Property<>(CheckRequireClassifyBean.class, "planId");

  /**
   * Second half of the composite key, held as an Integer so it can be null.
   */
  public static final Property<Integer> secondCategoryId = new Property<>(CheckRequireClassifyBean.class, "secondCategoryId");

  public static final Property<String> secondCategoryName = new Property<>(CheckRequireClassifyBean.class, "secondCategoryName");

  public static final Property<Integer> firstCategoryId = new Property<>(CheckRequireClassifyBean.class, "firstCategoryId");

  public static final Property<String> firstCategoryName = new Property<>(CheckRequireClassifyBean.class, "firstCategoryName");

  /**
   * An ordinary column here, not part of the key, so two rows may share an id.
   */
  public static final Property<Integer> id = new Property<>(CheckRequireClassifyBean.class, "id");

  public static final Property<Integer> totalCount = new Property<>(CheckRequireClassifyBean.class, "totalCount");

  public static final Property<Integer> finishedCount = new Property<>(CheckRequireClassifyBean.class, "finishedCount");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{planId,secondCategoryId,secondCategoryName,firstCategoryId,firstCategoryName,id,totalCount,finishedCount};

  public CheckRequireClassifyBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CheckRequireClassifyBean> getModelClass() {
    return CheckRequireClassifyBean.class;
  }

  @Override
  public final CheckRequireClassifyBean newInstance() {
    return new CheckRequireClassifyBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With the composite key, inserting a bean whose planId and secondCategoryId pair already
    // exists is skipped without an error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks to a bare name so planId and `planId` both match the case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`planId`": {
        return planId;
      }
      case "`secondCategoryId`": {
        return secondCategoryId;
      }
      case "`secondCategoryName`": {
        return secondCategoryName;
      }
      case "`firstCategoryId`": {
        return firstCategoryId;
      }
      case "`firstCategoryName`": {
        return firstCategoryName;
      }
      case "`id`": {
        return id;
      }
      case "`totalCount`": {
        return totalCount;
      }
      case "`finishedCount`": {
        return finishedCount;
      }
      default: {
        // Names outside the eight columns are rejected here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CheckRequireClassifyBean model) {
    // Integer getters that return null leave a null value for that column.
    values.put("`planId`", model.getPlanId());
    values.put("`secondCategoryId`", model.getSecondCategoryId());
    values.put("`secondCategoryName`", model.getSecondCategoryName());
    values.put("`firstCategoryId`", model.getFirstCategoryId());
    values.put("`firstCategoryName`", model.getFirstCategoryName());
    values.put("`id`", model.getId());
    values.put("`totalCount`", model.getTotalCount());
    values.put("`finishedCount`", model.getFinishedCount());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      CheckRequireClassifyBean model, int start) {
    // Positions start+1 to start+8 follow the column order of the insert query; numbers are bound
    // with bindNumberOrNull so a null Integer becomes SQL NULL instead of causing an unboxing
    // failure.
    statement.bindStringOrNull(start + 1, model.getPlanId());
    statement.bindNumberOrNull(start + 2, model.getSecondCategoryId());
    statement.bindStringOrNull(start + 3, model.getSecondCategoryName());
    statement.bindNumberOrNull(start + 4, model.getFirstCategoryId());
    statement.bindStringOrNull(start + 5, model.getFirstCategoryName());
    statement.bindNumberOrNull(start + 6, model.getId());
    statement.bindNumberOrNull(start + 7, model.getTotalCount());
    statement.bindNumberOrNull(start + 8, model.getFinishedCount());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      CheckRequireClassifyBean model) {
    // Positions 1 to 8 fill the SET list, including both key columns, which are rewritten with
    // their current values.
    statement.bindStringOrNull(1, model.getPlanId());
    statement.bindNumberOrNull(2, model.getSecondCategoryId());
    statement.bindStringOrNull(3, model.getSecondCategoryName());
    statement.bindNumberOrNull(4, model.getFirstCategoryId());
    statement.bindStringOrNull(5, model.getFirstCategoryName());
    statement.bindNumberOrNull(6, model.getId());
    statement.bindNumberOrNull(7, model.getTotalCount());
    statement.bindNumberOrNull(8, model.getFinishedCount());
    // Positions 9 and 10 fill WHERE `planId`=? AND `secondCategoryId`=?, in that order; swapping
    // them would compare each key column with the other's value.
    statement.bindStringOrNull(9, model.getPlanId());
    statement.bindNumberOrNull(10, model.getSecondCategoryId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      CheckRequireClassifyBean model) {
    // Same order as the delete query: planId first, then secondCategoryId.
    statement.bindStringOrNull(1, model.getPlanId());
    statement.bindNumberOrNull(2, model.getSecondCategoryId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CheckRequireClassifyBean model) {
    model.setPlanId(cursor.getStringOrDefault("planId"));
    // Passing null as the default keeps the Integer field null when the column holds NULL, instead
    // of turning it into 0.
    model.setSecondCategoryId(cursor.getIntOrDefault("secondCategoryId", null));
    model.setSecondCategoryName(cursor.getStringOrDefault("secondCategoryName"));
    model.setFirstCategoryId(cursor.getIntOrDefault("firstCategoryId", null));
    model.setFirstCategoryName(cursor.getStringOrDefault("firstCategoryName"));
    model.setId(cursor.getIntOrDefault("id", null));
    model.setTotalCount(cursor.getIntOrDefault("totalCount", null));
    model.setFinishedCount(cursor.getIntOrDefault("finishedCount", null));
  }

  @Override
  public final boolean exists(CheckRequireClassifyBean model, DatabaseWrapper wrapper) {
    // True only when a row matches both key columns.
    return SQLite.selectCountOf()
    .from(CheckRequireClassifyBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CheckRequireClassifyBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The two conditions are joined with AND; for planId "p1" and secondCategoryId 3 the clause
    // matches only the row where both are equal, not other rows of plan "p1".
    clause.and(planId.eq(model.getPlanId()));
    clause.and(secondCategoryId.eq(model.getSecondCategoryId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `CheckRequireClassifyContent`(`planId`,`secondCategoryId`,`secondCategoryName`,`firstCategoryId`,`firstCategoryName`,`id`,`totalCount`,`finishedCount`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY over both columns enforces uniqueness of the pair, which is what makes INSERT OR
    // IGNORE skip duplicates.
    return "CREATE TABLE IF NOT EXISTS `CheckRequireClassifyContent`(`planId` TEXT, `secondCategoryId` INTEGER, `secondCategoryName` TEXT, `firstCategoryId` INTEGER, `firstCategoryName` TEXT, `id` INTEGER, `totalCount` INTEGER, `finishedCount` INTEGER, PRIMARY KEY(`planId`, `secondCategoryId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Two placeholders, bound by bindToDeleteStatement in this order.
    return "DELETE FROM `CheckRequireClassifyContent` WHERE `planId`=? AND `secondCategoryId`=?";
  }

  @Override
  public final String getTableName() {
    return "`CheckRequireClassifyContent`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders: eight for SET and two for the composite key in the WHERE clause.
    return "UPDATE `CheckRequireClassifyContent` SET `planId`=?,`secondCategoryId`=?,`secondCategoryName`=?,`firstCategoryId`=?,`firstCategoryName`=?,`id`=?,`totalCount`=?,`finishedCount`=? WHERE `planId`=? AND `secondCategoryId`=?";
  }
}
