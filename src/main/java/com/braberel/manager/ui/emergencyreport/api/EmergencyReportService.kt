/*
 * Declares a Retrofit interface for three emergency report endpoints. Their relative paths are
 * resolved against the Retrofit base URL. Each method returns an RxJava Observable, so a request
 * is made only when that Observable is subscribed.
 */
package com.braberel.manager.ui.emergencyreport.api

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.ui.emergencyreport.bean.EmergencyReportRecyclerBean
import com.braberel.manager.ui.emergencyreport.bean.EmergencyReportReportLocationResultBean
import com.braberel.manager.ui.emergencyreport.bean.EmergencyUserLocationBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface EmergencyReportService {

    /**
     * Each map entry becomes one query parameter on the GET. The result comes back as a paged list
     * of row beans.
     */
    @GET(REPORT_LIST)
    fun getReportList(
        @QueryMap params: Map<String, String>
    ): Observable<SimplePagedListResp<EmergencyReportRecyclerBean>>

    /**
     * FormUrlEncoded is required for FieldMap; each entry is sent as one form field in the POST
     * body.
     */
    @FormUrlEncoded
    @POST(ADD_REPORT)
    fun addReport(
        @FieldMap params: Map<String, String>
    ): Observable<BaseResp>

    /**
     * The bean is written into the request body by the Retrofit converter. Its result carries
     * existEmergencyReport.
     */
    @POST(REPORT_USER_LOCATION)
    fun reportUserLocation(
        @Body location: EmergencyUserLocationBean
    ): Observable<SimpleResp<EmergencyReportReportLocationResultBean>>

    companion object {
        private const val REPORT_LIST = "contingencyReporting/emergencyThingsReportList"
        private const val ADD_REPORT = "reporting/addEmergencyReport"
        private const val REPORT_USER_LOCATION = "contingencyReporting/reportUserLongLati"
    }

}
