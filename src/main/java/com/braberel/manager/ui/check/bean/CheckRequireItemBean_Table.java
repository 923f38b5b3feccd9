/*
 * Maps CheckRequireItemBean objects to rows of the SQLite table `CheckRequireItemContent` through
 * DBFlow's ModelAdapter hooks, which the library calls to insert, update, delete, load or look up
 * a model. Each of the 25 columns has a static Property, and the same fixed column order runs
 * through the property array, the insert and update SQL, the binding methods and the creation
 * query. Placeholder positions in one must stay aligned with the others. The composite key of
 * sourceItemId, planId and secondCategoryId picks out a row for deletes, updates and existence
 * checks, and an insert whose key already exists is ignored.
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

/**
 * Holds no per-model state: every column descriptor is static, so one adapter instance serves
 * every CheckRequireItemBean of its database.
 */
public final class CheckRequireItemBean_Table extends ModelAdapter<CheckRequireItemBean> {
  /**
   * First of the three key columns; typed Integer so it can carry null, and usable in queries such
   * as sourceItemId.eq(5).
   */
  public static final Property<Integer> sourceItemId = new Property<Integer>(CheckRequireItemBean.class, "sourceItemId");

  /**
   * Second key column, stored as TEXT.
   */
  public static final Property<String> planId = new Property<String>(CheckRequireItemBean.class, "planId");

  /**
   * Third key column; together with sourceItemId and planId it forms the table's composite primary
   * key.
   */
  public static final Property<Integer> secondCategoryId = new Property<Integer>(CheckRequireItemBean.class, "secondCategoryId");

  public static final Property<String> secondCategoryName = new Property<String>(CheckRequireItemBean.class, "secondCategoryName");

  public static final Property<Integer> firstCategoryId = new Property<Integer>(CheckRequireItemBean.class, "firstCategoryId");

  public static final Property<String> firstCategoryName = new Property<String>(CheckRequireItemBean.class, "firstCategoryName");

  public static final Property<String> checkItem = new Property<String>(CheckRequireItemBean.class, "checkItem");

  public static final Property<Integer> checkResult = new Property<Integer>(CheckRequireItemBean.class, "checkResult");

  public static final Property<String> description = new Property<String>(CheckRequireItemBean.class, "description");

  public static final Property<String> rectifyAdvice = new Property<String>(CheckRequireItemBean.class, "rectifyAdvice");

  public static final Property<Integer> sort = new Property<Integer>(CheckRequireItemBean.class, "sort");

  public static final Property<String> imageUrls = new Property<String>(CheckRequireItemBean.class, "imageUrls");

  /**
   * Declared Integer like the others, but written with bindLong and read without a null fallback,
   * unlike every other numeric column here.
   */
  public static final Property<Integer> imageUpload = new Property<Integer>(CheckRequireItemBean.class, "imageUpload");

  public static final Property<String> standardId = new Property<String>(CheckRequireItemBean.class, "standardId");

  public static final Property<String> standardName = new Property<String>(CheckRequireItemBean.class, "standardName");

  public static final Property<String> standardClause = new Property<String>(CheckRequireItemBean.class, "standardClause");

  public static final Property<String> standardContent = new Property<String>(CheckRequireItemBean.class, "standardContent");

  /**
   * Start of a second set of result and standard fields stored in the same row next to the
   * originals; each has its own column and binding position.
   */
  public static final Property<Integer> newCheckResult = new Property<Integer>(CheckRequireItemBean.class, "newCheckResult");

  public static final Property<String> newDescription = new Property<String>(CheckRequireItemBean.class, "newDescription");

  public static final Property<String> newRectifyAdvice = new Property<String>(CheckRequireItemBean.class, "newRectifyAdvice");

  public static final Property<String> newImageUrls = new Property<String>(CheckRequireItemBean.class, "newImageUrls");

  public static final Property<String> newStandardId = new Property<String>(CheckRequireItemBean.class, "newStandardId");

  public static final Property<String> newStandardName = new Property<String>(CheckRequireItemBean.class, "newStandardName");

  public static final Property<String> newStandardClause = new Property<String>(CheckRequireItemBean.class, "newStandardClause");

  public static final Property<String> newStandardContent = new Property<String>(CheckRequireItemBean.class, "newStandardContent");

  /**
   * Order here matches the column order of the creation and insert queries; adding a column means
   * adding it here and in every binding method at the same position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sourceItemId,planId,secondCategoryId,secondCategoryName,firstCategoryId,firstCategoryName,checkItem,checkResult,description,rectifyAdvice,sort,imageUrls,imageUpload,standardId,standardName,standardClause,standardContent,newCheckResult,newDescription,newRectifyAdvice,newImageUrls,newStandardId,newStandardName,newStandardClause,newStandardContent};

  /**
   * The definition passed to super ties this adapter to one database.
   */
  public CheckRequireItemBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CheckRequireItemBean> getModelClass() {
    return CheckRequireItemBean.class;
  }

  @Override
  public final CheckRequireItemBean newInstance() {
    return new CheckRequireItemBean();
  }

  /**
   * Matches the "INSERT OR IGNORE" in the compiled insert query: inserting a model whose key
   * already exists inserts nothing and leaves the stored row unchanged, so overwriting needs an
   * update instead.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  /**
   * Quotes the name first, so "planId" and "`planId`" both resolve to the planId Property; the
   * lookup is case-sensitive because it is a plain string switch.
   */
  @Override
  public final Property getProperty(String name) {
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`sourceItemId`": {
        return sourceItemId;
      }
      case "`planId`": {
        return planId;
      }
      case "`secondCategoryId`": {
        return secondCategoryId;
      }
      case "`secondCategoryName`": {
        return secondCategoryName;
      }
      case "`firstCategoryId`": {
        return firstCategoryId;
      }
      case "`firstCategoryName`": {
        return firstCategoryName;
      }
      case "`checkItem`": {
        return checkItem;
      }
      case "`checkResult`": {
        return checkResult;
      }
      case "`description`": {
        return description;
      }
      case "`rectifyAdvice`": {
        return rectifyAdvice;
      }
      case "`sort`": {
        return sort;
      }
      case "`imageUrls`": {
        return imageUrls;
      }
      case "`imageUpload`": {
        return imageUpload;
      }
      case "`standardId`": {
        return standardId;
      }
      case "`standardName`": {
        return standardName;
      }
      case "`standardClause`": {
        return standardClause;
      }
      case "`standardContent`": {
        return standardContent;
      }
      case "`newCheckResult`": {
        return newCheckResult;
      }
      case "`newDescription`": {
        return newDescription;
      }
      case "`newRectifyAdvice`": {
        return newRectifyAdvice;
      }
      case "`newImageUrls`": {
        return newImageUrls;
      }
      case "`newStandardId`": {
        return newStandardId;
      }
      case "`newStandardName`": {
        return newStandardName;
      }
      case "`newStandardClause`": {
        return newStandardClause;
      }
      case "`newStandardContent`": {
        return newStandardContent;
      }
      // Any name that is not one of the 25 columns, such as a column of another table, ends here
      // with an IllegalArgumentException.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Keys are the backticked column names, the same form getProperty matches, and each getter's
   * value goes in as returned, null included.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CheckRequireItemBean model) {
    values.put("`sourceItemId`", model.getSourceItemId());
    values.put("`planId`", model.getPlanId());
    values.put("`secondCategoryId`", model.getSecondCategoryId());
    values.put("`secondCategoryName`", model.getSecondCategoryName());
    values.put("`firstCategoryId`", model.getFirstCategoryId());
    values.put("`firstCategoryName`", model.getFirstCategoryName());
    values.put("`checkItem`", model.getCheckItem());
    values.put("`checkResult`", model.getCheckResult());
    values.put("`description`", model.getDescription());
    values.put("`rectifyAdvice`", model.getRectifyAdvice());
    values.put("`sort`", model.getSort());
    values.put("`imageUrls`", model.getImageUrls());
    values.put("`imageUpload`", model.getImageUpload());
    values.put("`standardId`", model.getStandardId());
    values.put("`standardName`", model.getStandardName());
    values.put("`standardClause`", model.getStandardClause());
    values.put("`standardContent`", model.getStandardContent());
    values.put("`newCheckResult`", model.getNewCheckResult());
    values.put("`newDescription`", model.getNewDescription());
    values.put("`newRectifyAdvice`", model.getNewRectifyAdvice());
    values.put("`newImageUrls`", model.getNewImageUrls());
    values.put("`newStandardId`", model.getNewStandardId());
    values.put("`newStandardName`", model.getNewStandardName());
    values.put("`newStandardClause`", model.getNewStandardClause());
    values.put("`newStandardContent`", model.getNewStandardContent());
  }

  /**
   * The start offset shifts every index; with start 0 the positions 1 to 25 line up with the 25
   * placeholders of getCompiledStatementQuery, and the OrNull binders write SQL NULL for null
   * values.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CheckRequireItemBean model,
      int start) {
    statement.bindNumberOrNull(1 + start, model.getSourceItemId());
    statement.bindStringOrNull(2 + start, model.getPlanId());
    statement.bindNumberOrNull(3 + start, model.getSecondCategoryId());
    statement.bindStringOrNull(4 + start, model.getSecondCategoryName());
    statement.bindNumberOrNull(5 + start, model.getFirstCategoryId());
    statement.bindStringOrNull(6 + start, model.getFirstCategoryName());
    statement.bindStringOrNull(7 + start, model.getCheckItem());
    statement.bindNumberOrNull(8 + start, model.getCheckResult());
    statement.bindStringOrNull(9 + start, model.getDescription());
    statement.bindStringOrNull(10 + start, model.getRectifyAdvice());
    statement.bindNumberOrNull(11 + start, model.getSort());
    statement.bindStringOrNull(12 + start, model.getImageUrls());
    // Bound with bindLong rather than bindNumberOrNull, so this column gets the getter's value
    // directly instead of a null check.
    statement.bindLong(13 + start, model.getImageUpload());
    statement.bindStringOrNull(14 + start, model.getStandardId());
    statement.bindStringOrNull(15 + start, model.getStandardName());
    statement.bindStringOrNull(16 + start, model.getStandardClause());
    statement.bindStringOrNull(17 + start, model.getStandardContent());
    statement.bindNumberOrNull(18 + start, model.getNewCheckResult());
    statement.bindStringOrNull(19 + start, model.getNewDescription());
    statement.bindStringOrNull(20 + start, model.getNewRectifyAdvice());
    statement.bindStringOrNull(21 + start, model.getNewImageUrls());
    statement.bindStringOrNull(22 + start, model.getNewStandardId());
    statement.bindStringOrNull(23 + start, model.getNewStandardName());
    statement.bindStringOrNull(24 + start, model.getNewStandardClause());
    statement.bindStringOrNull(25 + start, model.getNewStandardContent());
  }

  /**
   * Binds 28 positions: 1 to 25 fill the SET list in column order and 26 to 28 fill the WHERE key;
   * the key columns are also set, to the same values, so they are rewritten to themselves.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CheckRequireItemBean model) {
    statement.bindNumberOrNull(1, model.getSourceItemId());
    statement.bindStringOrNull(2, model.getPlanId());
    statement.bindNumberOrNull(3, model.getSecondCategoryId());
    statement.bindStringOrNull(4, model.getSecondCategoryName());
    statement.bindNumberOrNull(5, model.getFirstCategoryId());
    statement.bindStringOrNull(6, model.getFirstCategoryName());
    statement.bindStringOrNull(7, model.getCheckItem());
    statement.bindNumberOrNull(8, model.getCheckResult());
    statement.bindStringOrNull(9, model.getDescription());
    statement.bindStringOrNull(10, model.getRectifyAdvice());
    statement.bindNumberOrNull(11, model.getSort());
    statement.bindStringOrNull(12, model.getImageUrls());
    statement.bindLong(13, model.getImageUpload());
    statement.bindStringOrNull(14, model.getStandardId());
    statement.bindStringOrNull(15, model.getStandardName());
    statement.bindStringOrNull(16, model.getStandardClause());
    statement.bindStringOrNull(17, model.getStandardContent());
    statement.bindNumberOrNull(18, model.getNewCheckResult());
    statement.bindStringOrNull(19, model.getNewDescription());
    statement.bindStringOrNull(20, model.getNewRectifyAdvice());
    statement.bindStringOrNull(21, model.getNewImageUrls());
    statement.bindStringOrNull(22, model.getNewStandardId());
    statement.bindStringOrNull(23, model.getNewStandardName());
    statement.bindStringOrNull(24, model.getNewStandardClause());
    statement.bindStringOrNull(25, model.getNewStandardContent());
    // These three must stay in the order sourceItemId, planId, secondCategoryId to match the WHERE
    // clause of getUpdateStatementQuery.
    statement.bindNumberOrNull(26, model.getSourceItemId());
    statement.bindStringOrNull(27, model.getPlanId());
    statement.bindNumberOrNull(28, model.getSecondCategoryId());
  }

  /**
   * Positions 1 to 3 follow the placeholders of getDeleteStatementQuery in the same key order as
   * the update's WHERE clause.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CheckRequireItemBean model) {
    statement.bindNumberOrNull(1, model.getSourceItemId());
    statement.bindStringOrNull(2, model.getPlanId());
    statement.bindNumberOrNull(3, model.getSecondCategoryId());
  }

  /**
   * Reads each value by column name, not by index, so the cursor's column order does not matter;
   * numeric columns come back as null when the stored value is NULL, matching the Integer
   * properties.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CheckRequireItemBean model) {
    model.setSourceItemId(cursor.getIntOrDefault("sourceItemId", null));
    model.setPlanId(cursor.getStringOrDefault("planId"));
    model.setSecondCategoryId(cursor.getIntOrDefault("secondCategoryId", null));
    model.setSecondCategoryName(cursor.getStringOrDefault("secondCategoryName"));
    model.setFirstCategoryId(cursor.getIntOrDefault("firstCategoryId", null));
    model.setFirstCategoryName(cursor.getStringOrDefault("firstCategoryName"));
    model.setCheckItem(cursor.getStringOrDefault("checkItem"));
    model.setCheckResult(cursor.getIntOrDefault("checkResult", null));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setRectifyAdvice(cursor.getStringOrDefault("rectifyAdvice"));
    model.setSort(cursor.getIntOrDefault("sort", null));
    model.setImageUrls(cursor.getStringOrDefault("imageUrls"));
    // Uses the overload without a null default, so a NULL imageUpload is read as the cursor's
    // default number instead of null.
    model.setImageUpload(cursor.getIntOrDefault("imageUpload"));
    model.setStandardId(cursor.getStringOrDefault("standardId"));
    model.setStandardName(cursor.getStringOrDefault("standardName"));
    model.setStandardClause(cursor.getStringOrDefault("standardClause"));
    model.setStandardContent(cursor.getStringOrDefault("standardContent"));
    model.setNewCheckResult(cursor.getIntOrDefault("newCheckResult", null));
    model.setNewDescription(cursor.getStringOrDefault("newDescription"));
    model.setNewRectifyAdvice(cursor.getStringOrDefault("newRectifyAdvice"));
    model.setNewImageUrls(cursor.getStringOrDefault("newImageUrls"));
    model.setNewStandardId(cursor.getStringOrDefault("newStandardId"));
    model.setNewStandardName(cursor.getStringOrDefault("newStandardName"));
    model.setNewStandardClause(cursor.getStringOrDefault("newStandardClause"));
    model.setNewStandardContent(cursor.getStringOrDefault("newStandardContent"));
  }

  /**
   * Counts rows that match this model's key and reports whether any exist; the lookup uses only
   * the three key columns, so other field values do not affect the result.
   */
  @Override
  public final boolean exists(CheckRequireItemBean model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(CheckRequireItemBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Joins three equality tests with AND; for example sourceItemId 5, planId "p1" and
   * secondCategoryId 2 gives `sourceItemId`=5 AND `planId`='p1' AND `secondCategoryId`=2.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CheckRequireItemBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(sourceItemId.eq(model.getSourceItemId()));
    clause.and(planId.eq(model.getPlanId()));
    clause.and(secondCategoryId.eq(model.getSecondCategoryId()));
    return clause;
  }

  /**
   * Twenty-five placeholders in the same order as bindToInsertStatement, which fills them from
   * index start+1 on.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `CheckRequireItemContent`(`sourceItemId`,`planId`,`secondCategoryId`,`secondCategoryName`,`firstCategoryId`,`firstCategoryName`,`checkItem`,`checkResult`,`description`,`rectifyAdvice`,`sort`,`imageUrls`,`imageUpload`,`standardId`,`standardName`,`standardClause`,`standardContent`,`newCheckResult`,`newDescription`,`newRectifyAdvice`,`newImageUrls`,`newStandardId`,`newStandardName`,`newStandardClause`,`newStandardContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The composite primary key carries no NOT NULL, and IF NOT EXISTS makes rerunning this a no-op
   * on an existing table, so column changes here do not reach a table that is already there.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CheckRequireItemContent`(`sourceItemId` INTEGER, `planId` TEXT, `secondCategoryId` INTEGER, `secondCategoryName` TEXT, `firstCategoryId` INTEGER, `firstCategoryName` TEXT, `checkItem` TEXT, `checkResult` INTEGER, `description` TEXT, `rectifyAdvice` TEXT, `sort` INTEGER, `imageUrls` TEXT, `imageUpload` INTEGER, `standardId` TEXT, `standardName` TEXT, `standardClause` TEXT, `standardContent` TEXT, `newCheckResult` INTEGER, `newDescription` TEXT, `newRectifyAdvice` TEXT, `newImageUrls` TEXT, `newStandardId` TEXT, `newStandardName` TEXT, `newStandardClause` TEXT, `newStandardContent` TEXT, PRIMARY KEY(`sourceItemId`, `planId`, `secondCategoryId`))";
  }

  /**
   * The three placeholders take the key values bound by bindToDeleteStatement, so a delete removes
   * at most the one row with that key.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CheckRequireItemContent` WHERE `sourceItemId`=? AND `planId`=? AND `secondCategoryId`=?";
  }

  /**
   * The table name differs from the model class name; callers working with raw SQL must use this
   * name, and the backticks are part of the returned string.
   */
  @Override
  public final String getTableName() {
    return "`CheckRequireItemContent`";
  }

  /**
   * Twenty-five SET placeholders followed by three WHERE placeholders, 28 in all, filled in that
   * order by bindToUpdateStatement.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CheckRequireItemContent` SET `sourceItemId`=?,`planId`=?,`secondCategoryId`=?,`secondCategoryName`=?,`firstCategoryId`=?,`firstCategoryName`=?,`checkItem`=?,`checkResult`=?,`description`=?,`rectifyAdvice`=?,`sort`=?,`imageUrls`=?,`imageUpload`=?,`standardId`=?,`standardName`=?,`standardClause`=?,`standardContent`=?,`newCheckResult`=?,`newDescription`=?,`newRectifyAdvice`=?,`newImageUrls`=?,`newStandardId`=?,`newStandardName`=?,`newStandardClause`=?,`newStandardContent`=? WHERE `sourceItemId`=? AND `planId`=? AND `secondCategoryId`=?";
  }
}
