/*
 * Binds the fragment's three @BindView fields by id within the given root view and nulls them in
 * unbind(). findRequiredViewAsType throws when a view is missing or has the wrong type, so the
 * fragment's layout must contain all three ids.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class LivingPaymentOrderListFragment_ViewBinding implements Unbinder {
  private LivingPaymentOrderListFragment target;

  public LivingPaymentOrderListFragment_ViewBinding(LivingPaymentOrderListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    LivingPaymentOrderListFragment target = this.target;
    // unbind() works only once: target is nulled on the first call, so a second call throws
    // instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.bottomButton = null;
  }
}
