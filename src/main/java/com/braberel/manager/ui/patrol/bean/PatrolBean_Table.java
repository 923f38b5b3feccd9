/*
 * Maps PatrolBean objects to rows of the DevicePatrolMain SQLite table for DBFlow, with
 * patrolSerialNum as the primary key. The Property constants name each column for typed queries.
 * The bind methods fill SQL parameters in the exact column order written in the insert, update and
 * delete strings, so adding or reordering a column means changing the constants, the array, every
 * bind method, loadFromCursor and the SQL together. Inserts use INSERT OR IGNORE, so inserting a
 * bean whose serial number is already stored leaves that row unchanged. The boolean patrolEnable
 * is stored as INTEGER 0 or 1.
 */
package com.braberel.manager.ui.patrol.bean;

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

public final class PatrolBean_Table extends ModelAdapter<PatrolBean> {

    public static final Property<String> patrolSerialNum = new Property<String>(PatrolBean.class,
            "patrolSerialNum");

    public static final Property<Integer> patrolType = new Property<Integer>(PatrolBean.class,
            "patrolType");

    public static final Property<Boolean> patrolEnable = new Property<Boolean>(PatrolBean.class,
            "patrolEnable");

    public static final Property<String> uuid = new Property<String>(PatrolBean.class, "uuid");

    public static final Property<String> major = new Property<String>(PatrolBean.class, "major");

    public static final Property<String> minor = new Property<String>(PatrolBean.class, "minor");

    public static final Property<String> location = new Property<String>(PatrolBean.class,
            "location");

    public static final Property<String> groupID = new Property<String>(PatrolBean.class,
            "groupID");

    public static final Property<String> communityId = new Property<String>(PatrolBean.class,
            "communityId");

    /**
     * Same order as the columns in the creation and insert SQL; getAllColumnProperties returns
     * this array itself.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{patrolSerialNum,
            patrolType, patrolEnable, uuid, major, minor, location, groupID, communityId};

    @Override
    public final Class<PatrolBean> getModelClass() {
        return PatrolBean.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both patrolType and `patrolType` match
        // the cases below. Any name not listed throws IllegalArgumentException.
        final String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`patrolSerialNum`": {
                return patrolSerialNum;
            }
            case "`patrolType`": {
                return patrolType;
            }
            case "`patrolEnable`": {
                return patrolEnable;
            }
            case "`uuid`": {
                return uuid;
            }
            case "`major`": {
                return major;
            }
            case "`minor`": {
                return minor;
            }
            case "`location`": {
                return location;
            }
            case "`groupID`": {
                return groupID;
            }
            case "`communityId`": {
                return communityId;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are " +
                        "calling the correct table's column");
        }
    }

    /**
     * IGNORE matches the OR IGNORE in getCompiledStatementQuery: a second insert with the same
     * patrolSerialNum is dropped without error.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    public final String getTableName() {
        // The name is returned with its backticks, as used inside the SQL strings.
        return "`DevicePatrolMain`";
    }

    public PatrolBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final PatrolBean newInstance() {
        return new PatrolBean();
    }

    /**
     * Keys are backtick-quoted column names; patrolEnable is written as 1 for true and 0 for
     * false.
     */
    public final void bindToInsertValues(ContentValues values, PatrolBean model) {
        values.put("`patrolSerialNum`", model.getPatrolSerialNum());
        values.put("`patrolType`", model.getPatrolType());
        values.put("`patrolEnable`", model.isPatrolEnable() ? 1 : 0);
        values.put("`uuid`", model.getUuid());
        values.put("`major`", model.getMajor());
        values.put("`minor`", model.getMinor());
        values.put("`location`", model.getLocation());
        values.put("`groupID`", model.getGroupID());
        values.put("`communityId`", model.getCommunityId());
    }

    /**
     * start offsets every index so these nine values can follow earlier parameters. With start 0,
     * patrolSerialNum binds to 1 and communityId to 9. String getters that return null are bound
     * as SQL NULL, while patrolType is bound as a long.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, PatrolBean model, int start) {
        statement.bindStringOrNull(1 + start, model.getPatrolSerialNum());
        statement.bindLong(2 + start, model.getPatrolType());
        statement.bindLong(3 + start, model.isPatrolEnable() ? 1 : 0);
        statement.bindStringOrNull(4 + start, model.getUuid());
        statement.bindStringOrNull(5 + start, model.getMajor());
        statement.bindStringOrNull(6 + start, model.getMinor());
        statement.bindStringOrNull(7 + start, model.getLocation());
        statement.bindStringOrNull(8 + start, model.getGroupID());
        statement.bindStringOrNull(9 + start, model.getCommunityId());
    }

    /**
     * Parameters 1 to 9 are the SET values and parameter 10 is the WHERE key. Both come from the
     * model's current serial number, so only the row already holding that serial is updated.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, PatrolBean model) {
        statement.bindStringOrNull(1, model.getPatrolSerialNum());
        statement.bindLong(2, model.getPatrolType());
        statement.bindLong(3, model.isPatrolEnable() ? 1 : 0);
        statement.bindStringOrNull(4, model.getUuid());
        statement.bindStringOrNull(5, model.getMajor());
        statement.bindStringOrNull(6, model.getMinor());
        statement.bindStringOrNull(7, model.getLocation());
        statement.bindStringOrNull(8, model.getGroupID());
        statement.bindStringOrNull(9, model.getCommunityId());
        statement.bindStringOrNull(10, model.getPatrolSerialNum());
    }

    /**
     * The single parameter is the key in the WHERE clause of getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, PatrolBean model) {
        statement.bindStringOrNull(1, model.getPatrolSerialNum());
    }

    /**
     * Counts rows whose patrolSerialNum equals the model's. A bean with a null serial number gives
     * a clause that compares against null.
     */
    public final boolean exists(PatrolBean model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
                .from(PatrolBean.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    /**
     * Columns are read by name, so their order in the cursor does not matter. A missing or NULL
     * string column, or patrolType, takes the cursor's library default.
     */
    public final void loadFromCursor(FlowCursor cursor, PatrolBean model) {
        model.setPatrolSerialNum(cursor.getStringOrDefault("patrolSerialNum"));
        model.setPatrolType(cursor.getIntOrDefault("patrolType"));
        // patrolEnable is read by hand: a missing column (index -1) or a NULL value gives false,
        // otherwise the stored 0 or 1 is read as a boolean.
        int index_patrolEnable = cursor.getColumnIndex("patrolEnable");
        if (index_patrolEnable != -1 && !cursor.isNull(index_patrolEnable)) {
            model.setPatrolEnable(cursor.getBoolean(index_patrolEnable));
        } else {
            model.setPatrolEnable(false);
        }
        model.setUuid(cursor.getStringOrDefault("uuid"));
        model.setMajor(cursor.getStringOrDefault("major"));
        model.setMinor(cursor.getStringOrDefault("minor"));
        model.setLocation(cursor.getStringOrDefault("location"));
        model.setGroupID(cursor.getStringOrDefault("groupID"));
        model.setCommunityId(cursor.getStringOrDefault("communityId"));
    }

    /**
     * One condition, patrolSerialNum equal to the model's value; exists builds its query from this
     * clause.
     */
    public final OperatorGroup getPrimaryConditionClause(PatrolBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(patrolSerialNum.eq(model.getPatrolSerialNum()));
        return clause;
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS makes running this again harmless. Only patrolSerialNum forms the key, and
        // no column is declared NOT NULL.
        return "CREATE TABLE IF NOT EXISTS `DevicePatrolMain`(`patrolSerialNum` TEXT, " +
                "`patrolType` INTEGER, `patrolEnable` INTEGER, `uuid` TEXT, `major` TEXT, `minor` " +
                "TEXT, `location` TEXT, `groupID` TEXT, `communityId` TEXT, PRIMARY KEY" +
                "(`patrolSerialNum`))";
    }

    public final String getUpdateStatementQuery() {
        // Ten placeholders: the nine columns in table order, then the serial number for WHERE, as
        // bindToUpdateStatement fills them.
        return "UPDATE `DevicePatrolMain` SET `patrolSerialNum`=?,`patrolType`=?," +
                "`patrolEnable`=?,`uuid`=?,`major`=?,`minor`=?,`location`=?,`groupID`=?," +
                "`communityId`=? WHERE `patrolSerialNum`=?";
    }

    public final String getCompiledStatementQuery() {
        // Nine placeholders, in the order bindToInsertStatement binds them.
        return "INSERT OR IGNORE INTO `DevicePatrolMain`(`patrolSerialNum`,`patrolType`," +
                "`patrolEnable`,`uuid`,`major`,`minor`,`location`,`groupID`,`communityId`) VALUES (?,?,?,?,?,?," +
                "?,?,?)";
    }

    public final String getDeleteStatementQuery() {
        // Removes at most one row, because patrolSerialNum is the primary key.
        return "DELETE FROM `DevicePatrolMain` WHERE `patrolSerialNum`=?";
    }


}
