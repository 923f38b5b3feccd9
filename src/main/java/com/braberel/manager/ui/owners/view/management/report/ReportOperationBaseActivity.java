package com.braberel.manager.ui.owners.view.management.report;

import com.braberel.manager.R;
import com.braberel.manager.ui.owners.presenter.ReportOperationPresenter;
import com.braberel.manager.ui.owners.utils.ReportProvider;
import com.braberel.manager.ui.owners.view.ReportOperationView;
import com.braberel.manager.ui.owners.view.management.OperationBaseActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;

/**
 * Base screen for handling an owners report with a remark. The report id comes in under
 * ReportProvider.EXTRA_ID; each subclass names the status it sends. On success the screen closes
 * with RESULT_OK so the detail screen reloads.
 */
public abstract class ReportOperationBaseActivity extends OperationBaseActivity implements ReportOperationView {
    private ReportOperationPresenter presenter;

    @Override
    protected void setContent() {
        super.setContent();
        presenter = new ReportOperationPresenter(this);
    }

    @Override
    protected boolean refreshOnStart() {
        return false;
    }

    @Override
    public void confirm() {
        presenter.operate();
    }

    @Override
    public String getReportAddressId() {
        return getIntent().getStringExtra(ReportProvider.EXTRA_ID);
    }

    @Override
    public String getOperationRemark() {
        return editText.getText().toString();
    }

    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public void doOnOperationSuccess() {
        CustomToast.makeToast(this, R.string.operation_succeed);
        setResult(RESULT_OK);
        UIHelper.finish(this);
    }

    @Override
    public void doOnOperationFail(String reason) {
        CustomToast.showError(this, reason);
    }
}
