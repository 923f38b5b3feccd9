/*
 * Supplies GetAppVersion for injection, building each one with the MainRepository that the
 * provider returns.
 */
package com.braberel.manager.core.main.usecase;

import com.braberel.manager.core.main.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppVersion_Factory implements Factory<GetAppVersion> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public GetAppVersion_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public GetAppVersion get() {
    // Builds a new use case on every get; nothing here caches it.
    return new GetAppVersion(mainRepositoryProvider.get());
  }

  public static GetAppVersion_Factory create(Provider<MainRepository> mainRepositoryProvider) {
    return new GetAppVersion_Factory(mainRepositoryProvider);
  }
}
