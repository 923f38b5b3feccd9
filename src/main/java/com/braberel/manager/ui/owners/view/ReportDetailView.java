/*
 * The contract ReportDetailPresenter drives: it reads the id and the loaded state, switches on
 * loading or refreshing, then either fills the three sections and calls showDetailView or passes
 * on an error.
 */
package com.braberel.manager.ui.owners.view;

import com.braberel.manager.ui.owners.bean.ReportOperationInfoBean;
import com.braberel.manager.ui.owners.bean.ReporterInfoBean;
import com.braberel.manager.ui.owners.bean.TheReportedInfoBean;

public interface ReportDetailView {
    String getReportAddressId();

    void showLoading();

    void misLoading();

    void showRefreshing();

    void dismissRefreshing();

    /**
     * Decides whether a reload shows the refresh indicator or full loading.
     */
    boolean isLoaded();

    void showDetailError(String error);

    void showDetailView();

    void setTheReportedInfo(TheReportedInfoBean bean);

    void setReporterInfo(ReporterInfoBean bean);

    /**
     * A null bean means the report has not been handled yet.
     */
    void setOperationInfo(ReportOperationInfoBean bean);
}
