/*
 * Shows the details of one reported address and lets the user act on it. The address id arrives as
 * an intent extra, setContent reads it and sets up swipe-to-refresh and the presenter, and refresh
 * asks the presenter for the detail. The presenter reads the id back through getReportAddressId
 * and pushes results through the set-info, show and dismiss methods. The operation buttons open
 * correct, remove or ignore screens for a result, and a successful result reloads the detail and
 * passes RESULT_OK back to the list. The isLoaded flag decides whether a failed load shows the
 * error view or only a toast.
 */
package com.braberel.manager.ui.owners.view.management.report;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.owners.bean.ReportOperationInfoBean;
import com.braberel.manager.ui.owners.bean.ReporterInfoBean;
import com.braberel.manager.ui.owners.bean.TheReportedInfoBean;
import com.braberel.manager.ui.owners.presenter.ReportDetailPresenter;
import com.braberel.manager.ui.owners.utils.ReportProvider;
import com.braberel.manager.ui.owners.view.ReportDetailView;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.StatusBadge;

public class ReportDetailActivity extends BaseTitleLoadViewActivity implements ReportDetailView {
    /**
     * The result goes to the fragment, and the caller chooses the request code.
     */
    public static void startForResult(Fragment fragment, String reportedAddressId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ReportDetailActivity.class);
        intent.putExtra(EXTRA_PARAM_ID, reportedAddressId);
        UIHelper.jumpForResult(fragment, intent, requestCode);
    }

    /**
     * This key is shared by startForResult and setContent, so both must use the same name.
     */
    private static final String EXTRA_PARAM_ID = "id";
    TextView actionStatusView;
    TextView correctedAddressView;
    TextView operationTimeView;
    TextView operatorView;
    ViewGroup actionInfoLayout;
    StatusBadge statusBadge;
    TextView theReportedNameView;
    TextView theReportedAddressView;
    TextView reportReasonView;
    TextView intimeView;
    TextView reporterNameView;
    SwipeRefreshLayout refreshLayout;
    ViewGroup buttonsLayout;
    TextView errorView;

    /**
     * Both phones stay empty until the detail has loaded, so a call tap before then passes an
     * empty number to the dialer dialog.
     */
    private String theReportedPhone = "";
    private String reporterPhone = "";
    private String reportedAddressId;

    private ReportDetailPresenter presenter;

    @Override
    protected String getTitleString() {
        return getString(R.string.owners_report_detail_title);
    }

    @Override
    protected void setContent() {
        // If the activity was started without the extra, the id is null, and getReportAddressId
        // hands that null to the presenter.
        reportedAddressId = getIntent().getStringExtra(EXTRA_PARAM_ID);

        // refreshLayout is used here, so the views must already be bound when setContent runs.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The presenter exists only after setContent has run. Any refresh before that point has no
        // presenter to call.
        presenter = new ReportDetailPresenter(this);
    }

    @Override
    protected void refresh() {
        presenter.getDetail();
    }

    public void contactTheReported() {
        DialogManager.sendCall(this, theReportedPhone);
    }

    public void contactReporter() {
        DialogManager.sendCall(this, reporterPhone);
    }

    public void correctTheReportedAddress() {
        // Taps are ignored while the refresh indicator is on, so no operation screen opens while
        // the detail is still loading.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        // The shared operation request code is what onActivityResult checks before it reloads.
        ReportCorrectAddressActivity.startForResult(this, reportedAddressId, ReportProvider.REQUEST_CODE_OPERATION);
    }

    public void removeTheReported() {
        if (refreshLayout.isRefreshing()) {
            return;
        }
        ReportRemoveTheReportedActivity.startForResult(this, reportedAddressId, ReportProvider.REQUEST_CODE_OPERATION);
    }

    public void ignoreReportInformation() {
        if (refreshLayout.isRefreshing()) {
            return;
        }
        ReportIgnoreReportInfoActivity.startForResult(this, reportedAddressId, ReportProvider.REQUEST_CODE_OPERATION);
    }

    /**
     * The error view's click handler runs the same load as a swipe.
     */
    public void reload() {
        refresh();
    }

    //////////////////////////////////////////////////
    // Begin - Implements ReportDetailView
    //////////////////////////////////////////////////

    @Override
    public String getReportAddressId() {
        // The presenter reads the id from here on each request instead of holding its own copy.
        return reportedAddressId;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void misLoading() {
        super.misLoading();
    }

    @Override
    public void showRefreshing() {
        // The null check covers calls that arrive after unbind has cleared the field. The
        // isRefreshing check avoids setting the same state again.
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

    private void showErrorView() {
        // isShown is also false when a parent view is hidden, in which case the visibility is
        // still set to VISIBLE.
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
        // The content is only made visible when no refresh is in progress. While refreshing, its
        // visibility is left as it is.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDetailError(String error) {
        CustomToast.showError(this, error);
        // Once a load has succeeded, later failures only show a toast and keep the old content
        // instead of replacing it with the error view.
        if (!isLoaded) {
            showErrorView();
        }
    }

    @Override
    public void showDetailView() {
        // The flag is set before the content is shown and is never set back to false in this
        // class. After the first success, errors never bring back the error view.
        isLoaded = true;
        showContentView();
        hideErrorView();
    }

    private boolean isLoaded = false;

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public void setTheReportedInfo(TheReportedInfoBean bean) {
        // status
        if (bean.isToVerify()) {
            // The badge and action buttons appear only while the report is awaiting verification.
            // Otherwise they are hidden, so no operation can be started from this screen.
            statusBadge.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            statusBadge.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.GONE);
        }

        // The phone is stored for contactTheReported, and each load replaces the previous number.
        theReportedPhone = StringUtils.newString(bean.getPhone());
        theReportedNameView.setText(StringUtils.newString(bean.getName()));
        theReportedAddressView.setText(bean.getAddressWithIdentity());

        String label = "举报原因： ";
        // The reason is shown after a fixed label prefix.
        reportReasonView.setText(label + StringUtils.newString(bean.getReason()));
        intimeView.setText(StringUtils.newString(bean.getIntime()));
    }

    @Override
    public void setReporterInfo(ReporterInfoBean bean) {
        reporterPhone = StringUtils.newString(bean.getReporterPhone());
        // The phone stored here is used by the contact-reporter button.
        reporterNameView.setText("举报人： " + bean.getNameWithIdentity());
    }

    @Override
    public void setOperationInfo(ReportOperationInfoBean bean) {
        // A null bean hides the whole operation block.
        if (bean == null) {
            actionInfoLayout.setVisibility(View.GONE);
        } else {
            actionInfoLayout.setVisibility(View.VISIBLE);

            String remark = "";
            String remarkRaw = bean.getRemark();
            // The remark is wrapped in parentheses only when it is non-empty. For example, "dup"
            // becomes "(dup)", and an empty remark adds nothing.
            if (!TextUtils.isEmpty(remarkRaw)) {
                 remark = "(" + remarkRaw + ")";
            }

            String statusTextRaw = StringUtils.newString(bean.getStatusText());
            String text = getString(R.string.operation_status, statusTextRaw, remark);
            SpannableString spanString = new SpannableString(text);
            int color = ContextCompat.getColor(this, R.color.text_red);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // The red span assumes the operation_status format puts the status text at character
            // 6. For example, a status of "Ignored" colours characters 6 to 13. If the format's
            // prefix changes length, the colour moves, and a formatted text shorter than the end
            // index makes setSpan throw.
            spanString.setSpan(span, 6, 6 + statusTextRaw.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            actionStatusView.setText(spanString);

            String correctedAddressRaw = bean.getCorrectedAddress();
            // With no corrected address the line is hidden, so no bare label is shown.
            if (TextUtils.isEmpty(correctedAddressRaw)) {
                correctedAddressView.setVisibility(View.GONE);
            } else {
                correctedAddressView.setVisibility(View.VISIBLE);
                correctedAddressView.setText("修正后地址： " + StringUtils.newString(correctedAddressRaw));
            }

            operationTimeView.setText(StringUtils.newString(bean.getOperationTime()));

            String operatorNameRaw = bean.getOperatorName();
            // The operator line is shown only when a name is present, and it is hidden again when
            // a later load has none.
            if (!TextUtils.isEmpty(operatorNameRaw)) {
                operatorView.setVisibility(View.VISIBLE);
                operatorView.setText("操作人： " + StringUtils.newString(operatorNameRaw));
            } else {
                operatorView.setVisibility(View.GONE);
            }
        }
    }

    /////////////////////////////////////////////////////////
    // End - Implements ReportDetailView
    /////////////////////////////////////////////////////////


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the operation screens are handled here. A cancelled operation changes
        // nothing.
        if (requestCode == ReportProvider.REQUEST_CODE_OPERATION) {
            if (resultCode == RESULT_OK) {
                // The detail is reloaded, and RESULT_OK is set for this activity too. The list
                // fragments refresh when a detail request returns RESULT_OK.
                refresh();

                // and, setting result ok to caller
                setResult(RESULT_OK);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain every id the generated binder requires, or binding fails.
        return R.layout.owners_report_detail_activity;
    }
}
