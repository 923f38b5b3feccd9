/*
 * Base for Data page modules: it fixes the page name to ModuleClickPageNames.DATA, so subclasses
 * give only the module name.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick.modules.data;

import com.braberel.manager.uitls.sensorsdata.moduleclick.IModule;
import com.braberel.manager.uitls.sensorsdata.moduleclick.ModuleClickPageNames;

public abstract class AbstractDataModule implements IModule {
    @Override
    public String getPageName() {
        return ModuleClickPageNames.DATA;
    }
}
