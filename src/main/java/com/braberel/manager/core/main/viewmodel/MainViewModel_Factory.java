/*
 * Builds MainViewModel from nine use-case objects, each supplied by its own Provider kept in a
 * final field. get() passes all nine providers to the static provideInstance, which calls get() on
 * each and hands the results, in order, to the MainViewModel constructor. create builds a factory
 * from providers, and newMainViewModel takes objects that already exist. Adding or removing a use
 * case means changing the field list, the constructor and all four methods together, keeping the
 * same order everywhere.
 */
package com.braberel.manager.core.main.viewmodel;

import com.braberel.manager.core.main.usecase.GetAuthStores;
import com.braberel.manager.core.main.usecase.GetCommunityCommonInfo;
import com.braberel.manager.core.main.usecase.GetDecorationStages;
import com.braberel.manager.core.main.usecase.GetDeviceCategories;
import com.braberel.manager.core.main.usecase.GetInspectionDecorationContents;
import com.braberel.manager.core.main.usecase.GetInspectionDecorationStages;
import com.braberel.manager.core.main.usecase.GetMeterReadingFrequencies;
import com.braberel.manager.core.main.usecase.GetMeterReadingTypes;
import com.braberel.manager.core.main.usecase.GetReportTypes;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are stored instead of resolved objects, so each get() on this factory fetches its
   * dependencies fresh, following each provider's own scoping.
   */
  private final Provider<GetCommunityCommonInfo> getCommunityCommonInfoProvider;

  private final Provider<GetReportTypes> getReportTypesProvider;

  private final Provider<GetAuthStores> getAuthStoresProvider;

  private final Provider<GetDecorationStages> getDecorationStagesProvider;

  private final Provider<GetInspectionDecorationStages> getInspectionDecorationStagesProvider;

  private final Provider<GetInspectionDecorationContents> getInspectionDecorationContentsProvider;

  private final Provider<GetDeviceCategories> getDeviceCategoriesProvider;

  private final Provider<GetMeterReadingTypes> getMeterReadingTypesProvider;

  private final Provider<GetMeterReadingFrequencies> getMeterReadingFrequenciesProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until the first
   * get().
   */
  public MainViewModel_Factory(
      Provider<GetCommunityCommonInfo> getCommunityCommonInfoProvider,
      Provider<GetReportTypes> getReportTypesProvider,
      Provider<GetAuthStores> getAuthStoresProvider,
      Provider<GetDecorationStages> getDecorationStagesProvider,
      Provider<GetInspectionDecorationStages> getInspectionDecorationStagesProvider,
      Provider<GetInspectionDecorationContents> getInspectionDecorationContentsProvider,
      Provider<GetDeviceCategories> getDeviceCategoriesProvider,
      Provider<GetMeterReadingTypes> getMeterReadingTypesProvider,
      Provider<GetMeterReadingFrequencies> getMeterReadingFrequenciesProvider) {
    this.getCommunityCommonInfoProvider = getCommunityCommonInfoProvider;
    this.getReportTypesProvider = getReportTypesProvider;
    this.getAuthStoresProvider = getAuthStoresProvider;
    this.getDecorationStagesProvider = getDecorationStagesProvider;
    this.getInspectionDecorationStagesProvider = getInspectionDecorationStagesProvider;
    this.getInspectionDecorationContentsProvider = getInspectionDecorationContentsProvider;
    this.getDeviceCategoriesProvider = getDeviceCategoriesProvider;
    this.getMeterReadingTypesProvider = getMeterReadingTypesProvider;
    this.getMeterReadingFrequenciesProvider = getMeterReadingFrequenciesProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call makes a new MainViewModel and performs nine provider lookups.
    return provideInstance(getCommunityCommonInfoProvider, getReportTypesProvider, getAuthStoresProvider, getDecorationStagesProvider, getInspectionDecorationStagesProvider, getInspectionDecorationContentsProvider, getDeviceCategoriesProvider, getMeterReadingTypesProvider, getMeterReadingFrequenciesProvider);
  }

  public static MainViewModel provideInstance(
      Provider<GetCommunityCommonInfo> getCommunityCommonInfoProvider,
      Provider<GetReportTypes> getReportTypesProvider,
      Provider<GetAuthStores> getAuthStoresProvider,
      Provider<GetDecorationStages> getDecorationStagesProvider,
      Provider<GetInspectionDecorationStages> getInspectionDecorationStagesProvider,
      Provider<GetInspectionDecorationContents> getInspectionDecorationContentsProvider,
      Provider<GetDeviceCategories> getDeviceCategoriesProvider,
      Provider<GetMeterReadingTypes> getMeterReadingTypesProvider,
      Provider<GetMeterReadingFrequencies> getMeterReadingFrequenciesProvider) {
    // Java evaluates these arguments left to right, so the providers are asked in constructor
    // order. If any one of them throws, no view model is built.
    return new MainViewModel(getCommunityCommonInfoProvider.get(), getReportTypesProvider.get(), getAuthStoresProvider.get(), getDecorationStagesProvider.get(), getInspectionDecorationStagesProvider.get(), getInspectionDecorationContentsProvider.get(), getDeviceCategoriesProvider.get(), getMeterReadingTypesProvider.get(), getMeterReadingFrequenciesProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GetCommunityCommonInfo> getCommunityCommonInfoProvider,
      Provider<GetReportTypes> getReportTypesProvider,
      Provider<GetAuthStores> getAuthStoresProvider,
      Provider<GetDecorationStages> getDecorationStagesProvider,
      Provider<GetInspectionDecorationStages> getInspectionDecorationStagesProvider,
      Provider<GetInspectionDecorationContents> getInspectionDecorationContentsProvider,
      Provider<GetDeviceCategories> getDeviceCategoriesProvider,
      Provider<GetMeterReadingTypes> getMeterReadingTypesProvider,
      Provider<GetMeterReadingFrequencies> getMeterReadingFrequenciesProvider) {
    // Making the factory resolves nothing, so the dependencies only have to be available by the
    // first get().
    return new MainViewModel_Factory(getCommunityCommonInfoProvider, getReportTypesProvider, getAuthStoresProvider, getDecorationStagesProvider, getInspectionDecorationStagesProvider, getInspectionDecorationContentsProvider, getDeviceCategoriesProvider, getMeterReadingTypesProvider, getMeterReadingFrequenciesProvider);
  }

  public static MainViewModel newMainViewModel(GetCommunityCommonInfo getCommunityCommonInfo,
      GetReportTypes getReportTypes, GetAuthStores getAuthStores,
      GetDecorationStages getDecorationStages,
      GetInspectionDecorationStages getInspectionDecorationStages,
      GetInspectionDecorationContents getInspectionDecorationContents,
      GetDeviceCategories getDeviceCategories, GetMeterReadingTypes getMeterReadingTypes,
      GetMeterReadingFrequencies getMeterReadingFrequencies) {
    // Skips providers entirely, so the caller decides the lifetime of every object it passes in.
    return new MainViewModel(getCommunityCommonInfo, getReportTypes, getAuthStores, getDecorationStages, getInspectionDecorationStages, getInspectionDecorationContents, getDeviceCategories, getMeterReadingTypes, getMeterReadingFrequencies);
  }
}
