/*
 * Contract between a presenter and a screen that shows one real-name record. It covers owner
 * fields, ID card photos with default fallbacks, operation result and status, action buttons, and
 * loading states. The screen also hands back the record id, the ID number, the card type and the
 * remark that the presenter reads.
 */
package com.braberel.manager.ui.owners.view;

import com.braberel.manager.uitls.Constant;

import java.util.List;

public interface RealnameDetailView {
    void showOwnerName(String ownerName);

    void setOwnerPhone(String ownerPhone);

    void showOwnerAddress(String ownerAddress, String ownerType);

    void showIntime(String intime);

    void setIDCardPhotos(List<String> photoList);

    void showStatusBadge();

    void hideStatusBade();

    void showIDCardNo(String idCardNo);

    void showAuthName(String authName);

    void showIDCardFrontPhoto(String imgUrl);

    /**
     * The default variants cover records without that photo; showNoIdCardPhoto covers records with
     * neither side.
     */
    void showDefaultIDCardFrontPhoto();

    void showIDCardBackPhoto(String imgUrl);

    void showDefaultIDCardBackPhoto();

    void showNoIdCardPhoto();

    void showOperationTime(String statusTime);

    void showOperatorName(String username);

    /**
     * failReason comes with the status so the screen can show it beside the status.
     */
    void showActionStatus(Constant.RealnameAuthStatus status, String failReason);

    void showActionInfo();

    void hideActionInfo();

    void showDetailView();

    void dismissRefreshing();

    void showRefreshing();

    /**
     * Read-back values the screen supplies, not ones it displays.
     */
    String getRealnameApproveId();

    boolean isLoaded();

    void showDetailError(String error);

    void showLoading();

    void showButtons();

    void showIDNoAndRemark(String remark);

    void hideIDNoAndRemark();

    void hideButtons();

    String getIDCardNo();

    String getCardType();

    /**
     * The success callback carries the tip text, and the fail callback carries the reason.
     */
    void doOnOperationSuccess(String tipWhenSuccess);

    void doOnOperationFail(String reason);

    String getOperationRemark();

    void misLoading();

}
