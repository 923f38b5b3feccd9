/*
 * JSON property keys that trackAppEdit writes into the service edit event.
 */
package com.braberel.manager.uitls.sensorsdata.appedit;

public final class AppEditPropertyNames {
    public static final String OPERATION_TYPE = "operatorType";
    public static final String SUBJECT_ID = "subjectId";
    public static final String SUBJECT_NAME = "subjectName";
}
