/*
 * Connects the activity's view fields to the views in its layout by resource ID, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Each lookup is
 * required, so ButterKnife fails if an ID is missing or the view has a different type.
 */
package com.braberel.manager.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.ImageViewPage;
import com.braberel.manager.view.RikimaruTextView;
import com.belvabex.common.view.CommonBottomButton;

public class PatrolUploadActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks bindings that have already
     * been released.
     */
    private PatrolUploadActivity target;

    public PatrolUploadActivity_ViewBinding(PatrolUploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PatrolUploadActivity_ViewBinding(PatrolUploadActivity target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", RikimaruTextView.class);
        target.tvSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_serialNum, "field 'tvSerialNum'", RikimaruTextView.class);
        target.tvPatrolDate = Utils.findRequiredViewAsType(source, R.id.tv_patrol_date, "field 'tvPatrolDate'", RikimaruTextView.class);
        target.tvPatrolType = Utils.findRequiredViewAsType(source, R.id.tv_patrol_type, "field 'tvPatrolType'", RikimaruTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", RikimaruTextView.class);
        target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", LinearLayout.class);
        target.showMemoText = Utils.findRequiredViewAsType(source, R.id.show_memo_text, "field 'showMemoText'", TextView.class);
        target.imgViewPage = Utils.findRequiredViewAsType(source, R.id.img_view_page, "field 'imgViewPage'", ImageViewPage.class);
        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.upload_btn, "field 'bottomButton'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        PatrolUploadActivity target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views; any use after this
        // point sees null.
        target.tvName = null;
        target.tvSerialNum = null;
        target.tvPatrolDate = null;
        target.tvPatrolType = null;
        target.tvTime = null;
        target.llPanel = null;
        target.showMemoText = null;
        target.imgViewPage = null;
        target.bottomButton = null;
    }
}
