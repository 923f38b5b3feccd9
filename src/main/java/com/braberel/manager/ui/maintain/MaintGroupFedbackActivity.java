/*
 * Screen where a maintenance group's feedback is filled in and then either saved on the device for
 * later sending or submitted to the server. Both bottom buttons fetch the current time and pass
 * into commitData, which builds one payload from the intent's MaintGroupBean. commitData routes
 * that payload by work type, maintenance type and network state. Submission runs in stages:
 * uploadNow uploads pictures and splits the returned URLs, and submitFormData waits for
 * uploadStepData to process step pictures before posting the form. maintBean, jsonTemp and the
 * location helper are shared across these callbacks, and each finishing path returns the updated
 * bean to the caller.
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
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintGroupFedBackBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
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

public class MaintGroupFedbackActivity extends BaseActivity {

    /**
     * Opens this screen for a result and passes the group under the key "maintGroupBean". init
     * reads it back with the same key, and both finishing paths return the updated bean under that
     * key too.
     */
    public static void goForResult(Context context, MaintGroupBean intentData, int requestCode) {
        Intent intent = new Intent(context, MaintGroupFedbackActivity.class);
        intent.putExtra("maintGroupBean", intentData);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Group being worked on, read from the intent in init. Every later method reads from it, and
     * the finishing paths change its maintStatus before returning it.
     */
    private MaintGroupBean maintBean;

    @BindView(R.id.ll_feed_image_view)
    View feedImageView;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.uploadLayout)
    CommonAddPicView uploadLayout;
    @BindView(R.id.tv_location)
    TextView locationView;
    @BindView(R.id.bottomButton)
    CommonTwoButton bottomButton;

    /**
     * Created in init before startLocation runs, so a tap on the location text can reuse it.
     */
    private GetLocationHelper getLocationHelper;
    private MaintService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_fedback);
        ButterKnife.bind(this);
        // Must exist before init runs, because init ends by calling startLocation, which uses it.
        locationPermissionUtils = new LocationPermissionUtils();
        init();
    }

    private void init() {
        maintBean = (MaintGroupBean) getIntent().getSerializableExtra("maintGroupBean");
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle(maintBean.getName());
        toolbar.back();
        // Groups with step data hide the proof-photo area, and the same check in getCurrentTime
        // skips photo and remark validation for them.
        feedImageView.setVisibility(hasOperationData() ? View.GONE : View.VISIBLE);
        EditTextUtils.limit(etRemark, 500, getString(R.string.limit_input_500));
        // The left button saves for later (isUpload false) and the right button submits now; both
        // go through getCurrentTime first.
        bottomButton.setLeftButtonClickListener(() -> {
            getCurrentTime(false);
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {
            getCurrentTime(true);
            return null;
        });
        apiService = RetrofitManager.createService(MaintService.class);
        uploadLayout.setCameraAddMark(true);
        // 获取地址
        getLocationHelper = new GetLocationHelper();
        // A located address is cached as the nearest location. An empty or null result falls back
        // to that cache, and the text shows a fixed failure message only when the cache is empty
        // too.
        getLocationHelper.getLocationResult().observe(this, aMapLocation -> {
            String address = aMapLocation != null? aMapLocation.getAddress() : "";
            if(!TextUtils.isEmpty(address)) {
                LMManagerSharePref.putNearestLocation(address);
            } else {
                address = LMManagerSharePref.getNearestLocation();
            }
            locationView.setText(TextUtils.isEmpty(address) ? "获取定位失败" : address);
            uploadLayout.setLocationInfo(address);
        });
        // On failure the cached address is used, with the same failure text when nothing is
        // cached.
        getLocationHelper.getLocationFailure().observe(this, result -> {
            String address = LMManagerSharePref.getNearestLocation();
            locationView.setText(TextUtils.isEmpty(address) ? "获取定位失败" : address);
            uploadLayout.setLocationInfo(address);
        });
        startLocation();
    }

    private LocationPermissionUtils locationPermissionUtils;
    /**
     * Locating starts only once the permission helper grants access, and results arrive through
     * the observers set up in init.
     */
    private void startLocation() {
        locationPermissionUtils.requestLocationPermission(this, () -> {
            getLocationHelper.startLocating();
            return null;
        });
    }

    /**
     * Request code for the abnormal report screen; a RESULT_OK back from it submits the payload
     * held in jsonTemp.
     */
    private final int REQUEST_CODE_ADD_NEW_REPORT = 1000;
    /**
     * Payload parked while the report screen is open. It is set only from the Bluetooth dialog in
     * commitData.
     */
    private MaintGroupFedBackBean.MaintGroupFedBackJsonBean jsonTemp;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // location permission / GPS settings results
        if (requestCode == LocationPermissionUtils.REQUEST_LOCATION_SERVICE || requestCode == LocationPermissionUtils.REQUEST_PERMISSION_SETTING) {
            locationPermissionUtils.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ADD_NEW_REPORT) {
            uploadNow(jsonTemp);
        } else {
            // Any other successful result is left to the picture view, which handles its own
            // camera and gallery requests.
            uploadLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Validates input, then asks SystemTimeUtils for the current time and continues into
     * commitData with it. Without step data, at least one photo and a non-empty remark are
     * required. For example, one photo with an empty remark stops here with the remark hint, and
     * no loading dialog is shown.
     */
    private void getCurrentTime(boolean isUpload) {
        ArrayList<String> imagePaths = new ArrayList<>();
        String remark = Utils.getText(etRemark);
        if (!hasOperationData()) {
            imagePaths.addAll(uploadLayout.getImagePaths());
            if (imagePaths.isEmpty()) {
                CustomToast.makeToast(mContext, "请添加维保凭证照片");
                return;
            }
            if (TextUtils.isEmpty(remark)) {
                CustomToast.makeToast(mContext, R.string.maint_remark_hint);
                return;
            }
        }
        showLoading();
        // The loading dialog covers the time lookup and is dismissed before commitData, which may
        // show its own.
        SystemTimeUtils.INSTANCE.getTimeNow(mContext, nowTime -> {
            misLoading();
            commitData(isUpload, nowTime, imagePaths, remark);
            return null;
        });
    }

    /**
     * Builds the feedback payload from the group and the inputs, then chooses where it goes. With
     * work type "1", submitting needs a network, and maintenance type 2 first runs a Bluetooth
     * report check. Saving with work type "1" stores type "0" for maintenance type 2 and "1"
     * otherwise, together with the uuid. Any other work type goes through goToComplete.
     */
    private void commitData(boolean isUpload, String nowTime, ArrayList<String> imagePaths, String remark) {
        MaintGroupFedBackBean.MaintGroupFedBackJsonBean json = new MaintGroupFedBackBean.MaintGroupFedBackJsonBean();
        json.setRoomMaintID(maintBean.getRoomMaintID());
        json.setDeviceRoomID(maintBean.getDeviceRoomID());
        json.setMaintType(maintBean.getMaintType());
        json.setPath(imagePaths);
        json.setRemark(remark);
        json.setStartTime(maintBean.getStartTime());
        json.setPlanDate(maintBean.getMaintDate());
        json.setAddress(maintBean.getAddress());
        json.setName(maintBean.getName());
        json.setTime(nowTime);
        json.setPeriod(maintBean.getPeriod());
        // Step-based groups carry their parsed step list; other groups carry the scene pictures
        // and the added and checked content instead.
        if (hasOperationData()) {
            List<OperationStepDetailBean> stepDetailBeans = JSONHelper.fromJsonList(maintBean.getStepListJSON(), OperationStepDetailBean.class);
            json.setStepList(stepDetailBeans);
        } else {
            json.setScenePicJson(maintBean.getScenePictureJson());
            json.setMaintContentAdded(maintBean.getMaintContentAdded());
            json.setMaintContentChecked(maintBean.getMaintContentChecked());
        }
        if("1".equals(maintBean.getWorkType())) {
            if (isUpload) {
                if (!NetUtils.hasNetwork(mContext)) {
                    CustomToast.netError(mContext);
                    return;
                }
                if (2 == maintBean.getMaintType()) {
                    showLoading();
                    // If the response list contains this group's uuid, the user is offered an
                    // abnormal report first; otherwise the payload is submitted straight away.
                    CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, "2", CommonExtendKt.safe(maintBean.getUuid(),""), responseList -> {
                        misLoading();
                        if (responseList.contains(CommonExtendKt.safe(maintBean.getUuid(),""))) {
                            DialogManager.showBuilder(mContext, getString(R.string.blue_tooth_abnormal_report), v -> {
                                // The payload is kept so onActivityResult can submit it once the
                                // report screen returns RESULT_OK.
                                jsonTemp = json;
                                goToReport();
                            }, getString(R.string.blue_tooth_abnormal_report_btn), true);
                        } else {
                            uploadNow(json);
                        }
                        return null;
                    });
                } else {
                    uploadNow(json);
                }
            } else {
                if (2 == maintBean.getMaintType()) {
                    updateLater(json, "0", maintBean.getUuid());
                } else {
                    updateLater(json, "1", maintBean.getUuid());
                }
            }
        } else {
            goToComplete(isUpload, json);
        }
    }

    /**
     * Fills a ParameterBean for the group's device room and converts it for the report screen. The
     * device id is then replaced by the group's roomMaintID, and the Bluetooth uuid is attached.
     */
    private void goToReport() {
        ParameterBean bean = new ParameterBean();
        bean.setDeviceID(maintBean.getDeviceRoomID());
        bean.setSerialNum("");
        bean.setIsDeviceRoom(1);
        bean.setName(maintBean.getName());
        bean.setLocation(maintBean.getAddress());
        DeviceDetailBean detailBean = DeviceDetailBean.newInstanseFromParameter(bean, 3);
        detailBean.setDeviceID(maintBean.getRoomMaintID());
        detailBean.setKeyPointType("7");
        detailBean.setBluetoothUuid(maintBean.getUuid());
        AddNewReportActivity.goForResult(mContext, detailBean, null, REQUEST_CODE_ADD_NEW_REPORT);
    }

    /**
     * Path for work types other than "1". It submits when checkNetwork passes and shows a network
     * error otherwise; saving stores the payload with an empty type and uuid.
     */
    private void goToComplete(boolean isUpload, MaintGroupFedBackBean.MaintGroupFedBackJsonBean json) {
        if (isUpload) {
            if (checkNetwork()) {
                uploadNow(json);
            } else {
                CustomToast.netError(mContext);
            }
        } else {
            updateLater(json, "", "");
        }
    }

    /**
     * Stores the payload as Gson JSON in a MaintGroupFedBackBean via dbUtils, tagged with type and
     * uuid. Only after the save succeeds is the group set to status 6 in memory and in its table,
     * returned to the caller and the screen closed. A failed save shows the failure toast and
     * leaves the screen open.
     */
    private void updateLater(MaintGroupFedBackBean.MaintGroupFedBackJsonBean json, String type, String uuid) {
        MaintGroupFedBackBean bean = new MaintGroupFedBackBean();
        bean.setType(type);
        bean.setBluetoothUuid(uuid);
        bean.setMaintGroupFedBackJson(new Gson().toJson(json));
        try {
            LMmanagerApplication.dbUtils.save(bean);
            CustomToast.makeDataCommitToast(MaintGroupFedbackActivity.this, "设备维保", true);
            maintBean.setMaintStatus(6);
            // The table update runs asynchronously and matches rows by roomMaintID.
            SQLite.update(MaintGroupBean.class)
                    .set(MaintGroupBean_Table.maintStatus.eq(6))
                    .where(MaintGroupBean_Table.roomMaintID.eq(maintBean.getRoomMaintID()))
                    .async().execute();
            Intent intent = new Intent();
            intent.putExtra("maintGroupBean", maintBean);
            setResult(RESULT_OK, intent);
            UIHelper.finish(MaintGroupFedbackActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.makeDataCommitToast(MaintGroupFedbackActivity.this, "设备维保", false);
        }
    }

    /**
     * Uploads proof photos and scene pictures together, then adds their URLs to the request built
     * by addMaintFedBackJsonObject. With no pictures at all, the request goes straight to
     * submitFormData. The progress dialog opened here stays up until the final request or one of
     * the error paths closes it.
     */
    private void uploadNow(MaintGroupFedBackBean.MaintGroupFedBackJsonBean json){
        ProgressDialogUtils.showProgress(mContext);
        try {
            JSONObject param = json.addMaintFedBackJsonObject();
            List<String> urls = JSONHelper.fromJsonList(json.getPath(), String.class);
            // Proof photos come first and scene pictures after them; the split in onSuccess relies
            // on that order.
            List<String> allUrls = new ArrayList<>(urls);
            List<String> preUrls = JSONHelper.fromJsonList(json.getScenePicJson(), String.class);
            allUrls.addAll(preUrls);
            if (!ListUtils.isListEmpty(allUrls)) {
                LMImageUploader.compressAndUpload(this, allUrls, "device", new UploadListener() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONArray jsonArray = new JSONArray(body);
                            JSONArray imageUrls = new JSONArray();
                            JSONArray sceneUrls = new JSONArray();
                            // The first urls.size() results belong to the proof photos and the
                            // rest to scene pictures. For example, two photos and one scene
                            // picture give three results: indices 0 and 1 go to imageUrls and
                            // index 2 goes to sceneUrls.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (i < urls.size()) {
                                    imageUrls.put(jsonArray.getString(i));
                                } else {
                                    sceneUrls.put(jsonArray.getString(i));
                                }
                            }
                            param.put("imageUrls", imageUrls);
                            // sceneUrls is added only when there were scene pictures, while
                            // imageUrls is always set, possibly empty.
                            if (sceneUrls.length() > 0) {
                                param.put("sceneUrls", sceneUrls);
                            }
                            submitFormData(param);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ProgressDialogUtils.cancelProgress();
                            CustomToast.makeNetErrorToast(mContext, "", getString(R.string.net_server_error));
                        }
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, msg, getString(R.string.net_server_error));
                    }
                });
            } else {
                submitFormData(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialogUtils.cancelProgress();
        }
    }

    /**
     * Waits for uploadStepData to refresh the bean's step list, then adds that list as "stepList"
     * and posts the whole request. A success sets status 4 in memory and in the table, returns the
     * bean and closes the screen. An error only closes the dialog and shows the message.
     */
    private void submitFormData(JSONObject param){
        uploadStepData(() -> {
            try {
                JSONArray stepList = new JSONArray();
                // The list read here is the one uploadStepData stored on maintBean; when it is
                // null, an empty array is sent.
                if (maintBean.getStepList() != null) {
                    for (OperationStepDetailBean stepDetail : maintBean.getStepList()) {
                        JSONObject stepJson = new JSONObject();
                        // finished is sent only for steps whose standard is 0, and coordinates are
                        // sent only when present. Each step points back to the group through
                        // roomLogId.
                        if (stepDetail.getStepStandard() != null && stepDetail.getStepStandard() == 0) {
                            stepJson.put("finished", stepDetail.getFinished());
                        }
                        stepJson.put("id", stepDetail.getId());
                        if (!TextUtils.isEmpty(stepDetail.getLatitude())) {
                            stepJson.put("latitude", stepDetail.getLatitude());
                        }
                        if (!TextUtils.isEmpty(stepDetail.getLongitude())) {
                            stepJson.put("longitude", stepDetail.getLongitude());
                        }
                        stepJson.put("result", stepDetail.getResult());
                        stepJson.put("stepName", stepDetail.getStepName());
                        stepJson.put("deviceId", stepDetail.getDeviceId());
                        stepJson.put("roomLogId", maintBean.getRoomMaintID());
                        stepList.put(stepJson);
                    }
                }
                param.put("stepList", stepList);
                Call<SimpleResp<Boolean>> call = apiService.maintGroupFeedBack(HttpsHelper.createBody(param.toString()));
                advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeToast(mContext, "提交成功");
                        maintBean.setMaintStatus(4);
                        SQLite.update(MaintGroupBean.class)
                                .set(MaintGroupBean_Table.maintStatus.eq(4))
                                .where(MaintGroupBean_Table.roomMaintID.eq(maintBean.getRoomMaintID()))
                                .async().execute();
                        Intent intent = new Intent();
                        intent.putExtra("maintGroupBean", maintBean);
                        setResult(RESULT_OK, intent);
                        UIHelper.finish(MaintGroupFedbackActivity.this);
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String status, String errorMsg) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, errorMsg, getString(R.string.net_server_error));
                    }
                });
            } catch (Exception e) {
            }
        });
    }

    /**
     * Parses the step list from the group's JSON. When there are steps, filterStepPicData
     * processes their pictures and the result is stored on maintBean before the listener is
     * called. With no steps, or if storing the result fails, the listener is still called, so
     * submission continues in those cases too.
     */
    private void uploadStepData(SuccessListener onListener) {
        List<OperationStepDetailBean> stepList = JSONHelper.fromJsonList(maintBean.getStepListJSON(), OperationStepDetailBean.class);
        if(stepList == null || stepList.isEmpty()) {
            if (onListener != null) {
                onListener.success();
            }
            return;
        }
        UpLoadStepPicUtils.INSTANCE.filterStepPicData(mContext, stepList, "", stepDetails -> {
            try {
                maintBean.setStepList((ArrayList<OperationStepDetailBean>) stepDetails);
                if (onListener != null) {
                    onListener.success();
                }
            } catch (Exception e) {
                if (onListener != null) {
                    onListener.success();
                }
            }
            return null;
        });
    }

    @OnClick({R.id.tv_location})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_location) {
            startLocation();
        }
    }

    /**
     * True when the group's step JSON parses to a non-empty list. This decides the layout, the
     * validation and the payload content.
     */
    private boolean hasOperationData() {
        List<OperationStepDetailBean> step = JSONHelper.fromJsonList(maintBean.getStepListJSON(), OperationStepDetailBean.class);
        return !step.isEmpty();
    }
}
