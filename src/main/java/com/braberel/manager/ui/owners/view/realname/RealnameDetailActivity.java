/*
 * Shows one real-name approval request and lets the operator pass or refuse it. The activity is
 * the passive side of RealnameDetailPresenter. setContent binds the views and creates the
 * presenter. A pull to refresh or a tap on the error text asks the presenter for the detail. The
 * show, hide and set methods of RealnameDetailView are how the presenter fills the screen, and the
 * getters are how it reads the request id, ID number, card type and remark back. Shared state is
 * the request id, the owner phone, the card type, the photo list and the loaded flag, which
 * decides how load errors appear.
 */
package com.braberel.manager.ui.owners.view.realname;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.owners.presenter.RealnameDetailPresenter;
import com.braberel.manager.ui.owners.view.RealnameDetailView;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.StatusBadge;

import java.util.ArrayList;
import java.util.List;

/**
 * One real-name request: the owner, the name and ID card photos given. While it waits the ID number
 * can be checked and a remark written, then passed or refused; otherwise the outcome, remark, time
 * and operator show. Answers the list with result 1 when passed and 2 when refused.
 */
public class RealnameDetailActivity extends BaseTitleLoadViewActivity implements RealnameDetailView {
    /**
     * Intent extra key written by startForResult and read in setContent; both sides must use this
     * constant or the id arrives as null.
     */
    private static final String EXTRA_ID = "realnameApproveId";

    /**
     * The request id is the only extra. setContent reads it back, and getRealnameApproveId hands
     * it to the presenter for the load and for both actions.
     */
    public static void startForResult(Fragment fragment, String id, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), RealnameDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        UIHelper.jumpForResult(fragment, intent, requestCode);
    }

    private SwipeRefreshLayout refreshLayout;
    private View detailLayout;
    private TextView errorView;
    private StatusBadge statusBadge;
    private TextView ownerNameView;
    private TextView ownerAddressView;
    private TextView intimeView;
    private TextView authNameView;
    private ImageView idCardFrontView;
    private ImageView idCardBackView;
    private TextView noIdCardPhotoView;
    private View idNoAndRemarkLayout;
    private TextView cardTypeView;
    private EditText idCardNoView;
    private EditText remarkView;
    private View actionInfoLayout;
    private TextView actionStatusView;
    private TextView operationTimeView;
    private TextView operatorView;
    private View buttonsLayout;

    private RealnameDetailPresenter presenter;
    private String realnameApproveId;
    /**
     * Filled by setOwnerPhone. Until the presenter calls that, the contact button passes null to
     * DialogManager.sendCall.
     */
    private String ownerPhone;
    /**
     * Filled only by showIDNoAndRemark and returned as is by getCardType, so it stays null when
     * the ID number block is never shown.
     */
    private String cardType;
    /**
     * Turns true in showDetailView and is never reset here, so after one successful load every
     * later error only toasts.
     */
    private boolean loaded = false;
    /**
     * Front opens index 0 and back opens the last index: with two photos that is 0 and 1, and with
     * one photo both open index 0.
     */
    private final ArrayList<String> idCardPhotos = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.owners_realname_detail_activity;
    }

    @Override
    protected String getTitleString() {
        return "实名审核详情";
    }

    @Override
    protected void setContent() {
        realnameApproveId = getIntent().getStringExtra(EXTRA_ID);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        detailLayout = findViewById(R.id.detail_layout);
        errorView = findViewById(R.id.error_view);
        statusBadge = findViewById(R.id.status_badge);
        ownerNameView = findViewById(R.id.owner_name);
        ownerAddressView = findViewById(R.id.owner_address);
        intimeView = findViewById(R.id.intime);
        authNameView = findViewById(R.id.auth_name);
        idCardFrontView = findViewById(R.id.id_card_front);
        idCardBackView = findViewById(R.id.id_card_back);
        noIdCardPhotoView = findViewById(R.id.no_id_card_photo);
        idNoAndRemarkLayout = findViewById(R.id.id_no_and_remark_layout);
        cardTypeView = findViewById(R.id.card_type);
        idCardNoView = findViewById(R.id.id_card_no);
        remarkView = findViewById(R.id.operation_remark);
        actionInfoLayout = findViewById(R.id.action_info_layout);
        actionStatusView = findViewById(R.id.action_status);
        operationTimeView = findViewById(R.id.operation_time);
        operatorView = findViewById(R.id.operator);
        buttonsLayout = findViewById(R.id.buttons_layout);

        // Kept hidden until showDetailView so an empty form is not seen before the first load or
        // behind the error text.
        detailLayout.setVisibility(View.INVISIBLE);
        refreshLayout.setOnRefreshListener(this::refresh);
        errorView.setOnClickListener(v -> refresh());
        findViewById(R.id.owner_contact).setOnClickListener(v -> DialogManager.sendCall(this, ownerPhone));
        idCardFrontView.setOnClickListener(v -> showPhoto(0));
        idCardBackView.setOnClickListener(v -> showPhoto(idCardPhotos.size() - 1));
        findViewById(R.id.button_pass).setOnClickListener(v -> {
            // The presenter call runs only from the confirm button of the dialog, and the dialog
            // is not offered while the refresh spinner is showing.
            if (checkNotRefreshing()) {
                showBaseBuider(null, "确认通过该实名认证？", null, getString(R.string.cancel), view -> presenter.pass(), "确认", true, true);
            }
        });
        findViewById(R.id.button_refuse).setOnClickListener(v -> {
            if (checkNotRefreshing()) {
                showBaseBuider(null, "确认不通过该实名认证？", null, getString(R.string.cancel), view -> presenter.refuse(), "确认", true, true);
            }
        });
        // Created after every view is bound; refresh and both dialog actions go through this
        // field.
        presenter = new RealnameDetailPresenter(this);
    }

    /**
     * Shows a wait toast and answers false while the swipe layout's spinner is running, which
     * blocks pass and refuse.
     */
    private boolean checkNotRefreshing() {
        if (refreshLayout.isRefreshing()) {
            CustomToast.makeToast(this, R.string.refreshing_please_wait);
            return false;
        }
        return true;
    }

    private void showPhoto(int index) {
        // With no photos the back image would ask for index -1; both checks keep the viewer from
        // opening on an empty list.
        if (!idCardPhotos.isEmpty() && index >= 0) {
            DisplayActivity.start(this, index, idCardPhotos);
        }
    }

    @Override
    protected void refresh() {
        presenter.getDetail();
    }

    @Override
    public void showOwnerName(String ownerName) {
        ownerNameView.setText(StringUtils.newString(ownerName));
    }

    @Override
    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    @Override
    public void showOwnerAddress(String ownerAddress, String ownerType) {
        // An address "A 101" with type "X" shows as "A 101(X)"; an empty or null type adds nothing
        // after the address.
        String type = TextUtils.isEmpty(ownerType) ? "" : "(" + ownerType + ")";
        ownerAddressView.setText(String.format("%s%s", StringUtils.newString(ownerAddress), type));
    }

    @Override
    public void showIntime(String intime) {
        intimeView.setText(StringUtils.newString(intime));
    }

    @Override
    public void setIDCardPhotos(List<String> photoList) {
        // Cleared first so a refresh replaces the old list instead of appending; a null list
        // leaves it empty.
        idCardPhotos.clear();
        if (photoList != null) {
            idCardPhotos.addAll(photoList);
        }
    }

    @Override
    public void showStatusBadge() {
        statusBadge.setVisibility(View.VISIBLE);
        // The badge only ever shows the to-verify status name; every other status hides it through
        // hideStatusBade.
        statusBadge.setText(Constant.RealnameAuthStatus.TO_VERIFY.name);
    }

    @Override
    public void hideStatusBade() {
        statusBadge.setVisibility(View.GONE);
    }

    @Override
    public void showIDCardNo(String idCardNo) {
        idCardNoView.setText(StringUtils.newString(idCardNo));
    }

    @Override
    public void showAuthName(String authName) {
        authNameView.setText(StringUtils.newString(authName));
    }

    @Override
    public void showIDCardFrontPhoto(String imgUrl) {
        // Any photo URL removes the no-photo notice. Glide shows the placeholder while loading and
        // on a failed load.
        noIdCardPhotoView.setVisibility(View.GONE);
        idCardFrontView.setVisibility(View.VISIBLE);
        Glide.with(this).load(imgUrl).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(idCardFrontView);
    }

    @Override
    public void showDefaultIDCardFrontPhoto() {
        // Only swaps the drawable; visibility stays whatever an earlier call set.
        idCardFrontView.setImageResource(R.drawable.img_placeholder);
    }

    @Override
    public void showIDCardBackPhoto(String imgUrl) {
        noIdCardPhotoView.setVisibility(View.GONE);
        idCardBackView.setVisibility(View.VISIBLE);
        Glide.with(this).load(imgUrl).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(idCardBackView);
    }

    @Override
    public void showDefaultIDCardBackPhoto() {
        idCardBackView.setImageResource(R.drawable.img_placeholder);
    }

    @Override
    public void showNoIdCardPhoto() {
        // Reverse of the two photo show methods: both images go and the notice comes back.
        idCardFrontView.setVisibility(View.GONE);
        idCardBackView.setVisibility(View.GONE);
        noIdCardPhotoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOperationTime(String statusTime) {
        operationTimeView.setText(StringUtils.newString(statusTime));
    }

    @Override
    public void showOperatorName(String username) {
        operatorView.setText(StringUtils.newString(username));
    }

    @Override
    public void showActionStatus(Constant.RealnameAuthStatus status, String failReason) {
        // A null status gives empty text. Only FAILED appends a reason, in full-width brackets:
        // FAILED with "blurred" shows its name followed by "（blurred）".
        String name = status == null ? "" : status.name;
        if (status == Constant.RealnameAuthStatus.FAILED && !TextUtils.isEmpty(failReason)) {
            name = name + "（" + failReason + "）";
        }
        actionStatusView.setText(name);
    }

    @Override
    public void showActionInfo() {
        actionInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActionInfo() {
        actionInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDetailView() {
        // Set before the views change so that any later showDetailError toasts instead of covering
        // the detail.
        loaded = true;
        errorView.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissRefreshing() {
        // The null check covers calls made before setContent bound the layout; the spinner is only
        // switched when its state differs.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshing() {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public String getRealnameApproveId() {
        return realnameApproveId;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Before the first load the error replaces the detail and a tap on it retries; after it the
     * detail stays and only a toast shows.
     */
    @Override
    public void showDetailError(String error) {
        // Empty error text falls back to a fixed load-failed message that invites a tap.
        if (loaded) {
            CustomToast.makeNetErrorToast(this, error);
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(TextUtils.isEmpty(error) ? "加载失败，点击重试" : error);
        }
    }

    /**
     * Plain pass-through to the base activity, needed to satisfy the view interface.
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void misLoading() {
        super.misLoading();
    }

    @Override
    public void showButtons() {
        buttonsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButtons() {
        buttonsLayout.setVisibility(View.GONE);
    }

    /**
     * The argument is the card type of the request, shown above the ID number to check.
     */
    @Override
    public void showIDNoAndRemark(String remark) {
        cardType = remark;
        cardTypeView.setText(StringUtils.newString(remark));
        idNoAndRemarkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideIDNoAndRemark() {
        idNoAndRemarkLayout.setVisibility(View.GONE);
    }

    @Override
    public String getIDCardNo() {
        // Trimmed text; an empty field gives an empty string, and the presenter decides what that
        // means.
        return idCardNoView.getText().toString().trim();
    }

    @Override
    public String getCardType() {
        return cardType;
    }

    @Override
    public String getOperationRemark() {
        return remarkView.getText().toString().trim();
    }

    @Override
    public void doOnOperationSuccess(String tipWhenSuccess) {
        // Only a value equal to VERIFIED's value counts as passed; any other value, null included,
        // is reported as 2.
        CustomToast.makeToast(this, R.string.operation_succeed);
        // RealnameFragment reads 1 as passed and 2 as refused.
        setResult(Constant.RealnameAuthStatus.VERIFIED.value.equals(tipWhenSuccess) ? 1 : 2);
        UIHelper.finish(this);
    }

    @Override
    public void doOnOperationFail(String reason) {
        // The screen stays open so the operator can try again.
        CustomToast.makeNetErrorToast(this, reason);
    }
}
