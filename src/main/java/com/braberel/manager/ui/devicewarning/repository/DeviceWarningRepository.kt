/*
 * Declares the device-warning data source as three Observable calls and gives a Network
 * implementation of it. The implementation forwards each call to DeviceWarningService. It then
 * passes the raw response through a conversion extension: pagedListTrans for the list, trans for
 * the detail and baseTrans for the confirmation.
 */
package com.braberel.manager.ui.devicewarning.repository

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.pagedListTrans
import com.braberel.manager.core.extension.trans
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningDetail
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningItem
import io.reactivex.Observable
import javax.inject.Inject

interface DeviceWarningRepository {
    fun getWarningList(params: Map<String, String>): Observable<PagedBean<DeviceWarningItem>>
    fun getWarningDetail(id: String): Observable<DeviceWarningDetail>
    /**
     * The params map goes to the service unchanged. The caller must supply every field that the
     * confirm request needs.
     */
    fun confirmWarning(params: Map<String, String>): Observable<BaseResp>

    /**
     * Dagger builds this with the injected service, and DeviceWarningModule binds it as the
     * singleton repository.
     */
    class Network @Inject constructor(private val service: DeviceWarningService) : DeviceWarningRepository {
        override fun getWarningList(params: Map<String, String>): Observable<PagedBean<DeviceWarningItem>> =
                service.getDeviceWarningList(params).pagedListTrans()


        override fun getWarningDetail(id: String): Observable<DeviceWarningDetail> =
                service.getDeviceWarningDetail(id).trans()

        override fun confirmWarning(params: Map<String, String>): Observable<BaseResp> =
                service.confirmDeviceWarning(params).baseTrans()

    }
}
