package com.braberel.manager.ui.owners.view;

import com.braberel.manager.ui.owners.bean.ApplicantInfoBean;
import com.braberel.manager.ui.owners.bean.OwnerInfoBean;
import com.braberel.manager.ui.owners.bean.OwnersVerificationDetailBean;
import com.braberel.manager.ui.owners.bean.VerifyOperationInfoBean;

/**
 * Detail screen contract for one verification or warning record. It receives owner, applicant,
 * operation and warning data, plus which action buttons to show, and reports its loaded state. It
 * also gets the result of dismissing a warning.
 */
public interface VerificationDetailView extends VerificationBaseView{
    String getWarningId();

    boolean isWarning();

    void setWarningInfo(OwnersVerificationDetailBean warningInfo);

    void setOwnerInfo(OwnerInfoBean ownerInfoBean);

    void setApplicantInfo(ApplicantInfoBean applicantInfo);

    void setOperationInfo(VerifyOperationInfoBean operationInfo);

    /**
     * Each flag controls one button separately, so any combination can be shown.
     */
    void setActionButtons(boolean showPass, boolean showReject, boolean showCorrect, boolean showDismissWarning);

    boolean isLoaded();

    void showDetailError(String error);

    void showDetailView();

    void showRefreshing();

    void dismissRefreshing();

    void onWarningDismissed();

    void onWarningDismissFailed(String error);
}
