/*
 * Stores community settings received as a CommunityCommonInfo. The service-center list is held
 * only in memory, while the menu group, auto-response text, coordinates, distance and the other
 * values are written through LMManagerSharePref. Null fields are replaced with explicit fallbacks
 * where one is given.
 */
package com.braberel.manager.core.util

import android.content.Context
import com.google.gson.Gson
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.main.bean.CommunityCommonInfo
import com.braberel.manager.core.main.bean.ServiceCenterBean
import com.braberel.manager.model.bean.MenuTypeBean
import com.belvabex.common.utils.safe
import kotlin.jvm.JvmStatic

object CommunityCommonInfoManager {
    /** The community's service centers from the last save, for this run. */
    private var serviceCenterList: MutableList<ServiceCenterBean>? = null

    /**
     * Returns the held list itself, not a copy, so one caller's changes are seen by later callers;
     * it is null until save runs in this process.
     */
    @JvmStatic
    fun getServiceCenterList(): MutableList<ServiceCenterBean>? = serviceCenterList

    @JvmStatic
    fun save(context: Context, data: CommunityCommonInfo) {
        // toMutableList copies the incoming list; a null list leaves the field null.
        serviceCenterList = data.serviceCenterList?.toMutableList()
        // A null group is stored as the JSON of an empty list, "[]", never as null.
        LMManagerSharePref.putMenuGroup(context, Gson().toJson(data.group ?: emptyList<MenuTypeBean>()))
        LMManagerSharePref.putServiceOrderAutoResponse(data.autoResponse ?: "")
        LMManagerSharePref.putYhPilotPrecinct(data.isYhPilotPrecinct.safe())
        LMManagerSharePref.putEmergencyPhoneNumber(data.emergencyReportTel ?: "")
        LMManagerSharePref.putElevatorMaintTimes(data.elevatorMaintTimes.safe(30 * 60 * 1000L))
        LMManagerSharePref.putCommunityLatitude(data.latitude.safe())
        LMManagerSharePref.putCommunityLongitude(data.longitude.safe())
        LMManagerSharePref.putCommunityMaxDistance(data.distance.safe(0L))
        LMManagerSharePref.putWeakNetworkThresholdSeconds(data.weakNetworkThresholdSeconds.safe("0.50"))
    }

    @JvmStatic
    fun clear(context: Context) {
        LMManagerSharePref.removeServiceOrderAutoResponse()
        LMManagerSharePref.removeMenuGroup(context)
        LMManagerSharePref.removeYhPilotPrecinct()
    }
}
