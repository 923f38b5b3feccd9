/*
 * Maps FirstStandardBean objects to rows of the FirstStandardTable SQLite table for DBFlow. The
 * static Property fields name the four columns for typed queries, and getProperty turns a column
 * name back into one of them. Inserts leave id out so SQLite assigns it, and updateAutoIncrement
 * then stores that key on the model. Updates, deletes and exists all use the model's id as the
 * key. loadFromCursor copies a result row back onto a bean.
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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class FirstStandardBean_Table extends ModelAdapter<FirstStandardBean> {

  /**
   * Auto-incrementing primary key, held as Long so it can be null before the row has been
   * inserted.
   */
  public static final Property<Long> id = new Property<Long>(FirstStandardBean.class, "id");

  public static final Property<String> firstCategoryId = new Property<String>(FirstStandardBean.class, "firstCategoryId");

  public static final Property<String> firstCategoryName = new Property<String>(FirstStandardBean.class, "firstCategoryName");

  public static final Property<String> taskId = new Property<String>(FirstStandardBean.class, "taskId");

  /**
   * Same order as the table's columns; getAllColumnProperties returns this array as it is.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, firstCategoryId,firstCategoryName,taskId};

  public FirstStandardBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FirstStandardBean> getModelClass() {
    return FirstStandardBean.class;
  }

  @Override
  public final FirstStandardBean newInstance() {
    return new FirstStandardBean();
  }

  /**
   * IGNORE matches the INSERT OR IGNORE statements below, so an insert that breaks a constraint
   * leaves the stored row alone and raises no error.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Wraps a bare name in backticks, so both taskId and `taskId` reach the same case; any other
    // name throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`firstCategoryId`": {
        return firstCategoryId;
      }
      case "`firstCategoryName`": {
        return firstCategoryName;
      }
      case "`taskId`": {
        return taskId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Receives the rowid SQLite assigned on insert, so the model then carries the key used by later
   * update, delete and exists calls.
   */
  @Override
  public final void updateAutoIncrement(FirstStandardBean model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(FirstStandardBean model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<FirstStandardBean> createSingleModelSaver() {
    // The auto-increment saver works with updateAutoIncrement and getAutoIncrementingId to keep
    // the SQLite-assigned key on the model.
    return new AutoIncrementModelSaver<FirstStandardBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, FirstStandardBean model) {
    values.put("`firstCategoryId`", model.getFirstCategoryId());
    values.put("`firstCategoryName`", model.getFirstCategoryName());
    values.put("`taskId`", model.getTaskId());
  }

  @Override
  public final void bindToContentValues(ContentValues values, FirstStandardBean model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,FirstStandardBean model, int start) {
    // Slots are shifted by start: with 0 these fill the three placeholders of
    // getInsertStatementQuery, and with 1 they fill slots 2 to 4 after the id in
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getFirstCategoryId());
    statement.bindStringOrNull(2 + start, model.getFirstCategoryName());
    statement.bindStringOrNull(3 + start, model.getTaskId());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, FirstStandardBean model) {
    // Slot 1 is the id column of getCompiledStatementQuery; the three text fields follow through
    // bindToInsertStatement with start 1.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FirstStandardBean model) {
    // The id fills both the SET slot 1 and the WHERE slot 5, so the row keeps its key; with id 7,
    // only row 7 is rewritten.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getFirstCategoryId());
    statement.bindStringOrNull(3, model.getFirstCategoryName());
    statement.bindStringOrNull(4, model.getTaskId());
    statement.bindNumberOrNull(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FirstStandardBean model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FirstStandardBean model) {
    // A null default keeps id null when the column is absent or NULL, rather than reading it as 0.
    model.setId(cursor.getLongOrDefault("id",null));
    model.setFirstCategoryId(cursor.getStringOrDefault("firstCategoryId"));
    model.setFirstCategoryName(cursor.getStringOrDefault("firstCategoryName"));
    model.setTaskId(cursor.getStringOrDefault("taskId"));
  }

  @Override
  public final boolean exists(FirstStandardBean model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false without a query. A null or positive id runs a count on id
    // equal to the model's id, so id 3 is true only if row 3 is stored.
    return ((model.getId() != null && model.getId() > 0)|| model.getId() == null) && SQLite.selectCountOf()
    .from(FirstStandardBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FirstStandardBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `FirstStandardTable`(`id`,`firstCategoryId`,`firstCategoryName`,`taskId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows; IF NOT EXISTS makes a
    // repeat call do nothing.
    return "CREATE TABLE IF NOT EXISTS `FirstStandardTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstCategoryId` TEXT, `firstCategoryName` TEXT, `taskId` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FirstStandardTable` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `FirstStandardTable`(`firstCategoryId`,`firstCategoryName`,`taskId`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`FirstStandardTable`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Bind order must match bindToUpdateStatement: id, then the three text columns, then id again
    // for the WHERE.
    return "UPDATE `FirstStandardTable` SET `id`=?,`firstCategoryId`=?,`firstCategoryName`=?,`taskId`=? WHERE `id`=?";
  }
}
