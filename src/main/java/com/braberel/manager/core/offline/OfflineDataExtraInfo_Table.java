/*
 * Maps the OfflineDataExtraInfo model to a SQLite table for the DBFlow library, keyed by the pair
 * dataType and communityId. The static properties name the four columns for query building. The
 * bind methods write model values into statements whose placeholder order is fixed by the query
 * strings at the end of the class, and loadFromCursor reads a row back into a model. updateDate is
 * the only converted column: it is stored as an INTEGER and turned back into a Date with the
 * DateConverter taken from the database holder at construction.
 */
package com.braberel.manager.core.offline;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class OfflineDataExtraInfo_Table extends ModelAdapter<OfflineDataExtraInfo> {
    public static final Property<String> dataType = new Property<>(OfflineDataExtraInfo.class, "dataType");

    public static final Property<String> communityId = new Property<>(OfflineDataExtraInfo.class, "communityId");

    public static final Property<String> lastModifiedTime = new Property<>(OfflineDataExtraInfo.class, "lastModifiedTime");

    /**
     * A static property cannot reach the instance field, so its getter looks up the registered
     * adapter instance through FlowManager and borrows that adapter's DateConverter.
     */
    public static final TypeConvertedProperty<Long, Date> updateDate = new TypeConvertedProperty<Long, Date>((Class<?>) OfflineDataExtraInfo.class, "updateDate", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> dbTypeConvertedClass) {
                    return ((OfflineDataExtraInfo_Table) FlowManager.getInstanceAdapter(dbTypeConvertedClass)).global_typeConverterDateConverter;
                }
            });

    /**
     * The order matches the column order in the creation and insert queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{dataType, communityId, lastModifiedTime, updateDate};

    private final DateConverter global_typeConverterDateConverter;

    public OfflineDataExtraInfo_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast requires the converter the holder returns for Date to be a DateConverter; any
        // other type makes construction throw ClassCastException.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<OfflineDataExtraInfo> getModelClass() {
        return OfflineDataExtraInfo.class;
    }

    @Override
    public final OfflineDataExtraInfo newInstance() {
        return new OfflineDataExtraInfo();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Paired with the INSERT OR IGNORE query, so inserting a row whose dataType and
        // communityId already exist leaves the stored row unchanged and raises no error.
        return ConflictAction.IGNORE;
    }

    /**
     * quoteIfNeeded adds backticks when they are missing, so "dataType" and "`dataType`" both
     * resolve to the dataType property; any other name, such as "updatedAt", throws
     * IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`dataType`": {
                return dataType;
            }
            case "`communityId`": {
                return communityId;
            }
            case "`lastModifiedTime`": {
                return lastModifiedTime;
            }
            case "`updateDate`": {
                return updateDate;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, OfflineDataExtraInfo model) {
        values.put("`dataType`", model.getDataType());
        values.put("`communityId`", model.getCommunityId());
        values.put("`lastModifiedTime`", model.getLastModifiedTime());
        // A null date is stored as SQL NULL; otherwise the converter's Long value is stored.
        values.put("`updateDate`", model.getUpdateDate() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateDate()) : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, OfflineDataExtraInfo model, int start) {
        sqLiteStatement.bindStringOrNull(1 + start, model.getDataType());
        sqLiteStatement.bindStringOrNull(2 + start, model.getCommunityId());
        sqLiteStatement.bindStringOrNull(3 + start, model.getLastModifiedTime());
        sqLiteStatement.bindNumberOrNull(4 + start, model.getUpdateDate() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateDate()) : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, OfflineDataExtraInfo model) {
        sqLiteStatement.bindStringOrNull(1, model.getDataType());
        sqLiteStatement.bindStringOrNull(2, model.getCommunityId());
        sqLiteStatement.bindStringOrNull(3, model.getLastModifiedTime());
        sqLiteStatement.bindNumberOrNull(4, model.getUpdateDate() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateDate()) : null);
        sqLiteStatement.bindStringOrNull(5, model.getDataType());
        sqLiteStatement.bindStringOrNull(6, model.getCommunityId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, OfflineDataExtraInfo model) {
        // Binding order follows getDeleteStatementQuery: dataType first, then communityId.
        sqLiteStatement.bindStringOrNull(1, model.getDataType());
        sqLiteStatement.bindStringOrNull(2, model.getCommunityId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, OfflineDataExtraInfo model) {
        model.setDataType(cursor.getStringOrDefault("dataType"));
        model.setCommunityId(cursor.getStringOrDefault("communityId"));
        model.setLastModifiedTime(cursor.getStringOrDefault("lastModifiedTime"));
        // getColumnIndex returns -1 when the cursor lacks the column, for example with a
        // projection that leaves it out.
        final int indexupdateDate = cursor.getColumnIndex("updateDate");
        if (indexupdateDate != -1 && !cursor.isNull(indexupdateDate)) {
            model.setUpdateDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(indexupdateDate)));
        } else {
            // An absent or NULL column still overwrites the model's date with the converter's
            // result for null, so a reused model keeps no stale date.
            model.setUpdateDate(global_typeConverterDateConverter.getModelValue(null));
        }
    }

    @Override
    public final boolean exists(OfflineDataExtraInfo model, DatabaseWrapper wrapper) {
        // Checks for the row by running a count limited to the model's composite key through the
        // given wrapper.
        return SQLite.selectCountOf()
                .from(OfflineDataExtraInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OfflineDataExtraInfo model) {
        // The two equality tests are ANDed, matching the two-column primary key in the creation
        // query.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(dataType.eq(model.getDataType()));
        clause.and(communityId.eq(model.getCommunityId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `OfflineDataExtraInfo`(`dataType`,`communityId`,`lastModifiedTime`,`updateDate`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The composite PRIMARY KEY allows each dataType once per communityId; for example, the
        // same dataType under two different communities gives two rows.
        return "CREATE TABLE IF NOT EXISTS `OfflineDataExtraInfo`(`dataType` TEXT, `communityId` TEXT, `lastModifiedTime` TEXT, `updateDate` INTEGER, PRIMARY KEY(`dataType`, `communityId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `OfflineDataExtraInfo` WHERE `dataType`=? AND `communityId`=?";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, the same quoting used in all the query strings.
        return "`OfflineDataExtraInfo`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `OfflineDataExtraInfo` SET `dataType`=?,`communityId`=?,`lastModifiedTime`=?,`updateDate`=? WHERE `dataType`=? AND `communityId`=?";
    }
}
