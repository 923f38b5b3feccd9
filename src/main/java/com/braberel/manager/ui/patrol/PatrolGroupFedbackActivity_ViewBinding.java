/*
 * Binds the three views that PatrolGroupFedbackActivity uses through @BindView. The constructor
 * finds each required view by id in the given view, or in the activity's decor view, and assigns
 * it to the matching field. unbind sets those fields back to null.
 */
package com.braberel.manager.ui.patrol;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.CommonAddPicView;
import com.belvabex.common.view.CommonTwoButton;

public class PatrolGroupFedbackActivity_ViewBinding implements Unbinder {
    private PatrolGroupFedbackActivity target;

    public PatrolGroupFedbackActivity_ViewBinding(PatrolGroupFedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PatrolGroupFedbackActivity_ViewBinding(PatrolGroupFedbackActivity target, View source) {
        this.target = target;

        target.memoEdit = Utils.findRequiredViewAsType(source, R.id.memo_edit, "field 'memoEdit'", EditText.class);
        target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'uploadLayout'", CommonAddPicView.class);
        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottomButton, "field 'bottomButton'", CommonTwoButton.class);
    }

    @Override
    public void unbind() {
        PatrolGroupFedbackActivity target = this.target;
        // A second call fails, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memoEdit = null;
        target.uploadLayout = null;
        target.bottomButton = null;
    }
}
