/*
 * Binds MiddlePageRepository to its Network implementation as a singleton and puts
 * MiddlePageViewModel into the class-keyed ViewModel map, so a factory reading that map can create
 * it. It also declares MiddlePageComponent as its subcomponent.
 */
package com.braberel.manager.ui.middlepage.di

import androidx.lifecycle.ViewModel
import com.braberel.manager.core.di.viewmodel.ViewModelKey
import com.braberel.manager.ui.middlepage.repository.MiddlePageRepository
import com.braberel.manager.ui.middlepage.viewmodel.MiddlePageViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module(subcomponents = [MiddlePageComponent::class])
abstract class MiddlePageModule {

    @Binds
    @Singleton
    abstract fun bindsMiddlePageRepository(dataSource: MiddlePageRepository.Network): MiddlePageRepository

    @Binds
    @IntoMap
    @ViewModelKey(MiddlePageViewModel::class)
    abstract fun bindMiddlePageViewModel(viewModel: MiddlePageViewModel): ViewModel
}
