/*
 * ButterKnife binding for ChooseInspectionTaskActivity. The constructor looks up each required
 * view under the source view and assigns it to the activity's matching field, after the base
 * binding has done its own lookups. unbind clears those fields, then hands off to the base class;
 * a second call throws.
 */
package com.braberel.manager.ui.inspection;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class ChooseInspectionTaskActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private ChooseInspectionTaskActivity target;

  public ChooseInspectionTaskActivity_ViewBinding(ChooseInspectionTaskActivity target) {
    // Without an explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseInspectionTaskActivity_ViewBinding(ChooseInspectionTaskActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // field name is used only in that error message.
    target.snTitleView = Utils.findRequiredViewAsType(source, R.id.sn_title, "field 'snTitleView'", TextView.class);
    target.serialNumberView = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serialNumberView'", TextView.class);
    target.connectionStateView = Utils.findRequiredViewAsType(source, R.id.connection_state, "field 'connectionStateView'", TextView.class);
    target.installedLocationView = Utils.findRequiredViewAsType(source, R.id.installed_location, "field 'installedLocationView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseInspectionTaskActivity target = this.target;
    // Clearing target right away makes a second unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snTitleView = null;
    target.serialNumberView = null;
    target.connectionStateView = null;
    target.installedLocationView = null;
    target.recyclerView = null;

    super.unbind();
  }
}
