/*
 * Data page module that reports the module name 周期切换, meaning cycle switch.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick.modules.data;

public class DataSwitchCycleModule extends AbstractDataModule {
    @Override
    public String getModuleName() {
        return "周期切换";
    }
}
