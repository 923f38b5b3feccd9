/*
 * Provides one device identifier that is cached in the private device_info preferences. The first
 * call tries the telephony device id, then ANDROID_ID, then a random UUID, and stores the first
 * non-empty result. Every later call returns the stored value without querying the system again.
 */
package com.braberel.manager.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.edit
import com.braberel.manager.app.LMmanagerApplication
import java.util.UUID
import kotlin.jvm.JvmStatic

object DeviceInfoManager {
    private const val DEVICE_INFO_SP_NAME = "device_info"
    private const val DEVICE_ID_KEY_NAME = "device_id"
    private val deviceInfoSP: SharedPreferences by lazy { LMmanagerApplication.context.getSharedPreferences(DEVICE_INFO_SP_NAME, Context.MODE_PRIVATE) }

    @JvmStatic
    fun getCompatDeviceIdentifier(): String {
        // Because a stored value takes precedence, gaining or losing permissions later never
        // changes the returned id.
        val id = deviceInfoSP.getString(DEVICE_ID_KEY_NAME, null)
                ?: getCompatId().also {
                    deviceInfoSP.edit { putString(DEVICE_ID_KEY_NAME, it) }
                }
        return id
    }

    /**
     * * 1.直接获取 DeviceId  将id存入缓存
     * * 2.尝试获取AndriodId 将id存入缓存
     * * 3.生成UUID 并将其存入缓存
     */
    private fun getCompatId(): String {
        // Empty strings fall through to the next source, the same as null.
        getDeviceId()?.apply { if (isNotEmpty()) return this }
        getAndroidId()?.apply { if (isNotEmpty()) return this }
        return generateUUID()
    }

    /**
     * 获取设备的DeviceId，无权限时返回null
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    private fun getDeviceId(): String? {
        return try {
            (LMmanagerApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.deviceId
        } catch (e: SecurityException) {
            // A missing phone-state permission raises SecurityException, which becomes null so the
            // chain moves on to the next source.
            null
        }
    }

    private fun getAndroidId(): String? {
        return Settings.System.getString(LMmanagerApplication.context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun generateUUID():String{
        // Generated values are the text "uuid" followed by the 36-character random UUID string.
        return "uuid${UUID.randomUUID()}"
    }
}
