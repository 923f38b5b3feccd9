/*
 * Injects a workbench fragment's members by passing the view-model factory to the base-fragment
 * injector, so this class sets no fields of its own.
 */
package com.braberel.manager.ui.home.workbench;

import androidx.lifecycle.ViewModelProvider;

import com.braberel.manager.app.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class WorkbenchFragment_MembersInjector
    implements MembersInjector<WorkbenchFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WorkbenchFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WorkbenchFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WorkbenchFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WorkbenchFragment instance) {
    // DoubleCheck.lazy wraps the provider so the factory is fetched on the first get call and that
    // same instance is returned on every later call.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }
}
