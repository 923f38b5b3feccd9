/*
 * Maps SpecialPatrolKeyPointBean objects to the SpecialPatrolKeyPoint SQLite table for DBFlow. It
 * holds the column properties, the SQL for create, insert, update and delete, the code that binds
 * model fields to those statements, and the code that reads rows back. Rows are keyed by the pair
 * contentId and pointLogId, so one content item can be stored once per point log. Binding
 * positions in each method follow the column order written in the matching SQL string, so a column
 * change must be made in both places.
 */
package com.braberel.manager.ui.specialpatrol.bean;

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

public final class SpecialPatrolKeyPointBean_Table extends ModelAdapter<SpecialPatrolKeyPointBean> {

    public static final Property<String> contentId = new Property<>(SpecialPatrolKeyPointBean.class, "contentId");

    public static final Property<String> content = new Property<>(SpecialPatrolKeyPointBean.class, "content");

    /**
     * Declared Boolean but stored in an INTEGER column as 1 or 0.
     */
    public static final Property<Boolean> normal = new Property<>(SpecialPatrolKeyPointBean.class, "normal");

    public static final Property<String> pointLogId = new Property<>(SpecialPatrolKeyPointBean.class, "pointLogId");

    /**
     * The order matches the table's column order; this array is what getAllColumnProperties
     * returns.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{contentId, content, normal, pointLogId};
    public SpecialPatrolKeyPointBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);

    }

    @Override
    public final Class<SpecialPatrolKeyPointBean> getModelClass() {
        return SpecialPatrolKeyPointBean.class;
    }

    @Override
    public final SpecialPatrolKeyPointBean newInstance() {
        return new SpecialPatrolKeyPointBean();
    }

    /**
     * An insert whose contentId and pointLogId already exist is skipped, not replaced or reported
     * as an error. This matches the INSERT OR IGNORE statement below.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String fieldName) {
        // Quoting first lets callers pass either contentId or `contentId`. Any other name, such as
        // a column from another table, throws IllegalArgumentException.
        fieldName = QueryBuilder.quoteIfNeeded(fieldName);
        switch (fieldName) {
            case "`contentId`": {
                return contentId;
            }
            case "`pointLogId`": {
                return pointLogId;
            }
            case "`normal`": {
                return normal;
            }
            case "`content`": {
                return content;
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
    public final void bindToInsertValues(ContentValues values, SpecialPatrolKeyPointBean model) {

        values.put("`contentId`", model.getContentId());

        values.put("`content`", model.getContent());

        // The boolean is written as 1 or 0 to match the INTEGER column and the binding in the
        // compiled statements.
        values.put("`normal`", model.isNormal() ? 1 : 0);

        values.put("`pointLogId`", model.getPointLogId());

    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SpecialPatrolKeyPointBean model, int start) {

        // Positions are shifted by start so these four values can follow parameters already bound
        // in the same statement. With start 0 they fill placeholders 1 to 4.
        statement.bindStringOrNull(1 + start, model.getContentId());

        statement.bindStringOrNull(2 + start, model.getContent());

        statement.bindLong(3 + start, model.isNormal() ? 1L : 0L);

        statement.bindStringOrNull(4 + start, model.getPointLogId());

    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, SpecialPatrolKeyPointBean model) {

        statement.bindStringOrNull(1, model.getContentId());

        statement.bindStringOrNull(2, model.getContent());

        statement.bindLong(3, model.isNormal() ? 1L : 0L);

        statement.bindStringOrNull(4, model.getPointLogId());
        // Placeholders 5 and 6 fill the WHERE clause with the model's current key, so the update
        // only reaches the row whose key equals the model's. The SET part rewrites the key columns
        // with those same values.
        statement.bindStringOrNull(5, model.getContentId());
        statement.bindStringOrNull(6, model.getPointLogId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, SpecialPatrolKeyPointBean model) {
        // Binds the composite key in the order the DELETE statement expects: contentId, then
        // pointLogId.
        statement.bindStringOrNull(1, model.getContentId());
        statement.bindStringOrNull(2, model.getPointLogId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SpecialPatrolKeyPointBean model) {
        model.setContentId(cursor.getStringOrDefault("contentId"));
        model.setContent(cursor.getStringOrDefault("content"));
        // A missing normal column (index -1) and a NULL value both load as false instead of
        // throwing.
        int index_isNormal = cursor.getColumnIndex("normal");
        if (index_isNormal != -1 && !cursor.isNull(index_isNormal)) {
            model.setNormal(cursor.getBoolean(index_isNormal));
        } else {
            model.setNormal(false);
        }

        model.setPointLogId(cursor.getStringOrDefault("pointLogId"));

    }

    @Override
    public final boolean exists(SpecialPatrolKeyPointBean model, DatabaseWrapper wrapper) {
        // Counts the rows that match the composite key built by getPrimaryConditionClause and
        // reports whether there are any.
        return SQLite.selectCountOf().from(SpecialPatrolKeyPointBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SpecialPatrolKeyPointBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The two key columns are joined with AND, so a model matches a row only when contentId
        // and pointLogId are both equal.
        clause.and(contentId.eq(model.getContentId()));
        clause.and(pointLogId.eq(model.getPointLogId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `SpecialPatrolKeyPoint`(`contentId`,`content`,`normal`,`pointLogId`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The composite primary key enforces one row per contentId and pointLogId pair, which the
        // insert's OR IGNORE relies on.
        return "CREATE TABLE IF NOT EXISTS `SpecialPatrolKeyPoint`(`contentId` TEXT, `content` TEXT, `normal` INTEGER, `pointLogId` TEXT, PRIMARY KEY(`contentId`, `pointLogId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SpecialPatrolKeyPoint` WHERE `contentId`=? AND `pointLogId`=?";
    }

    @Override
    public final String getTableName() {
        return "`SpecialPatrolKeyPoint`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `SpecialPatrolKeyPoint` SET `contentId`=?,`content`=?,`normal`=?,`pointLogId`=? WHERE `contentId`=? AND `pointLogId`=?";
    }
}
