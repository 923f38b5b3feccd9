/*
 * Sends a report-handling request built from values the view supplies, and drives the view's
 * loading indicator and its success or failure callbacks. operate shows loading, asks the
 * inherited repository to submit the parameters with the view as the request tag, and hides
 * loading once the request ends either way. It then reports the outcome back to the view.
 */
package com.braberel.manager.ui.owners.presenter;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.ui.owners.view.ReportOperationView;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;

public class ReportOperationPresenter extends ReportBasePresenter {
    private static final String API_PARAM_REMARK = "remark";
    private static final String API_PARAM_ROOM_ID = "roomId";
    private ReportOperationView view;

    public ReportOperationPresenter(ReportOperationView view) {
        this.view = view;
    }

    public void operate() {
        view.showLoading();
        // doAfterTerminate runs after either completion or error has been delivered, so loading is
        // hidden on success and failure alike.
        repository.operate(buildParams(), view).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                view.misLoading();
            }
        }).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                view.doOnOperationSuccess();
            }
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp baseResp) {
                view.doOnOperationFail(baseResp.getMsg());
            }
        });
    }

    private Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put(API_PARAM_ID, view.getReportAddressId());
        map.put(API_PARAM_STATUS, view.getStatus());
        map.put(API_PARAM_REMARK, view.getOperationRemark());
        String roomId = view.getRoomId();
        // roomId is sent only when the view supplies one. The other three keys are always present,
        // even when their values are null.
        if (roomId != null) map.put(API_PARAM_ROOM_ID, roomId);
        return map;
    }
}
