/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.config;

/** Settings applied when a database is (re)opened: currently its file name. */
public final class DatabaseConfig {

    private final Class<?> databaseClass;
    private final String databaseName;

    private DatabaseConfig(Builder builder) {
        this.databaseClass = builder.databaseClass;
        this.databaseName = builder.databaseName;
    }

    public static Builder builder(Class<?> database) {
        return new Builder(database);
    }

    public Class<?> getDatabaseClass() {
        return databaseClass;
    }

    /** Name of the database, without the ".db" extension; null keeps the default name. */
    public String getDatabaseName() {
        return databaseName;
    }

    public static final class Builder {
        private final Class<?> databaseClass;
        private String databaseName;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder databaseName(String name) {
            this.databaseName = name;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
