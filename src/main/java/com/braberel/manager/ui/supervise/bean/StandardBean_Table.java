/*
 * Maps StandardBean objects to and from rows of the SQLite table StandardContent for DBFlow, which
 * calls these overrides to save, update, delete, load and look up models. The key is a text id
 * carried by the model itself rather than assigned by the database, so every insert path writes
 * all ten columns, id included. The static Property fields, ALL_COLUMN_PROPERTIES, the bind
 * methods and the SQL strings all list the columns in the same order: id, taskId,
 * secondCategoryId, content, score, maxScore, standard, keyPoint, type, customCheck. Scores are
 * kept as TEXT, while keyPoint, type and customCheck are INTEGER columns bound and read as ints.
 */
package com.braberel.manager.ui.supervise.bean;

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

public final class StandardBean_Table extends ModelAdapter<StandardBean> {
  public static final Property<String> id = new Property<>(StandardBean.class, "id");

  public static final Property<String> taskId = new Property<>(StandardBean.class, "taskId");

  public static final Property<String> secondCategoryId = new Property<>(StandardBean.class, "secondCategoryId");

  public static final Property<String> content = new Property<>(StandardBean.class, "content");

  public static final Property<String> score = new Property<>(StandardBean.class, "score");

  public static final Property<String> maxScore = new Property<>(StandardBean.class, "maxScore");

  public static final Property<String> standard = new Property<>(StandardBean.class, "standard");

  public static final Property<Integer> keyPoint = new Property<>(StandardBean.class, "keyPoint");

  public static final Property<Integer> type = new Property<>(StandardBean.class, "type");

  public static final Property<Integer> customCheck = new Property<>(StandardBean.class, "customCheck");

  /**
   * Its order must stay in step with the creation query and the placeholder positions below; the
   * array is shared, so callers must not modify it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, taskId, secondCategoryId, content, score, maxScore, standard, keyPoint, type, customCheck};

  public StandardBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StandardBean> getModelClass() {
    return StandardBean.class;
  }

  @Override
  public final StandardBean newInstance() {
    return new StandardBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // An insert whose id already exists is skipped silently and leaves the old row untouched, so
    // changed data reaches the table only through the update statement.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Plain and backtick-quoted names both become the quoted form the cases compare against.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`taskId`": {
        return taskId;
      }
      case "`secondCategoryId`": {
        return secondCategoryId;
      }
      case "`content`": {
        return content;
      }
      case "`score`": {
        return score;
      }
      case "`maxScore`": {
        return maxScore;
      }
      case "`standard`": {
        return standard;
      }
      case "`keyPoint`": {
        return keyPoint;
      }
      case "`type`": {
        return type;
      }
      case "`customCheck`": {
        return customCheck;
      }
      default: {
        // Any unknown column name throws here rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StandardBean model) {
    // The id is written here because no database-assigned key exists for this table.
    values.put("`id`", model.getId());
    values.put("`taskId`", model.getTaskId());
    values.put("`secondCategoryId`", model.getSecondCategoryId());
    values.put("`content`", model.getContent());
    values.put("`score`", model.getScore());
    values.put("`maxScore`", model.getMaxScore());
    values.put("`standard`", model.getStandard());
    values.put("`keyPoint`", model.getKeyPoint());
    values.put("`type`", model.getType());
    values.put("`customCheck`", model.getCustomCheck());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StandardBean model,
      int start) {
    // With start 0, positions 1 to 10 match the ten placeholders of getCompiledStatementQuery in
    // column order.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getTaskId());
    statement.bindStringOrNull(3 + start, model.getSecondCategoryId());
    statement.bindStringOrNull(4 + start, model.getContent());
    statement.bindStringOrNull(5 + start, model.getScore());
    statement.bindStringOrNull(6 + start, model.getMaxScore());
    statement.bindStringOrNull(7 + start, model.getStandard());
    // The int values are widened to long for the three INTEGER columns.
    statement.bindLong(8 + start, model.getKeyPoint());
    statement.bindLong(9 + start, model.getType());
    statement.bindLong(10 + start, model.getCustomCheck());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StandardBean model) {
    // Eleven placeholders: ten SET values in column order, then the id for the WHERE clause at
    // position 11; the same id fills both, so the row keeps its key.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getTaskId());
    statement.bindStringOrNull(3, model.getSecondCategoryId());
    statement.bindStringOrNull(4, model.getContent());
    statement.bindStringOrNull(5, model.getScore());
    statement.bindStringOrNull(6, model.getMaxScore());
    statement.bindStringOrNull(7, model.getStandard());
    statement.bindLong(8, model.getKeyPoint());
    statement.bindLong(9, model.getType());
    statement.bindLong(10, model.getCustomCheck());
    statement.bindStringOrNull(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StandardBean model) {
    // A delete matches on the text id only, so every other field of the model is ignored.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StandardBean model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setTaskId(cursor.getStringOrDefault("taskId"));
    model.setSecondCategoryId(cursor.getStringOrDefault("secondCategoryId"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setScore(cursor.getStringOrDefault("score"));
    model.setMaxScore(cursor.getStringOrDefault("maxScore"));
    model.setStandard(cursor.getStringOrDefault("standard"));
    // For a NULL or absent column these integer reads return the library's default rather than
    // throwing.
    model.setKeyPoint(cursor.getIntOrDefault("keyPoint"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setCustomCheck(cursor.getIntOrDefault("customCheck"));
  }

  @Override
  public final boolean exists(StandardBean model, DatabaseWrapper wrapper) {
    // Always runs a COUNT query on the id clause and returns true when at least one row matches.
    return SQLite.selectCountOf()
    .from(StandardBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StandardBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The single-column clause built here is also what exists uses to find the row.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The id is a TEXT primary key without AUTOINCREMENT, so the caller has to supply it before
    // saving.
    return "CREATE TABLE IF NOT EXISTS `StandardContent`(`id` TEXT, `taskId` TEXT, `secondCategoryId` TEXT, `content` TEXT, `score` TEXT, `maxScore` TEXT, `standard` TEXT, `keyPoint` INTEGER, `type` INTEGER, `customCheck` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StandardContent` SET `id`=?,`taskId`=?,`secondCategoryId`=?,`content`=?,`score`=?,`maxScore`=?,`standard`=?,`keyPoint`=?,`type`=?,`customCheck`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StandardContent` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The OR IGNORE keeps this statement in line with getInsertOnConflictAction, so a repeated id
    // inserts nothing.
    return "INSERT OR IGNORE INTO `StandardContent`(`id`,`taskId`,`secondCategoryId`,`content`,`score`,`maxScore`,`standard`,`keyPoint`,`type`,`customCheck`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
}
