/*
 * Supplies MainService for injection; it needs no dependencies, so get simply builds a new
 * instance each time.
 */
package com.braberel.manager.core.main.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainService_Factory implements Factory<MainService> {
  public MainService_Factory() {
  }

  @Override
  public MainService get() {
    return new MainService();
  }

  public static MainService_Factory create() {
    return new MainService_Factory();
  }
}
