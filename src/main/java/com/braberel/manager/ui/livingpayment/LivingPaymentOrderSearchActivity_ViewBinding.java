/*
 * Binds the search activity's three views by id and wires the cancel button to cancel(). The
 * one-argument constructor uses the window's decor view as the root. cancleBtnView keeps the
 * clicked view so unbind() can remove its listener after the fields are nulled.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class LivingPaymentOrderSearchActivity_ViewBinding implements Unbinder {
  private LivingPaymentOrderSearchActivity target;

  private View cancleBtnView;

  public LivingPaymentOrderSearchActivity_ViewBinding(LivingPaymentOrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivingPaymentOrderSearchActivity_ViewBinding(final LivingPaymentOrderSearchActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancleBtn, "field 'cancleBtn' and method 'cancel'");
    target.cancleBtn = Utils.castView(view, R.id.cancleBtn, "field 'cancleBtn'", TextView.class);
    cancleBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap calls cancel() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.clearSearchInput = Utils.findRequiredViewAsType(source, R.id.clear_search_input, "field 'clearSearchInput'", ImageView.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
  }

  @Override
  public void unbind() {
    LivingPaymentOrderSearchActivity target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancleBtn = null;
    target.clearSearchInput = null;
    target.searchInput = null;

    cancleBtnView.setOnClickListener(null);
    cancleBtnView = null;
  }
}
