/*
 * Builds the partition-id use case for dependency injection by taking a workbench repository from
 * its provider and passing it to the constructor. get defers to provideInstance, create wraps a
 * provider in a new factory, and newGetUserPartitionIds takes a repository the caller already
 * holds.
 */
package com.braberel.manager.ui.home.workbench.usecase;

import com.braberel.manager.ui.home.workbench.repository.WorkbenchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserPartitionIds_Factory implements Factory<GetUserPartitionIds> {
  private final Provider<WorkbenchRepository> workbenchRepositoryProvider;

  public GetUserPartitionIds_Factory(Provider<WorkbenchRepository> workbenchRepositoryProvider) {
    this.workbenchRepositoryProvider = workbenchRepositoryProvider;
  }

  @Override
  public GetUserPartitionIds get() {
    // The provider is asked again on each call, so every get builds a new use case.
    return provideInstance(workbenchRepositoryProvider);
  }

  public static GetUserPartitionIds provideInstance(
      Provider<WorkbenchRepository> workbenchRepositoryProvider) {
    return new GetUserPartitionIds(workbenchRepositoryProvider.get());
  }

  public static GetUserPartitionIds_Factory create(
      Provider<WorkbenchRepository> workbenchRepositoryProvider) {
    return new GetUserPartitionIds_Factory(workbenchRepositoryProvider);
  }

  public static GetUserPartitionIds newGetUserPartitionIds(
      WorkbenchRepository workbenchRepository) {
    return new GetUserPartitionIds(workbenchRepository);
  }
}
