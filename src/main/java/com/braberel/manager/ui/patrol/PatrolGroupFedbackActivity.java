/*
 * Screen for recording a patrol at one patrol point: the user enters a remark and attaches at
 * least one photo, then either submits at once (right button) or saves the record locally for
 * later upload (left button). The device, patrol type and BLE data come from the launch intent,
 * and the device is then reloaded from the local database by current community and patrol id. Type
 * 3, which init sets when Bluetooth is off, goes through showBleNotConnectedDialog; other types go
 * through doAction. An online submit uploads photos, then step data, then the form, and marks the
 * local device row with status 2. An offline save marks it with status 5. Both then post a
 * PatrolGroupTaskStatusChangedEvent on RxBus and close the screen.
 */
package com.braberel.manager.ui.patrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.model.bean.BLEBean;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolGroupFedBackBean;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.patrol.event.PatrolGroupTaskStatusChangedEvent;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.GetLocationHelper;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.LocationPermissionUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.RxBus;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.SystemTimeUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.CommonAddPicView;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.CommonExtendKt;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class PatrolGroupFedbackActivity extends BaseActivity {

    /**
     * Extra key for an optional photo that init adds to the picture view before the user attaches
     * any; goForResult writes it and init reads it.
     */
    private static final String EXTRA_PHOTO_PATH = "photoPath";
    /**
     * Read from the intent in init. init changes it to 3 when Bluetooth is off, and BLEReceiver
     * replaces it with the broadcast's value. commitData sends its id as patrolType and branches
     * on it.
     */
    private PatrolTypeEnum typeBean;
    private BLEBean bleBean;
    /**
     * Set from the intent first, then replaced in loadFromDb by the stored row with the same
     * patrol id. Every later read uses that stored row.
     */
    private PatrolGroupDeviceBean deviceBean;
    private PatrolService apiService;
    @BindView(R.id.memo_edit)
    EditText memoEdit;
    @BindView(R.id.upload_layout)
    CommonAddPicView uploadLayout;
    @BindView(R.id.bottomButton)
    CommonTwoButton bottomButton;
    /**
     * Registered in init and unregistered in onDestroy; the null check there covers a screen torn
     * down before init ran.
     */
    BLEReceiver bleReceiver;
    /**
     * Holds the payload while the report screen is open, so onActivityResult can upload it once
     * that screen returns RESULT_OK.
     */
    private PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean jsonTemp;

    /**
     * Request code for the report screen; onActivityResult uses it to tell that result apart from
     * location and picture results.
     */
    private final int REQUEST_CODE_ADD_NEW_REPORT = 1000;

    private LocationPermissionUtils locationPermissionUtils;

    /**
     * The extra keys "type", "ble" and "device" must match the ones init reads back.
     */
    public static void goForResult(Context context, PatrolGroupDeviceBean groupDeviceBean, PatrolTypeEnum patrolTypeEnum, BLEBean bleBean, String photoPath) {
        Intent intent = new Intent(context, PatrolGroupFedbackActivity.class);
        intent.putExtra("type", patrolTypeEnum);
        intent.putExtra("ble", bleBean);
        intent.putExtra("device", groupDeviceBean);
        intent.putExtra(EXTRA_PHOTO_PATH, photoPath);
        UIHelper.jump(context, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard that may still be showing for the remark field.
        CommonExtendKt.hideInput(memoEdit, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_group_fedback);
        ButterKnife.bind(this);
        // Created before init, because init's permission request uses it and onActivityResult
        // forwards location results to it.
        locationPermissionUtils = new LocationPermissionUtils();
        init();
    }

    private void init() {
        String photoPath = getIntent().getStringExtra(EXTRA_PHOTO_PATH);
        // Both null and empty paths are skipped, so the picture view only gets a real path.
        if (photoPath != null && !photoPath.isEmpty()) {
            uploadLayout.addImagePaths(Collections.singletonList(photoPath));
        }
        deviceBean = (PatrolGroupDeviceBean) getIntent().getSerializableExtra("device");
        typeBean = (PatrolTypeEnum) getIntent().getSerializableExtra("type");
        bleBean = (BLEBean) getIntent().getSerializableExtra("ble");
        // Decides whether the commit buttons are enabled now. They are for type 2, for no BLE
        // bean, or for Bluetooth off. When a BLE bean is present and Bluetooth is on, they are not
        // enabled here; BLEReceiver enables them when the broadcast arrives.
        if (typeBean.getTypeID() == 2) {
            setCommitEnable();
        } else {
            if (bleBean == null) {
                setCommitEnable();
            } else {
                //是否打开蓝牙
                boolean isOpenBlue = BluetoothManager.isBluetoothEnabled(mContext);
                if (!isOpenBlue) {
                    // Switching to type 3 makes commitData route this patrol through
                    // showBleNotConnectedDialog instead of doAction.
                    typeBean.setTypeID(3);
                    setCommitEnable();
                }
            }
        }
        Toolbar tv = Toolbar.create(mContext);
        // Uses the intent's device, because loadFromDb has not replaced it yet at this point.
        tv.setTitle(deviceBean.getDeviceRoomName());
        tv.tool_return_btn.setOnClickListener((v) -> {
            onBackPressed();
        });

        // Left button saves for later (isOnline false); right button submits now (isOnline true).
        bottomButton.setLeftButtonClickListener(() -> {
            getCurrentTime(false);
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {
            getCurrentTime(true);
            return null;
        });

        //蓝牙状态广播接收
        if (bleReceiver == null) {
            bleReceiver = new BLEReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.braberel.manager.BLE");

        // Not exported, so only broadcasts from this app with this action reach BLEReceiver.
        mContext.registerReceiver(bleReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        // Must run after deviceBean is read from the intent, because the query uses its patrol id.
        loadFromDb();

        apiService = RetrofitManager.createService(PatrolService.class);

        uploadLayout.setCameraAddMark(true);

        GetLocationHelper getLocationHelper = new GetLocationHelper();
        // A non-empty address is cached in preferences and shown. A null or empty result falls
        // back to the last cached address, as the failure observer below also does.
        getLocationHelper.getLocationResult().observe(this, location -> {
            String locationInfo = location != null ? location.getAddress() : "";
            if (!TextUtils.isEmpty(locationInfo)) {
                LMManagerSharePref.putNearestLocation(locationInfo);
            } else {
                locationInfo = LMManagerSharePref.getNearestLocation();
            }
            uploadLayout.setLocationInfo(locationInfo);
        });
        getLocationHelper.getLocationFailure().observe(this, result -> {
            String locationInfo = LMManagerSharePref.getNearestLocation();
            uploadLayout.setLocationInfo(locationInfo);
        });
        // Locating starts only from the callback passed here, after the permission helper runs it.
        locationPermissionUtils.requestLocationPermission(this, () -> {
            getLocationHelper.startLocating();
            return null;
        });
    }

    private void loadFromDb() {
        // Matches on both the current community id and the patrol id, and keeps the single row
        // returned in place of the intent's copy.
        deviceBean = SQLite.select()
                .from(PatrolGroupDeviceBean.class)
                .where(PatrolGroupDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                .and(PatrolGroupDeviceBean_Table.patrolID.eq(deviceBean.getPatrolID()))
                .querySingle();
    }

    /**
     * Validates input, then gets the current time asynchronously from SystemTimeUtils. commitData
     * runs inside that callback with the time string, so the record's time comes from that call.
     */
    private void getCurrentTime(boolean isOnline) {
        String remark = Utils.getText(memoEdit);
        // An empty remark stops here with a hint toast, before any loading indicator is shown.
        if (TextUtils.isEmpty(remark)) {
            CustomToast.makeToast(mContext, R.string.patrol_remark_hint);
            return;
        }

        ArrayList<String> paths = uploadLayout.getImagePaths();

        // At least one photo is required for both online and offline commits.
        if (paths.isEmpty()) {
            CustomToast.makeToast(this, "请上传图片");
            return;
        }
        showLoading();
        SystemTimeUtils.INSTANCE.getTimeNow(mContext, now -> {
            // Called before commitData, because the later paths show their own progress or finish
            // the screen.
            misLoading();
            commitData(isOnline, now, paths, remark);
            return null;
        });
    }

    private void commitData(boolean isOnline,
                            String now,
                            ArrayList<String> paths,
                            String remark) {
        // The payload copies the point's fields from the database row. It adds the current patrol
        // type, the fetched time, the remark and the photo paths.
        PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean jsonBean = new PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean();
        jsonBean.setPatrolID(deviceBean.getPatrolID());
        jsonBean.setDeviceRoomId(deviceBean.getDeviceRoomId());
        jsonBean.setAddress(deviceBean.getAddress());
        jsonBean.setPeriod(deviceBean.getPeriod());
        jsonBean.setDeviceRoomName(deviceBean.getDeviceRoomName());
        jsonBean.setPatrolType(typeBean.getTypeID());
        jsonBean.setStartTime(deviceBean.getStartTime());
        jsonBean.setTime(now);
        jsonBean.setPatrolDate(deviceBean.getPatrolDate());
        jsonBean.setRemark(remark);
        jsonBean.setPath(paths);

        // Steps are parsed from the row's stored step JSON. uploadStepData parses the same JSON
        // again for photo handling.
        List<OperationStepDetailBean> stepList = JSONHelper.fromJsonList(deviceBean.getStepListJSON(), OperationStepDetailBean.class);
        jsonBean.setStepList(stepList);
        // Only type 3 gets the Bluetooth check or the state-"0" offline save; all others go
        // straight to doAction.
        if (typeBean.getTypeID() == 3) {
            showBleNotConnectedDialog(jsonBean, isOnline);
        } else {
            doAction(jsonBean, isOnline);
        }
    }

    /**
     * 前往报事报修
     */
    private void goToReport() {
        // The serial number is empty and the point is flagged as a device room. Its name, address
        // and room id come from the stored row.
        ParameterBean parameterBean = new ParameterBean();
        parameterBean.setSerialNum("");
        parameterBean.setIsDeviceRoom(1);
        parameterBean.setName(deviceBean.getDeviceRoomName());
        parameterBean.setLocation(deviceBean.getAddress());
        parameterBean.setDeviceID(deviceBean.getDeviceRoomId());
        DeviceDetailBean deviceDetailBean = DeviceDetailBean.newInstanseFromParameter(
                parameterBean,
                "有异常,请及时维修!",
                2);
        // The report's device id is the patrol id, replacing the room id that was passed in
        // through the ParameterBean.
        deviceDetailBean.setKeyPointType("6");
        deviceDetailBean.setBluetoothUuid(bleBean.getUUID());
        deviceDetailBean.setDeviceID(deviceBean.getPatrolID());
        // The report screen's OK result comes back in onActivityResult, which then uploads
        // jsonTemp.
        AddNewReportActivity.goForResult(mContext, deviceDetailBean, null, REQUEST_CODE_ADD_NEW_REPORT);
    }

    /**
     * 提示蓝牙无法连接
     */
    private void showBleNotConnectedDialog(PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean jsonBean, boolean isOnline) {
        // Online needs a network first. Without one, a toast is shown and nothing is queued.
        if (isOnline) {
            if (!NetUtils.hasNetwork(mContext)) {
                CustomToast.netError(mContext);
                return;
            }
            showLoading();
            // Asks CheckBlueToothReportUtils about this UUID with "1". The callback gets a list of
            // device UUIDs.
            CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, "1", CommonExtendKt.safe(bleBean.getUUID(), ""), (deviceUuids) -> {
                misLoading();
                // If the UUID is in the returned list, a dialog offers to file an abnormal report
                // first. Otherwise the payload uploads straight away.
                if (deviceUuids.contains(CommonExtendKt.safe(bleBean.getUUID(), ""))) {
                    DialogManager.showBuilder(mContext,
                            getString(R.string.blue_tooth_abnormal_report),
                            (v) -> {
                                // Stored before leaving so the payload survives until the report
                                // screen returns.
                                jsonTemp = jsonBean;
                                goToReport();
                            },
                            getString(R.string.blue_tooth_abnormal_report_btn), true);
                } else {
                    upload(jsonBean);
                }
                return null;
            });
        } else {
            // Offline saves mark the record with state "0" and keep the UUID alongside the
            // payload.
            uploadLatter(jsonBean, "0", bleBean.getUUID());
        }
    }

    /**
     * 巡检位数据操作
     *
     * @param isOnline true 在线  false 离线
     */
    private void doAction(PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean jsonBean, boolean isOnline) {
        // Online goes through upload and its own network check. Offline saves with an empty state
        // and UUID, unlike the type-3 path.
        if (isOnline) {
            upload(jsonBean);
        } else {
            uploadLatter(jsonBean, "", "");
        }
    }

    private void uploadLatter(PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean jsonBean, String state, String bleUUID) {
        // Saves the Gson-serialized payload, state and UUID as one local record. It then sets the
        // device's status and sort to 5, both on the in-memory row and, asynchronously, in the
        // database. Next it posts the status event and finishes.
        try {
            PatrolGroupFedBackBean bean = new PatrolGroupFedBackBean();
            bean.setPatrolGroupFedBackJson(new Gson().toJson(jsonBean));
            bean.setType(state);
            bean.setBluetoothUuid(bleUUID);
            LMmanagerApplication.dbUtils.save(bean);
            // The success toast is shown right after the save; the status update below is queued
            // asynchronously.
            CustomToast.makeDataCommitToast(this, "设备巡检", true);

            deviceBean.setPatrolStatus(5);
            deviceBean.setSort(Integer.toString(5));
            SQLite.update(PatrolGroupDeviceBean.class)
                    .set(PatrolGroupDeviceBean_Table.patrolStatus.eq(Integer.valueOf(5)),
                            PatrolGroupDeviceBean_Table.sort.eq(String.valueOf(5)))
                    .where(PatrolGroupDeviceBean_Table.patrolID.eq(deviceBean.getPatrolID()))
                    .async()
                    .execute();
            RxBus.getInstance().send(new PatrolGroupTaskStatusChangedEvent(
                    5,
                    deviceBean.getPatrolID()));
            UIHelper.finish(this);
        } catch (DbException e) {
            CustomToast.makeDataCommitToast(this, "设备巡检", false);
            e.printStackTrace();
        }
    }

    private void upload(PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean jsonBean) {
        // Checked again here because onActivityResult and the non-Bluetooth path reach upload
        // without the check in showBleNotConnectedDialog.
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }

        ProgressDialogUtils.showProgress(mContext);
        try {
            final JSONObject params = jsonBean.addPatrolFedbackParams();
            // Turns the payload's path list back into a String list. A JsonSyntaxException from
            // this step is caught below, closing the progress dialog with a failure toast.
            ArrayList<String> list = JSONHelper.fromJsonList(StringUtils.newString(jsonBean.getPath()), String.class);
            if (!ListUtils.isListEmpty(list)) {
                // Photos are compressed and uploaded under "device". The response is read as a
                // JSON array of image URLs and added to params as imageUrls before the form is
                // submitted.
                LMImageUploader.compressAndUpload(this,
                        list,
                        "device",
                        new UploadListener() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONArray array = new JSONArray(response);
                                    params.put("imageUrls", array);
                                    submitFormData(params);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ProgressDialogUtils.cancelProgress();
                                    CustomToast.makeToast(mContext, "上传失败");
                                }

                            }

                            @Override
                            public void onError(String nasType, String errorMessage) {
                                ProgressDialogUtils.cancelProgress();
                                CustomToast.makeNetErrorToast(mContext, errorMessage, "提交失败");
                            }
                        });
            } else {
                // With no photos the form is submitted directly, without an imageUrls field.
                submitFormData(params);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ProgressDialogUtils.cancelProgress();
            CustomToast.makeToast(mContext, "上传失败");
        }

    }

    private void submitFormData(JSONObject params) {
        // The form is built only after uploadStepData has finished, because it reads the step list
        // that uploadStepData stores on deviceBean.
        uploadStepData(() -> {
            try {
                JSONArray arr = new JSONArray();
                List<OperationStepDetailBean> lists = deviceBean.getStepList();
                if (lists != null) {
                    for (OperationStepDetailBean bean : lists) {
                        JSONObject obj = new JSONObject();
                        // "finished" is sent only for steps whose step standard is 0. Coordinates
                        // are sent only when non-empty.
                        if (bean.getStepStandard() != null && bean.getStepStandard() == 0) {
                            obj.put("finished", bean.getFinished());
                        }
                        obj.put("id", bean.getId());
                        if (!TextUtils.isEmpty(bean.getLatitude())) {
                            obj.put("latitude", bean.getLatitude());
                        }
                        if (!TextUtils.isEmpty(bean.getLongitude())) {
                            obj.put("longitude", bean.getLongitude());
                        }
                        obj.put("result", bean.getResult());
                        obj.put("stepName", bean.getStepName());
                        obj.put("deviceId", bean.getDeviceId());
                        arr.put(obj);
                    }
                }
                params.put("stepList", arr);

                // Posts the params as a JSON body. The progress dialog shown in upload is closed
                // in both callbacks.
                advanceEnqueue(apiService.patrolGroupFeedback(HttpsHelper.createBody(params.toString())),
                        new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                                ProgressDialogUtils.cancelProgress();
                                // Only a true data flag counts as success. In that case the stored
                                // row is set to status and sort 2, the event is posted and the
                                // screen closes. A false flag just shows a failure toast and
                                // leaves the screen open.
                                if (response.getData()) {
                                    CustomToast.makeToast(mContext, "提交成功");
                                    SQLite.update(PatrolGroupDeviceBean.class)
                                            .set(PatrolGroupDeviceBean_Table.patrolStatus.eq(Integer.valueOf(2)),
                                                    PatrolGroupDeviceBean_Table.sort.eq(String.valueOf(2)))
                                            .where(PatrolGroupDeviceBean_Table.patrolID.eq(deviceBean.getPatrolID()))
                                            .async()
                                            .execute();

                                    RxBus.getInstance().send(new PatrolGroupTaskStatusChangedEvent(
                                            2,
                                            deviceBean.getPatrolID()));
                                    UIHelper.finish(PatrolGroupFedbackActivity.this);
                                } else {
                                    CustomToast.makeToast(mContext, "提交失败");
                                }
                            }

                            @Override
                            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMessage) {
                                ProgressDialogUtils.cancelProgress();
                                CustomToast.makeNetErrorToast(mContext, errorMessage, "提交失败");
                            }
                        });
            } catch (Exception e) {
            }
        });
    }

    private void uploadStepData(SuccessListener successListener) {
        // Uses the stored step JSON, not the list already on deviceBean. With no steps the
        // listener runs immediately.
        List<OperationStepDetailBean> stepList = JSONHelper.fromJsonList(deviceBean.getStepListJSON(), OperationStepDetailBean.class);
        if (stepList == null || stepList.isEmpty()) {
            if (null != successListener) {
                successListener.success();
            }
            return;
        }
        // filterStepPicData hands back the processed steps, and they are stored on deviceBean for
        // submitFormData. If storing them throws, the listener still runs, so submission goes
        // ahead in both cases.
        UpLoadStepPicUtils.INSTANCE.filterStepPicData(mContext, stepList, "", (list) -> {
            try {
                deviceBean.setStepList((ArrayList<OperationStepDetailBean>) list);
                if (null != successListener) {
                    successListener.success();
                }
            } catch (Exception e) {
                if (null != successListener) {
                    successListener.success();
                }
            }
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // location permission / GPS settings results
        if (requestCode == LocationPermissionUtils.REQUEST_LOCATION_SERVICE || requestCode == LocationPermissionUtils.REQUEST_PERMISSION_SETTING) {
            locationPermissionUtils.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Any other result that is not OK, including a cancelled report screen, does nothing, so
        // jsonTemp is not uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ADD_NEW_REPORT) {
            upload(jsonTemp);
        } else {
            // All remaining OK results go to the picture view.
            uploadLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bleReceiver != null) {
            // Pairs with the registration in init on the same context.
            mContext.unregisterReceiver(bleReceiver);
        }
    }

    /**
     * Only enables; nothing here disables the buttons again.
     */
    private void setCommitEnable() {
        bottomButton.setLeftButtonIsEnable(true);
        bottomButton.setRightButtonIsEnable(true);
    }

    /**
     * Handles the app's "com.braberel.manager.BLE" broadcast. It replaces the patrol type with the
     * broadcast's "type" extra and enables both commit buttons, so later commits use the new type.
     */
    private class BLEReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            typeBean = (PatrolTypeEnum) intent.getSerializableExtra("type");
            setCommitEnable();
        }

    }
}
