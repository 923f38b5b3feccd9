/*
 * Loads one device warning's detail by id and exposes it as LiveData for a screen to observe.
 */
package com.braberel.manager.ui.devicewarning.viewmodel

import androidx.lifecycle.MutableLiveData

import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningDetail
import com.braberel.manager.ui.devicewarning.usecase.GetDeviceWarningDetail

import javax.inject.Inject

class DeviceWarningDetailViewModel @Inject constructor(private val getDeviceWarningDetail: GetDeviceWarningDetail) : BaseViewModel() {

    val detailData = MutableLiveData<DeviceWarningDetail>()
    /**
     * Each call starts a new request; success replaces detailData, while failures go to
     * handleError() with no target LiveData.
     */
    fun getWarningDetail(id: String) {
        getDeviceWarningDetail.execute(GetDeviceWarningDetail.Params(id))
                .subscribe({
                    detailData.value = it
                }, handleError())
    }

}
