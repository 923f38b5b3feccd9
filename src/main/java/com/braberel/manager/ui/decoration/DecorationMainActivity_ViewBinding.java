/*
 * ButterKnife view binding for DecorationMainActivity: after the base binding runs, it looks up
 * the four views by id in the source view and assigns them to the activity's fields, and unbind
 * clears them and rejects a second call.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.buildInputView.BuildInputView;
import com.belvabex.common.view.CommonBottomButton;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationMainActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private DecorationMainActivity target;

  /**
   * With no explicit source, views are looked up in the activity window's decor view.
   */
  public DecorationMainActivity_ViewBinding(DecorationMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DecorationMainActivity_ViewBinding(DecorationMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewBuildInput = Utils.findRequiredViewAsType(source, R.id.view_build_input, "field 'viewBuildInput'", BuildInputView.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter_btn, "field 'filterBtn'", CommonBottomButton.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DecorationMainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBuildInput = null;
    target.filterBtn = null;
    target.rvList = null;
    target.refreshLayout = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
