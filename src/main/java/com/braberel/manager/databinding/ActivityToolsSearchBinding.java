/*
 * Holds typed references to the four views of the activity_tools_search layout: a top
 * ConstraintLayout, a clearable text input, a RecyclerView and a cancel TextView, so callers reach
 * them without findViewById lookups. An instance comes from inflating the layout or from binding a
 * view already inflated from it. Every overload ends in ViewDataBinding's inflateInternal or bind
 * with this layout's id, and the data binding library maps that id to the concrete subclass that
 * finds the views. No layout variables are declared, so the four final fields are the whole state.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;

import yutiantian.normal.widget.EditTextWithClear;

public abstract class ActivityToolsSearchBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clTopInfo;
    @NonNull
    public final EditTextWithClear etInput;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvCancel;

    /**
     * Only a subclass can call this, handing in views it has already found in the tree;
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityToolsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clTopInfo, EditTextWithClear etInput, RecyclerView rvList, TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTopInfo = clTopInfo;
        this.etInput = etInput;
        this.rvList = rvList;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static ActivityToolsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityToolsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityToolsSearchBinding>inflateInternal(inflater, R.layout.activity_tools_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityToolsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityToolsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false builds the tree detached, so no parent layout parameters are
        // applied to its root view.
        return ViewDataBinding.<ActivityToolsSearchBinding>inflateInternal(inflater, R.layout.activity_tools_search, null, false, component);
    }

    public static ActivityToolsSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityToolsSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from activity_tools_search, so that the library
        // builds the subclass mapped to this layout id and the cast holds.
        return (ActivityToolsSearchBinding)bind(component, view, R.layout.activity_tools_search);
    }
}
