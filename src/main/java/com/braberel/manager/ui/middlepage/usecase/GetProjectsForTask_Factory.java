/*
 * Dagger factory for GetProjectsForTask. Each get builds a new use case with the repository its
 * provider returns at that moment, which is the Network singleton bound in MiddlePageModule.
 * create is the static way to make this factory.
 */
package com.braberel.manager.ui.middlepage.usecase;

import com.braberel.manager.ui.middlepage.repository.MiddlePageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProjectsForTask_Factory implements Factory<GetProjectsForTask> {
  private final Provider<MiddlePageRepository> middlePageRepositoryProvider;

  public GetProjectsForTask_Factory(Provider<MiddlePageRepository> middlePageRepositoryProvider) {
    this.middlePageRepositoryProvider = middlePageRepositoryProvider;
  }

  @Override
  public GetProjectsForTask get() {
    return new GetProjectsForTask(middlePageRepositoryProvider.get());
  }

  public static GetProjectsForTask_Factory create(Provider<MiddlePageRepository> middlePageRepositoryProvider) {
    return new GetProjectsForTask_Factory(middlePageRepositoryProvider);
  }
}
