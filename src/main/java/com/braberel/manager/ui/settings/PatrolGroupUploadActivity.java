/*
 * Shows one locally saved group patrol feedback record and lets the user delete it or upload it.
 * The record comes in a Serializable extra, and its JSON payload is parsed into fedbackbean, which
 * every later step reads. Uploading runs in this order: a network check, an abnormal-report check
 * for Bluetooth records, image upload, step-picture upload, building the step list, then the
 * feedback request. A successful upload or a delete removes the local record, rewrites
 * patrolStatus and sort on the PatrolGroupDeviceBean rows with the same patrol ID, and returns pos
 * to the caller under "result".
 */
package com.braberel.manager.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolGroupFedBackBean;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.view.ImageViewPage;
import com.braberel.manager.view.RikimaruTextView;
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

/**
 * 设备房信息和组管理
 */

public class PatrolGroupUploadActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    RikimaruTextView tvName; // 名称  设备房名称/组名称
    @BindView(R.id.tv_patrol_date)
    RikimaruTextView tvPatrolDate; // 巡查日期
    @BindView(R.id.tv_patrol_type)
    RikimaruTextView tvPatrolType; // 巡查类型
    @BindView(R.id.tv_time)
    RikimaruTextView tvTime; // 巡查时间
    @BindView(R.id.show_memo_text)
    TextView showMemoText; // 备注
    @BindView(R.id.img_view_page)
    ImageViewPage imgViewPage;

    @BindView(R.id.upload_btn)
    CommonBottomButton bottomButton;

    private static final int REQUEST_BLUETOOTH_REPORT = 2;

    /**
     * Must be present in the intent: init() reads its JSON payload at once, with no null check.
     */
    private PatrolGroupFedBackBean patrolFedBackEntity;
    //接收组某项反馈数据
    PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean fedbackbean;
    //接受数据
    ArrayList<String> urls;

    private PatrolService apiService;
    private Gson gson;
    /**
     * Caller's list position, default -1. It is only echoed back under "result" so the caller can
     * update that item.
     */
    private int pos;

    /**
     * The value passed as resultCode is the code handed to UIHelper.jumpForResult. The entity and
     * pos travel under the same keys that init() reads.
     */
    public static void goForResult(Fragment fragment, PatrolGroupFedBackBean entity, int pos, int resultCode) {
        Intent intent = new Intent(fragment.getContext(), PatrolGroupUploadActivity.class);
        intent.putExtra("PatrolGroupFedBackBean", entity);
        intent.putExtra("pos", pos);
        UIHelper.jumpForResult(fragment, intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_group_upload);
        // mContext has to be set before init(), which uses it for the toolbar, dialogs and toasts.
        mContext = this;
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        patrolFedBackEntity = (PatrolGroupFedBackBean) getIntent().getSerializableExtra("PatrolGroupFedBackBean");
        // All screen fields and upload parameters come from this parsed payload, not from the
        // entity's own fields.
        fedbackbean = new Gson().fromJson(patrolFedBackEntity.getPatrolGroupFedBackJson(), PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean.class);
        pos = getIntent().getIntExtra("pos", -1);
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle("设备房/组管理");
        toolbar.setRight("删除");
        // After confirmation, the record is deleted and its group's device rows go back to
        // patrolStatus 1 with sort "1". The result is set 400 ms later. If the delete throws, the
        // screen closes without setting a result, so the caller gets the default cancelled result.
        toolbar.right_text.setOnClickListener(v -> {
            DialogManager.showBuilder(mContext, "确定删除？", null, view -> {
                try {
                    LMmanagerApplication.dbUtils.delete(patrolFedBackEntity);
                    CustomToast.makeToast(mContext, "删除成功");
                    SQLite.update(PatrolGroupDeviceBean.class)
                            .set(PatrolGroupDeviceBean_Table.patrolStatus.eq(1),
                                    PatrolGroupDeviceBean_Table.sort.eq(String.valueOf(
                                            1)))
                            .where(PatrolGroupDeviceBean_Table.patrolID.eq(fedbackbean.getPatrolID()))
                            .async().execute();
                    HandHelper.getHandler().postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.putExtra("result", pos);
                        setResult(Activity.RESULT_OK, intent);
                        UIHelper.finish(PatrolGroupUploadActivity.this);
                    }, 400);
                } catch (DbException e) {
                    UIHelper.finish(PatrolGroupUploadActivity.this);
                    e.printStackTrace();
                }
            });
        });
        toolbar.back();
        bottomButton.setButtonClickListener(() -> {
            onUploadClick();
            return null;
        });

        apiService = RetrofitManager.createService(PatrolService.class);
        gson = new Gson();

        initView();
    }

    private void initView() {
        tvName.setRikimaruText(fedbackbean.getDeviceRoomName());
        tvPatrolDate.setRikimaruText(fedbackbean.getPatrolDate());
        tvTime.setRikimaruText(fedbackbean.getTime());
        showMemoText.setText(fedbackbean.getRemark());
        tvPatrolType.setRikimaruText(PatrolTypeEnum.getTypeValue(fedbackbean.getPatrolType()));

        Gson gson = new Gson();
        // The path field is a JSON array of image paths. It is parsed here as an untyped list for
        // the image pager.
        urls = gson.fromJson(fedbackbean.getPath(), ArrayList.class);
        imgViewPage.setImgUrls(urls);

    }

    public void onUploadClick() {
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.netError(mContext);
            return;
        }
        // Type "0" records are Bluetooth patrols. They must first pass the abnormal-report check;
        // every other type uploads directly.
        if ("0".equals(patrolFedBackEntity.getType())) {//0 蓝牙
            showLoading();
            // The callback gets a list of flagged UUIDs. A record without a UUID is checked as "",
            // so it only matches if "" is in that list.
            CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, "1", CommonExtendKt.safe(patrolFedBackEntity.getBluetoothUuid(), ""), new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> list) {
                    misLoading();
                    //本次上传存在异常
                    if (list.contains(CommonExtendKt.safe(patrolFedBackEntity.getBluetoothUuid(), ""))) {
                        // Confirming opens the report screen. Upload then resumes only from
                        // onActivityResult, after that screen returns RESULT_OK.
                        DialogManager.showBuilder(mContext, getString(R.string.blue_tooth_abnormal_report), v -> reportToCheckPoint(), getString(R.string.blue_tooth_abnormal_report_btn), true);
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
     * Builds a device-room report for a flagged Bluetooth record. The detail bean's device ID ends
     * up as the patrol ID, which replaces the room ID copied from parameterBean.
     */
    private void reportToCheckPoint() {
        ParameterBean parameterBean = new ParameterBean();
        parameterBean.setName(fedbackbean.getDeviceRoomName());
        parameterBean.setLocation(fedbackbean.getAddress());
        parameterBean.setDeviceID(fedbackbean.getDeviceRoomId());
        parameterBean.setSerialNum("");
        parameterBean.setIsDeviceRoom(1);

        DeviceDetailBean detailBean = DeviceDetailBean.newInstanseFromParameter(parameterBean, "有异常,请及时维修!", 2);
        detailBean.setKeyPointType("6");
        detailBean.setBluetoothUuid(patrolFedBackEntity.getBluetoothUuid());
        detailBean.setDeviceID(fedbackbean.getPatrolID());

        AddNewReportActivity.goForResult(mContext, detailBean, null, REQUEST_BLUETOOTH_REPORT);

    }

    private void upload() {
        // The network check is repeated because upload() is also reached from onActivityResult
        // without going through onUploadClick.
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.netError(mContext);
            return;
        }
        // The progress dialog opened here is closed in the success and error callbacks and when
        // the path JSON fails to parse.
        ProgressDialogUtils.showProgress(mContext);
        try {
            final JSONObject params = fedbackbean.addPatrolFedbackParams();

            String pathJson = StringUtils.newString(fedbackbean.getPath());
            // The same path JSON is parsed again, this time as a typed List<String>, to pick the
            // files to upload.
            List<String> picPaths = gson.fromJson(pathJson, new TypeToken<List<String>>() {
            }.getType());

            if (ListUtils.isListEmpty(picPaths)) {
                // 该反馈没有图片路径，直接提交表单
                submitFormData(params);
            } else {
                // The images are compressed and uploaded first. The returned ID array is added to
                // params as "imageUrls" before the form is submitted.
                LMImageUploader.compressAndUpload(this, picPaths, "device", new UploadListener() {
                    @Override
                    public void onSuccess(String imgIds) {
                        try {
                            JSONArray array = new JSONArray(imgIds);
                            params.put("imageUrls", array);

                            submitFormData(params);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, msg, "提交失败");
                    }
                });
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ProgressDialogUtils.cancelProgress();
        }
    }

    /**
     * Runs only after uploadStepData has finished. It then posts params with a "stepList" built
     * from the current steps.
     */
    private void submitFormData(final JSONObject params) {
        uploadStepData(() -> {
            //特殊处理步骤
            try {
                JSONArray stepArray = new JSONArray();
                if (fedbackbean.getStepList() != null) {
                    for (OperationStepDetailBean step : fedbackbean.getStepList()) {
                        JSONObject stepJson = new JSONObject();
                        // Example: a step whose stepStandard is 0 with an empty latitude gets
                        // "finished" but no "latitude". A step whose stepStandard is 1 gets no
                        // "finished" at all. The fields id, result, stepName and deviceId are
                        // always written.
                        if (step.getStepStandard() != null && step.getStepStandard() == 0) {
                            stepJson.put("finished", step.getFinished());
                        }
                        stepJson.put("id", step.getId());
                        if (!TextUtils.isEmpty(step.getLatitude())) {
                            stepJson.put("latitude", step.getLatitude());
                        }
                        if (!TextUtils.isEmpty(step.getLongitude())) {
                            stepJson.put("longitude", step.getLongitude());
                        }
                        stepJson.put("result", step.getResult());
                        stepJson.put("stepName", step.getStepName());
                        stepJson.put("deviceId", step.getDeviceId());
                        stepArray.put(stepJson);
                    }
                }
                // With no steps, stepList is still sent as an empty array.
                params.put("stepList", stepArray);
                Call<SimpleResp<Boolean>> call = apiService.patrolGroupFeedback(HttpsHelper.createBody(params.toString()));
                advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<Boolean>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        ProgressDialogUtils.cancelProgress();
                        // A false data value means the server refused the feedback. The local
                        // record is then kept so it can be uploaded again.
                        if (!(response.getData())) {
                            CustomToast.makeToast(mContext, "提交失败");
                            return;
                        }
                        CustomToast.makeToast(mContext, "提交成功");
                        try {
                            LMmanagerApplication.dbUtils.delete(patrolFedBackEntity);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // After a successful upload, the group's device rows get patrolStatus 2
                        // and sort "2", unlike the 1 and "1" written when a record is deleted.
                        SQLite.update(PatrolGroupDeviceBean.class)
                                .set(PatrolGroupDeviceBean_Table.patrolStatus.eq(2),
                                        PatrolGroupDeviceBean_Table.sort.eq(String.valueOf(
                                                2)))
                                .where(PatrolGroupDeviceBean_Table.patrolID.eq(fedbackbean.getPatrolID()))
                                .async().execute();
                        Intent intent = new Intent();
                        intent.putExtra("result", pos);
                        setResult(Activity.RESULT_OK, intent);
                        UIHelper.finish(PatrolGroupUploadActivity.this);
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String code, String msg) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, msg, "提交失败");
                    }
                });
            } catch (Exception e) {
            }
        });
    }

    /**
     * With no steps, the listener runs at once. Otherwise, filterStepPicData processes the step
     * pictures and its returned list replaces the stored steps before the listener runs.
     */
    private void uploadStepData(SuccessListener successListener) {
        List<OperationStepDetailBean> list = fedbackbean.getStepList();
        if (list == null || list.isEmpty()) {
            if (successListener != null) {
                successListener.success();
            }
            return;
        }
        UpLoadStepPicUtils.INSTANCE.filterStepPicData(mContext, list, "", operationStepDetailBeans -> {
            try {
                fedbackbean.setStepList((ArrayList<OperationStepDetailBean>) operationStepDetailBeans);
                if (successListener != null) {
                    successListener.success();
                }
            } catch (Exception e) {
                // Even if storing the returned list fails, the listener still runs, so submission
                // goes on with the steps as they were.
                if (successListener != null) {
                    successListener.success();
                }
            }
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues. A cancelled abnormal report leaves the record unsent.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // The Bluetooth report was filed, so the upload that was held back in onUploadClick
            // now proceeds.
            case REQUEST_BLUETOOTH_REPORT:
                upload();
                break;
            default:
                break;
        }
    }
}
