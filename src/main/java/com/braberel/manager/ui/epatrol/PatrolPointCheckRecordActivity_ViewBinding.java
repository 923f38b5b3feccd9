/*
 * Butter Knife binding that, once the base class has bound its views, finds the date label,
 * refresh layout, list and bottom button by id and stores them in the activity's fields; unbind
 * clears them again.
 */
package com.braberel.manager.ui.epatrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class PatrolPointCheckRecordActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private PatrolPointCheckRecordActivity target;

  public PatrolPointCheckRecordActivity_ViewBinding(PatrolPointCheckRecordActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolPointCheckRecordActivity_ViewBinding(PatrolPointCheckRecordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_reclyerview, "field 'recyclerView'", RecyclerView.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'filterBtn'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    PatrolPointCheckRecordActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.filterBtn = null;

    // This class's fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
