/*
 * Binds the activity's views from the layout into its annotated fields and clears them again. Each
 * required lookup throws when its id is missing or the view has another type, so the layout must
 * contain every id listed. unbind nulls the same fields and then lets the parent binding clear its
 * own.
 */
package com.braberel.manager.ui.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.ImageViewPage;
import com.braberel.manager.view.NormalTextItemLayout;
import com.belvabex.common.view.CommonBottomButton;

public class UploadInspectActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private UploadInspectActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public UploadInspectActivity_ViewBinding(UploadInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadInspectActivity_ViewBinding(UploadInspectActivity target, View source) {
    // The parent binding runs first and binds the fields declared by the base activity.
    super(target, source);

    this.target = target;

    target.ntType = Utils.findRequiredViewAsType(source, R.id.nt_type, "field 'ntType'", NormalTextItemLayout.class);
    target.ntCategory = Utils.findRequiredViewAsType(source, R.id.nt_category, "field 'ntCategory'", NormalTextItemLayout.class);
    target.ntAddress = Utils.findRequiredViewAsType(source, R.id.nt_address, "field 'ntAddress'", NormalTextItemLayout.class);
    target.ntName = Utils.findRequiredViewAsType(source, R.id.nt_name, "field 'ntName'", NormalTextItemLayout.class);
    target.ntDate = Utils.findRequiredViewAsType(source, R.id.nt_date, "field 'ntDate'", NormalTextItemLayout.class);
    target.ntMode = Utils.findRequiredViewAsType(source, R.id.nt_mode, "field 'ntMode'", NormalTextItemLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.imgViewPage = Utils.findRequiredViewAsType(source, R.id.img_view_page, "field 'imgViewPage'", ImageViewPage.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", CommonBottomButton.class);
    // The divider is bound as a plain View, so no type check is made on it.
    target.lineName = Utils.findRequiredView(source, R.id.line_name, "field 'lineName'");
  }

  @Override
  public void unbind() {
    UploadInspectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntType = null;
    target.ntCategory = null;
    target.ntAddress = null;
    target.ntName = null;
    target.ntDate = null;
    target.ntMode = null;
    target.tvCreateTime = null;
    target.rlTime = null;
    target.imgViewPage = null;
    target.tvRemark = null;
    target.tvCommit = null;
    target.lineName = null;

    super.unbind();
  }
}
