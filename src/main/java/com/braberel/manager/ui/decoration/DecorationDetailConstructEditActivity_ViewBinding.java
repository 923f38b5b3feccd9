/*
 * Connects the activity's annotated fields and click method to views found in a layout. The
 * constructor looks up each required view by id and casts it. It also keeps the two mode TextViews
 * locally, so their click listeners, both forwarding to onchangeModeClick, can be removed later.
 * unbind nulls the target's fields, detaches those listeners and then lets the base binding clear
 * its own; it may run only once.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

public class DecorationDetailConstructEditActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    /**
     * Set to null by unbind, whose check uses it to reject a second call.
     */
    private DecorationDetailConstructEditActivity target;

    private View tvByCompanyView;

    private View tvBySelfView;

    public DecorationDetailConstructEditActivity_ViewBinding(DecorationDetailConstructEditActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set when
        // this is built.
        this(target, target.getWindow().getDecorView());
    }

    public DecorationDetailConstructEditActivity_ViewBinding(final DecorationDetailConstructEditActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing; the text names both
        // the field and the method because this one view serves both.
        view = Utils.findRequiredView(source, R.id.tv_by_company, "field 'tvByCompany' and method 'onchangeModeClick'");
        target.tvByCompany = Utils.castView(view, R.id.tv_by_company, "field 'tvByCompany'", TextView.class);
        tvByCompanyView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap changes the mode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onchangeModeClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_by_self, "field 'tvBySelf' and method 'onchangeModeClick'");
        target.tvBySelf = Utils.castView(view, R.id.tv_by_self, "field 'tvBySelf'", TextView.class);
        tvBySelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onchangeModeClick(clicked);
            }
        });
        target.rvLicenseUpload = Utils.findRequiredViewAsType(source, R.id.rv_license_upload, "field 'rvLicenseUpload'", RecyclerView.class);
        target.rvCertificateUpload = Utils.findRequiredViewAsType(source, R.id.rv_certificate_upload, "field 'rvCertificateUpload'", RecyclerView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", CommonBottomButton.class);
        target.llCompanyDetail = Utils.findRequiredViewAsType(source, R.id.ll_company_detail, "field 'llCompanyDetail'", LinearLayout.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    }

    @Override
    public void unbind() {
        DecorationDetailConstructEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvByCompany = null;
        target.tvBySelf = null;
        target.rvLicenseUpload = null;
        target.rvCertificateUpload = null;
        target.tvCommit = null;
        target.llCompanyDetail = null;
        target.etCompanyName = null;

        // Listeners are cleared through the saved view references because the target's fields were
        // already nulled above.
        tvByCompanyView.setOnClickListener(null);
        tvByCompanyView = null;
        tvBySelfView.setOnClickListener(null);
        tvBySelfView = null;

        super.unbind();
    }
}
