/*
 * Dagger subcomponent that injects SwitchAddressListFragment; its Builder takes no inputs before
 * build.
 */
package com.braberel.manager.ui.switchaddress.di

import com.braberel.manager.ui.switchaddress.SwitchAddressListFragment
import dagger.Subcomponent

@Subcomponent
interface SwitchAddressComponent {

    fun inject(fragment: SwitchAddressListFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): SwitchAddressComponent
    }
}
