/*
 * Binds the recycler view of ExpressChooseExpressCompanyActivity on top of the base activity's
 * bindings. The one-argument constructor searches from the window's decor view. unbind clears this
 * class's field before the base bindings, and because target is nulled first, a second call
 * throws.
 */
package com.braberel.manager.ui.express;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class ExpressChooseExpressCompanyActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private ExpressChooseExpressCompanyActivity target;

  public ExpressChooseExpressCompanyActivity_ViewBinding(ExpressChooseExpressCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpressChooseExpressCompanyActivity_ViewBinding(ExpressChooseExpressCompanyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpressChooseExpressCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
