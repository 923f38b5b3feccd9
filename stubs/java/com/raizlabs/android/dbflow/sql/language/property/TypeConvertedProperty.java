/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * A column whose model type V is stored as T through a TypeConverter; condition values are
 * converted before they are bound.
 */
public class TypeConvertedProperty<T, V> extends Property<V> {

    /** Looks the converter up when it is first needed (the adapter holds it). */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    protected TypeConverter getConverter() {
        return convertToDB ? getter.getTypeConverter(getTable()) : null;
    }
}
