/*
 * Maps DecorationPhaseBean objects to the `InspectionDecorationPhase` SQLite table through
 * DBFlow's ModelAdapter, using four TEXT columns with `categoryId` as the primary key. The static
 * Property fields name the columns for query building and for getProperty lookups. The bind
 * methods copy the model's getters into ContentValues or into the prepared insert, update and
 * delete statements, and loadFromCursor copies a row back through the setters. Every SQL string
 * here lists the columns in the same order as ALL_COLUMN_PROPERTIES and the bind methods, so
 * placeholder positions line up.
 */
package com.braberel.manager.ui.inspection.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DecorationPhaseBean_Table extends ModelAdapter<com.braberel.manager.ui.inspection.bean.DecorationPhaseBean> {

    /**
     * Typed column handle for queries; `categoryId` is the primary key, so
     * getPrimaryConditionClause and the update and delete statements find rows through it.
     */
    public static final Property<String> categoryId = new Property<>(com.braberel.manager.ui.inspection.bean.DecorationPhaseBean.class, "categoryId");

    public static final Property<String> level = new Property<>(com.braberel.manager.ui.inspection.bean.DecorationPhaseBean.class, "level");

    public static final Property<String> name = new Property<>(com.braberel.manager.ui.inspection.bean.DecorationPhaseBean.class, "name");

    public static final Property<String> parentId = new Property<>(com.braberel.manager.ui.inspection.bean.DecorationPhaseBean.class, "parentId");

    /**
     * This order matches the creation, insert and update statements and the bind positions, so
     * reordering one means reordering all of them.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES = {categoryId,level,name,parentId};

    public DecorationPhaseBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<com.braberel.manager.ui.inspection.bean.DecorationPhaseBean> getModelClass() {
        return com.braberel.manager.ui.inspection.bean.DecorationPhaseBean.class;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties(
    ) {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
    // Quoting first lets the bare name and the backtick-quoted name both match, so "level" and
    // "`level`" return the same property; any other name, such as a column of another table,
    // throws.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {

        case "`categoryId`":
            return categoryId;

        case "`level`":
            return level;

        case "`name`":
            return name;

        case "`parentId`":
            return parentId;

        default:
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values,
            com.braberel.manager.ui.inspection.bean.DecorationPhaseBean model) {
        // Keys carry backticks to match the quoted column names, and a null getter value is stored
        // as SQL NULL.
        values.put("`categoryId`", model.getCategoryId());
        values.put("`level`", model.getLevel());
        values.put("`name`", model.getName());
        values.put("`parentId`", model.getParentId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            com.braberel.manager.ui.inspection.bean.DecorationPhaseBean model, int start) {
        // Positions are offset by start, so with start 0 the four values fill placeholders 1 to 4
        // of the insert statement in column order.
        statement.bindStringOrNull(start + 1, model.getCategoryId());
        statement.bindStringOrNull(start + 2, model.getLevel());
        statement.bindStringOrNull(start + 3, model.getName());
        statement.bindStringOrNull(start + 4, model.getParentId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
            com.braberel.manager.ui.inspection.bean.DecorationPhaseBean model) {
        // Placeholders 1 to 4 fill the SET list and placeholder 5 fills the WHERE clause; both
        // take the model's current `categoryId`, so the update rewrites the row with that key and
        // never moves it to another key.
        statement.bindStringOrNull(1, model.getCategoryId());
        statement.bindStringOrNull(2, model.getLevel());
        statement.bindStringOrNull(3, model.getName());
        statement.bindStringOrNull(4, model.getParentId());
        statement.bindStringOrNull(5, model.getCategoryId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
            com.braberel.manager.ui.inspection.bean.DecorationPhaseBean model) {
        statement.bindStringOrNull(1, model.getCategoryId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor,
            com.braberel.manager.ui.inspection.bean.DecorationPhaseBean model) {
        // Columns are looked up by name, so the cursor's column order does not matter; a missing
        // or null column yields null rather than an error.
        model.setCategoryId(cursor.getStringOrDefault("categoryId"));
        model.setLevel(cursor.getStringOrDefault("level"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setParentId(cursor.getStringOrDefault("parentId"));
    }

    @Override
    public final boolean exists(com.braberel.manager.ui.inspection.bean.DecorationPhaseBean model,
            DatabaseWrapper wrapper) {
        // Counts the rows that match the primary-key clause, so a row with the same `categoryId`
        // makes this true whatever its other columns hold.
        return SQLite.selectCountOf()
    .from(com.braberel.manager.ui.inspection.bean.DecorationPhaseBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
            com.braberel.manager.ui.inspection.bean.DecorationPhaseBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(categoryId.eq(model.getCategoryId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `InspectionDecorationPhase`(`categoryId` TEXT, `level` TEXT, `name` TEXT, `parentId` TEXT, PRIMARY KEY(`categoryId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // OR IGNORE makes a second insert with an existing `categoryId` leave the stored row
        // unchanged rather than fail; this agrees with the IGNORE action returned below.
        return "INSERT OR IGNORE INTO `InspectionDecorationPhase`(`categoryId`,`level`,`name`,`parentId`) VALUES (?,?,?,?)";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `InspectionDecorationPhase` SET `categoryId`=?,`level`=?,`name`=?,`parentId`=? WHERE `categoryId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `InspectionDecorationPhase` WHERE `categoryId`=?";
    }

    @Override
    public final String getTableName() {
        return "`InspectionDecorationPhase`";
    }

    @Override
    public final com.braberel.manager.ui.inspection.bean.DecorationPhaseBean newInstance(
    ) {
        return new com.braberel.manager.ui.inspection.bean.DecorationPhaseBean();
    }
}
