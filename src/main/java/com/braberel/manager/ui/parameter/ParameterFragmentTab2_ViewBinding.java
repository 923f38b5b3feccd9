/*
 * Binds the fragment's seven @BindView fields: the constructor finds each view by ID in the source
 * view and casts it to the field's type, and unbind sets them back to null. The binding keeps the
 * fragment until unbind, and unbind may be called only once.
 */
package com.braberel.manager.ui.parameter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.RikimaruTextView;

public class ParameterFragmentTab2_ViewBinding implements Unbinder {
    private ParameterFragmentTab2 target;

    public ParameterFragmentTab2_ViewBinding(ParameterFragmentTab2 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the ID is missing from the layout or has another type,
        // and the quoted field name goes into the error message.
        target.tvPatrolCycle = Utils.findRequiredViewAsType(source, R.id.tv_patrol_cycle, "field 'tvPatrolCycle'", RikimaruTextView.class);
        target.tvPatroDate = Utils.findRequiredViewAsType(source, R.id.tv_patro_date, "field 'tvPatroDate'", RikimaruTextView.class);
        target.patrolPrincipalView = Utils.findRequiredViewAsType(source, R.id.tv_patrol_principal, "field 'patrolPrincipalView'", TextView.class);
        target.tvPatrolContent = Utils.findRequiredViewAsType(source, R.id.tv_patrol_content, "field 'tvPatrolContent'", RikimaruTextView.class);
        target.tvPanelContent = Utils.findRequiredViewAsType(source, R.id.tv_panel_content, "field 'tvPanelContent'", RikimaruTextView.class);
        target.editButton = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'editButton'", TextView.class);
        target.llPtrol = Utils.findRequiredViewAsType(source, R.id.ll_ptrol, "field 'llPtrol'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ParameterFragmentTab2 target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPatrolCycle = null;
        target.tvPatroDate = null;
        target.patrolPrincipalView = null;
        target.tvPatrolContent = null;
        target.tvPanelContent = null;
        target.editButton = null;
        target.llPtrol = null;
    }
}
