/*
 * Maps PatrolGroupBean objects to rows of the SQLite table DeviceGroupPatrolMain for DBFlow, which
 * calls these overrides to create the table, bind insert, update and delete values, and read rows
 * back. patrolSerialNum is the only primary key. getPrimaryConditionClause, exists, the delete
 * statement and the WHERE part of the update statement all select rows by it. Columns keep one
 * fixed order across ALL_COLUMN_PROPERTIES, the insert and update SQL and the bind methods, so a
 * new column has to go in the same position in each. patrolEnable is a boolean in the model but an
 * INTEGER column holding 1 or 0.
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

public final class PatrolGroupBean_Table extends ModelAdapter<PatrolGroupBean> {
    /**
     * Typed column handles for building queries, such as patrolSerialNum.eq(serial). Each name
     * must equal the column name in getCreationQuery.
     */
    public static final Property<String> patrolSerialNum = new Property<>(PatrolGroupBean.class, "patrolSerialNum");
    public static final Property<Integer> workType = new Property<>(PatrolGroupBean.class, "workType");
    public static final Property<Boolean> patrolEnable = new Property<>(PatrolGroupBean.class, "patrolEnable");
    public static final Property<String> uuid = new Property<>(PatrolGroupBean.class, "uuid");
    public static final Property<String> major = new Property<>(PatrolGroupBean.class, "major");
    public static final Property<String> minor = new Property<>(PatrolGroupBean.class, "minor");
    public static final Property<String> location = new Property<>(PatrolGroupBean.class, "location");
    public static final Property<String> groupID = new Property<>(PatrolGroupBean.class, "groupID");
    public static final Property<String> communityId = new Property<>(PatrolGroupBean.class, "communityId");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{patrolSerialNum, workType, patrolEnable, uuid, major, minor, location, groupID, communityId};

    public PatrolGroupBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PatrolGroupBean> getModelClass() {
        return PatrolGroupBean.class;
    }

    @Override
    public final PatrolGroupBean newInstance() {
        return new PatrolGroupBean();
    }

    /**
     * Matches the INSERT OR IGNORE in getCompiledStatementQuery. Inserting a bean whose
     * patrolSerialNum is already stored keeps the old row and raises no error, so changing an
     * existing row has to go through an update.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    /**
     * quoteIfNeeded adds backticks to a bare name, so "workType" and "`workType`" reach the same
     * case. Any other name, including one that differs only in letter case, throws
     * IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`patrolSerialNum`": {
                return patrolSerialNum;
            }
            case "`workType`": {
                return workType;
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
    public final void bindToInsertValues(ContentValues contentValues, PatrolGroupBean model) {
        contentValues.put("`patrolSerialNum`", model.getPatrolSerialNum());
        contentValues.put("`workType`", model.getWorkType());
        // Stored as 1 for true and 0 for false because the column type is INTEGER.
        contentValues.put("`patrolEnable`", model.isPatrolEnable() ? 1 : 0);
        contentValues.put("`uuid`", model.getUuid());
        contentValues.put("`major`", model.getMajor());
        contentValues.put("`minor`", model.getMinor());
        contentValues.put("`location`", model.getLocation());
        contentValues.put("`groupID`", model.getGroupID());
        contentValues.put("`communityId`", model.getCommunityId());
    }

    /**
     * start shifts every index so these values can follow earlier parameters. With start 0,
     * patrolSerialNum binds to 1 and communityId to 9, in the same order as the ? marks of the
     * compiled INSERT.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PatrolGroupBean model,
                                            int start) {
        statement.bindStringOrNull(1 + start, model.getPatrolSerialNum());
        statement.bindLong(2 + start, model.getWorkType());
        statement.bindLong(3 + start, model.isPatrolEnable() ? 1 : 0);
        statement.bindStringOrNull(4 + start, model.getUuid());
        statement.bindStringOrNull(5 + start, model.getMajor());
        statement.bindStringOrNull(6 + start, model.getMinor());
        statement.bindStringOrNull(7 + start, model.getLocation());
        statement.bindStringOrNull(8 + start, model.getGroupID());
        statement.bindStringOrNull(9 + start, model.getCommunityId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PatrolGroupBean model) {
        statement.bindStringOrNull(1, model.getPatrolSerialNum());
        statement.bindLong(2, model.getWorkType());
        statement.bindLong(3, model.isPatrolEnable() ? 1 : 0);
        statement.bindStringOrNull(4, model.getUuid());
        statement.bindStringOrNull(5, model.getMajor());
        statement.bindStringOrNull(6, model.getMinor());
        statement.bindStringOrNull(7, model.getLocation());
        statement.bindStringOrNull(8, model.getGroupID());
        statement.bindStringOrNull(9, model.getCommunityId());
        // The tenth parameter fills WHERE patrolSerialNum=? from the same getter as the first. An
        // update therefore finds the row by the bean's current key and leaves that key unchanged.
        statement.bindStringOrNull(10, model.getPatrolSerialNum());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PatrolGroupBean model) {
        // Binds only the key, which fills the single ? in getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.getPatrolSerialNum());
    }

    /**
     * Looks every column up by name, so the cursor's column order does not matter. The string and
     * int columns fall back to FlowCursor's defaults when a column is absent or NULL.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, PatrolGroupBean model) {
        model.setPatrolSerialNum(cursor.getStringOrDefault("patrolSerialNum"));
        model.setWorkType(cursor.getIntOrDefault("workType"));
        // patrolEnable is read by hand: a missing column (index -1) or a NULL value leaves the
        // bean with false.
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
     * Runs SELECT COUNT with the key clause and returns true when any row has this bean's
     * patrolSerialNum.
     */
    @Override
    public final boolean exists(PatrolGroupBean model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
                .from(PatrolGroupBean.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PatrolGroupBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(patrolSerialNum.eq(model.getPatrolSerialNum()));
        return clause;
    }


    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `DeviceGroupPatrolMain`(`patrolSerialNum`,`workType`,`patrolEnable`,`uuid`,`major`,`minor`,`location`,`groupID`,`communityId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // patrolSerialNum is a TEXT primary key. IF NOT EXISTS lets this statement run again
        // without error when the table already exists.
        return "CREATE TABLE IF NOT EXISTS `DeviceGroupPatrolMain`(`patrolSerialNum` TEXT, `workType` INTEGER, `patrolEnable` INTEGER, `uuid` TEXT, `major` TEXT, `minor` TEXT, `location` TEXT, `groupID` TEXT, `communityId` TEXT, PRIMARY KEY(`patrolSerialNum`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DeviceGroupPatrolMain` WHERE `patrolSerialNum`=?";
    }

    @Override
    public final String getTableName() {
        return "`DeviceGroupPatrolMain`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `DeviceGroupPatrolMain` SET `patrolSerialNum`=?,`workType`=?,`patrolEnable`=?,`uuid`=?,`major`=?,`minor`=?,`location`=?,`groupID`=?,`communityId`=? WHERE `patrolSerialNum`=?";
    }
}
