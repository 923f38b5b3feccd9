/*
 * Builds SwitchAddressViewModel instances for injection. The stored provider is asked for a
 * GetSwitchAddressList on each get call, and that use case is passed to a new view model. Two view
 * models share a use case only if the provider returns the same one.
 */
package com.braberel.manager.ui.switchaddress.viewmodel;

import com.braberel.manager.ui.switchaddress.usecase.GetSwitchAddressList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchAddressViewModel_Factory implements Factory<SwitchAddressViewModel> {
  private final Provider<GetSwitchAddressList> getSwitchAddressListProvider;

  public SwitchAddressViewModel_Factory(Provider<GetSwitchAddressList> getSwitchAddressListProvider) {
    this.getSwitchAddressListProvider = getSwitchAddressListProvider;
  }

  @Override
  public SwitchAddressViewModel get() {
    return new SwitchAddressViewModel(getSwitchAddressListProvider.get());
  }

  public static SwitchAddressViewModel_Factory create(Provider<GetSwitchAddressList> getSwitchAddressListProvider) {
    return new SwitchAddressViewModel_Factory(getSwitchAddressListProvider);
  }
}
