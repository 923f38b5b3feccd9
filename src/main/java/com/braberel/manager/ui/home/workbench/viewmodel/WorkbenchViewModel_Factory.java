/*
 * Assembles the workbench view model from seven use cases, each held behind its own provider so
 * none is resolved until a view model is requested. get passes the stored providers to
 * provideInstance, which resolves each one and calls the constructor. create only wraps providers
 * in a factory, and newWorkbenchViewModel skips providers entirely. The parameter order is the
 * same in the constructor, provideInstance, create and the view model's constructor, so a change
 * to one must be repeated in all four.
 */
package com.braberel.manager.ui.home.workbench.viewmodel;

import com.braberel.manager.ui.home.workbench.usecase.GetApplications;
import com.braberel.manager.ui.home.workbench.usecase.GetCommonAuth;
import com.braberel.manager.ui.home.workbench.usecase.GetFinishedTaskCount;
import com.braberel.manager.ui.home.workbench.usecase.GetNoticeCount;
import com.braberel.manager.ui.home.workbench.usecase.GetTasks;
import com.braberel.manager.ui.home.workbench.usecase.GetUserInfo;
import com.braberel.manager.ui.home.workbench.usecase.GetUserPartitionIds;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkbenchViewModel_Factory implements Factory<WorkbenchViewModel> {
  /**
   * Providers are kept instead of instances, so each use case is resolved only when get runs,
   * under whatever scoping its provider applies.
   */
  private final Provider<GetUserInfo> getUserInfoProvider;

  private final Provider<GetNoticeCount> getNoticeCountProvider;

  private final Provider<GetApplications> getApplicationsProvider;

  private final Provider<GetCommonAuth> getCommonAuthProvider;

  private final Provider<GetTasks> getTasksProvider;

  private final Provider<GetFinishedTaskCount> getFinishedTaskCountProvider;

  private final Provider<GetUserPartitionIds> getUserPartitionIdsProvider;

  public WorkbenchViewModel_Factory(Provider<GetUserInfo> getUserInfoProvider,
      Provider<GetNoticeCount> getNoticeCountProvider,
      Provider<GetApplications> getApplicationsProvider,
      Provider<GetCommonAuth> getCommonAuthProvider, Provider<GetTasks> getTasksProvider,
      Provider<GetFinishedTaskCount> getFinishedTaskCountProvider,
      Provider<GetUserPartitionIds> getUserPartitionIdsProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
    this.getNoticeCountProvider = getNoticeCountProvider;
    this.getApplicationsProvider = getApplicationsProvider;
    this.getCommonAuthProvider = getCommonAuthProvider;
    this.getTasksProvider = getTasksProvider;
    this.getFinishedTaskCountProvider = getFinishedTaskCountProvider;
    this.getUserPartitionIdsProvider = getUserPartitionIdsProvider;
  }

  @Override
  public WorkbenchViewModel get() {
    // Builds a new view model on each call; this factory caches nothing.
    return provideInstance(getUserInfoProvider, getNoticeCountProvider, getApplicationsProvider, getCommonAuthProvider, getTasksProvider, getFinishedTaskCountProvider, getUserPartitionIdsProvider);
  }

  public static WorkbenchViewModel provideInstance(
      Provider<GetUserInfo> getUserInfoProvider,
      Provider<GetNoticeCount> getNoticeCountProvider,
      Provider<GetApplications> getApplicationsProvider,
      Provider<GetCommonAuth> getCommonAuthProvider, Provider<GetTasks> getTasksProvider,
      Provider<GetFinishedTaskCount> getFinishedTaskCountProvider,
      Provider<GetUserPartitionIds> getUserPartitionIdsProvider) {
    // Java evaluates these arguments left to right, so user info is resolved first and partition
    // ids last, before the constructor runs.
    return new WorkbenchViewModel(getUserInfoProvider.get(), getNoticeCountProvider.get(), getApplicationsProvider.get(), getCommonAuthProvider.get(), getTasksProvider.get(), getFinishedTaskCountProvider.get(), getUserPartitionIdsProvider.get());
  }

  public static WorkbenchViewModel_Factory create(Provider<GetUserInfo> getUserInfoProvider,
      Provider<GetNoticeCount> getNoticeCountProvider,
      Provider<GetApplications> getApplicationsProvider,
      Provider<GetCommonAuth> getCommonAuthProvider, Provider<GetTasks> getTasksProvider,
      Provider<GetFinishedTaskCount> getFinishedTaskCountProvider,
      Provider<GetUserPartitionIds> getUserPartitionIdsProvider) {
    // Only stores the providers; nothing is resolved until get is called on the returned factory.
    return new WorkbenchViewModel_Factory(getUserInfoProvider, getNoticeCountProvider, getApplicationsProvider, getCommonAuthProvider, getTasksProvider, getFinishedTaskCountProvider, getUserPartitionIdsProvider);
  }

  public static WorkbenchViewModel newWorkbenchViewModel(GetUserInfo getUserInfo,
      GetNoticeCount getNoticeCount, GetApplications getApplications,
      GetCommonAuth getCommonAuth, GetTasks getTasks,
      GetFinishedTaskCount getFinishedTaskCount, GetUserPartitionIds getUserPartitionIds) {
    // Takes use cases that are already resolved and calls the constructor directly, with no
    // provider lookup.
    return new WorkbenchViewModel(getUserInfo, getNoticeCount, getApplications, getCommonAuth, getTasks, getFinishedTaskCount, getUserPartitionIds);
  }
}
