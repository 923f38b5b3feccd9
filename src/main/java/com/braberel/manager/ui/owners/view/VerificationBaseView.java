package com.braberel.manager.ui.owners.view;

/**
 * Callbacks shared by verification screens: operation result, loading state, and the asset and
 * applicant ids.
 */
public interface VerificationBaseView {
    void doOnOperationSuccess(boolean isPass);

    void doOnOperationFail(String reason);

    void showLoading();

    void misLoading();

    String getAssetId();

    String getApplicantId();
}
