/*
 * Keeps a saved "nearest location" address up to date. startLocating creates one AMap location
 * client, asks for a fix at once, and schedules another fix every thirty minutes on a Timer
 * thread. Each successful fix that has an address is written to LMManagerSharePref. onCleared
 * destroys the client and cancels the timer.
 */
package com.braberel.manager.ui.home.workbench.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.app.LMmanagerApplication
import com.belvabex.common.utils.safe
import java.util.Timer
import java.util.TimerTask

/**
 * 工作台上报位置ViewModel
 *
 */
class UploadLocationViewModel : ViewModel() {
    private var locationClient: AMapLocationClient? = null
    private val timer by lazy { Timer() }

    private fun createLocationClient(): AMapLocationClient {
        val client = AMapLocationClient(LMmanagerApplication.context)
        client.setLocationListener { location ->
            if (location != null) {
                // A fix is stored only if errorCode is 0 and its address is not empty, so a failed
                // fix or one without an address leaves the previously saved address in place.
                if (location.errorCode == 0) {
                    val address = location.address.safe()
                    if (!TextUtils.isEmpty(address)) {
                        LMManagerSharePref.putNearestLocation(address)
                    }
                }
            }
        }
        val option = AMapLocationClientOption().apply {
            // One-shot mode makes each startLocation call yield a single fix, so repeat fixes come
            // only from the timer; isNeedAddress fills location.address.
            isOnceLocation = true
            isLocationCacheEnable = false//可选，设置是否使用缓存定位，默认为true
            isNeedAddress = true
        }
        client.setLocationOption(option)
        return client
    }

    fun startLocating() {
        if (locationClient == null) locationClient = createLocationClient()
        locationClient?.startLocation()
        // Delay and period are both 30 × 60 × 1000 = 1,800,000 ms, so the first repeat comes
        // thirty minutes after the immediate fix.
        timer.schedule(object : TimerTask() {
            override fun run() {
                locationClient?.startLocation()
            }
        }, 30 * 60 * 1000, 30 * 60 * 1000)
    }

    private fun stopLocating() {
        locationClient?.onDestroy()
        // Once this is null, a pending timer run calls nothing, and a later startLocating builds a
        // fresh client.
        locationClient = null
    }

    override fun onCleared() {
        super.onCleared()
        stopLocating()
        timer.cancel()
    }
}
