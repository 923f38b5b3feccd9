/*
 * Declares the plan list screen's two typed view fields, a RecyclerView and a CommonTitleBar, and
 * the static factories that produce a binding for activity_plan_list. The inflate overloads create
 * the view hierarchy, and the bind overloads attach to a view already inflated from that layout.
 * Each delegates to ViewDataBinding, which constructs the concrete subclass that fills the fields.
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
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivityPlanListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final CommonTitleBar titleBar;
    protected ActivityPlanListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvList, CommonTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.titleBar = titleBar;
    }
    /**
     * The overloads without a component pass the default from DataBindingUtil, so the deprecated
     * forms are only needed for a custom component.
     */
    public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPlanListBinding>inflateInternal(inflater, R.layout.activity_plan_list, root, attachToRoot, component);
    }
    public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false the new view stays detached until the caller
        // adds it.
        return androidx.databinding.ViewDataBinding.<ActivityPlanListBinding>inflateInternal(inflater, R.layout.activity_plan_list, null, false, component);
    }
    public static ActivityPlanListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPlanListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's general binding to this layout's type.
        return (ActivityPlanListBinding)bind(component, view, R.layout.activity_plan_list);
    }
}
