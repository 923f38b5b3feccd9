/*
 * Dagger factory for MiddlePageViewModel. It holds a provider for each of the three project use
 * cases and pulls a fresh instance of each on every get, so two view models do not share use case
 * objects. MiddlePageModule binds the view model into the ViewModel map, and that is how this
 * factory is reached.
 */
package com.braberel.manager.ui.middlepage.viewmodel;

import com.braberel.manager.ui.middlepage.usecase.GetProjectsForTask;
import com.braberel.manager.ui.middlepage.usecase.GetProjectsForModule;
import com.braberel.manager.ui.middlepage.usecase.GetProjectByLocation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiddlePageViewModel_Factory implements Factory<MiddlePageViewModel> {
  private final Provider<GetProjectsForTask> getProjectsForTaskProvider;

  private final Provider<GetProjectsForModule> getProjectsForModuleProvider;

  private final Provider<GetProjectByLocation> getProjectByLocationProvider;

  public MiddlePageViewModel_Factory(Provider<GetProjectsForTask> getProjectsForTaskProvider, Provider<GetProjectsForModule> getProjectsForModuleProvider, Provider<GetProjectByLocation> getProjectByLocationProvider) {
    this.getProjectsForTaskProvider = getProjectsForTaskProvider;
    this.getProjectsForModuleProvider = getProjectsForModuleProvider;
    this.getProjectByLocationProvider = getProjectByLocationProvider;
  }

  @Override
  public MiddlePageViewModel get() {
    // The arguments follow the constructor's order (task, module, location); changing the view
    // model's constructor means this call has to change with it.
    return new MiddlePageViewModel(getProjectsForTaskProvider.get(), getProjectsForModuleProvider.get(), getProjectByLocationProvider.get());
  }

  public static MiddlePageViewModel_Factory create(Provider<GetProjectsForTask> getProjectsForTaskProvider, Provider<GetProjectsForModule> getProjectsForModuleProvider, Provider<GetProjectByLocation> getProjectByLocationProvider) {
    return new MiddlePageViewModel_Factory(getProjectsForTaskProvider, getProjectsForModuleProvider, getProjectByLocationProvider);
  }
}
