/*
 * Declares the remark list screen's typed views, a bar View, an add-remark CommonBottomButton, a
 * BaseSwipeRefreshLayout and a RecyclerView, together with static factories for the
 * activity_remark_list layout. Inflating creates the hierarchy, while binding wraps an already
 * inflated one. Either path goes through ViewDataBinding, which builds the concrete subclass that
 * assigns the four fields once in the constructor.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public abstract class ActivityRemarkListBinding extends ViewDataBinding {
    @NonNull
    public final View bar;
    @NonNull
    public final CommonBottomButton btnAddRemark;
    @NonNull
    public final BaseSwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvList;
    /**
     * Parameters are in field-name order; subclasses must pass views in this order regardless of
     * where mapBindings placed them.
     */
    protected ActivityRemarkListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bar, CommonBottomButton btnAddRemark, BaseSwipeRefreshLayout refreshLayout,
        RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bar = bar;
        this.btnAddRemark = btnAddRemark;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }
    public static ActivityRemarkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, so most callers avoid the deprecated
        // overloads.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRemarkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is added to root only when attachToRoot is true; either way the binding is
        // returned.
        return androidx.databinding.ViewDataBinding.<ActivityRemarkListBinding>inflateInternal(inflater, R.layout.activity_remark_list, root, attachToRoot, component);
    }
    public static ActivityRemarkListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRemarkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityRemarkListBinding>inflateInternal(inflater, R.layout.activity_remark_list, null, false, component);
    }
    public static ActivityRemarkListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRemarkListBinding bind(@NonNull View view, @Nullable Object component) {
        // Recovers the binding for a view inflated from this layout and casts it to this type.
        return (ActivityRemarkListBinding)bind(component, view, R.layout.activity_remark_list);
    }
}
