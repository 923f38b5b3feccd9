/*
 * All Apps page module that reports the module name 常用应用, meaning common apps.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick.modules.allapps;

public class AllAppsCommonModule extends AbstractAllAppsModule {
    @Override
    public String getModuleName() {
        return "常用应用";
    }
}
