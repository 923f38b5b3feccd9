/*
 * Binds the views of one LivingPaymentSecAdapter.ViewHolder for ButterKnife. bind finds each of
 * the four views of item_livingpayment_select_bill by id in the source view and casts it into the
 * holder field of the same role; the quoted field name is the description given for a missing
 * view. unbind sets the same four fields back to null. ViewHolder's constructor triggers bind, so
 * these ids must match that layout.
 */
package com.braberel.manager.ui.livingpayment.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberel.manager.R;

public class LivingPaymentSecAdapter$ViewHolder$$ViewBinder<T extends LivingPaymentSecAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_payment_select_cx, "field 'selectCx'");
    target.selectCx = finder.castView(view, R.id.item_payment_select_cx, "field 'selectCx'");
    view = finder.findRequiredView(source, R.id.item_payment_select_yearTv, "field 'selectYearTv'");
    target.selectYearTv = finder.castView(view, R.id.item_payment_select_yearTv, "field 'selectYearTv'");
    view = finder.findRequiredView(source, R.id.item_payment_select_moneyTv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.item_payment_select_moneyTv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.imgArrow, "field 'imgArrow'");
  }

  /**
   * Clearing the fields drops the holder's references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.selectCx = null;
    target.selectYearTv = null;
    target.moneyTv = null;
    target.imgArrow = null;
  }
}
