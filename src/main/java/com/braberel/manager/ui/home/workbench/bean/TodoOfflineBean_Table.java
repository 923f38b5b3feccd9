package com.braberel.manager.ui.home.workbench.bean;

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

public final class TodoOfflineBean_Table extends ModelAdapter<TodoOfflineBean> {


  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(TodoOfflineBean.class, "id");

  public static final Property<String> userId = new Property<>(TodoOfflineBean.class, "userId");

  public static final Property<Integer> userType = new Property<>(TodoOfflineBean.class, "userType");

  public static final Property<String> defCommunityId = new Property<>(TodoOfflineBean.class, "defCommunityId");

  public static final Property<Long> lastModifyTime = new Property<>(TodoOfflineBean.class, "lastModifyTime");

  public static final Property<Integer> cacheTime = new Property<>(TodoOfflineBean.class, "cacheTime");

  public static final Property<Integer> type = new Property<>(TodoOfflineBean.class, "type");

  public static final Property<String> dataJson = new Property<>(TodoOfflineBean.class, "dataJson");

  /**
   * Same order as the columns in the creation query: id first, then the seven data columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userId, userType, defCommunityId, lastModifyTime, cacheTime, type, dataJson};

  public TodoOfflineBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TodoOfflineBean> getModelClass() {
    return TodoOfflineBean.class;
  }

  @Override
  public final TodoOfflineBean newInstance() {
    return new TodoOfflineBean();
  }

  /**
   * Matches the INSERT OR IGNORE queries, so an insert that clashes with an existing id is skipped
   * without raising an error.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when missing, so "dataJson" and "`dataJson`" both match; any
    // name not in this table throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`dataJson`": {
        return dataJson;
      }
      case "`type`": {
        return type;
      }
      case "`userType`": {
        return userType;
      }
      case "`cacheTime`": {
        return cacheTime;
      }
      case "`lastModifyTime`": {
        return lastModifyTime;
      }
      case "`userId`": {
        return userId;
      }
      case "`id`": {
        return id;
      }
      case "`defCommunityId`": {
        return defCommunityId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(TodoOfflineBean model, Number id) {
    // The database hands back a Number; it is narrowed to int because the model's id is an
    // Integer.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(TodoOfflineBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TodoOfflineBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `userType` INTEGER, `defCommunityId` TEXT, `lastModifyTime` INTEGER, `cacheTime` INTEGER, `type` INTEGER, `dataJson` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns it; the seven placeholders are filled by
    // bindToInsertStatement with start 0, giving indices 1 to 7.
    return "INSERT OR IGNORE INTO `TodoOfflineBean`(`userId`,`userType`,`defCommunityId`,`lastModifyTime`,`cacheTime`,`type`,`dataJson`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id as parameter 1; bindToStatement binds it, then calls bindToInsertStatement with
    // start 1 so the other columns fill indices 2 to 8.
    return "INSERT OR IGNORE INTO `TodoOfflineBean`(`id`,`userId`,`userType`,`defCommunityId`,`lastModifyTime`,`cacheTime`,`type`,`dataJson`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`TodoOfflineBean`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TodoOfflineBean model,
      int start) {
    // Indices are relative to start: with start 0 userId is parameter 1, with start 1 it is
    // parameter 2.
    statement.bindStringOrNull(start + 1, model.getUserId());
    statement.bindNumberOrNull(start + 2, model.getUserType());
    statement.bindStringOrNull(start + 3, model.getDefCommunityId());
    statement.bindNumberOrNull(start + 4, model.getLastModifyTime());
    statement.bindNumberOrNull(start + 5, model.getCacheTime());
    statement.bindNumberOrNull(start + 6, model.getType());
    statement.bindStringOrNull(start + 7, model.getDataJson());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TodoOfflineBean model) {
    values.put("`userId`", model.getUserId());
    values.put("`userType`", model.getUserType());
    values.put("`defCommunityId`", model.getDefCommunityId());
    values.put("`lastModifyTime`", model.getLastModifyTime());
    values.put("`cacheTime`", model.getCacheTime());
    values.put("`type`", model.getType());
    values.put("`dataJson`", model.getDataJson());
  }

  @Override
  public final void bindToContentValues(ContentValues values, TodoOfflineBean model) {
    // Adds the id, then reuses the insert mapping so the seven data columns are written in one
    // place.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TodoOfflineBean model) {
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TodoOfflineBean model) {
    // Nine parameters: 1 to 8 fill the SET list, including id, and 9 fills WHERE `id`=?; both get
    // the same id, so the row keeps its key.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getUserId());
    statement.bindNumberOrNull(3, model.getUserType());
    statement.bindStringOrNull(4, model.getDefCommunityId());
    statement.bindNumberOrNull(5, model.getLastModifyTime());
    statement.bindNumberOrNull(6, model.getCacheTime());
    statement.bindNumberOrNull(7, model.getType());
    statement.bindStringOrNull(8, model.getDataJson());
    statement.bindNumberOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TodoOfflineBean model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TodoOfflineBean` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TodoOfflineBean` SET `id`=?,`userId`=?,`userType`=?,`defCommunityId`=?,`lastModifyTime`=?,`cacheTime`=?,`type`=?,`dataJson`=? WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TodoOfflineBean model) {
    // Passing null as the default keeps NULL numeric columns as null Integer or Long values
    // instead of turning them into 0.
    model.setId(cursor.getIntOrDefault("id", null));
    model.setUserId(cursor.getStringOrDefault("userId"));
    model.setUserType(cursor.getIntOrDefault("userType", null));
    model.setDefCommunityId(cursor.getStringOrDefault("defCommunityId"));
    model.setLastModifyTime(cursor.getLongOrDefault("lastModifyTime", null));
    model.setCacheTime(cursor.getIntOrDefault("cacheTime", null));
    model.setType(cursor.getIntOrDefault("type", null));
    model.setDataJson(cursor.getStringOrDefault("dataJson"));
  }

  @Override
  public final boolean exists(TodoOfflineBean model, DatabaseWrapper wrapper) {
    // A null or positive id goes on to a COUNT query on the primary key; an id of 0 or below
    // returns false without touching the database. For example, id 0 gives false, while id 5 is
    // true only if row 5 is present.
    return ((model.getId() != null && model.getId().intValue() > 0) || model.getId() == null) && SQLite.selectCountOf()
        .from(TodoOfflineBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TodoOfflineBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The id is the only primary key column, so a single equality identifies the row for exists,
    // update and delete.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final ModelSaver<TodoOfflineBean> createSingleModelSaver() {
    // The auto-increment saver uses the insert query without id, then writes the new key back
    // through updateAutoIncrement.
    return new AutoIncrementModelSaver<TodoOfflineBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }
}
