/*
 * Maps CheckRectifyProblemBean objects to the SQLite table CheckRectifyProblemContent, which has
 * fifteen TEXT columns keyed by resultId. The static Property fields name the columns for query
 * building, the bind methods copy the bean's getters into the ? placeholders of the SQL strings
 * returned further down, and loadFromCursor copies a result row back through the setters. Column
 * order in ALL_COLUMN_PROPERTIES, the bind positions and the column lists in the insert, update
 * and create SQL must stay the same, because placeholders are filled by position only. Inserts use
 * INSERT OR IGNORE, so a bean whose resultId is already stored leaves the existing row untouched.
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
public final class CheckRectifyProblemBean_Table extends ModelAdapter<CheckRectifyProblemBean> {
  /**
   * The primary-key column; the delete query, the WHERE clause of the update query, exists and
   * getPrimaryConditionClause all match rows on this column alone.
   */
  public static final Property<String> resultId = new Property<>(CheckRectifyProblemBean.class, "resultId");

  public static final Property<String> taskId = new Property<>(CheckRectifyProblemBean.class, "taskId");

  public static final Property<String> severityLevel = new Property<>(CheckRectifyProblemBean.class, "severityLevel");

  public static final Property<String> status = new Property<>(CheckRectifyProblemBean.class, "status");

  public static final Property<String> statusName = new Property<>(CheckRectifyProblemBean.class, "statusName");

  public static final Property<String> taskCategory = new Property<>(CheckRectifyProblemBean.class, "taskCategory");

  public static final Property<String> description = new Property<>(CheckRectifyProblemBean.class, "description");

  public static final Property<String> problemPosition = new Property<>(CheckRectifyProblemBean.class, "problemPosition");

  public static final Property<String> rectifyBasis = new Property<>(CheckRectifyProblemBean.class, "rectifyBasis");

  public static final Property<String> rectifyOpinion = new Property<>(CheckRectifyProblemBean.class, "rectifyOpinion");

  public static final Property<String> problemPicString = new Property<>(CheckRectifyProblemBean.class, "problemPicString");

  public static final Property<String> firstCategoryName = new Property<>(CheckRectifyProblemBean.class, "firstCategoryName");

  public static final Property<String> secondCategoryName = new Property<>(CheckRectifyProblemBean.class, "secondCategoryName");

  public static final Property<String> partitionId = new Property<>(CheckRectifyProblemBean.class, "partitionId");

  public static final Property<String> partitionName = new Property<>(CheckRectifyProblemBean.class, "partitionName");

  /**
   * Listed in the same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{resultId,taskId,severityLevel,status,statusName,taskCategory,description,problemPosition,rectifyBasis,rectifyOpinion,problemPicString,firstCategoryName,secondCategoryName,partitionId,partitionName};

  public CheckRectifyProblemBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CheckRectifyProblemBean> getModelClass() {
    return CheckRectifyProblemBean.class;
  }

  @Override
  public final CheckRectifyProblemBean newInstance() {
    return new CheckRectifyProblemBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Agrees with the INSERT OR IGNORE in getCompiledStatementQuery: inserting a second bean with
    // an existing resultId neither fails nor overwrites, and the first row is kept.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backticks are added when the name lacks them, so a caller can pass either status or `status`
    // and both reach the backticked case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`resultId`": {
        return resultId;
      }
      case "`taskId`": {
        return taskId;
      }
      case "`severityLevel`": {
        return severityLevel;
      }
      case "`status`": {
        return status;
      }
      case "`statusName`": {
        return statusName;
      }
      case "`taskCategory`": {
        return taskCategory;
      }
      case "`description`": {
        return description;
      }
      case "`problemPosition`": {
        return problemPosition;
      }
      case "`rectifyBasis`": {
        return rectifyBasis;
      }
      case "`rectifyOpinion`": {
        return rectifyOpinion;
      }
      case "`problemPicString`": {
        return problemPicString;
      }
      case "`firstCategoryName`": {
        return firstCategoryName;
      }
      case "`secondCategoryName`": {
        return secondCategoryName;
      }
      case "`partitionId`": {
        return partitionId;
      }
      case "`partitionName`": {
        return partitionName;
      }
      // Any name that is not one of the fifteen columns is rejected here rather than returning
      // null.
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
  public final void bindToInsertValues(ContentValues values, CheckRectifyProblemBean model) {
    // Keys carry the same backticks as the SQL column names; a null getter result is stored as a
    // null value for that column.
    values.put("`resultId`", model.getResultId());
    values.put("`taskId`", model.getTaskId());
    values.put("`severityLevel`", model.getSeverityLevel());
    values.put("`status`", model.getStatus());
    values.put("`statusName`", model.getStatusName());
    values.put("`taskCategory`", model.getTaskCategory());
    values.put("`description`", model.getDescription());
    values.put("`problemPosition`", model.getProblemPosition());
    values.put("`rectifyBasis`", model.getRectifyBasis());
    values.put("`rectifyOpinion`", model.getRectifyOpinion());
    values.put("`problemPicString`", model.getProblemPicString());
    values.put("`firstCategoryName`", model.getFirstCategoryName());
    values.put("`secondCategoryName`", model.getSecondCategoryName());
    values.put("`partitionId`", model.getPartitionId());
    values.put("`partitionName`", model.getPartitionName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CheckRectifyProblemBean model,
      int start) {
    // Positions are offset by start so the fifteen values can follow earlier placeholders; with
    // start 0, resultId fills ?1 and partitionName fills ?15, matching the fifteen placeholders of
    // the insert query. Null strings are bound as SQL NULL.
    statement.bindStringOrNull(start + 1, model.getResultId());
    statement.bindStringOrNull(start + 2, model.getTaskId());
    statement.bindStringOrNull(start + 3, model.getSeverityLevel());
    statement.bindStringOrNull(start + 4, model.getStatus());
    statement.bindStringOrNull(start + 5, model.getStatusName());
    statement.bindStringOrNull(start + 6, model.getTaskCategory());
    statement.bindStringOrNull(start + 7, model.getDescription());
    statement.bindStringOrNull(start + 8, model.getProblemPosition());
    statement.bindStringOrNull(start + 9, model.getRectifyBasis());
    statement.bindStringOrNull(start + 10, model.getRectifyOpinion());
    statement.bindStringOrNull(start + 11, model.getProblemPicString());
    statement.bindStringOrNull(start + 12, model.getFirstCategoryName());
    statement.bindStringOrNull(start + 13, model.getSecondCategoryName());
    statement.bindStringOrNull(start + 14, model.getPartitionId());
    statement.bindStringOrNull(start + 15, model.getPartitionName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      CheckRectifyProblemBean model) {
    // Positions 1 to 15 fill the SET list of getUpdateStatementQuery in column order, so resultId
    // is rewritten with its own current value.
    statement.bindStringOrNull(1, model.getResultId());
    statement.bindStringOrNull(2, model.getTaskId());
    statement.bindStringOrNull(3, model.getSeverityLevel());
    statement.bindStringOrNull(4, model.getStatus());
    statement.bindStringOrNull(5, model.getStatusName());
    statement.bindStringOrNull(6, model.getTaskCategory());
    statement.bindStringOrNull(7, model.getDescription());
    statement.bindStringOrNull(8, model.getProblemPosition());
    statement.bindStringOrNull(9, model.getRectifyBasis());
    statement.bindStringOrNull(10, model.getRectifyOpinion());
    statement.bindStringOrNull(11, model.getProblemPicString());
    statement.bindStringOrNull(12, model.getFirstCategoryName());
    statement.bindStringOrNull(13, model.getSecondCategoryName());
    statement.bindStringOrNull(14, model.getPartitionId());
    statement.bindStringOrNull(15, model.getPartitionName());
    // The sixteenth placeholder is the WHERE `resultId`=? of the update query; the row changed is
    // the one whose key equals the bean's resultId.
    statement.bindStringOrNull(16, model.getResultId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      CheckRectifyProblemBean model) {
    // Fills the single placeholder of getDeleteStatementQuery, so at most one row, the one with
    // this resultId, is removed.
    statement.bindStringOrNull(1, model.getResultId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CheckRectifyProblemBean model) {
    // Values are read by column name, not position, so this works whatever the column order in the
    // cursor; a NULL value comes back as null.
    model.setResultId(cursor.getStringOrDefault("resultId"));
    model.setTaskId(cursor.getStringOrDefault("taskId"));
    model.setSeverityLevel(cursor.getStringOrDefault("severityLevel"));
    model.setStatus(cursor.getStringOrDefault("status"));
    model.setStatusName(cursor.getStringOrDefault("statusName"));
    model.setTaskCategory(cursor.getStringOrDefault("taskCategory"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setProblemPosition(cursor.getStringOrDefault("problemPosition"));
    model.setRectifyBasis(cursor.getStringOrDefault("rectifyBasis"));
    model.setRectifyOpinion(cursor.getStringOrDefault("rectifyOpinion"));
    model.setProblemPicString(cursor.getStringOrDefault("problemPicString"));
    model.setFirstCategoryName(cursor.getStringOrDefault("firstCategoryName"));
    model.setSecondCategoryName(cursor.getStringOrDefault("secondCategoryName"));
    model.setPartitionId(cursor.getStringOrDefault("partitionId"));
    model.setPartitionName(cursor.getStringOrDefault("partitionName"));
  }

  @Override
  public final boolean exists(CheckRectifyProblemBean model, DatabaseWrapper wrapper) {
    // Counts rows matching the resultId clause; hasData is true when the count query reports at
    // least one row.
    return SQLite.selectCountOf()
    .from(CheckRectifyProblemBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CheckRectifyProblemBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only resultId is added, matching the single-column PRIMARY KEY in getCreationQuery.
    clause.and(resultId.eq(model.getResultId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Fifteen placeholders, filled by bindToInsertStatement.
    return "INSERT OR IGNORE INTO `CheckRectifyProblemContent`(`resultId`,`taskId`,`severityLevel`,`status`,`statusName`,`taskCategory`,`description`,`problemPosition`,`rectifyBasis`,`rectifyOpinion`,`problemPicString`,`firstCategoryName`,`secondCategoryName`,`partitionId`,`partitionName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already holds the table without an
    // error.
    return "CREATE TABLE IF NOT EXISTS `CheckRectifyProblemContent`(`resultId` TEXT, `taskId` TEXT, `severityLevel` TEXT, `status` TEXT, `statusName` TEXT, `taskCategory` TEXT, `description` TEXT, `problemPosition` TEXT, `rectifyBasis` TEXT, `rectifyOpinion` TEXT, `problemPicString` TEXT, `firstCategoryName` TEXT, `secondCategoryName` TEXT, `partitionId` TEXT, `partitionName` TEXT, PRIMARY KEY(`resultId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CheckRectifyProblemContent` WHERE `resultId`=?";
  }

  @Override
  public final String getTableName() {
    // The name includes its backticks, as used inside the SQL strings above.
    return "`CheckRectifyProblemContent`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sixteen placeholders: fifteen for SET and one for the WHERE key, filled by
    // bindToUpdateStatement.
    return "UPDATE `CheckRectifyProblemContent` SET `resultId`=?,`taskId`=?,`severityLevel`=?,`status`=?,`statusName`=?,`taskCategory`=?,`description`=?,`problemPosition`=?,`rectifyBasis`=?,`rectifyOpinion`=?,`problemPicString`=?,`firstCategoryName`=?,`secondCategoryName`=?,`partitionId`=?,`partitionName`=? WHERE `resultId`=?";
  }
}
