/*
 * Maps CheckFirstCategoryBean objects to rows of the CheckFirstCategoryContent table, whose
 * integer id is an autoincrement primary key assigned by the database. There are two insert forms.
 * getInsertStatementQuery leaves id out and binds four values through bindToInsertStatement.
 * getCompiledStatementQuery includes id and binds five values through bindToStatement, which puts
 * id first and then reuses the same four-field binding shifted by one. The autoincrement methods
 * and createSingleModelSaver tie the model's id to the key the database assigns. Updates, deletes
 * and existence checks all find the row by id.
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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CheckFirstCategoryBean_Table extends ModelAdapter<CheckFirstCategoryBean> {
  public static final Property<Long> id = new Property<Long>(CheckFirstCategoryBean.class, "id");

  public static final Property<String> firstCategoryId = new Property<String>(CheckFirstCategoryBean.class, "firstCategoryId");

  public static final Property<String> firstCategoryName = new Property<String>(CheckFirstCategoryBean.class, "firstCategoryName");

  public static final Property<Integer> sort = new Property<Integer>(CheckFirstCategoryBean.class, "sort");

  public static final Property<String> taskId = new Property<String>(CheckFirstCategoryBean.class, "taskId");

  /**
   * The column order follows the create statement, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,firstCategoryId,firstCategoryName,sort,taskId};

  public CheckFirstCategoryBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CheckFirstCategoryBean> getModelClass() {
    return CheckFirstCategoryBean.class;
  }

  @Override
  public final CheckFirstCategoryBean newInstance() {
    return new CheckFirstCategoryBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting before matching lets "sort" and "`sort`" resolve to the same property; unknown names
    // throw.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`firstCategoryId`": {
        return firstCategoryId;
      }
      case "`firstCategoryName`": {
        return firstCategoryName;
      }
      case "`sort`": {
        return sort;
      }
      case "`taskId`": {
        return taskId;
      }
      default:  {
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
      }
  }

  @Override
  public final void updateAutoIncrement(CheckFirstCategoryBean model, Number id) {
    // The new key arrives as any Number and is narrowed to a long, so an int 42 and a long 42 both
    // store 42L.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(CheckFirstCategoryBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<CheckFirstCategoryBean> createSingleModelSaver() {
    // This saver is paired with the autoincrement methods above, which read and write the model's
    // id.
    return new AutoIncrementModelSaver<CheckFirstCategoryBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CheckFirstCategoryBean model) {
    // id is not written here, so inserting these values leaves the key to the database;
    // bindToContentValues adds id when the full row is needed.
    values.put("`firstCategoryId`", model.getFirstCategoryId() != null ? model.getFirstCategoryId() : null);

    values.put("`firstCategoryName`", model.getFirstCategoryName() != null ? model.getFirstCategoryName() : null);

    values.put("`sort`", model.getSort() != null ? model.getSort() : null);

    values.put("`taskId`", model.getTaskId() != null ? model.getTaskId() : null);

  }

  @Override
  public final void bindToContentValues(ContentValues values, CheckFirstCategoryBean model) {
    // id goes in before the other columns, and a null id is stored as SQL NULL.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      CheckFirstCategoryBean model, int start) {
    statement.bindStringOrNull(start + 1, model.getFirstCategoryId() != null ? model.getFirstCategoryId() : null);
    statement.bindStringOrNull(start + 2, model.getFirstCategoryName() != null ? model.getFirstCategoryName() : null);
    // sort is an Integer bound as a number, unlike the three text columns around it.
    statement.bindNumberOrNull(start + 3, model.getSort() != null ? model.getSort() : null);
    statement.bindStringOrNull(start + 4, model.getTaskId() != null ? model.getTaskId() : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CheckFirstCategoryBean model) {
    statement.bindNumberOrNull(1, model.getId() != null ? model.getId() : null);
    // Passing start 1 shifts the shared binding past id: firstCategoryId goes to placeholder 2 and
    // taskId to 5, matching the five ? in getCompiledStatementQuery. Start 0 fills placeholders 1
    // to 4, as getInsertStatementQuery needs.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      CheckFirstCategoryBean model) {
    statement.bindNumberOrNull(1, model.getId() != null ? model.getId() : null);
    statement.bindStringOrNull(2, model.getFirstCategoryId() != null ? model.getFirstCategoryId() : null);
    statement.bindStringOrNull(3, model.getFirstCategoryName() != null ? model.getFirstCategoryName() : null);
    statement.bindNumberOrNull(4, model.getSort() != null ? model.getSort() : null);
    statement.bindStringOrNull(5, model.getTaskId() != null ? model.getTaskId() : null);
    // Placeholder 6 is the WHERE id, while placeholder 1 sets id to that same value.
    statement.bindNumberOrNull(6, model.getId() != null ? model.getId() : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      CheckFirstCategoryBean model) {
    statement.bindNumberOrNull(1, model.getId() != null ? model.getId() : null);

  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CheckFirstCategoryBean model) {
    model.setId(cursor.getLongOrDefault("id", null));
    model.setFirstCategoryId(cursor.getStringOrDefault("firstCategoryId", null));
    model.setFirstCategoryName(cursor.getStringOrDefault("firstCategoryName", null));
    // A NULL sort column leaves sort null, not 0.
    model.setSort(cursor.getIntOrDefault("sort", null));
    model.setTaskId(cursor.getStringOrDefault("taskId", null));
  }

  @Override
  public final boolean exists(CheckFirstCategoryBean model, DatabaseWrapper wrapper) {
    // The count query runs only when id is positive or null. An id of zero or below returns false
    // without querying: for example, id 0 gives false, while id 7 checks for a row with id 7.
    return (model.getId() != null && model.getId().longValue() > 0) || model.getId() == null ? SQLite.selectCountOf()
    .from(CheckFirstCategoryBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper) : false;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CheckFirstCategoryBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CheckFirstCategoryContent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstCategoryId` TEXT, `firstCategoryName` TEXT, `sort` INTEGER, `taskId` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // With no id column in the list, SQLite assigns the key for the new row.
    return "INSERT OR IGNORE INTO `CheckFirstCategoryContent`(`firstCategoryId`,`firstCategoryName`,`sort`,`taskId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `CheckFirstCategoryContent`(`id`,`firstCategoryId`,`firstCategoryName`,`sort`,`taskId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`CheckFirstCategoryContent`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CheckFirstCategoryContent` SET `id`=?,`firstCategoryId`=?,`firstCategoryName`=?,`sort`=?,`taskId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CheckFirstCategoryContent` WHERE `id`=?";
  }
}
