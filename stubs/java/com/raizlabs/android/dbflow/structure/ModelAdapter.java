/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

/**
 * Maps one model class to its table. The generated *_Table subclasses give the SQL and the
 * bindings; this class runs them: save (update, else insert), insert, update, delete, the
 * batch forms, and loading rows into new model instances.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    // ---- supplied by the generated adapters ----

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    // ---- defaults an adapter may override ----

    /** The quoted table name; by default read from the creation query. */
    public String getTableName() {
        // DBFlow 4's generated adapters supply the table name themselves. This stub cuts it out of
        // the creation query instead. For CREATE TABLE IF NOT EXISTS `User`(`id` INTEGER) it takes
        // the text after "EXISTS " up to the first "(", giving `User`; without IF NOT EXISTS it
        // starts after "TABLE ".
        String creation = getCreationQuery();
        String marker = "EXISTS ";
        int start = creation.indexOf(marker);
        start = start < 0 ? creation.indexOf("TABLE ") + "TABLE ".length() : start + marker.length();
        int end = creation.indexOf('(', start);
        return creation.substring(start, end).trim();
    }

    public ConflictAction getInsertOnConflictAction() {
        return ConflictAction.NONE;
    }

    /** Insert SQL without an autoincrement key; the same as the compiled statement otherwise. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    /** Binds every column, the autoincrement key included, for {@link #getCompiledStatementQuery()}. */
    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public void bindToInsertStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public String getAutoIncrementingColumnName() {
        throw new IllegalStateException(getModelClass() + " has no autoincrement column");
    }

    public Number getAutoIncrementingId(T model) {
        throw new IllegalStateException(getModelClass() + " has no autoincrement column");
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    /** True when the model has an autoincrement key that is set (neither null nor 0). */
    public boolean hasAutoIncrement(T model) {
        Number id = getAutoIncrementingId(model);
        return id != null && id.longValue() > 0;
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public String getUnquotedTableName() {
        return QueryBuilder.stripQuotes(getTableName());
    }

    // ---- running ----

    public DatabaseWrapper getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, getWritableDatabase());
    }

    public boolean save(T model) {
        return getModelSaver().save(model, getWritableDatabase());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    public long insert(T model) {
        return getModelSaver().insert(model, getWritableDatabase());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return getModelSaver().insert(model, wrapper);
    }

    public boolean update(T model) {
        return getModelSaver().update(model, getWritableDatabase());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return getModelSaver().update(model, wrapper);
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, getWritableDatabase());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return getModelSaver().delete(model, wrapper);
    }

    public void saveAll(Collection<T> models) {
        saveAll(models, null);
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        runBatch(models, wrapper, BATCH_SAVE);
    }

    public void insertAll(Collection<T> models) {
        insertAll(models, null);
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        runBatch(models, wrapper, BATCH_INSERT);
    }

    public void updateAll(Collection<T> models) {
        updateAll(models, null);
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        runBatch(models, wrapper, BATCH_UPDATE);
    }

    public void deleteAll(Collection<T> models) {
        deleteAll(models, null);
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        runBatch(models, wrapper, BATCH_DELETE);
    }

    private static final int BATCH_SAVE = 0;
    private static final int BATCH_INSERT = 1;
    private static final int BATCH_UPDATE = 2;
    private static final int BATCH_DELETE = 3;

    /** Runs one operation per model; without a wrapper, all of them in one transaction. */
    private void runBatch(Collection<T> models, DatabaseWrapper wrapper, int kind) {
        if (models == null || models.isEmpty()) {
            return;
        }
        boolean ownTransaction = wrapper == null;
        DatabaseWrapper db = ownTransaction ? getWritableDatabase() : wrapper;
        if (ownTransaction) {
            db.beginTransaction();
        }
        try {
            for (T model : models) {
                switch (kind) {
                    case BATCH_SAVE:
                        save(model, db);
                        break;
                    case BATCH_INSERT:
                        insert(model, db);
                        break;
                    case BATCH_UPDATE:
                        update(model, db);
                        break;
                    default:
                        delete(model, db);
                        break;
                }
            }
            if (ownTransaction) {
                db.setTransactionSuccessful();
            }
        } finally {
            if (ownTransaction) {
                db.endTransaction();
            }
        }
    }

    /** Reads the current row of the cursor into a new model. */
    public T loadFromCursor(FlowCursor cursor) {
        T model = newInstance();
        loadFromCursor(cursor, model);
        return model;
    }
}
