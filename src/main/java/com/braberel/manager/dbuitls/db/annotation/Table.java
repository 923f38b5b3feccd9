package com.braberel.manager.dbuitls.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the table an entity is stored in. Without it the table is named after the class's full
 * name with '.' replaced by '_' (e.g. com_braberel_manager_model_entity_TypesEntity).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name() default "";
}
