/*
 * Records a last-modified string per offline data type and community, and caps each type's cached
 * offline data at ten communities. saveLastModifiedTime writes the record in an asynchronous
 * DBFlow transaction on AppDatabase. If that type then has more than ten records, it ranks them by
 * update date and hands either the communities to drop or the ones to keep to the delete helper
 * for that type, passing the same transaction wrapper down. getLastModifiedTimeFor reads the
 * stored string back for the currently selected community.
 */
package com.braberel.manager.core.offline

import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.model.bean.PanelBean
import com.braberel.manager.model.bean.PanelBean_Table
import com.braberel.manager.ui.epatrol.bean.PatrolKeyPointBean
import com.braberel.manager.ui.epatrol.bean.PatrolKeyPointBean_Table
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean_Table
import com.braberel.manager.ui.epatrol.bean.PatrolRouteDetailBean
import com.braberel.manager.ui.epatrol.bean.PatrolRouteDetailBean_Table
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean_Table
import com.braberel.manager.ui.inspection.bean.InspectionItemBean
import com.braberel.manager.ui.inspection.bean.InspectionItemBean_Table
import com.braberel.manager.ui.inspection.bean.LatestInspectionItem
import com.braberel.manager.ui.inspection.bean.LatestInspectionItem_Table
import com.braberel.manager.ui.maintain.bean.MaintBean
import com.braberel.manager.ui.maintain.bean.MaintBean_Table
import com.braberel.manager.ui.maintain.bean.MaintGroupBean
import com.braberel.manager.ui.maintain.bean.MaintGroupBean_Table
import com.braberel.manager.ui.parameter.utils.FacilityDeviceOfflineHelper
import com.braberel.manager.ui.patrol.bean.PatrolBean
import com.braberel.manager.ui.patrol.bean.PatrolBean_Table
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean_Table
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean_Table
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolKeyPointBean
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolKeyPointBean_Table
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolPointDetailBean
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolPointDetailBean_Table
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteDetailBean
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteDetailBean_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import java.util.Date

/**
 * Holds no state of its own; everything it tracks lives in the database tables it reads and
 * deletes from.
 */
object OfflineDataExtraInfoManager {

    /**
     * Applies per data type: only the most recently updated communities, up to this many, keep
     * their records and offline rows when trimming runs.
     */
    private const val MAX_COMMUNITY_COUNT = 10

    /**
     * last modified time param（lastModified）saved
     */
    fun saveLastModifiedTime(dataType: OfflineDataType, lastModifiedTime: String = "") {
        // Runs asynchronously, so this returns before the row is written. The current community is
        // read when this is called, not when the transaction runs.
        val currentCommunityId = LoginInfoManager.getCurrentCommunityId()
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync { db ->
            val modelAdapter = FlowManager.getModelAdapter(OfflineDataExtraInfo::class.java)
            // The record is saved before counting, so it is included in the count. Stamped with
            // the current time, it normally ranks first in the update-date order below, which
            // keeps the current community's data. The default empty lastModifiedTime is stored as
            // is, and getLastModifiedTimeFor cannot tell it apart from a missing record.
            modelAdapter.save(OfflineDataExtraInfo(dataType.name, currentCommunityId,
                    lastModifiedTime, Date()), db)

            // Counts this type's records across all communities; trimming starts only above ten,
            // so the eleventh community is the first to trigger it.
            val count = SQLite.selectCountOf(OfflineDataExtraInfo_Table.communityId)
                    .from(OfflineDataExtraInfo::class)
                    .where(OfflineDataExtraInfo_Table.dataType.eq(dataType.name))
                    .longValue(db)

            // 只保留10个小区的离线数据
            if (count > MAX_COMMUNITY_COUNT) {
                // Both lists are filled from the same ranked query, so together they cover every
                // record of this type.
                val toDeleteCommunityIds = arrayListOf<String?>()
                val toKeepCommunityIds = arrayListOf<String?>()
                val communityIds = SQLite.select().from(OfflineDataExtraInfo::class)
                        .where(OfflineDataExtraInfo_Table.dataType.eq(dataType.name))
                        .orderBy(OfflineDataExtraInfo_Table.updateDate.desc())
                        .queryList()
                        .map { it.communityId }
                // Records are ranked newest first, so indices 0 to 9 are kept and the rest are
                // deleted. With 12 records, indices 10 and 11 go to toDeleteCommunityIds.
                communityIds.forEachIndexed { index, communityId ->
                    if (index < MAX_COMMUNITY_COUNT) {
                        toKeepCommunityIds.add(communityId)
                    } else {
                        toDeleteCommunityIds.add(communityId)
                    }
                }
                // Device data is removed by naming the communities to drop, because its cleanup
                // also deletes per-community files. Every other type deletes by excluding the kept
                // communities.
                if (dataType == OfflineDataType.DEVICE) {
                    deleteFacilityDeviceData(toDeleteCommunityIds, db)
                } else {
                    deleteDataOf(dataType, toKeepCommunityIds, db)
                }
            }
        }.execute()
    }

    /**
     * Delete data for communityId(s) not in toKeepCommunityIds
     */
    private fun deleteDataOf(type: OfflineDataType, toKeepCommunityIds: List<String?>, databaseWrapper: DatabaseWrapper) {

        // This type's records for dropped communities are removed first, so the next count starts
        // from at most ten.
        SQLite.delete(OfflineDataExtraInfo::class.java)
                .where(OfflineDataExtraInfo_Table.dataType.eq(type.name))
                .and(OfflineDataExtraInfo_Table.communityId.notIn(toKeepCommunityIds))
                .execute(databaseWrapper)

        // Each branch clears the tables that hold that type's offline rows. MAINT and
        // ELEVATOR_MAINT both clear MaintBean and differ only in the category value. Any type not
        // listed here, including DEVICE, loses only its records.
        when(type){
            OfflineDataType.EPATROL->deleteEPatrolData(toKeepCommunityIds, databaseWrapper)
            OfflineDataType.SPECIAL_PATROL->deleteSpecialPatrolData(toKeepCommunityIds, databaseWrapper)
            OfflineDataType.INSPECTION->deleteInspectionData(toKeepCommunityIds, databaseWrapper)
            OfflineDataType.MAINT->deleteDeviceMaintData(toKeepCommunityIds, false, databaseWrapper)
            OfflineDataType.METER->deleteMeterReadingData(toKeepCommunityIds, databaseWrapper)
            OfflineDataType.PATROL->deleteDevicePatrolData(toKeepCommunityIds, databaseWrapper)
            OfflineDataType.ELEVATOR_MAINT->deleteDeviceMaintData(toKeepCommunityIds, true, databaseWrapper)
            OfflineDataType.MAINT_GROUP->deleteDeviceMaintGroupData(toKeepCommunityIds, databaseWrapper)
            OfflineDataType.PATROL_GROUP->deleteDevicePatrolGroupData(toKeepCommunityIds, databaseWrapper)
            else -> {}
        }
    }

    /**
     * This is the DEVICE counterpart of deleteDataOf. It matches records with in rather than
     * notIn, because it receives the communities to drop.
     */
    private fun deleteFacilityDeviceData(toDeleteCommunityIds: List<String?>, databaseWrapper: DatabaseWrapper) {
        SQLite.delete(OfflineDataExtraInfo::class.java)
                .where(OfflineDataExtraInfo_Table.dataType.eq(OfflineDataType.DEVICE.name))
                .and(OfflineDataExtraInfo_Table.communityId.`in`(toDeleteCommunityIds))
                .execute(databaseWrapper)

        toDeleteCommunityIds.forEach {
            // Files are removed by community id, so null entries are skipped here.
            if (it != null) {
                FacilityDeviceOfflineHelper.deleteDbFilesOf(it)
            }
        }
    }

    /**
     * Deletes patrol rows of every community outside the kept list, including communities that
     * never had a record for this type.
     */
    private fun deleteDevicePatrolData(toKeepCommunityIds: List<String?>, databaseWrapper: DatabaseWrapper) {
        SQLite.delete(PatrolBean::class.java)
                .where(PatrolBean_Table.communityId.notIn(toKeepCommunityIds))
                .execute(databaseWrapper)

         SQLite.delete(PatrolDeviceBean::class.java)
                .where(PatrolDeviceBean_Table.communityId.notIn(toKeepCommunityIds))
                .execute(databaseWrapper)
    }

    private fun deleteDevicePatrolGroupData(toKeepCommunityIds: List<String?>, databaseWrapper: DatabaseWrapper) {
        SQLite.delete(PatrolGroupBean::class.java)
                .where(PatrolGroupBean_Table.communityId.notIn(toKeepCommunityIds))
                .execute(databaseWrapper)

        // Patrol groups and their device links are trimmed by the same community rule, each table
        // on its own.
        SQLite.delete(PatrolGroupDeviceBean::class.java)
                .where(PatrolGroupDeviceBean_Table.communityId.notIn(toKeepCommunityIds))
                .execute(databaseWrapper)
    }

    private fun deleteMeterReadingData(toKeepCommunityIds: List<String?>, databaseWrapper: DatabaseWrapper) {
        SQLite.delete(PanelBean::class.java)
                .where(PanelBean_Table.communityId.notIn(toKeepCommunityIds))
                .execute(databaseWrapper)
    }

    private fun deleteDeviceMaintData(toKeepCommunityIds: List<String?>, isElevator: Boolean, databaseWrapper: DatabaseWrapper) {
        // isElevator picks which maintCategory value is deleted, so trimming one maintenance type
        // leaves the other type's rows in MaintBean untouched.
        SQLite.delete(MaintBean::class.java)
                .where(MaintBean_Table.communityId.notIn(toKeepCommunityIds))
                .and(MaintBean_Table.maintCategory.eq(if (isElevator) "2" else "1"))
                .execute(databaseWrapper)

    }

    private fun deleteDeviceMaintGroupData(toKeepCommunityIds: List<String?>, databaseWrapper: DatabaseWrapper) {
        SQLite.delete(MaintGroupBean::class.java)
                .where(MaintGroupBean_Table.communityId.notIn(toKeepCommunityIds))
                .execute(databaseWrapper)
    }

    private fun deleteInspectionData(toKeepCommunityIds: List<String?>, databaseWrapper: DatabaseWrapper) {
        // The three inspection tables are cleared independently by community id; none of these
        // deletes depends on another running first.
        SQLite.delete(InspectionDeviceBean::class.java)
                .where(InspectionDeviceBean_Table.communityId.notIn(toKeepCommunityIds))
                .execute(databaseWrapper)

        SQLite.delete(InspectionItemBean::class.java)
                .where(InspectionItemBean_Table.communityId.notIn(toKeepCommunityIds))
                .execute(databaseWrapper)

        SQLite.delete(LatestInspectionItem::class.java)
                .where(LatestInspectionItem_Table.communityId.notIn(toKeepCommunityIds))
                .execute(databaseWrapper)
    }

    private fun deleteEPatrolData(toKeepCommunityIds: List<String?>, databaseWrapper: DatabaseWrapper) {
        // The cascade runs from route to point to key point. Routes outside the kept communities
        // are loaded, each is deleted and its routeLogId collected, then the point details of
        // those routes are loaded and flattened into one list.
        SQLite.select()
                .from(PatrolRouteDetailBean::class)
                .where(PatrolRouteDetailBean_Table.communityId.notIn(toKeepCommunityIds))
                .queryList()
                .map {
                    FlowManager.getModelAdapter(PatrolRouteDetailBean::class.java).delete(it, databaseWrapper)
                    it.routeLogId
                }
                .map {
                    // Point details are matched by routeLogId rather than community, so a point is
                    // deleted only through a route found above. The route lists are already
                    // loaded, so deleting a route first does not affect this lookup.
                    SQLite.select().from(PatrolPointDetailBean::class)
                            .where(PatrolPointDetailBean_Table.routeLogId.eq(it))
                            .queryList()
                }
                .flatten()
                .map {
                    // Key points are deleted before their point detail. map is used here only for
                    // these side effects, and its results are discarded.
                    SQLite.delete(PatrolKeyPointBean::class.java)
                            .where(PatrolKeyPointBean_Table.pointLogId.eq(it.pointLogId))
                            .execute(databaseWrapper)
                    FlowManager.getModelAdapter(PatrolPointDetailBean::class.java).delete(it, databaseWrapper)
                }

    }

    private fun deleteSpecialPatrolData(toKeepCommunityIds: List<String?>, databaseWrapper: DatabaseWrapper) {
        // Runs the same route, point and key point cascade as deleteEPatrolData, over the special
        // patrol tables.
        SQLite.select()
                .from(SpecialPatrolRouteDetailBean::class)
                .where(SpecialPatrolRouteDetailBean_Table.communityId.notIn(toKeepCommunityIds))
                .queryList()
                .map {
                    FlowManager.getModelAdapter(SpecialPatrolRouteDetailBean::class.java).delete(it, databaseWrapper)
                    it.routeLogId
                }
                .map {
                    SQLite.select().from(SpecialPatrolPointDetailBean::class)
                            .where(SpecialPatrolPointDetailBean_Table.routeLogId.eq(it))
                            .queryList()
                }
                .flatten()
                .map {
                    SQLite.delete(SpecialPatrolKeyPointBean::class.java)
                            .where(SpecialPatrolKeyPointBean_Table.pointLogId.eq(it.pointLogId))
                            .execute(databaseWrapper)
                    FlowManager.getModelAdapter(SpecialPatrolPointDetailBean::class.java).delete(it, databaseWrapper)
                }
    }

    /**
     * Reads the current community at call time, so a record saved while another community was
     * selected is not returned.
     */
    fun getLastModifiedTimeFor(dataType: OfflineDataType): String {
        val currentCommunityId = LoginInfoManager.getCurrentCommunityId()
        val dbEntry =
                SQLite.select().from(OfflineDataExtraInfo::class).where(OfflineDataExtraInfo_Table.dataType.eq(dataType.name))
                        .and(OfflineDataExtraInfo_Table.communityId.eq(currentCommunityId))
                        .querySingle()
        // Returns an empty string both when no record exists and when the stored value is null.
        return dbEntry?.lastModifiedTime ?: ""
    }
}
