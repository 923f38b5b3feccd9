/*
 * Wraps the repository's detail lookup as a UseCase whose only parameter is the warning id, and
 * run hands that id straight to DeviceWarningRepository.
 */
package com.braberel.manager.ui.devicewarning.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningDetail
import com.braberel.manager.ui.devicewarning.repository.DeviceWarningRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The detail of one device warning.
 */
class GetDeviceWarningDetail @Inject constructor(private val repository: DeviceWarningRepository) :
    UseCase<DeviceWarningDetail, GetDeviceWarningDetail.Params>() {

    /**
     * The id is not checked here, so an empty or unknown id reaches the repository unchanged.
     */
    override fun run(params: Params): Observable<DeviceWarningDetail> = repository.getWarningDetail(params.id)

    class Params(val id: String)
}
