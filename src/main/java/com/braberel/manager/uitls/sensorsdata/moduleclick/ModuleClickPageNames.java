/*
 * Page name values returned by the abstract module bases' getPageName methods.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick;

public class ModuleClickPageNames {
    public static final String WORKBENCH = "工作台";
    public static final String ALL_APPS = "全部应用";
    public static final String DATA = "数据";
}
