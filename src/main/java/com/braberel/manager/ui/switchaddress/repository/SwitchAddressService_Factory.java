/*
 * Supplies SwitchAddressService for injection; each get call constructs a new service, since the
 * service needs no arguments, and create just returns a new factory.
 */
package com.braberel.manager.ui.switchaddress.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchAddressService_Factory implements Factory<SwitchAddressService> {
  public SwitchAddressService_Factory() {
  }

  @Override
  public SwitchAddressService get() {
    return new SwitchAddressService();
  }

  public static SwitchAddressService_Factory create() {
    return new SwitchAddressService_Factory();
  }
}
