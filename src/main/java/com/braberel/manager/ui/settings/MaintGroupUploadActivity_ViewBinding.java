/*
 * Binds the eight annotated view fields of MaintGroupUploadActivity by ID and clears them again.
 * The one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. Every lookup is required, so a missing ID or a wrong view type throws.
 */
package com.braberel.manager.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.ImageViewPage;
import com.braberel.manager.view.NormalTextItemLayout;
import com.belvabex.common.view.CommonBottomButton;

public class MaintGroupUploadActivity_ViewBinding implements Unbinder {
  private MaintGroupUploadActivity target;

  public MaintGroupUploadActivity_ViewBinding(MaintGroupUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintGroupUploadActivity_ViewBinding(MaintGroupUploadActivity target, View source) {
    this.target = target;

    target.ntName = Utils.findRequiredViewAsType(source, R.id.nt_name, "field 'ntName'", NormalTextItemLayout.class);
    target.ntPlandate = Utils.findRequiredViewAsType(source, R.id.nt_plandate, "field 'ntPlandate'", NormalTextItemLayout.class);
    target.ntMaintType = Utils.findRequiredViewAsType(source, R.id.nt_maint_type, "field 'ntMaintType'", NormalTextItemLayout.class);
    target.ntStartTime = Utils.findRequiredViewAsType(source, R.id.nt_start_time, "field 'ntStartTime'", NormalTextItemLayout.class);
    target.ntCreateTime = Utils.findRequiredViewAsType(source, R.id.nt_create_time, "field 'ntCreateTime'", NormalTextItemLayout.class);
    target.showMemoText = Utils.findRequiredViewAsType(source, R.id.show_memo_text, "field 'showMemoText'", TextView.class);
    target.imgViewPage = Utils.findRequiredViewAsType(source, R.id.img_view_page, "field 'imgViewPage'", ImageViewPage.class);
    target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload_btn, "field 'uploadBtn'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    MaintGroupUploadActivity target = this.target;
    // A second unbind call throws IllegalStateException, because the first call sets target to
    // null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntName = null;
    target.ntPlandate = null;
    target.ntMaintType = null;
    target.ntStartTime = null;
    target.ntCreateTime = null;
    target.showMemoText = null;
    target.imgViewPage = null;
    target.uploadBtn = null;
  }
}
