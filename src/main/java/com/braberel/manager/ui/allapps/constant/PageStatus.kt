package com.braberel.manager.ui.allapps.constant

/**
 * The mode of the all-apps screen: 0 normal (a tap opens the app), 1 editing "my apps".
 */
object PageStatus {
    @JvmField
    var STATUS = 0
}
