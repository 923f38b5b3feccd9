/*
 * Screen for correcting an applicant's name, phone, address and identity before passing
 * verification. A caller launches it with startForResult, which puts the applicant's data into
 * intent extras. setContent copies those extras into the views and into roomId and
 * applicantIdentity, then creates the presenter. The address and identity pickers return through
 * onActivityResult and overwrite those two fields. saveAndPass hands off to the presenter, which
 * reads the values back through the view-interface getters. On success the screen returns
 * RESULT_OK to its caller and closes.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.owners.presenter.VerificationCorrectInfoPresenter;
import com.braberel.manager.ui.owners.utils.VerificationProvider;
import com.braberel.manager.ui.owners.view.VerificationCorrectInfoView;
import com.braberel.manager.ui.user.OwnerIdentityChooseActivity;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.UniversalTitleContentView;

public class VerificationCorrectApplicantInfoActivity extends BaseTitleLoadViewActivity implements VerificationCorrectInfoView {

    /**
     * The two request codes must differ because onActivityResult tells the picker results apart
     * only by this value.
     */
    private static final int REQUEST_CODE_CHOOSE_IDENTITY = 1;
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 2;

    UniversalTitleContentView nameView;

    UniversalTitleContentView phoneView;

    UniversalTitleContentView addressView;

    UniversalTitleContentView identityView;

    private VerificationCorrectInfoPresenter presenter;
    /**
     * Starts as the room id from the intent and is replaced after an address is picked; getRoomId
     * returns it for saving.
     */
    private String roomId;
    /**
     * Holds the identity's display title, not its numeric value; chooseIdentity and getIdentity
     * convert it with Constant.OwnerIdentity.getValue.
     */
    private String applicantIdentity;

    public static void startForResult(Context context, String assetId, String applicationId, String name,
                                      String phone, String address, String roomId, String identity) {
        // With a null or empty room id, only a toast is shown and no screen is opened.
        if (TextUtils.isEmpty(roomId)) {
            CustomToast.makeToast(context, R.string.room_id_cannot_be_empty);
            return;
        }
        Intent intent = new Intent(context, VerificationCorrectApplicantInfoActivity.class);
        // These extra keys must match the ones read in setContent, getAssetId and getApplicantId.
        intent.putExtra("assetId", assetId);
        intent.putExtra("applicant_id", applicationId);
        intent.putExtra("applicant_name", name);
        intent.putExtra("applicant_phone", phone);
        intent.putExtra("applicant_address", address);
        intent.putExtra("applicant_room_id", roomId);
        intent.putExtra("applicant_identity", identity);
        // REQUEST_CODE_CORRECT lets the caller recognize this screen's result.
        UIHelper.jumpForResult(context, intent, VerificationProvider.REQUEST_CODE_CORRECT);
    }

    @Override
    protected void setContent() {
        String name = getIntent().getStringExtra("applicant_name");
        nameView.setContentText(name);
        String phoneStr = getIntent().getStringExtra("applicant_phone");
        phoneView.setContentText(phoneStr);

        // The room id is not displayed; it is kept only for saving.
        roomId = getIntent().getStringExtra("applicant_room_id");
        String addressStr = getIntent().getStringExtra("applicant_address");
        addressView.setContentText(addressStr);


        applicantIdentity = getIntent().getStringExtra("applicant_identity");
        identityView.setContentText(applicantIdentity);

        // The presenter exists only after setContent, so saveAndPass depends on setContent having
        // run.
        presenter = new VerificationCorrectInfoPresenter(this);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.correct_applicant_info);
    }

    public void saveAndPass() {
        // Stops the save while no room id is known, keeping the presenter from running without
        // one.
        if (TextUtils.isEmpty(roomId)) {
            CustomToast.makeToast(this, R.string.room_id_cannot_be_empty);
            return;
        }
        presenter.saveAndPass();
    }

    public void chooseAddress() {
        UIHelper.jumpForResult(mContext, SelectAddressActivity.class, REQUEST_CODE_CHOOSE_ADDRESS);
    }

    public void chooseIdentity() {
        // Turns the stored title into its numeric value and passes it to the identity picker as a
        // string.
        int identity = Constant.OwnerIdentity.getValue(applicantIdentity);
        OwnerIdentityChooseActivity.startForResult(this, String.valueOf(identity), REQUEST_CODE_CHOOSE_IDENTITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_IDENTITY) {
            if (resultCode == RESULT_OK) {
                //更新"住户身份"
                String typeId=data.getStringExtra(OwnerIdentityChooseActivity.PARAMS_TYPE_ID);
                // The picker returns a numeric type id; it is mapped back to a title so that the
                // stored field stays a title.
                int index=StringUtils.toInt(typeId);
                applicantIdentity = Constant.OwnerIdentity.getTitle(index);
                identityView.setContentText(applicantIdentity);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS) {
            if (resultCode == RESULT_OK) {
                //选择小区和楼栋后面会调用这个，显示刚才选择的楼栋的地址
                String address = LMManagerSharePref.getAddress(mContext);
                // The room id is built from the saved building id and room id.
                roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext));
                addressView.setContentText(address);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.owners_verification_correct_applicant_info_activity;
    }

    @Override
    public String getAssetId() {
        return getIntent().getStringExtra("assetId");
    }

    @Override
    public String getApplicantId() {
        return getIntent().getStringExtra("applicant_id");
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getIdentity() {
        // Converts the stored title back to its numeric value, as the presenter expects.
        int identity = Constant.OwnerIdentity.getValue(applicantIdentity);
        return String.valueOf(identity);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void misLoading() {
        super.misLoading();
    }

    @Override
    public void doOnOperationFail(String error) {
        // On failure the error is shown and the screen stays open, so the user can retry.
        CustomToast.showError(VerificationCorrectApplicantInfoActivity.this, error);
    }

    @Override
    public void doOnOperationSuccess(boolean needForward) {
        // The caller gets RESULT_OK under REQUEST_CODE_CORRECT, and the screen closes.
        setResult(RESULT_OK);
        UIHelper.finish(this);
    }
}
