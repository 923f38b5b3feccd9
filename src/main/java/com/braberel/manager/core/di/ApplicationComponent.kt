/*
 * Declares the singleton-scoped Dagger root graph built from five modules. It injects the
 * application object and BaseActivity, and hands out builders for the switch-address and
 * middle-page subcomponents so those child graphs can use the bindings declared here.
 */
package com.braberel.manager.core.di

import com.braberel.manager.app.BaseActivity
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.di.viewmodel.ViewModelModule
import com.braberel.manager.core.main.di.MainModule
import com.braberel.manager.ui.middlepage.di.MiddlePageComponent
import com.braberel.manager.ui.middlepage.di.MiddlePageModule
import com.braberel.manager.ui.switchaddress.di.SwitchAddressComponent
import com.braberel.manager.ui.switchaddress.di.SwitchAddressModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [ApplicationModule::class, ViewModelModule::class, MainModule::class, SwitchAddressModule::class,MiddlePageModule::class]
)
interface ApplicationComponent {

    fun inject(application: LMmanagerApplication)

    fun inject(baseActivity: BaseActivity)

    /**
     * Subcomponents built from this builder inherit this graph's singleton bindings.
     */
    fun switchAddressComponent(): SwitchAddressComponent.Builder

    fun middlePageComponent(): MiddlePageComponent.Builder
}
