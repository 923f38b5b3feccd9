/*
 * Approves an applicant with corrected room and identity. saveAndPass builds a fixed-status form
 * from the view and posts it through the inherited repository. It hides the loading state after
 * the request ends and reports success with true, or the server's failure message. There is no
 * image upload and no optional-field filtering, unlike verify.
 */
package com.braberel.manager.ui.owners.presenter;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.ui.owners.view.VerificationCorrectInfoView;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;

public class VerificationCorrectInfoPresenter extends VerificationBasePresenter {

    private static final String API_PARAM_ROOM_ID = "roomId";
    /**
     * It has the same value as the inherited constant and hides it inside this class.
     */
    private static final String API_PARAM_APPLICANT_IDENTITY = "userType";

    private final VerificationCorrectInfoView view;

    public VerificationCorrectInfoPresenter(VerificationCorrectInfoView view) {
        super(view);
        this.view = view;
    }

    public void saveAndPass() {
        view.showLoading();

        repository
                .operate(buildParams(), view)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.misLoading();
                    }
                })
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // This is always true because this path only approves.
                        view.doOnOperationSuccess(true);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp data) {
                        view.doOnOperationFail(data.getMsg());
                    }
                });
    }

    private Map<String, String> buildParams() {
        // Each of the five keys is put without a check, so empty values from the view are not
        // filtered out here.
        Map<String, String> params = new HashMap<>();
        params.put(API_PARAM_ID, view.getAssetId());
        params.put(API_PARAM_APPLICANT_ID, view.getApplicantId());
        // A literal status is used here, whereas the base presenter takes it from
        // Constant.OwnersVerificationStatus.
        params.put(API_PARAM_STATUS, "1");
        params.put(API_PARAM_ROOM_ID, view.getRoomId());
        params.put(API_PARAM_APPLICANT_IDENTITY, view.getIdentity());
        return params;
    }

}
