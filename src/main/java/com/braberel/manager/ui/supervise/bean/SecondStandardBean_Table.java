/*
 * Maps SecondStandardBean objects to and from rows of the SQLite table SecondStandardTable for the
 * DBFlow library, which calls these overrides when it saves, updates, deletes, loads or looks up a
 * model. The static Property fields name the five columns for typed queries, and data moves in and
 * out only through the model's getters and setters. The id column is an auto-increment key:
 * inserts leave it out so SQLite assigns it, and the saver writes the new value back into the
 * model through updateAutoIncrement. The SQL strings and the bind methods must agree on column
 * order and placeholder count, or values land in the wrong columns.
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

public final class SecondStandardBean_Table extends ModelAdapter<SecondStandardBean> {
  public static final Property<Long> id = new Property<>(SecondStandardBean.class, "id");

  public static final Property<String> secondCategoryId = new Property<>(SecondStandardBean.class, "secondCategoryId");

  public static final Property<String> firstCategoryId = new Property<>(SecondStandardBean.class, "firstCategoryId");

  public static final Property<String> secondCategoryName = new Property<>(SecondStandardBean.class, "secondCategoryName");

  public static final Property<String> taskId = new Property<>(SecondStandardBean.class, "taskId");

  /**
   * Order matches the creation query and the full insert (id, secondCategoryId, firstCategoryId,
   * secondCategoryName, taskId); the array is shared by every caller, so it must not be modified.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, secondCategoryId, firstCategoryId, secondCategoryName, taskId};

  public SecondStandardBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SecondStandardBean> getModelClass() {
    return SecondStandardBean.class;
  }

  @Override
  public final SecondStandardBean newInstance() {
    return new SecondStandardBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Works with the INSERT OR IGNORE statements below, so an insert that would break the primary
    // key is dropped without error and the existing row is left as it is.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets a plain name such as taskId and an already quoted `taskId` reach the same
    // case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`secondCategoryId`": {
        return secondCategoryId;
      }
      case "`firstCategoryId`": {
        return firstCategoryId;
      }
      case "`secondCategoryName`": {
        return secondCategoryName;
      }
      case "`taskId`": {
        return taskId;
      }
      default: {
        // Any name not among the five columns ends here, so the method never returns null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(SecondStandardBean model, Number id) {
    // Receives the row id SQLite assigned after an insert; longValue accepts any Number type, so
    // an Integer 7 is stored as 7L.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(SecondStandardBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<SecondStandardBean> createSingleModelSaver() {
    // This saver relies on the auto-increment hooks above to read the id and to write back the new
    // key after an insert.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getTableName() {
    return "`SecondStandardTable`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SecondStandardBean model) {
    // The id is left out so that an insert through ContentValues lets SQLite choose the key.
    values.put("`secondCategoryId`", model.getSecondCategoryId());
    values.put("`firstCategoryId`", model.getFirstCategoryId());
    values.put("`secondCategoryName`", model.getSecondCategoryName());
    values.put("`taskId`", model.getTaskId());
  }

  @Override
  public final void bindToContentValues(ContentValues values, SecondStandardBean model) {
    // The full set puts the id first, then the same four columns an insert uses.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SecondStandardBean model,
      int start) {
    // Positions are offset by start: with start 0 they fill the four placeholders of
    // getInsertStatementQuery, and with start 1 they fill positions 2 to 5 of
    // getCompiledStatementQuery, after the id.
    statement.bindStringOrNull(1 + start, model.getSecondCategoryId());
    statement.bindStringOrNull(2 + start, model.getFirstCategoryId());
    statement.bindStringOrNull(3 + start, model.getSecondCategoryName());
    statement.bindStringOrNull(4 + start, model.getTaskId());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SecondStandardBean model) {
    statement.bindNumberOrNull(1, model.getId());
    // A start of 1 moves the four text columns past the id already bound at position 1.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SecondStandardBean model) {
    // Six placeholders: the five SET values, then the id again for the WHERE clause; both come
    // from getId, so the key is written back unchanged.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getSecondCategoryId());
    statement.bindStringOrNull(3, model.getFirstCategoryId());
    statement.bindStringOrNull(4, model.getSecondCategoryName());
    statement.bindStringOrNull(5, model.getTaskId());
    statement.bindNumberOrNull(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SecondStandardBean model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SecondStandardBean model) {
    // Passing null as the default keeps the id null when the column holds NULL, instead of turning
    // it into 0.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setSecondCategoryId(cursor.getStringOrDefault("secondCategoryId"));
    model.setFirstCategoryId(cursor.getStringOrDefault("firstCategoryId"));
    model.setSecondCategoryName(cursor.getStringOrDefault("secondCategoryName"));
    model.setTaskId(cursor.getStringOrDefault("taskId"));
  }

  @Override
  public final boolean exists(SecondStandardBean model, DatabaseWrapper wrapper) {
    // A non-null id of zero or below returns false without a query; a null or positive id runs a
    // COUNT query on the id clause, so id 5 gives true only if a row with id 5 exists.
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf()
    .from(SecondStandardBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SecondStandardBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The id alone identifies a row, which is why the update and delete statements both filter on
    // `id` only.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row for a later insert.
    return "CREATE TABLE IF NOT EXISTS `SecondStandardTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `secondCategoryId` TEXT, `firstCategoryId` TEXT, `secondCategoryName` TEXT, `taskId` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `SecondStandardTable`(`secondCategoryId`,`firstCategoryId`,`secondCategoryName`,`taskId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SecondStandardTable` SET `id`=?,`secondCategoryId`=?,`firstCategoryId`=?,`secondCategoryName`=?,`taskId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SecondStandardTable` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike the statement above, this one also lists id, with five placeholders that
    // bindToStatement fills.
    return "INSERT OR IGNORE INTO `SecondStandardTable`(`id`,`secondCategoryId`,`firstCategoryId`,`secondCategoryName`,`taskId`) VALUES (?,?,?,?,?)";
  }
}
