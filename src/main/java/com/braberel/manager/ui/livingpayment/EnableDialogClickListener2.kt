/*
 * A shared click listener object that only reports the tapped view to SensorsDataAutoTrackHelper.
 */
package com.braberel.manager.ui.livingpayment

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal object EnableDialogClickListener2 : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
