/*
 * JSON property keys that trackModuleClick uses; subjectId is the only one that may be left out.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick;

public final class ModuleClickPropertyNames {
    public static final String PAGE_NAME = "pageName";
    public static final String MODULE_NAME = "moduleName";
    public static final String SUBJECT_ID = "subjectId";
    public static final String SUBJECT_NAME = "subjectName";
}
