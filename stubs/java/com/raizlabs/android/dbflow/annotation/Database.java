/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    int version();

    String name() default "";
}
