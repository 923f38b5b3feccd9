/*
 * Shows one locally saved maintenance feedback record and lets the user either delete it or submit
 * it to the server. The record arrives as a serialized intent extra, and its JSON payload is
 * parsed once in init into maintFedBackJsonBean, which the display, report and upload steps then
 * read. Submission is a chain of callbacks: an optional Bluetooth anomaly check, then compressing
 * and uploading the images, then uploading the step pictures, then the feedback request itself.
 * After a delete or a successful submit, the local record is removed, the matching MaintBean row
 * gets a new maintStatus, and the caller receives the pos extra back under "result".
 */
package com.braberel.manager.ui.settings;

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
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintFedBackBean;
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
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MaintUploadActivity extends BaseActivity {


    /**
     * Intent extra key under which goForResult stores the serialized MaintFedBackBean and init
     * reads it back.
     */
    private static String ARG_BEAN = "maintFedBackBean";
    /**
     * 是否是电梯保养
     */
    private static final String EXTRA_IS_ELEVATOR_MAINT = "isElevatorMaint";
    /**
     * Request code for the report screen; onActivityResult resumes the upload only when that
     * screen returns RESULT_OK under this code.
     */
    private final static int REQUEST_BLUETOOTH_REPORT = 0x002;
    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.nt_name)
    NormalTextItemLayout ntName;
    @BindView(R.id.nt_serialnum)
    NormalTextItemLayout ntSerialnum;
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
    /**
     * The local record as passed in: it is the object deleted from dbUtils, and it supplies the
     * type and Bluetooth UUID used by the anomaly check.
     */
    private MaintFedBackBean maintFedBackBean;
    /**
     * Parsed form of getMaintFedBackJson(); uploadStepData replaces its stepList before
     * submitFormData serializes the steps.
     */
    private MaintFedBackBean.MaintFedBackJsonBean maintFedBackJsonBean;
    /**
     * List position supplied by the caller (-1 if the extra is missing); it is echoed back
     * unchanged as "result" after a delete or a successful submit.
     */
    private int pos;
    private MaintService apiService;

    /**
     * Packs the record, position and elevator flag into the intent and starts this screen for a
     * result through the given fragment, so the result is delivered under requestCode.
     */
    public static void goForResult(Fragment fromFragment, MaintFedBackBean maintFedBackBean, int pos, boolean isElevatorMaint, int requestCode) {
        Intent intent = new Intent(fromFragment.getContext(), MaintUploadActivity.class);
        intent.putExtra(ARG_BEAN, maintFedBackBean);
        intent.putExtra("pos", pos);
        intent.putExtra(EXTRA_IS_ELEVATOR_MAINT, isElevatorMaint);
        UIHelper.jumpForResult(fromFragment, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_upload);
        // Binding must come before init, because initView writes straight into the bound views.
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        // The flag only chooses the toolbar title; it defaults to device maintenance when absent.
        boolean isElevatorMaint = getIntent().getBooleanExtra(EXTRA_IS_ELEVATOR_MAINT, false);
        maintFedBackBean = (MaintFedBackBean) getIntent().getSerializableExtra(ARG_BEAN);
        maintFedBackJsonBean = new Gson().fromJson(maintFedBackBean.getMaintFedBackJson(), MaintFedBackBean.MaintFedBackJsonBean.class);
        pos = getIntent().getIntExtra("pos", -1);
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle(isElevatorMaint ? R.string.elevator_maint_title : R.string.device_maint_title);
        // The right-hand toolbar action deletes the saved record after a confirmation dialog.
        toolbar.setRight("删除");
        toolbar.right_text.setOnClickListener(view -> {
            DialogManager.showBuilder(mContext, "确定删除？", null, v -> {
                try {
                    // If this throws DbException, the catch finishes without calling setResult, so
                    // the caller gets the default RESULT_CANCELED and no position.
                    LMmanagerApplication.dbUtils.delete(maintFedBackBean);
                    CustomToast.makeToast(mContext, "删除成功");

                    // Sets maintStatus to 3 on the MaintBean row whose maintID matches this
                    // record; it runs asynchronously and is not awaited before finishing.
                    SQLite.update(MaintBean.class)
                            .set(MaintBean_Table.maintStatus.eq(3))
                            .where(MaintBean_Table.maintID.eq(maintFedBackJsonBean.getMaintID()))
                            .async()
                            .execute();

                    // The result is set and the screen closed 400 ms later on the shared handler,
                    // after the toast has been shown.
                    HandHelper.getHandler().postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.putExtra("result", pos);
                        setResult(RESULT_OK, intent);
                        UIHelper.finish(this);
                    }, 400);
                } catch (DbException e) {
                    UIHelper.finish(this);
                    e.printStackTrace();
                }

            });

        });
        toolbar.back();

        // The button listener is a Kotlin function type, so the lambda returns null to stand for
        // Unit.
        uploadBtn.setButtonClickListener(() -> {
            onUploadClick();
            return null;
        });

        // Created before any click can reach upload, which uses it in submitFormData.
        apiService = RetrofitManager.createService(MaintService.class);
        initView();

    }


    private void initView(){
        ntName.setrText(maintFedBackJsonBean.getName());
        ntSerialnum.setrText(maintFedBackJsonBean.getSerialnum());
        ntPlandate.setrText(maintFedBackJsonBean.getPlanDate());
        // The stored type code is shown as the text MaintTypeEnum maps it to.
        ntMaintType.setrText(MaintTypeEnum.getTypeValue(maintFedBackJsonBean.getMaintType()));
        ntStartTime.setrText(maintFedBackJsonBean.getStartTime());
        ntCreateTime.setrText(maintFedBackJsonBean.getTime());
        showMemoText.setText(maintFedBackJsonBean.getRemark());
        // getPath() holds a JSON array of image strings; the pager is hidden when that list is
        // empty.
        List<String> showImgUrls = JSONHelper.fromJsonList(maintFedBackJsonBean.getPath(), String.class);
        imgViewPage.setImgUrls(showImgUrls);
        imgViewPage.setVisibility(showImgUrls.isEmpty() ? View.GONE : View.VISIBLE);
    }


    private void onUploadClick() {
        // The network check comes first, so an offline tap never starts the Bluetooth check or the
        // loading indicator.
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.netError(mContext);
            return;
        }
        // 蓝牙数据不为空时，需要判断出来是否有蓝牙异常情况
        if ("0".equals(maintFedBackBean.getType()) && !TextUtils.isEmpty(maintFedBackBean.getBluetoothUuid())) {
            showLoading();
            // The callback receives a list of UUID strings. If it contains this record's UUID, a
            // dialog offers reportToCheckPoint; otherwise the upload starts at once. Either way
            // the loading indicator is cleared first.
            CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext,
                    "2",
                    CommonExtendKt.safe(maintFedBackBean.getBluetoothUuid(), ""),
                    new Function1<List<String>, Unit>() {
                        @Override
                        public Unit invoke(List<String> strings) {
                            misLoading();
                            if (strings.contains(CommonExtendKt.safe(maintFedBackBean.getBluetoothUuid(), ""))) {
                                DialogManager.showBuilder(mContext, getString(R.string.blue_tooth_abnormal_report),
                                        (View.OnClickListener) v -> reportToCheckPoint(), getString(R.string.blue_tooth_abnormal_report_btn), true);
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
     * Builds a device detail from the record's device ID, serial number, name and address, marks
     * it with key point type "7" and the record's UUID, and opens the report screen; a RESULT_OK
     * from that screen then continues with upload.
     */
    private void reportToCheckPoint() {
        ParameterBean deviceBean = new ParameterBean();
        deviceBean.setDeviceID(maintFedBackJsonBean.getDeviceID());
        deviceBean.setSerialNum(maintFedBackJsonBean.getSerialnum());
        deviceBean.setName(maintFedBackJsonBean.getName());
        deviceBean.setLocation(maintFedBackJsonBean.getAddress());
        DeviceDetailBean detailBean = DeviceDetailBean.newInstanseFromParameter(deviceBean, 3);
        detailBean.setKeyPointType("7");
        detailBean.setBluetoothUuid(maintFedBackBean.getBluetoothUuid());
        AddNewReportActivity.goForResult(mContext, detailBean, null, REQUEST_BLUETOOTH_REPORT);
    }

    private void upload() {
        // The network is checked again because upload is also reached from the anomaly callback
        // and from onActivityResult, not only from onUploadClick.
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.netError(mContext);
            return;
        }
        // This progress dialog stays up until an error handler here or a callback of the feedback
        // request cancels it.
        ProgressDialogUtils.showProgress(mContext);
        try {
            // Base request fields come from the parsed bean; image URLs and steps are added to
            // this same object later.
            JSONObject params = maintFedBackJsonBean.addMaintFedBackParams();
            // 检修 图片
            final List<String> urls = JSONHelper.fromJsonList(maintFedBackJsonBean.getPath(), String.class);
            // 现场 图片
            List<String> sceneUrlsJson = JSONHelper.fromJsonList(maintFedBackJsonBean.getScenePicJson(), String.class);
            // 全部 图片
            List<String> allUrls = new ArrayList<>(urls);
            allUrls.addAll(sceneUrlsJson);

            if (!ListUtils.isListEmpty(allUrls)) {
                LMImageUploader.compressAndUpload(this, allUrls, "device", new UploadListener() {
                    @Override
                    public void onSuccess(String urlsJson) {
                        try {
                            JSONArray arrMaint = new JSONArray();
                            JSONArray arrSecne = new JSONArray();
                            JSONArray uploadedUrls = new JSONArray(urlsJson);
                            // Example: with 2 maintenance paths and 1 scene path, uploaded indexes
                            // 0 and 1 go into imageUrls and index 2 goes into sceneUrls.
                            for (int i = 0; i < uploadedUrls.length(); i++) {
                                if (i < urls.size()) {
                                    arrMaint.put(uploadedUrls.getString(i));
                                } else {
                                    arrSecne.put(uploadedUrls.getString(i));
                                }
                            }
                            params.put("imageUrls", arrMaint);
                            // imageUrls is always put, even as an empty array, while sceneUrls is
                            // added only when at least one scene URL exists.
                            if(arrSecne.length() > 0) {
                                params.put("sceneUrls", arrSecne);
                            }

                            submitFormData(params);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ProgressDialogUtils.cancelProgress();
                            CustomToast.makeNetErrorToast(mContext, "", getString(R.string.net_server_error));
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, errorMessage);
                    }
                });
            } else {
                // With no images at all, the uploader is skipped and params goes out without
                // imageUrls or sceneUrls.
                submitFormData(params);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ProgressDialogUtils.cancelProgress();
        }
    }

    private void submitFormData(JSONObject params) {
        // Step pictures are uploaded first; the step list is serialized only in the success
        // callback, once uploadStepData has replaced it.
        uploadStepData(() -> {
            try {
                if (maintFedBackJsonBean.getStepList() != null) {
                    JSONArray stepArray = new JSONArray();
                    for (OperationStepDetailBean stepDetail : maintFedBackJsonBean.getStepList()) {
                        JSONObject stepObj = new JSONObject();
                        // "finished" is sent only when stepStandard is exactly 0; a null
                        // stepStandard omits it.
                        if (stepDetail.getStepStandard() != null && stepDetail.getStepStandard() == 0) {
                            stepObj.put("finished", stepDetail.getFinished());
                        }
                        stepObj.put("id", stepDetail.getId());
                        // Coordinates are omitted when empty rather than sent as blank strings.
                        if (!TextUtils.isEmpty(stepDetail.getLatitude())) {
                            stepObj.put("latitude", stepDetail.getLatitude());
                        }
                        if (!TextUtils.isEmpty(stepDetail.getLongitude())) {
                            stepObj.put("longitude", stepDetail.getLongitude());
                        }
                        stepObj.put("result", stepDetail.getResult());
                        stepObj.put("stepName", stepDetail.getStepName());
                        stepObj.put("deviceId", stepDetail.getDeviceId());
                        // Every step carries the same maintLogId, the record's maintID.
                        stepObj.put("maintLogId", maintFedBackJsonBean.getMaintID());
                        stepArray.put(stepObj);
                    }
                    params.put("stepList", stepArray);
                }

                // The JSON is serialized to a request body through HttpsHelper and sent
                // asynchronously; the outcome comes back only through the callback below.
                AdvancedRetrofitHelper.enqueue(
                        MaintUploadActivity.this,
                        apiService.maintFeedBack(HttpsHelper.createBody(params.toString())),
                        new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                                ProgressDialogUtils.cancelProgress();
                                try {
                                    // A failed local delete is only printed; the status update,
                                    // the result and the finish still happen.
                                    LMmanagerApplication.dbUtils.delete(maintFedBackBean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // On a successful submit the matching MaintBean row gets
                                // maintStatus 4, again asynchronously.
                                SQLite.update(MaintBean.class)
                                        .set(MaintBean_Table.maintStatus.eq(4))
                                        .where(MaintBean_Table.maintID.eq(maintFedBackJsonBean.getMaintID()))
                                        .async()
                                        .execute();
                                Intent intent = new Intent();
                                intent.putExtra("result", pos);
                                setResult(RESULT_OK, intent);
                                UIHelper.finish(MaintUploadActivity.this);
                            }

                            @Override
                            public void onError(Call<SimpleResp<Boolean>> call, String code, String error) {
                                // On a server error the record is kept and the screen stays open,
                                // so the user can retry.
                                ProgressDialogUtils.cancelProgress();
                                CustomToast.makeNetErrorToast(mContext, error);
                            }
                        }
                );
            } catch (Exception e) {
                // ignore
            }
        });
    }


    /**
     * 上传步骤图片
     */
    private void uploadStepData(SuccessListener listener) {
        // Steps are re-read from getStepJSON each time; a null or empty list skips the picture
        // upload entirely.
        List<OperationStepDetailBean> stepList = JSONHelper.fromJsonList(maintFedBackJsonBean.getStepJSON(), OperationStepDetailBean.class);
        if (stepList != null && !stepList.isEmpty()) {
            // The list returned by the picture upload replaces the bean's stepList, and
            // submitFormData reads that list next.
            UpLoadStepPicUtils.INSTANCE.filterStepPicData(mContext, stepList, "", result -> {
                try {
                    maintFedBackJsonBean.setStepList(result);

                    if (listener != null) {
                        listener.success();
                    }
                } catch (Exception e) {
                    // The listener fires even if storing the result fails, so the submission still
                    // goes ahead.
                    if (listener != null) {
                        listener.success();
                    }
                }
                return null;
            });
        } else {
            // With no steps, the chain continues at once and the bean's stepList keeps whatever
            // value it already had.
            if (listener != null) {
                listener.success();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the Bluetooth report request restarts the upload; other request
        // codes and cancellations are ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_BLUETOOTH_REPORT) {
                upload();
            }
        }

    }
}
