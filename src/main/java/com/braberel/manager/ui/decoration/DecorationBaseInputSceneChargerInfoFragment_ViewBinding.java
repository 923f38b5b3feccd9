/*
 * Binds the fragment's view fields to views in its layout by id and connects click listeners on
 * the scan icon, both ID photo views and the head-portrait row to the fragment's handlers. unbind
 * reverses this by clearing the fields and listeners.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTwoButton;

/**
 * Holds the fragment and the clickable views between binding and unbind.
 */
public class DecorationBaseInputSceneChargerInfoFragment_ViewBinding implements Unbinder {
  private DecorationBaseInputSceneChargerInfoFragment target;

  /**
   * These view references exist only so unbind can detach their listeners; the head-portrait row
   * has no fragment field, so this is its only reference.
   */
  private View view7f09069b;

  private View view7f090533;

  private View view7f090536;

  private View view7f090537;

  public DecorationBaseInputSceneChargerInfoFragment_ViewBinding(final DecorationBaseInputSceneChargerInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes binding fail with an error naming the field and method involved.
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onClick'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageView.class);
    view7f090537 = view;
    // Debounced listeners ignore a click that arrives immediately after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Both ID photo views forward to uploadIdCard, which decides by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.img_positive, "field 'imgPositive' and method 'uploadIdCard'");
    target.imgPositive = Utils.castView(view, R.id.img_positive, "field 'imgPositive'", ImageView.class);
    view7f090533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadIdCard(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reverse, "field 'imgReverse' and method 'uploadIdCard'");
    target.imgReverse = Utils.castView(view, R.id.img_reverse, "field 'imgReverse'", ImageView.class);
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadIdCard(clicked);
      }
    });
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtn'", CommonTwoButton.class);
    // The head-portrait row is looked up only for its click handler and is not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'changeHeadPortrait'");
    view7f09069b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeHeadPortrait();
      }
    });
  }

  @Override
  public void unbind() {
    DecorationBaseInputSceneChargerInfoFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.imgScan = null;
    target.etMobile = null;
    target.etIdCard = null;
    target.tv4 = null;
    target.imgHead = null;
    target.etName = null;
    target.imgPositive = null;
    target.imgReverse = null;
    target.bottomBtn = null;

    // Each listener holds the fragment, so removing the listeners stops the views from keeping it
    // reachable.
    view7f090537.setOnClickListener(null);
    view7f090537 = null;
    view7f090533.setOnClickListener(null);
    view7f090533 = null;
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f09069b.setOnClickListener(null);
    view7f09069b = null;
  }
}
