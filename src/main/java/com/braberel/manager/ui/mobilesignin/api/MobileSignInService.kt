/*
 * Declares the mobile sign-in endpoints for Retrofit as RxJava Observables. They cover the record
 * list filtered by query parameters, the spots available for signing in, today's records for the
 * current user, and a form-encoded PUT that submits the chosen spot id. The paths are relative
 * constants resolved against the client's base URL.
 */
package com.braberel.manager.ui.mobilesignin.api

import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.mobilesignin.bean.MobileSignInBleDeviceBean
import com.braberel.manager.ui.mobilesignin.bean.MobileSignInRecordBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.QueryMap

interface MobileSignInService {

    companion object {
        private const val GET_SIGN_IN_RECORD_LIST = "sign/in/list" // 手机签到明细
        private const val GET_SIGN_IN_SPOT_LIST = "community/sign/spot/list" // 获取可签到设备列表
        private const val SIGN_IN = "sign/in" // 手机签到
        private const val GET_TODAY_SIGN_IN_DETAIL = "sign/in/detail" // 当前用户签到记录
    }

    /**
     * 手机签到明细
     */
    @GET(GET_SIGN_IN_RECORD_LIST)
    fun getSignInRecordList(@QueryMap params: Map<String, String>): Observable<SimpleListResp<MobileSignInRecordBean>>

    @GET(GET_SIGN_IN_SPOT_LIST)
    fun getSignInSpotList(): Observable<SimpleListResp<MobileSignInBleDeviceBean>>

    /**
     * 当前用户签到记录
     */
    @GET(GET_TODAY_SIGN_IN_DETAIL)
    fun getTodaySignInDetail(): Observable<SimpleListResp<MobileSignInRecordBean>>

    /**
     * Sends the spot id as a form field. Retrofit leaves out a field whose value is null.
     */
    @FormUrlEncoded
    @PUT(SIGN_IN)
    fun signIn(@Field("signInSpotId") signInSpotId: String?): Observable<SimpleResp<MobileSignInRecordBean>>
}
