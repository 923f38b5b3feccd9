/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes. This file stands where DBFlow's annotation processor would
 * have generated it: the registration of the app's databases, tables, migrations and converters.
 */
package com.raizlabs.android.dbflow.config;

import com.braberel.manager.core.db.AppDatabase;

/**
 * AppDatabase (file AppDatabase.db, version AppDatabase.VERSION) with its tables and the
 * migrations declared in AppDatabase. The tables of models annotated with CheckDatabase,
 * SuperviseDatabase or DBHelper are here too: AppDatabase's migrations alter them, and no caller
 * opens another database for them.
 */
public final class AppDatabase_Database extends DatabaseDefinition {

    /**
     * Registers every table adapter first and every migration after, each adapter together with
     * holder. GeneratedDatabaseHolder fills its type converters before it constructs this class,
     * so the Date converter is already in holder while these calls run.
     */
    public AppDatabase_Database(DatabaseHolder holder) {
        // This adapter's constructor takes holder as well as this, as
        // VehicleQueryHistoryBean_Table's does below; whatever it reads from holder during
        // construction already includes the Date converter.
        addModelAdapter(new com.braberel.manager.core.offline.OfflineDataExtraInfo_Table(holder, this), holder);
        // The adapters from here on are built from this definition alone, and they are listed by
        // package and class name.
        addModelAdapter(new com.braberel.manager.model.bean.OrderTypeBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.model.bean.PanelBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.model.bean.SubOrderTypeBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.businessorder.bean.BusinessOrderStoreBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.CheckFirstCategoryBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.CheckPartitionBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.CheckPlanBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.CheckRectifyBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.CheckRectifyProblemBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.CheckRequireClassifyBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.CheckRequireItemBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.CheckSecondCategoryBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.CheckTaskBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.LocalAddressBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.check.bean.ProblemBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.epatrol.bean.PatrolKeyPointBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.epatrol.bean.PatrolRouteDetailBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.home.workbench.bean.TodoOfflineBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.inspection.bean.DecorationContentBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.inspection.bean.DecorationPhaseBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.inspection.bean.InspectionDeviceBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.inspection.bean.InspectionItemBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.inspection.bean.LatestInspectionItem_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.maintain.bean.MaintBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.maintain.bean.MaintGroupBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.maintorder.bean.MaintOrderBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.maintorder.bean.MaintOrderDealWithBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.middlepage.bean.MiddlePageProject_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.patrol.bean.PatrolBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.patrol.bean.PatrolGroupBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.performance.bean.ElevatorPerformanceNumBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean_Table(this), holder);
        // The second adapter that takes holder in its constructor; when adding one whose generated
        // constructor asks for holder, pass it the same way.
        addModelAdapter(new com.braberel.manager.ui.query.bean.VehicleQueryHistoryBean_Table(holder, this), holder);
        addModelAdapter(new com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolKeyPointBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolPointDetailBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteDetailBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.supervise.bean.FirstStandardBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.supervise.bean.InternalSuperviseExtraBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.supervise.bean.RecordBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.supervise.bean.SecondStandardBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.supervise.bean.StandardBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.supervise.bean.SuperviseTaskBean_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.switchaddress.bean.ProjectAddressItem_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.switchaddress.bean.ProjectGroupAddressItem_Table(this), holder);
        addModelAdapter(new com.braberel.manager.ui.switchaddress.bean.SubsidiaryAddressItem_Table(this), holder);
        // Each migration is filed under a version number, and the versions rise down this list;
        // version 3 carries two, for MaintBean and PatrolDeviceBean.
        addMigration(3, new AppDatabase.MaintBeanMigration3());
        addMigration(3, new AppDatabase.PatrolDeviceBeanMigration3());
        addMigration(4, new AppDatabase.MaintBeanMigration4());
        addMigration(4, new AppDatabase.PatrolDeviceBeanMigration4());
        // Version 4 has three migrations, the most of any version so far, touching MaintBean,
        // PatrolDeviceBean and InspectionItemBean.
        addMigration(4, new AppDatabase.InspectionItemBeanMigration4());
        addMigration(5, new AppDatabase.PanelBeanMigration5());
        addMigration(6, new AppDatabase.PatrolDeviceBeanMigration6());
        addMigration(7, new AppDatabase.OrderTypeBeanMigration7());
        addMigration(7, new AppDatabase.InspectionItemBeanMigration7());
        addMigration(7, new AppDatabase.MaintBeanMigeration7());
        // No migration is registered for version 8; the list jumps from 7 to 9.
        addMigration(9, new AppDatabase.InspectionItemBeanMigration9());
        addMigration(10, new AppDatabase.StandardBeanMigeration10());
        addMigration(10, new AppDatabase.LocalStandardOpinionBeanMigeration10());
        // Versions 11 and 12 have one migration each, then 13 is skipped.
        addMigration(11, new AppDatabase.InspectionItemBeanMigration11());
        addMigration(12, new AppDatabase.PanelBeanMigration12());
        // Version 14 carries four migrations, the most of any number here, for
        // SuperviseCommunityBean, InspectionItemBean, PatrolDeviceBean and MaintBean.
        addMigration(14, new AppDatabase.SuperviseCommunityBeanMigration14());
        addMigration(14, new AppDatabase.InspectionItemBeanMigration14());
        addMigration(14, new AppDatabase.PatrolDeviceBeanMigration14());
        addMigration(14, new AppDatabase.MaintBeanMigration14());
        addMigration(15, new AppDatabase.MaintBeanMigration15());
        addMigration(15, new AppDatabase.PatrolDeviceBeanMigration15());
        // Version 16 has no entry; the next migration after 15 is filed under 17.
        addMigration(17, new AppDatabase.PanelBeanMigration17());
        addMigration(18, new AppDatabase.MaintGroupBeanMigration18());
        addMigration(18, new AppDatabase.PatrolGroupDeviceBeanMigration18());
        addMigration(19, new AppDatabase.RecordBeanMigration19());
        addMigration(20, new AppDatabase.MaintBeanMigration20());
        addMigration(20, new AppDatabase.MaintGroupBeanMigration20());
        // Version 21 registers three migrations for the problem and rectification tables; version
        // 22 then has none.
        addMigration(21, new AppDatabase.ProblemBeanMigration21());
        addMigration(21, new AppDatabase.CheckRectifyBeanMigration21());
        addMigration(21, new AppDatabase.CheckRectifyProblemBeanMigration21());
        addMigration(23, new AppDatabase.PatrolDeviceBeanMigration23());
        addMigration(23, new AppDatabase.PatrolGroupDeviceBeanMigration23());
        addMigration(24, new AppDatabase.SuperviseCommunityBeanMigration24());
        addMigration(24, new AppDatabase.RecordBeanMigration24());
        addMigration(25, new AppDatabase.RecordBeanMigration25());
        // Versions 26 and 29 are skipped; from 27 on most numbers carry a single migration.
        addMigration(27, new AppDatabase.PatrolDeviceBeanMigration27());
        addMigration(27, new AppDatabase.PatrolGroupDeviceBeanMigration27());
        addMigration(27, new AppDatabase.MaintGroupBeanMigration27());
        addMigration(28, new AppDatabase.TodoOfflineBeanMigration28());
        addMigration(30, new AppDatabase.CheckPlanBeanMigration30());
        addMigration(31, new AppDatabase.SpecialPatrolRouteBeanMigration31());
        addMigration(32, new AppDatabase.CheckTaskBeanMigration32());
        addMigration(33, new AppDatabase.CheckPlanBeanMigration33());
        // 34 is the highest number registered here, while getDatabaseVersion reads
        // AppDatabase.VERSION on its own, so the two are kept in step by hand: a new migration
        // needs a call here as well as a version raised there.
        addMigration(34, new AppDatabase.PanelBeanMigration34());
    }

    /**
     * Returns the AppDatabase class itself, not an instance; that class also supplies VERSION and
     * every nested migration class used above.
     */
    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return AppDatabase.class;
    }

    /**
     * Read from AppDatabase.VERSION rather than written as a literal, so raising the version there
     * takes effect without editing this file.
     */
    @Override
    public int getDatabaseVersion() {
        return AppDatabase.VERSION;
    }
}
