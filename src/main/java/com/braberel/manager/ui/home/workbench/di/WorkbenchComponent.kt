/*
 * Dagger subcomponent whose one job is injecting WorkbenchFragment; its Builder takes no arguments
 * before build.
 */
package com.braberel.manager.ui.home.workbench.di

import com.braberel.manager.ui.home.workbench.WorkbenchFragment
import dagger.Subcomponent

/**
 * Subcomponent of the workbench, declared by WorkbenchModule.
 */
@Subcomponent
interface WorkbenchComponent {

    fun inject(fragment: WorkbenchFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): WorkbenchComponent
    }
}
