/*
 * Gives typed access to the eight views of activity_verify_owner_info: a swipe-refresh wrapper, a
 * RecyclerView, a title bar, a two-button bottom bar, an introduction container and three text
 * views. It also carries one bindable layout variable, a VerifyOwnerInfoModel. That model is
 * written through the abstract setModel, which the concrete subclass implements, and is read back
 * through getModel from the shared mModel field. Instances come from inflating the layout or
 * binding an existing view, and every overload ends in ViewDataBinding's inflateInternal or bind
 * on this layout id.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.ui.visitowner.model.VerifyOwnerInfoModel;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.common.view.CommonTwoButton;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public abstract class ActivityVerifyOwnerInfoBinding extends ViewDataBinding {
    @NonNull
    public final CommonTwoButton clBottomContent;
    @NonNull
    public final ConstraintLayout llIntroduce;
    @NonNull
    public final BaseSwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final TextView tvIntroduce1;
    @NonNull
    public final TextView tvIntroduce2;
    @NonNull
    public final TextView tvTopInfo;

    /**
     * Views arrive in alphabetical field order, and the subclass must keep that order when passing
     * its casts.
     */
    protected ActivityVerifyOwnerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTwoButton clBottomContent, ConstraintLayout llIntroduce, BaseSwipeRefreshLayout refreshLayout, RecyclerView rvList, CommonTitleBar titleBar, TextView tvIntroduce1, TextView tvIntroduce2, TextView tvTopInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottomContent = clBottomContent;
        this.llIntroduce = llIntroduce;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.titleBar = titleBar;
        this.tvIntroduce1 = tvIntroduce1;
        this.tvIntroduce2 = tvIntroduce2;
        this.tvTopInfo = tvTopInfo;
    }

    /**
     * getModel reads mModel, so an implementation must store the value there for getModel to
     * return it.
     */
    public abstract void setModel(@Nullable VerifyOwnerInfoModel model);
    @Nullable
    public VerifyOwnerInfoModel getModel() {
        // mModel has no initializer here, so this returns null until a model has been stored.
        return mModel;
    }

    @Bindable
    protected VerifyOwnerInfoModel mModel;

    @NonNull
    public static ActivityVerifyOwnerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityVerifyOwnerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Forwards root, attachToRoot and component unchanged, with the layout id fixed to
        // activity_verify_owner_info.
        return ViewDataBinding.<ActivityVerifyOwnerInfoBinding>inflateInternal(inflater, R.layout.activity_verify_owner_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVerifyOwnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityVerifyOwnerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false leave the tree detached, with no parent layout parameters applied.
        return ViewDataBinding.<ActivityVerifyOwnerInfoBinding>inflateInternal(inflater, R.layout.activity_verify_owner_info, null, false, component);
    }

    public static ActivityVerifyOwnerInfoBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of creating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityVerifyOwnerInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library builds the subclass registered for this layout id, so
        // view must be rooted in a tree inflated from activity_verify_owner_info.
        return (ActivityVerifyOwnerInfoBinding)bind(component, view, R.layout.activity_verify_owner_info);
    }
}
