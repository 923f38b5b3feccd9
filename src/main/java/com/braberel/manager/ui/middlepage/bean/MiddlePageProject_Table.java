/*
 * Maps MiddlePageProject objects to the `MiddlePageProject` SQLite table for DBFlow. The table has
 * five text columns, and communityId is the primary key. Inserts, updates and deletes use the
 * fixed SQL strings at the end of the class, and the bind methods fill their placeholders in the
 * same column order. loadFromCursor reads columns back by that order as well. Null fields are
 * written as empty strings. An insert whose key already exists is skipped rather than replacing
 * the stored row.
 */
package com.braberel.manager.ui.middlepage.bean;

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

public final class MiddlePageProject_Table extends ModelAdapter<MiddlePageProject> {
    public static final Property<String> communityId = new Property<>(MiddlePageProject.class, "communityId");

    public static final Property<String> communityName = new Property<>(MiddlePageProject.class, "communityName");

    public static final Property<String> regionId = new Property<>(MiddlePageProject.class, "regionId");

    public static final Property<String> regionName = new Property<>(MiddlePageProject.class, "regionName");

    public static final Property<String> taskCountStr = new Property<>(MiddlePageProject.class, "taskCountStr");

    /**
     * The order communityId, communityName, regionId, regionName, taskCountStr must match the
     * creation query, the insert SQL and the cursor indexes 0 to 4.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{communityId, communityName, regionId, regionName, taskCountStr};

    public MiddlePageProject_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<MiddlePageProject> getModelClass() {
        return MiddlePageProject.class;
    }

    @Override
    public final String getTableName() {
        return "`MiddlePageProject`";
    }

    @Override
    public final MiddlePageProject newInstance() {
        return new MiddlePageProject();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE matches the INSERT OR IGNORE statement: inserting a model whose communityId
        // already exists leaves the stored row unchanged and does not throw.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both "regionId" and "`regionId`" reach the same case. An unknown name
        // falls through to the exception.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`communityId`": {
                return communityId;
            }
            case "`communityName`": {
                return communityName;
            }
            case "`regionId`": {
                return regionId;
            }
            case "`regionName`": {
                return regionName;
            }
            case "`taskCountStr`": {
                return taskCountStr;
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
    public final void bindToInsertValues(ContentValues values, MiddlePageProject model) {
        // Null fields become "" rather than SQL NULL. For example, a model with a null regionName
        // is stored with an empty regionName column.
        values.put("`communityId`", model.getCommunityId() != null ? model.getCommunityId() : "");
        values.put("`communityName`", model.getCommunityName() != null ? model.getCommunityName() : "");
        values.put("`regionId`", model.getRegionId() != null ? model.getRegionId() : "");
        values.put("`regionName`", model.getRegionName() != null ? model.getRegionName() : "");
        values.put("`taskCountStr`", model.getTaskCountStr() != null ? model.getTaskCountStr() : "");
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MiddlePageProject model, int start) {
        // Indexes are offset by start so that the placeholders line up for the caller. With start
        // 0, communityId fills placeholder 1 and taskCountStr fills placeholder 5 of the insert
        // SQL.
        if (model.getCommunityId() != null) {
            statement.bindString(start + 1, model.getCommunityId());
        } else {
            statement.bindString(start + 1, "");
        }
        if (model.getCommunityName() != null) {
            statement.bindString(start + 2, model.getCommunityName());
        } else {
            statement.bindString(start + 2, "");
        }
        if (model.getRegionId() != null) {
            statement.bindString(start + 3, model.getRegionId());
        } else {
            statement.bindString(start + 3, "");
        }
        if (model.getRegionName() != null) {
            statement.bindString(start + 4, model.getRegionName());
        } else {
            statement.bindString(start + 4, "");
        }
        if (model.getTaskCountStr() != null) {
            statement.bindString(start + 5, model.getTaskCountStr());
        } else {
            statement.bindString(start + 5, "");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, MiddlePageProject model) {
        // Placeholders 1 to 5 are the SET values in column order, and placeholder 6 is the WHERE
        // key.
        if (model.getCommunityId() != null) {
            statement.bindString(1, model.getCommunityId());
        } else {
            statement.bindString(1, "");
        }
        if (model.getCommunityName() != null) {
            statement.bindString(2, model.getCommunityName());
        } else {
            statement.bindString(2, "");
        }
        if (model.getRegionId() != null) {
            statement.bindString(3, model.getRegionId());
        } else {
            statement.bindString(3, "");
        }
        if (model.getRegionName() != null) {
            statement.bindString(4, model.getRegionName());
        } else {
            statement.bindString(4, "");
        }
        if (model.getTaskCountStr() != null) {
            statement.bindString(5, model.getTaskCountStr());
        } else {
            statement.bindString(5, "");
        }
        // The WHERE key is taken from the model's current communityId. Changing a model's
        // communityId before updating therefore targets the row with the new id, not the old one.
        if (model.getCommunityId() != null) {
            statement.bindString(6, model.getCommunityId());
        } else {
            statement.bindString(6, "");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, MiddlePageProject model) {
        // A null id is bound as "", which matches rows that were inserted with a null communityId.
        if (model.getCommunityId() != null) {
            statement.bindString(1, model.getCommunityId());
        } else {
            statement.bindString(1, "");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, MiddlePageProject model) {
        // Indexes 0 to 4 assume the cursor has every column in table order. getStringOrDefault
        // keeps the model's existing value when a column is null.
        model.setCommunityId(cursor.getStringOrDefault(0, model.getCommunityId()));
        model.setCommunityName(cursor.getStringOrDefault(1, model.getCommunityName()));
        model.setRegionId(cursor.getStringOrDefault(2, model.getRegionId()));
        model.setRegionName(cursor.getStringOrDefault(3, model.getRegionName()));
        model.setTaskCountStr(cursor.getStringOrDefault(4, model.getTaskCountStr()));
    }

    @Override
    public final boolean exists(MiddlePageProject model, DatabaseWrapper wrapper) {
        // Counts rows matching the primary key clause, so the result is true when a row with this
        // communityId exists.
        return SQLite.selectCountOf().from(MiddlePageProject.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(MiddlePageProject model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause compares against the model's raw communityId, not the "" that the bind
        // methods substitute for a null id.
        clause.and(communityId.eq(model.getCommunityId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // communityId is the only key. There is no NOT NULL or uniqueness rule on the other
        // columns.
        return "CREATE TABLE IF NOT EXISTS `MiddlePageProject`(`communityId` TEXT, `communityName` TEXT, `regionId` TEXT, `regionName` TEXT, `taskCountStr` TEXT, PRIMARY KEY(`communityId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `MiddlePageProject`(`communityId`,`communityName`,`regionId`,`regionName`,`taskCountStr`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The six placeholders here are the ones filled by bindToUpdateStatement.
        return "UPDATE `MiddlePageProject` SET `communityId`=?,`communityName`=?,`regionId`=?,`regionName`=?,`taskCountStr`=? WHERE `communityId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `MiddlePageProject` WHERE `communityId`=?";
    }
}
