/*
 * Supplies the page and module names that trackModuleClick writes into each click event.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick;

public interface IModule {
    String getPageName();
    String getModuleName();
}
