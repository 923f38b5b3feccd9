/*
 * Shows one locally stored electronic patrol check-in that is waiting to be uploaded, and lets the
 * user either delete it or upload it. The caller starts this screen through goForResult with the
 * record and its list position. After a delete or a successful upload, that position comes back as
 * the "result" extra with RESULT_OK. Uploading starts in upload, which may first pass through a
 * bluetooth check and a report screen. upLoadToOrigin then posts the check point, uploadStepData
 * and saveStepToOrigin send any stored step list, and only after that is the local record removed.
 */
package com.braberel.manager.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.AddEPatrolReportBean;
import com.braberel.manager.ui.epatrol.bean.CheckPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolKeyPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean_Table;
import com.braberel.manager.ui.epatrol.bean.ToUploadEPatrolPointBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.CommonExtendKt;
import com.belvabex.common.view.CommonBottomButton;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class EPatrolToUploadDetailActivity extends BaseActivity {

    /**
     * Request code for AddNewReportActivity; onActivityResult matches it to resume the check-point
     * upload with type "0".
     */
    private static final int REQUEST_BLUETOOTH_REPORT = 2;
    @BindView(R.id.bluetooth_number)
    TextView bluetoothNumberView;
    @BindView(R.id.patrol_location)
    TextView patrolLocationView;
    @BindView(R.id.patrol_route)
    TextView patrolRouteView;
    @BindView(R.id.key_points_container)
    LinearLayout keyPointsContainer;
    @BindView(R.id.button_upload)
    CommonBottomButton uploadBtn;
    private EPatrolService apiService;
    /**
     * Record shown on this screen, read from the "bean" extra; it is deleted from the local
     * database after a delete or a successful upload.
     */
    private ToUploadEPatrolPointBean pointBean;
    /**
     * Index of the record in the caller's list, echoed back in the "result" extra; it is -1 when
     * the "pos" extra is missing.
     */
    private int position;

    /**
     * Packs the record under "bean" and the index under "pos", the same keys onCreate reads back;
     * the record travels as a Serializable extra.
     */
    public static void goForResult(Fragment fragment, ToUploadEPatrolPointBean pointBean, int pos, int reqCode) {
        Intent intent = new Intent(fragment.getContext(), EPatrolToUploadDetailActivity.class);
        intent.putExtra("bean", pointBean);
        intent.putExtra("pos", pos);
        UIHelper.jumpForResult(fragment, intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epatrol_to_upload_detail);
        ButterKnife.bind(this);
        pointBean = (ToUploadEPatrolPointBean) getIntent().getSerializableExtra("bean");
        // Without a record there is nothing to show, so the screen finishes before the toolbar,
        // service or views are set up.
        if (pointBean == null) {
            UIHelper.finish(this);
            return;
        }
        position = getIntent().getIntExtra("pos", -1);

        apiService = RetrofitManager.createService(EPatrolService.class);

        Toolbar tb = Toolbar.create(mContext);
        tb.setTitle("电子巡更");
        tb.setRight("删除");
        // The right toolbar text deletes the pending record after a confirm dialog.
        tb.right_text.setOnClickListener(v -> {
            DialogManager.showBuilder(mContext,
                    "确定删除？",
                    null,
                    confirmButton -> {
                        try {
                            LMmanagerApplication.dbUtils.delete(pointBean);
                            CustomToast.makeToast(mContext, "删除成功");
                            // The result is set and the screen finished 400 ms after the toast is
                            // shown.
                            HandHelper.getHandler().postDelayed(() -> {
                                Intent intent = new Intent();
                                intent.putExtra("result", position);
                                setResult(RESULT_OK, intent);
                                UIHelper.finish(EPatrolToUploadDetailActivity.this);
                            }, 400);
                        } catch (DbException e) {
                            // On a database failure the screen finishes without setting a result,
                            // so the caller gets no RESULT_OK and no position.
                            UIHelper.finish(EPatrolToUploadDetailActivity.this);
                            e.printStackTrace();
                        }
                    }
            );
        });
        tb.back();

        // The bottom button only delegates to upload; the Function0 result is returned as null.
        uploadBtn.setButtonClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                upload();
                return null;
            }
        });

        setupViews();
    }

    private void setupViews() {
        bluetoothNumberView.setText(StringUtils.newString(pointBean.getBluetoothNum()));
        patrolLocationView.setText(StringUtils.newString(pointBean.getLocation()));
        patrolRouteView.setText(StringUtils.newString(pointBean.getRouteName()));

        // Key points are stored in the record as a JSON string; the TypeToken keeps the generic
        // List element type so Gson builds PatrolKeyPointBean objects.
        String keyPointJson = pointBean.getKeyPointsJson();
        Type typeToken = new TypeToken<List<PatrolKeyPointBean>>() {
        }.getType();
        Gson gson = new Gson();
        List<PatrolKeyPointBean> keyPointBeans = gson.fromJson(keyPointJson, typeToken);
        // Gson returns null for an empty or "null" JSON string, in which case no rows are added.
        if (keyPointBeans != null) {
            for (int i = 0; i < keyPointBeans.size(); i++) {
                // Inflating with the container as parent but attachToRoot false gives the row the
                // container's layout params; addView then attaches it.
                View view = LayoutInflater.from(this).inflate(R.layout.normal_key_point_item,
                        keyPointsContainer, false);
                keyPointsContainer.addView(view);

                PatrolKeyPointBean keyPointBean = keyPointBeans.get(i);
                TextView indexView = view.findViewById(R.id.key_point_index);
                // Numbering is 1-based, so the third key point shows "3、".
                indexView.setText(String.format(Locale.CHINA, "%d、", (i + 1)));

                TextView pointNameView = view.findViewById(R.id.key_point_name);
                pointNameView.setText(StringUtils.newString(keyPointBean.getContent()));

                ImageView markView = view.findViewById(R.id.arrow_mark);
                // Rows are display-only here, so the arrow mark is hidden.
                markView.setVisibility(View.GONE);
            }
        }
    }

    private void upload() {
        showLoading();

        // Type "0" goes through the bluetooth report check; any other type, including null,
        // uploads directly with upload type "1".
        if (pointBean.getType() != null && "0".equals(pointBean.getType())) {
            // 检查该点位蓝牙是否上过报
            CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, "3", CommonExtendKt.safe(pointBean.getBluetoothUuid(), ""), uuids -> {
                // The loading indicator from showLoading is hidden as soon as the check answers,
                // before any dialog or upload starts.
                misLoading();
                // 已上报过则提示异常上报，否则正常打点
                if (uuids.contains(CommonExtendKt.safe(pointBean.getBluetoothUuid(), ""))) {
                    // The dialog's confirm button opens the report screen; the check-point upload
                    // resumes only when that screen returns RESULT_OK.
                    DialogManager.showBuilder(mContext, getString(R.string.blue_tooth_abnormal_report), v -> reportToCheckPoint(), getString(R.string.blue_tooth_abnormal_report_btn), true);
                } else {
                    upLoadToOrigin("0");
                }
                // The Kotlin callback's return value is returned as null.
                return null;
            });
        } else {
            upLoadToOrigin("1");
        }
    }

    /**
     * Builds a report of type "2" with an empty content id and content name. It copies the log id,
     * bluetooth number, location and uuid from the record and opens the report screen under
     * REQUEST_BLUETOOTH_REPORT.
     */
    private void reportToCheckPoint() {
        AddEPatrolReportBean addEPatrolReportBean = new AddEPatrolReportBean();
        addEPatrolReportBean.setType("2");
        addEPatrolReportBean.setPointContentId("");
        addEPatrolReportBean.setContentName("");
        addEPatrolReportBean.setPointLogId(pointBean.getPointLogId());
        addEPatrolReportBean.setBluetoothNumber(pointBean.getBluetoothNum());
        addEPatrolReportBean.setAddress(pointBean.getLocation());
        addEPatrolReportBean.setBluetoothUuid(pointBean.getBluetoothUuid());
        AddNewReportActivity.goForResult(EPatrolToUploadDetailActivity.this, addEPatrolReportBean, REQUEST_BLUETOOTH_REPORT);
    }

    /**
     * Posts the check point with the record's log id and check time. uploadType is "0" after a
     * bluetooth check or report, and "1" for the direct path.
     */
    private void upLoadToOrigin(String uploadType) {

        AdvancedRetrofitHelper.enqueue(this,
                apiService.checkPoint(
                        pointBean.getPointLogId(),
                        uploadType,
                        pointBean.getCheckTime()
                ),
                new SimpleRetrofitCallback<SimpleResp<CheckPointBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<CheckPointBean>> call, SimpleResp<CheckPointBean> response) {
                        // Step data is sent first, and the block below runs once that finishes,
                        // whether the step upload succeeded or failed.
                        uploadStepData(() -> {
                            CustomToast.makeToast(mContext, "打点成功");

                            CheckPointBean result = response.getData();
                            // Local detail rows with the same pointLogId get the server's status,
                            // finish time and handler name. This only happens when the response
                            // carries data, and the update runs asynchronously, so it may complete
                            // after the screen closes.
                            if (result != null) {
                                SQLite
                                        .update(PatrolPointDetailBean.class)
                                        .set(PatrolPointDetailBean_Table.status.eq(result.getStatus()),
                                                PatrolPointDetailBean_Table.finishTime.eq(result.getFinishTime()),
                                                PatrolPointDetailBean_Table.dealUserName.eq(result.getDealUserName())
                                        )
                                        .where(PatrolPointDetailBean_Table.pointLogId.eq(pointBean.getPointLogId()))
                                        .async()
                                        .execute();
                            }

                            // The pending record is removed even when no detail update was made; a
                            // delete failure is only printed, and the result is still returned.
                            try {
                                LMmanagerApplication.dbUtils.delete(pointBean);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("result", position);
                            setResult(RESULT_OK, intent);
                            UIHelper.finish(EPatrolToUploadDetailActivity.this);
                        });
                    }

                    @Override
                    public void onError(Call<SimpleResp<CheckPointBean>> call, String errorCode, String message) {
                        // The helper sees the server message first; the generic error toast
                        // appears only when it returns false.
                        if (!EPatrolHelper.handleCheckPointMessage(mContext, message, true)) {
                            CustomToast.showError(mContext, message);
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<CheckPointBean>> call) {
                        // Hides the loading indicator shown by upload or onActivityResult once the
                        // call ends.
                        misLoading();
                    }
                }
        );
    }

    /**
     * Every exit path calls listener.success, so a failure in parsing, filtering or saving steps
     * never stops the check-point flow; a null listener is tolerated.
     */
    private void uploadStepData(SuccessListener listener) {
        try {
            String json = pointBean.getStepListJson();
            // No stored steps means there is nothing to send, so the flow goes straight to
            // success.
            if (TextUtils.isEmpty(json)) {
                if (listener != null) listener.success();
                return;
            }
            Type typeToken = new TypeToken<List<OperationStepDetailBean>>() {
            }.getType();
            Gson gson = new Gson();
            List<OperationStepDetailBean> operationStepDetailBeans = gson.fromJson(json, typeToken);
            if (operationStepDetailBeans == null || operationStepDetailBeans.isEmpty()) {
                if (listener != null) listener.success();
            } else {
                // filterStepPicData gets the record's host id, and its callback passes the
                // resulting step list on to saveStepToOrigin.
                UpLoadStepPicUtils.INSTANCE.filterStepPicData(
                        mContext,
                        operationStepDetailBeans,
                        pointBean.getHostId(),
                        stepDetailBeans -> {
                            try {
                                saveStepToOrigin(stepDetailBeans, listener);
                            } catch (Exception e) {
                                if (listener != null) listener.success();
                            }
                            return null;
                        }
                );
            }
        } catch (Exception e) {
            if (listener != null) listener.success();
        }
    }


    /**
     * Serializes each step into one JSON object and sends the whole array in a single request.
     */
    private void saveStepToOrigin(List<OperationStepDetailBean> steps, SuccessListener listener) throws Exception {

        JSONArray jsonArray = new JSONArray();
        for (OperationStepDetailBean child : steps) {
            JSONObject itemJson = new JSONObject();
            // "finished" is included only when stepStandard is exactly 0; a null or any other
            // value omits it, and latitude and longitude are omitted when empty.
            if (child.getStepStandard() != null && child.getStepStandard() == 0) {
                itemJson.put("finished", child.getFinished());
            }
            itemJson.put("id", child.getId());
            if (!TextUtils.isEmpty(child.getLatitude())) {
                itemJson.put("latitude", child.getLatitude());
            }
            if (!TextUtils.isEmpty(child.getLongitude())) {
                itemJson.put("longitude", child.getLongitude());
            }
            itemJson.put("result", child.getResult());
            jsonArray.put(itemJson);
        }

        // Both the success and the error callbacks call the listener, so the check-point flow
        // continues either way.
        advanceEnqueue(apiService.saveOptStepList(HttpsHelper.createBody(jsonArray.toString())), new SimpleRetrofitCallback<SimpleResp<Object>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                if (listener != null) listener.success();
            }

            @Override
            public void onError(Call<SimpleResp<Object>> call, String code, String errorMessage) {
                if (listener != null) listener.success();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled report screen leaves the record unuploaded and the screen open.
        if (RESULT_OK == resultCode) {
            if (REQUEST_BLUETOOTH_REPORT == requestCode) {
                showLoading();
                upLoadToOrigin("0");
            }
        }
    }
}
