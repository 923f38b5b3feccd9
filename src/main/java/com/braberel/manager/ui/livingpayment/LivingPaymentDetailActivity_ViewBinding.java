/*
 * Binds the bill-detail screen's five views to the activity's fields and clears them again on
 * unbind. Each lookup requires a view with that id and type to exist, and the text passed with it
 * names the field in the error raised when it does not. Calling unbind a second time throws,
 * because target is already null by then.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class LivingPaymentDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private LivingPaymentDetailActivity target;

  public LivingPaymentDetailActivity_ViewBinding(LivingPaymentDetailActivity target) {
    // This binds against the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LivingPaymentDetailActivity_ViewBinding(LivingPaymentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.category = Utils.findRequiredViewAsType(source, R.id.act_pm_detail_category, "field 'category'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.act_pm_detail_address, "field 'address'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.act_pm_detail_recycler, "field 'recycler'", RecyclerView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
    target.downloadPdf = Utils.findRequiredViewAsType(source, R.id.downloadPdf, "field 'downloadPdf'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    LivingPaymentDetailActivity target = this.target;
    // Clearing target first marks the bindings as released, so a repeated unbind fails at once
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.address = null;
    target.recycler = null;
    target.bottomView = null;
    target.downloadPdf = null;

    // The parent clears its own bindings only after this class has nulled its fields.
    super.unbind();
  }
}
