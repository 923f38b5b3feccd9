/*
 * Binds DecorationBasePersonInputFragment's annotated fields and click methods to the views of an
 * inflated layout. The constructor finds each id in source, casts the view to the field's type and
 * assigns it. Five clickable views also get a debouncing click listener that calls the matching
 * fragment method, and they are kept in fields so that unbind can detach them. unbind clears every
 * field and listener, and a second call throws IllegalStateException.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.widget.AverageImageView;

public class DecorationBasePersonInputFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, so it also marks whether the bindings are still live.
   */
  private DecorationBasePersonInputFragment target;

  /**
   * Held separately so the listeners can be removed after the target's own fields are nulled.
   */
  private View viewLlHead;

  private View viewImgScan;

  private View viewImgPositive;

  private View viewImgReverse;

  private View viewRlQrCode;

  /**
   * findRequiredView throws when the id is missing from source. The description string names the
   * field and method for that error message.
   */
  public DecorationBasePersonInputFragment_ViewBinding(final DecorationBasePersonInputFragment target, View source) {
    this.target = target;

    View view;
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'uploadHead'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewLlHead = view;
    // The debouncing listener suppresses rapid repeat taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'idCardScan'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageView.class);
    viewImgScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.idCardScan();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_positive, "field 'imgPositive' and method 'uploadIdCard'");
    target.imgPositive = Utils.castView(view, R.id.img_positive, "field 'imgPositive'", AverageImageView.class);
    viewImgPositive = view;
    // Both ID images call uploadIdCard with the clicked view, which lets the method switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadIdCard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reverse, "field 'imgReverse' and method 'uploadIdCard'");
    target.imgReverse = Utils.castView(view, R.id.img_reverse, "field 'imgReverse'", AverageImageView.class);
    viewImgReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadIdCard(v);
      }
    });
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qr_code, "field 'rlQrCode' and method 'onViewClicked'");
    target.rlQrCode = Utils.castView(view, R.id.rl_qr_code, "field 'rlQrCode'", RelativeLayout.class);
    viewRlQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DecorationBasePersonInputFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeated call fails at the guard above.
    this.target = null;

    target.tvHead = null;
    target.imgHead = null;
    target.llHead = null;
    target.imgScan = null;
    target.etName = null;
    target.etMobile = null;
    target.etIdCard = null;
    target.imgPositive = null;
    target.imgReverse = null;
    target.imgQrCode = null;
    target.tvValidDate = null;
    target.rlQrCode = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewImgScan.setOnClickListener(null);
    viewImgScan = null;
    viewImgPositive.setOnClickListener(null);
    viewImgPositive = null;
    viewImgReverse.setOnClickListener(null);
    viewImgReverse = null;
    viewRlQrCode.setOnClickListener(null);
    viewRlQrCode = null;
  }
}
