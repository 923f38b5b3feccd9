/*
 * Supplies MainRepository.Network instances for injection, each built with the MainService that
 * the provider returns.
 */
package com.braberel.manager.core.main.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Network_Factory implements Factory<MainRepository.Network> {
  private final Provider<MainService> mainServiceProvider;

  public MainRepository_Network_Factory(Provider<MainService> mainServiceProvider) {
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public MainRepository.Network get() {
    // The provider is asked on each get, so the service is shared only if the component scopes it.
    return new MainRepository.Network(mainServiceProvider.get());
  }

  public static MainRepository_Network_Factory create(Provider<MainService> mainServiceProvider) {
    return new MainRepository_Network_Factory(mainServiceProvider);
  }
}
