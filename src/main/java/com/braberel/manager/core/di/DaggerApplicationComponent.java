/*
 * Builds the application-wide object graph by wiring provider objects together. initialize chains
 * each service into its repository, each repository into its use cases, the use cases into three
 * ViewModel factories, and those into a class-keyed map that feeds one ViewModelFactory. Services,
 * repositories and the ViewModelFactory are wrapped with DoubleCheck, so each is created once per
 * component, while the ViewModel factories stay unwrapped. The inject methods, including those of
 * the two nested subcomponents for the switch-address and middle-page screens, give activities and
 * fragments a lazy handle to that one shared ViewModelFactory provider.
 */
package com.braberel.manager.core.di;

import androidx.lifecycle.ViewModel;

import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.BaseActivity_MembersInjector;
import com.braberel.manager.app.BaseFragment_MembersInjector;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.di.viewmodel.ViewModelFactory;
import com.braberel.manager.core.di.viewmodel.ViewModelFactory_Factory;
import com.braberel.manager.core.main.repository.MainRepository;
import com.braberel.manager.core.main.repository.MainRepository_Network_Factory;
import com.braberel.manager.core.main.repository.MainService;
import com.braberel.manager.core.main.repository.MainService_Factory;
import com.braberel.manager.core.main.usecase.GetAppVersion_Factory;
import com.braberel.manager.core.main.viewmodel.AppVersionViewModel;
import com.braberel.manager.core.main.viewmodel.AppVersionViewModel_Factory;
import com.braberel.manager.ui.middlepage.MiddlePageModuleFragment;
import com.braberel.manager.ui.middlepage.MiddlePageTaskFragment;
import com.braberel.manager.ui.middlepage.di.MiddlePageComponent;
import com.braberel.manager.ui.middlepage.repository.MiddlePageRepository;
import com.braberel.manager.ui.middlepage.repository.MiddlePageRepository_Network_Factory;
import com.braberel.manager.ui.middlepage.repository.MiddlePageService;
import com.braberel.manager.ui.middlepage.repository.MiddlePageService_Factory;
import com.braberel.manager.ui.middlepage.usecase.GetProjectByLocation_Factory;
import com.braberel.manager.ui.middlepage.usecase.GetProjectsForModule_Factory;
import com.braberel.manager.ui.middlepage.usecase.GetProjectsForTask_Factory;
import com.braberel.manager.ui.middlepage.viewmodel.MiddlePageViewModel;
import com.braberel.manager.ui.middlepage.viewmodel.MiddlePageViewModel_Factory;
import com.braberel.manager.ui.switchaddress.SwitchAddressListFragment;
import com.braberel.manager.ui.switchaddress.di.SwitchAddressComponent;
import com.braberel.manager.ui.switchaddress.repository.SwitchAddressRepository;
import com.braberel.manager.ui.switchaddress.repository.SwitchAddressRepository_Network_Factory;
import com.braberel.manager.ui.switchaddress.repository.SwitchAddressService;
import com.braberel.manager.ui.switchaddress.repository.SwitchAddressService_Factory;
import com.braberel.manager.ui.switchaddress.usecase.GetSwitchAddressList_Factory;
import com.braberel.manager.ui.switchaddress.viewmodel.SwitchAddressViewModel;
import com.braberel.manager.ui.switchaddress.viewmodel.SwitchAddressViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Cached by DoubleCheck, so the main repository is built from one shared service instance.
     */
    private Provider<MainService> mainServiceProvider;

    /**
     * Unwrapped itself; the component reads it only through bindsMainRepositoryProvider, which
     * caches its result.
     */
    private MainRepository_Network_Factory mainNetworkProvider;

    private Provider<MainRepository> bindsMainRepositoryProvider;

    private GetAppVersion_Factory getAppVersionProvider;

    /**
     * Not wrapped in DoubleCheck, so each get on it produces a new AppVersionViewModel.
     */
    private AppVersionViewModel_Factory appVersionViewModelProvider;

    private Provider<SwitchAddressService> switchAddressServiceProvider;

    private SwitchAddressRepository_Network_Factory switchAddressNetworkProvider;

    private Provider<SwitchAddressRepository> bindSwitchAddressRepositoryProvider;

    private GetSwitchAddressList_Factory getSwitchAddressListProvider;

    private SwitchAddressViewModel_Factory switchAddressViewModelProvider;

    private Provider<MiddlePageService> middlePageServiceProvider;

    private MiddlePageRepository_Network_Factory middlePageNetworkProvider;

    private Provider<MiddlePageRepository> bindsMiddlePageRepositoryProvider;

    /**
     * The three use-case factories below all draw on the same cached MiddlePageRepository.
     */
    private GetProjectsForTask_Factory getProjectsForTaskProvider;

    private GetProjectsForModule_Factory getProjectsForModuleProvider;

    private GetProjectByLocation_Factory getProjectByLocationProvider;

    private MiddlePageViewModel_Factory middlePageViewModelProvider;

    /**
     * Keyed by ViewModel class, and each value is that class's unwrapped provider, so the map
     * holds ways to build ViewModels rather than built instances.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
            mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * The field every inject method reads; caching it means every injected screen shares one
     * ViewModelFactory.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Construction goes only through Builder or create, so initialize runs before any inject call
     * reads the provider fields.
     */
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for builder().build(); this works because build needs nothing set on the builder.
     */
    public static ApplicationComponent create() {
        return new Builder().build();
    }

    /**
     * Order matters: each provider is assigned before it is passed to a later create call, which
     * keeps the reference it is given. Moving a line above its dependency would pass a null
     * provider down the chain.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.mainServiceProvider = DoubleCheck.provider(MainService_Factory.create());
        this.mainNetworkProvider = MainRepository_Network_Factory.create(mainServiceProvider);
        // Wrapping the network factory in DoubleCheck binds one cached instance to the
        // MainRepository type; the raw cast lets the concrete factory stand where a
        // Provider<MainRepository> is declared.
        this.bindsMainRepositoryProvider = DoubleCheck.provider((Provider) mainNetworkProvider);
        this.getAppVersionProvider = GetAppVersion_Factory.create(bindsMainRepositoryProvider);
        this.appVersionViewModelProvider = AppVersionViewModel_Factory.create(getAppVersionProvider);
        this.switchAddressServiceProvider = DoubleCheck.provider(SwitchAddressService_Factory.create());
        this.switchAddressNetworkProvider = SwitchAddressRepository_Network_Factory.create(switchAddressServiceProvider);
        this.bindSwitchAddressRepositoryProvider = DoubleCheck.provider((Provider) switchAddressNetworkProvider);
        this.getSwitchAddressListProvider = GetSwitchAddressList_Factory.create(bindSwitchAddressRepositoryProvider);
        this.switchAddressViewModelProvider = SwitchAddressViewModel_Factory.create(getSwitchAddressListProvider);
        this.middlePageServiceProvider = DoubleCheck.provider(MiddlePageService_Factory.create());
        this.middlePageNetworkProvider = MiddlePageRepository_Network_Factory.create(middlePageServiceProvider);
        this.bindsMiddlePageRepositoryProvider = DoubleCheck.provider((Provider) middlePageNetworkProvider);
        this.getProjectsForTaskProvider = GetProjectsForTask_Factory.create(bindsMiddlePageRepositoryProvider);
        this.getProjectsForModuleProvider = GetProjectsForModule_Factory.create(bindsMiddlePageRepositoryProvider);
        this.getProjectByLocationProvider = GetProjectByLocation_Factory.create(bindsMiddlePageRepositoryProvider);
        // All three use cases share bindsMiddlePageRepositoryProvider, so each MiddlePageViewModel
        // works against the one cached repository.
        this.middlePageViewModelProvider = MiddlePageViewModel_Factory.create(getProjectsForTaskProvider, getProjectsForModuleProvider, getProjectByLocationProvider);
        // Three entries map each ViewModel class to its own provider, for example
        // AppVersionViewModel.class to appVersionViewModelProvider, and the builder is sized to
        // that count.
        this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.builder(3).put(AppVersionViewModel.class, (Provider) appVersionViewModelProvider).put(SwitchAddressViewModel.class, (Provider) switchAddressViewModelProvider).put(MiddlePageViewModel.class, (Provider) middlePageViewModelProvider).build();
        // The factory receives the map provider rather than a built map, and DoubleCheck makes the
        // factory itself a single shared instance.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create((Provider) mapOfClassOfAndProviderOfViewModelProvider));

    }

    @Override
    public void inject(BaseActivity activity) {
        injectBaseActivity(activity);

    }

    @Override
    public SwitchAddressComponent.Builder switchAddressComponent() {
        return new SwitchAddressComponentBuilder();
    }

    @Override
    public MiddlePageComponent.Builder middlePageComponent() {
        return new MiddlePageComponentBuilder();
    }

    /**
     * Left empty, so the application object receives no members from this component.
     */
    @Override
    public void inject(LMmanagerApplication application) {

    }

    /**
     * DoubleCheck.lazy postpones asking viewModelFactoryProvider until the activity first calls
     * get, then returns the same object on later calls.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
        BaseActivity_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }


        /**
         * The argument is only null-checked, which throws on null, and is then dropped; build does
         * not depend on it.
         */
        @Deprecated
        public Builder applicationModule(ApplicationModule applicationModule) {
            Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public ApplicationComponent build() {
            return new DaggerApplicationComponent(this);
        }
    }

    /**
     * Holds no state, so build needs no setter calls first.
     */
    private final class SwitchAddressComponentBuilder implements SwitchAddressComponent.Builder {
        private SwitchAddressComponentBuilder() {
        }


        @Override
        public SwitchAddressComponent build() {
            return new SwitchAddressComponentImpl(this);
        }
    }

    /**
     * An inner, non-static class, so it reads the enclosing component's viewModelFactoryProvider
     * and shares the parent's cached factory.
     */
    private final class SwitchAddressComponentImpl implements SwitchAddressComponent {
        private SwitchAddressComponentImpl(SwitchAddressComponentBuilder builder) {


        }

        @Override
        public void inject(SwitchAddressListFragment fragment) {
            injectSwitchAddressListFragment(fragment);

        }

        /**
         * Same lazy-factory injection as for activities, but done through the fragment members
         * injector.
         */
        private SwitchAddressListFragment injectSwitchAddressListFragment(SwitchAddressListFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
            return instance;
        }
    }

    private final class MiddlePageComponentBuilder implements MiddlePageComponent.Builder {
        private MiddlePageComponentBuilder() {
        }


        @Override
        public MiddlePageComponent build() {
            return new MiddlePageComponentImpl(this);
        }
    }

    /**
     * Also an inner class, so both middle-page fragments receive the parent's single
     * ViewModelFactory.
     */
    private final class MiddlePageComponentImpl implements MiddlePageComponent {
        private MiddlePageComponentImpl(MiddlePageComponentBuilder builder) {


        }

        @Override
        public void inject(MiddlePageTaskFragment fragment) {
            injectMiddlePageTaskFragment(fragment);

        }

        @Override
        public void inject(MiddlePageModuleFragment fragment) {
            injectMiddlePageModuleFragment(fragment);

        }

        private MiddlePageTaskFragment injectMiddlePageTaskFragment(MiddlePageTaskFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
            return instance;
        }

        private MiddlePageModuleFragment injectMiddlePageModuleFragment(MiddlePageModuleFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy((Provider) viewModelFactoryProvider));
            return instance;
        }
    }
}
