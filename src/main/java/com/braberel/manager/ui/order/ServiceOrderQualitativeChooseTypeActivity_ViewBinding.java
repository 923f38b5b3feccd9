/*
 * Finds the chooser's required list view under a root view, assigns it to the recyclerView field
 * and clears it again in unbind; a missing or wrongly typed view fails when binding runs.
 */
package com.braberel.manager.ui.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class ServiceOrderQualitativeChooseTypeActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private ServiceOrderQualitativeChooseTypeActivity target;

    public ServiceOrderQualitativeChooseTypeActivity_ViewBinding(ServiceOrderQualitativeChooseTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceOrderQualitativeChooseTypeActivity_ViewBinding(ServiceOrderQualitativeChooseTypeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * A second unbind finds a null target and throws; otherwise the field is cleared before the
     * parent binding is released.
     */
    @Override
    public void unbind() {
        ServiceOrderQualitativeChooseTypeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
