package com.braberel.manager.ui.owners.view.management.verification;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.owners.bean.ApplicantInfoBean;
import com.braberel.manager.ui.owners.bean.OwnerInfoBean;
import com.braberel.manager.ui.owners.bean.OwnersVerificationDetailBean;
import com.braberel.manager.ui.owners.bean.VerifyOperationInfoBean;
import com.braberel.manager.ui.owners.presenter.VerificationDetailPresenter;
import com.braberel.manager.ui.owners.utils.VerificationProvider;
import com.braberel.manager.ui.owners.view.VerificationDetailView;
import com.braberel.manager.ui.owners.widget.DismissWarningDialog;
import com.braberel.manager.ui.owners.widget.VerifyCorrectInfoDialog;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.StatusBadge;

import java.util.ArrayList;
import java.util.List;

/**
 * 入驻资格审核 详情
 */
public class VerificationDetailActivity extends BaseTitleLoadViewActivity implements VerificationDetailView {

    private static final String EXTRA_PARAM_ID = "id";
    private static final String EXTRA_PARAM_TYPE = "type";
    private static final String EXTRA_WARNING_ID = "warningId";

    /**
     * The id, warning id and type are read back in setContent(). The type decides which sections
     * and buttons show.
     */
    public static void startForResult(Fragment fragment, String id,String warningId, String type, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), VerificationDetailActivity.class);
        intent.putExtra(EXTRA_PARAM_ID, id);
        intent.putExtra(EXTRA_WARNING_ID, warningId);
        intent.putExtra(EXTRA_PARAM_TYPE, type);
        UIHelper.jumpForResult(fragment, intent, requestCode);
    }

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.status_badge)
    StatusBadge statusBadge;
    @BindView(R.id.tv_audit_tip)
    TextView auditTipView;

    @BindView(R.id.applicant_name)
    TextView applicantNameView;
    @BindView(R.id.applicant_phone)
    TextView applicantPhoneView;
    @BindView(R.id.applicant_address)
    TextView applicantAddressView;
    @BindView(R.id.apply_identity)
    TextView applyIdentityView;
    @BindView(R.id.intime)
    TextView intimeView;
    @BindView(R.id.rent_term)
    TextView rentTermView;

    @BindView(R.id.warning_info)
    View warningInfo;
    @BindView(R.id.warning_hit_type)
    TextView warningHitType;
    @BindView(R.id.warning_reasons)
    FlexboxLayout warningReasons;
    @BindView(R.id.warning_local_data)
    TextView warningLocalData;
    @BindView(R.id.warning_cross_data)
    TextView warningCrossData;
    @BindView(R.id.warning_history_layout)
    View warningHistoryLayout;
    @BindView(R.id.warning_history_count)
    TextView warningHistoryCount;
    @BindView(R.id.warning_history_list)
    RecyclerView warningHistoryList;
    @BindView(R.id.warning_projects_layout)
    View warningProjectsLayout;
    @BindView(R.id.warning_projects_count)
    TextView warningProjectsCount;
    @BindView(R.id.warning_projects_list)
    RecyclerView warningProjectsList;

    @BindView(R.id.owner_info_layout)
    ViewGroup ownerInfoLayout;
    @BindView(R.id.owner_name)
    TextView ownerNameView;
    @BindView(R.id.owner_title)
    TextView ownerTitleView;
    @BindView(R.id.owner_register_status)
    TextView ownerRegisterStatusView;
    @BindView(R.id.action_info_layout)
    ViewGroup actionInfoLayout;
    @BindView(R.id.action_status)
    TextView actionStatusView;
    @BindView(R.id.operation_time)
    TextView operationTimeView;
    @BindView(R.id.operator)
    TextView operatorView;

    @BindView(R.id.buttons_layout)
    ViewGroup buttonsLayout;
    @BindView(R.id.button_pass)
    View passButton;
    @BindView(R.id.button_correct_info)
    View correctInfoButton;
    @BindView(R.id.button_dismiss_warning)
    View dismissWarningButton;
    @BindView(R.id.button_refuse)
    View refuseButton;

    @BindView(R.id.error_view)
    TextView errorView;

    private VerificationDetailPresenter presenter;
    private VerifyCorrectInfoDialog correctInfoDialog;

    private WarningHistoryAdapter warningHistoryAdapter;
    private WarningProjectAdapter warningProjectAdapter;

    private String assetId = "";
    private String warningId = "";
    private String auditType;
    private boolean isLoaded = false;//　第一次加载成功，后续可不显示loading

    private String applicantPhone = "";
    private String ownerPhone = "";
    private String applicantId = "";
    private String rentStartTime = "";
    private String rentEndTime = "";
    private Constant.OwnerIdentity applicantIdentity;

    private String lastEditPassRemark = null;
    private ArrayList<String> lastEditPassPhotos = null;
    private String lastEditRefuseRemark = null;
    private ArrayList<String> lastEditRefusePhotos = null;

    @Override
    protected void setContent() {
        assetId = getIntent().getStringExtra(EXTRA_PARAM_ID);
        auditType = getIntent().getStringExtra(EXTRA_PARAM_TYPE);
        warningId = getIntent().getStringExtra(EXTRA_WARNING_ID);

        warningHistoryList.setLayoutManager(new LinearLayoutManager(this));
        warningHistoryAdapter = new WarningHistoryAdapter();
        warningHistoryList.setAdapter(warningHistoryAdapter);
        warningHistoryList.setNestedScrollingEnabled(false);

        warningProjectsList.setLayoutManager(new LinearLayoutManager(this));
        warningProjectAdapter = new WarningProjectAdapter();
        warningProjectsList.setAdapter(warningProjectAdapter);
        warningProjectsList.setNestedScrollingEnabled(false);

        // Pulling to refresh reloads the whole detail through the presenter.
        refreshLayout.setOnRefreshListener(this::refresh);
        presenter = new VerificationDetailPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.owners_verification_detail_activity;
    }

    @Override
    protected void refresh() {
        presenter.getDetail();
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.owners_verification_detail_title);
    }

    @OnClick(R.id.applicant_contact)
    public void contactApplicant() {
        DialogManager.sendCall(this, applicantPhone);
    }

    @OnClick(R.id.owner_contact)
    public void contactOwner() {
        DialogManager.sendCall(this, ownerPhone);
    }

    @OnClick(R.id.button_pass)
    public void pass() {
        // Fields such as applicantId are replaced while a refresh runs, so actions are blocked
        // until it ends.
        if (refreshLayout.isRefreshing()) {
            CustomToast.makeToast(this, R.string.refreshing_please_wait);
            return;
        }
        VerificationConfirmActivity.startForResult(this, true, assetId, applicantId, lastEditPassRemark, lastEditPassPhotos);
    }

    @OnClick(R.id.button_correct_info)
    public void correctApplicantInfo() {
        if (refreshLayout.isRefreshing()) {
            CustomToast.makeToast(this, R.string.refreshing_please_wait);
            return;
        }

        // The dialog is built only once. Later taps reuse it, so it keeps the rent term and
        // identity from the first build, even after a refresh changes them.
        if (correctInfoDialog == null) {
            VerifyCorrectInfoDialog.Builder builder = VerifyCorrectInfoDialog.builder(this).setRentTerm(rentStartTime, rentEndTime).setPassListener(((identity, startTime, endTime) -> {
                // Correcting the info submits a pass with the corrected identity and rent term,
                // and with no remark or photos.
                presenter.verify(this, true, null, null, identity, startTime, endTime);
            }));
            if (applicantIdentity != null) {
                builder.setSelectedIdentity(applicantIdentity.value);
            }
            correctInfoDialog = builder.show();
        } else {
            correctInfoDialog.show();
        }
    }

    @OnClick(R.id.button_refuse)
    public void refuse() {
        if (refreshLayout.isRefreshing()) {
            CustomToast.makeToast(this, R.string.refreshing_please_wait);
            return;
        }
        VerificationConfirmActivity.startForResult(this, false, assetId, applicantId, lastEditRefuseRemark, lastEditRefusePhotos);
    }

    @OnClick(R.id.button_dismiss_warning)
    public void dismissWarning() {
        // Unlike the other actions, this one returns silently during a refresh and shows no toast.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = "dismissWarning";
        // If a dialog with this tag is already attached, the tap is ignored. This stops fast
        // repeated taps from stacking dialogs.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }

        DismissWarningDialog dialog = new DismissWarningDialog();
        dialog.setOnClickListener(remark -> {
            presenter.submitWarningDismissal(remark);
            return null;
        });
        dialog.show(fragmentManager, tag);
    }

    @Override
    public void onWarningDismissed() {
        // The tag must match the one used in dismissWarning(), or the dialog stays open over a
        // finishing screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("dismissWarning");
        if (fragment instanceof DismissWarningDialog) {
            ((DismissWarningDialog) fragment).dismiss();
        }

        CustomToast.makeToast(this, R.string.operation_succeed);
        // Result code 1001 means the warning was dismissed. It is distinct from the pass and
        // refuse codes.
        setResult(VerificationProvider.RESULT_WARNING_DISMISSED);
        UIHelper.finish(this);
    }

    @Override
    public void onWarningDismissFailed(String error) {
        CustomToast.showError(this, error);
    }

    @OnClick(R.id.error_view)
    public void reload() {
        refresh();
    }

    @Override
    public String getAssetId() {
        return assetId;
    }

    @Override
    public String getWarningId() {
        return warningId;
    }

    @Override
    public String getApplicantId() {
        return applicantId;
    }

    @Override
    public void showRefreshing() {
        // These checks skip the call when the indicator is already in the wanted state.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 启动loading过程界面
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * 关闭loading过程界面
     */
    @Override
    public void misLoading() {
        super.misLoading();
    }

    private void showErrorView() {
        if (!errorView.isShown()) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorView() {
        if (errorView.isShown()) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void showContentView() {
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDetailError(String error) {
        CustomToast.showError(this, error);
        // Once a load has succeeded, later failures only show a toast and keep the old content on
        // screen. The error view appears only if nothing has loaded yet.
        if (!isLoaded) {
            showErrorView();
        }
    }

    @Override
    public void showDetailView() {
        isLoaded = true;
        showContentView();
        hideErrorView();
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public void setApplicantInfo(ApplicantInfoBean bean) {
        statusBadge.setVisibility(bean.isToVerify() ? View.VISIBLE : View.GONE);
        // The audit tip shows only for an item still waiting for review whose audit type is "2".
        auditTipView.setVisibility(!bean.isToVerify() || !"2".equals(auditType) ? View.GONE : View.VISIBLE);

        applicantId = StringUtils.newString(bean.getApplicantId());
        applicantPhone = StringUtils.phoneNumberD13nWithPermission(bean.getApplicantPhone());
        int applicantIdentityValue = StringUtils.toInt(bean.getApplicantIdentity());
        rentStartTime = StringUtils.newString(bean.getRentStartTime());
        rentEndTime = StringUtils.newString(bean.getRentEndTime());

        applicantIdentity = Constant.OwnerIdentity.fromValue(applicantIdentityValue);
        // A rent term counts if either end is non-empty. The line is shown only for tenants, and a
        // missing end appears as an empty string in the text.
        boolean hasRentTerm = !rentStartTime.isEmpty() || !rentEndTime.isEmpty();
        if (applicantIdentity != null &&
                applicantIdentity == Constant.OwnerIdentity.TENANT &&
                hasRentTerm) {
            rentTermView.setVisibility(View.VISIBLE);
            rentTermView.setText(getString(R.string.owners_verification_rent_term_format, rentStartTime,
                    rentEndTime));
        } else {
            rentTermView.setVisibility(View.GONE);
        }

        applicantNameView.setText(StringUtils.newString(bean.getApplicantName()));
        // The phone text is set even when empty, so no stale number stays behind the hidden view.
        if (applicantPhone.isEmpty()) {
            applicantPhoneView.setVisibility(View.GONE);
        } else {
            applicantPhoneView.setVisibility(View.VISIBLE);
        }
        applicantPhoneView.setText(applicantPhone);

        applicantAddressView.setText(bean.getRoomToApply());

        // An unknown identity value leaves the title empty, but the "apply for" label is still
        // shown.
        String identityTitle = applicantIdentity == null ? "" : applicantIdentity.title;
        applyIdentityView.setText(getString(R.string.owners_verification_apply_for_format, identityTitle));

        intimeView.setText(StringUtils.newString(bean.getApplyTime()));
    }

    @Override
    public void setOwnerInfo(OwnerInfoBean bean) {
        if (bean == null) {
            ownerInfoLayout.setVisibility(View.GONE);
        } else {
            ownerInfoLayout.setVisibility(View.VISIBLE);
            ownerNameView.setText(StringUtils.newString(bean.getOwnerName()));
            ownerTitleView.setText(bean.getOwnerGender());
            if (bean.isHolderRegistered()) {
                ownerRegisterStatusView.setVisibility(View.VISIBLE);
                ownerRegisterStatusView.setText(R.string.registered);
                ownerRegisterStatusView.setBackgroundResource(R.drawable.common_light_15_blue_r2_bg);
            } else {
                ownerRegisterStatusView.setVisibility(View.GONE);
            }

            ownerPhone = bean.getOwnerPhone();
        }
    }

    @Override
    public void setOperationInfo(VerifyOperationInfoBean bean) {
        if (bean == null) {
            actionInfoLayout.setVisibility(View.GONE);
        } else {
            actionInfoLayout.setVisibility(View.VISIBLE);
            Constant.OwnersVerificationStatus status = bean.getOperationStatus();
            String statusName = status != null ? status.name : "";
            String rejectReason = bean.getRejectReason();
            if (!TextUtils.isEmpty(rejectReason)) {
                rejectReason = "(" + rejectReason + ")";
            }
            // An empty reject reason is passed through as is, so no brackets appear. A non-empty
            // one is wrapped, e.g. "x" becomes "(x)".
            String str = getString(R.string.operation_status, statusName, rejectReason);
            SpannableString spanString = new SpannableString(str);
            if (Constant.OwnersVerificationStatus.FAILED == status) {
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red));
                // The red span starts at character 6, so the operation_status format must put the
                // status name right after a 6-character prefix. For example, a 3-character status
                // name is coloured over characters 6 to 9. Changing that string's prefix shifts
                // the colour onto the wrong text.
                spanString.setSpan(span, 6, 6 + statusName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionStatusView.setText(spanString);
            operationTimeView.setText(StringUtils.newString(bean.getOperationTime()));
            String operatorName = bean.getOperatorName();
            if (!TextUtils.isEmpty(operatorName)) {
                operatorView.setText(String.format("操作人： %s", StringUtils.newString(operatorName)));
            }
        }
    }

    @Override
    public void doOnOperationSuccess(boolean isPass) {
        CustomToast.makeToast(this, R.string.operation_succeed);
        // The caller tells the outcome apart by result code: 1 means passed and 2 means refused.
        setResult(isPass ? 1 : 2);
        UIHelper.finish(this);
    }

    @Override
    public void doOnOperationFail(String error) {
        CustomToast.showError(this, error);
    }

    /**
     * Audit type "3" marks a warning review. It drives both the warning section and the button
     * rules.
     */
    @Override
    public boolean isWarning() {
        return "3".equals(auditType);
    }

    @Override
    public void setWarningInfo(OwnersVerificationDetailBean bean) {
        if (isWarning()) {
            warningInfo.setVisibility(View.VISIBLE);
            warningReasons.setVisibility(View.VISIBLE);
            warningReasons.removeAllViews();

            List<String> reasons = bean.getWarningReasons();
            if (reasons != null) {
                for (String reason : reasons) {
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.owners_warning_tag, warningReasons, false);
                    TextView tagView = itemView.findViewById(R.id.tv_tag);
                    tagView.setText(reason);
                    warningReasons.addView(itemView);
                }
            } else {
                warningReasons.setVisibility(View.GONE);
            }

            // Hit type 1 is the local limit, 2 is the cross-project limit, and 3 is both. Both
            // text lines are always filled in; only their visibility depends on the type.
            int hitType = bean.getWarningType();
            warningHitType.setText(hitType == 3 ? "双标签命中" : "");

            boolean hasLocalData = hitType == 1 || hitType == 3;
            warningLocalData.setVisibility(hasLocalData ? View.VISIBLE : View.GONE);
            warningLocalData.setText("本项目：累计" + bean.getLocalRoomCount() + "个房号\n(≥" + bean.getSingleLimit() +
                    ")触发【本项目次数过多】");

            boolean hasCrossData = hitType == 2 || hitType == 3;
            warningCrossData.setVisibility(hasCrossData ? View.VISIBLE : View.GONE);
            warningCrossData.setText("跨项目：累计" + bean.getCrossRoomCount() + "个房号\n(≥" + bean.getCrossLimit() +
                    ")触发【跨项目次数过多】");

            List<OwnersVerificationDetailBean.WarningRecord> applications = bean.getApplications();
            List<OwnersVerificationDetailBean.WarningRecord> otherProjects = bean.getOtherProjects();

            if (applications != null && !applications.isEmpty()) {
                warningHistoryLayout.setVisibility(View.VISIBLE);
                warningHistoryAdapter.setNewData(applications);
                // For example, 4 records give "共4条".
                warningHistoryCount.setText("共".concat(applications.size() + "").concat("条"));
            } else {
                warningHistoryLayout.setVisibility(View.GONE);
            }
            if (otherProjects != null && !otherProjects.isEmpty()) {
                warningProjectsLayout.setVisibility(View.VISIBLE);
                // The header counts projects and sums their room counts. For example, two projects
                // with 3 and 4 rooms give "2个项目 · 共7条".
                int totalCount = 0;
                for (OwnersVerificationDetailBean.WarningRecord item : otherProjects) {
                    totalCount += item.getRoomCount();
                }
                warningProjectsCount.setText(otherProjects.size() + "个项目 · 共" + totalCount + "条");
                warningProjectAdapter.setNewData(otherProjects);
            } else {
                warningProjectsLayout.setVisibility(View.GONE);
            }
        } else {
            warningInfo.setVisibility(View.GONE);
            warningReasons.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActionButtons(boolean hasButton, boolean canDismissWarning, boolean canRefuse, boolean canPass) {
        if (hasButton) {
            // 待审核
            if ("1".equals(auditType)) {
                buttonsLayout.setVisibility(View.VISIBLE);
                passButton.setVisibility(View.VISIBLE);
                correctInfoButton.setVisibility(View.VISIBLE);
                refuseButton.setVisibility(View.VISIBLE);
                dismissWarningButton.setVisibility(View.GONE);
            }
            // 预警待审
            else if ("3".equals(auditType)) {
                passButton.setVisibility(canPass ? View.VISIBLE : View.GONE);
                // Correcting info ends in a pass, so it follows the same permission as pass.
                correctInfoButton.setVisibility(canPass ? View.VISIBLE : View.GONE);
                refuseButton.setVisibility(canRefuse ? View.VISIBLE : View.GONE);
                dismissWarningButton.setVisibility(canDismissWarning ? View.VISIBLE : View.GONE);
                // The bar is hidden when no action is allowed, so it never shows up empty.
                buttonsLayout.setVisibility(canPass || canRefuse || canDismissWarning ? View.VISIBLE : View.GONE);
            } else {
                buttonsLayout.setVisibility(View.GONE);
            }
        } else {
            buttonsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VerificationProvider.REQUEST_CODE_CONFIRM_VERIFICATION) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful result with no data counts as a pass. This matches the default of
                // the "pass" extra.
                boolean isPass = data != null ? data.getBooleanExtra("pass", true) : true;
                doOnOperationSuccess(isPass);
            } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                boolean isPass = data.getBooleanExtra("pass", true);
                String lastEditRemark = data.getStringExtra("lastEditRemark");
                ArrayList<String> lastEditPhotos = data.getStringArrayListExtra("lastEditPhotos");
                if (isPass) {
                    lastEditPassRemark = lastEditRemark;
                    lastEditPassPhotos = lastEditPhotos;
                } else {
                    lastEditRefuseRemark = lastEditRemark;
                    lastEditRefusePhotos = lastEditPhotos;
                }
            }
        } else if (requestCode == VerificationProvider.REQUEST_CODE_CORRECT) {
            if (resultCode == Activity.RESULT_OK) {
                doOnOperationSuccess(true);
            }
        }
    }

}
