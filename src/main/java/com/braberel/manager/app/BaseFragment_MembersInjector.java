/*
 * Injects a BaseFragment's view-model factory. injectMembers wraps the factory provider in a
 * DoubleCheck lazy and passes it to the static injectViewModelFactory, which stores it in the
 * fragment's field. The factory is therefore fetched on first use, not at injection time.
 */
package com.braberel.manager.app;

import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // DoubleCheck.lazy keeps the first value the provider returns, so each fragment asks the
    // provider at most once.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  /**
   * Takes any Lazy because the fragments' own injectors were generated against the pre-AndroidX
   * factory type; the component hands in the AndroidX factory.
   */
  @SuppressWarnings("unchecked")
  public static void injectViewModelFactory(BaseFragment instance, Lazy<?> viewModelFactory) {
    // The cast is unchecked because of erasure; a Lazy of another element type is stored anyway
    // and fails only where its value is read as a factory.
    instance.viewModelFactory = (Lazy<ViewModelProvider.Factory>) viewModelFactory;
  }
}
