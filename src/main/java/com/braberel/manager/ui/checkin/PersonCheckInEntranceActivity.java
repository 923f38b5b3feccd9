/*
 * Shows the entry screen for pedestrian registration. The decoration route logs an event and
 * starts an ID-card scan for a result. On success, onActivityResult sends the scanned name and
 * number to analytics and opens VisitationByIdCardActivity with number, name and gender. The
 * normal route opens VisitorMarkActivity with the visitor title. A scan marked as failed shows a
 * toast instead.
 */
package com.braberel.manager.ui.checkin;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.UIHelper;

import java.util.HashMap;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 身份证登记 入口页
 */
public class PersonCheckInEntranceActivity extends BaseTitleLoadViewActivity {

    /**
     * Request code for the ID-card scan, checked in onActivityResult.
     */
    private static final int REQUEST_OCR = 11;
    @BindView(R.id.input_num_btn)
    FancyButton inputNumBtn;
    @BindView(R.id.scan_num_btn)
    FancyButton scanNumBtn;
    @BindView(R.id.car_img)
    ImageView carImg;
    @BindView(R.id.input_img)
    ImageView inputImg;
    @BindView(R.id.ll_normal_check_in)
    LinearLayout llNormalCheckIn;
    @BindView(R.id.ll_decoration_check_in)
    LinearLayout llDecorationCheckIn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_person_check_in_entrance;
    }

    @Override
    protected String getTitleString() {
        return "人行登记";
    }

    @Override
    protected void setContent() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan is ignored and nothing opens.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (REQUEST_OCR == requestCode) {
            // An OK result with no data still opens the registration page, with a null id number.
            if (null == data) {
                VisitationByIdCardActivity.go(mContext, null);
                return;
            }
            //获取扫描结果
            OCRUtils.IdCardScanResult result = OCRUtils.getScanResult(data);
            // A missing result or one reporting failure shows the scan-error toast and opens
            // nothing.
            if (null == result || !result.isSuccess()) {
                CustomToast.makeToast(mContext, R.string.id_num_scan_error);
                return;
            }
            String name = result.getName();
            String idNumber = result.getIdNumber();
            String genderType = result.getGenderType();
            // The name and id number are sent as analytics parameters before moving on.
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("idCarNum", idNumber);
            BuriedPointUtils.onEvent(mContext, "person_sign_idscan_success_to_record", map);
            VisitationByIdCardActivity.go(mContext, idNumber, name, genderType);
        }
    }

    /**
     * Both the decoration row and the scan button start the scan; its result returns with
     * REQUEST_OCR.
     */
    @OnClick({R.id.ll_decoration_check_in, R.id.scan_num_btn})
    public void onLlDecorationCheckInClicked() {
        BuriedPointUtils.onEvent(mContext, "person_sign_decoration_entry_click");
        //打开身份证扫描
        OCRUtils.scanIdCard(this, true, false, false, REQUEST_OCR);
    }

    /**
     * Both the normal row and the input button open the visitor page, with no result expected
     * back.
     */
    @OnClick({R.id.ll_normal_check_in, R.id.input_num_btn})
    public void onLlNormalCheckInClicked() {
        BuriedPointUtils.onEvent(mContext, "person_sign_normal_entry_click");
        //访客 登记页面
        Intent intent = new Intent(mContext, VisitorMarkActivity.class);
        intent.putExtra("Title", getString(R.string.visitor_checkin));
        UIHelper.jump(mContext, intent);
    }
}
