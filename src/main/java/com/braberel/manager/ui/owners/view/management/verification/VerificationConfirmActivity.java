/*
 * Collects a verification decision, approve or reject per the "pass" extra, with a remark limited
 * to 150 characters and photos, and submits it through VerificationConfirmPresenter, which gets
 * this activity as its VerificationConfirmView and can read the asset id, applicant id, remark,
 * photos and pass flag through the getters. On success the result is RESULT_OK carrying "pass"; on
 * back press or title-bar back it is RESULT_CANCELED carrying the current remark and photos. A
 * caller can pass those to startForResult as lastEditRemark and lastEditPhotos to restore the
 * draft.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.owners.presenter.VerificationConfirmPresenter;
import com.braberel.manager.ui.owners.utils.VerificationProvider;
import com.braberel.manager.ui.owners.view.VerificationConfirmView;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.List;

public class VerificationConfirmActivity extends BaseTitleLoadViewActivity implements VerificationConfirmView {
    @BindView(R.id.remarkEdit)
    EditText remarkEdit;
    @BindView(R.id.uploadLayout)
    NormalUploadLayout uploadLayout;
    @BindView(R.id.submitButton)
    CommonBottomButton submitButton;

    private VerificationConfirmPresenter presenter;
    //true:确认通过，false:确认拒绝
    private boolean pass = true;

    /**
     * Starts for a result under REQUEST_CODE_CONFIRM_VERIFICATION; the extra keys set here must
     * match those read in setContent and the getters.
     */
    public static void startForResult(Context context, boolean pass, String assetId,String applicantId,
                                      String lastEditRemark, ArrayList<String> lastEditPhotos) {
        Intent intent = new Intent(context, VerificationConfirmActivity.class);
        intent.putExtra("pass", pass);
        intent.putExtra("assetId", assetId);
        intent.putExtra("applicant_id", applicantId);
        intent.putExtra("lastEditRemark", lastEditRemark);
        intent.putStringArrayListExtra("lastEditPhotos", lastEditPhotos);
        UIHelper.jumpForResult(context, intent, VerificationProvider.REQUEST_CODE_CONFIRM_VERIFICATION);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.owners_verification_confirm_activity;
    }

    @Override
    protected void setContent() {
        presenter = new VerificationConfirmPresenter(this);
        // A missing extra means approve.
        pass = getIntent().getBooleanExtra("pass", true);
        updateTitle(pass ? R.string.authenticate_pass : R.string.refuse_to_pass);

        EditTextUtils.limit(remarkEdit, 150);
        // A non-empty saved remark replaces the default text for the chosen decision, and the
        // cursor is then put at its end.
        String lastEditRemark = getString(pass ? R.string.owners_verify_agree_default_input : R.string.owners_verify_refuse_default_input);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("lastEditRemark"))) {
            lastEditRemark = getIntent().getStringExtra("lastEditRemark");
        }
        remarkEdit.setText(lastEditRemark);
        remarkEdit.setSelection(lastEditRemark.length());

        ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("lastEditPhotos");
        // Restores photos kept from an earlier cancelled attempt.
        uploadLayout.addImagePaths(imagePaths);

        submitButton.setButtonText(pass ? R.string.authenticate_pass : R.string.refuse_to_pass);
        submitButton.setButtonBackgroundResource(pass ? R.drawable.common_blue_r4_selector : R.drawable.common_btn_red_r4_selector);
        // The listener type needs a return value, so null is returned after submitting.
        submitButton.setButtonClickListener(() -> {
            presenter.confirmReview(this);
            return null;
        });
    }

    @Override
    protected void barLeftOnClick() {
        // The cancel result is set before finishing so the unsent draft reaches the caller.
        setCancelResult();
        finish();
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
    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    @Override
    public List<String> getPhotos() {
        return uploadLayout.getImagePaths();
    }

    @Override
    public boolean isPass() {
        return pass;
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
    public void doOnOperationFail(String errMsg) {
        CustomToast.showError(this, errMsg);
    }

    @Override
    public void doOnOperationSuccess(boolean pass) {
        Intent intent = new Intent();
        intent.putExtra("pass", pass);
        setResult(Activity.RESULT_OK, intent);
        UIHelper.finish(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the upload layout; this activity acts on none itself.
        uploadLayout.onActvityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        setCancelResult();
        super.onBackPressed();
    }

    /**
     * Shared by back press and title-bar back, so both return the unsent remark and photos with
     * RESULT_CANCELED.
     */
    private void setCancelResult() {
        Intent intent = new Intent();
        intent.putExtra("pass", pass);
        intent.putExtra("lastEditRemark", getRemark());
        intent.putStringArrayListExtra("lastEditPhotos", uploadLayout.getImagePaths());
        setResult(Activity.RESULT_CANCELED, intent);
    }

    @Override
    protected boolean barLeftBack() {
        return false;
    }
}
