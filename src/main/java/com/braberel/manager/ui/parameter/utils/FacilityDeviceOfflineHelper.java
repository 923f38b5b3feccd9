/*
 * Locates and manages the offline device database for each community. getInstance returns a new
 * instance on every call, bound to the community that is current at that moment. The static
 * members take an explicit community id instead. reopenDatabase points the FlowManager database
 * for FacilityDeviceDb at that community's database, but only when its file exists on disk.
 * closeDatabase closes it.
 */
package com.braberel.manager.ui.parameter.utils;

import android.content.Context;

import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.ui.parameter.bean.FacilityDeviceDb;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.File;

public class FacilityDeviceOfflineHelper {

    private String communityId;
    private Context context;

    private FacilityDeviceOfflineHelper(Context context) {
        this.context = context;
        this.communityId = LoginInfoManager.getCurrentCommunityId();
    }

    public static FacilityDeviceOfflineHelper getInstance(Context context) {
        return new FacilityDeviceOfflineHelper(context);
    }

    /**
     * Checks the file named by getFacilityDeviceDbFileName, which includes the ".db" suffix, in
     * the app's database directory.
     */
    public boolean isDbExists() {
        return context.getDatabasePath(getFacilityDeviceDbFileName(communityId)).exists();
    }

    /**
     * Deletes the database file and, only if that file existed, its "-journal" file. A journal
     * left without its main file is not removed, and the results of delete are ignored.
     */
    public static void deleteDbFilesOf(String communityId) {
        File deviceDb = LMmanagerApplication.context.getDatabasePath(getFacilityDeviceDbFileName(communityId));
        if (deviceDb.exists()) {
            deviceDb.delete();
            File deviceDbJournal = LMmanagerApplication.context.getDatabasePath(getFacilityDeviceDbJournalFileName(communityId));
            if (deviceDbJournal.exists()) {
                deviceDbJournal.delete();
            }
        }
    }

    /**
     * For community "c1" this gives "c1_device.db", and the journal name derived from it is
     * "c1_device.db-journal".
     */
    public static String getFacilityDeviceDbFileName(String communityId) {
        return communityId + "_device.db";
    }

    public static String getFacilityDeviceDbJournalFileName(String communityId) {
        return getFacilityDeviceDbFileName(communityId) + "-journal";
    }

    public void reopenDatabase() {
        if (isDbExists()) {
            FlowManager.getDatabase(FacilityDeviceDb.class)
                    .reopen(DatabaseConfig.builder(FacilityDeviceDb.class)
                            .databaseName(getDbName())
                            .build());
        }
    }

    /**
     * Same base name as the file name but without ".db", e.g. "c1_device"; this form is what
     * reopenDatabase gives to DatabaseConfig.
     */
    private String getDbName() {
        return communityId + "_device";
    }

    public void closeDatabase() {
        FlowManager.getDatabase(FacilityDeviceDb.class).close();
    }
}
