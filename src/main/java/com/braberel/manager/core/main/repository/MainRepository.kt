package com.braberel.manager.core.main.repository

import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.util.AppVersion

import io.reactivex.Observable

import javax.inject.Inject

interface MainRepository {
    fun getAppVersion(): Observable<AppVersion>

    /**
     * Reads come straight from the network through MainService, with no local cache.
     */
    class Network @Inject constructor(private val mainService: MainService) : MainRepository {

        override fun getAppVersion(): Observable<AppVersion> {
            // trans() turns the SimpleResp-wrapped stream into a stream of AppVersion.
            return mainService.getAppVersion().trans()
        }
    }
}
