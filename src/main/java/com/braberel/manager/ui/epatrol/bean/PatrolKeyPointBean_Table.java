/*
 * Maps PatrolKeyPointBean to the SQLite table EPatrolKeyPoint through DBFlow's ModelAdapter. Rows
 * are keyed by the pair (contentId, pointLogId), so the same content id may appear once per point
 * log. Each bind method fills placeholders in the same column sequence as the SQL strings returned
 * below. loadFromCursor reverses the mapping, turning a missing or null normal column into false.
 * Inserts silently skip rows whose key pair already exists.
 */
package com.braberel.manager.ui.epatrol.bean;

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
 * Column properties below are used both for query building and for name lookup in getProperty.
 */
public final class PatrolKeyPointBean_Table extends ModelAdapter<PatrolKeyPointBean> {
    /**
     * Primary Key
     */
    public static final Property<String> contentId = new Property<String>(PatrolKeyPointBean.class, "contentId");

    public static final Property<String> content = new Property<String>(PatrolKeyPointBean.class, "content");

    public static final Property<Boolean> normal = new Property<Boolean>(PatrolKeyPointBean.class, "normal");

    /**
     * Primary Key
     */
    public static final Property<String> pointLogId = new Property<String>(PatrolKeyPointBean.class, "pointLogId");

    /**
     * Array order matches the column order in the creation and insert statements.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{contentId, content, normal, pointLogId};

    public PatrolKeyPointBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PatrolKeyPointBean> getModelClass() {
        return PatrolKeyPointBean.class;
    }

    public final PatrolKeyPointBean newInstance() {
        return new PatrolKeyPointBean();
    }

    /**
     * IGNORE matches the INSERT OR IGNORE query: inserting a row whose (contentId, pointLogId)
     * pair already exists keeps the old row unchanged rather than failing.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String name) {
        // Normalizes the name to the backtick-quoted form used by the case labels, so a plain name
        // and an already-quoted name resolve to the same property.
        String _name = QueryBuilder.quoteIfNeeded(name);
        switch (_name) {
            case "`contentId`": {
                return contentId;
            }
            case "`content`": {
                return content;
            }
            case "`normal`": {
                return normal;
            }
            case "`pointLogId`": {
                return pointLogId;
            }
            default: {
                // Any name not among the four columns fails fast instead of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PatrolKeyPointBean model) {

        values.put("`contentId`", model.getContentId());

        values.put("`content`", model.getContent());

        // SQLite has no boolean column type, so normal is stored as integer 1 or 0.
        values.put("`normal`", model.isNormal() ? 1 : 0);

        values.put("`pointLogId`", model.getPointLogId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PatrolKeyPointBean model, int start) {

        // The start offset lets these four values be bound after other placeholders; with start 0
        // they fill positions 1 to 4 in column order.
        statement.bindStringOrNull(1 + start, model.getContentId());

        statement.bindStringOrNull(2 + start, model.getContent());

        statement.bindLong(3 + start, model.isNormal() ? 1L : 0L);

        statement.bindStringOrNull(4 + start, model.getPointLogId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PatrolKeyPointBean model) {

        statement.bindStringOrNull(1, model.getContentId());

        statement.bindStringOrNull(2, model.getContent());

        statement.bindLong(3, model.isNormal() ? 1L : 0L);

        statement.bindStringOrNull(4, model.getPointLogId());

        // Positions 5 and 6 fill the WHERE clause with the model's own key. For a model keyed (c1,
        // p1), the row matched is contentId=c1 AND pointLogId=p1, and the key columns are set to
        // those same values.
        statement.bindStringOrNull(5, model.getContentId());

        statement.bindStringOrNull(6, model.getPointLogId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PatrolKeyPointBean model) {
        // Fills the two key placeholders of the delete query, contentId first, then pointLogId.
        statement.bindStringOrNull(1, model.getContentId());
        statement.bindStringOrNull(2, model.getPointLogId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PatrolKeyPointBean model) {

        // String columns fall back to the cursor's default when the column is absent or NULL.
        String contentId = cursor.getStringOrDefault("contentId");
        model.setContentId(contentId);


        String content = cursor.getStringOrDefault("content");
        model.setContent(content);


        Boolean normal;

        // Column index -1 means the cursor lacks the column. Both that case and SQL NULL leave
        // normal as false.
        int index_normal = cursor.getColumnIndex("normal");
        if (index_normal != -1 && !cursor.isNull(index_normal)) {
            normal = cursor.getBoolean(index_normal);
        } else {
            normal = false;
        }
        model.setNormal(normal);

        String pointLogId = cursor.getStringOrDefault("pointLogId");
        model.setPointLogId(pointLogId);
    }

    @Override
    public final boolean exists(PatrolKeyPointBean model, DatabaseWrapper wrapper) {
        // Existence is a count query over the composite key, true when at least one row matches.
        return SQLite.selectCountOf().from(PatrolKeyPointBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PatrolKeyPointBean model) {
        // Both key columns are ANDed, so a row matches only when contentId and pointLogId are both
        // equal.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(contentId.eq(model.getContentId()));
        clause.and(pointLogId.eq(model.getPointLogId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `EPatrolKeyPoint`(`contentId`,`content`,`normal`,`pointLogId`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `EPatrolKeyPoint`(`contentId` TEXT, `content` TEXT, `normal` INTEGER, `pointLogId` TEXT, PRIMARY KEY(`contentId`, `pointLogId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `EPatrolKeyPoint` WHERE `contentId`=? AND `pointLogId`=?";
    }

    @Override
    public final String getTableName() {
        return "`EPatrolKeyPoint`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `EPatrolKeyPoint` SET `contentId`=?,`content`=?,`normal`=?,`pointLogId`=? WHERE `contentId`=? AND `pointLogId`=?";
    }
}
