/*
 * Stores per-module business permissions received as JSON and answers yes/no questions about them.
 * Each PermissionModuleName selects a private SharedPreferences file named by its value. An update
 * method replaces that file's whole contents with the string entries of a JsonObject. The has
 * methods each read one PermissionName key from one module, treating only the string "1" as
 * granted. A module's checks mean little until its update has run, since an absent key reads as
 * "0".
 */
package com.braberel.manager.core.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.braberel.manager.app.LMmanagerApplication
import com.belvabex.common.utils.safe

/**
 *
 * 业务级特殊权限
 *
 */
object SpecificPermissionManager {

    /**
     * Each value is the name of a SharedPreferences file. Changing one leaves the permissions
     * stored under the old name unread until the module is updated again.
     */
    enum class PermissionModuleName(val value: String) {
        SERVICE_ORDER("service_order_permissions"), // 服务工单
        MY_SERVICE_ORDER("my_service_order_permissions"), // 我的服务工单
        BUSINESS_ORDER("business_order_permissions"), // 商务工单
        SHARED_PARKING("shared_parking_permissions"), // 共享车位
        OWNERS_INQUIRY("owners_inquiry_permissions"), // 业主询价
        METER_READING("meter_reading"),               // 集中抄表
        ELECTRIC_PATROL("electric_patrol"),           // 智能巡检
        SPECIAL_PATROL("special_patrol"),             // 特殊巡检
        EQUIPMENT("equipment"),                       // 设备设施
        NOTIFICATION_MANAGEMENT("notification_management"), // 通知管理
        LIVING_PAYMENT("living_payment"),             // 生活缴费
        CONTINUE_CHECK("continue_check"),             // 接管查验
        HOUSE_STATUS_MANAGEMENT("house_status_management"), // 房产管理
        DEVICE_WARNING("device_warning"),             // 设备预警
        VISIT_MANAGEMENT("visit_management"),         // 访客管理
    }

    /**
     * Values are the keys read inside a module's file and must match the keys of the JsonObject
     * given to the update methods. CORRECT_OUT_TIME and UPDATE share the key "update", so within
     * one module they read the same entry.
     */
    enum class PermissionName(val value: String) {
        CLOSE_ORDER("close"), // 关单
        SEND_ORDER("assign"), // 派单
        REVISIT("callback"),  // 回访
        MY_ORDER_REVISIT("myOrderCallback"), // 我的服务工单回访
        BUSINESS_ORDER("authorizationOrder"), // 商务工单
        MY_BUSINESS_ORDER("myOrder"),         // 我的商务工单
        CORRECT_OUT_TIME("update"),           // 更改出场时间
        EDIT("edit"),                         // 编辑权限
        AUDIT("auit"),                        // 审核权限
        UPDATE("update"),                     // 修改权限
        EPATROL_AUDIT("audit"),               // 智能巡检审核
        SIGN_REMIND("signRemind"),            // 签署提醒
        PAYMENT_FILE("paymentFile"),          // 缴费话单
        REMIND_VIEW("remindView"),            // 催缴记录
        INSPECTION_TASK("inspectionTask"),    // 接管查验任务
        INSPECTION_RECTIFY("inspectionRectify"), // 接管查验整改
        BARGAIN("bargain"),                   // 杀价
        INTELLIGENT_PATROL("intelligentPatrol"),   // 巡检点录入
        PARTY_WARNING("partyWarning"),             // 党员报警
        VEHICLE_REGISTRATION("vehicleRegistration"), // 车辆登记
    }

    /**
     * The two stored flag strings; lookups fall back to NO when a key is absent.
     */
    private object HasPermission {
        const val YES = "1"
        const val NO = "0"
    }

    /**
     * Shared by every update method. The module's file is fully replaced rather than merged, so
     * keys missing from the new JSON become absent and read as not granted.
     */
    private fun updatePermissions(sp: SharedPreferences, permissions: JsonObject?) {
        val editor = sp.edit()
        // SharedPreferences applies clear() before the puts when the edit is saved, so only the
        // entries put below survive. With a null permissions object nothing is put, and the module
        // ends up empty.
        editor.clear()

        permissions?.entrySet()?.forEach { (permissionName, value) ->
            try {
                // asString turns JSON primitives into text. A number 1 is stored as "1" and counts
                // as granted, while a boolean true is stored as "true" and does not. A nested
                // object or JSON null throws and is skipped by the catch.
                editor.putString(permissionName, value.asString)

            } catch (e: Exception) {
                // values that are not plain strings are skipped
            }
        }

        // apply() updates the in-memory values at once and writes to disk in the background, so
        // reads right after an update already see the new entries.
        editor.apply()
    }

    /**
     * Android returns the same SharedPreferences instance for a given name, so calling this on
     * every lookup does not reopen the file.
     */
    private fun getSPFor(spName: PermissionModuleName): SharedPreferences {
        return LMmanagerApplication.context.getSharedPreferences(spName.value, Context.MODE_PRIVATE)
    }

    fun updateServiceOrderPermissions(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.SERVICE_ORDER), permissions)
    }

    fun updateMyServiceOrderPermissions(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.MY_SERVICE_ORDER), permissions)
    }

    fun updateBusinessOrderPermissions(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.BUSINESS_ORDER), permissions)
    }

    fun updateSharedParkingPermissions(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.SHARED_PARKING), permissions)
    }

    fun updateOwnersInquiryPermissions(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.OWNERS_INQUIRY), permissions)
    }

    fun updateMeterReadingPermissions(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.METER_READING), permissions)
    }

    fun updateElectricPatrolPermissions(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.ELECTRIC_PATROL), permissions)
    }

    fun updateSpecialPatrolPermissions(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.SPECIAL_PATROL), permissions)
    }

    fun updateEquipmentPermissions(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.EQUIPMENT), permissions)
    }

    fun updateNotificationManagementPermissions(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.NOTIFICATION_MANAGEMENT), permissions)
    }

    fun updateLivingPaymentPermission(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.LIVING_PAYMENT), permissions)
    }

    fun updateContinueCheckPermission(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.CONTINUE_CHECK), permissions)
    }

    fun updateHouseStatusManagement(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.HOUSE_STATUS_MANAGEMENT), permissions)
    }

    fun updateVisitManagementPermission(permissions: JsonObject?){
        updatePermissions(getSPFor(PermissionModuleName.VISIT_MANAGEMENT),permissions)
    }


    fun updateDeviceWarningPermission(permissions: JsonObject?) {
        updatePermissions(getSPFor(PermissionModuleName.DEVICE_WARNING), permissions)
    }

    /**
     * Returns the raw stored value, or "0" when the key is absent. Unlike the has methods, it does
     * not reduce the value to a boolean, so a caller may see values such as "true" or "2".
     */
    fun getPermissionFor(spModuleName: PermissionModuleName, permissionName: PermissionName): String {
        return getSPFor(spModuleName).getString(permissionName.value, HasPermission.NO).safe(HasPermission.NO)
    }

    private fun hasPermissionFor(spModuleName: PermissionModuleName, permissionName: PermissionName): Boolean {
        // Uses an exact string comparison: anything other than "1", including an absent key, gives
        // false.
        return HasPermission.YES == getSPFor(spModuleName).getString(permissionName.value, HasPermission.NO)
    }

    fun hasServiceOrderCloseOrderPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.SERVICE_ORDER, PermissionName.CLOSE_ORDER)
    }

    fun hasServiceOrderSendOrderPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.SERVICE_ORDER, PermissionName.SEND_ORDER)
    }

    fun hasServiceOrderRevisitPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.SERVICE_ORDER, PermissionName.REVISIT)
    }

    fun hasMyServiceOrderCloseOrderPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.MY_SERVICE_ORDER, PermissionName.CLOSE_ORDER)
    }

    fun hasMyServiceOrderSendOrderPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.MY_SERVICE_ORDER, PermissionName.SEND_ORDER)
    }

    fun hasMyServiceOrderRevisitPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.MY_SERVICE_ORDER, PermissionName.REVISIT)
    }

    fun hasBusinessOrderCloseOrderPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.BUSINESS_ORDER, PermissionName.CLOSE_ORDER)
    }

    fun hasBusinessOrderSendOrderPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.BUSINESS_ORDER, PermissionName.SEND_ORDER)
    }

    fun hasBusinessOrderRevisitPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.BUSINESS_ORDER, PermissionName.REVISIT)
    }

    /**
     * Looked up in the business order file, so it only reflects what
     * updateBusinessOrderPermissions last stored.
     */
    fun hasMyBusinessOrderRevisitPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.BUSINESS_ORDER, PermissionName.MY_ORDER_REVISIT)
    }

    fun hasBusinessOrderPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.BUSINESS_ORDER, PermissionName.BUSINESS_ORDER)
    }

    fun hasMyBusinessOrderPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.BUSINESS_ORDER, PermissionName.MY_BUSINESS_ORDER)
    }

    /**
     * Reads key "update" from the shared parking file; because the key value is shared, this is
     * the same entry UPDATE would read there.
     */
    fun hasSharedParkingCorrectOutTimePermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.SHARED_PARKING, PermissionName.CORRECT_OUT_TIME)
    }

    /**
     * 是否拥有业主询价编辑权限
     */
    fun hasOwnersInquiryEditPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.OWNERS_INQUIRY, PermissionName.EDIT)
    }

    /**
     * 是否拥有业主询价审核权限
     */
    fun hasOwnersInquiryAuditPermission(): Boolean {
        // The AUDIT key value is "auit", which is distinct from the "audit" key read by the patrol
        // audit checks.
        return hasPermissionFor(PermissionModuleName.OWNERS_INQUIRY, PermissionName.AUDIT)
    }

    /**
     *
     * 是否拥有抄表修改权限
     *
     */
    fun hasMeterReadingUpdatePermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.METER_READING, PermissionName.UPDATE)
    }

    /**
     *
     * 是否拥有智能巡检审核权限
     *
     */
    fun hasElectricPatrolAuditPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.ELECTRIC_PATROL, PermissionName.EPATROL_AUDIT)
    }

    /**
     *
     * 是否拥有特殊巡检审核权限
     *
     */
    fun hasSpecialPatrolAuditPermission(): Boolean {
        // Uses the same key as the electric patrol audit check but in the special patrol file, so
        // the two answers are independent.
        return hasPermissionFor(PermissionModuleName.SPECIAL_PATROL, PermissionName.EPATROL_AUDIT)
    }

    /**
     *
     * 是否拥有设备设施编辑权限
     *
     */
    fun hasEquipmentEditPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.EQUIPMENT, PermissionName.EDIT)
    }


    fun hasPaymentCallRecordPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.LIVING_PAYMENT, PermissionName.PAYMENT_FILE)
    }

    fun hasPaymentRemindPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.LIVING_PAYMENT, PermissionName.REMIND_VIEW)
    }

    fun hasContinueCheckTaskPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.CONTINUE_CHECK, PermissionName.INSPECTION_TASK)
    }

    fun hasContinueCheckRectifyPermission(): Boolean {
        return hasPermissionFor(PermissionModuleName.CONTINUE_CHECK, PermissionName.INSPECTION_RECTIFY)
    }

    /**
     *
     * 是否拥有巡检点录入权限
     *
     */
    fun hasIntelligentPatrolPermission(): Boolean {
        // Stored in the electric patrol file alongside the audit key, so
        // updateElectricPatrolPermissions feeds both checks.
        return hasPermissionFor(PermissionModuleName.ELECTRIC_PATROL, PermissionName.INTELLIGENT_PATROL)
    }

    /**
     *
     * 是否拥有党员报警权限
     *
     */
    fun hasPartyWarningPermission(): Boolean {
        // Read from the device warning file, so it depends on updateDeviceWarningPermission.
        return hasPermissionFor(PermissionModuleName.DEVICE_WARNING, PermissionName.PARTY_WARNING)
    }

    /**
     *
     * 是否拥有车辆登记权限
     *
     */
    fun hasVisitAddPermission(): Boolean {
        // Checks the vehicle registration key of the visit management file.
        return hasPermissionFor(PermissionModuleName.VISIT_MANAGEMENT, PermissionName.VEHICLE_REGISTRATION)
    }

}
