/*
 * Thin singleton wrapper around the Retrofit MainApi proxy. Each method forwards to the proxy and
 * returns the server wrapper untouched, leaving the unwrapping to MainRepository.Network. It
 * covers only the endpoints that repository needs.
 */
package com.braberel.manager.core.main.repository

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.core.main.bean.CommunityCommonInfo
import com.braberel.manager.core.util.AppVersion
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.model.bean.OrderTypeBean
import com.braberel.manager.ui.businessorder.bean.BusinessOrderStoreBean
import com.braberel.manager.ui.decoration.bean.DecorationStage
import com.braberel.manager.ui.inspection.bean.DecorationContentBean
import com.braberel.manager.ui.inspection.bean.DecorationPhaseBean

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so every injection in the component shares one instance and therefore one
 * proxy.
 */
@Singleton
class MainService @Inject constructor() {
    /**
     * Built on first use through Kotlin's synchronized lazy, so RetrofitManager.createService runs
     * once per MainService instance and not at injection time; later calls reuse the same proxy.
     */
    private val homeApi: MainApi by lazy { RetrofitManager.createService(MainApi::class.java) }

    fun getAppVersion(): Observable<SimpleResp<AppVersion>> {
        return homeApi.getAppVersion()
    }

    fun getCommunityCommonInfo(): Observable<SimpleResp<CommunityCommonInfo>> {
        return homeApi.getCommunityCommonInfo()
    }

    /**
     * Nothing is cached here, so each call issues its own request when subscribed.
     */
    fun getReportTypes(): Observable<SimpleListResp<OrderTypeBean>> = homeApi.getReportTypes()

    fun getAuthStores(): Observable<SimpleListResp<BusinessOrderStoreBean>> = homeApi.getAuthStores()

    fun getDecorationStages(): Observable<SimpleListResp<DecorationStage>> = homeApi.getDecorationStages()

    fun getInspectionDecorationStages(): Observable<SimpleListResp<DecorationPhaseBean>> = homeApi.getInspectionDecorationStages()

    fun getInspectionDecorationContents(): Observable<SimpleListResp<DecorationContentBean>> = homeApi.getInspectionDecorationContents()

    fun getDeviceCategories(): Observable<SimpleListResp<MenuTypeBean>> = homeApi.getDeviceCategories()

    fun getMeterReadingFilterTypes(): Observable<SimpleListResp<MenuTypeBean>> = homeApi.getMeterReadingFilterTypes()

    fun getMeterReadingFilterFrequencies(): Observable<SimpleListResp<MenuTypeBean>> = homeApi.getMeterReadingFilterFrequencies()
}
