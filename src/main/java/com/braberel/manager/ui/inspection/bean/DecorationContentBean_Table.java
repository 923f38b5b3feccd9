/*
 * Maps DecorationContentBean to the SQLite table InspectionDecorationContent, which has three TEXT
 * columns and a composite primary key of categoryId and contentId. The Property constants name the
 * columns for queries. The bind methods fill statement placeholders in the order the SQL strings
 * below list them, and loadFromCursor reads rows back by column name. Inserts use INSERT OR
 * IGNORE, so saving a row whose key already exists leaves the stored content unchanged.
 */
package com.braberel.manager.ui.inspection.bean;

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

public final class DecorationContentBean_Table extends ModelAdapter<DecorationContentBean> {
  /**
   * Typed column references for building where clauses, such as categoryId.eq(id).
   */
  public static final Property<String> categoryId = new Property<String>(DecorationContentBean.class, "categoryId");

  public static final Property<String> content = new Property<String>(DecorationContentBean.class, "content");

  public static final Property<String> contentId = new Property<String>(DecorationContentBean.class, "contentId");

  /**
   * Same column order as the creation and insert SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{categoryId,content,contentId};

  public DecorationContentBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DecorationContentBean> getModelClass() {
    return DecorationContentBean.class;
  }

  @Override
  public final DecorationContentBean newInstance() {
    return new DecorationContentBean();
  }

  /**
   * Names are backtick-quoted when needed before the switch, so both content and `content`
   * resolve; any other name throws.
   */
  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`contentId`": {
        return contentId;
      }
      case "`categoryId`": {
        return categoryId;
      }
      case "`content`": {
        return content;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DecorationContentBean model) {
    // Keys carry backticks to match the quoted column names in the table definition.
    values.put("`categoryId`", model.getCategoryId());
    values.put("`content`", model.getContent());
    values.put("`contentId`", model.getContentId());
  }

  /**
   * start offsets the placeholder indexes so these values can follow others already bound in a
   * larger statement; with start 0 they fill the three ? of the insert query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DecorationContentBean model,
      int start) {
    statement.bindStringOrNull(start + 1, model.getCategoryId());
    statement.bindStringOrNull(start + 2, model.getContent());
    statement.bindStringOrNull(start + 3, model.getContentId());
  }

  /**
   * Indexes 1 to 3 fill the SET list and 4 to 5 the WHERE key, all taken from the model's current
   * values. If the model's categoryId was changed, the WHERE matches the new key, not the row
   * saved under the old one.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DecorationContentBean model) {
    statement.bindStringOrNull(1, model.getCategoryId());
    statement.bindStringOrNull(2, model.getContent());
    statement.bindStringOrNull(3, model.getContentId());
    statement.bindStringOrNull(4, model.getCategoryId());
    statement.bindStringOrNull(5, model.getContentId());
  }

  /**
   * Binds the two key parts in the order of the delete query's WHERE.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DecorationContentBean model) {
    statement.bindStringOrNull(1, model.getCategoryId());
    statement.bindStringOrNull(2, model.getContentId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DecorationContentBean model) {
    // Columns are looked up by name, so the cursor's column order does not matter.
    model.setCategoryId(cursor.getStringOrDefault("categoryId"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setContentId(cursor.getStringOrDefault("contentId"));
  }

  @Override
  public final boolean exists(DecorationContentBean model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's composite key and reports whether any exist.
    return SQLite.selectCountOf()
    .from(DecorationContentBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DecorationContentBean model) {
    // Both key parts are ANDed; matching only one of them is not enough.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(categoryId.eq(model.getCategoryId()));
    clause.and(contentId.eq(model.getContentId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Neither key column is declared NOT NULL; the key is the pair, so the same contentId may
    // appear under different categories.
    return "CREATE TABLE IF NOT EXISTS `InspectionDecorationContent`(`categoryId` TEXT, `content` TEXT, `contentId` TEXT, PRIMARY KEY(`categoryId`, `contentId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Together with the IGNORE conflict action below, an insert whose (categoryId, contentId)
    // already exists is skipped silently, and the old content is kept.
    return "INSERT OR IGNORE INTO `InspectionDecorationContent`(`categoryId`,`content`,`contentId`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `InspectionDecorationContent` SET `categoryId`=?,`content`=?,`contentId`=? WHERE `categoryId`=? AND `contentId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `InspectionDecorationContent` WHERE `categoryId`=? AND `contentId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned already quoted so it can be placed straight into SQL.
    return "`InspectionDecorationContent`";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
