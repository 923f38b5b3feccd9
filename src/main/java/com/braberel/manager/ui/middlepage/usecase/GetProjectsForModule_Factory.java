/*
 * Dagger factory for GetProjectsForModule. Each get builds a new use case with the repository its
 * provider returns at that moment, which is the Network singleton bound in MiddlePageModule.
 * create is the static way to make this factory.
 */
package com.braberel.manager.ui.middlepage.usecase;

import com.braberel.manager.ui.middlepage.repository.MiddlePageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProjectsForModule_Factory implements Factory<GetProjectsForModule> {
  private final Provider<MiddlePageRepository> middlePageRepositoryProvider;

  public GetProjectsForModule_Factory(Provider<MiddlePageRepository> middlePageRepositoryProvider) {
    this.middlePageRepositoryProvider = middlePageRepositoryProvider;
  }

  @Override
  public GetProjectsForModule get() {
    return new GetProjectsForModule(middlePageRepositoryProvider.get());
  }

  public static GetProjectsForModule_Factory create(Provider<MiddlePageRepository> middlePageRepositoryProvider) {
    return new GetProjectsForModule_Factory(middlePageRepositoryProvider);
  }
}
