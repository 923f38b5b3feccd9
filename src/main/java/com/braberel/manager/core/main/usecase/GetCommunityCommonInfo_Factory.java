/*
 * Builds GetCommunityCommonInfo objects for injection by taking one MainRepository from the stored
 * provider each time an instance is asked for. get() hands off to provideInstance, create wraps a
 * provider in a new factory, and newGetCommunityCommonInfo skips providers when the caller already
 * holds a repository.
 */
package com.braberel.manager.core.main.usecase;

import com.braberel.manager.core.main.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCommunityCommonInfo_Factory implements Factory<GetCommunityCommonInfo> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public GetCommunityCommonInfo_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public GetCommunityCommonInfo get() {
    return provideInstance(mainRepositoryProvider);
  }

  public static GetCommunityCommonInfo provideInstance(
      Provider<MainRepository> mainRepositoryProvider) {
    // Every call builds a new use case. Whether the repository inside it is shared depends only on
    // how the provider scopes it.
    return new GetCommunityCommonInfo(mainRepositoryProvider.get());
  }

  public static GetCommunityCommonInfo_Factory create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new GetCommunityCommonInfo_Factory(mainRepositoryProvider);
  }

  public static GetCommunityCommonInfo newGetCommunityCommonInfo(MainRepository mainRepository) {
    return new GetCommunityCommonInfo(mainRepository);
  }
}
