/*
 * Dagger subcomponent that injects the task and module fragments of the middle page. Its Builder
 * takes no inputs and only builds.
 */
package com.braberel.manager.ui.middlepage.di

import com.braberel.manager.ui.middlepage.MiddlePageModuleFragment
import com.braberel.manager.ui.middlepage.MiddlePageTaskFragment
import dagger.Subcomponent

@Subcomponent
interface MiddlePageComponent {

    fun inject(fragment: MiddlePageTaskFragment)

    fun inject(fragment: MiddlePageModuleFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): MiddlePageComponent
    }
}
