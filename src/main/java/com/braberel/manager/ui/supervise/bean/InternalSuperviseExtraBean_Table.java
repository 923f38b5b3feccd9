/*
 * Maps InternalSuperviseExtraBean objects to the InternalSuperviseExtraTable SQLite table for
 * DBFlow. The id is a primary key that the model supplies, and every insert, update and delete
 * binds it from getId. The static properties name the seven columns for typed queries, and
 * getProperty maps column names back to them. loadFromCursor copies a row onto a bean, and exists
 * counts the rows whose id matches the model's.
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

public final class InternalSuperviseExtraBean_Table extends ModelAdapter<InternalSuperviseExtraBean> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(InternalSuperviseExtraBean.class, "id");

  public static final Property<String> taskId = new Property<String>(InternalSuperviseExtraBean.class, "taskId");

  public static final Property<String> standardId = new Property<String>(InternalSuperviseExtraBean.class, "standardId");

  public static final Property<String> name = new Property<String>(InternalSuperviseExtraBean.class, "name");

  /**
   * sort and type are Integer columns; they are bound with bindNumberOrNull and read with a null
   * default, so an empty cell stays null on the bean.
   */
  public static final Property<Integer> sort = new Property<Integer>(InternalSuperviseExtraBean.class, "sort");

  public static final Property<String> content = new Property<String>(InternalSuperviseExtraBean.class, "content");

  public static final Property<Integer> type = new Property<Integer>(InternalSuperviseExtraBean.class, "type");

  /**
   * Listed in table column order, which is also the placeholder order of the insert and update
   * queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, taskId, standardId, name, sort, content, type};

  public InternalSuperviseExtraBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<InternalSuperviseExtraBean> getModelClass() {
    return InternalSuperviseExtraBean.class;
  }

  @Override
  public final InternalSuperviseExtraBean newInstance() {
    return new InternalSuperviseExtraBean();
  }

  /**
   * Inserts carry the model's own id, so inserting a bean whose id is already stored is skipped by
   * INSERT OR IGNORE, and the existing row is left as it was.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Adds backticks when they are missing, so the plain and quoted forms of a column name both
    // match; unknown names throw.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`taskId`": {
        return taskId;
      }
      case "`standardId`": {
        return standardId;
      }
      case "`name`": {
        // Qualified with the class because the String parameter called name hides this static
        // field here.
        return InternalSuperviseExtraBean_Table.name;
      }
      case "`sort`": {
        return sort;
      }
      case "`content`": {
        return content;
      }
      case "`type`": {
        return type;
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
  public final void bindToInsertValues(ContentValues values, InternalSuperviseExtraBean model) {
    values.put("`id`", model.getId());
    values.put("`taskId`", model.getTaskId());
    values.put("`standardId`", model.getStandardId());
    values.put("`name`", model.getName());
    values.put("`sort`", model.getSort());
    values.put("`content`", model.getContent());
    values.put("`type`", model.getType());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,InternalSuperviseExtraBean model, int start) {
    // Seven slots in getCompiledStatementQuery order, shifted by start; bindNumberOrNull and
    // bindStringOrNull write NULL for any null field, id included.
    statement.bindNumberOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getTaskId());
    statement.bindStringOrNull(3 + start, model.getStandardId());
    statement.bindStringOrNull(4 + start, model.getName());
    statement.bindNumberOrNull(5 + start, model.getSort());
    statement.bindStringOrNull(6 + start, model.getContent());
    statement.bindNumberOrNull(7 + start, model.getType());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, InternalSuperviseExtraBean model) {
    // The id fills slot 1 for SET and slot 8 for WHERE, so an update changes only the row that
    // already holds that id.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getTaskId());
    statement.bindStringOrNull(3, model.getStandardId());
    statement.bindStringOrNull(4, model.getName());
    statement.bindNumberOrNull(5, model.getSort());
    statement.bindStringOrNull(6, model.getContent());
    statement.bindNumberOrNull(7, model.getType());
    statement.bindNumberOrNull(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, InternalSuperviseExtraBean model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, InternalSuperviseExtraBean model) {
    // Null defaults on id, sort and type keep missing or NULL cells as null rather than 0.
    model.setId(cursor.getLongOrDefault("id",null));
    model.setTaskId(cursor.getStringOrDefault("taskId"));
    model.setStandardId(cursor.getStringOrDefault("standardId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setSort(cursor.getIntOrDefault("sort",null));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setType(cursor.getIntOrDefault("type",null));
  }

  @Override
  public final boolean exists(InternalSuperviseExtraBean model, DatabaseWrapper wrapper) {
    // The count query runs for any id value, with no range check beforehand.
    return SQLite.selectCountOf()
    .from(InternalSuperviseExtraBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(InternalSuperviseExtraBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `InternalSuperviseExtraTable`(`id`,`taskId`,`standardId`,`name`,`sort`,`content`,`type`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The table declares no AUTOINCREMENT, and every insert this adapter binds writes the id
    // column itself.
    return "CREATE TABLE IF NOT EXISTS `InternalSuperviseExtraTable`(`id` INTEGER, `taskId` TEXT, `standardId` TEXT, `name` TEXT, `sort` INTEGER, `content` TEXT, `type` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `InternalSuperviseExtraTable` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`InternalSuperviseExtraTable`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Bind order must match bindToUpdateStatement: id, the six data columns, then id again for the
    // WHERE.
    return "UPDATE `InternalSuperviseExtraTable` SET `id`=?,`taskId`=?,`standardId`=?,`name`=?,`sort`=?,`content`=?,`type`=? WHERE `id`=?";
  }
}
