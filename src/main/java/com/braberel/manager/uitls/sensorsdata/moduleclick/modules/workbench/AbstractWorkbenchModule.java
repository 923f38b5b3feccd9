/*
 * Base for Workbench page modules: it fixes the page name to ModuleClickPageNames.WORKBENCH, so
 * subclasses supply only the module name.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick.modules.workbench;

import com.braberel.manager.uitls.sensorsdata.moduleclick.IModule;
import com.braberel.manager.uitls.sensorsdata.moduleclick.ModuleClickPageNames;

public abstract class AbstractWorkbenchModule implements IModule {
    @Override
    public String getPageName() {
        return ModuleClickPageNames.WORKBENCH;
    }
}
