/*
 * Maps LocalStandardOpinionBean objects to the LocalStandardOpinionContent SQLite table for
 * DBFlow, keyed by an auto-increment Integer id. Inserts leave id out, and updateAutoIncrement
 * writes the rowid SQLite assigns back to the bean. Updates, deletes and exists then use that id
 * as the key. The text columns standardId, taskId and taskCommunityId are bound with null-aware
 * binders, while excludeType and customCheck go through bindLong. getProperty resolves column
 * names to the static Property fields used in typed queries.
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

public final class LocalStandardOpinionBean_Table extends ModelAdapter<LocalStandardOpinionBean> {

  /**
   * Integer rather than Long, so the key is held as an int value; see updateAutoIncrement.
   */
  public static final Property<Integer> id = new Property<Integer>(LocalStandardOpinionBean.class, "id");

  public static final Property<String> standardId = new Property<String>(LocalStandardOpinionBean.class, "standardId");

  public static final Property<Integer> excludeType = new Property<Integer>(LocalStandardOpinionBean.class, "excludeType");

  public static final Property<String> taskId = new Property<String>(LocalStandardOpinionBean.class, "taskId");

  public static final Property<String> taskCommunityId = new Property<String>(LocalStandardOpinionBean.class, "taskCommunityId");

  public static final Property<Integer> customCheck = new Property<Integer>(LocalStandardOpinionBean.class, "customCheck");

  /**
   * Same order as the table's columns; getAllColumnProperties returns this array directly.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, standardId, excludeType, taskId, taskCommunityId, customCheck};

  public LocalStandardOpinionBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LocalStandardOpinionBean> getModelClass() {
    return LocalStandardOpinionBean.class;
  }

  @Override
  public final LocalStandardOpinionBean newInstance() {
    return new LocalStandardOpinionBean();
  }

  /**
   * Pairs with the INSERT OR IGNORE statements, so a conflicting insert is skipped without an
   * error.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Backticks are added when missing, so both forms of a name match; any other name throws
    // IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`standardId`": {
        return standardId;
      }
      case "`excludeType`": {
        return excludeType;
      }
      case "`taskId`": {
        return taskId;
      }
      case "`taskCommunityId`": {
        return taskCommunityId;
      }
      case "`customCheck`": {
        return customCheck;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LocalStandardOpinionBean model, Number id) {
    // The rowid arrives as a Number and intValue narrows it to fit the Integer id; for example,
    // 42L becomes 42.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(LocalStandardOpinionBean model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<LocalStandardOpinionBean> createSingleModelSaver() {
    // The auto-increment saver relies on updateAutoIncrement and getAutoIncrementingId to keep the
    // assigned key on the bean.
    return new AutoIncrementModelSaver<LocalStandardOpinionBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LocalStandardOpinionBean model) {
    values.put("`standardId`", model.getStandardId());
    values.put("`excludeType`", model.getExcludeType());
    values.put("`taskId`", model.getTaskId());
    values.put("`taskCommunityId`", model.getTaskCommunityId());
    values.put("`customCheck`", model.getCustomCheck());
  }

  @Override
  public final void bindToContentValues(ContentValues values, LocalStandardOpinionBean model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,LocalStandardOpinionBean model, int start) {
    // With start 0 these fill the five slots of getInsertStatementQuery; with start 1 they fill
    // slots 2 to 6 after the id in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getStandardId());
    // bindLong takes a long, so this column and customCheck get a number, not the NULL that
    // bindStringOrNull may write for the text fields.
    statement.bindLong(2 + start, model.getExcludeType());
    statement.bindStringOrNull(3 + start, model.getTaskId());
    statement.bindStringOrNull(4 + start, model.getTaskCommunityId());
    statement.bindLong(5 + start, model.getCustomCheck());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LocalStandardOpinionBean model) {
    // Slot 1 holds the id for getCompiledStatementQuery before the other five fields are bound
    // from slot 2.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LocalStandardOpinionBean model) {
    // Seven slots: the id sets slot 1 and is matched again in WHERE slot 7, so row 5 updated with
    // id 5 keeps its key.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getStandardId());
    statement.bindLong(3, model.getExcludeType());
    statement.bindStringOrNull(4, model.getTaskId());
    statement.bindStringOrNull(5, model.getTaskCommunityId());
    statement.bindLong(6, model.getCustomCheck());
    statement.bindNumberOrNull(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LocalStandardOpinionBean model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LocalStandardOpinionBean model) {
    // id keeps a null default, while excludeType and customCheck are read with getIntOrDefault and
    // no default argument.
    model.setId(cursor.getIntOrDefault("id", null));
    model.setStandardId(cursor.getStringOrDefault("standardId"));
    model.setExcludeType(cursor.getIntOrDefault("excludeType"));
    model.setTaskId(cursor.getStringOrDefault("taskId"));
    model.setTaskCommunityId(cursor.getStringOrDefault("taskCommunityId"));
    model.setCustomCheck(cursor.getIntOrDefault("customCheck"));
  }

  @Override
  public final boolean exists(LocalStandardOpinionBean model, DatabaseWrapper wrapper) {
    // An id of 0 or below gives false without a query. Null or positive ids run a count for that
    // id; with id 4 the result is true only if row 4 exists.
    return ((model.getId() != null && model.getId() > 0)|| model.getId() == null) && SQLite.selectCountOf()
    .from(LocalStandardOpinionBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LocalStandardOpinionBean model) {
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
    return "INSERT OR IGNORE INTO `LocalStandardOpinionContent`(`id`,`standardId`,`excludeType`,`taskId`,`taskCommunityId`,`customCheck`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps deleted ids from being reused; IF NOT EXISTS lets the call repeat
    // harmlessly.
    return "CREATE TABLE IF NOT EXISTS `LocalStandardOpinionContent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `standardId` TEXT, `excludeType` INTEGER, `taskId` TEXT, `taskCommunityId` TEXT, `customCheck` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LocalStandardOpinionContent` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id to SQLite; its five slots line up with bindToInsertStatement at start 0.
    return "INSERT OR IGNORE INTO `LocalStandardOpinionContent`(`standardId`,`excludeType`,`taskId`,`taskCommunityId`,`customCheck`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`LocalStandardOpinionContent`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Bind order must match bindToUpdateStatement: id, the five data columns, then id for the
    // WHERE.
    return "UPDATE `LocalStandardOpinionContent` SET `id`=?,`standardId`=?,`excludeType`=?,`taskId`=?,`taskCommunityId`=?,`customCheck`=? WHERE `id`=?";
  }
}
