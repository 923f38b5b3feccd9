/*
 * Workbench page module that reports 园区地址切换, the same text as WORKBENCH_CHANGE_ADDRESS.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick.modules.workbench;

public class WorkbenchChangeAddressModule extends AbstractWorkbenchModule {
    @Override
    public String getModuleName() {
        return "园区地址切换";
    }
}
