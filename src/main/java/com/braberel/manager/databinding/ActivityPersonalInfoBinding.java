/*
 * Declares the typed view fields for the personal info screen and the static entry points that
 * create a binding for the activity_personal_info layout. Callers either inflate the layout,
 * optionally attaching it to a parent, or bind a view already inflated from it. Both routes end in
 * ViewDataBinding, which hands back a subclass instance whose constructor fills every field once.
 * Ten of the fourteen fields are CommonMenuItem rows; the others are the head row LinearLayout,
 * the CircleImgView image, the title bar and a plain View.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.braberel.manager.view.CircleImgView;
import com.braberel.manager.widget.CommonMenuItem;
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivityPersonalInfoBinding extends ViewDataBinding {
    @NonNull
    public final CommonMenuItem cmJobNumber;
    @NonNull
    public final CommonMenuItem cmJobNumberName;
    @NonNull
    public final CommonMenuItem mineChangeBirthdayLayout;
    @NonNull
    public final LinearLayout mineChangeHeadLayout;
    @NonNull
    public final CommonMenuItem mineChangeIdCardLayout;
    @NonNull
    public final CommonMenuItem mineChangePhoneLayout;
    @NonNull
    public final CommonMenuItem mineChangePsdLayout;
    @NonNull
    public final CommonMenuItem mineChangeSexLayout;
    @NonNull
    public final CircleImgView mineHeadImage;
    @NonNull
    public final CommonMenuItem mineNameTv;
    @NonNull
    public final CommonMenuItem mineProjectMaintain;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final CommonMenuItem userActorTv;
    @NonNull
    public final View viewLine;
    /**
     * _localFieldCount is forwarded to ViewDataBinding, which sizes its observable-field tracking
     * from it; the remaining arguments are views already cast by the subclass and are stored
     * unchanged.
     */
    protected ActivityPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonMenuItem cmJobNumber, CommonMenuItem cmJobNumberName, CommonMenuItem mineChangeBirthdayLayout,
        LinearLayout mineChangeHeadLayout, CommonMenuItem mineChangeIdCardLayout,
        CommonMenuItem mineChangePhoneLayout, CommonMenuItem mineChangePsdLayout,
        CommonMenuItem mineChangeSexLayout, CircleImgView mineHeadImage, CommonMenuItem mineNameTv,
        CommonMenuItem mineProjectMaintain, CommonTitleBar titleBar, CommonMenuItem userActorTv,
        View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cmJobNumber = cmJobNumber;
        this.cmJobNumberName = cmJobNumberName;
        this.mineChangeBirthdayLayout = mineChangeBirthdayLayout;
        this.mineChangeHeadLayout = mineChangeHeadLayout;
        this.mineChangeIdCardLayout = mineChangeIdCardLayout;
        this.mineChangePhoneLayout = mineChangePhoneLayout;
        this.mineChangePsdLayout = mineChangePsdLayout;
        this.mineChangeSexLayout = mineChangeSexLayout;
        this.mineHeadImage = mineHeadImage;
        this.mineNameTv = mineNameTv;
        this.mineProjectMaintain = mineProjectMaintain;
        this.titleBar = titleBar;
        this.userActorTv = userActorTv;
        this.viewLine = viewLine;
    }
    /**
     * Uses DataBindingUtil.getDefaultComponent(), so callers need not supply a binding component;
     * the four-argument form does the actual inflation.
     */
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout against root, adding it to root only when
        // attachToRoot is true, and returns the binding created for it.
        return androidx.databinding.ViewDataBinding.<ActivityPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_personal_info, root, attachToRoot, component);
    }
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent with attachToRoot false means the inflated view is not added
        // anywhere and the caller must place it.
        return androidx.databinding.ViewDataBinding.<ActivityPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_personal_info, null, false, component);
    }
    public static ActivityPersonalInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from this layout, then
        // narrows the result to this type.
        return (ActivityPersonalInfoBinding)bind(component, view, R.layout.activity_personal_info);
    }
}
