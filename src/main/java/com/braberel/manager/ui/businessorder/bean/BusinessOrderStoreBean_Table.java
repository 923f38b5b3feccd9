/*
 * Maps BusinessOrderStoreBean objects to rows of the BusinessOrderStore table, with storeId as the
 * text primary key and storeName as the only other column. The column properties feed query
 * building. The bind methods copy model fields into the insert, update and delete statements in
 * the placeholder order of the matching SQL strings, and loadFromCursor copies a row back into a
 * model. Inserts use INSERT OR IGNORE, so when a row with the same storeId is already stored, that
 * row is kept unchanged and not replaced.
 */
package com.braberel.manager.ui.businessorder.bean;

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

public final class BusinessOrderStoreBean_Table extends ModelAdapter<BusinessOrderStoreBean> {
  public static final Property<String> storeId = new Property<String>(BusinessOrderStoreBean.class, "storeId");

  public static final Property<String> storeName = new Property<String>(BusinessOrderStoreBean.class, "storeName");

  /**
   * The order matches the column order of the create and insert statements: storeId first, then
   * storeName.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{storeId,storeName};

  public BusinessOrderStoreBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BusinessOrderStoreBean> getModelClass() {
    return BusinessOrderStoreBean.class;
  }

  @Override
  public final BusinessOrderStoreBean newInstance() {
    return new BusinessOrderStoreBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets a bare name and a backtick-quoted name match alike, so "storeId" and
    // "`storeId`" return the same property; any other name throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`storeId`": {
        return storeId;
      }
      case "`storeName`": {
        return storeName;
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
  public final void bindToInsertValues(ContentValues values, BusinessOrderStoreBean model) {
    values.put("`storeId`", model.getStoreId() != null ? model.getStoreId() : null);

    values.put("`storeName`", model.getStoreName() != null ? model.getStoreName() : null);

  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      BusinessOrderStoreBean model, int start) {
    // Positions are offset by start, so with start 0 storeId binds to placeholder 1 and storeName
    // to 2, matching the two ? in getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.getStoreId() != null ? model.getStoreId() : null);
    statement.bindStringOrNull(start + 2, model.getStoreName() != null ? model.getStoreName() : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      BusinessOrderStoreBean model) {
    statement.bindStringOrNull(1, model.getStoreId() != null ? model.getStoreId() : null);
    statement.bindStringOrNull(2, model.getStoreName() != null ? model.getStoreName() : null);
    // The third placeholder is the WHERE key. storeId fills both its SET slot and the WHERE slot,
    // so the update rewrites storeName on the row with the model's own id and leaves the key as it
    // was.
    statement.bindStringOrNull(3, model.getStoreId() != null ? model.getStoreId() : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      BusinessOrderStoreBean model) {
    statement.bindStringOrNull(1, model.getStoreId() != null ? model.getStoreId() : null);

  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BusinessOrderStoreBean model) {
    // Columns are read by name, and a NULL column leaves the field null.
    model.setStoreId(cursor.getStringOrDefault("storeId", null));
    model.setStoreName(cursor.getStringOrDefault("storeName", null));
  }

  @Override
  public final boolean exists(BusinessOrderStoreBean model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary-key clause, so the result is true only when a row with
    // the model's storeId is stored.
    return SQLite.selectCountOf()
    .from(BusinessOrderStoreBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BusinessOrderStoreBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(storeId.eq(model.getStoreId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `BusinessOrderStore`(`storeId` TEXT, `storeName` TEXT, PRIMARY KEY(`storeId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `BusinessOrderStore`(`storeId`,`storeName`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`BusinessOrderStore`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BusinessOrderStore` SET `storeId`=?,`storeName`=? WHERE `storeId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BusinessOrderStore` WHERE `storeId`=?";
  }
}
