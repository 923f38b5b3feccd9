/*
 * Butter Knife view binding for DecorationApplyUserActivity. The constructor looks up the two
 * required views by id in the source view and writes them into the activity's package-private
 * fields. unbind clears those fields and then lets the superclass clear its own bindings.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.buildInputView.BuildInputView;

public class DecorationApplyUserActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private DecorationApplyUserActivity target;

  public DecorationApplyUserActivity_ViewBinding(DecorationApplyUserActivity target) {
    // Without an explicit source, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DecorationApplyUserActivity_ViewBinding(DecorationApplyUserActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.viewBuildInput = Utils.findRequiredViewAsType(source, R.id.view_build_input, "field 'viewBuildInput'", BuildInputView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorationApplyUserActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBuildInput = null;
    target.rvList = null;

    super.unbind();
  }
}
