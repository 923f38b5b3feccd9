/*
 * Maps VehicleQueryHistoryBean to the SQLite table VehicleQueryHistoryBean for DBFlow. It names
 * the four columns, binds a model's fields into insert, update and delete statements, and copies a
 * cursor row back into a model. Rows are keyed by queryType plus queryContent. Inserting a key
 * that already exists is ignored, and the stored row stays as it was. Dates go through the
 * DateConverter taken from the database holder and are stored as INTEGER values. The column order
 * queryType, queryContent, ownerAddress, updateTime is shared by the creation query, the insert
 * binding and the cursor indices, so all of them must change together.
 */
package com.braberel.manager.ui.query.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class VehicleQueryHistoryBean_Table extends ModelAdapter<VehicleQueryHistoryBean> {
  /**
   * Primary Key
   */
  public static final Property<Integer> queryType = new Property<Integer>(VehicleQueryHistoryBean.class, "queryType");

  /**
   * Primary Key
   */
  public static final Property<String> queryContent = new Property<String>(VehicleQueryHistoryBean.class, "queryContent");

  public static final Property<String> ownerAddress = new Property<String>(VehicleQueryHistoryBean.class, "ownerAddress");

  /**
   * The converter is looked up through the adapter registered for the model class when the
   * property asks for it. A static field cannot reach the instance field that the constructor
   * fills.
   */
  public static final TypeConvertedProperty<Long, Date> updateTime = new TypeConvertedProperty<Long, Date>(VehicleQueryHistoryBean.class, "updateTime", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((VehicleQueryHistoryBean_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  /**
   * The order here matches the table's column order and the insert placeholders.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{queryType,queryContent,ownerAddress,updateTime};

  /**
   * Set once in the constructor; every Date written or read by this class passes through it.
   */
  private final DateConverter global_typeConverterDateConverter;

  public VehicleQueryHistoryBean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast expects the holder to register a DateConverter for Date; any other converter type
    // makes construction fail with ClassCastException.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<VehicleQueryHistoryBean> getModelClass() {
    return VehicleQueryHistoryBean.class;
  }

  @Override
  public final String getTableName() {
    return "`VehicleQueryHistoryBean`";
  }

  @Override
  public final VehicleQueryHistoryBean newInstance() {
    return new VehicleQueryHistoryBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // IGNORE agrees with the INSERT OR IGNORE statement below: an insert with an existing key
    // leaves the old row, including its ownerAddress and updateTime, unchanged.
    return ConflictAction.IGNORE;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either queryType or `queryType`; any name outside the four
    // columns throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`queryType`": {
        return queryType;
      }
      case "`queryContent`": {
        return queryContent;
      }
      case "`ownerAddress`": {
        return ownerAddress;
      }
      case "`updateTime`": {
        return updateTime;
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
  public final void bindToInsertValues(ContentValues values, VehicleQueryHistoryBean model) {
    values.put("`queryType`", model.getQueryType());
    values.put("`queryContent`", model.getQueryContent());
    values.put("`ownerAddress`", model.getOwnerAddress());
    // A null date is stored as SQL NULL; otherwise the converter turns the Date into its Long
    // value.
    values.put("`updateTime`", model.getUpdateTime() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateTime()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, VehicleQueryHistoryBean model, int start) {
    // start shifts all four placeholders; with start 0 the values fill positions 1 to 4 in column
    // order.
    statement.bindLong(1 + start, model.getQueryType());
    statement.bindStringOrNull(2 + start, model.getQueryContent());
    statement.bindStringOrNull(3 + start, model.getOwnerAddress());
    statement.bindNumberOrNull(4 + start, model.getUpdateTime() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateTime()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, VehicleQueryHistoryBean model) {
    statement.bindLong(1, model.getQueryType());
    statement.bindStringOrNull(2, model.getQueryContent());
    statement.bindStringOrNull(3, model.getOwnerAddress());
    statement.bindNumberOrNull(4, model.getUpdateTime() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateTime()) : null);
    // Positions 5 and 6 fill the WHERE clause with the model's key. Positions 1 and 2 write the
    // same values, so an update never moves a row to a different key.
    statement.bindLong(5, model.getQueryType());
    statement.bindStringOrNull(6, model.getQueryContent());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, VehicleQueryHistoryBean model) {
    // The two key parts fill the two placeholders of the delete query in the same order.
    statement.bindLong(1, model.getQueryType());
    statement.bindStringOrNull(2, model.getQueryContent());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, VehicleQueryHistoryBean model) {
    // Indices 0 to 3 assume the cursor holds all columns in table order; a query that selects
    // fewer or reordered columns would load the wrong fields.
    model.setQueryType(cursor.getIntOrDefault(0));
    model.setQueryContent(cursor.getStringOrDefault(1));
    model.setOwnerAddress(cursor.getStringOrDefault(2));
    // A NULL updateTime leaves whatever date the model already holds instead of setting it to
    // null.
    if (!cursor.isNull(3)) {
      model.setUpdateTime(global_typeConverterDateConverter.getModelValue(cursor.getLong(3)));
    }
  }

  @Override
  public final boolean exists(VehicleQueryHistoryBean model, DatabaseWrapper wrapper) {
    // Looks for a row whose queryType and queryContent both equal the model's.
    return SQLite.selectCountOf().from(VehicleQueryHistoryBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(VehicleQueryHistoryBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(queryType.eq(model.getQueryType()));
    // Both parts must match: type 1 with text A1 matches only that pair, not type 3 with the same
    // text.
    clause.and(queryContent.eq(model.getQueryContent()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Neither key column is NOT NULL. SQLite accepts NULL in such composite key columns and treats
    // NULLs as distinct, so two rows with a null queryContent do not collide.
    return "CREATE TABLE IF NOT EXISTS `VehicleQueryHistoryBean`(`queryType` INTEGER, `queryContent` TEXT, `ownerAddress` TEXT, `updateTime` INTEGER, PRIMARY KEY(`queryType`, `queryContent`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `VehicleQueryHistoryBean`(`queryType`,`queryContent`,`ownerAddress`,`updateTime`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `VehicleQueryHistoryBean` WHERE `queryType`=? AND `queryContent`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `VehicleQueryHistoryBean` SET `queryType`=?,`queryContent`=?,`ownerAddress`=?,`updateTime`=? WHERE `queryType`=? AND `queryContent`=?";
  }
}
