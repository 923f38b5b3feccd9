/*
 * Maps CheckPartitionBean objects to rows of the CheckPartition table, keyed by a text id that the
 * model supplies, with partitionName as the other column. The bind methods copy the two fields
 * into the placeholders of the insert, update and delete SQL in the order those strings list them,
 * and loadFromCursor reads a row back by column name. Because the key is not generated, inserts
 * include id, and INSERT OR IGNORE skips a row whose id is already stored.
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

public final class CheckPartitionBean_Table extends ModelAdapter<CheckPartitionBean> {
  public static final Property<String> id = new Property<String>(CheckPartitionBean.class, "id");

  public static final Property<String> partitionName = new Property<String>(CheckPartitionBean.class, "partitionName");

  /**
   * The array order follows the create statement: id, then partitionName.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,partitionName};

  public CheckPartitionBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CheckPartitionBean> getModelClass() {
    return CheckPartitionBean.class;
  }

  @Override
  public final CheckPartitionBean newInstance() {
    return new CheckPartitionBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting before the switch makes "id" and "`id`" match alike; other names throw.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`partitionName`": {
        return partitionName;
      }
      default:  {
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
      }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CheckPartitionBean model) {
    // id is written on insert because the model, not the database, supplies the key.
    values.put("`id`", model.getId() != null ? model.getId() : null);

    values.put("`partitionName`", model.getPartitionName() != null ? model.getPartitionName() : null);

  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CheckPartitionBean model,
      int start) {
    // With start 0, id goes to placeholder 1 and partitionName to 2, as in
    // getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.getId() != null ? model.getId() : null);
    statement.bindStringOrNull(start + 2, model.getPartitionName() != null ? model.getPartitionName() : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CheckPartitionBean model) {
    statement.bindStringOrNull(1, model.getId() != null ? model.getId() : null);
    statement.bindStringOrNull(2, model.getPartitionName() != null ? model.getPartitionName() : null);
    // The third placeholder is the WHERE key and gets the same id as the SET slot, so only
    // partitionName changes on the matching row.
    statement.bindStringOrNull(3, model.getId() != null ? model.getId() : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CheckPartitionBean model) {
    statement.bindStringOrNull(1, model.getId() != null ? model.getId() : null);

  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CheckPartitionBean model) {
    model.setId(cursor.getStringOrDefault("id", null));
    model.setPartitionName(cursor.getStringOrDefault("partitionName", null));
  }

  @Override
  public final boolean exists(CheckPartitionBean model, DatabaseWrapper wrapper) {
    // True only if a row with the model's id exists, since the where clause is the single-column
    // key from getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(CheckPartitionBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CheckPartitionBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CheckPartition`(`id` TEXT, `partitionName` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `CheckPartition`(`id`,`partitionName`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`CheckPartition`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CheckPartition` SET `id`=?,`partitionName`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Matches at most one row, since id is the table's primary key.
    return "DELETE FROM `CheckPartition` WHERE `id`=?";
  }
}
