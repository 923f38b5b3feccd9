/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A model that saves itself through its table's adapter. */
public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    public boolean save() {
        return adapter().save(this);
    }

    public boolean delete() {
        return adapter().delete(this);
    }

    public boolean update() {
        return adapter().update(this);
    }

    public long insert() {
        return adapter().insert(this);
    }

    public boolean exists() {
        return adapter().exists(this);
    }

    /** Reads this model's row again (found by its primary key) into its fields. */
    public void load() {
        ModelAdapter<BaseModel> adapter = adapter();
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder where = new StringBuilder();
        adapter.getPrimaryConditionClause(this).appendConditionToQuery(where, args);
        com.raizlabs.android.dbflow.structure.database.FlowCursor cursor = adapter.getWritableDatabase()
                .rawQuery("SELECT * FROM " + adapter.getTableName() + " WHERE " + where + " LIMIT 1", args);
        try {
            if (cursor.moveToFirst()) {
                adapter.loadFromCursor(cursor, this);
            }
        } finally {
            cursor.close();
        }
    }
}
