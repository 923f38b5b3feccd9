/*
 * Binds the seven views of PatrolGroupUploadActivity to its fields by id. Each lookup is required,
 * so a view missing from the layout makes binding fail, and unbind() clears the fields once.
 */
package com.braberel.manager.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.ImageViewPage;
import com.braberel.manager.view.RikimaruTextView;
import com.belvabex.common.view.CommonBottomButton;

public class PatrolGroupUploadActivity_ViewBinding implements Unbinder {
  private PatrolGroupUploadActivity target;

  /**
   * Looks up the views under the activity window's decor view.
   */
  public PatrolGroupUploadActivity_ViewBinding(PatrolGroupUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * There are no click bindings; the upload button's listener is set in the activity's init().
   */
  public PatrolGroupUploadActivity_ViewBinding(PatrolGroupUploadActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", RikimaruTextView.class);
    target.tvPatrolDate = Utils.findRequiredViewAsType(source, R.id.tv_patrol_date, "field 'tvPatrolDate'", RikimaruTextView.class);
    target.tvPatrolType = Utils.findRequiredViewAsType(source, R.id.tv_patrol_type, "field 'tvPatrolType'", RikimaruTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", RikimaruTextView.class);
    target.showMemoText = Utils.findRequiredViewAsType(source, R.id.show_memo_text, "field 'showMemoText'", TextView.class);
    target.imgViewPage = Utils.findRequiredViewAsType(source, R.id.img_view_page, "field 'imgViewPage'", ImageViewPage.class);
    // The field name differs from the layout id; the id upload_btn is what the lookup uses.
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.upload_btn, "field 'bottomButton'", CommonBottomButton.class);
  }

  @Override
  public void unbind() {
    PatrolGroupUploadActivity target = this.target;
    // unbind() works only once: target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references. Code that runs after unbind() and
    // touches these fields would meet null.
    target.tvName = null;
    target.tvPatrolDate = null;
    target.tvPatrolType = null;
    target.tvTime = null;
    target.showMemoText = null;
    target.imgViewPage = null;
    target.bottomButton = null;
  }
}
