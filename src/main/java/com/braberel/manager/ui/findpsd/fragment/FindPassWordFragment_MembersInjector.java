/*
 * Injects the ViewModelProvider.Factory into a FindPassWordFragment, passing a lazy handle of the
 * stored provider to the base-fragment injector, which sets the field on the fragment.
 */
package com.braberel.manager.ui.findpsd.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.braberel.manager.app.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FindPassWordFragment_MembersInjector implements MembersInjector<FindPassWordFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FindPassWordFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FindPassWordFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FindPassWordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FindPassWordFragment instance) {
    // Because each call wraps the provider anew, every fragment instance resolves the factory at
    // most once, when it is first read.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }
}
