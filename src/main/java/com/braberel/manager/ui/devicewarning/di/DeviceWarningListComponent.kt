package com.braberel.manager.ui.devicewarning.di

import com.braberel.manager.ui.devicewarning.DeviceWarningListActivity
import dagger.Subcomponent

/**
 * Its Builder lets the component that installs DeviceWarningModule create this subcomponent to
 * inject the list screen.
 */
@Subcomponent
interface DeviceWarningListComponent {
    fun inject(activity: DeviceWarningListActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): DeviceWarningListComponent
    }
}
