/*
 * Looks up the plate-list screen's keyword box, record list, refresh layout and bottom button by
 * id and assigns them to the activity's fields; unbind sets those fields back to null. Each lookup
 * throws if its view is missing or has the wrong type, so the activity can use these fields
 * without null checks while the binding is active.
 */
package com.braberel.manager.ui.checkin;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class ScanPlateListActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private ScanPlateListActivity target;

  public ScanPlateListActivity_ViewBinding(ScanPlateListActivity target) {
    // Binds against the activity's decor view, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ScanPlateListActivity_ViewBinding(ScanPlateListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inputKeyword = Utils.findRequiredViewAsType(source, R.id.input_keyword, "field 'inputKeyword'", EditText.class);
    target.scanList = Utils.findRequiredViewAsType(source, R.id.scan_list, "field 'scanList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.commitButton = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commitButton'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    ScanPlateListActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputKeyword = null;
    target.scanList = null;
    target.refreshLayout = null;
    target.commitButton = null;

    super.unbind();
  }
}
