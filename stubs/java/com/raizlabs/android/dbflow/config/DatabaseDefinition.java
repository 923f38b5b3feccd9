/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One database file: its tables (model adapters), version and migrations. Opening creates
 * missing tables; upgrading from an older version also runs the migrations of every version
 * after the old one, in ascending order.
 */
public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
    private final Map<Integer, List<Migration>> migrations = new TreeMap<>();
    private DatabaseConfig databaseConfig;
    private OpenHelper openHelper;
    private DatabaseWrapper wrapper;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract int getDatabaseVersion();

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected void addMigration(int version, Migration migration) {
        List<Migration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    public List<ModelAdapter> getModelAdapters() {
        return new ArrayList<>(modelAdapters.values());
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    public Map<Integer, List<Migration>> getMigrations() {
        return migrations;
    }

    /** Database name without the ".db" extension. */
    public String getDatabaseName() {
        if (databaseConfig != null && databaseConfig.getDatabaseName() != null) {
            return databaseConfig.getDatabaseName();
        }
        return getAssociatedDatabaseClassFile().getSimpleName();
    }

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            openHelper = new OpenHelper();
            wrapper = new AndroidDatabase(openHelper.getWritableDatabase());
        }
        return wrapper;
    }

    /** Runs the transaction on the calling thread, committing only when it returns normally. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** A transaction to be run on the background transaction thread. */
    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        wrapper = null;
    }

    /** Closes the database and opens it again with the given config (e.g. another file name). */
    public synchronized void reopen(DatabaseConfig config) {
        close();
        databaseConfig = config;
        getWritableDatabase();
    }

    public void reopen() {
        reopen(databaseConfig);
    }

    private void createTables(DatabaseWrapper database) {
        for (ModelAdapter adapter : modelAdapters.values()) {
            database.execSQL(adapter.getCreationQuery());
        }
    }

    private class OpenHelper extends SQLiteOpenHelper {

        OpenHelper() {
            super(FlowManager.getContext(), getDatabaseFileName(), null, getDatabaseVersion());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(new AndroidDatabase(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DatabaseWrapper database = new AndroidDatabase(db);
            createTables(database);
            for (Map.Entry<Integer, List<Migration>> entry : migrations.entrySet()) {
                int version = entry.getKey();
                if (version > oldVersion && version <= newVersion) {
                    for (Migration migration : entry.getValue()) {
                        migration.onPreMigrate();
                        migration.migrate(database);
                        migration.onPostMigrate();
                    }
                }
            }
        }
    }
}
