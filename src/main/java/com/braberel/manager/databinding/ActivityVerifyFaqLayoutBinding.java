/*
 * Provides typed handles to the six views of activity_verify_faq_layout: a plain bar view, a
 * constraint Barrier, a tab-info ConstraintLayout, a guide background image, a SlidingTabLayout
 * tab strip and a ViewPager. Instances come from inflating the layout or binding an already
 * inflated root, and each overload ends in ViewDataBinding's inflateInternal or bind with this
 * layout's id. Nothing here links the tab strip to the pager or fills either, so the caller has to
 * do both.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;

public abstract class ActivityVerifyFaqLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View bar;
    /**
     * A Barrier draws nothing; it takes its position from the views it references, and other views
     * constrain against it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final ConstraintLayout clTabInfo;
    @NonNull
    public final ImageView ivGuideBg;
    @NonNull
    public final SlidingTabLayout tabsClassify;
    @NonNull
    public final ViewPager vpClassify;

    /**
     * The subclass passes views in this parameter order, which is alphabetical by field name.
     */
    protected ActivityVerifyFaqLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View bar, androidx.constraintlayout.widget.Barrier barrier, ConstraintLayout clTabInfo, ImageView ivGuideBg, SlidingTabLayout tabsClassify, ViewPager vpClassify) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bar = bar;
        this.barrier = barrier;
        this.clTabInfo = clTabInfo;
        this.ivGuideBg = ivGuideBg;
        this.tabsClassify = tabsClassify;
        this.vpClassify = vpClassify;
    }

    @NonNull
    public static ActivityVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the new tree joins
        // root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so this overload can only build activity_verify_faq_layout.
        return ViewDataBinding.<ActivityVerifyFaqLayoutBinding>inflateInternal(inflater, R.layout.activity_verify_faq_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityVerifyFaqLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Root-less form: the returned root has no parent and no parent layout parameters applied.
        return ViewDataBinding.<ActivityVerifyFaqLayoutBinding>inflateInternal(inflater, R.layout.activity_verify_faq_layout, null, false, component);
    }

    public static ActivityVerifyFaqLayoutBinding bind(@NonNull View view) {
        // Wraps an existing view instead of building a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityVerifyFaqLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library building the subclass registered for this layout id, so
        // view must come from activity_verify_faq_layout.
        return (ActivityVerifyFaqLayoutBinding)bind(component, view, R.layout.activity_verify_faq_layout);
    }
}
