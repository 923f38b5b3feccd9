/*
 * Tracks the device with an AMap client and posts each successful fix to the emergency report
 * service while a user is logged in. startLocating builds and starts a client. The listener
 * uploads each error-free fix. A logged-out user or a server reply whose existEmergencyReport
 * isn't "1" calls stopLocating, which destroys the client and clears the field, so a later
 * startLocating builds a fresh one. Background mode works only on a live client, so
 * enableBackgroundLocation has an effect only after startLocating. Upload subscriptions collect in
 * one CompositeDisposable, which onCleared disposes after location has stopped.
 */
package com.braberel.manager.ui.home.workbench.viewmodel

import android.app.Application
import android.app.Notification
import androidx.lifecycle.AndroidViewModel
import androidx.core.app.NotificationCompat
import cn.com.uama.retrofitmanager.RetrofitManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.braberel.manager.R
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.ui.emergencyreport.api.EmergencyReportService
import com.braberel.manager.ui.emergencyreport.bean.EmergencyReportReportLocationResultBean
import com.braberel.manager.ui.emergencyreport.bean.EmergencyUserLocationBean
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class UploadLocationForEmergencyReportViewModel(application: Application) : AndroidViewModel(application) {

    private val apiService: EmergencyReportService by lazy { RetrofitManager.createService(EmergencyReportService::class.java) }

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Null whenever locating is off, so startLocating and stopLocating use this field to tell
     * whether updates are running.
     */
    private var locationClient: AMapLocationClient? = null

    private fun createLocationClient(): AMapLocationClient {
        val locationClient = AMapLocationClient(getApplication())
        locationClient.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                // Fixes with a non-zero error code are skipped: nothing is uploaded and locating
                // carries on.
                if (location != null && location.errorCode == 0) {
                    val longitude = location.longitude
                    val latitude = location.latitude
                    val address = location.address
                    if (LoginInfoManager.hasLoggedIn()) {
                        uploadLocation(latitude.toString(), longitude.toString(), address)
                    } else {
                        stopLocating()
                    }
                }
            }
        })
        val option = AMapLocationClientOption()
        // Asks for a fix every 5000 ms, and with the cache off each fix is newly taken rather than
        // reused.
        option.interval = 1000 * 5
        option.isLocationCacheEnable = false
        locationClient.setLocationOption(option)
        return locationClient
    }

    private fun uploadLocation(latitude: String, longitude: String, address: String) {
        compositeDisposable.add(
                apiService
                        .reportUserLocation(EmergencyUserLocationBean(latitude, longitude, address))
                        .trans<EmergencyReportReportLocationResultBean>()
                        .subscribe(Consumer<EmergencyReportReportLocationResultBean> {
                            // Keep reporting only while an emergency report is still open
                            if (it.existEmergencyReport != "1") {
                                stopLocating()
                            }
                        }, Consumer<Throwable> {
                            // A failed upload is dropped; the next fix uploads again.
                        })
        )
    }

    fun startLocating() {
        // Because of the null check, a second call while locating is running leaves the current
        // client in place instead of starting another.
        if (locationClient == null) {
            locationClient = createLocationClient()
            locationClient!!.startLocation()
        }
    }

    fun stopLocating() {
        // Background mode is switched off before the client is destroyed and nulled, because once
        // the field is null this call would do nothing.
        disableBackgroundLocation()
        locationClient?.onDestroy()
        locationClient = null
    }

    override fun onCleared() {
        super.onCleared()
        stopLocating()
        // Disposing cancels pending uploads, so none of their replies reach stopLocating after the
        // view model is cleared.
        compositeDisposable.dispose()
    }

    fun enableBackgroundLocation() {
        // Has no effect before startLocating, since the client is still null then.
        locationClient?.enableBackgroundLocation(3, buildNotification())
    }

    fun disableBackgroundLocation() {
        locationClient?.disableBackgroundLocation(true)
    }

    private fun buildNotification(): Notification {
        val context = getApplication<Application>()
        val contentTitle = context.getString(R.string.emergency_report_location_notification_content_title)
        val contentText = context.getString(R.string.emergency_report_location_notification_content_text)
        return NotificationCompat.Builder(context, "background_location")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
                .build()
    }
}
