/*
 * Injects the ViewModelProvider.Factory into a DeviceWarningListActivity by storing a provider of
 * the factory and, in injectMembers, handing the activity a lazy handle to it through the
 * base-activity injector.
 */
package com.braberel.manager.ui.devicewarning;

import androidx.lifecycle.ViewModelProvider;

import com.braberel.manager.app.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceWarningListActivity_MembersInjector implements MembersInjector<DeviceWarningListActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DeviceWarningListActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DeviceWarningListActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DeviceWarningListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceWarningListActivity instance) {
    // The lazy handle is built per call, so the provider runs at most once for each activity
    // instance, on first get, not during injection.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }
}
