/*
 * Maps LocalAddressBean objects to rows of the two-column SQLite table LocalAddress, keyed by a
 * text id supplied by the caller. The Property constants serve typed queries. The bind methods
 * copy id and address into ContentValues or statement slots in the order the SQL strings list
 * them, and loadFromCursor reads them back by column name. Update, delete and exists all find the
 * row by id.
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

public final class LocalAddressBean_Table extends ModelAdapter<LocalAddressBean> {

    public static final Property<String> id = new Property<String>(LocalAddressBean.class, "id");

    public static final Property<String> address = new Property<String>(LocalAddressBean.class, "address");

    public LocalAddressBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LocalAddressBean> getModelClass() {
        return LocalAddressBean.class;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Inserting an id that is already stored is skipped silently, and the old address stays.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Names are backtick-quoted before matching, so "address" and "`address`" both resolve;
        // any other name throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`address`":
                return address;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, LocalAddressBean model) {
        // id is written along with address because the key comes from the bean, not from the
        // database.
        values.put("`id`", model.getId());
        values.put("`address`", model.getAddress());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LocalAddressBean model, int start) {
        // With start 0 these fill the two placeholders of getCompiledStatementQuery, id first.
        statement.bindStringOrNull(1 + start, model.getId());
        statement.bindStringOrNull(2 + start, model.getAddress());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, LocalAddressBean model) {
        // Places 1 and 2 fill the SET list and place 3 fills WHERE `id`=?, so the row is matched
        // by its current id.
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getAddress());
        statement.bindStringOrNull(3, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, LocalAddressBean model) {
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, LocalAddressBean model) {
        // Read by column name; a missing or NULL column sets the field to null.
        model.setId(cursor.getStringOrDefault("id"));
        model.setAddress(cursor.getStringOrDefault("address"));
    }

    @Override
    public final boolean exists(LocalAddressBean model, DatabaseWrapper wrapper) {
    	// Counts rows matching the id clause; hasData reports whether at least one was found.
    	return SQLite.selectCountOf()
    	.from(LocalAddressBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(LocalAddressBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // Table and column names must stay in step with the Property constants and the quoted
        // names in getProperty.
        return "CREATE TABLE IF NOT EXISTS `LocalAddress`(`id` TEXT, `address` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getTableName() {
        return "`LocalAddress`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `LocalAddress`(`id`,`address`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `LocalAddress` SET `id`=?,`address`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `LocalAddress` WHERE `id`=?";
    }

    @Override
    public final LocalAddressBean newInstance() {
        return new LocalAddressBean();
    }

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, address};

}
