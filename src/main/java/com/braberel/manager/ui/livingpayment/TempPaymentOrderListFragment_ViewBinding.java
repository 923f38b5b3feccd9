/*
 * Sets the order list fragment's recycler view, swipe refresh layout and bottom button fields from
 * a given root view, and nulls them on unbind. A missing id or wrong view type fails in the
 * constructor.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonBottomButton;

public class TempPaymentOrderListFragment_ViewBinding implements Unbinder {
    private TempPaymentOrderListFragment target;

    public TempPaymentOrderListFragment_ViewBinding(TempPaymentOrderListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        TempPaymentOrderListFragment target = this.target;
        // A second unbind throws instead of passing silently, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binder keeps no link to
        // the fragment afterwards.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.bottomButton = null;
    }
}
