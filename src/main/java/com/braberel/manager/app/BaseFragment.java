/*
 * Base fragment that inflates getLayoutResId(), binds views with ButterKnife, then calls
 * setContent and an optional refresh on every view creation. loadNetData runs once, deferred until
 * the view exists and the fragment is actually visible: its user-visible hint is true and it is
 * not hidden. That covers pages that ViewPager or a tab host preloads. onViewCreated,
 * setUserVisibleHint and onHiddenChanged all go through the same prepareLoadData gate.
 * Subscriptions and Retrofit calls tied to the fragment are released in onDestroyView.
 */
package com.braberel.manager.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

import com.braberel.manager.core.di.ApplicationComponent;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * 理由：
 * 1.Fragment在使用ViewPager和FragmentTabhost管理的时候，会加载预加载fragment；此时需要刷新，刷新在前一页看到的是后一页的刷新的数据；
 */
public abstract class BaseFragment extends Fragment {
    protected CompositeDisposable compositeDisposable;
    private boolean mIsViewInitiated = false;
    /**
     * Set only to true in this class, so loadNetData runs at most once per fragment instance, even
     * across view recreation.
     */
    private boolean mIsDataInitiated = false;

    @Inject
    protected Lazy<ViewModelProvider.Factory> viewModelFactory;

    public ApplicationComponent getAppComponent() {
        return LMmanagerApplication.getAppComponent();
    }

    public Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext and compositeDisposable exist only from onViewCreated on.
        mContext = getContext();
        compositeDisposable = new CompositeDisposable();

        setContent();
        // refresh runs on every view creation, unlike loadNetData, which is gated by
        // prepareLoadData.
        if (refreshOnStart()) {
            refresh();
        }
        mIsViewInitiated = true;
        prepareLoadData();
    }

    protected void loadNetData() {
    }

    protected void refresh() {
    }

    protected boolean refreshOnStart() {
        return true;
    }

    private void prepareLoadData() {
        // Example: a ViewPager page preloaded off-screen has the visible hint false, so loading
        // waits until setUserVisibleHint(true) calls this again.
        if (getUserVisibleHint() && !isHidden() && mIsViewInitiated && !mIsDataInitiated) {
            loadNetData();
            mIsDataInitiated = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This may run before the view exists; mIsViewInitiated is then false, and
            // onViewCreated retries the load.
            prepareLoadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            prepareLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases Retrofit calls registered with this fragment as their owner.
        AdvancedRetrofitHelper.releaseResourcesFor(this);
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void setContent();
}
