/*
 * Builds GetSwitchAddressList use cases for injection. The repository provider is stored at
 * construction and asked again on every get call, so each new use case receives whatever
 * SwitchAddressRepository the provider yields at that moment. The static create only wraps the
 * constructor.
 */
package com.braberel.manager.ui.switchaddress.usecase;

import com.braberel.manager.ui.switchaddress.repository.SwitchAddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSwitchAddressList_Factory implements Factory<GetSwitchAddressList> {
  private final Provider<SwitchAddressRepository> switchAddressRepositoryProvider;

  public GetSwitchAddressList_Factory(Provider<SwitchAddressRepository> switchAddressRepositoryProvider) {
    this.switchAddressRepositoryProvider = switchAddressRepositoryProvider;
  }

  @Override
  public GetSwitchAddressList get() {
    return new GetSwitchAddressList(switchAddressRepositoryProvider.get());
  }

  public static GetSwitchAddressList_Factory create(Provider<SwitchAddressRepository> switchAddressRepositoryProvider) {
    return new GetSwitchAddressList_Factory(switchAddressRepositoryProvider);
  }
}
