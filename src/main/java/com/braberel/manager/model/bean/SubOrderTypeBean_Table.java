/*
 * Maps SubOrderTypeBean objects to rows of the SQLite table SubOrderType for the DBFlow ORM, which
 * calls this adapter to insert, update, delete, load and check rows. The four text columns
 * orderType, subjectType, name and supOrderType follow one fixed order, shared by the column
 * array, the insert SQL, the binding methods and the creation query. A column that is added or
 * moved must therefore change in all of them together. Rows are keyed by the pair orderType plus
 * subjectType, and that pair drives the update, delete and exists paths.
 */
package com.braberel.manager.model.bean;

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
 * 服务类型
 */
public final class SubOrderTypeBean_Table extends ModelAdapter<SubOrderTypeBean> {
  /**
   * Typed column handles for building queries such as orderType.eq(value); getProperty returns
   * these same objects when given their quoted names.
   */
  public static final Property<String> orderType = new Property<>(SubOrderTypeBean.class, "orderType");

  public static final Property<String> subjectType = new Property<>(SubOrderTypeBean.class, "subjectType");

  public static final Property<String> name = new Property<>(SubOrderTypeBean.class, "name");

  public static final Property<String> supOrderType = new Property<>(SubOrderTypeBean.class, "supOrderType");

  /**
   * The order here must match the column list of getCompiledStatementQuery and the positions used
   * by bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderType,subjectType,name,supOrderType};

  public SubOrderTypeBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SubOrderTypeBean> getModelClass() {
    return SubOrderTypeBean.class;
  }

  @Override
  public final SubOrderTypeBean newInstance() {
    return new SubOrderTypeBean();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Inserts run as INSERT OR IGNORE. Inserting a model whose orderType and subjectType pair is
    // already stored keeps the old row, including its name and supOrderType, and neither fails nor
    // replaces it.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either orderType or `orderType`. Any other name, including a
    // column of another table, falls through to the exception.
    final String quoted = QueryBuilder.quoteIfNeeded(columnName);
    switch(quoted) {
      case "`orderType`": {
        return orderType;
      }
      case "`subjectType`": {
        return subjectType;
      }
      case "`name`": {
        return name;
      }
      case "`supOrderType`": {
        return supOrderType;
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
  public final void bindToInsertValues(ContentValues contentValues, SubOrderTypeBean model) {
    // The keys carry backticks to match the quoted column names in the table definition, and a
    // null getter result is stored as SQL NULL.
    contentValues.put("`orderType`", ((model.getOrderType() != null) ? model.getOrderType() : null));
    contentValues.put("`subjectType`", ((model.getSubjectType() != null) ? model.getSubjectType() : null));
    contentValues.put("`name`", ((model.getName() != null) ? model.getName() : null));
    contentValues.put("`supOrderType`", ((model.getSupOrderType() != null) ? model.getSupOrderType() : null));
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, SubOrderTypeBean model, int start) {
    // start shifts all four placeholders. With start 0 the values land at positions 1 to 4, in the
    // column order of getCompiledStatementQuery.
    sqLiteStatement.bindStringOrNull(1 + start, (model.getOrderType() != null) ? model.getOrderType() : null);
    sqLiteStatement.bindStringOrNull(2 + start, (model.getSubjectType() != null) ? model.getSubjectType() : null);
    sqLiteStatement.bindStringOrNull(3 + start, (model.getName() != null) ? model.getName() : null);
    sqLiteStatement.bindStringOrNull(4 + start, (model.getSupOrderType() != null) ? model.getSupOrderType() : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, SubOrderTypeBean model) {
    // Positions 1 to 4 fill the SET list and positions 5 and 6 fill the WHERE key, and all of them
    // come from the model. The update therefore targets the row whose key equals the model's
    // current orderType and subjectType. If the key was changed in memory, the update targets the
    // row with the new key, if one exists, and not the old one.
    databaseStatement.bindStringOrNull(1, (model.getOrderType() != null) ? model.getOrderType() : null);
    databaseStatement.bindStringOrNull(2, (model.getSubjectType() != null) ? model.getSubjectType() : null);
    databaseStatement.bindStringOrNull(3, (model.getName() != null) ? model.getName() : null);
    databaseStatement.bindStringOrNull(4, (model.getSupOrderType() != null) ? model.getSupOrderType() : null);
    databaseStatement.bindStringOrNull(5, (model.getOrderType() != null) ? model.getOrderType() : null);
    databaseStatement.bindStringOrNull(6, (model.getSubjectType() != null) ? model.getSubjectType() : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, SubOrderTypeBean model) {
    // Binds the two key parts in the same order as the WHERE clause of getDeleteStatementQuery.
    sqLiteStatement.bindStringOrNull(1, (model.getOrderType() != null) ? model.getOrderType() : null);
    sqLiteStatement.bindStringOrNull(2, (model.getSubjectType() != null) ? model.getSubjectType() : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, SubOrderTypeBean model) {
    // Columns are read by name, not by index, so the column order of the cursor does not matter
    // here.
    model.setOrderType(flowCursor.getStringOrDefault("orderType"));
    model.setSubjectType(flowCursor.getStringOrDefault("subjectType"));
    model.setName(flowCursor.getStringOrDefault("name"));
    model.setSupOrderType(flowCursor.getStringOrDefault("supOrderType"));
  }

  @Override
  public final boolean exists(SubOrderTypeBean model, DatabaseWrapper wrapper) {
    // Returns true when at least one row has the same orderType and subjectType as the model. It
    // uses the same key clause as update and delete.
    return SQLite.selectCountOf()
    .from(SubOrderTypeBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SubOrderTypeBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderType.eq(model.getOrderType()));
    clause.and(subjectType.eq(model.getSubjectType()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key makes the pair orderType plus subjectType unique, and that
    // uniqueness is what the OR IGNORE insert depends on.
    return "CREATE TABLE IF NOT EXISTS `SubOrderType`(`orderType` TEXT, `subjectType` TEXT, `name` TEXT, `supOrderType` TEXT, PRIMARY KEY(`orderType`, `subjectType`))";
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted so it can be placed directly into SQL text.
    return "`SubOrderType`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `SubOrderType`(`orderType`,`subjectType`,`name`,`supOrderType`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SubOrderType` SET `orderType`=?,`subjectType`=?,`name`=?,`supOrderType`=? WHERE `orderType`=? AND `subjectType`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SubOrderType` WHERE `orderType`=? AND `subjectType`=?";
  }
}
