/*
 * Dagger module for address switching. It registers SwitchAddressComponent as a subcomponent of
 * whatever includes this module, binds the repository interface to its Network implementation as a
 * singleton, and adds SwitchAddressViewModel to the map of ViewModel providers.
 */
package com.braberel.manager.ui.switchaddress.di

import androidx.lifecycle.ViewModel
import com.braberel.manager.core.di.viewmodel.ViewModelKey
import com.braberel.manager.ui.switchaddress.repository.SwitchAddressRepository
import com.braberel.manager.ui.switchaddress.viewmodel.SwitchAddressViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module(subcomponents = [SwitchAddressComponent::class])
abstract class SwitchAddressModule {

    @Binds
    @Singleton
    abstract fun bindSwitchAddressRepository(dataSource: SwitchAddressRepository.Network): SwitchAddressRepository

    /**
     * Keyed by the view model class, so a map-based factory can construct it on request.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SwitchAddressViewModel::class)
    abstract fun bindSwitchAddressViewModel(viewModel: SwitchAddressViewModel): ViewModel
}
