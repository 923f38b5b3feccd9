/*
 * Maps LatestInspectionItem objects to rows of the SQLite table LatestInspection for the DBFlow
 * library, which calls these overrides when it saves, updates, deletes, loads or checks rows. Four
 * columns are handled in one fixed order, inspectPointId, time, period, communityId, and each
 * binding method relies on that order matching the ? placeholders of the SQL strings below.
 * inspectPointId is the primary key, so it alone identifies a row for update, delete and exists.
 * Inserts use INSERT OR IGNORE, so a second insert for a point already stored leaves the old row
 * unchanged.
 */
package com.braberel.manager.ui.inspection.bean;

/**
 * This is generated code. Please do not modify
 */
public final class LatestInspectionItem_Table extends com.raizlabs.android.dbflow.structure.ModelAdapter<com.braberel.manager.ui.inspection.bean.LatestInspectionItem> {

    /**
     * The column name for <b>inspectPointId</b>.
     */
    public final static com.raizlabs.android.dbflow.sql.language.property.Property<String> inspectPointId = new com.raizlabs.android.dbflow.sql.language.property.Property<>(com.braberel.manager.ui.inspection.bean.LatestInspectionItem.class, "inspectPointId");

    /**
     * The column name for <b>time</b>.
     */
    public final static com.raizlabs.android.dbflow.sql.language.property.Property<String> time = new com.raizlabs.android.dbflow.sql.language.property.Property<>(com.braberel.manager.ui.inspection.bean.LatestInspectionItem.class, "time");

    /**
     * The column name for <b>period</b>.
     */
    public final static com.raizlabs.android.dbflow.sql.language.property.Property<Integer> period = new com.raizlabs.android.dbflow.sql.language.property.Property<>(com.braberel.manager.ui.inspection.bean.LatestInspectionItem.class, "period");

    /**
     * The column name for <b>communityId</b>.
     */
    public final static com.raizlabs.android.dbflow.sql.language.property.Property<String> communityId = new com.raizlabs.android.dbflow.sql.language.property.Property<>(com.braberel.manager.ui.inspection.bean.LatestInspectionItem.class, "communityId");

    /**
     * The order here matches the CREATE TABLE statement and the insert placeholders.
     */
    public final static com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{inspectPointId, time, period, communityId};

    public LatestInspectionItem_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final java.lang.Class<com.braberel.manager.ui.inspection.bean.LatestInspectionItem> getModelClass() {
        return com.braberel.manager.ui.inspection.bean.LatestInspectionItem.class;
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.braberel.manager.ui.inspection.bean.LatestInspectionItem model, int start) {
        // start shifts every index so DBFlow can bind these four values after others already
        // placed in the same statement; with start 0 they fill placeholders 1 to 4.
        statement.bindStringOrNull(1 + start, model.getInspectPointId());
        statement.bindStringOrNull(2 + start, model.getTime());
        // period is an int widened to long, since the statement binds integers as 64-bit values.
        statement.bindLong(3 + start, model.getPeriod());
        statement.bindStringOrNull(4 + start, model.getCommunityId());
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.braberel.manager.ui.inspection.bean.LatestInspectionItem model) {
        statement.bindStringOrNull(1, model.getInspectPointId());
        statement.bindStringOrNull(2, model.getTime());
        statement.bindLong(3, model.getPeriod());
        statement.bindStringOrNull(4, model.getCommunityId());
        // This fifth placeholder is the WHERE clause of the update query, so the key is bound
        // twice: once as the new value and once to find the row. The row is therefore located by
        // the model's current key, never by a key it held earlier.
        statement.bindStringOrNull(5, model.getInspectPointId());
    }

    @Override
    public final void bindToInsertValues(android.content.ContentValues values, com.braberel.manager.ui.inspection.bean.LatestInspectionItem model) {
        // Keys carry backtick quotes to match the quoted column names used in the table.
        values.put("`inspectPointId`", model.getInspectPointId());
        values.put("`time`", model.getTime());
        values.put("`period`", model.getPeriod());
        values.put("`communityId`", model.getCommunityId());
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.braberel.manager.ui.inspection.bean.LatestInspectionItem model) {
        // Binds only the key, for the single placeholder in the delete query.
        statement.bindStringOrNull(1, model.getInspectPointId());
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, com.braberel.manager.ui.inspection.bean.LatestInspectionItem model) {
        // Columns are read by name, so their order in the cursor does not matter, and a missing or
        // NULL column yields the cursor's default instead of failing.
        model.setInspectPointId(cursor.getStringOrDefault("inspectPointId"));
        model.setTime(cursor.getStringOrDefault("time"));
        model.setPeriod(cursor.getIntOrDefault("period"));
        model.setCommunityId(cursor.getStringOrDefault("communityId"));
    }

    @Override
    public final boolean exists(com.braberel.manager.ui.inspection.bean.LatestInspectionItem model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // Counts rows matching the model's key, and hasData reports whether that count is above
        // zero.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf()
                .from(com.braberel.manager.ui.inspection.bean.LatestInspectionItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(com.braberel.manager.ui.inspection.bean.LatestInspectionItem model) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        clause.and(inspectPointId.eq(model.getInspectPointId()));
        return clause;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.Property getProperty(java.lang.String name) {
        // Quoting first lets both time and `time` reach the same case; any other name, such as a
        // column of another table, throws IllegalArgumentException.
        name = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(name);
        switch (name) {
            case "`inspectPointId`": {
                return inspectPointId;
            }
            case "`time`": {
                return time;
            }
            case "`period`": {
                return period;
            }
            case "`communityId`": {
                return communityId;
            }
            default:
                throw new java.lang.IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final java.lang.String getCreationQuery() {
        // Only inspectPointId is constrained, so time, period and communityId may be NULL.
        return "CREATE TABLE IF NOT EXISTS `LatestInspection`(`inspectPointId` TEXT, `time` TEXT, `period` INTEGER, `communityId` TEXT, PRIMARY KEY(`inspectPointId`))";
    }

    @Override
    public final java.lang.String getTableName() {
        return "`LatestInspection`";
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final java.lang.String getUpdateStatementQuery() {
        return "UPDATE `LatestInspection` SET `inspectPointId`=?,`time`=?,`period`=?,`communityId`=? WHERE `inspectPointId`=?";
    }

    @Override
    public final com.braberel.manager.ui.inspection.bean.LatestInspectionItem newInstance() {
        // Loading creates a blank instance here and then fills it through loadFromCursor.
        return new com.braberel.manager.ui.inspection.bean.LatestInspectionItem();
    }

    @Override
    public final java.lang.String getCompiledStatementQuery() {
        // OR IGNORE keeps a row whose inspectPointId already exists and drops the new values, so
        // refreshing a stored point needs the update path.
        return "INSERT OR IGNORE INTO `LatestInspection`(`inspectPointId`,`time`,`period`,`communityId`) VALUES (?,?,?,?)";
    }

    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
        // This must agree with the OR IGNORE clause of the insert query above.
        return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
    }

    @Override
    public final java.lang.String getDeleteStatementQuery() {
        return "DELETE FROM `LatestInspection` WHERE `inspectPointId`=?";
    }
}
