/*
 * Shows one device's patrol points and lets the user report a problem on a point, call a
 * principal, or complete the patrol. The device, patrol type, optional BLE data, photo path and
 * list position arrive as intent extras from go or goForResult. getTitleString stores the device,
 * and init then fills the header and turns the device's point JSON into clickable rows. Completing
 * checks location service and permission, may start Bluetooth, then opens the feedback screen; an
 * OK result from it is passed back to the caller with the updated device and position.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.model.bean.BLEBean;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.model.entity.PatrolPointEntity;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.patrol.bean.PatrolAddReportBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.uitls.BluetoothHelper;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.RikimaruTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PatrolPointDetailActivity extends BaseTitleLoadViewActivity {
    RikimaruTextView tvPatrolDate;
    RikimaruTextView tvPatrolType;
    LinearLayout llPatrolItem;
    LinearLayout llPoint;
    TextView patrolPrincipalView;

    TextView devicePrincipalView;


    /**
     * Assigned only in getTitleString from the "DeviceBean" extra; init, initView and onClick
     * dereference it without a null check.
     */
    private PatrolDeviceBean deviceBean;
    /**
     * Holds the points parsed from deviceBean's JSON; loadFromDb clears and refills it, and
     * initView renders it in order.
     */
    private List<PatrolPointEntity.PatrolPointBean> list;
    /**
     * Read from the "type" extra in init; completePatrol may overwrite its type id before passing
     * it on.
     */
    PatrolTypeEnum typeBean;

    /**
     * Request codes 1, 2 and 3 must stay distinct, because onActivityResult dispatches on the code
     * alone.
     */
    private final int REQUEST_FED_BACK = 1;

    /**
     * Plain launch with no result expected; completing from here reads the BLE data and photo path
     * as null and the position as -1.
     */
    public static void go(Context context, PatrolDeviceBean deviceBean, PatrolTypeEnum type) {
        Intent intent = new Intent(context, PatrolPointDetailActivity.class);
        intent.putExtra("DeviceBean", deviceBean);
        intent.putExtra("type", type);
        UIHelper.jump(context, intent);
    }

    /**
     * Supplies BLE data and a photo path but no position, so the result intent carries position
     * -1.
     */
    public static void goForResult(Context context, PatrolDeviceBean deviceBean, PatrolTypeEnum type, BLEBean ble, String photoPath, int requestCode) {
        Intent intent = new Intent(context, PatrolPointDetailActivity.class);
        intent.putExtra("DeviceBean", deviceBean);
        intent.putExtra("type", type);
        intent.putExtra("ble", ble);
        intent.putExtra(EXTRA_PHOTO_PATH, photoPath);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * The position is echoed back in the result intent so the caller can update the matching row.
     */
    public static void goForResult(Context context, PatrolDeviceBean deviceBean, PatrolTypeEnum type, int position, int requestCode) {
        Intent intent = new Intent(context, PatrolPointDetailActivity.class);
        intent.putExtra("DeviceBean", deviceBean);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void setContent() {
        init();

    }

    @Override
    protected String getTitleString() {
        // Besides giving the title, this stores deviceBean for init; a missing extra falls back to
        // a fixed title and leaves deviceBean null.
        deviceBean = (PatrolDeviceBean) getIntent().getSerializableExtra("DeviceBean");
        return deviceBean == null ? "设备要点" : deviceBean.getName();
    }

    private void init() {

        typeBean = (PatrolTypeEnum) getIntent().getSerializableExtra("type");
        tvPatrolDate.setRikimaruText(deviceBean.getPatrolDate());
        tvPatrolType.setRikimaruText(typeBean.getTypeValue());
        setNamePhoneTextView(patrolPrincipalView, deviceBean.getChargerUserName(), deviceBean.getChargerUserMobile());
        setNamePhoneTextView(devicePrincipalView, deviceBean.getChargerName(), deviceBean.getChargerMobile());

        list = new ArrayList<>();
        loadFromDb();
    }

    /**
     * Example: name "Ann" and phone "555" give "Ann(555)" with a phone icon; an empty name and an
     * empty phone give the placeholder string and no icon. onClick likewise dials only when a
     * number exists.
     */
    private void setNamePhoneTextView(TextView textView, String name, String phone) {
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.temporarily_no);
        }
        if (TextUtils.isEmpty(phone)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_on, 0, 0, 0);
            name = name + "(" + phone + ")";

        }
        textView.setText(name);
    }

    private void initView() {
        // Clearing first means a repeated call does not duplicate rows.
        llPatrolItem.removeAllViews();
        if (list != null && list.size() > 0) {
            llPoint.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                // Numbering starts at 1, so the first row reads "1、" followed by the point name.
                int position = i + 1;
                final PatrolPointEntity.PatrolPointBean bean = list.get(i);

                PatrolPointView patrolPointView = new PatrolPointView(mContext);
                // The status indicator shows only for points not marked normal.
                patrolPointView.setItemStatusVisiblity(bean.isNormal() ? View.GONE : View.VISIBLE);
                patrolPointView.setItemName(position + "、" + bean.getPointName());
                // The device fields are the same for every row, but each row's listener captures
                // its own final copy.
                final ParameterBean pb = new ParameterBean();
                pb.setSerialNum(deviceBean.getDeviceSerialNum());
                pb.setName(deviceBean.getName());
                pb.setLocation(deviceBean.getAddress());
                pb.setDeviceID(deviceBean.getDeviceID());
                final PatrolAddReportBean patrolAddReportBean = new PatrolAddReportBean(bean.getPointID(), bean.getPointName(), deviceBean.getPatrolID(), bean.getPointType());
                patrolPointView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuriedPointUtils.onEvent("devicepatrol_detail_point_report");
                        // A point with an empty name yields a null description; otherwise the
                        // description quotes the point name.
                        String newDescInformation = TextUtils.isEmpty(patrolAddReportBean.getPointName()) ? null : String.format("巡检点\"%s\"出现异常,及时修正!", patrolAddReportBean.getPointName());
                        DeviceDetailBean deviceDetailBean = DeviceDetailBean.newInstanseFromParameter(pb, newDescInformation, 2);
                        AddNewReportActivity.go(mContext,deviceDetailBean,patrolAddReportBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                llPatrolItem.addView(patrolPointView);
            }
        } else {
            llPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Parses deviceBean's point JSON rather than querying a database. If parsing yields null or an
     * empty list, initView is skipped and llPoint keeps its layout visibility.
     */
    private void loadFromDb() {
        list.clear();
        List<PatrolPointEntity.PatrolPointBean> patrolPointBeans = JSONHelper.fromJsonList(deviceBean.getPatrolPointJSON(), PatrolPointEntity.PatrolPointBean.class);
        if (patrolPointBeans != null && patrolPointBeans.size() > 0) {
            list.addAll(patrolPointBeans);
            initView();
        }
    }


    @Override
    public void onClick(View v) {
        // Ids without a case do nothing except the tracking call below.
        switch (v.getId()) {
            case R.id.tv_complete_patrol:     //完成
                completePatrol();
                break;
            case R.id.tv_patrol_principal:      //巡检负责
                String chargerUserMobile = deviceBean.getChargerUserMobile();
                if (!TextUtils.isEmpty(chargerUserMobile)) {
                    DialogManager.sendCall(mContext, chargerUserMobile, R.string.send_call_str);
                }
                break;
            case R.id.tv_device_principal:       //设备负责
                String chargerMobile = deviceBean.getChargerMobile();
                if (!TextUtils.isEmpty(chargerMobile)) {
                    DialogManager.sendCall(mContext, chargerMobile, R.string.send_call_str);
                }
                break;
        }
        // Runs for every click, including ones that did nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static final int REQUEST_CODE_LOCATION_SETTING = 3;

    private void completePatrol() {
        // Null when the screen was launched without the "ble" extra; it is passed on unchanged
        // either way.
        final BLEBean bleBean = (BLEBean) getIntent().getSerializableExtra("ble");
        //如果不是蓝牙巡检 进行蓝牙初始化验证
        if (typeBean.getTypeID() != 2) {
            // Each failed check returns early and is retried from onActivityResult or the
            // permission callback, so completePatrol can run several times.
            if (!BluetoothHelper.isLocationEnabled(this)) {
                BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING);
                return;
            }
            if (!RuntimePermissionHelper.hasLocationPermission(this)) {
                PatrolPointDetailActivity activity = this;
                // The callback re-enters completePatrol, which repeats every check once permission
                // is granted.
                BluetoothHelper.requestLocationPermission(activity, BluetoothHelper.ScanModule.DEVICE_PATROL, REQUEST_CODE_PERMISSION_SETTING, () -> activity.completePatrol());
                return;
            }
            final Intent intent = new Intent();
            intent.setAction("com.braberel.manager.BLE");


            // With Bluetooth off, no broadcast is sent and the flow goes straight on to the
            // feedback screen.
            if (BluetoothManager.isBluetoothEnabled(mContext)) {
                BluetoothHelper.openBLE(mContext, bleBean, new BluetoothManager.BLEConnectListener() {
                    @Override
                    public void connect() {
                        // This overwrites the type id on the shared typeBean: the broadcast
                        // carries 1 after a connection and 3 otherwise.
                        typeBean.setTypeID(1);
                        intent.putExtra("type", typeBean);
                        sendBroadcast(intent);
                    }

                    @Override
                    public void notConnect() {
                        typeBean.setTypeID(3);
                        intent.putExtra("type", typeBean);
                        sendBroadcast(intent);
                    }
                });
            }
        }
        // Reached directly for type id 2, and for other types once both location checks pass,
        // whatever the Bluetooth state.
        PatrolFedbackActivity.goForResult(mContext, deviceBean, typeBean, bleBean, getIntent().getStringExtra(EXTRA_PHOTO_PATH), REQUEST_FED_BACK);
    }

    private static final int REQUEST_CODE_PERMISSION_SETTING = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A retry happens only if location is now enabled; otherwise the user must tap complete
        // again.
        if (requestCode == REQUEST_CODE_LOCATION_SETTING) {
            if (BluetoothHelper.isLocationEnabled(this)) {
                completePatrol();
            }
            return;
        }
        if (requestCode == REQUEST_CODE_PERMISSION_SETTING) {
            if (RuntimePermissionHelper.hasLocationPermission(this)) {
                completePatrol();
            }
            return;
        }
        if (requestCode == REQUEST_FED_BACK) {
            // A cancelled or empty result leaves this screen open. A missing "status" is stored as
            // -1.
            if (resultCode == RESULT_OK && data != null) {
                deviceBean.setPatrolStatus(data.getIntExtra("status", -1));
                Intent listIntent = new Intent();
                listIntent.putExtra("device", deviceBean);
                // This is -1 when the screen was launched without a position.
                listIntent.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(RESULT_OK, listIntent);
                UIHelper.finish(this);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_patrol_point_detail;
    }

    @Override
    protected void refresh() {}

    /**
     * The same key is written by goForResult and read by completePatrol.
     */
    private static final String EXTRA_PHOTO_PATH = "photoPath";
}
