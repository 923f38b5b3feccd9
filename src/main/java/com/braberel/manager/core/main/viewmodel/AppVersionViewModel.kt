/*
 * Checks the app version through the GetAppVersion use case in two modes that run the same request
 * but report results differently. Both subscriptions are disposed through BaseViewModel's
 * compositeDisposable.
 */
package com.braberel.manager.core.main.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.main.usecase.GetAppVersion
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.AppVersion
import com.belvabex.common.utils.addTo

import javax.inject.Inject

class AppVersionViewModel @Inject constructor(private val getAppVersion: GetAppVersion) : BaseViewModel() {

    val initiativeAppVersion = MutableLiveData<AppVersion>()
    val initiativeAppVersionError = MutableLiveData<BaseResp>()
    val passiveAppVersion = MutableLiveData<AppVersion>()

    /**
     * Initiative check: the result goes to initiativeAppVersion, and handleError routes failures
     * into initiativeAppVersionError.
     */
    fun checkVersionInitiatively() {
        getAppVersion.execute(UseCase.None())
                .subscribe({ initiativeAppVersion.value = it }, handleError(initiativeAppVersionError))
                .addTo(compositeDisposable)
    }

    /**
     * The passive check drops errors, so observers of passiveAppVersion hear nothing when the
     * request fails.
     */
    fun checkVersionPassively() {
        getAppVersion.execute(UseCase.None())
                .subscribe({ passiveAppVersion.value = it }, { })
                .addTo(compositeDisposable)
    }
}
