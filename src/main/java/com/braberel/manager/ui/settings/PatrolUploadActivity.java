/*
 * Shows one locally saved patrol feedback record that is waiting to be uploaded, and lets the user
 * either submit it to the server or delete it. The record arrives as a serialized entity in the
 * intent. Its JSON payload is parsed once into fedbackbean, which feeds both the screen and every
 * request. Upload goes through a network check, then a Bluetooth check for records of type "0",
 * then an image upload, then the form submit, and finally a step-data submit. After a successful
 * submit or a delete, the local record is removed, the linked device rows are updated, and the
 * caller gets back the list position.
 */
package com.braberel.manager.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.braberel.manager.model.entity.PatrolFedBackEntity;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.parameter.NormalTextRelativeLayout;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolFedbackBean;
import com.braberel.manager.ui.patrol.bean.PatrolPanelBean;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.JSONHelper;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 巡更待上传
 */

public class PatrolUploadActivity extends BaseActivity {
    /**
     * Local record being shown; read from the intent in init and deleted from the local database
     * after a delete or a successful submit.
     */
    private PatrolFedBackEntity patrolFedBackEntity;
    /**
     * Request code for the report screen opened from reportToCheckPoint; onActivityResult resumes
     * the upload when that screen returns RESULT_OK.
     */
    private static final int REQUEST_BLUETOOTH_REPORT = 2;
    @BindView(R.id.tv_name)
    RikimaruTextView tvName;
    @BindView(R.id.tv_serialNum)
    RikimaruTextView tvSerialNum;
    @BindView(R.id.tv_patrol_date)
    RikimaruTextView tvPatrolDate;
    @BindView(R.id.tv_patrol_type)
    RikimaruTextView tvPatrolType;
    @BindView(R.id.tv_time)
    RikimaruTextView tvTime;
    @BindView(R.id.ll_panel)
    LinearLayout llPanel;
    @BindView(R.id.show_memo_text)
    TextView showMemoText;
    @BindView(R.id.img_view_page)
    ImageViewPage imgViewPage;
    @BindView(R.id.upload_btn)
    CommonBottomButton bottomButton;

    private PatrolService apiService;
    private Gson gson;
    /**
     * Image paths parsed from the record's path JSON and handed to the image pager.
     */
    ArrayList<String> urls;
    /**
     * Parsed from the entity's JSON string in init; every displayed value and every submitted
     * parameter comes from it.
     */
    PatrolFedbackBean fedbackbean;
    /**
     * List position supplied by the caller, or -1 when the extra is absent; it is echoed back
     * under "result" so the caller can tell which row finished.
     */
    private int pos;

    /**
     * Starts this screen for a result from a fragment; the extra keys "patrolFedBackEntity" and
     * "pos" must match the ones init reads.
     */
    public static void goForResult(Fragment fragment, PatrolFedBackEntity patrolFedBackBean, int i, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PatrolUploadActivity.class);
        intent.putExtra("patrolFedBackEntity", patrolFedBackBean);
        intent.putExtra("pos", i);
        UIHelper.jumpForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_upload);
        mContext = this;
        // Binding has to follow setContentView and come before init, because init and initView
        // write to the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Precondition: the intent must carry the entity, because the next line parses its JSON
        // with no null check.
        patrolFedBackEntity = (PatrolFedBackEntity) getIntent().getSerializableExtra("patrolFedBackEntity");
        fedbackbean = new Gson().fromJson(patrolFedBackEntity.getPatrolFedBacBean(), PatrolFedbackBean.class);
        pos = getIntent().getIntExtra("pos", -1);
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle("设备管理");
        toolbar.setRight("删除");
        // After the confirm dialog, this removes the local record, sets the linked device rows
        // back to patrolStatus 1 and sort "1", and returns pos after 400 ms. If the database
        // delete throws, the screen closes without setting a result.
        toolbar.right_text.setOnClickListener(v -> {
            DialogManager.showBuilder(mContext, "确定删除？", null, v12 -> {
                try {
                    LMmanagerApplication.dbUtils.delete(patrolFedBackEntity);
                    CustomToast.makeToast(mContext, "删除成功");
                    // The row update runs asynchronously, so the screen can finish before it
                    // completes.
                    SQLite.update(PatrolDeviceBean.class).set(PatrolDeviceBean_Table.patrolStatus.eq(1), PatrolDeviceBean_Table.sort.eq(String.valueOf(1)))
                            .where(PatrolDeviceBean_Table.patrolID.eq(fedbackbean.getPatrolID()))
                            .async().execute();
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
        // The button takes a Kotlin function that returns Unit, which is why the lambda returns
        // null.
        bottomButton.setButtonClickListener(() -> {
            onUploadClick();
            return null;
        });
        // The service and the Gson instance are created before initView and before any click can
        // reach upload or submitFormData.
        apiService = RetrofitManager.createService(PatrolService.class);
        gson = new Gson();
        initView();
    }

    private void initView() {
        tvName.setRikimaruText(fedbackbean.getName());
        tvSerialNum.setRikimaruText(fedbackbean.getSerialNum());
        tvPatrolDate.setRikimaruText(fedbackbean.getPatrolDate());
        tvTime.setRikimaruText(fedbackbean.getTime());
        showMemoText.setText(fedbackbean.getRemark());
        tvPatrolType.setRikimaruText(PatrolTypeEnum.getTypeValue(fedbackbean.getPatrolType()));
        List<PatrolPanelBean> panelBeans = new ArrayList<>();
        // An empty panel JSON leaves the list empty, so no panel rows are added.
        if (!TextUtils.isEmpty(fedbackbean.getPanelContent())) {
            panelBeans = JSONHelper.fromJsonList(fedbackbean.getPanelContent(), PatrolPanelBean.class);
        }
        // Clearing first means that calling initView again does not append duplicate rows.
        llPanel.removeAllViews();
        if (panelBeans != null && panelBeans.size() > 0) {
            for (PatrolPanelBean panelBean : panelBeans) {
                NormalTextRelativeLayout panelLayout = new NormalTextRelativeLayout(mContext);
                panelLayout.setLeftText(panelBean.getPanelName());
                // Value and unit are joined with no separator, so a value of "12" and a unit of
                // "kg" show as "12kg".
                panelLayout.setRightText(panelBean.getPanelData() + panelBean.getPanelUnit());
                llPanel.addView(panelLayout);
            }
        }
        // The same path string is parsed again in upload, there as a typed List<String>, to pick
        // the files to send.
        urls = new Gson().fromJson(fedbackbean.getPath(), ArrayList.class);
        imgViewPage.setImgUrls(urls);
    }


    //上传事件
    public void onUploadClick() {
        // Without a network, a toast is shown and nothing else happens.
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.netError(mContext);
            return;
        }
        // 先校验蓝牙位置信息
        if ("0".equals(patrolFedBackEntity.getType())) {
            showLoading();
            // The record's UUID, with null replaced by an empty string, is passed along with "1";
            // the callback receives a list of UUIDs.
            CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, "1", CommonExtendKt.safe(patrolFedBackEntity.getBluetoothUuid(), ""), new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> bluetoothUuids) {
                    misLoading();
                    // The loading indicator is closed first. If the returned list contains this
                    // record's UUID, a dialog offers the report screen. Otherwise the upload
                    // proceeds at once.
                    if (bluetoothUuids.contains(CommonExtendKt.safe(patrolFedBackEntity.getBluetoothUuid(), ""))) {
                        DialogManager.showBuilder(mContext, getString(R.string.blue_tooth_abnormal_report),
                                (View v) -> {
                                    reportToCheckPoint();
                                }, getString(R.string.blue_tooth_abnormal_report_btn), true
                        );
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
     * Builds a device report from the record's serial number, name, address and device ID, with
     * key point type "6" and the record's Bluetooth UUID. When the report screen returns OK under
     * REQUEST_BLUETOOTH_REPORT, onActivityResult calls upload.
     */
    private void reportToCheckPoint() {
        ParameterBean parameterBean = new ParameterBean();
        parameterBean.setSerialNum(fedbackbean.getSerialNum());
        parameterBean.setName(fedbackbean.getName());
        parameterBean.setLocation(fedbackbean.getAddress());
        parameterBean.setDeviceID(fedbackbean.getDeviceID());
        DeviceDetailBean deviceDetailBean = DeviceDetailBean.newInstanseFromParameter(parameterBean, "有异常,请及时维修!", 2);
        deviceDetailBean.setKeyPointType("6");
        deviceDetailBean.setBluetoothUuid(patrolFedBackEntity.getBluetoothUuid());
        AddNewReportActivity.goForResult(mContext, deviceDetailBean, null, REQUEST_BLUETOOTH_REPORT);
    }

    private void upload() {
        // The network is checked again because onActivityResult reaches upload without going
        // through onUploadClick.
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.netError(mContext);
            return;
        }
        // The progress dialog stays open across the image upload, the form submit and the step
        // submit. Each error path shown here closes it, including a malformed path JSON.
        ProgressDialogUtils.showProgress(mContext);
        try {
            Map<String, String> params = fedbackbean.addPatrolFedbackParams();
            String url = StringUtils.newString(fedbackbean.getPath());
            List<String> filesSrc = gson.fromJson(url, new TypeToken<List<String>>() {
            }.getType());
            // A null or empty file list skips the image upload and submits the form without an
            // "imageUrls" parameter.
            if (!ListUtils.isListEmpty(filesSrc)) {
                LMImageUploader.compressAndUpload(this, filesSrc, "device", new UploadListener() {
                    @Override
                    public void onSuccess(String fileUrls) {
                        // The uploaded URLs are added to the same parameter map before the form is
                        // submitted.
                        params.put("imageUrls", fileUrls);
                        submitFormData(params);
                    }

                    @Override
                    public void onError(String code, String message) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, message, "提交失败");
                    }
                });
            } else {
                submitFormData(params);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ProgressDialogUtils.cancelProgress();
        }

    }

    /**
     * After a successful call, the step data is sent first. Only then is the response judged:
     * false keeps the local record and shows a failure toast. True deletes the record, sets the
     * linked device rows to patrolStatus 2 and sort "2", and returns pos to the caller.
     */
    private void submitFormData(final Map<String, String> params) {
        advanceEnqueue(apiService.patrolFeedback(params), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                uploadStepData(() -> {
                    ProgressDialogUtils.cancelProgress();
                    if (!response.getData()) {
                        CustomToast.makeToast(mContext, "提交失败");
                    } else {
                        CustomToast.makeToast(mContext, "提交成功");
                        try {
                            // A failed local delete is only logged; the rows are still updated and
                            // the screen still finishes.
                            LMmanagerApplication.dbUtils.delete(patrolFedBackEntity);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        //将关联的记录更新.
                        SQLite.update(PatrolDeviceBean.class).set(PatrolDeviceBean_Table.patrolStatus.eq(2), PatrolDeviceBean_Table.sort.eq(String.valueOf(2)))
                                .where(PatrolDeviceBean_Table.patrolID.eq(fedbackbean.getPatrolID()))
                                .async().execute();
                        Intent intent = new Intent();
                        intent.putExtra("result", pos);
                        setResult(RESULT_OK, intent);
                        UIHelper.finish(PatrolUploadActivity.this);
                    }
                });
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String code, String message) {
                // A network or server error keeps the local record, so the user can try again.
                ProgressDialogUtils.cancelProgress();
                CustomToast.makeNetErrorToast(mContext, message, "提交失败");
            }
        });
    }

    /**
     * Sends the record's step results, then calls successListener. Each failure path handled here
     * also calls it, so trouble with the step data never stops the feedback submit from finishing.
     * An empty step JSON, or one that parses to null or an empty list, skips the request.
     */
    private void uploadStepData(SuccessListener successListener) {
        try {
            String stepJson = fedbackbean.getStepJSON();
            if (TextUtils.isEmpty(stepJson)) {
                if (successListener != null) {
                    successListener.success();
                }
                return;
            } else {
                Type type = new TypeToken<List<OperationStepDetailBean>>() {
                }.getType();
                List<OperationStepDetailBean> stepBeans = new Gson().fromJson(stepJson, type);
                if (stepBeans == null || stepBeans.isEmpty()) {
                    if (successListener != null) {
                        successListener.success();
                    }
                    return;
                }
                // The filtered list from the callback is what gets sent. An exception while
                // building or sending it falls back to the listener.
                UpLoadStepPicUtils.INSTANCE.filterStepPicData(mContext, stepBeans, "", dataList -> {
                    try {
                        saveStepToOrigin(dataList, successListener);
                    } catch (Exception e) {
                        if (successListener != null) {
                            successListener.success();
                        }
                    }
                    return null;
                });
            }
        } catch (Exception e) {
            if (successListener != null) {
                successListener.success();
            }
        }
    }

    /**
     * Builds one JSON object per step and posts the array as a raw body. "id" and "result" are
     * always written. "finished" is written only when stepStandard is 0. Latitude and longitude
     * are written only when they are not empty. For example, a step with stepStandard 1 and no
     * coordinates becomes {"id":…,"result":…}.
     */
    private void saveStepToOrigin(List<OperationStepDetailBean> stepBeans, SuccessListener successListener) throws Exception {
        JSONArray dataJson = new JSONArray();
        for (OperationStepDetailBean bean : stepBeans) {
            JSONObject json = new JSONObject();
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
            dataJson.put(json);
        }
        // Both success and error call the listener, so the outcome of this request does not change
        // what submitFormData does next.
        advanceEnqueue(apiService.savePatrolDetailStep(HttpsHelper.createBody(dataJson.toString())), new SimpleRetrofitCallback<SimpleResp<Object>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                if (successListener != null) {
                    successListener.success();
                }
            }

            @Override
            public void onError(Call<SimpleResp<Object>> call, String code, String message) {
                if (successListener != null) {
                    successListener.success();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the report screen resumes the upload; cancelling it leaves the
        // record unsent.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_BLUETOOTH_REPORT) {
                // 异常上报，继续上传信息
                upload();
            }
        }
    }
}
