/*
 * Maps ElevatorPerformanceNumBean to and from a SQLite table with four TEXT columns keyed by id,
 * through DBFlow's ModelAdapter. The static Property fields let callers build typed queries. The
 * bind methods copy bean values into ContentValues or prepared-statement parameters, and
 * loadFromCursor copies a result row back into a bean. Insert, update and delete each pair a SQL
 * string with a bind method, so the placeholder positions in one must match the bind order in the
 * other.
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

public final class ElevatorPerformanceNumBean_Table extends ModelAdapter<ElevatorPerformanceNumBean> {
  /**
   * Column handles for query building; ALL_COLUMN_PROPERTIES lists them in the same order as the
   * insert and update column lists below.
   */
  public static final Property<String> id = new Property<String>(ElevatorPerformanceNumBean.class, "id");

  public static final Property<String> elevatorCount = new Property<String>(ElevatorPerformanceNumBean.class, "elevatorCount");

  public static final Property<String> repairCount = new Property<String>(ElevatorPerformanceNumBean.class, "repairCount");

  public static final Property<String> closePeopleCount = new Property<String>(ElevatorPerformanceNumBean.class, "closePeopleCount");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,elevatorCount,repairCount,closePeopleCount};

  public ElevatorPerformanceNumBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ElevatorPerformanceNumBean> getModelClass() {
    return ElevatorPerformanceNumBean.class;
  }

  @Override
  public final ElevatorPerformanceNumBean newInstance() {
    return new ElevatorPerformanceNumBean();
  }

  /**
   * IGNORE agrees with the INSERT OR IGNORE in getCompiledStatementQuery: inserting a bean whose
   * id is already stored keeps the existing row instead of raising a constraint error.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // A bare name is wrapped in backticks first, so "id" and "`id`" both match the cases below;
    // any other name, including a column of another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`elevatorCount`": {
        return elevatorCount;
      }
      case "`repairCount`": {
        return repairCount;
      }
      case "`closePeopleCount`": {
        return closePeopleCount;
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
      ElevatorPerformanceNumBean model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`elevatorCount`", model.getElevatorCount());
    contentValues.put("`repairCount`", model.getRepairCount());
    contentValues.put("`closePeopleCount`", model.getClosePeopleCount());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ElevatorPerformanceNumBean model, int start) {
    // Positions are 1-based and shifted by start, so the caller can place these values after
    // earlier parameters; with start 0, id goes to ?1 and closePeopleCount to ?4, matching the
    // column order of getCompiledStatementQuery.
    databaseStatement.bindStringOrNull(1 + start, model.getId());
    databaseStatement.bindStringOrNull(2 + start, model.getElevatorCount());
    databaseStatement.bindStringOrNull(3 + start, model.getRepairCount());
    databaseStatement.bindStringOrNull(4 + start, model.getClosePeopleCount());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      ElevatorPerformanceNumBean model) {
    databaseStatement.bindStringOrNull(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getElevatorCount());
    databaseStatement.bindStringOrNull(3, model.getRepairCount());
    databaseStatement.bindStringOrNull(4, model.getClosePeopleCount());
    // The fifth placeholder is the WHERE `id`=? of getUpdateStatementQuery, so the row is found by
    // the bean's current id, which is also written back unchanged at ?1.
    databaseStatement.bindStringOrNull(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      ElevatorPerformanceNumBean model) {
    databaseStatement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ElevatorPerformanceNumBean model) {
    // Columns are read by name, so the column order of the query behind the cursor does not
    // matter.
    model.setId(cursor.getStringOrDefault("id"));
    model.setElevatorCount(cursor.getStringOrDefault("elevatorCount"));
    model.setRepairCount(cursor.getStringOrDefault("repairCount"));
    model.setClosePeopleCount(cursor.getStringOrDefault("closePeopleCount"));
  }

  @Override
  public final boolean exists(ElevatorPerformanceNumBean model, DatabaseWrapper wrapper) {
    // Counts rows matching getPrimaryConditionClause and reports whether any row carries this
    // bean's id.
    return SQLite.selectCountOf().from(ElevatorPerformanceNumBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ElevatorPerformanceNumBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `ElevatorPerformanceNumBean`(`id`,`elevatorCount`,`repairCount`,`closePeopleCount`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The counts are stored as TEXT, so SQL ordering on them is textual, for example '10' sorts
    // before '9'; id is the primary key that the update, delete and exists lookups rely on.
    return "CREATE TABLE IF NOT EXISTS `ElevatorPerformanceNumBean`(`id` TEXT, `elevatorCount` TEXT, `repairCount` TEXT, `closePeopleCount` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ElevatorPerformanceNumBean` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`ElevatorPerformanceNumBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ElevatorPerformanceNumBean` SET `id`=?,`elevatorCount`=?,`repairCount`=?,`closePeopleCount`=? WHERE `id`=?";
  }
}
