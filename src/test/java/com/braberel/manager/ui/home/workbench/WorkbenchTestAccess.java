package com.braberel.manager.ui.home.workbench;

import com.braberel.manager.testing.AppDriver;

/** Login as wangfang up to the home screen, for the tests of the other home tabs. */
public final class WorkbenchTestAccess {
    private WorkbenchTestAccess() {
    }

    public static AppDriver home() {
        return WorkbenchTest.home();
    }
}
