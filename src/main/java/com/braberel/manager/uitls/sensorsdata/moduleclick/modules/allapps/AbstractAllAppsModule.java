/*
 * Base for All Apps page modules: it fixes the page name to ModuleClickPageNames.ALL_APPS, so
 * subclasses supply only the module name.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick.modules.allapps;

import com.braberel.manager.uitls.sensorsdata.moduleclick.IModule;
import com.braberel.manager.uitls.sensorsdata.moduleclick.ModuleClickPageNames;

public abstract class AbstractAllAppsModule implements IModule {
    @Override
    public String getPageName() {
        return ModuleClickPageNames.ALL_APPS;
    }
}
