/*
 * Factory whose get returns a new MiddlePageService each time; the service needs nothing, so
 * create takes no arguments.
 */
package com.braberel.manager.ui.middlepage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiddlePageService_Factory implements Factory<MiddlePageService> {
  public MiddlePageService_Factory() {
  }

  @Override
  public MiddlePageService get() {
    return new MiddlePageService();
  }

  public static MiddlePageService_Factory create() {
    return new MiddlePageService_Factory();
  }
}
