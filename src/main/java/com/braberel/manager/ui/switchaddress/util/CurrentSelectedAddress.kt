package com.braberel.manager.ui.switchaddress.util

/**
 * The address a leader has switched to, kept as JSON in prefs by SwitchAddressUtils.
 * type 1 is a community; any other type is a region (group, subsidiary, project group).
 */
data class CurrentSelectedAddress(val type: Int,
                                  val addressId: String,
                                  val addressName: String)
