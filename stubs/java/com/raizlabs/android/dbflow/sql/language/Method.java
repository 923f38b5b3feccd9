/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** An SQL function over columns, e.g. {@code new Method("date", Table.column)} gives date(`column`). */
public class Method extends Property<Object> {

    public Method(String methodName, IProperty... properties) {
        super(properties.length > 0 ? properties[0].getTable() : null, build(methodName, properties), true);
    }

    private static String build(String methodName, IProperty[] properties) {
        StringBuilder sql = new StringBuilder(methodName).append("(");
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(properties[i].getQuery());
        }
        return sql.append(")").toString();
    }
}
