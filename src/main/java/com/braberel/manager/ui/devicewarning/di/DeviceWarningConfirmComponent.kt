/*
 * Dagger subcomponent that injects DeviceWarningConfirmActivity, created through its Builder and
 * registered by DeviceWarningModule.
 */
package com.braberel.manager.ui.devicewarning.di

import com.braberel.manager.ui.devicewarning.DeviceWarningConfirmActivity
import dagger.Subcomponent

@Subcomponent
interface DeviceWarningConfirmComponent {
    fun inject(activity: DeviceWarningConfirmActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): DeviceWarningConfirmComponent
    }
}
