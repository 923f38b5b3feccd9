/*
 * Workbench page module that reports the module name 待办任务, meaning to-do tasks.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick.modules.workbench;

public class WorkbenchTodoTaskModule extends AbstractWorkbenchModule {
    @Override
    public String getModuleName() {
        return "待办任务";
    }
}
