/*
 * Builds SwitchAddressRepository.Network objects for dependency injection. The
 * SwitchAddressService provider is kept from construction. Each get call asks that provider for a
 * service and wraps it in a new Network, so whether calls share one service is up to the provider.
 */
package com.braberel.manager.ui.switchaddress.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchAddressRepository_Network_Factory implements Factory<SwitchAddressRepository.Network> {
  private final Provider<SwitchAddressService> switchAddressServiceProvider;

  public SwitchAddressRepository_Network_Factory(Provider<SwitchAddressService> switchAddressServiceProvider) {
    this.switchAddressServiceProvider = switchAddressServiceProvider;
  }

  @Override
  public SwitchAddressRepository.Network get() {
    return new SwitchAddressRepository.Network(switchAddressServiceProvider.get());
  }

  public static SwitchAddressRepository_Network_Factory create(Provider<SwitchAddressService> switchAddressServiceProvider) {
    return new SwitchAddressRepository_Network_Factory(switchAddressServiceProvider);
  }
}
