/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Entry point: {@link #init(FlowConfig)} loads the app's {@link GeneratedDatabaseHolder}; the
 * lookups then find each database and each table's adapter.
 */
public final class FlowManager {

    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Called from the Application's onCreate. A second call with another context (a new process
     * under test) closes the databases opened for the old one and registers them afresh.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        Context newContext = flowConfig.getContext();
        if (holder != null && newContext == context) {
            return;
        }
        closeAll();
        context = newContext;
        try {
            // generated with the app's databases, so looked up by name
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // a build without the app's databases: every database lookup then fails where it is made
            android.util.Log.w("FlowManager", "no GeneratedDatabaseHolder in this build", e);
            holder = new DatabaseHolder() {
            };
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(flowConfig) has not been called");
        }
        return context;
    }

    private static DatabaseHolder holder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(flowConfig) has not been called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder().getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass);
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("No table registered for " + table);
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }

    /** The quoted table name of a model class. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static DatabaseHolder getDatabaseHolder() {
        return holder();
    }

    private static void closeAll() {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.databaseClassLookupMap.values()) {
                definition.close();
            }
        }
        holder = null;
    }
}
