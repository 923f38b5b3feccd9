/*
 * Connects MaintUploadActivity's annotated view fields to its layout: the constructor looks up
 * each view ID in a source view, checks its type and assigns it to the matching field, and unbind
 * clears those fields again.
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

public class MaintUploadActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MaintUploadActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public MaintUploadActivity_ViewBinding(MaintUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintUploadActivity_ViewBinding(MaintUploadActivity target, View source) {
    this.target = target;

    // Each lookup throws when the view ID is missing or the view is not of the stated type; the
    // quoted field name appears in that error.
    target.ntName = Utils.findRequiredViewAsType(source, R.id.nt_name, "field 'ntName'", NormalTextItemLayout.class);
    target.ntSerialnum = Utils.findRequiredViewAsType(source, R.id.nt_serialnum, "field 'ntSerialnum'", NormalTextItemLayout.class);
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
    MaintUploadActivity target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer holds the views.
    target.ntName = null;
    target.ntSerialnum = null;
    target.ntPlandate = null;
    target.ntMaintType = null;
    target.ntStartTime = null;
    target.ntCreateTime = null;
    target.showMemoText = null;
    target.imgViewPage = null;
    target.uploadBtn = null;
  }
}
