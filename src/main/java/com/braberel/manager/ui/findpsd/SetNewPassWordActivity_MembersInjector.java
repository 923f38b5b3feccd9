/*
 * Injects the ViewModelProvider.Factory into a SetNewPassWordActivity: injectMembers wraps the
 * stored provider lazily and sets it on the activity through the base-activity injector.
 */
package com.braberel.manager.ui.findpsd;

import androidx.lifecycle.ViewModelProvider;

import com.braberel.manager.app.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetNewPassWordActivity_MembersInjector implements MembersInjector<SetNewPassWordActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SetNewPassWordActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SetNewPassWordActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SetNewPassWordActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SetNewPassWordActivity instance) {
    // Wrapping in DoubleCheck.lazy defers the provider call until the activity first reads the
    // factory, then keeps that factory for the activity afterward.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }
}
