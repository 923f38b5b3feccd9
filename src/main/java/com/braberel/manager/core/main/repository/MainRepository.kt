/*
 * Repository contract that gives callers payloads rather than server wrappers. Network, the
 * implementation that MainModule binds, forwards each call to MainService and converts the wrapped
 * Observable with trans for single-value responses or listTrans for list responses. The Observable
 * types therefore change from SimpleResp<T> to T and from SimpleListResp<T> to List<T>. Only a
 * subset of the MainApi endpoints is exposed here.
 */
package com.braberel.manager.core.main.repository

import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.extension.trans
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

interface MainRepository {
    fun getAppVersion(): Observable<AppVersion>

    fun getCommunityCommonInfo(): Observable<CommunityCommonInfo>

    fun getReportTypes(): Observable<List<OrderTypeBean>>

    fun getAuthStores(): Observable<List<BusinessOrderStoreBean>>

    fun getDecorationStages(): Observable<List<DecorationStage>>

    fun getInspectionDecorationStages(): Observable<List<DecorationPhaseBean>>

    fun getInspectionDecorationContents(): Observable<List<DecorationContentBean>>

    fun getDeviceCategories(): Observable<List<MenuTypeBean>>

    fun getMeterReadingTypes(): Observable<List<MenuTypeBean>>

    fun getMeterReadingFrequencies(): Observable<List<MenuTypeBean>>

    /**
     * Holds no state beyond the injected MainService, and each call returns a new Observable from
     * it.
     */
    class Network @Inject constructor(private val mainService: MainService) : MainRepository {

        // Single-value responses go through trans, which yields the AppVersion payload itself.
        override fun getAppVersion(): Observable<AppVersion> {
            return mainService.getAppVersion().trans()
        }

        override fun getCommunityCommonInfo(): Observable<CommunityCommonInfo> {
            return mainService.getCommunityCommonInfo().trans()
        }

        // List endpoints return SimpleListResp, which is why these methods use listTrans rather
        // than trans.
        override fun getReportTypes(): Observable<List<OrderTypeBean>> = mainService.getReportTypes().listTrans()

        override fun getAuthStores(): Observable<List<BusinessOrderStoreBean>> = mainService.getAuthStores().listTrans()

        override fun getDecorationStages(): Observable<List<DecorationStage>> = mainService.getDecorationStages().listTrans()

        override fun getInspectionDecorationStages(): Observable<List<DecorationPhaseBean>> =
                mainService.getInspectionDecorationStages().listTrans()

        override fun getInspectionDecorationContents(): Observable<List<DecorationContentBean>> =
                mainService.getInspectionDecorationContents().listTrans()

        override fun getDeviceCategories(): Observable<List<MenuTypeBean>> = mainService.getDeviceCategories().listTrans()

        // Repository names drop the Filter part: getMeterReadingTypes and
        // getMeterReadingFrequencies call getMeterReadingFilterTypes and
        // getMeterReadingFilterFrequencies.
        override fun getMeterReadingTypes(): Observable<List<MenuTypeBean>> = mainService.getMeterReadingFilterTypes().listTrans()

        override fun getMeterReadingFrequencies(): Observable<List<MenuTypeBean>> =
                mainService.getMeterReadingFilterFrequencies().listTrans()
    }
}
