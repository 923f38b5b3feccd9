/*
 * Carries a background image, a logo image and an optional share status.
 */
package com.braberel.manager.ui.livingpayment.bean

data class ShareImageBean(
        var backImg: String,
        var logoImg: String,
        var wxShareStatus: Int?
)
