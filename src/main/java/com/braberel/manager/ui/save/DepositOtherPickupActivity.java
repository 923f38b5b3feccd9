/*
 * Collects the name and phone of a person picking up for the recipient and returns them to the
 * calling fragment as an activity result. startForResult passes the recipient's phone as an extra,
 * and setContent reads it back for dialRecipient. submit validates the two inputs before putting
 * them in the result intent and finishing. Callers read the values back only through
 * getNameFromResultData and getPhoneFromResultData, because the result keys are private.
 */
package com.braberel.manager.ui.save;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;

/**
 * 代领人信息
 */

public class DepositOtherPickupActivity extends BaseTitleLoadViewActivity {

    /**
     * The extra key that startForResult writes and setContent reads.
     */
    private static final String EXTRA_RECIPIENT_PHONE = "recipientPhone";


    @BindView(R.id.et_name)
    EditText nameInputView;
    @BindView(R.id.iv_clear_name)
    ImageView clearNameInputView;
    @BindView(R.id.et_phone)
    EditText phoneInputView;
    @BindView(R.id.iv_clear_phone)
    ImageView clearPhoneInputView;

    private String recipientPhone;

    /**
     * The fragment receives the result under requestCode in its onActivityResult.
     */
    public static void startForResult(Fragment fragment, String recipientPhone, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), DepositOtherPickupActivity.class);
        intent.putExtra(EXTRA_RECIPIENT_PHONE, recipientPhone);
        UIHelper.jumpForResult(fragment, intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.deposit_activity_other_pickup;
    }

    @Override
    protected String getTitleString() {
        return this.getString(R.string.deposit_other_pickup_page_title);
    }

    @Override
    protected void setContent() {
        // This is null when the activity is started without the extra, and dialRecipient then does
        // nothing.
        recipientPhone = this.getIntent().getStringExtra(EXTRA_RECIPIENT_PHONE);

        Utils.editAction(this.nameInputView, this.clearNameInputView);
        Utils.editAction(this.phoneInputView, this.clearPhoneInputView);
    }

    @OnClick(R.id.button_submit)
    public void submit() {
        String name = Utils.getText(nameInputView);
        String phone = Utils.getText(phoneInputView);
        // The checks run in order and stop at the first failure, each with its own toast. For
        // example, name "abc" with phone "" shows the phone-empty hint. Only input that passes
        // Utils.isPhoneNum reaches the result.
        if (TextUtils.isEmpty(name)) {
            CustomToast.makeToast(this, R.string.deposit_other_pickup_name_empty_hint);
        } else if (TextUtils.isEmpty(phone)) {
            CustomToast.makeToast(this, R.string.deposit_other_pickup_phone_empty_hint);
        } else if (!Utils.isPhoneNum(phone)) {
            CustomToast.makeToast(this, R.string.deposit_other_pickup_phone_invalid_hint);
        } else {
            Intent intent = new Intent();
            intent.putExtra(RESULT_DATA_NAME, name);
            intent.putExtra(RESULT_DATA_PHONE, phone);

            // The caller's onActivityResult receives RESULT_OK together with this intent.
            // Finishing right after setting it delivers the result.
            this.setResult(RESULT_OK, intent);

            this.finish();
        }
    }

    /**
     * These are private, so the static getters below are the only way callers read the result.
     */
    private static final String RESULT_DATA_NAME = "name";
    private static final String RESULT_DATA_PHONE = "phone";

    public static String getNameFromResultData(Intent data) {
        // Returns null for a null intent instead of throwing, so callers can pass the data
        // straight from onActivityResult.
        if (data == null) {
            return null;
        }
        return data.getStringExtra(RESULT_DATA_NAME);
    }

    public static String getPhoneFromResultData(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getStringExtra(RESULT_DATA_PHONE);
    }

    @OnClick(R.id.tv_dial_recipient)
    public void dialRecipient() {
        // With no recipient number the tap is ignored.
        if (TextUtils.isEmpty(recipientPhone)) {
            return;
        }

        DialogManager.sendCall(this, recipientPhone, R.string.deposit_dial_recipient_phone_title);
    }
}
