/*
 * Submits an owner verification decision. verify shows a loading state and, if there are
 * attachments, compresses and uploads them through LMImageUploader. It then posts a form through
 * the repository, built from the view's asset and applicant ids plus the decision fields. The
 * loading state is dismissed either when the upload fails or after the request ends. The view then
 * gets a success callback carrying the pass flag, or a failure message. Subclasses in this package
 * reuse the API_PARAM_* keys and the repository field for their own requests.
 */
package com.braberel.manager.ui.owners.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.ui.owners.repository.OwnersVerificationRepository;
import com.braberel.manager.ui.owners.view.VerificationBaseView;
import com.braberel.manager.uitls.Constant;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerificationBasePresenter {

    /**
     * These are the form keys for the verification request. They are package-private so that
     * subclass presenters build their maps with the same names.
     */
    static final String API_PARAM_ID = "assetId";
    static final String API_PARAM_STATUS = "isExamine";
    static final String API_PARAM_APPLICANT_ID = "ownerId";
    static final String API_PARAM_APPLICANT_IDENTITY = "userType";
    static final String API_PARAM_REMARK = "rejectReason";
    static final String API_PARAM_IMAGES = "imgUrls";
    static final String API_PARAM_RENT_START = "tenantStart";
    static final String API_PARAM_RENT_END = "tenantEnd";

    /**
     * This field is protected, yet each subclass also keeps its own narrower view reference.
     */
    protected final VerificationBaseView view;
    /**
     * The field is package-private and not final, so subclasses call its requests directly.
     */
    OwnersVerificationRepository repository;

    public VerificationBasePresenter(VerificationBaseView view) {
        this.view = view;
        repository = new OwnersVerificationRepository();
    }

    /**
     * identify, rentStartTime and rentEndTime may be null, and then their keys are left out of the
     * form. The upload callbacks run later, so every parameter they read is final.
     */
    public void verify(Context context, final boolean pass, final String remark,
                List<String> attachments,
                final Integer identify,
                final String rentStartTime,
                final String rentEndTime) {
        view.showLoading();

        // Null or empty attachments skip the upload and send the form without an image field.
        if (attachments != null && !attachments.isEmpty()) {
            LMImageUploader.compressAndUpload(context, attachments, "user", new UploadListener() {
                @Override
                public void onSuccess(String imageUrls) {
                    uploadOperationForm(pass, remark, imageUrls, identify, rentStartTime, rentEndTime);
                }

                @Override
                public void onError(String taskId, String errorMsg) {
                    // The form request never runs on this path, so the loading state has to be
                    // dismissed here instead of by doAfterTerminate.
                    view.misLoading();
                    view.doOnOperationFail(errorMsg);
                }
            });
        } else {
            uploadOperationForm(pass, remark, null, identify, rentStartTime, rentEndTime);
        }

    }

    private void uploadOperationForm(final boolean pass, String remark, String images, Integer identify, String rentStartTime, String rentEndTime) {
        // doAfterTerminate hides the loading state after either completion or error has been
        // delivered to the subscriber below.
        repository.operate(buildVerificationParams(pass, remark, images, identify, rentStartTime, rentEndTime), view)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.misLoading();
                    }
                })
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // pass is echoed back so the view can tell an approval from a rejection.
                        view.doOnOperationSuccess(pass);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp data) {
                        view.doOnOperationFail(data.getMsg());
                    }
                });
    }

    private Map<String, String> buildVerificationParams(final boolean pass,
                                                        final String remark,
                                                        final String images,
                                                        final Integer identify,
                                                        final String rentStartTime,
                                                        final String rentEndTime) {
        // Asset id, applicant id and status are always sent. The other fields are sent only when
        // present. Example: pass=false, remark "x" and the rest null gives four entries: assetId,
        // ownerId, isExamine set to the FAILED value, and rejectReason "x".
        Map<String, String> params = new HashMap<>();
        params.put(API_PARAM_ID, view.getAssetId());
        params.put(API_PARAM_APPLICANT_ID, view.getApplicantId());
        params.put(API_PARAM_STATUS, pass ? Constant.OwnersVerificationStatus.VERIFIED.value
                : Constant.OwnersVerificationStatus.FAILED.value);
        if (identify != null) {
            params.put(API_PARAM_APPLICANT_IDENTITY, identify.toString());
        }
        // TextUtils.isEmpty treats null and "" alike, so neither adds a key.
        if (!TextUtils.isEmpty(remark)) {
            params.put(API_PARAM_REMARK, remark);
        }
        if (!TextUtils.isEmpty(images)) {
            params.put(API_PARAM_IMAGES, images);
        }
        if (!TextUtils.isEmpty(rentStartTime)) {
            params.put(API_PARAM_RENT_START, rentStartTime);
        }
        if (!TextUtils.isEmpty(rentEndTime)) {
            params.put(API_PARAM_RENT_END, rentEndTime);
        }
        return params;
    }

}
