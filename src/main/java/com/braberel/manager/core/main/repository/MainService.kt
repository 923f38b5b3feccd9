package com.braberel.manager.core.main.repository

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.core.util.AppVersion

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainService @Inject constructor() {
    /**
     * The Retrofit proxy is built on first use and then reused by this singleton.
     */
    private val homeApi: MainApi by lazy { RetrofitManager.createService(MainApi::class.java) }

    fun getAppVersion(): Observable<SimpleResp<AppVersion>> {
        return homeApi.getAppVersion()
    }
}
