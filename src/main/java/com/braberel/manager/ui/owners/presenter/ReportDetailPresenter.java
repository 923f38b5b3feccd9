/*
 * Loads one report's detail for ReportDetailView and splits it into the three sections the screen
 * shows. It reads the id from the view, fetches through the repository inherited from
 * ReportBasePresenter, and clears both indicators when the call ends, whether it succeeds or
 * fails.
 */
package com.braberel.manager.ui.owners.presenter;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.ui.owners.view.ReportDetailView;

public class ReportDetailPresenter extends ReportBasePresenter {
    private final ReportDetailView view;

    public ReportDetailPresenter(ReportDetailView view) {
        this.view = view;
    }

    /**
     * The first load shows full loading, and later calls show the refresh indicator. Both are
     * cleared in doAfterTerminate.
     */
    public void getDetail() {
        if (view.isLoaded()) {
            view.showRefreshing();
        } else {
            view.showLoading();
        }

        // The view serves twice: it supplies the report id and is passed as the request's tag.
        repository.getDetail(view.getReportAddressId(), view)
                .doAfterTerminate(() -> {
                    view.dismissRefreshing();
                    view.misLoading();
                })
                .subscribe(bean -> {
                    view.setTheReportedInfo(bean.getTheReportedInfo());
                    view.setReporterInfo(bean.getReporterInfo());
                    view.setOperationInfo(bean.getOperationInfo());
                    // Called only after all three sections are set, so the detail never appears
                    // half filled.
                    view.showDetailView();
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp data) {
                        // The server's message is passed to the view unchanged.
                        view.showDetailError(data.getMsg());
                    }
                }).isDisposed();
    }
}
