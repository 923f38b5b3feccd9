/*
 * Collects maintenance feedback for one MaintBean, made of evidence photos, a remark and the
 * current location, and either submits it to the server now or stores it locally for a later
 * upload. A tap on a bottom button goes to getCurrentTime, which checks the input and fetches the
 * current time. commitData may then warn that the job was too short, and operationData builds the
 * JSON bean and picks a route from workType, the upload flag and maintType. The now route runs
 * uploadNow, which uploads the images, and then submitFormData, which uploads the step pictures
 * and posts the form. On success the local MaintBean row gets maintStatus 4 if submitted or 6 if
 * saved, and the bean goes back as the activity result.
 */
package com.braberel.manager.ui.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.maintain.api.MaintService;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintFedBackBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.GetLocationHelper;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.LocationPermissionUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.SystemTimeUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.CommonAddPicView;
import com.braberel.manager.widget.CustomNormalDialog;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.CommonExtendKt;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MaintFedbackActivity extends BaseActivity {
    @BindView(R.id.ll_feed_image_view)
    View feedImageView;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.upload_layout)
    CommonAddPicView uploadLayout;

    @BindView(R.id.tv_location)
    TextView locationView;

    @BindView(R.id.bottomButton)
    CommonTwoButton bottomButton;

    /**
     * Read from the intent in init. Almost every other method dereferences it, so it must be set
     * before any button or callback can run.
     */
    private MaintBean maintBean;

    /**
     * An OK result for this code resumes the upload that was paused to report a Bluetooth fault.
     */
    private final int REQUEST_CODE_ADD_NEW_REPORT = 1000;

    /**
     * Holds the built feedback while the fault report screen is open. It is set only just before
     * goToReport and is read back in onActivityResult.
     */
    private MaintFedBackBean.MaintFedBackJsonBean jsonTemp;

    private MaintService apiService;

    private LocationPermissionUtils locationPermissionUtils;

    private GetLocationHelper getLocationHelper;

    /**
     * The bean travels under the "maintBean" key, the same key init reads and the result intents
     * write back.
     */
    public static void goForResult(Context context, MaintBean maintBean, int requestCode) {
        Intent intent = new Intent(context, MaintFedbackActivity.class);
        intent.putExtra("maintBean", maintBean);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_fedback);
        ButterKnife.bind(this);

        // Must exist before init, because init ends with startLocation, which uses it.
        locationPermissionUtils = new LocationPermissionUtils();
        init();
    }

    private void init() {
        maintBean = (MaintBean) getIntent().getSerializableExtra("maintBean");
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle(maintBean.getName());
        toolbar.back();

        // Records that carry step data hide the photo section, and getCurrentTime then skips the
        // photo and remark checks.
        feedImageView.setVisibility(hasOperationData() ? View.GONE : View.VISIBLE);

        EditTextUtils.limit(etRemark, 500, getString(R.string.limit_input_500));
        // The left button saves the feedback for a later upload (uploadNow false), and the right
        // button submits it now.
        bottomButton.setLeftButtonClickListener(() -> {
            getCurrentTime(false);
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {
            getCurrentTime(true);
            return null;
        });
        apiService =  RetrofitManager.createService(MaintService.class);
        uploadLayout.setCameraAddMark(true);

        getLocationHelper = new GetLocationHelper();
        // A non-empty address is cached as the nearest location. An empty or null result falls
        // back to the cached value, and only when both are empty does the label show the failure
        // text. The photo widget gets the same string, even if it is empty.
        getLocationHelper.getLocationResult().observe(this, location -> {
            String locationInfo;
            if (location != null) {
                locationInfo = location.getAddress();
            } else {
                locationInfo = "";
            }
            if (!TextUtils.isEmpty(locationInfo)) {
                LMManagerSharePref.putNearestLocation(locationInfo);
            } else {
                locationInfo = LMManagerSharePref.getNearestLocation();
            }
            locationView.setText(TextUtils.isEmpty(locationInfo) ? "获取定位失败" : locationInfo);
            uploadLayout.setLocationInfo(locationInfo);
        });
        // On failure only the cached nearest location is used.
        getLocationHelper.getLocationFailure().observe(this, b -> {
            String locationInfo = LMManagerSharePref.getNearestLocation();
            uploadLayout.setLocationInfo(locationInfo);
            locationView.setText(TextUtils.isEmpty(locationInfo) ? "获取定位失败" : locationInfo);
        });
        startLocation();
    }

    private void startLocation() {
        // Locating starts only from the permission callback, so nothing happens until the
        // permission flow runs it.
        locationPermissionUtils.requestLocationPermission(this, () -> {
            getLocationHelper.startLocating();
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission request codes are handled before the RESULT_OK check, so the permission
        // helper also sees cancelled results.
        if (requestCode == LocationPermissionUtils.REQUEST_LOCATION_SERVICE || requestCode == LocationPermissionUtils.REQUEST_PERMISSION_SETTING) {  // 定位权限相关的请求码
            locationPermissionUtils.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }

        // A confirmed fault report resumes the upload of the bean in jsonTemp. Any other OK
        // result, such as a picked or captured photo, is passed to the photo widget.
        if (requestCode == REQUEST_CODE_ADD_NEW_REPORT) {
            uploadNow(jsonTemp);
        } else {
            uploadLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void getCurrentTime(boolean uploadNow) {
        // Stays empty when the record has step data, because photos are collected only otherwise.
        final ArrayList<String> path = new ArrayList<>();
        final String remark = Utils.getText(etRemark);
        if (!hasOperationData()) {
            path.addAll(uploadLayout.getImagePaths());
            if (path.isEmpty()) {
                CustomToast.makeToast(mContext, "请添加维保凭证照片");
                return;
            }
            if (TextUtils.isEmpty(remark)) {
                CustomToast.makeToast(mContext, R.string.maint_remark_hint);
                return;
            }
        }

        showLoading();
        // The time arrives in a callback and the loading view stays up until then. The returned
        // string is both the feedback time and the end point of the duration check.
        SystemTimeUtils.INSTANCE.getTimeNow(mContext, (data) -> {        // 获取当前时间
            misLoading();
            commitData(uploadNow, data, path, remark);
            return null;
        });

    }

    private void commitData(boolean uploadNow, String data, ArrayList<String> path, String remark) {
        final String startTime = maintBean.getStartTime();
        boolean maintTimeTooShort = false;
        // 电梯维保时长短于设定时长时给出提示
        if ("2".equals(maintBean.getMaintCategory())) {
            final long differTime = DateUtils.getDateDifferTime(startTime, data);
            if (differTime <= 0) {
                maintTimeTooShort = true;
                new CustomNormalDialog(mContext)
                        .setTitle("提示")
                        .setMessage("本次维保时长过短，请注意保证维保质量")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", (dialog) -> {
                            operationData(uploadNow, path, remark, startTime, data);
                            return null;
                        });
            } else {
                final long maintTime = LMManagerSharePref.getElevatorMaintTimes();
                if (differTime < maintTime) {
                    maintTimeTooShort = true;
                    final String maintTimeStr = DateUtils.formatMilliseconds(differTime);
                    new CustomNormalDialog(mContext)
                            .setTitle("提示")
                            .setMessage("本次维保时长"
                                    .concat(maintTimeStr).concat("，时长过短，请注意保证维保质量"))
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", (dialog) -> {
                                operationData(uploadNow, path, remark, startTime, data);
                                return null;
                            });
                }
            }
        }
        // When a warning dialog was built, operationData runs only from its confirm button, and
        // cancel ends the flow.
        if (!maintTimeTooShort) {
            operationData(uploadNow, path, remark, startTime, data);
        }
    }

    private void operationData(boolean uploadNow, ArrayList<String> path, String remark, String startTime, String data) {
        MaintFedBackBean.MaintFedBackJsonBean jsonBean = new MaintFedBackBean.MaintFedBackJsonBean();
        jsonBean.setPath(path);
        jsonBean.setMaintID(maintBean.getMaintID());
        jsonBean.setMaintType(maintBean.getMaintType());
        jsonBean.setRemark(remark);
        jsonBean.setStartTime(startTime);
        jsonBean.setTime(data);
        jsonBean.setDeviceID(maintBean.getDeviceID());
        jsonBean.setPlanDate(maintBean.getMaintDate());
        // Scene pictures and the added or checked content go in only for records without step
        // data.
        if (!hasOperationData()) {
            jsonBean.setScenePicJson(maintBean.getScenePictureJson());
            jsonBean.setMaintContentAdded(maintBean.getMaintContentAdded());
            jsonBean.setMaintContentChecked(maintBean.getMaintContentChecked());
        }
        // Any workType other than "1" skips the network and Bluetooth checks here and goes
        // straight to goToComplete with an empty type and uuid.
        if (!"1".equals(maintBean.getWorkType())) {
            goToComplete(uploadNow, jsonBean, "", "");
            return;
        }
        if (uploadNow) {
            if (!NetUtils.hasNetwork(mContext)) {
                CustomToast.netError(mContext);
                return;
            }
            // For maintType 2 the server is asked for Bluetooth reports on this device's uuid,
            // with null treated as "". If the returned list contains the uuid, the user is asked
            // to report a fault first. Confirming parks the bean in jsonTemp and opens the report
            // screen, and the upload continues in onActivityResult.
            if (2 == (maintBean.getMaintType())) {
                showLoading();
                CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, "2", CommonExtendKt.safe(maintBean.getUuid(), ""),
                        (List) -> {
                            misLoading();
                            if (List.contains(CommonExtendKt.safe(maintBean.getUuid(), ""))) {
                                // 蓝牙异常，引导需要上报故障
                                DialogManager.showBuilder(mContext, getString(R.string.blue_tooth_abnormal_report), v -> {
                                    jsonTemp = jsonBean;
                                    goToReport();
                                }, getString(R.string.blue_tooth_abnormal_report_btn), true);
                            } else {
                                uploadNow(jsonBean);
                            }
                            return null;
                        });
            } else {
                uploadNow(jsonBean);
            }
        } else {
            if (2 == (maintBean.getMaintType())) { // 蓝牙电梯 并且延后反馈，反馈类型传0
                goToComplete(uploadNow, jsonBean, "0", maintBean.getUuid());
            } else {
                goToComplete(uploadNow, jsonBean, "1", maintBean.getUuid());
            }
        }
    }

    // 故障上报
    private void goToReport() {
        // Turns the maintenance record's device fields into a DeviceDetailBean for the fault
        // report screen. The result comes back through REQUEST_CODE_ADD_NEW_REPORT.
        ParameterBean parameterBean = new ParameterBean();
        parameterBean.setDeviceID(maintBean.getDeviceID());
        parameterBean.setSerialNum(maintBean.getSerialNum());
        parameterBean.setName(maintBean.getName());
        parameterBean.setLocation(maintBean.getAddress());
        DeviceDetailBean detailBean = DeviceDetailBean.newInstanseFromParameter(parameterBean, 3);
        detailBean.setKeyPointType("7"); // 蓝牙故障上报
        detailBean.setBluetoothUuid(maintBean.getUuid());
        AddNewReportActivity.goForResult(mContext, detailBean, null, REQUEST_CODE_ADD_NEW_REPORT);
    }

    /**
     * The now route needs a network before calling uploadNow. The later route stores the bean with
     * the given type and uuid.
     */
    private void goToComplete(boolean uploadNow, MaintFedBackBean.MaintFedBackJsonBean jsonBean, String type, String bluetoothUuid) {
        if (uploadNow) {
            if (!checkNetwork()) {
                CustomToast.netError(mContext);
                return;
            }
            uploadNow(jsonBean);
        } else {
            updateLater(jsonBean, type, bluetoothUuid);
        }
    }

    private void updateLater(MaintFedBackBean.MaintFedBackJsonBean jsonBean, String type, String bluetoothUuid) {
        // Adds the name, serial number, plan date, address and, when present, the step JSON, so
        // the stored record carries everything needed without the MaintBean.
        jsonBean.setName(maintBean.getName());
        jsonBean.setSerialnum(maintBean.getSerialNum());
        jsonBean.setPlanDate(maintBean.getMaintDate());
        if (hasOperationData()) {
            jsonBean.setStepJSON(maintBean.getStepListJSON());
        }
        jsonBean.setAddress(maintBean.getAddress());
        MaintFedBackBean maintFedBackBean = new MaintFedBackBean();
        maintFedBackBean.setMaintCategory(maintBean.getMaintCategory());
        // The whole bean is stored as one Gson string, with category, type and uuid kept as
        // separate fields.
        maintFedBackBean.setMaintFedBackJson(new Gson().toJson(jsonBean));
        maintFedBackBean.setType(type);
        maintFedBackBean.setBluetoothUuid(bluetoothUuid);

        try {
            // The row is marked status 6 only after the save succeeds. If the save throws, a
            // failure toast shows and the screen stays open.
            LMmanagerApplication.dbUtils.save(maintFedBackBean);
            CustomToast.makeDataCommitToast(this, "设备维保", true);
            maintBean.setMaintStatus(6);
            SQLite.update(MaintBean.class)
                    .set(MaintBean_Table.maintStatus.eq(6))
                    .where(MaintBean_Table.maintID.eq(maintBean.getMaintID()))
                    .async().execute();
            Intent intent = new Intent();
            intent.putExtra("maintBean", maintBean);
            setResult(RESULT_OK, intent);
            UIHelper.finish(this);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.makeDataCommitToast(this, "设备维保", false);
        }
    }

    private void uploadNow(final MaintFedBackBean.MaintFedBackJsonBean jsonBean) {
        // Every failure path below cancels this progress dialog. On success it is cancelled in
        // submitFormData's server callback.
        ProgressDialogUtils.showProgress(mContext);
        try {
            final JSONObject params = jsonBean.addMaintFedBackParams();
            // Evidence photos are listed before scene pictures, so response indexes below
            // urls.size() are photos. For example, 2 photos and 1 scene picture give 3 URLs:
            // indexes 0 and 1 become imageUrls and index 2 becomes sceneUrls. This depends on the
            // uploader keeping the input order.
            final List<String> urls = JSONHelper.fromJsonList(jsonBean.getPath(), String.class);
            final List<String> imageUrls = new ArrayList<>(urls);
            imageUrls.addAll(JSONHelper.fromJsonList(jsonBean.getScenePicJson(), String.class));
            if (!ListUtils.isListEmpty(imageUrls)) {
                LMImageUploader.compressAndUpload(this, imageUrls, "device", new UploadListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONArray responseArray = new JSONArray(response);
                            JSONArray imagesArray = new JSONArray();
                            JSONArray sceneArray = new JSONArray();
                            for (int i = 0; i < responseArray.length(); i++) {
                                if (i < urls.size()) {
                                    imagesArray.put(responseArray.getString(i));
                                } else {
                                    sceneArray.put(responseArray.getString(i));
                                }
                            }
                            params.put("imageUrls", imagesArray);
                            // sceneUrls is sent only when scene pictures were uploaded.
                            if (sceneArray.length() > 0) {
                                params.put("sceneUrls", sceneArray);
                            }
                            submitFormData(params);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ProgressDialogUtils.cancelProgress();
                            CustomToast.makeNetErrorToast(mContext, "", getString(R.string.net_server_error));
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, message, getString(R.string.net_server_error));
                    }
                });
            } else {
                // With no images the form is posted without an imageUrls key.
                submitFormData(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialogUtils.cancelProgress();
        }
    }

    private void submitFormData(JSONObject params) {
        // 提交操作步骤数据
        uploadStepData(() -> {
            try {
                List<OperationStepDetailBean> stepList = maintBean.getStepList();
                // With no step list the stepList key is left out.
                if (stepList != null) {
                    JSONArray stepArray = new JSONArray();
                    for (OperationStepDetailBean bean : stepList) {
                        JSONObject json = new JSONObject();
                        // finished is sent only for steps whose stepStandard is 0. Coordinates are
                        // sent only when they are non-empty.
                        if (bean.getStepStandard() != null && bean.getStepStandard() == 0) {
                            json.put("finished", bean.getFinished());
                        }
                        json.put("id", bean.getId());
                        if (!TextUtils.isEmpty(bean.getLatitude())) {
                            json.put("latitude", bean.getLatitude());
                        }
                        if (!TextUtils.isEmpty(bean.getLongitude())) {
                            json.put("longitude", bean.getLongitude());
                        }
                        json.put("result", bean.getResult());
                        json.put("stepName", bean.getStepName());
                        json.put("deviceId", bean.getDeviceId());
                        json.put("maintLogId", maintBean.getMaintID());
                        stepArray.put(json);
                    }
                    params.put("stepList", stepArray);
                }
                advanceEnqueue(apiService.maintFeedBack(HttpsHelper.createBody(params.toString())), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeToast(mContext, "提交成功");
                        // Marks the local row status 4 by maintID, in the background, and returns
                        // the updated bean to the caller.
                        maintBean.setMaintStatus(4);
                        SQLite.update(MaintBean.class)
                                .set(MaintBean_Table.maintStatus.eq(4))
                                .where(MaintBean_Table.maintID.eq(maintBean.getMaintID()))
                                .async().execute();
                        Intent intent = new Intent();
                        intent.putExtra("maintBean", maintBean);
                        setResult(RESULT_OK, intent);
                        UIHelper.finish(MaintFedbackActivity.this);
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMessage) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, errorMessage, getString(R.string.net_server_error));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void uploadStepData(SuccessListener listener) {
        // With step data, the step pictures are processed first and the resulting list is stored
        // on maintBean before the listener runs. If storing it throws, the listener still runs, so
        // the submission goes ahead anyway.
        List<OperationStepDetailBean> list = JSONHelper.fromJsonList(maintBean.getStepListJSON(), OperationStepDetailBean.class);
        if (list != null && !list.isEmpty()) {
            UpLoadStepPicUtils.INSTANCE.filterStepPicData(mContext, list, "", data -> {
                try {
                    maintBean.setStepList(data);
                    if (listener != null) {
                        listener.success();
                    }
                } catch (Exception exception) {
                    if (listener != null) {
                        listener.success();
                    }
                }
                return null;
            });
        } else {
            if (listener != null) {
                listener.success();
            }
        }
    }

    /**
     * Tapping the location label retries the permission check and locating.
     */
    @OnClick(R.id.tv_location)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_location) {
            startLocation();
        }
    }

    /**
     * True when the stored step JSON parses to a non-empty list. It is parsed again on each call.
     */
    private boolean hasOperationData() {
        List<OperationStepDetailBean> beans = JSONHelper.fromJsonList(maintBean.getStepListJSON(), OperationStepDetailBean.class);
        return !beans.isEmpty();
    }
}
