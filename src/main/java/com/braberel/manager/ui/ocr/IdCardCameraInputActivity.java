/*
 * Reuses the ID card scanning screen with its manual-input entry made visible. Tapping that entry
 * logs an analytics event, closes this screen and opens the manual ID card input screen.
 */
package com.braberel.manager.ui.ocr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braberel.manager.ui.checkin.IdCardInputActivity;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.UIHelper;

public class IdCardCameraInputActivity extends ScanIdCardActivity{

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The manual-input view comes from the parent class, and this subclass only makes it
        // visible.
        tvManualInputView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void manualInputEvent() {
         BuriedPointUtils.onEvent(mContext, "person_sign_idscan_manual_input_click");
        // This screen is finished before the jump, so pressing back from manual input does not
        // return to the scanner.
        UIHelper.finish((Activity) mContext);
        UIHelper.jump(mContext, IdCardInputActivity.class);
    }
}
