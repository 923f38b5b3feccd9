/*
 * Declares the DBFlow database version and the ALTER TABLE migrations that bring an older SQLite
 * database on a device up to that version. Each nested class is bound to one model table. Its
 * onPreMigrate queues ADD COLUMN entries, and DBFlow runs them after that hook returns. When a
 * database stored at an older version is opened, DBFlow runs each migration whose version is above
 * the stored one and not above VERSION, in ascending version order. Tables only ever gain columns,
 * so existing rows keep their values and read NULL in each new column.
 */
package com.braberel.manager.core.db

import com.braberel.manager.model.bean.OrderTypeBean
import com.braberel.manager.model.bean.PanelBean
import com.braberel.manager.ui.check.bean.CheckPlanBean
import com.braberel.manager.ui.check.bean.CheckRectifyBean
import com.braberel.manager.ui.check.bean.CheckRectifyProblemBean
import com.braberel.manager.ui.check.bean.CheckTaskBean
import com.braberel.manager.ui.check.bean.ProblemBean
import com.braberel.manager.ui.home.workbench.bean.TodoOfflineBean
import com.braberel.manager.ui.inspection.bean.InspectionItemBean
import com.braberel.manager.ui.maintain.bean.MaintBean
import com.braberel.manager.ui.maintain.bean.MaintGroupBean
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteDetailBean
import com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean
import com.braberel.manager.ui.supervise.bean.RecordBean
import com.braberel.manager.ui.supervise.bean.StandardBean
import com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean
import com.raizlabs.android.dbflow.annotation.Database
import com.raizlabs.android.dbflow.annotation.Migration
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

/**
 * Registers this object with DBFlow's annotation processor. The version given here is compared
 * with the version stored in the SQLite file to decide whether an upgrade runs.
 */
@Database(
    version = AppDatabase.VERSION
)
object AppDatabase {
    const val VERSION = 34

    const val NAME = "AppDatabase"

    /**
     * Runs only when the stored version is 2 or lower. The column names added here must equal the
     * column names MaintBean maps, or the new fields never reach the table.
     */
    @Migration(version = 3, database = AppDatabase::class)
    class MaintBeanMigration3 : AlterTableMigration<MaintBean>(
        MaintBean::class.java
    ) {
        /**
         * addColumn only records a column definition. The AlterTableMigration base class then
         * issues one ALTER TABLE ADD COLUMN statement per recorded entry, in the order they were
         * added.
         */
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "workType")
            addColumn(SQLiteType.TEXT, "qrCode")
        }
    }

    /**
     * A separate class is needed for PatrolDeviceBean because each AlterTableMigration alters only
     * the table it is constructed with, even when versions match.
     */
    @Migration(version = 3, database = AppDatabase::class)
    class PatrolDeviceBeanMigration3 :
        AlterTableMigration<PatrolDeviceBean>(PatrolDeviceBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "intime")
        }
    }

    /**
     * Version 4 adds the same six charger and executor columns to three tables, one class per
     * table. Repeating the names across tables causes no conflict because each ALTER TABLE names
     * its own table.
     */
    @Migration(version = 4, database = AppDatabase::class)
    class MaintBeanMigration4 : AlterTableMigration<MaintBean>(
        MaintBean::class.java
    ) {
        /**
         * Adding a column that already exists in a table makes SQLite reject the statement with a
         * duplicate-column error. A name may therefore appear in only one migration per table.
         */
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "chargerUserId")
            addColumn(SQLiteType.TEXT, "chargerUserMobile")
            addColumn(SQLiteType.TEXT, "chargerUserName")
            addColumn(SQLiteType.TEXT, "executorId")
            addColumn(SQLiteType.TEXT, "executorUserMobile")
            addColumn(SQLiteType.TEXT, "executorUserName")
        }
    }

    /**
     * Same six columns as MaintBeanMigration4, applied to the PatrolDeviceBean table for version
     * 4.
     */
    @Migration(version = 4, database = AppDatabase::class)
    class PatrolDeviceBeanMigration4 :
        AlterTableMigration<PatrolDeviceBean>(PatrolDeviceBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "chargerUserId")
            addColumn(SQLiteType.TEXT, "chargerUserMobile")
            addColumn(SQLiteType.TEXT, "chargerUserName")
            addColumn(SQLiteType.TEXT, "executorId")
            addColumn(SQLiteType.TEXT, "executorUserMobile")
            addColumn(SQLiteType.TEXT, "executorUserName")
        }
    }

    /**
     * Third table in the version 4 set; InspectionItemBean gains the same charger and executor
     * columns.
     */
    @Migration(version = 4, database = AppDatabase::class)
    class InspectionItemBeanMigration4 :
        AlterTableMigration<InspectionItemBean>(InspectionItemBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "chargerUserId")
            addColumn(SQLiteType.TEXT, "chargerUserMobile")
            addColumn(SQLiteType.TEXT, "chargerUserName")
            addColumn(SQLiteType.TEXT, "executorId")
            addColumn(SQLiteType.TEXT, "executorUserMobile")
            addColumn(SQLiteType.TEXT, "executorUserName")
        }
    }

    /**
     * PanelBean gains four TEXT columns for devices stored below version 5. Its own period column
     * is unrelated to the period columns added to other tables at version 15.
     */
    @Migration(version = 5, database = AppDatabase::class)
    class PanelBeanMigration5 : AlterTableMigration<PanelBean>(
        PanelBean::class.java
    ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "canUpdate")
            addColumn(SQLiteType.TEXT, "lastReadingTime")
            addColumn(SQLiteType.TEXT, "lastUsage")
            addColumn(SQLiteType.TEXT, "period")
        }
    }

    /**
     * Runs for stored versions below 6 and adds three device room columns to PatrolDeviceBean.
     */
    @Migration(version = 6, database = AppDatabase::class)
    class PatrolDeviceBeanMigration6 :
        AlterTableMigration<PatrolDeviceBean>(PatrolDeviceBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "deviceRoomId")
            addColumn(SQLiteType.TEXT, "deviceRoomName")
            addColumn(SQLiteType.TEXT, "deviceRoomType")
        }
    }

    /**
     * Version 7 is split over three tables; an upgrade that crosses 7 applies all three.
     */
    @Migration(version = 7, database = AppDatabase::class)
    class OrderTypeBeanMigration7 :
        AlterTableMigration<OrderTypeBean>(OrderTypeBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "subId")
        }
    }

    /**
     * Adds roomId to InspectionItemBean as part of version 7.
     */
    @Migration(version = 7, database = AppDatabase::class)
    class InspectionItemBeanMigration7 :
        AlterTableMigration<InspectionItemBean>(InspectionItemBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "roomId")
        }
    }

    /**
     * Adds maintCategory to MaintBean, completing the version 7 changes.
     */
    @Migration(version = 7, database = AppDatabase::class)
    class MaintBeanMigeration7 : AlterTableMigration<MaintBean>(
        MaintBean::class.java
    ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "maintCategory")
        }
    }

    /**
     * checkResult is declared INTEGER while the other three columns are TEXT. The declared type
     * should match the model field's mapped type, so that upgraded databases get the same schema
     * as freshly created ones.
     */
    @Migration(version = 9, database = AppDatabase::class)
    class InspectionItemBeanMigration9 :
        AlterTableMigration<InspectionItemBean>(InspectionItemBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "spotCheckUserName")
            addColumn(SQLiteType.TEXT, "checkTime")
            addColumn(SQLiteType.INTEGER, "checkResult")
            addColumn(SQLiteType.TEXT, "checkContent")
        }
    }

    /**
     * Version 10 adds customCheck to two tables. StandardBean and LocalStandardOpinionBean each
     * receive their own copy.
     */
    @Migration(version = 10, database = AppDatabase::class)
    class StandardBeanMigeration10 :
        AlterTableMigration<StandardBean>(StandardBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "customCheck")
        }
    }

    /**
     * Second half of version 10: the same customCheck column on the LocalStandardOpinionBean
     * table.
     */
    @Migration(version = 10, database = AppDatabase::class)
    class LocalStandardOpinionBeanMigeration10 :
        AlterTableMigration<LocalStandardOpinionBean>(
            LocalStandardOpinionBean::class.java
        ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "customCheck")
        }
    }

    /**
     * Adds four category id and name columns to InspectionItemBean for stored versions below 11.
     */
    @Migration(version = 11, database = AppDatabase::class)
    class InspectionItemBeanMigration11 :
        AlterTableMigration<InspectionItemBean>(InspectionItemBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "firstCategoryName")
            addColumn(SQLiteType.TEXT, "secondCategoryName")
            addColumn(SQLiteType.TEXT, "firstCategoryId")
            addColumn(SQLiteType.TEXT, "secondCategoryId")
        }
    }

    /**
     * Adds isPDA to PanelBean as TEXT, following the pattern of PanelBean's earlier columns.
     */
    @Migration(version = 12, database = AppDatabase::class)
    class PanelBeanMigration12 : AlterTableMigration<PanelBean>(
        PanelBean::class.java
    ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "isPDA")
        }
    }

    /**
     * Version 14 touches four tables: SuperviseCommunityBean, InspectionItemBean, PatrolDeviceBean
     * and MaintBean. Each gains one JSON-holding TEXT column.
     */
    @Migration(version = 14, database = AppDatabase::class)
    class SuperviseCommunityBeanMigration14 :
        AlterTableMigration<SuperviseCommunityBean>(
            SuperviseCommunityBean::class.java
        ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "executorsJson")
        }
    }

    /**
     * Adds resultListJSON to InspectionItemBean for version 14.
     */
    @Migration(version = 14, database = AppDatabase::class)
    class InspectionItemBeanMigration14 :
        AlterTableMigration<InspectionItemBean>(InspectionItemBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "resultListJSON")
        }
    }

    /**
     * PatrolDeviceBean and MaintBean both receive stepListJSON at version 14, through separate
     * classes.
     */
    @Migration(version = 14, database = AppDatabase::class)
    class PatrolDeviceBeanMigration14 :
        AlterTableMigration<PatrolDeviceBean>(PatrolDeviceBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "stepListJSON")
        }
    }

    /**
     * Adds stepListJSON to MaintBean, matching the PatrolDeviceBean change of the same version.
     */
    @Migration(version = 14, database = AppDatabase::class)
    class MaintBeanMigration14 : AlterTableMigration<MaintBean>(
        MaintBean::class.java
    ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "stepListJSON")
        }
    }

    /**
     * Version 15 adds period to MaintBean and PatrolDeviceBean. PanelBean already received its own
     * period at version 5, in a different table.
     */
    @Migration(version = 15, database = AppDatabase::class)
    class MaintBeanMigration15 : AlterTableMigration<MaintBean>(
        MaintBean::class.java
    ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "period")
        }
    }

    /**
     * Adds period to PatrolDeviceBean for version 15.
     */
    @Migration(version = 15, database = AppDatabase::class)
    class PatrolDeviceBeanMigration15 :
        AlterTableMigration<PatrolDeviceBean>(PatrolDeviceBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "period")
        }
    }

    /**
     * Seventeen columns arrive in one version. Because SQLite adds one column per ALTER TABLE
     * statement, this migration issues seventeen statements on PanelBean. isPeakValley is the only
     * INTEGER among them.
     */
    @Migration(version = 17, database = AppDatabase::class)
    class PanelBeanMigration17 : AlterTableMigration<PanelBean>(
        PanelBean::class.java
    ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "tipLastReading")
            addColumn(SQLiteType.TEXT, "peakLastReading")
            addColumn(SQLiteType.TEXT, "flatLastReading")
            addColumn(SQLiteType.TEXT, "valleyLastReading")
            addColumn(SQLiteType.TEXT, "tipLastUsage")
            addColumn(SQLiteType.TEXT, "peakLastUsage")
            addColumn(SQLiteType.TEXT, "flatLastUsage")
            addColumn(SQLiteType.TEXT, "valleyLastUsage")
            addColumn(SQLiteType.TEXT, "tipCurReading")
            addColumn(SQLiteType.TEXT, "peakCurReading")
            addColumn(SQLiteType.TEXT, "flatCurReading")
            addColumn(SQLiteType.TEXT, "valleyCurReading")
            addColumn(SQLiteType.TEXT, "tipCurUsage")
            addColumn(SQLiteType.TEXT, "peakCurUsage")
            addColumn(SQLiteType.TEXT, "flatCurUsage")
            addColumn(SQLiteType.TEXT, "valleyCurUsage")
            addColumn(SQLiteType.INTEGER, "isPeakValley")
        }
    }

    /**
     * Version 18 carries stepListJSON to the group tables MaintGroupBean and
     * PatrolGroupDeviceBean. These differ from the MaintBean and PatrolDeviceBean tables, which
     * got the column at 14.
     */
    @Migration(version = 18, database = AppDatabase::class)
    class MaintGroupBeanMigration18 :
        AlterTableMigration<MaintGroupBean>(MaintGroupBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "stepListJSON")
        }
    }

    /**
     * Adds stepListJSON to PatrolGroupDeviceBean for version 18.
     */
    @Migration(version = 18, database = AppDatabase::class)
    class PatrolGroupDeviceBeanMigration18 :
        AlterTableMigration<PatrolGroupDeviceBean>(
            PatrolGroupDeviceBean::class.java
        ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "stepListJSON")
        }
    }

    /**
     * Adds one TEXT and one INTEGER column to RecordBean for stored versions below 19.
     */
    @Migration(version = 19, database = AppDatabase::class)
    class RecordBeanMigration19 :
        AlterTableMigration<RecordBean>(RecordBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "rectifyTime")
            addColumn(SQLiteType.INTEGER, "noneIssue")
        }
    }

    /**
     * Version 20 adds scenePictureJson to both MaintBean and MaintGroupBean.
     */
    @Migration(version = 20, database = AppDatabase::class)
    class MaintBeanMigration20 : AlterTableMigration<MaintBean>(
        MaintBean::class.java
    ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "scenePictureJson")
        }
    }

    /**
     * Adds scenePictureJson to the MaintGroupBean table for version 20.
     */
    @Migration(version = 20, database = AppDatabase::class)
    class MaintGroupBeanMigration20 :
        AlterTableMigration<MaintGroupBean>(MaintGroupBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "scenePictureJson")
        }
    }

    /**
     * Version 21 changes three check tables. ProblemBean and CheckRectifyProblemBean gain the same
     * partition pair, and CheckRectifyBean gains procWay.
     */
    @Migration(version = 21, database = AppDatabase::class)
    class ProblemBeanMigration21 : AlterTableMigration<ProblemBean>(
        ProblemBean::class.java
    ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "partitionId")
            addColumn(SQLiteType.TEXT, "partitionName")
        }
    }

    /**
     * Adds procWay as INTEGER to CheckRectifyBean for version 21.
     */
    @Migration(version = 21, database = AppDatabase::class)
    class CheckRectifyBeanMigration21 :
        AlterTableMigration<CheckRectifyBean>(CheckRectifyBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "procWay")
        }
    }

    /**
     * Adds the partition pair to CheckRectifyProblemBean, mirroring ProblemBeanMigration21.
     */
    @Migration(version = 21, database = AppDatabase::class)
    class CheckRectifyProblemBeanMigration21 :
        AlterTableMigration<CheckRectifyProblemBean>(
            CheckRectifyProblemBean::class.java
        ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "partitionId")
            addColumn(SQLiteType.TEXT, "partitionName")
        }
    }

    /**
     * Version 23 adds startTime to PatrolDeviceBean and PatrolGroupDeviceBean.
     */
    @Migration(version = 23, database = AppDatabase::class)
    class PatrolDeviceBeanMigration23 :
        AlterTableMigration<PatrolDeviceBean>(PatrolDeviceBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "startTime")
        }
    }

    /**
     * Adds startTime to PatrolGroupDeviceBean for version 23.
     */
    @Migration(version = 23, database = AppDatabase::class)
    class PatrolGroupDeviceBeanMigration23 :
        AlterTableMigration<PatrolGroupDeviceBean>(
            PatrolGroupDeviceBean::class.java
        ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "startTime")
        }
    }

    /**
     * Version 24 adds historyImport to SuperviseCommunityBean, alongside five new RecordBean
     * columns.
     */
    @Migration(version = 24, database = AppDatabase::class)
    class SuperviseCommunityBeanMigration24 :
        AlterTableMigration<SuperviseCommunityBean>(
            SuperviseCommunityBean::class.java
        ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "historyImport")
        }
    }

    /**
     * RecordBean receives three INTEGER and two TEXT columns at 24. A device stored at 19 or above
     * skips RecordBeanMigration19 but still runs this one and the one at 25.
     */
    @Migration(version = 24, database = AppDatabase::class)
    class RecordBeanMigration24 :
        AlterTableMigration<RecordBean>(RecordBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "historyType")
            addColumn(SQLiteType.INTEGER, "recordUpdate")
            addColumn(SQLiteType.INTEGER, "recordIsDelete")
            addColumn(SQLiteType.TEXT, "historyInsertTime")
            addColumn(SQLiteType.TEXT, "userName")
        }
    }

    /**
     * Adds two more TEXT columns to RecordBean for version 25. This is RecordBean's third
     * migration in this object.
     */
    @Migration(version = 25, database = AppDatabase::class)
    class RecordBeanMigration25 :
        AlterTableMigration<RecordBean>(RecordBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "extraMoneyString")
            addColumn(SQLiteType.TEXT, "extraOtherString")
        }
    }

    /**
     * Version 27 adds patrolStartDate to PatrolDeviceBean and PatrolGroupDeviceBean, plus
     * deviceNum to MaintGroupBean.
     */
    @Migration(version = 27, database = AppDatabase::class)
    class PatrolDeviceBeanMigration27 :
        AlterTableMigration<PatrolDeviceBean>(PatrolDeviceBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "patrolStartDate")
        }
    }

    /**
     * Adds patrolStartDate to PatrolGroupDeviceBean for version 27.
     */
    @Migration(version = 27, database = AppDatabase::class)
    class PatrolGroupDeviceBeanMigration27 :
        AlterTableMigration<PatrolGroupDeviceBean>(
            PatrolGroupDeviceBean::class.java
        ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "patrolStartDate")
        }
    }

    /**
     * Adds deviceNum to MaintGroupBean as TEXT for version 27.
     */
    @Migration(version = 27, database = AppDatabase::class)
    class MaintGroupBeanMigration27 :
        AlterTableMigration<MaintGroupBean>(MaintGroupBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "deviceNum")
        }
    }

    @Migration(version = 28, database = AppDatabase::class)
    class TodoOfflineBeanMigration28 :
        AlterTableMigration<TodoOfflineBean>(TodoOfflineBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "userType")
            addColumn(SQLiteType.TEXT, "defCommunityId")
            addColumn(SQLiteType.TEXT, "lastModifyTime")
            addColumn(SQLiteType.INTEGER, "cacheTime")
        }
    }

    /**
     * CheckPlanBean is altered twice, at 30 and 33. An upgrade from 29 runs both in that order,
     * while an upgrade from 31 runs only the one at 33.
     */
    @Migration(version = 30, database = AppDatabase::class)
    class CheckPlanBeanMigration30 :
        AlterTableMigration<CheckPlanBean>(CheckPlanBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "type")
        }
    }

    /**
     * Although the class name mentions SpecialPatrolRoute, the table altered is
     * SpecialPatrolRouteDetailBean, as the type argument shows.
     */
    @Migration(version = 31, database = AppDatabase::class)
    class SpecialPatrolRouteBeanMigration31 :
        AlterTableMigration<SpecialPatrolRouteDetailBean>(
            SpecialPatrolRouteDetailBean::class.java
        ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "type")
        }
    }

    /**
     * Adds guideJson to CheckTaskBean for stored versions below 32.
     */
    @Migration(version = 32, database = AppDatabase::class)
    class CheckTaskBeanMigration32 :
        AlterTableMigration<CheckTaskBean>(CheckTaskBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "guideJson")
        }
    }

    /**
     * Second CheckPlanBean change, adding inspectionType as INTEGER at version 33.
     */
    @Migration(version = 33, database = AppDatabase::class)
    class CheckPlanBeanMigration33 :
        AlterTableMigration<CheckPlanBean>(CheckPlanBean::class.java) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "inspectionType")
        }
    }

    /**
     * Tagged with the current VERSION, so it runs for every stored version below 34. A further
     * column change needs a migration at 35 together with VERSION raised to 35.
     */
    @Migration(version = 34, database = AppDatabase::class)
    class PanelBeanMigration34 : AlterTableMigration<PanelBean>(
        PanelBean::class.java
    ) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.TEXT, "rlHouseType")
            addColumn(SQLiteType.TEXT, "rlHouseCode")
            addColumn(SQLiteType.TEXT, "rlHouseName")
        }
    }
}
