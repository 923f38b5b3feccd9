/*
 * Totals the records waiting locally for upload across the app's modules, reading counts from
 * LMmanagerApplication.dbUtils. Each module is counted only when ModelPermissionUtils reports that
 * the user has access to it. A DbException during a module's read makes that module contribute 0
 * instead of aborting the total.
 */
package com.braberel.manager.core.util

import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.dbuitls.DbException
import com.braberel.manager.dbuitls.db.sqlite.Selector
import com.braberel.manager.model.bean.PanelFedBackBean
import com.braberel.manager.model.entity.PatrolFedBackEntity
import com.braberel.manager.model.entity.TypesEntity
import com.braberel.manager.ui.check.bean.ToUploadCheckBean
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean
import com.braberel.manager.ui.epatrol.bean.ToUploadEPatrolPointBean
import com.braberel.manager.ui.maintain.bean.MaintFedBackBean
import com.braberel.manager.ui.maintain.bean.MaintGroupFedBackBean
import com.braberel.manager.ui.patrol.bean.PatrolGroupFedBackBean
import com.braberel.manager.ui.report.bean.ToUploadReportBean
import com.braberel.manager.uitls.ModelPermissionUtils

object ToUploadManager {

    fun count(): Int {
        var count = 0

        // This is the pattern used for each single-table module: no access gives 0, a DbException
        // gives 0, and otherwise the table's row count is converted with toInt().
        val countToUploadCarLog = try {
            if (ModelPermissionUtils.hasCarManagementPermission()) {
                LMmanagerApplication.dbUtils.count(TypesEntity::class.java).toInt()
            } else {
                0
            }
        } catch (e: DbException) {
            0
        }
        val countToUploadReport = try {
            if (ModelPermissionUtils.hasReportManagementPermission()) {
                LMmanagerApplication.dbUtils.count(ToUploadReportBean::class.java).toInt()
            } else {
                0
            }
        } catch (e: DbException) {
            0
        }

        var countToUploadFeedback = 0
        var countToUploadGroupFeedback = 0
        // Patrol feedback uses two tables under one permission. If the second count throws, the
        // first keeps its value; for example, 3 item rows and a failed group read add 3.
        try {
            if (ModelPermissionUtils.hasDevicePatrolPermission()) {
                countToUploadFeedback = LMmanagerApplication.dbUtils.count(PatrolFedBackEntity::class.java).toInt()
                countToUploadGroupFeedback = LMmanagerApplication.dbUtils.count(PatrolGroupFedBackBean::class.java).toInt()
            }
        } catch (e: DbException) {
            // counts read before the failure are kept
        }

        val countToUploadMeterFeedback = try {
            if (ModelPermissionUtils.hasMeterReadingPermission()) {
                LMmanagerApplication.dbUtils.count(PanelFedBackBean::class.java).toInt()
            } else {
                0
            }
        } catch (e: DbException) {
            0
        }


        var countToUploadMaintFeedback = 0
        var countToUploadMaintGroupFeedback = 0
        try {
            if (ModelPermissionUtils.hasDeviceMaintPermission()) {
                // Maintenance and elevator feedback share the MaintFedBackBean table and are split
                // by maintCategory "1" and "2". Rows with any other category are counted by
                // neither.
                countToUploadMaintFeedback = LMmanagerApplication.dbUtils.count(
                    Selector.from(MaintFedBackBean::class.java).where("maintCategory", "=", "1")
                ).toInt()
                countToUploadMaintGroupFeedback = LMmanagerApplication.dbUtils.count(MaintGroupFedBackBean::class.java).toInt()
            }
        } catch (e: DbException) {
            // counts read before the failure are kept
        }

        // Only DbException is caught in these blocks; any other exception from a permission check
        // or a count propagates out of count().
        val countToUploadElevatorFeedback = try {
            if (ModelPermissionUtils.hasElevatorMaintPermission()) {
                LMmanagerApplication.dbUtils.count(
                    Selector.from(MaintFedBackBean::class.java).where("maintCategory", "=", "2")
                ).toInt()
            } else {
                0
            }
        } catch (e: DbException) {
            0
        }

        val countToUploadEPatroll = try {
            if (ModelPermissionUtils.hasEPatrolPermission()) {
                LMmanagerApplication.dbUtils.count(ToUploadEPatrolPointBean::class.java).toInt()
            } else {
                0
            }
        } catch (e: DbException) {
            0
        }

        // Decoration feedback is gated by the inspection permission rather than a
        // decoration-specific one.
        val countDecorationToUpload = try {
            if (ModelPermissionUtils.hasInspectionPermission()) {
                LMmanagerApplication.dbUtils.count(DecorationFeedBackBean::class.java).toInt()
            } else {
                0
            }
        } catch (e: DbException) {
            0
        }

        val countTakeCheckToUpload = try {
            if (ModelPermissionUtils.hasTakeCheckPermission()) {
                LMmanagerApplication.dbUtils.count(ToUploadCheckBean::class.java).toInt()
            } else {
                0
            }
        } catch (e: DbException) {
            0
        }

        // All eleven counts are added as plain Ints. Each is already 0 when its module is not
        // permitted or failed to read.
        count = countToUploadCarLog +
                countToUploadReport +
                countToUploadFeedback +
                countToUploadMeterFeedback +
                countToUploadMaintFeedback +
                countToUploadElevatorFeedback +
                countToUploadEPatroll +
                countDecorationToUpload +
                countTakeCheckToUpload +
                countToUploadMaintGroupFeedback +
                countToUploadGroupFeedback

        return count
    }
}
