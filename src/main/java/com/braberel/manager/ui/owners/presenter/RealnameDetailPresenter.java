/*
 * Loads one real-name authentication request for display and submits the reviewer's approve or
 * reject decision. getDetail fetches by the view's approve id. It picks the pending layout (action
 * buttons, status badge, ID number entry) or the decided layout (outcome, time, operator), then
 * fills the shared fields and ID photos. It also stores ownerId, which buildOperationParams sends
 * with pass and refuse. A decision made before a successful getDetail therefore sends a null owner
 * id. All UI changes go through the RealnameDetailView callbacks.
 */
package com.braberel.manager.ui.owners.presenter;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.ui.owners.bean.RealnameDetailBean;
import com.braberel.manager.ui.owners.repository.OwnersRealnameRepository;
import com.braberel.manager.ui.owners.view.RealnameDetailView;
import com.braberel.manager.uitls.Constant;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealnameDetailPresenter {
    /**
     * These are the request keys of the decision map built by buildOperationParams.
     */
    private static final String API_PARAM_ID = "realnameApproveId";
    private static final String API_PARAM_OWNER_ID = "ownerId";
    private static final String API_PARAM_ID_NO = "cardNum";
    private static final String API_PARAM_REMARK = "approveRemark";
    private static final String API_PARAM_STATUS = "status";
    private static final String CARD_TYPE = "cardType";
    private final RealnameDetailView view;
    private OwnersRealnameRepository repository;
    /**
     * Set only by a successful getDetail and read when a decision is submitted.
     */
    private String ownerId;

    public RealnameDetailPresenter(RealnameDetailView view) {
        this.view = view;
        repository = new OwnersRealnameRepository();
    }

    /**
     * The first load shows the full loading state and later reloads show the refresh indicator.
     * doAfterTerminate dismisses both after success or error.
     */
    public void getDetail() {
        if (view.isLoaded()) {
            view.showRefreshing();
        } else {
            view.showLoading();
        }
        repository.getDetail(view.getRealnameApproveId(), view)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.dismissRefreshing();
                        view.misLoading();
                    }
                })
                .subscribe(new Consumer<RealnameDetailBean>() {
                    @Override
                    public void accept(RealnameDetailBean realnameDetailBean) throws Exception {
                        // Only TO_VERIFY takes the pending branch. Any other status, including
                        // whatever fromValue returns for an unrecognised code, gets the decided
                        // layout.
                        Constant.RealnameAuthStatus status = Constant.RealnameAuthStatus
                                .fromValue(realnameDetailBean.getStatus());
                        if (Constant.RealnameAuthStatus.TO_VERIFY == status) {
                            view.hideActionInfo();
                            view.showButtons();
                            view.showStatusBadge();
                            // The card type goes to the entry area and the card number is filled
                            // on the next call. The reviewer may edit both before pass or refuse
                            // reads them back.
                            view.showIDNoAndRemark(realnameDetailBean.getCardType());
                            view.showIDCardNo(realnameDetailBean.getCardNum());
                        } else {
                            view.showActionInfo();
                            view.hideButtons();
                            view.hideStatusBade();
                            view.hideIDNoAndRemark();
                            view.showActionStatus(status, realnameDetailBean.getApproveRemark());
                            view.showOperationTime(realnameDetailBean.getApproveTime());
                            view.showOperatorName(realnameDetailBean.getApproveUser());
                        }
                        // Stored for buildOperationParams, so the decision targets the owner of
                        // the loaded request.
                        RealnameDetailPresenter.this.ownerId = realnameDetailBean.getOwnerId();
                        view.setOwnerPhone(realnameDetailBean.getPhone());
                        view.showOwnerName(realnameDetailBean.getUserName());
                        view.showOwnerAddress(realnameDetailBean.getCommunityAddress(),
                                realnameDetailBean.getUserType());
                        view.showIntime(realnameDetailBean.getIntime());
                        view.showAuthName(realnameDetailBean.getRealname());
                        String idCardFrontPhoto = realnameDetailBean.getCardImg();
                        String idCardBackPhoto = realnameDetailBean.getCardBackImg();
                        // When both photos are empty a placeholder is shown. Otherwise each
                        // non-empty photo is shown and added in front-then-back order, so a
                        // request with only a back photo gives a list of one.
                        if (TextUtils.isEmpty(idCardFrontPhoto) && TextUtils
                                .isEmpty(idCardBackPhoto)) {
                            view.showNoIdCardPhoto();
                        } else {
                            List<String> imgs = new ArrayList<>();
                            if (!TextUtils.isEmpty(idCardFrontPhoto)) {
                                view.showIDCardFrontPhoto(idCardFrontPhoto);
                                imgs.add(idCardFrontPhoto);
                            }
                            if (!TextUtils.isEmpty(idCardBackPhoto)) {
                                view.showIDCardBackPhoto(idCardBackPhoto);
                                imgs.add(idCardBackPhoto);
                            }
                            view.setIDCardPhotos(imgs);
                        }
                        // The detail view is revealed only after every field above is filled. On
                        // failure showDetailError runs instead.
                        view.showDetailView();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        view.showDetailError(baseResp.getMsg());
                    }
                });
    }

    /**
     * Sends the literal status "1" and reports the same code to doOnOperationSuccess. The loading
     * state is cleared after success or error.
     */
    public void pass() {
        view.showLoading();
        repository.operate(buildOperationParams("1"), view)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.misLoading();
                    }
                })
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.doOnOperationSuccess("1");
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        view.doOnOperationFail(baseResp.getMsg());
                    }
                });
    }

    public void refuse() {
        view.showLoading();
        // A local that is never reassigned, so the anonymous Action can capture it. The same
        // FAILED code is sent to the server and reported on success.
        String statusToBe = Constant.RealnameAuthStatus.FAILED.value;
        repository.operate(buildOperationParams(statusToBe), view)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.misLoading();
                    }
                })
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.doOnOperationSuccess(statusToBe);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        view.doOnOperationFail(baseResp.getMsg());
                    }
                });
    }

    /**
     * Reads the approve id, ID number, remark and card type from the view at call time, so the
     * reviewer's current edits are sent. Any of these, and ownerId, may be null, which HashMap
     * accepts.
     */
    private Map<String, String> buildOperationParams(String statusToBe) {
        Map<String, String> map = new HashMap<>();
        map.put(API_PARAM_ID, view.getRealnameApproveId());
        map.put(API_PARAM_OWNER_ID, ownerId);
        map.put(API_PARAM_ID_NO, view.getIDCardNo());
        map.put(API_PARAM_REMARK, view.getOperationRemark());
        map.put(API_PARAM_STATUS, statusToBe);
        map.put(CARD_TYPE, view.getCardType());
        return map;
    }
}
