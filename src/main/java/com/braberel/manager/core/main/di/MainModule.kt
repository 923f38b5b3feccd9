/*
 * Dagger bindings: wherever MainRepository is injected, MainRepository.Network is supplied as one
 * instance per singleton component, and AppVersionViewModel is added to the ViewModel multibinding
 * map under its class key.
 */
package com.braberel.manager.core.main.di

import androidx.lifecycle.ViewModel

import com.braberel.manager.core.di.viewmodel.ViewModelKey
import com.braberel.manager.core.main.repository.MainRepository
import com.braberel.manager.core.main.viewmodel.AppVersionViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import javax.inject.Singleton

@Module
abstract class MainModule {
    @Binds
    @Singleton
    abstract fun bindsMainRepository(dataSource: MainRepository.Network): MainRepository

    @Binds
    @IntoMap
    @ViewModelKey(AppVersionViewModel::class)
    abstract fun bindsAppVersionViewModel(vm: AppVersionViewModel): ViewModel
}
