/*
 * Declares the scan login screen's typed views, a logo ImageView and four TextViews, plus a
 * bindable ScanLoginModel and static factories for the activity_scan_login layout. Callers inflate
 * or bind to obtain an instance, then hand it a model through setModel, whose body lives in the
 * concrete subclass. getModel reads back whatever mModel holds.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.ui.login.model.ScanLoginModel;

public abstract class ActivityScanLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvCancelLogin;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTip;
    @Bindable
    protected ScanLoginModel mModel;
    protected ActivityScanLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLogo, TextView tvCancelLogin, TextView tvLogin, TextView tvTime,
        TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.tvCancelLogin = tvCancelLogin;
        this.tvLogin = tvLogin;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
    }
    /**
     * Abstract so the concrete binding decides how a new model, which may be null, is stored and
     * applied.
     */
    public abstract void setModel(@Nullable ScanLoginModel model);
        public ScanLoginModel getModel() {
        // Returns the field directly, so the value is null before any model is set.
        return mModel;
    }
    public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_scan_login and returns its binding; the view joins root only when
        // attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<ActivityScanLoginBinding>inflateInternal(inflater, R.layout.activity_scan_login, root, attachToRoot, component);
    }
    public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityScanLoginBinding>inflateInternal(inflater, R.layout.activity_scan_login, null, false, component);
    }
    public static ActivityScanLoginBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScanLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (ActivityScanLoginBinding)bind(component, view, R.layout.activity_scan_login);
    }
}
