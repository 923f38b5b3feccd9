/*
 * Wraps the repository's paged warning query as a UseCase. The caller builds the filter map and
 * run passes it on unchanged, so the map's entries alone decide the page and the filters.
 */
package com.braberel.manager.ui.devicewarning.usecase

import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningItem
import com.braberel.manager.ui.devicewarning.repository.DeviceWarningRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * One page of device warnings for the filters in [Params.map] (curPage, pageSize, deviceCategory,
 * warningLevel).
 */
class GetDeviceWarningList @Inject constructor(private val repository: DeviceWarningRepository) :
    UseCase<PagedBean<DeviceWarningItem>, GetDeviceWarningList.Params>() {

    /**
     * Declared public, so it can be called directly as well as through UseCase.
     */
    public override fun run(params: Params): Observable<PagedBean<DeviceWarningItem>> =
        repository.getWarningList(params.map)

    class Params(val map: Map<String, String>)
}
