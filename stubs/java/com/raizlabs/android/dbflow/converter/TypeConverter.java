/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.converter;

/** Converts a model value (Model) to the value stored in the database (DataClass) and back. */
public abstract class TypeConverter<DataClass, Model> {

    public abstract DataClass getDBValue(Model model);

    public abstract Model getModelValue(DataClass data);
}
