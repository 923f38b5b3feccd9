/*
 * Runs a screen where a user files patrol feedback for one device: a remark, photos, and one meter
 * reading per panel. The device, patrol type and Bluetooth data arrive as intent extras, and the
 * device is then reloaded from the local DBFlow table. A Bluetooth broadcast receiver can replace
 * the type and enable both buttons. The left button saves the feedback locally for later and marks
 * the device status 5. The right button uploads images, then the form, then step data, and marks
 * status 2. Type 3 first checks for an existing Bluetooth report, which may route through a new
 * report screen and back via onActivityResult.
 */
package com.braberel.manager.ui.patrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.model.bean.BLEBean;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.model.entity.PatrolFedBackEntity;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolFedbackBean;
import com.braberel.manager.ui.patrol.bean.PatrolPanelBean;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.patrol.event.PatrolTaskStatusChangedEvent;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class PatrolFedbackActivity extends BaseActivity {

    /**
     * Extra key shared by goForResult and init; the other three keys ("type", "ble", "device") are
     * plain literals, and both places must stay in step.
     */
    private static final String EXTRA_PHOTO_PATH = "photoPath";
    @BindView(R.id.ll_panel)
    LinearLayout llPanel;
    @BindView(R.id.memo_edit)
    EditText memoEdit;
    @BindView(R.id.upload_layout)
    CommonAddPicView uploadLayout;
    @BindView(R.id.bottom_button)
    CommonTwoButton bottomButton;
    BLEReceiver bleReceiver;
    /**
     * Patrol type that decides the commit path; init may change it to 3, and BLEReceiver may
     * replace it outright.
     */
    private PatrolTypeEnum typeBean;
    /**
     * Read from the intent first, then replaced by the database row in loadFromDb, so later code
     * uses the stored copy.
     */
    private PatrolDeviceBean deviceBean;
    /**
     * Built in initPanelView in the same order as panelList, so index i of each list refers to the
     * same panel; commitData relies on this pairing.
     */
    private ArrayList<PatrolPanelView> panelViews;
    private BLEBean bleBean;
    List<PatrolPanelBean> panelList = new ArrayList<>();

    private Gson gson;
    private PatrolService apiService;
    private LocationPermissionUtils locationPermissionUtils;

    /**
     * Feedback held while the new-report screen is open, so onActivityResult can upload it when
     * that screen returns RESULT_OK.
     */
    private PatrolFedbackBean temp;

    private final int REQUEST_CODE_ADD_NEW_REPORT = 1000;

    /**
     * Packs the device, type, Bluetooth data and optional photo path into the extras that init
     * reads back, then starts this screen for a result.
     */
    public static void goForResult(Context context, PatrolDeviceBean deviceBean, PatrolTypeEnum typeBean, BLEBean bleBean, String photoPath, int requestCode) {
        Intent intent = new Intent(context, PatrolFedbackActivity.class);
        intent.putExtra("type", typeBean);
        intent.putExtra("ble", bleBean);
        intent.putExtra("device", deviceBean);
        intent.putExtra(EXTRA_PHOTO_PATH, photoPath);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the default back handling, using the panel layout as the
        // view reference.
        super.onBackPressed();
        CommonExtendKt.hideInput(llPanel,mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_fedback);
        ButterKnife.bind(this);
        locationPermissionUtils = new LocationPermissionUtils();
        init();
    }

    private void init() {
        String photoPath = getIntent().getStringExtra(EXTRA_PHOTO_PATH);
        // A passed photo path becomes the first attached picture; a null or empty path adds
        // nothing.
        if(photoPath != null && photoPath.length() != 0) {
            uploadLayout.addImagePaths(Collections.singletonList(photoPath));
        }
        this.deviceBean = (PatrolDeviceBean) getIntent().getSerializableExtra("device");
        this.typeBean = (PatrolTypeEnum) getIntent().getSerializableExtra("type");
        this.bleBean = (BLEBean) getIntent().getSerializableExtra("ble");
        // Both buttons are enabled here only for type 2, for no Bluetooth data, or for Bluetooth
        // switched off. Otherwise they are enabled later by BLEReceiver. Example: type 1 with BLE
        // data and Bluetooth off becomes type 3, so commitData later goes to
        // showBleNotConnectedDialog.
        if (typeBean.getTypeID() == 2) {
            setCommitEnable();
        } else if (bleBean == null) {
            setCommitEnable();
        } else if (!BluetoothManager.isBluetoothEnabled(mContext)) {
            typeBean.setTypeID(3);
            setCommitEnable();
        }

        Toolbar toolbar = Toolbar.create(mContext);
        // The title uses the name from the intent copy, because loadFromDb has not yet replaced
        // deviceBean.
        toolbar.setTitle(deviceBean.getName());
        toolbar.tool_return_btn.setOnClickListener(v -> onBackPressed());

        if (bleReceiver == null) {
            bleReceiver = new BLEReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.braberel.manager.BLE");
        // On API 33 and up, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(bleReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(bleReceiver, filter);
        }

        // Must run after deviceBean is read from the intent, because the query uses that bean's
        // patrolID.
        loadFromDb();
        apiService = RetrofitManager.createService(PatrolService.class);
        gson = new Gson();

        bottomButton.setLeftButtonClickListener(() -> {
            getCurrentTime(false);
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {
            getCurrentTime(true);
            return null;
        });
        uploadLayout.setCameraAddMark(true);
        GetLocationHelper locationHelper = new GetLocationHelper();
        // A non-empty address is stored as the nearest location. An empty or missing address falls
        // back to the last stored one, so the picture view always receives the most recent known
        // place.
        locationHelper.getLocationResult().observe(this, aMapLocation -> {
            String location = "";
            if (aMapLocation != null) {
                location = aMapLocation.getAddress();
            }
            if (!TextUtils.isEmpty(location)) {
                LMManagerSharePref.putNearestLocation(location);
            } else {
                location = LMManagerSharePref.getNearestLocation();
            }
            uploadLayout.setLocationInfo(location);
        });
        locationHelper.getLocationFailure().observe(this, aBoolean -> {
            String location =  LMManagerSharePref.getNearestLocation();
            uploadLayout.setLocationInfo(location);
        });
        // Locating starts only once the permission callback runs; the request may also leave the
        // screen and return through onActivityResult.
        locationPermissionUtils.requestLocationPermission(this, () -> {
            locationHelper.startLocating();
            return null;
        });
    }


    private void loadFromDb() {
        // Looks up the row matching both the current community and the intent's patrolID, and
        // replaces the intent copy with it.
        deviceBean = SQLite.select().from(PatrolDeviceBean.class)
                .where(PatrolDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()),
                        PatrolDeviceBean_Table.patrolID.eq(deviceBean.getPatrolID())).querySingle();

        panelList.clear();
        // The panel list is decoded from the JSON kept on the device row; views are built only
        // when at least one panel exists.
        panelList.addAll(JSONHelper.fromJsonList(deviceBean.getPatrolPanelJSON(), PatrolPanelBean.class));
        if (panelList != null && panelList.size() > 0) {
            initPanelView();
        }

    }

    private void initPanelView() {
        // Old views are cleared and panelViews is reset, so a rebuild never leaves stale inputs
        // paired with new beans.
        llPanel.removeAllViews();
        panelViews = new ArrayList<>();
        if (panelList == null || panelList.size() <= 0) {
            return;
        }
        for (int i = 0; i < panelList.size(); i++) {
            PatrolPanelBean patrolPanelBean = panelList.get(i);
            PatrolPanelView panelView = new PatrolPanelView(mContext);
            panelView.getTvPanelName().setText(patrolPanelBean.getPanelName());
            panelView.getTvPanelUnit().setText(patrolPanelBean.getPanelUnit());
            // Every panel except the last gets the 15 margin call. With three panels, indices 0
            // and 1 are adjusted and index 2 is left as is.
            if ((i + 1) != panelList.size()) {
                panelView.setLineMarginLeftAndRight(15);
            }
            panelViews.add(panelView);
            llPanel.addView(panelView);
        }
        llPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Checks that a remark and at least one picture exist, then fetches the current time
     * asynchronously and passes it to commitData. sendNow is true for the right button and false
     * for the left.
     */
    private void getCurrentTime(boolean sendNow) {
        String content = Utils.getText(memoEdit);
        if (TextUtils.isEmpty(content)) {
            CustomToast.makeToast(mContext, R.string.patrol_remark_hint);
            return;
        }
        ArrayList<String> picList = uploadLayout.getImagePaths();
        if (picList.isEmpty()) {
            CustomToast.makeToast(this, "请上传图片");
            return;
        }
        showLoading();
        // The loading indicator is closed before commitData runs, because later steps show their
        // own progress or toasts.
        SystemTimeUtils.INSTANCE.getTimeNow(mContext, (dateString) -> {
            misLoading();
            commitData(sendNow, dateString,picList,content);
            return null;
        });

    }

    private void commitData(boolean sendNow, String realTime, ArrayList<String> picList, String content) {
        PatrolFedbackBean jsonBean = new PatrolFedbackBean();
        jsonBean.setDeviceID(deviceBean.getDeviceID());
        jsonBean.setAddress(deviceBean.getAddress());
        jsonBean.setPatrolType(typeBean.getTypeID());
        jsonBean.setPatrolID(deviceBean.getPatrolID());
        jsonBean.setStartTime(deviceBean.getStartTime());
        jsonBean.setTime(realTime);
        jsonBean.setRemark(content);
        jsonBean.setPath(picList);
        // Each panel must have a reading. The first empty one shows a toast and stops the whole
        // commit before anything is saved or sent.
        if (panelViews != null && !panelViews.isEmpty()) {
            List<PatrolPanelBean> resultList = new ArrayList<>();
            for (int i = 0; i < panelViews.size(); i++) {
                PatrolPanelView panelView = panelViews.get(i);
                if (TextUtils.isEmpty(Utils.getText(panelView.getEtPatrolPanel()))) {
                    CustomToast.makeToast(mContext, "抄表度数不可为空");
                    return;
                }
                // The reading is written into the same bean held in panelList, so those beans keep
                // the values after this call.
                PatrolPanelBean bean = panelList.get(i);
                bean.setPanelData(Utils.getText(panelView.getEtPatrolPanel()));
                resultList.add(bean);
            }
            jsonBean.setPanelContent(resultList);
        }
        // Type 3, which init assigns when Bluetooth is off or BLEReceiver may deliver, takes the
        // Bluetooth check path; every other type goes straight to doAction.
        if (typeBean.getTypeID() == 3) {
            showBleNotConnectedDialog(jsonBean, sendNow);
        } else {
            doAction(jsonBean, sendNow);
        }
    }

    /**
     * Builds a report request from the stored device and the Bluetooth UUID, and opens the
     * new-report screen. Its RESULT_OK comes back under REQUEST_CODE_ADD_NEW_REPORT.
     */
    private void goToReport() {
        ParameterBean bean = new ParameterBean();
        bean.setSerialNum(deviceBean.getDeviceSerialNum());
        bean.setName(deviceBean.getName());
        bean.setLocation(deviceBean.getAddress());
        bean.setDeviceID(deviceBean.getDeviceID());
        DeviceDetailBean deviceDetailBean = DeviceDetailBean.newInstanseFromParameter(bean, "有异常,请及时维修!", 2);
        deviceDetailBean.setKeyPointType("6");
        deviceDetailBean.setBluetoothUuid(bleBean.getUUID());
        AddNewReportActivity.goForResult(mContext, deviceDetailBean, null, REQUEST_CODE_ADD_NEW_REPORT);
    }
    private void showBleNotConnectedDialog(PatrolFedbackBean jsonBean , boolean sendNow) {
        // An immediate send needs a network, and asks the server for UUIDs via
        // checkBlueToothReport with "1" and this device's UUID; a null UUID is sent as an empty
        // string.
        if (sendNow) {
            if (!NetUtils.hasNetwork(mContext)) {
                CustomToast.netError(mContext);
                return;
            }
            showLoading();
            CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, "1",
                    CommonExtendKt.safe(bleBean.getUUID(), ""), uuids -> {
                        misLoading();
                        // If the returned UUIDs include this device, a dialog is shown. Its button
                        // stores the feedback in temp and opens the report screen, and the upload
                        // waits for that screen's result. Otherwise the feedback uploads at once.
                        if (uuids.contains(CommonExtendKt.safe(bleBean.getUUID(), ""))) {
                            DialogManager.showBuilder(mContext, getString(R.string.blue_tooth_abnormal_report), v -> {
                                temp = jsonBean;
                                goToReport();
                            }, getString(R.string.blue_tooth_abnormal_report_btn), true);
                        } else {
                            upload(jsonBean);
                        }
                        return null;
                    });

        } else {
           // A later send is saved locally, tagged "0" with the device's Bluetooth UUID.
           uploadLatter(jsonBean, "0", bleBean.getUUID());
        }
    }

    /*
     * 立即/ 稍后 上报
     * */
    private void doAction(final PatrolFedbackBean fedbackBean, boolean sendNow) {
        // sendNow picks between an immediate upload and a local save with empty type and UUID
        // tags.
        if (sendNow) {
            upload(fedbackBean);
        } else {
            uploadLatter(fedbackBean, "", "");
        }
    }

    /*
      稍后上报
    * */
    private void uploadLatter(PatrolFedbackBean fedbackBean, String isConnect, String bluetoothUuid) {
        // Copies name, serial, patrol date and step JSON from the stored device, so the saved
        // entity can be sent later without this screen.
        try {
            fedbackBean.setName(deviceBean.getName());
            fedbackBean.setSerialNum(deviceBean.getDeviceSerialNum());
            fedbackBean.setPatrolDate(deviceBean.getPatrolDate());
            fedbackBean.setStepJSON(deviceBean.getStepListJSON());
            PatrolFedBackEntity fedBackEntity = new PatrolFedBackEntity();
            fedBackEntity.setPatrolFedBacBean(fedbackBean);
            fedBackEntity.setType(isConnect);
            fedBackEntity.setBluetoothUuid(bluetoothUuid);
            // If saving throws a DbException, the catch shows a failure toast and the screen stays
            // open with nothing changed.
            LMmanagerApplication.dbUtils.save(fedBackEntity);
            CustomToast.makeDataCommitToast(this, "设备巡检", true);
            // On a successful save, status 5 is set in memory and queued as an async table update.
            // An RxBus event is posted, and 5 is returned to the caller before the screen closes.
            // The async update may finish after the screen is gone.
            deviceBean.setPatrolStatus(5);
            deviceBean.setSort(Integer.toString(5));
            SQLite.update(PatrolDeviceBean.class)
                    .set(PatrolDeviceBean_Table.patrolStatus.eq(5),
                            PatrolDeviceBean_Table.sort.eq(String.valueOf(5)))
                    .where(PatrolDeviceBean_Table.patrolID.eq(deviceBean.getPatrolID())).async().execute();
            RxBus.getInstance().send(new PatrolTaskStatusChangedEvent(5, Collections.singletonList(deviceBean.getPatrolID())));
            Intent intent = new Intent();
            intent.putExtra("status", 5);
            setResult(RESULT_OK, intent);
            UIHelper.finish(PatrolFedbackActivity.this);
        } catch (DbException e) {
            CustomToast.makeDataCommitToast(this, "设备巡检", false);
            e.printStackTrace();
        }
    }

    private void upload(PatrolFedbackBean fedbackBean) {
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        try {
            // The form parameters are built first, so the image step only has to add "imageUrls"
            // before submitting.
            final Map<String, String> params = fedbackBean.addPatrolFedbackParams();
            String path = StringUtils.newString(fedbackBean.getPath());
            // The picture list is turned into a string and parsed back as a JSON string list; a
            // parse failure lands in the catch, which closes the progress dialog.
            List<String> pathList = gson.fromJson(path, new TypeToken<List<String>>() {}.getType());
            if (!ListUtils.isListEmpty(pathList)) {
                // Images are compressed and uploaded under "device". Only on success are the
                // returned URLs added and the form submitted; on error the progress dialog closes
                // and nothing is sent.
                LMImageUploader.compressAndUpload(this, pathList, "device", new UploadListener() {
                    @Override
                    public void onSuccess(String urls) {
                        params.put("imageUrls", urls);
                        submitFormData(params);
                    }
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, errorMessage, "提交失败");
                    }
                });
            } else {
                submitFormData(params);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ProgressDialogUtils.cancelProgress();
            CustomToast.makeToast(mContext, "上传失败");
        }
    }

    private void submitFormData(Map<String, String> params) {
        advanceEnqueue(apiService.patrolFeedback(params), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                // After a successful response, step data is uploaded before the result is checked.
                // The progress dialog stays open until uploadStepData calls back.
                uploadStepData(() -> {
                    ProgressDialogUtils.cancelProgress();
                    // A false data flag shows a failure toast but leaves the screen open, so the
                    // user can try again.
                    if (!response.getData()) {
                        CustomToast.makeToast(mContext, "提交失败");
                        return;
                    }
                    CustomToast.makeToast(mContext, "提交成功");
                    // A confirmed submit sets status 2 in the table and posts the same RxBus event
                    // type as a local save, but with 2. It then returns 2 to the caller and
                    // finishes.
                    SQLite.update(PatrolDeviceBean.class)
                            .set(PatrolDeviceBean_Table.patrolStatus.eq(2),
                                    PatrolDeviceBean_Table.sort.eq(String.valueOf(2)))
                            .where(PatrolDeviceBean_Table.patrolID.eq(deviceBean.getPatrolID())).async().execute();
                    RxBus.getInstance().send(new PatrolTaskStatusChangedEvent(2, Collections.singletonList(deviceBean.getPatrolID())));
                    Intent intent = new Intent();
                    intent.putExtra("status", 2);
                    setResult(RESULT_OK, intent);
                    UIHelper.finish(PatrolFedbackActivity.this);
                });
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMessage) {
                ProgressDialogUtils.cancelProgress();
                CustomToast.makeNetErrorToast(mContext, errorMessage, "提交失败");
            }
        });
    }

    /**
     * Sends step results stored as JSON on the device. Each path here, including empty JSON, an
     * empty list or any exception, ends by calling successListener, so a step failure never blocks
     * the main result.
     */
    private void uploadStepData(SuccessListener successListener) {
        try {
            String result = deviceBean.getStepListJSON();
            if (TextUtils.isEmpty(result)) {
                if (successListener != null) {
                    successListener.success();
                }
                return;
            }
            Type type = new TypeToken<List<OperationStepDetailBean>>() {}.getType();
            List<OperationStepDetailBean> bean = new Gson().fromJson(result, type);
            if (bean == null || bean.isEmpty()) {
                if (successListener != null) {
                    successListener.success();
                }
                return;
            }
            // Step pictures are filtered first; the filtered list is then posted by
            // saveStepToOrigin. A throw there still calls the listener.
            UpLoadStepPicUtils.INSTANCE.filterStepPicData(mContext, bean, "", (data) -> {
                try {
                    saveStepToOrigin(data, successListener);
                } catch (Exception e) {
                    if (successListener != null) {
                        successListener.success();
                    }
                }
                return null;
            });
        } catch (Exception e) {
            if (successListener != null) {
                successListener.success();
            }
        }
    }

    /**
     * Turns each step into a JSON object and posts the array as the request body. The listener
     * runs on both success and error.
     */
    private void saveStepToOrigin(List<OperationStepDetailBean> beans, SuccessListener successListener) throws Exception {
        JSONArray array = new JSONArray();
        for (OperationStepDetailBean bean1 : beans) {
            JSONObject object = new JSONObject();
            // "finished" is written only when stepStandard is exactly 0. Latitude and longitude
            // are written only when non-empty. For example, stepStandard 0, latitude "30.1" and
            // empty longitude give finished, id, latitude and result.
            if (bean1.getStepStandard() != null && bean1.getStepStandard() == 0) {
                object.put("finished", bean1.getFinished());
            }
            object.put("id", bean1.getId());
            if (!TextUtils.isEmpty(bean1.getLatitude())) {
                object.put("latitude", bean1.getLatitude());
            }
            if (!TextUtils.isEmpty(bean1.getLongitude())) {
                object.put("longitude", bean1.getLongitude());
            }
            object.put("result", bean1.getResult());
            array.put(object);
        }
        advanceEnqueue(apiService.savePatrolDetailStep(HttpsHelper.createBody(array.toString())), new SimpleRetrofitCallback<SimpleResp<Object>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                if (successListener != null) {
                    successListener.success();
                }
            }

            @Override
            public void onError(Call<SimpleResp<Object>> call, String errorCode, String errorMessage) {
                if (successListener != null) {
                    successListener.success();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location permission / settings request codes
        if (requestCode == LocationPermissionUtils.REQUEST_LOCATION_SERVICE || requestCode == LocationPermissionUtils.REQUEST_PERMISSION_SETTING) {
            locationPermissionUtils.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // A report screen that returns RESULT_OK triggers the upload of the feedback kept in temp.
        // Every other OK result is passed to the picture view.
        if (requestCode == REQUEST_CODE_ADD_NEW_REPORT) {
            upload(temp);
        } else {
            uploadLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces the patrol type with the one in the broadcast and enables both buttons. This is how
     * the buttons become usable when init did not enable them.
     */
    private class BLEReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            typeBean = (PatrolTypeEnum) intent.getSerializableExtra("type");
            setCommitEnable();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // init always creates the receiver before registering it, so this unregisters the same
        // instance.
        if (bleReceiver != null) {
            mContext.unregisterReceiver(bleReceiver);
        }
    }

    /**
     * Only enables the buttons; nothing in this class disables them again.
     */
    private void setCommitEnable() {
        bottomButton.setLeftButtonIsEnable(true);
        bottomButton.setRightButtonIsEnable(true);
    }
}
