/*
 * Exposes typed handles to the eighteen views of the activity_update_id_card layout. These cover
 * an ID-card picture area, rows for card number, gender and birth date, a sync-personal-info
 * checkbox with its label, a title bar and a submit button. Callers either inflate the layout or
 * bind an existing view, and each overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout's id. The library then supplies the concrete subclass that fills the fields. No
 * layout variables are declared, so these fields are the whole state and are fixed once built.
 */
package com.braberel.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;
import com.belvabex.common.view.CommonTitleBar;

public abstract class ActivityUpdateIdCardBinding extends ViewDataBinding {
    /**
     * All eighteen fields are final and are assigned once in the constructor, so a view can't be
     * replaced after construction.
     */
    @NonNull
    public final CommonBottomButton btnSubmit;
    @NonNull
    public final CheckBox checkSyncPersonalInfo;
    @NonNull
    public final LinearLayout containerIdCardPic;
    @NonNull
    public final ImageView ivFrontIdCard;
    @NonNull
    public final LinearLayout llBirthDate;
    @NonNull
    public final LinearLayout llGender;
    @NonNull
    public final LinearLayout llIdCardNumber;
    @NonNull
    public final LinearLayout llPersonalInfoContainer;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final AppCompatTextView tvBirthDate;
    @NonNull
    public final AppCompatTextView tvConfirmContent;
    @NonNull
    public final TextView tvDescriptionTitle;
    @NonNull
    public final AppCompatTextView tvGender;
    @NonNull
    public final AppCompatTextView tvIdCardNumber;
    @NonNull
    public final AppCompatTextView tvSyncPersonalInfo;
    @NonNull
    public final AppCompatTextView tvUploadExample;
    /**
     * The two dividers are typed only as View, so only base View methods are reachable without a
     * cast.
     */
    @NonNull
    public final View viewDivider1;
    @NonNull
    public final View viewDivider2;

    /**
     * Parameters come in alphabetical field order, not layout order. Several share a type (five
     * LinearLayouts, six AppCompatTextViews), so a caller that passes two of them in swapped
     * positions still compiles but fills the wrong fields.
     */
    protected ActivityUpdateIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonBottomButton btnSubmit, CheckBox checkSyncPersonalInfo, LinearLayout containerIdCardPic, ImageView ivFrontIdCard, LinearLayout llBirthDate, LinearLayout llGender, LinearLayout llIdCardNumber, LinearLayout llPersonalInfoContainer, CommonTitleBar titleBar, AppCompatTextView tvBirthDate, AppCompatTextView tvConfirmContent, TextView tvDescriptionTitle, AppCompatTextView tvGender, AppCompatTextView tvIdCardNumber, AppCompatTextView tvSyncPersonalInfo, AppCompatTextView tvUploadExample, View viewDivider1, View viewDivider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.checkSyncPersonalInfo = checkSyncPersonalInfo;
        this.containerIdCardPic = containerIdCardPic;
        this.ivFrontIdCard = ivFrontIdCard;
        this.llBirthDate = llBirthDate;
        this.llGender = llGender;
        this.llIdCardNumber = llIdCardNumber;
        this.llPersonalInfoContainer = llPersonalInfoContainer;
        this.titleBar = titleBar;
        this.tvBirthDate = tvBirthDate;
        this.tvConfirmContent = tvConfirmContent;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvGender = tvGender;
        this.tvIdCardNumber = tvIdCardNumber;
        this.tvSyncPersonalInfo = tvSyncPersonalInfo;
        this.tvUploadExample = tvUploadExample;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
    }

    @NonNull
    public static ActivityUpdateIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component and delegates; attachToRoot true adds the new tree to
        // root, while false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityUpdateIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the fixed activity_update_id_card id and forwards root, attachToRoot and
        // component unchanged to the library.
        return ViewDataBinding.<ActivityUpdateIdCardBinding>inflateInternal(inflater, R.layout.activity_update_id_card, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUpdateIdCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached variant: the returned root view has no parent until the caller adds it
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityUpdateIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false keep the new tree unattached and free of parent layout parameters.
        return ViewDataBinding.<ActivityUpdateIdCardBinding>inflateInternal(inflater, R.layout.activity_update_id_card, null, false, component);
    }

    public static ActivityUpdateIdCardBinding bind(@NonNull View view) {
        // Use when the layout is already inflated; this wraps the existing view rather than
        // creating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as a parameter.
     * Prefer using {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityUpdateIdCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library builds the subclass registered for this layout id, so
        // view should be the root of a tree inflated from activity_update_id_card.
        return (ActivityUpdateIdCardBinding)bind(component, view, R.layout.activity_update_id_card);
    }
}
