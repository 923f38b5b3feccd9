/*
 * Creates AppVersionViewModel for Dagger, pulling a GetAppVersion from the stored Provider each
 * time get() is called.
 */
package com.braberel.manager.core.main.viewmodel;

import com.braberel.manager.core.main.usecase.GetAppVersion;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppVersionViewModel_Factory implements Factory<AppVersionViewModel> {
  private final Provider<GetAppVersion> getAppVersionProvider;

  public AppVersionViewModel_Factory(Provider<GetAppVersion> getAppVersionProvider) {
    this.getAppVersionProvider = getAppVersionProvider;
  }

  @Override
  public AppVersionViewModel get() {
    // Each get() builds a new view model; whether GetAppVersion instances are shared is up to the
    // provider.
    return new AppVersionViewModel(getAppVersionProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static AppVersionViewModel_Factory create(Provider<GetAppVersion> getAppVersionProvider) {
    return new AppVersionViewModel_Factory(getAppVersionProvider);
  }
}
