/*
 * Implements DeviceWarningApi by forwarding each method, with the same arguments, to a service
 * created by RetrofitManager. Callers get the API by injection through one singleton rather than
 * building it themselves. The Retrofit service is created the first time a method is called, not
 * when this class is constructed.
 */
package com.braberel.manager.ui.devicewarning.repository

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningDetail
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningItem
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceWarningService @Inject constructor() : DeviceWarningApi {
    /**
     * By default, Kotlin's lazy is synchronized, so concurrent first calls still create the
     * service only once.
     */
    private val deviceWarningApi: DeviceWarningApi by lazy {
        RetrofitManager.createService(DeviceWarningApi::class.java)
    }

    override fun getDeviceWarningList(params: Map<String, String>): Observable<SimplePagedListResp<DeviceWarningItem>> {
        return deviceWarningApi.getDeviceWarningList(params)
    }

    override fun getDeviceWarningDetail(warningInfoId: String): Observable<SimpleResp<DeviceWarningDetail>> {
        return deviceWarningApi.getDeviceWarningDetail(warningInfoId)
    }

    override fun confirmDeviceWarning(params: Map<String, String>): Observable<BaseResp> {
        return deviceWarningApi.confirmDeviceWarning(params)
    }

}
