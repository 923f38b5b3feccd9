/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes. This file stands where DBFlow's annotation processor would
 * have generated it: the registration of the app's databases, tables, migrations and converters.
 */
package com.raizlabs.android.dbflow.config;

import com.braberel.manager.ui.parameter.bean.FacilityDeviceDb;

/**
 * The device ledger database (table `device`). Its file is downloaded per community and opened
 * with FacilityDeviceOfflineHelper.reopenDatabase(), which names it "<communityId>_device".
 */
public final class FacilityDeviceDb_Database extends DatabaseDefinition {

    public FacilityDeviceDb_Database(DatabaseHolder holder) {
        addModelAdapter(new com.braberel.manager.ui.parameter.bean.ParameterBean_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return FacilityDeviceDb.class;
    }

    @Override
    public int getDatabaseVersion() {
        return 1;
    }
}
