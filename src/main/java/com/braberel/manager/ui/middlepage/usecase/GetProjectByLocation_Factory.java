/*
 * Dagger factory for GetProjectByLocation. Each get builds a new use case with the repository its
 * provider returns at that moment, which is the Network singleton bound in MiddlePageModule.
 * create is the static way to make this factory.
 */
package com.braberel.manager.ui.middlepage.usecase;

import com.braberel.manager.ui.middlepage.repository.MiddlePageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProjectByLocation_Factory implements Factory<GetProjectByLocation> {
  private final Provider<MiddlePageRepository> middlePageRepositoryProvider;

  public GetProjectByLocation_Factory(Provider<MiddlePageRepository> middlePageRepositoryProvider) {
    this.middlePageRepositoryProvider = middlePageRepositoryProvider;
  }

  @Override
  public GetProjectByLocation get() {
    return new GetProjectByLocation(middlePageRepositoryProvider.get());
  }

  public static GetProjectByLocation_Factory create(Provider<MiddlePageRepository> middlePageRepositoryProvider) {
    return new GetProjectByLocation_Factory(middlePageRepositoryProvider);
  }
}
