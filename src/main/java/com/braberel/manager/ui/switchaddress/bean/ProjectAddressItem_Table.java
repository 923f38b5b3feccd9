/*
 * DBFlow adapter between ProjectAddressItem and its table. The static properties name the five
 * TEXT columns for typed queries. The SQL strings define the table and its insert, update and
 * delete statements, and the bind methods fill those statements' parameters from the model's
 * getters. exists, update and delete find a row through addressId alone. Reads run through
 * newInstance and then loadFromCursor.
 */
package com.braberel.manager.ui.switchaddress.bean;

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

/**
 * Maps ProjectAddressItem to the `ProjectAddressItem` table, keyed by addressId. Column order is shared by
 * ALL_COLUMN_PROPERTIES, the creation query, the insert and update SQL and every bind method.
 */
public final class ProjectAddressItem_Table extends ModelAdapter<ProjectAddressItem> {
  /**
   * Each property pairs the model class with a bare column name; getProperty maps column names
   * back to these objects.
   */
  public static final Property<String> groupName = new Property<String>(ProjectAddressItem.class, "groupName");

  /**
   * Primary Key
   */
  public static final Property<String> addressId = new Property<String>(ProjectAddressItem.class, "addressId");

  public static final Property<String> addressName = new Property<String>(ProjectAddressItem.class, "addressName");

  public static final Property<String> groupNo = new Property<String>(ProjectAddressItem.class, "groupNo");

  public static final Property<String> position = new Property<String>(ProjectAddressItem.class, "position");

  /**
   * getAllColumnProperties hands out this array itself, not a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{groupName, addressId, addressName, groupNo, position};

  public ProjectAddressItem_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<ProjectAddressItem> getModelClass() {
    return ProjectAddressItem.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * A duplicate addressId makes an insert do nothing; the stored row stays unchanged.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  /**
   * The keys carry backticks to match the quoted column names in the SQL strings.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ProjectAddressItem model) {
    values.put("`groupName`", model.getGroupName());
    values.put("`addressId`", model.getAddressId());
    values.put("`addressName`", model.getAddressName());
    values.put("`groupNo`", model.getGroupNo());
    values.put("`position`", model.getPosition());
  }

  /**
   * start shifts every index, so the five values can follow parameters already bound. With start 0
   * they fill placeholders 1 to 5 of the INSERT OR IGNORE statement.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProjectAddressItem model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getGroupName());
    statement.bindStringOrNull(2 + start, model.getAddressId());
    statement.bindStringOrNull(3 + start, model.getAddressName());
    statement.bindStringOrNull(4 + start, model.getGroupNo());
    statement.bindStringOrNull(5 + start, model.getPosition());
  }

  /**
   * Parameters 1 to 5 fill the SET list and 6 fills the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProjectAddressItem model) {
    statement.bindStringOrNull(1, model.getGroupName());
    statement.bindStringOrNull(2, model.getAddressId());
    statement.bindStringOrNull(3, model.getAddressName());
    statement.bindStringOrNull(4, model.getGroupNo());
    statement.bindStringOrNull(5, model.getPosition());
    // The WHERE matches the model's current addressId, so the row changed is the one stored under
    // that key.
    statement.bindStringOrNull(6, model.getAddressId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProjectAddressItem model) {
    // Fills the single placeholder of the DELETE statement.
    statement.bindStringOrNull(1, model.getAddressId());
  }

  @Override
  public final boolean exists(ProjectAddressItem model, DatabaseWrapper wrapper) {
    // Counts the rows whose addressId equals the model's and reports whether that count query
    // returned data.
    return SQLite.selectCountOf()
    .from(ProjectAddressItem.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectAddressItem model) {
    // A new clause is built on each call, holding only the addressId equality.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(addressId.eq(model.getAddressId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table and its rows alone. addressId is the only key column.
    return "CREATE TABLE IF NOT EXISTS `ProjectAddressItem`(`groupName` TEXT, `addressId` TEXT, `addressName` TEXT, `groupNo` TEXT, `position` TEXT, PRIMARY KEY(`addressId`))";
  }

  /**
   * Reads by column name. The model's properties are non-null, so a column that is null or absent
   * in the cursor keeps the model's current value.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, ProjectAddressItem model) {
    model.setGroupName(cursor.getStringOrDefault("groupName", model.getGroupName()));
    model.setAddressId(cursor.getStringOrDefault("addressId", model.getAddressId()));
    model.setAddressName(cursor.getStringOrDefault("addressName", model.getAddressName()));
    model.setGroupNo(cursor.getStringOrDefault("groupNo", model.getGroupNo()));
    model.setPosition(cursor.getStringOrDefault("position", model.getPosition()));
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when they are missing, so both groupName and `groupName` select
    // the same property.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`groupName`":{
        return groupName;
      }
      case "`addressId`":{
        return addressId;
      }
      case "`addressName`":{
        return addressName;
      }
      case "`groupNo`":{
        return groupNo;
      }
      case "`position`":{
        return position;
      }
      default:
      // Any name outside the five columns, including one from another table, ends here.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    // The name is quoted the same way the SQL strings quote it.
    return "`ProjectAddressItem`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // All five columns, the key included, are rewritten from the model.
    return "UPDATE `ProjectAddressItem` SET `groupName`=?,`addressId`=?,`addressName`=?,`groupNo`=?,`position`=? WHERE `addressId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The five placeholders are filled in the order bindToInsertStatement binds them.
    return "INSERT OR IGNORE INTO `ProjectAddressItem`(`groupName`,`addressId`,`addressName`,`groupNo`,`position`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // addressId is the primary key, so this removes at most one row.
    return "DELETE FROM `ProjectAddressItem` WHERE `addressId`=?";
  }

  @Override
  public final ProjectAddressItem newInstance() {
    // Blank model that loadFromCursor fills when rows are read.
    return new ProjectAddressItem();
  }
}
