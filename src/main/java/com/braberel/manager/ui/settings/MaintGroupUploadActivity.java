/*
 * Shows one locally saved device-room or group maintenance feedback record and lets the user
 * either delete it or submit it to the server. The record arrives as a serialized extra, and its
 * JSON payload is parsed once into a shared object that every later step reads. Submitting runs a
 * network check and, for some records, a Bluetooth check-point verification; if the check point is
 * unreported, the user can file a report, and an OK result from that screen restarts the upload.
 * The upload then sends photos, then step pictures, then posts the form. On success it deletes the
 * local record, sets the matching MaintGroupBean status and returns the list position to the
 * caller.
 */
package com.braberel.manager.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.maintain.api.MaintService;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintGroupFedBackBean;
import com.braberel.manager.ui.maintain.bean.MaintTypeEnum;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.view.ImageViewPage;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.CommonExtendKt;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class MaintGroupUploadActivity extends BaseActivity {
    /**
     * Request code for the report screen; onActivityResult restarts the upload only for this code
     * with an OK result.
     */
    private static final int REQUEST_BLUETOOTH_REPORT = 2;
    /**
     * Extra key written by goForResult and read back in init.
     */
    private static String ARG_BEAN = "maintFedBackBean";
    @BindView(R.id.nt_name)
    NormalTextItemLayout ntName;
    @BindView(R.id.nt_plandate)
    NormalTextItemLayout ntPlandate;
    @BindView(R.id.nt_maint_type)
    NormalTextItemLayout ntMaintType;
    @BindView(R.id.nt_start_time)
    NormalTextItemLayout ntStartTime;
    @BindView(R.id.nt_create_time)
    NormalTextItemLayout ntCreateTime;
    @BindView(R.id.show_memo_text)
    TextView showMemoText;
    @BindView(R.id.img_view_page)
    ImageViewPage imgViewPage;
    @BindView(R.id.upload_btn)
    CommonBottomButton uploadBtn;
    private MaintGroupFedBackBean maintFedBackBean;
    /**
     * Parsed from the record's JSON string in init and read by every later method; uploadStepData
     * replaces its step list before the form is built.
     */
    private MaintGroupFedBackBean.MaintGroupFedBackJsonBean maintFedBackJsonBean;
    /**
     * List position handed back under "result" so the caller can update that row; it is -1 when
     * the extra is missing.
     */
    private int pos;
    private MaintService apiService;

    /**
     * Starts from a fragment so that the result is delivered to that fragment with the given
     * request code.
     */
    public static void goForResult(Fragment fragment, MaintGroupFedBackBean maintFedBackBean, int pos, int code) {
        Intent intent = new Intent(fragment.getContext(), MaintGroupUploadActivity.class);
        intent.putExtra(ARG_BEAN, maintFedBackBean);
        intent.putExtra("pos", pos);
        UIHelper.jumpForResult(fragment, intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_group_upload);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        maintFedBackBean = (MaintGroupFedBackBean) getIntent().getSerializableExtra(ARG_BEAN);
        // Must run before the toolbar actions and initView, which both read this object; malformed
        // JSON makes Gson throw here and the screen fails to open.
        maintFedBackJsonBean = new Gson().fromJson(maintFedBackBean.getMaintGroupFedBackJson(), MaintGroupFedBackBean.MaintGroupFedBackJsonBean.class);
        pos = getIntent().getIntExtra("pos", -1);
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle("设备房/组维保");
        toolbar.setRight("删除");
        toolbar.right_text.setOnClickListener(v ->
                DialogManager.showBuilder(mContext, "确定删除？", null, confirmButton -> {
                    try {
                        // The local record is deleted first; if that throws DbException, the
                        // screen closes without setting a result, so the caller receives a
                        // cancelled result.
                        LMmanagerApplication.dbUtils.delete(maintFedBackBean);
                        CustomToast.makeToast(mContext, "删除成功");
                        // Sets status 3 on the matching group row, asynchronously, and only after
                        // the delete has succeeded.
                        SQLite.update(MaintGroupBean.class)
                                .set(MaintGroupBean_Table.maintStatus.eq(3))
                                .where(MaintGroupBean_Table.roomMaintID.eq(maintFedBackJsonBean.getRoomMaintID())).async().execute();
                        // The result and finish are posted 400 ms later instead of running at
                        // once, so the toast is shown before the screen closes.
                        HandHelper.getHandler().postDelayed(() -> {
                            Intent intent = new Intent();
                            intent.putExtra("result", pos);
                            setResult(Activity.RESULT_OK, intent);
                            UIHelper.finish(MaintGroupUploadActivity.this);
                        }, 400);
                    } catch (DbException e) {
                        UIHelper.finish(this);
                        e.printStackTrace();
                    }
                })
        );
        toolbar.back();
        // The button takes a Kotlin-style function, so returning null stands in for Unit.
        uploadBtn.setButtonClickListener(() -> {
            onUploadClick();
            return null;
        });
        apiService = RetrofitManager.createService(MaintService.class);
        initView();
    }

    private void initView() {
        ntName.setrText(maintFedBackJsonBean.getName());
        ntPlandate.setrText(maintFedBackJsonBean.getPlanDate());
        ntMaintType.setrText(MaintTypeEnum.getTypeValue(maintFedBackJsonBean.getMaintType()));
        ntStartTime.setrText(maintFedBackJsonBean.getStartTime());
        ntCreateTime.setrText(maintFedBackJsonBean.getTime());
        showMemoText.setText(maintFedBackJsonBean.getRemark());
        // The path field holds a JSON array of image paths; the pager is hidden when that array is
        // empty.
        ArrayList<String> list = JSONHelper.fromJsonList(maintFedBackJsonBean.getPath(), String.class);
        imgViewPage.setImgUrls(list);
        imgViewPage.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void onUploadClick() {
        // Checked before the Bluetooth verification, so no verification request is made while
        // offline.
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.netError(mContext);
            return;
        }

        //蓝牙上报校验
        if ("0".equals(maintFedBackBean.getType()) && !TextUtils.isEmpty(maintFedBackBean.getBluetoothUuid())) {
            showLoading();
            // The callback receives the UUIDs that are still unreported; the loading view is
            // hidden before the result is examined.
            CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, "2", CommonExtendKt.safe(maintFedBackBean.getBluetoothUuid(), ""), new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> nonReportedList) {
                    misLoading();
                    // Example: if the record's UUID is "A" and the list is ["A","B"], the dialog
                    // is shown and nothing is uploaded yet; if the list is ["B"], the upload
                    // starts at once.
                    if (nonReportedList.contains(CommonExtendKt.safe(maintFedBackBean.getBluetoothUuid(), ""))) {
                        // The dialog button opens the report screen; the upload resumes only
                        // through onActivityResult.
                        DialogManager.showBuilder(mContext, getString(R.string.blue_tooth_abnormal_report), (view) -> reportToCheckPoint(), getString(R.string.blue_tooth_abnormal_report_btn), true);
                    } else {
                        upload();
                    }
                    return null;
                }
            });
        } else {
            upload();
        }
    }

    /**
     * Builds the device detail for the report screen from the record's room ID, name and address;
     * the serial number is left empty and the record is flagged as a device room.
     */
    private void reportToCheckPoint() {
        ParameterBean parameterBean = new ParameterBean();
        parameterBean.setDeviceID(maintFedBackJsonBean.getDeviceRoomID());
        parameterBean.setName(maintFedBackJsonBean.getName());
        parameterBean.setLocation(maintFedBackJsonBean.getAddress());
        parameterBean.setSerialNum("");
        parameterBean.setIsDeviceRoom(1);

        DeviceDetailBean deviceDetailBean = DeviceDetailBean.newInstanseFromParameter(parameterBean, 3);
        deviceDetailBean.setKeyPointType("7");
        // Overrides the device ID taken from parameterBean with the room maintenance ID.
        deviceDetailBean.setDeviceID(maintFedBackJsonBean.getRoomMaintID());
        deviceDetailBean.setBluetoothUuid(maintFedBackBean.getBluetoothUuid());
        AddNewReportActivity.goForResult(mContext, deviceDetailBean, null, REQUEST_BLUETOOTH_REPORT);
    }

    private void upload() {
        // Repeated here because onActivityResult calls upload directly and skips the check in
        // onUploadClick.
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.netError(mContext);
            return;
        }
        // The progress dialog stays open until a success or error path cancels it.
        ProgressDialogUtils.showProgress(mContext);
        try {
            JSONObject params = maintFedBackJsonBean.addMaintFedBackJsonObject();
            List<String> urls = JSONHelper.fromJsonList(maintFedBackJsonBean.getPath(), String.class);
            // Ordinary photos come first and scene photos after them, so the uploaded URLs can be
            // separated again by index.
            List<String> allUrls = new ArrayList<>(urls);
            List<String> scenePicJson = JSONHelper.fromJsonList(maintFedBackJsonBean.getScenePicJson(), String.class);
            allUrls.addAll(scenePicJson);
            if (!ListUtils.isListEmpty(allUrls)) {
                LMImageUploader.compressAndUpload(this, allUrls, "device", new UploadListener() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONArray allImgUrls = new JSONArray(json);
                            JSONArray imgUrls = new JSONArray();
                            JSONArray sceneUrls = new JSONArray();
                            // The split assumes the results come back in input order. For example,
                            // with 2 photos and 1 scene photo, results 0 and 1 become imageUrls
                            // and result 2 becomes sceneUrls.
                            for (int i = 0; i < allImgUrls.length(); i++) {
                                if (i < urls.size()) {
                                    imgUrls.put(allImgUrls.getString(i));
                                } else {
                                    sceneUrls.put(allImgUrls.getString(i));
                                }
                            }
                            params.put("imageUrls", imgUrls);
                            // imageUrls is always set once images are uploaded, even when it is
                            // empty, whereas sceneUrls is added only when it holds at least one
                            // entry.
                            if (sceneUrls.length() > 0) {
                                params.put("sceneUrls", sceneUrls);
                            }
                            submitFormData(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ProgressDialogUtils.cancelProgress();
                            CustomToast.makeNetErrorToast(mContext, "", getString(R.string.net_server_error));
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, msg);
                    }
                });
            } else {
                // With no images at all, neither imageUrls nor sceneUrls is put into the form.
                submitFormData(params);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ProgressDialogUtils.cancelProgress();
        }
    }

    private void submitFormData(JSONObject params) {
        // The form is built inside the callback because uploadStepData may first replace the step
        // list with processed versions.
        uploadStepData(() -> {
            try {
                JSONArray stepList = new JSONArray();
                if (maintFedBackJsonBean.getStepList() != null) {
                    for (OperationStepDetailBean stepDetailBean : maintFedBackJsonBean.getStepList()) {
                        JSONObject stepJson = new JSONObject();
                        // The finished flag is sent only for steps whose stepStandard is exactly
                        // 0; a null stepStandard leaves it out.
                        if (stepDetailBean.getStepStandard() != null && stepDetailBean.getStepStandard() == 0) {
                            stepJson.put("finished", stepDetailBean.getFinished());
                        }
                        stepJson.put("id", stepDetailBean.getId());
                        if (!TextUtils.isEmpty(stepDetailBean.getLatitude())) {
                            stepJson.put("latitude", stepDetailBean.getLatitude());
                        }
                        if (!TextUtils.isEmpty(stepDetailBean.getLongitude())) {
                            stepJson.put("longitude", stepDetailBean.getLongitude());
                        }
                        stepJson.put("result", stepDetailBean.getResult());
                        stepJson.put("stepName", stepDetailBean.getStepName());
                        stepJson.put("deviceId", stepDetailBean.getDeviceId());
                        // Every step is tagged with the record's roomMaintID.
                        stepJson.put("roomLogId", maintFedBackJsonBean.getRoomMaintID());
                        stepList.put(stepJson);
                    }
                }
                params.put("stepList", stepList);
                AdvancedRetrofitHelper.enqueue(this, apiService.maintGroupFeedBack(HttpsHelper.createBody(params.toString())), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        ProgressDialogUtils.cancelProgress();
                        try {
                            // A failed local delete is only logged, so the status update and the
                            // result still go ahead after the server has accepted the form.
                            LMmanagerApplication.dbUtils.delete(maintFedBackBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Sets status 4 on success, unlike the 3 set when the record is deleted
                        // from the toolbar.
                        SQLite.update(MaintGroupBean.class)
                                .set(MaintGroupBean_Table.maintStatus.eq(4))
                                .where(MaintGroupBean_Table.roomMaintID.eq(maintFedBackJsonBean.getRoomMaintID())).async().execute();
                        Intent intent = new Intent();
                        intent.putExtra("result", pos);
                        setResult(Activity.RESULT_OK, intent);
                        UIHelper.finish(MaintGroupUploadActivity.this);
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String code, String message) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, message);
                    }
                });
            } catch (Exception e) {
            }
        });
    }

    /**
     * Calls the listener exactly once: immediately when there are no steps, otherwise after the
     * step pictures are processed, even if storing the new list throws; a null listener is
     * allowed.
     */
    private void uploadStepData(SuccessListener listener) {
        List<OperationStepDetailBean> stepList = maintFedBackJsonBean.getStepList();
        if (stepList == null || stepList.isEmpty()) {
            if (listener != null) {
                listener.success();
            }
            return;
        }
        // The list passed to this callback replaces the record's step list, which submitFormData
        // then reads.
        UpLoadStepPicUtils.INSTANCE.filterStepPicData(mContext, stepList, "", list -> {
            try {
                maintFedBackJsonBean.setStepList(list);
                if (listener != null) {
                    listener.success();
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.success();
                }
            }
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the report screen restarts the upload; a cancelled report leaves
        // the screen waiting for another tap.
        if (Activity.RESULT_OK == resultCode && REQUEST_BLUETOOTH_REPORT == requestCode) {
            upload();
        }
    }
}
