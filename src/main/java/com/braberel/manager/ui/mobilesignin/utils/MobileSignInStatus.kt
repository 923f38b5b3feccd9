/*
 * String codes for a sign-in's state: not signed in, signed in, or missed.
 */
package com.braberel.manager.ui.mobilesignin.utils

import androidx.annotation.Keep

@Keep
object MobileSignInStatus {

    /**
     * 未签到
     */
    const val NOT_SIGNED_IN = "0"

    /**
     * 已签到
     */
    const val SIGNED_IN = "1"

    /**
     * 漏签
     */
    const val MISSING_SIGN_IN = "2"
}
