/*
 * Binds TelListActivity's list, refresh layout and retry button by id under a root view, on top of
 * the fields its BaseTitleLoadViewActivity binding sets. unbind clears these three fields, then
 * lets the parent binding clear its own.
 */
package com.braberel.manager.ui.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class TelListActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private TelListActivity target;

  public TelListActivity_ViewBinding(TelListActivity target) {
    // Without a source view, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TelListActivity_ViewBinding(TelListActivity target, View source) {
    // The parent binding runs first so the base activity's views are in place before this
    // subclass's fields.
    super(target, source);

    this.target = target;

    target.rvTel = Utils.findRequiredViewAsType(source, R.id.rv_tel, "field 'rvTel'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    TelListActivity target = this.target;
    // A repeated unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTel = null;
    target.refreshLayout = null;
    target.tvRetry = null;

    // The parent unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
