/*
 * Holds one day's sign-in and sign-out results, with the status codes that the record adapter
 * reads.
 */
package com.braberel.manager.ui.mobilesignin.bean

data class MobileSignInRecordBean(val signInDate: String?, val signInSpotDeviceCode: String?, val signInStatus: String?, val signInTime: String?, val signInType: String?, val signOutSpotDeviceCode: String?, val signOutStatus: String?, val signOutTime: String?, val userId: String?)
