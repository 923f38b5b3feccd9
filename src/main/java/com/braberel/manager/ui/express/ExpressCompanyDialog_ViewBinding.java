/*
 * Binds the dialog's list view and two click targets to ExpressCompanyDialog. Each click goes
 * through a debouncing listener that forwards to onClick or changeOtherCompany. The clicked views
 * are kept so that unbind can detach their listeners.
 */
package com.braberel.manager.ui.express;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class ExpressCompanyDialog_ViewBinding implements Unbinder {
  private com.braberel.manager.ui.express.ExpressCompanyDialog target;

  private View txCancelView;

  private View tvOtherCompanyView;

  public ExpressCompanyDialog_ViewBinding(com.braberel.manager.ui.express.ExpressCompanyDialog target,
      View source) {
    this.target = target;

    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tx_cancel, "method 'onClick'");
    txCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_company, "method 'changeOtherCompany'");
    tvOtherCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOtherCompany();
      }
    });
  }

  @Override
  public void unbind() {
    com.braberel.manager.ui.express.ExpressCompanyDialog target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst = null;

    // Clearing the listeners means a later click on a view that is still shown no longer reaches
    // the dialog.
    txCancelView.setOnClickListener(null);
    txCancelView = null;
    tvOtherCompanyView.setOnClickListener(null);
    tvOtherCompanyView = null;
  }
}
