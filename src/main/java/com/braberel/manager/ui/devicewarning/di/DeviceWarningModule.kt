/*
 * Dagger module that registers the list, detail and confirm subcomponents and binds what they
 * share. The repository interface resolves to its Network implementation. Each of the three view
 * models goes into the multibound ViewModel map under its own class key, where a factory that
 * reads the map can find it.
 */
package com.braberel.manager.ui.devicewarning.di

import androidx.lifecycle.ViewModel
import com.braberel.manager.core.di.viewmodel.ViewModelKey
import com.braberel.manager.ui.devicewarning.repository.DeviceWarningRepository
import com.braberel.manager.ui.devicewarning.viewmodel.DeviceWarningConfirmViewModel
import com.braberel.manager.ui.devicewarning.viewmodel.DeviceWarningDetailViewModel
import com.braberel.manager.ui.devicewarning.viewmodel.DeviceWarningListViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module(subcomponents = [
    DeviceWarningListComponent::class,
    DeviceWarningDetailComponent::class,
    DeviceWarningConfirmComponent::class])
abstract class DeviceWarningModule {

    /**
     * With the Singleton scope, every injection of DeviceWarningRepository in the owning component
     * receives the same Network instance.
     */
    @Singleton
    @Binds
    abstract fun bindsDeviceWarningRepository(repository: DeviceWarningRepository.Network): DeviceWarningRepository

    @ViewModelKey(DeviceWarningListViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsDeviceWarningListViewModel(vm: DeviceWarningListViewModel): ViewModel

    @ViewModelKey(DeviceWarningDetailViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsDeviceWarningDetailViewModel(vm: DeviceWarningDetailViewModel): ViewModel

    @ViewModelKey(DeviceWarningConfirmViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsDeviceWarningConfirmViewModel(vm: DeviceWarningConfirmViewModel): ViewModel
}
