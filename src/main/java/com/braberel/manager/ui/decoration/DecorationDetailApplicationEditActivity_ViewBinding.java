/*
 * Looks up the image grid and the save button by id and stores them in the edit activity. By
 * default the search runs in the window's decor view. unbind clears both fields and the
 * back-reference, and it throws if bindings were already released. Both views are required, so a
 * layout without either id fails when binding.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class DecorationDetailApplicationEditActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private DecorationDetailApplicationEditActivity target;

  public DecorationDetailApplicationEditActivity_ViewBinding(DecorationDetailApplicationEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DecorationDetailApplicationEditActivity_ViewBinding(DecorationDetailApplicationEditActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The declared class is checked, so a view of another type under the same id fails at binding
    // time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    DecorationDetailApplicationEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvSave = null;

    super.unbind();
  }
}
