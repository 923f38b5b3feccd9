/*
 * Dagger module that declares WorkbenchComponent as its subcomponent, supplies the network-backed
 * implementation wherever WorkbenchRepository is requested, and adds WorkbenchViewModel to the
 * ViewModel map under its class key.
 */
package com.braberel.manager.ui.home.workbench.di

import androidx.lifecycle.ViewModel

import com.braberel.manager.core.di.viewmodel.ViewModelKey
import com.braberel.manager.ui.home.workbench.repository.WorkbenchRepository
import com.braberel.manager.ui.home.workbench.viewmodel.WorkbenchViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import javax.inject.Singleton

@Module(subcomponents = arrayOf(WorkbenchComponent::class))
abstract class WorkbenchModule {

    /**
     * Singleton scope keeps a single repository instance per component.
     */
    @Binds
    @Singleton
    abstract fun bindWorkbenchRepository(dataSource: WorkbenchRepository.Network): WorkbenchRepository

    /**
     * The ViewModel itself must be constructor-injectable for this binding to resolve.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WorkbenchViewModel::class)
    abstract fun bindWorkbenchViewModel(workbenchViewModel: WorkbenchViewModel): ViewModel
}
