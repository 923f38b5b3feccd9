/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Saves or inserts a list of models through their adapter, on the wrapper it is executed with. */
public final class FastStoreModelTransaction<T> implements ITransaction {

    private static final int SAVE = 0;
    private static final int INSERT = 1;
    private static final int UPDATE = 2;

    private final List<T> models;
    private final ModelAdapter<T> adapter;
    private final int kind;

    private FastStoreModelTransaction(Builder<T> builder) {
        this.models = builder.models;
        this.adapter = builder.adapter;
        this.kind = builder.kind;
    }

    public static <T> Builder<T> saveBuilder(ModelAdapter<T> adapter) {
        return new Builder<>(adapter, SAVE);
    }

    public static <T> Builder<T> insertBuilder(ModelAdapter<T> adapter) {
        return new Builder<>(adapter, INSERT);
    }

    public static <T> Builder<T> updateBuilder(ModelAdapter<T> adapter) {
        return new Builder<>(adapter, UPDATE);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        if (models == null || models.isEmpty()) {
            return;
        }
        switch (kind) {
            case SAVE:
                adapter.saveAll(models, databaseWrapper);
                break;
            case INSERT:
                adapter.insertAll(models, databaseWrapper);
                break;
            default:
                adapter.updateAll(models, databaseWrapper);
                break;
        }
    }

    public static final class Builder<T> {
        private final ModelAdapter<T> adapter;
        private final int kind;
        private final List<T> models = new ArrayList<>();

        Builder(ModelAdapter<T> adapter, int kind) {
            this.adapter = adapter;
            this.kind = kind;
        }

        public Builder<T> add(T model) {
            models.add(model);
            return this;
        }

        public Builder<T> addAll(Collection<? extends T> list) {
            if (list != null) {
                models.addAll(list);
            }
            return this;
        }

        @SafeVarargs
        public final Builder<T> addAll(T... list) {
            for (T model : list) {
                models.add(model);
            }
            return this;
        }

        public FastStoreModelTransaction<T> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
