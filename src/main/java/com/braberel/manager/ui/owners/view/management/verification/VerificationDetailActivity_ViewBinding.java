/*
 * Binds the verification detail screen's views and click handlers onto a
 * VerificationDetailActivity using ButterKnife's helpers, and later undoes that binding. The
 * constructor looks up each required view under a root view and stores it in the activity's
 * fields. It also wires seven debounced click listeners that forward to activity methods, and
 * keeps the clicked views here so unbind can detach those listeners. unbind may run once only;
 * afterwards the activity's view fields are null, and the base binding is released last.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.StatusBadge;

public class VerificationDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    /**
     * The activity whose fields are filled. unbind sets this to null, so it also serves as the
     * marker that the binding is already undone.
     */
    private VerificationDetailActivity target;
    /**
     * Views that received a click listener, held only so unbind can remove each listener. The
     * applicant phone and error views are also cast and stored on the activity, but the
     * contact-owner view is not.
     */
    private View clickedApplicantPhone;
    private View clickedPassButton;
    private View clickedCorrectInfoButton;
    private View clickedRefuseButton;
    private View clickedDismissWarningButton;
    private View clickedErrorView;
    private View clickedContactOwner;

    /**
     * Uses the window decor view as the search root, so the activity's content view must already
     * be set or every required lookup fails.
     */
    public VerificationDetailActivity_ViewBinding(VerificationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base binding runs first over the same root, and then this constructor fills the subclass
     * fields. Any missing id or wrong view type throws IllegalStateException with the description
     * string naming the field.
     */
    public VerificationDetailActivity_ViewBinding(VerificationDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused holder for each view that needs both a field and a click listener.
        View view;
        target.actionStatusView = Utils.findRequiredViewAsType(source, R.id.action_status, "field 'actionStatusView'", TextView.class);
        target.operationTimeView = Utils.findRequiredViewAsType(source, R.id.operation_time, "field 'operationTimeView'", TextView.class);
        target.operatorView = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operatorView'", TextView.class);
        target.actionInfoLayout = Utils.findRequiredViewAsType(source, R.id.action_info_layout, "field 'actionInfoLayout'", ViewGroup.class);
        target.statusBadge = Utils.findRequiredViewAsType(source, R.id.status_badge, "field 'statusBadge'", StatusBadge.class);
        target.applicantNameView = Utils.findRequiredViewAsType(source, R.id.applicant_name, "field 'applicantNameView'", TextView.class);
        // The view is looked up once and then cast, so the same instance is both the field and the
        // click source. castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.applicant_phone, "field 'applicantPhoneView' and method 'contactApplicant'");
        target.applicantPhoneView = Utils.castView(view, R.id.applicant_phone, "field 'applicantPhoneView'", TextView.class);
        clickedApplicantPhone = view;
        // ButterKnife's debouncing listener disables clicks through a shared flag until a posted
        // reset runs. A fast double tap, or taps on two bound buttons in the same frame, therefore
        // trigger only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.contactApplicant();
            }
        });
        target.applicantAddressView = Utils.findRequiredViewAsType(source, R.id.applicant_address, "field 'applicantAddressView'", TextView.class);
        target.applyIdentityView = Utils.findRequiredViewAsType(source, R.id.apply_identity, "field 'applyIdentityView'", TextView.class);
        target.rentTermView = Utils.findRequiredViewAsType(source, R.id.rent_term, "field 'rentTermView'", TextView.class);
        target.intimeView = Utils.findRequiredViewAsType(source, R.id.intime, "field 'intimeView'", TextView.class);
        target.ownerNameView = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'ownerNameView'", TextView.class);
        target.ownerTitleView = Utils.findRequiredViewAsType(source, R.id.owner_title, "field 'ownerTitleView'", TextView.class);
        target.ownerRegisterStatusView = Utils.findRequiredViewAsType(source, R.id.owner_register_status, "field 'ownerRegisterStatusView'", TextView.class);
        target.ownerInfoLayout = Utils.findRequiredViewAsType(source, R.id.owner_info_layout, "field 'ownerInfoLayout'", ViewGroup.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_container, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttons_layout, "field 'buttonsLayout'", ViewGroup.class);
        // Buttons are kept as plain View, so no cast is done and any view type with this id is
        // accepted.
        view = Utils.findRequiredView(source, R.id.button_pass, "field 'passButton' and method 'pass'");
        target.passButton = view;
        clickedPassButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.pass();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_correct_info, "field 'correctInfoButton' and method 'correctApplicantInfo'");
        target.correctInfoButton = view;
        clickedCorrectInfoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.correctApplicantInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_refuse, "field 'refuseButton' and method 'refuse'");
        target.refuseButton = view;
        clickedRefuseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.refuse();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_dismiss_warning, "field 'dismissWarningButton' and method 'dismissWarning'");
        target.dismissWarningButton = view;
        clickedDismissWarningButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.dismissWarning();
            }
        });
        target.auditTipView = Utils.findRequiredViewAsType(source, R.id.tv_audit_tip, "field 'auditTipView'", TextView.class);
        // The error view is both a field and a click target; tapping it calls reload on the
        // activity.
        view = Utils.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'reload'");
        target.errorView = Utils.castView(view, R.id.error_view, "field 'errorView'", TextView.class);
        clickedErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reload();
            }
        });
        target.warningReasons = Utils.findRequiredViewAsType(source, R.id.warning_reasons, "field 'warningReasons'", FlexboxLayout.class);
        // warningInfo, warningHistoryLayout and warningProjectsLayout are stored as plain View, so
        // any view type is accepted for them.
        target.warningInfo = Utils.findRequiredView(source, R.id.warning_info, "field 'warningInfo'");
        target.warningHitType = Utils.findRequiredViewAsType(source, R.id.warning_hit_type, "field 'warningHitType'", TextView.class);
        target.warningLocalData = Utils.findRequiredViewAsType(source, R.id.warning_local_data, "field 'warningLocalData'", TextView.class);
        target.warningCrossData = Utils.findRequiredViewAsType(source, R.id.warning_cross_data, "field 'warningCrossData'", TextView.class);
        target.warningHistoryLayout = Utils.findRequiredView(source, R.id.warning_history_layout, "field 'warningHistoryLayout'");
        target.warningHistoryCount = Utils.findRequiredViewAsType(source, R.id.warning_history_count, "field 'warningHistoryCount'", TextView.class);
        target.warningHistoryList = Utils.findRequiredViewAsType(source, R.id.warning_history_list, "field 'warningHistoryList'", RecyclerView.class);
        target.warningProjectsLayout = Utils.findRequiredView(source, R.id.warning_projects_layout, "field 'warningProjectsLayout'");
        target.warningProjectsCount = Utils.findRequiredViewAsType(source, R.id.warning_projects_count, "field 'warningProjectsCount'", TextView.class);
        target.warningProjectsList = Utils.findRequiredViewAsType(source, R.id.warning_projects_list, "field 'warningProjectsList'", RecyclerView.class);
        // The contact-owner button is bound for its click only, and the activity gets no field for
        // it.
        view = Utils.findRequiredView(source, R.id.button_contact_owner, "method 'contactOwner'");
        clickedContactOwner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.contactOwner();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the activity fields be cleared after this.target is nulled.
        VerificationDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so the binding reads as unbound from this point
        // on.
        this.target = null;

        // Clearing these fields drops the activity's references into the view tree, so the
        // activity no longer holds those views after unbinding.
        target.actionStatusView = null;
        target.operationTimeView = null;
        target.operatorView = null;
        target.actionInfoLayout = null;
        target.statusBadge = null;
        target.applicantNameView = null;
        target.applicantPhoneView = null;
        target.applicantAddressView = null;
        target.applyIdentityView = null;
        target.rentTermView = null;
        target.intimeView = null;
        target.ownerNameView = null;
        target.ownerTitleView = null;
        target.ownerRegisterStatusView = null;
        target.ownerInfoLayout = null;
        target.refreshLayout = null;
        target.buttonsLayout = null;
        target.passButton = null;
        target.correctInfoButton = null;
        target.refuseButton = null;
        target.dismissWarningButton = null;
        target.auditTipView = null;
        target.errorView = null;
        target.warningReasons = null;
        target.warningInfo = null;
        target.warningHitType = null;
        target.warningLocalData = null;
        target.warningCrossData = null;
        target.warningHistoryLayout = null;
        target.warningHistoryCount = null;
        target.warningHistoryList = null;
        target.warningProjectsLayout = null;
        target.warningProjectsCount = null;
        target.warningProjectsList = null;

        // Each listener captures target, so removing them stops a late click from calling into the
        // unbound activity.
        clickedApplicantPhone.setOnClickListener(null);
        clickedApplicantPhone = null;
        clickedPassButton.setOnClickListener(null);
        clickedPassButton = null;
        clickedCorrectInfoButton.setOnClickListener(null);
        clickedCorrectInfoButton = null;
        clickedRefuseButton.setOnClickListener(null);
        clickedRefuseButton = null;
        clickedDismissWarningButton.setOnClickListener(null);
        clickedDismissWarningButton = null;
        clickedErrorView.setOnClickListener(null);
        clickedErrorView = null;
        clickedContactOwner.setOnClickListener(null);
        clickedContactOwner = null;

        // The base class's bindings are released last, the reverse of the constructor, where super
        // ran first.
        super.unbind();
    }
}
