/*
 * Declares the four access-record HTTP endpoints as a Retrofit interface returning RxJava
 * Observables: a paged list with free-form query parameters, registration posted as a form, the
 * latest record found by phone, and a temperature add-or-update sent as a form PUT.
 */
package com.braberel.manager.ui.epidemic.api

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.epidemic.bean.EpidemicPreventionRecord
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface EpidemicPreventionService {

    companion object {
        /**
         * These paths are relative, so they resolve against the Retrofit base URL.
         */
        private const val RECORD_LIST = "epidemic/userAccessRecord/getRecordList"
        private const val REGISTER = "epidemic/userAccessRecord/add"
        private const val LAST_RECORD = "epidemic/userAccessRecord/getLatestRecordDetailByPhone"
        private const val ENTER_TEMPERATURE = "epidemic/userAccessRecord/addOrUpdateTemperature"
    }

    @GET(RECORD_LIST)
    fun getRecordList(@QueryMap params: Map<String, String>): Observable<SimplePagedListResp<EpidemicPreventionRecord>>

    @FormUrlEncoded
    @POST(REGISTER)
    fun register(@FieldMap params: Map<String, String>): Observable<BaseResp>

    @GET(LAST_RECORD)
    fun getLastRecord(@Query("phone") phoneNumber: String): Observable<SimpleResp<EpidemicPreventionRecord>>

    @FormUrlEncoded
    @PUT(ENTER_TEMPERATURE)
    fun enterTemperature(@Field("id") recordId: String, @Field("temperature") temperature: String): Observable<BaseResp>

}
