/*
 * Sign-in spot device data, where uuid is the only non-nullable field.
 */
package com.braberel.manager.ui.mobilesignin.bean

data class MobileSignInBleDeviceBean(val signInSpotId: String?, val deviceCode: String?, val deviceLocation: String?, val major: String?, val minor: String?, val uuid: String)
