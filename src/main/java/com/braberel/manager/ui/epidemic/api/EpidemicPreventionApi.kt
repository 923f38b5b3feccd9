/*
 * A singleton that implements the service interface by passing each call to a Retrofit-generated
 * implementation, so callers can use it directly without creating the service themselves.
 */
package com.braberel.manager.ui.epidemic.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.epidemic.bean.EpidemicPreventionRecord
import io.reactivex.Observable

object EpidemicPreventionApi : EpidemicPreventionService {
    /**
     * It is created through RetrofitManager the first time the object is accessed; each method
     * below only forwards its arguments.
     */
    private val service: EpidemicPreventionService = RetrofitManager.createService(EpidemicPreventionService::class.java)

    override fun getRecordList(params: Map<String, String>): Observable<SimplePagedListResp<EpidemicPreventionRecord>> = service.getRecordList(params)

    override fun register(params: Map<String, String>): Observable<BaseResp> = service.register(params)

    override fun getLastRecord(phoneNumber: String): Observable<SimpleResp<EpidemicPreventionRecord>> = service.getLastRecord(phoneNumber)

    override fun enterTemperature(recordId: String, temperature: String): Observable<BaseResp> = service.enterTemperature(recordId, temperature)
}
