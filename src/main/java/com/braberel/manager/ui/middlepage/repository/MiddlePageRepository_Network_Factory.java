/*
 * Dagger factory for MiddlePageRepository.Network. Each get builds a new instance and takes the
 * service from its provider at that moment; the singleton scope on the module's binding is what
 * limits it to one instance. create is the static way to make this factory.
 */
package com.braberel.manager.ui.middlepage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiddlePageRepository_Network_Factory implements Factory<MiddlePageRepository.Network> {
  private final Provider<MiddlePageService> middlePageServiceProvider;

  public MiddlePageRepository_Network_Factory(Provider<MiddlePageService> middlePageServiceProvider) {
    this.middlePageServiceProvider = middlePageServiceProvider;
  }

  @Override
  public MiddlePageRepository.Network get() {
    return new MiddlePageRepository.Network(middlePageServiceProvider.get());
  }

  public static MiddlePageRepository_Network_Factory create(Provider<MiddlePageService> middlePageServiceProvider) {
    return new MiddlePageRepository_Network_Factory(middlePageServiceProvider);
  }
}
