package com.braberel.manager.ui.devicewarning.di

import com.braberel.manager.ui.devicewarning.DeviceWarningDetailActivity
import dagger.Subcomponent

/**
 * Its Builder lets the component that installs DeviceWarningModule create this subcomponent to
 * inject the detail screen.
 */
@Subcomponent
interface DeviceWarningDetailComponent {
    fun inject(activity: DeviceWarningDetailActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): DeviceWarningDetailComponent
    }
}
