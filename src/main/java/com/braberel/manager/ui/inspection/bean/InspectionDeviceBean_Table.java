/*
 * Maps InspectionDeviceBean objects to the `InspectionDevice` SQLite table through DBFlow's
 * ModelAdapter, using eight TEXT columns keyed on `inspectNum`. The static Property fields serve
 * query building and name lookup. The bind methods push the model's getters into ContentValues or
 * into prepared insert, update and delete statements, and loadFromCursor pulls a row back through
 * the setters. Every SQL string and bind sequence follows the column order of
 * ALL_COLUMN_PROPERTIES, so a placeholder's position fixes which field it holds.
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

public final class InspectionDeviceBean_Table extends ModelAdapter<com.braberel.manager.ui.inspection.bean.InspectionDeviceBean> {

    /**
     * Handles for the eight TEXT columns; the primary key is `inspectNum`, the fourth column, not
     * `blockName`, the first.
     */
    public static final Property<String> blockName = new Property<>(com.braberel.manager.ui.inspection.bean.InspectionDeviceBean.class, "blockName");

    public static final Property<String> bluetoothUuid = new Property<>(com.braberel.manager.ui.inspection.bean.InspectionDeviceBean.class, "bluetoothUuid");

    public static final Property<String> communityId = new Property<>(com.braberel.manager.ui.inspection.bean.InspectionDeviceBean.class, "communityId");

    public static final Property<String> inspectNum = new Property<>(com.braberel.manager.ui.inspection.bean.InspectionDeviceBean.class, "inspectNum");

    public static final Property<String> inspectMethod = new Property<>(com.braberel.manager.ui.inspection.bean.InspectionDeviceBean.class, "inspectMethod");

    public static final Property<String> location = new Property<>(com.braberel.manager.ui.inspection.bean.InspectionDeviceBean.class, "location");

    public static final Property<String> major = new Property<>(com.braberel.manager.ui.inspection.bean.InspectionDeviceBean.class, "major");

    public static final Property<String> minor = new Property<>(com.braberel.manager.ui.inspection.bean.InspectionDeviceBean.class, "minor");

    /**
     * This order matches the creation, insert and update statements and every bind sequence, so
     * changing it means changing all of them together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {blockName,bluetoothUuid,communityId,inspectNum,inspectMethod,location,major,minor};

    public InspectionDeviceBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<com.braberel.manager.ui.inspection.bean.InspectionDeviceBean> getModelClass() {
        return com.braberel.manager.ui.inspection.bean.InspectionDeviceBean.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties(
    ) {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
    // Quoting first lets "minor" and "`minor`" both resolve to the same property; any name outside
    // these eight throws IllegalArgumentException.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {

        case "`blockName`":
            return blockName;

        case "`bluetoothUuid`":
            return bluetoothUuid;

        case "`communityId`":
            return communityId;

        case "`inspectNum`":
            return inspectNum;

        case "`inspectMethod`":
            return inspectMethod;

        case "`location`":
            return location;

        case "`major`":
            return major;

        case "`minor`":
            return minor;

        default:
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values,
            com.braberel.manager.ui.inspection.bean.InspectionDeviceBean model) {
        // Keys carry backticks to match the quoted column names, and null getter values become SQL
        // NULL.
        values.put("`blockName`", model.getBlockName());
        values.put("`bluetoothUuid`", model.getBluetoothUuid());
        values.put("`communityId`", model.getCommunityId());
        values.put("`inspectNum`", model.getInspectNum());
        values.put("`inspectMethod`", model.getInspectMethod());
        values.put("`location`", model.getLocation());
        values.put("`major`", model.getMajor());
        values.put("`minor`", model.getMinor());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            com.braberel.manager.ui.inspection.bean.InspectionDeviceBean model, int start) {
        // Positions run from 1 + start to 8 + start in column order; with start 0, `inspectNum`
        // lands on placeholder 4 of the insert statement.
        statement.bindStringOrNull(1 + start, model.getBlockName());
        statement.bindStringOrNull(2 + start, model.getBluetoothUuid());
        statement.bindStringOrNull(3 + start, model.getCommunityId());
        statement.bindStringOrNull(4 + start, model.getInspectNum());
        statement.bindStringOrNull(5 + start, model.getInspectMethod());
        statement.bindStringOrNull(6 + start, model.getLocation());
        statement.bindStringOrNull(7 + start, model.getMajor());
        statement.bindStringOrNull(8 + start, model.getMinor());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
            com.braberel.manager.ui.inspection.bean.InspectionDeviceBean model) {
        // SET takes placeholders 1 to 8 and WHERE takes placeholder 9. `inspectNum` is bound at
        // both 4 and 9 from the same getter, so the row keyed by the model's `inspectNum` is
        // rewritten in place and its key stays the same.
        statement.bindStringOrNull(1, model.getBlockName());
        statement.bindStringOrNull(2, model.getBluetoothUuid());
        statement.bindStringOrNull(3, model.getCommunityId());
        statement.bindStringOrNull(4, model.getInspectNum());
        statement.bindStringOrNull(5, model.getInspectMethod());
        statement.bindStringOrNull(6, model.getLocation());
        statement.bindStringOrNull(7, model.getMajor());
        statement.bindStringOrNull(8, model.getMinor());
        statement.bindStringOrNull(9, model.getInspectNum());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
            com.braberel.manager.ui.inspection.bean.InspectionDeviceBean model) {
        // Binds the only placeholder of the delete statement, the `inspectNum` key.
        statement.bindStringOrNull(1, model.getInspectNum());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor,
            com.braberel.manager.ui.inspection.bean.InspectionDeviceBean model) {
        // Columns are read by name, so the cursor's column order does not matter; a missing or
        // null column gives null rather than an error.
        model.setBlockName(cursor.getStringOrDefault("blockName"));
        model.setBluetoothUuid(cursor.getStringOrDefault("bluetoothUuid"));
        model.setCommunityId(cursor.getStringOrDefault("communityId"));
        model.setInspectNum(cursor.getStringOrDefault("inspectNum"));
        model.setInspectMethod(cursor.getStringOrDefault("inspectMethod"));
        model.setLocation(cursor.getStringOrDefault("location"));
        model.setMajor(cursor.getStringOrDefault("major"));
        model.setMinor(cursor.getStringOrDefault("minor"));
    }

    @Override
    public final boolean exists(com.braberel.manager.ui.inspection.bean.InspectionDeviceBean model,
            DatabaseWrapper wrapper) {
        // Counts the rows matching the `inspectNum` clause, so a stored device with the same
        // `inspectNum` makes this true regardless of its other columns.
        return SQLite.selectCountOf()
    .from(com.braberel.manager.ui.inspection.bean.InspectionDeviceBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
            com.braberel.manager.ui.inspection.bean.InspectionDeviceBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only `inspectNum` enters the clause, matching the single-column primary key declared in
        // the creation query.
        clause.and(inspectNum.eq(model.getInspectNum()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // Only `inspectNum` is declared as the key, so several rows may share `communityId`,
        // `bluetoothUuid`, `major` or `minor` values; the table enforces no uniqueness on them.
        return "CREATE TABLE IF NOT EXISTS `InspectionDevice`(`blockName` TEXT, `bluetoothUuid` TEXT, `communityId` TEXT, `inspectNum` TEXT, `inspectMethod` TEXT, `location` TEXT, `major` TEXT, `minor` TEXT, PRIMARY KEY(`inspectNum`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // OR IGNORE makes an insert with an `inspectNum` already present keep the stored row and
        // drop the new values rather than fail, matching the IGNORE action below.
        return "INSERT OR IGNORE INTO `InspectionDevice`(`blockName`,`bluetoothUuid`,`communityId`,`inspectNum`,`inspectMethod`,`location`,`major`,`minor`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The WHERE placeholder follows all eight SET placeholders, which is why
        // bindToUpdateStatement binds `inspectNum` a ninth time.
        return "UPDATE `InspectionDevice` SET `blockName`=?,`bluetoothUuid`=?,`communityId`=?,`inspectNum`=?,`inspectMethod`=?,`location`=?,`major`=?,`minor`=? WHERE `inspectNum`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `InspectionDevice` WHERE `inspectNum`=?";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks so it can be placed straight into SQL text.
        return "`InspectionDevice`";
    }

    @Override
    public final com.braberel.manager.ui.inspection.bean.InspectionDeviceBean newInstance(
    ) {
        return new com.braberel.manager.ui.inspection.bean.InspectionDeviceBean();
    }
}
