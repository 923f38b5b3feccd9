/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes. This file stands where DBFlow's annotation processor would
 * have generated it: the registration of the app's databases, tables, migrations and converters.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/** Registers the app's type converters and databases; {@link FlowManager#init} creates it. */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        typeConverters.put(Date.class, new DateConverter());
        addDatabaseDefinition(new AppDatabase_Database(this));
        addDatabaseDefinition(new FacilityDeviceDb_Database(this));
    }
}
