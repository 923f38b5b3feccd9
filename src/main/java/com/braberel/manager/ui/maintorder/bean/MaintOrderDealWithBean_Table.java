/*
 * Maps MaintOrderDealWithBean objects to and from a SQLite table of seven TEXT columns keyed by
 * orderId, using the same adapter pattern as MaintOrderBean_Table. Every column is a string, so
 * all binding uses bindStringOrNull and all reads use getStringOrDefault. The insert, update and
 * delete SQL strings at the end are filled by the bindTo methods, which follow the column order of
 * ALL_COLUMN_PROPERTIES. Any change to a column has to be applied to the properties, the bind
 * methods, loadFromCursor and the SQL strings together.
 */
package com.braberel.manager.ui.maintorder.bean;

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
 * This is generated code. Please do not modify
 */
public final class MaintOrderDealWithBean_Table extends ModelAdapter<MaintOrderDealWithBean> {


    /**
     * orderId is the primary key of this table and the only column used to identify a row in
     * exists, update and delete.
     */
    public static final Property<String> orderId = new Property<String>(MaintOrderDealWithBean.class, "orderId");

    public static final Property<String> startPicJson = new Property<String>(MaintOrderDealWithBean.class, "startPicJson");

    public static final Property<String> startRemark = new Property<String>(MaintOrderDealWithBean.class, "startRemark");

    public static final Property<String> startInsertTime = new Property<String>(MaintOrderDealWithBean.class, "startInsertTime");

    public static final Property<String> endPicJson = new Property<String>(MaintOrderDealWithBean.class, "endPicJson");

    public static final Property<String> endRemark = new Property<String>(MaintOrderDealWithBean.class, "endRemark");

    public static final Property<String> endInsertTime = new Property<String>(MaintOrderDealWithBean.class, "endInsertTime");

    /**
     * This order fixes the placeholder positions: orderId is 1 and endInsertTime is 7 in the
     * insert query.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = {orderId,startPicJson,startRemark,startInsertTime,endPicJson,endRemark,endInsertTime};

    public MaintOrderDealWithBean_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<MaintOrderDealWithBean> getModelClass() {
        return MaintOrderDealWithBean.class;
    }

    @Override
    public final MaintOrderDealWithBean newInstance() {
        return new MaintOrderDealWithBean();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // A second insert with an orderId that is already stored is dropped and leaves the first
        // row unchanged, matching the INSERT OR IGNORE statement below. Replacing the start or end
        // data of an existing row therefore needs an update.
        return  ConflictAction.IGNORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property getProperty(String columnName) {
                // The name is normalised to the backtick-quoted form before matching. Unknown
                // names throw instead of returning null.
                columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`orderId`": {
                return orderId;
            }
            case "`startRemark`": {
                return startRemark;
            }
            case "`startInsertTime`": {
                return startInsertTime;
            }
            case "`endInsertTime`": {
                return endInsertTime;
            }
            case "`startPicJson`": {
                return startPicJson;
            }
            case "`endRemark`": {
                return endRemark;
            }
            case "`endPicJson`": {
                return endPicJson;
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
    public final void bindToInsertValues(ContentValues values, MaintOrderDealWithBean model) {
        // Puts all seven values under backtick-quoted keys, and a null getter result becomes a
        // NULL column.
        values.put("`orderId`", model.getOrderId());        values.put("`startPicJson`", model.getStartPicJson());        values.put("`startRemark`", model.getStartRemark());        values.put("`startInsertTime`", model.getStartInsertTime());        values.put("`endPicJson`", model.getEndPicJson());        values.put("`endRemark`", model.getEndRemark());        values.put("`endInsertTime`", model.getEndInsertTime());    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MaintOrderDealWithBean model, int start) {
        // Positions run from 1 + start to 7 + start. With start 0 they line up with the seven ? of
        // getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.getOrderId());        statement.bindStringOrNull(2 + start, model.getStartPicJson());        statement.bindStringOrNull(3 + start, model.getStartRemark());        statement.bindStringOrNull(4 + start, model.getStartInsertTime());        statement.bindStringOrNull(5 + start, model.getEndPicJson());        statement.bindStringOrNull(6 + start, model.getEndRemark());        statement.bindStringOrNull(7 + start, model.getEndInsertTime());    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, MaintOrderDealWithBean model) {
        // Position 8 is the WHERE orderId. It takes the same value as position 1, so the key is
        // rewritten with itself and the row being updated is found by the bean's current orderId.
        statement.bindStringOrNull(1, model.getOrderId());        statement.bindStringOrNull(2, model.getStartPicJson());        statement.bindStringOrNull(3, model.getStartRemark());        statement.bindStringOrNull(4, model.getStartInsertTime());        statement.bindStringOrNull(5, model.getEndPicJson());        statement.bindStringOrNull(6, model.getEndRemark());        statement.bindStringOrNull(7, model.getEndInsertTime());        statement.bindStringOrNull(8, model.getOrderId());    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, MaintOrderDealWithBean model) {
        // Binds the single WHERE placeholder of getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.getOrderId());    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, MaintOrderDealWithBean model) {
        // Values are read by column name, so the cursor's column order does not matter. An absent
        // or NULL column falls back to the cursor's default string value.
        model.setOrderId(cursor.getStringOrDefault("orderId"));
        model.setStartPicJson(cursor.getStringOrDefault("startPicJson"));
        model.setStartRemark(cursor.getStringOrDefault("startRemark"));
        model.setStartInsertTime(cursor.getStringOrDefault("startInsertTime"));
        model.setEndPicJson(cursor.getStringOrDefault("endPicJson"));
        model.setEndRemark(cursor.getStringOrDefault("endRemark"));
        model.setEndInsertTime(cursor.getStringOrDefault("endInsertTime"));
    }

    @Override
    public final boolean exists(MaintOrderDealWithBean model, DatabaseWrapper wrapper) {
        // Returns true when the count query for this orderId returns data, meaning at least one
        // matching row.
        return SQLite.selectCountOf()
                    .from(MaintOrderDealWithBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(MaintOrderDealWithBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        // A single equality on orderId, because the key has no other column.
        clause.and(orderId.eq(model.getOrderId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `MaintOrderDealWithBean`(`orderId`,`startPicJson`,`startRemark`,`startInsertTime`,`endPicJson`,`endRemark`,`endInsertTime`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again without error when the table is already present.
        return "CREATE TABLE IF NOT EXISTS `MaintOrderDealWithBean`(`orderId` TEXT, `startPicJson` TEXT, `startRemark` TEXT, `startInsertTime` TEXT, `endPicJson` TEXT, `endRemark` TEXT, `endInsertTime` TEXT, PRIMARY KEY(`orderId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `MaintOrderDealWithBean` WHERE `orderId`=?";
    }

    @Override
    public final String getTableName() {
        // Returns the backtick-quoted name used in every SQL string of this class.
        return "`MaintOrderDealWithBean`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eight placeholders: seven SET values followed by the orderId in the WHERE, in the order
        // bindToUpdateStatement fills them.
        return "UPDATE `MaintOrderDealWithBean` SET `orderId`=?,`startPicJson`=?,`startRemark`=?,`startInsertTime`=?,`endPicJson`=?,`endRemark`=?,`endInsertTime`=? WHERE `orderId`=?";
    }
}
