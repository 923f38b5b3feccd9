/*
 * Shows the entry screen for car registration, with a plate-scan route and a manual-entry route.
 * The scan route logs analytics events and launches plate OCR for a result. onActivityResult turns
 * a successful scan into a plate string and opens ScanPlateListActivity with it. The manual route
 * opens VisitorMarkActivity with a car check-in flag. The scan row is shown only when the OCR
 * setting is on.
 */
package com.braberel.manager.ui.checkin;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 车辆登记入口页
 */
public class CarCheckInEntranceActivity extends BaseTitleLoadViewActivity {

    /**
     * Passed to OCRUtils.scanPlate and matched again in onActivityResult.
     */
    private static final int REQUEST_PLATE_NUMBER = 1;

    /**
     * Extra key, set to true when this screen opens VisitorMarkActivity.
     */
    public static final String IS_CAR_CHECK_IN = "IS_CAR_CHECK_IN";
    @BindView(R.id.car_img)
    ImageView carImg;
    @BindView(R.id.input_img)
    ImageView inputImg;
    @BindView(R.id.scan_num_layout)
    LinearLayout scan_num_layout;

    @Override
    protected void setContent() {
        // Hides only the scan row; the scan button is bound to goScan independently.
        if (LMManagerSharePref.ocrIsOpen(this)) {
            scan_num_layout.setVisibility(View.VISIBLE);

        } else {
            scan_num_layout.setVisibility(View.GONE);
        }

    }

    @Override
    protected String getTitleString() {

        return getString(R.string.car_checkin);
    }

    /**
     * Both the scan row and the scan button land here. The plate comes back later through
     * onActivityResult with REQUEST_PLATE_NUMBER.
     */
    @OnClick({R.id.scan_num_layout, R.id.scan_num_btn})
    public void goScan() {
        BuriedPointUtils.onEvent(mContext,"car_sign_ocrscan_entry_click");
        MobclickAgent.onEvent(this,"DrivingVisitRegistration_OCR");
        OCRUtils.scanPlate(this, REQUEST_PLATE_NUMBER);
    }

    /**
     * Both the input row and the input button land here. The shared car check-in title is passed
     * as "Title".
     */
    @OnClick({R.id.input_num_layout, R.id.input_num_btn})
    public void goInput() {
        BuriedPointUtils.onEvent(mContext,"car_sign_normal_entry_click");
        Intent intent = new Intent(CarCheckInEntranceActivity.this, VisitorMarkActivity.class);
        intent.putExtra("Title", getString(R.string.car_checkin));
        intent.putExtra(IS_CAR_CHECK_IN, true);
        UIHelper.jump(CarCheckInEntranceActivity.this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a result without data is ignored, so nothing is logged or opened.
        if (RESULT_OK != resultCode || data == null) {
            return;
        }
        if (REQUEST_PLATE_NUMBER == requestCode) {
            // The parsed plate is used twice: as the "plateNumber" analytics parameter and as the
            // "number" extra for the list screen.
            String number = OCRUtils.parsePlateScanResult(data);
            Map<String, String> map = new HashMap<>();
            map.put("plateNumber", number);
            BuriedPointUtils.onEvent(mContext, "car_sign_ocrscan_success_to_record", map);
            Intent intent = new Intent(mContext, ScanPlateListActivity.class);
            intent.putExtra("number", number);
            UIHelper.jump(mContext, intent);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_car_checkin_entrance;
    }

    /**
     * Nothing on this screen reloads.
     */
    @Override
    protected void refresh() {

    }
}
