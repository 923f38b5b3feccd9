/*
 * Zero-argument action that starts locating through the given GetLocationHelper each time it runs.
 */
package com.braberel.manager.ui.panel

import com.braberel.manager.uitls.GetLocationHelper

/**
 * 用于开始位置定位。
 */
class StartLocatingAction(private val locationHelper: GetLocationHelper) : () -> Unit {
    override fun invoke() {
        locationHelper.startLocating()
    }
}
