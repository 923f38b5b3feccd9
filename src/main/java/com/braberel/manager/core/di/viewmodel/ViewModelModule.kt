/*
 * Binds ViewModelFactory to ViewModelProvider.Factory so callers can inject the interface type.
 */
package com.braberel.manager.core.di.viewmodel

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
