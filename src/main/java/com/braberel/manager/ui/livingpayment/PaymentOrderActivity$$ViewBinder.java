/*
 * Extends the base title-and-load-view binder so the payment order screen also routes taps on its
 * pay-order view to the activity's click handler.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder;

public class PaymentOrderActivity$$ViewBinder<T extends PaymentOrderActivity> extends BaseTitleLoadViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Runs first so the base class's views are bound before the local click listener is added.
    super.bind(finder, target, source);
    view = finder.findRequiredView(source, R.id.btn_pay_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
