/*
 * Injects a BaseActivity's view-model factory. injectMembers wraps the factory provider in a
 * DoubleCheck lazy and hands it to the static injectViewModelFactory, which stores it in the
 * activity's field. The factory is therefore fetched on first use, not at injection time.
 */
package com.braberel.manager.app;

import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // DoubleCheck.lazy keeps the first value the provider returns, so each activity asks the
    // provider at most once.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  /**
   * Takes any Lazy because the activities' own injectors were generated against the pre-AndroidX
   * factory type; the component hands in the AndroidX factory.
   */
  @SuppressWarnings("unchecked")
  public static void injectViewModelFactory(BaseActivity instance, Lazy<?> viewModelFactory) {
    // The cast is unchecked because of erasure; a Lazy of another element type is stored anyway
    // and fails only where its value is read as a factory.
    instance.viewModelFactory = (Lazy<ViewModelProvider.Factory>) viewModelFactory;
  }
}
