/*
 * Loads and shows an owner verification or warning detail, and dismisses warnings. getDetail uses
 * the view's isWarning flag to choose the id and endpoint. It shows a refresh indicator if content
 * was loaded before, or a full loading state otherwise. On success it fills the applicant, owner,
 * operation and warning sections and the action buttons, then reveals the detail view.
 * submitWarningDismissal posts a remark for the warning id and reports through its own callbacks.
 */
package com.braberel.manager.ui.owners.presenter;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.ui.owners.bean.ApplicantInfoBean;
import com.braberel.manager.ui.owners.view.VerificationDetailView;

public class VerificationDetailPresenter extends VerificationBasePresenter {

    private final VerificationDetailView view;

    public VerificationDetailPresenter(VerificationDetailView view) {
        super(view);
        this.view = view;
    }

    public void getDetail() {
        // After the first load, a reload shows the lighter refresh indicator instead of the full
        // loading state.
        if (view.isLoaded()) {
            view.showRefreshing();
        } else {
            view.showLoading();
        }

        // The one isWarning flag selects both the id here and the endpoint in the repository, so
        // the two always stay paired.
        repository.getDetail(view.isWarning() ? view.getWarningId() : view.getAssetId(), view, view.isWarning())
                .doAfterTerminate(() -> {
                    view.dismissRefreshing();
                    view.misLoading();
                })
                .subscribe(bean -> {
                    ApplicantInfoBean applicantInfo = bean.getApplicantInfoData();
                    view.setApplicantInfo(applicantInfo);
                    // Only the verify flag comes from the applicant section. Write-off, reject and
                    // approve come from the detail bean itself.
                    view.setActionButtons(applicantInfo.isToVerify(),
                            bean.canWriteOff(),
                            bean.canReject(),
                            bean.canApprove());
                    view.setOwnerInfo(bean.getOwnerInfo());
                    view.setOperationInfo(bean.getOperationInfo());
                    view.setWarningInfo(bean);
                    view.showDetailView();
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp data) {
                        view.showDetailError(data.getMsg());
                    }
                }).isDisposed();
    }

    public void submitWarningDismissal(String remark) {
        view.showLoading();

        repository
                .dismissWarning(view.getWarningId(), remark, view)
                .doFinally(view::misLoading)
                .subscribe(resp -> view.onWarningDismissed(),
                        new ErrorConsumer() {
                            @Override
                            public void onError(BaseResp data) {
                                view.onWarningDismissFailed(data.getMsg());
                            }
                        })
                .isDisposed();
    }

}
