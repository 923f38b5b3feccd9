/*
 * Shows one patrol point's details and lets the user check it in after the point's Bluetooth
 * beacon has been searched for. The point's detail and key points come from the local SQLite
 * database, keyed by the "logId" extra. The operation steps and each key point's normal or
 * abnormal state come from the server. Both bottom buttons validate the entered steps, set
 * onlineCheck and start the same Bluetooth prerequisite chain in openBLE. The scan result then
 * leads either to an immediate server check-in or to a local cache record for later upload, with
 * status "1" when the beacon was found and "0" when it was not. Pressing back first saves the
 * entered step data to the server.
 */
package com.braberel.manager.ui.epatrol;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.db.AppDatabase;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.AddEPatrolReportBean;
import com.braberel.manager.ui.epatrol.bean.CheckPointBean;
import com.braberel.manager.ui.epatrol.bean.IsNormalBean;
import com.braberel.manager.ui.epatrol.bean.PatrolKeyPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolKeyPointBean_Table;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean_Table;
import com.braberel.manager.ui.epatrol.bean.PatrolPointStepBean;
import com.braberel.manager.ui.epatrol.bean.ToUploadEPatrolPointBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.BluetoothHelper;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.view.OperationStepView;
import com.braberel.manager.widget.CustomNormalDialog;
import com.braberel.manager.widget.LoadView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.belvabex.common.utils.CommonExtendKt;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ToCheckPatrolPointDetailActivity extends BaseTitleLoadViewActivity {
    /**
     * Request codes for launched screens, all routed in onActivityResult; REQUEST_REPORT_LIST and
     * REQUEST_CODE_PERMISSION_SETTING have no branch of their own and fall into the final else,
     * which passes OK results to the step view.
     */
    private static final int REQUEST_CONTENT_REPORT = 1;

    private static final int REQUEST_BLUETOOTH_REPORT = 2;
    private static final int REQUEST_REPORT_LIST = 3;

    private static final int REQUEST_CODE_PERMISSION_SETTING = 4;
    private static final int REQUEST_CODE_LOCATION_SETTING = 5;
    private static final int REQUEST_CODE_ENABLE_BLUETOOTH = 6;

    /**
     * Key for both local queries and every server call; setContent finishes the screen when the
     * extra is missing or empty.
     */
    private String pointLogId;
    @BindView(R.id.bluetooth_number)
    TextView bluetoothNumberView;
    @BindView(R.id.patrol_route)
    TextView patrolRouteView;
    @BindView(R.id.patrol_location)
    TextView patrolLocationView;
    @BindView(R.id.bottom_btn)
    CommonTwoButton bottomBtn;
    @BindView(R.id.key_points_container)
    LinearLayout keyPointsContainer;
    @BindView(R.id.operation_step)
    OperationStepView operationStepView;
    /**
     * Not bound by ButterKnife; it is created in setContent and drives the loading, error and
     * reload states.
     */
    LoadView loadView;
    private EPatrolService apiService;
    /**
     * Local point detail, null until the async query in refresh returns; report building, the
     * beacon scan and caching all dereference it, so they rely on setupViews having found a row.
     */
    private PatrolPointDetailBean bean;
    /**
     * Kept in the same order as the rows added to keyPointsContainer, so list index i is also
     * child index i; handleNormalList depends on this.
     */
    private List<PatrolKeyPointBean> keyPointList;
    /**
     * Chosen by the button pressed and read only after the Bluetooth search finishes: true sends
     * the check-in to the server, false caches it locally.
     */
    private boolean onlineCheck = true;

    /**
     * Picture host id from the step list response; it is passed to the step view, used when step
     * pictures are processed and stored with cached records. It stays empty if the step request
     * fails.
     */
    private String mHostId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_to_check_epatrol_point_detail;
    }

    @Override
    protected String getTitleString() {
        return "巡更点详情";
    }

    /**
     * The title bar's back goes through onBackPressed so the step data is saved there too.
     */
    @Override
    protected void barLeftOnClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only inside the save callback; saveStepToOrigin calls that
        // callback on success, on server error and on exception, so a failed save does not block
        // leaving.
        ProgressDialogUtils.showProgress(mContext);
        saveStepData(operationStepView.getCurrentWriteData(), () -> {
            ProgressDialogUtils.cancelProgress();
            super.onBackPressed();
        });
    }

    @Override
    protected void setContent() {
        pointLogId = getIntent().getStringExtra("logId");
        if (TextUtils.isEmpty(pointLogId)) {
            UIHelper.finish(this);
            return;
        }
        // The button listeners are value-returning functional interfaces, so each lambda returns
        // null after doing its work.
        bottomBtn.setLeftButtonClickListener(() -> {
            uploadLater();
            return null;
        });
        bottomBtn.setRightButtonClickListener(() -> {
            checkPoint();
            return null;
        });
        loadView = LoadView.create(this);
        loadView.setReloadListener(this::refresh);
        loadView.onLoad();
        apiService = RetrofitManager.createService(EPatrolService.class);
    }

    @Override
    protected void refresh() {
        getStepData();
        // Runs alongside getStepData; the two results are independent and fill different parts of
        // the screen. If no row matches pointLogId, setupViews receives a null bean and shows the
        // error state.
        SQLite.select()
                .from(PatrolPointDetailBean.class)
                .where(PatrolPointDetailBean_Table.pointLogId.eq(pointLogId))
                .async()
                .error(new Transaction.Error() {
                    @Override
                    public void onError(Transaction transaction, Throwable error) {
                        error.printStackTrace();
                        loadView.onError();
                        CustomToast.makeToast(mContext, "获取数据失败");
                    }
                })
                .querySingleResultCallback(
                        (transaction, singleResult) -> {
                            bean = singleResult;
                            setupViews();
                        }
                ).execute();
    }

    /**
     * Asks the server which key-point contents of this point are normal; it needs bean for the
     * point id, so it does nothing before the detail is loaded.
     */
    private void getIsNormalList() {
        if(bean == null) {
            return;
        }
        advanceEnqueue(
                apiService.isNormalList(
                        bean.getPointId()
                ), new SimpleRetrofitCallback<SimpleListResp<IsNormalBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<IsNormalBean>> call, SimpleListResp<IsNormalBean> response) {
                        handleNormalList(response.getData());
                    }
                }
        );
    }

    /**
     * Marks abnormal key points and rebinds their rows. Example: keyPointList [A, B, C] and a
     * response saying B is abnormal gives index 1, so child 1 shows the abnormal icon and its
     * click opens the feedback screen. A and C keep the direct report click. Response items whose
     * contentId matches no key point are skipped.
     */
    private void handleNormalList(List<IsNormalBean> data) {
        if(data == null) {
            return;
        }
        if(keyPointList == null || keyPointList.size() == 0) {
            return;
        }
        for(IsNormalBean bean: data){
            String contentId = bean.getContentId();
            int i = -1;
            for(PatrolKeyPointBean keypoint: keyPointList) {
                if(contentId.equals(keypoint.getContentId())) {
                    // The position found in keyPointList is used as the child index in the
                    // container, relying on the one-to-one order set up in setupKeyPoints.
                    i = keyPointList.indexOf(keypoint);
                    break;
                }
            }
            if(i != -1) {
                View pointView = keyPointsContainer.getChildAt(i);
                String content = keyPointList.get(i).getContent();
                // The row can be missing if the container was cleared and not yet rebuilt, so a
                // null child is skipped.
                if(pointView != null) {
                    if(!bean.isNormal()) {
                        View abnormalIcon = pointView.findViewById(R.id.icon_abnormal);
                        abnormalIcon.setVisibility(View.VISIBLE);
                        pointView.setOnClickListener(v -> {
                            // Builds the same type "1" report as goReport, but sends the user to
                            // the feedback screen for this content first; its result comes back
                            // under REQUEST_REPORT_LIST.
                            AddEPatrolReportBean report = constructAddEPatrolReportBean("1", contentId, content);
                            report.setThirdReport(true);
                            Intent intent = new Intent(mContext, AbnormityFeedbackActivity.class);
                            intent.putExtra("contentId", contentId);
                            intent.putExtra("report", report);
                            UIHelper.jumpForResult(mContext, intent, REQUEST_REPORT_LIST);
                        });
                    } else {
                        pointView.setOnClickListener(v -> goReport(contentId, content));
                    }
                }
            }
        }
    }

    private void setupViews() {
        // A null bean means no local row for this log id; the screen stays in its error state and
        // nothing below runs.
        if (bean == null) {
            loadView.onError();
            CustomToast.makeToast(this, "获取数据失败");
            return;
        }
        loadView.onloadFinish();
        // The async result can arrive after the bound views are gone, so the method stops when
        // they are null.
        if (bluetoothNumberView == null) {
            return;
        }
        bluetoothNumberView.setText(StringUtils.newString(bean.getBluetoothNum()));
        patrolLocationView.setText(StringUtils.newString(bean.getLocation()));
        patrolRouteView.setText(StringUtils.newString(bean.getRouteName()));
        // Key points are loaded only after the detail is known, because their click handlers build
        // reports from bean.
        setupKeyPoints();
    }

    /**
     * Loads the point's operation steps from the server. The step view is hidden when the list is
     * empty. mHostId is set and handed to the view before the step data, so pictures resolve
     * against it. On error only the default handling runs, and the step view stays as it was.
     */
    private void getStepData() {
        advanceEnqueue(apiService.getOptStepList(pointLogId),
                new SimpleRetrofitCallback<SimpleResp<PatrolPointStepBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PatrolPointStepBean>> call, SimpleResp<PatrolPointStepBean> response) {
                        super.onSuccess(call, response);
                        if (response != null && response.getData() != null && response.getData().getStepList() != null) {
                            mHostId = CommonExtendKt.safe(response.getData().getHostId(), "");
                            operationStepView.setVisibility(response.getData().getStepList().isEmpty() ? View.GONE : View.VISIBLE);
                            operationStepView.setPicHostId(mHostId);
                            operationStepView.setStepListData(response.getData().getStepList(), false);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<PatrolPointStepBean>> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);
                    }
                });
    }

    /**
     * An empty or null list calls the listener at once and sends nothing. Otherwise the step
     * pictures are processed with mHostId first, and the processed list is posted by
     * saveStepToOrigin.
     */
    private void saveStepData(List<OperationStepDetailBean> stepList, SuccessListener listener) {
        if (stepList == null || stepList.isEmpty()) {
            if (listener != null) {
                listener.success();
            }
            return;
        }
        UpLoadStepPicUtils.INSTANCE.filterStepPicData(ToCheckPatrolPointDetailActivity.this, stepList, mHostId, stepListData -> {
            saveStepToOrigin(stepListData, listener);
            return null;
        });
    }

    /**
     * Serializes each step as a JSON object. "id" and "result" are always written. "finished" is
     * written only when stepStandard is non-null and 0, and latitude and longitude only when
     * non-empty. Example: a step with stepStandard 0 and no coordinates yields only finished, id
     * and result.
     */
    private void saveStepToOrigin(List<OperationStepDetailBean> stepList, SuccessListener listener) {
        try {
            JSONArray data = new JSONArray();
            for (OperationStepDetailBean step : stepList) {
                JSONObject stepJson = new JSONObject();
                if (step.getStepStandard() != null) {
                    if (step.getStepStandard() == 0) {
                        stepJson.put("finished", step.getFinished());
                    }
                }
                stepJson.put("id", step.getId());
                if (!TextUtils.isEmpty(step.getLatitude())) {
                    stepJson.put("latitude", step.getLatitude());
                }
                if (!TextUtils.isEmpty(step.getLongitude())) {
                    stepJson.put("longitude", step.getLongitude());
                }
                stepJson.put("result", step.getResult());
                data.put(stepJson);
            }
            // The listener fires on both success and error, so callers carry on whether or not the
            // steps were stored.
            advanceEnqueue(apiService.saveOptStepList(HttpsHelper.createBody(data.toString())), new SimpleRetrofitCallback<SimpleResp<Object>>() {
                @Override
                public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                    if (listener != null) {
                        listener.success();
                    }
                }

                @Override
                public void onError(Call<SimpleResp<Object>> call, String errCode, String errMsg) {
                    if (listener != null) {
                        listener.success();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.success();
            }
        }
    }

    private void setupKeyPoints() {
        if (keyPointsContainer == null) {
            return;
        }
        // Clearing first keeps repeated refreshes from stacking duplicate rows and keeps child
        // positions aligned with the new list.
        keyPointsContainer.removeAllViews();
        SQLite.select()
                .from(PatrolKeyPointBean.class)
                .where(PatrolKeyPointBean_Table.pointLogId.eq(pointLogId))
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<PatrolKeyPointBean>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, List<PatrolKeyPointBean> keyPoints) {
                        // The container may be unbound by the time the async query returns.
                        if (keyPointsContainer == null) {
                            return;
                        }
                        keyPointList = keyPoints;
                        for (int i = 0; i < keyPointList.size(); ++i) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.normal_key_point_item, keyPointsContainer, false);
                            keyPointsContainer.addView(view);
                            PatrolKeyPointBean keyPointBean = keyPointList.get(i);
                            TextView indexView = view.findViewById(R.id.key_point_index);
                            // Rows are numbered from 1 with a Chinese enumeration comma, e.g.
                            // index 0 shows "1、".
                            indexView.setText(String.format(Locale.CHINA, "%d、", i + 1));
                            TextView nameView = view.findViewById(R.id.key_point_name);
                            nameView.setText(StringUtils.newString(keyPointBean.getContent()));
                            // Default click for every row; handleNormalList may later replace it,
                            // depending on the server's normal state.
                            view.setOnClickListener(v -> goReport(keyPointBean.getContentId(), keyPointBean.getContent()));
                        }
                        // The normal state is fetched only when there are rows to mark.
                        if(keyPointList.size() != 0) {
                            getIsNormalList();
                        }
                    }
                }).execute();
    }

    /**
     * Opens the report screen for one key point with type "1"; an OK result refetches the normal
     * list so the abnormal icons update.
     */
    private void goReport(String contentId, String content) {
        AddEPatrolReportBean bean = constructAddEPatrolReportBean("1", contentId, content);
        bean.setThirdReport(true);
        AddNewReportActivity.goForResult(this, bean, REQUEST_CONTENT_REPORT);
    }

    /**
     * Fills a report from the loaded point detail, so bean must be non-null. Callers pass type "1"
     * with a content id for key-point reports and type "2" with empty content for the Bluetooth
     * report.
     */
    private AddEPatrolReportBean constructAddEPatrolReportBean(String normalFeedType, String contentId, String content) {
        AddEPatrolReportBean report = new AddEPatrolReportBean();
        report.setType(normalFeedType);
        report.setPointContentId(contentId);
        report.setContentName(content);
        report.setPointLogId(bean.getPointLogId());
        report.setBluetoothNumber(bean.getBluetoothNum());
        report.setAddress(bean.getLocation());
        report.setBluetoothUuid(bean.getUuid());
        return report;
    }

    private void connectBluetoothFailed() {
        // Online mode without a network stops here, clearing the search progress and showing the
        // network error.
        if (onlineCheck) {
            if (!NetUtils.hasNetwork(ToCheckPatrolPointDetailActivity.this)) {
                ProgressDialogUtils.cancelProgress();
                CustomToast.netError(ToCheckPatrolPointDetailActivity.this);
                return;
            }
            // Fetches the beacon uuids already reported with the "3" argument. A null uuid is
            // replaced by an empty string both here and in the contains check, so the comparison
            // stays consistent.
            CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, "3", CommonExtendKt.safe(bean.getUuid(), ""), reportBlueToothList -> {
                ProgressDialogUtils.cancelProgress();
                if (reportBlueToothList.contains(CommonExtendKt.safe(bean.getUuid(), ""))) {
                    // When this beacon is already in the reported list, a dialog is built whose
                    // positive button leads to reportToCheckPoint.
                    new CustomNormalDialog(mContext).setMessage(R.string.blue_tooth_abnormal_report)
                            .setNegativeButton("取消", null)
                            .setPositiveButton(getString(R.string.blue_tooth_abnormal_report_btn), view -> {
                                reportToCheckPoint();
                                return null;
                            });
                } else {
                    // Otherwise continuing the patrol checks in online with status "0" and a
                    // success toast.
                    DialogManager.showNormalDialog(mContext,
                            "找不到蓝牙点，可能是蓝牙数据不规范或蓝牙出现了故障，请及时反馈并继续完成任务",
                            view -> checkPointOnline("0", true), "继续巡更", true);
                }
                return null;
            });
        } else {
            ProgressDialogUtils.cancelProgress();
            // Offline mode offers the same continue option, but it caches the record with status
            // "0".
            DialogManager.showNormalDialog(mContext,
                    "找不到蓝牙点，可能是蓝牙数据不规范或蓝牙出现了故障，请及时反馈并继续完成任务",
                    view -> cacheInfoForLaterUpload("0"), "继续巡更", true);
        }
    }

    /**
     * A type "2" report for the point itself; when it returns OK, onActivityResult checks in with
     * status "0" without the success toast.
     */
    private void reportToCheckPoint() {
        AddEPatrolReportBean report = constructAddEPatrolReportBean("2", "", "");
        AddNewReportActivity.goForResult(ToCheckPatrolPointDetailActivity.this, report, REQUEST_BLUETOOTH_REPORT);
    }

    /**
     * Checks three prerequisites in turn: Bluetooth on, location service on, location permission.
     * Each failing step starts its fix and returns, and openBLE is re-entered from the dialog,
     * from onActivityResult or from the permission callback. Example: Bluetooth off leads to the
     * dialog, then the system enable request; an OK result calls openBLE again, which moves on to
     * the location check.
     */
    private void openBLE() {
        if (!BluetoothManager.isBluetoothEnabled(this)) {
            DialogManager.showNormalDialog(this, "请打开蓝牙", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user may have turned Bluetooth on while the dialog was open, in which
                    // case the chain resumes without the system request.
                    if (BluetoothManager.isBluetoothEnabled(mContext)) {
                        openBLE();
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, REQUEST_CODE_ENABLE_BLUETOOTH);
                    }
                }
            }, "确定", true);
            return;
        }

        if (!BluetoothHelper.isLocationEnabled(this)) {
            BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING);
            return;
        }

        if (!RuntimePermissionHelper.hasLocationPermission(this)) {
            BluetoothHelper.requestLocationPermission(this, BluetoothHelper.ScanModule.EPATROL, REQUEST_CODE_PERMISSION_SETTING, this::openBLE);
            return;
        }

        // This progress is cleared on connect or along each path of connectBluetoothFailed.
        ProgressDialogUtils.showProgress(mContext, "正在搜索蓝牙...");
        // Searches for the beacon identified by the point's uuid, major and minor.
        BluetoothHelper.openBLE(ToCheckPatrolPointDetailActivity.this, bean.getUuid()
                , bean.getMajor(), bean.getMinor(), new BluetoothManager.BLEConnectListener() {
                    @Override
                    public void connect() {
                        ProgressDialogUtils.cancelProgress();
                        if (onlineCheck) {
                            // A found beacon checks in with status "1", online or cached depending
                            // on onlineCheck.
                            checkPointOnline("1", true);
                        } else {
                            cacheInfoForLaterUpload("1");
                        }
                    }

                    @Override
                    public void notConnect() {
                        connectBluetoothFailed();
                    }
                });
    }

    private void checkPoint() {
        List<OperationStepDetailBean> stepList = operationStepView.getCurrentWriteData();
        // Stops when the entered step content fails validation, before any Bluetooth work starts.
        if (!UpLoadStepPicUtils.judgeStepContent(mContext, stepList)) {
            return;
        }
        onlineCheck = true;
        openBLE();
    }

    /**
     * Same flow as checkPoint, except the result is cached locally instead of sent.
     */
    private void uploadLater() {
        List<OperationStepDetailBean> stepList = operationStepView.getCurrentWriteData();
        if (!UpLoadStepPicUtils.judgeStepContent(mContext, stepList)) {
            return;
        }
        onlineCheck = false;
        openBLE();
    }

    /**
     * Sends the check-in with the given status and the current time. On success the entered steps
     * are saved first, then the server's status, finish time and handler name are copied into bean
     * and stored. The screen finishes with RESULT_OK even when the step save failed, because the
     * save callback fires either way.
     */
    private void checkPointOnline(String status, boolean showSuccessToast) {
        showLoading();
        advanceEnqueue(apiService.checkPoint(pointLogId, status, DateUtils.getNowDateTime()),
                new SimpleRetrofitCallback<SimpleResp<CheckPointBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<CheckPointBean>> call, SimpleResp<CheckPointBean> response) {
                        misLoading();
                        List<OperationStepDetailBean> stepList = operationStepView.getCurrentWriteData();
                        saveStepData(stepList, () -> {
                            if (showSuccessToast)
                                CustomToast.makeToast(mContext, "打点成功");
                            CheckPointBean checkPointBean = response.getData();
                            if (checkPointBean != null) {
                                bean.setStatus(checkPointBean.getStatus());
                                bean.setFinishTime(checkPointBean.getFinishTime());
                                bean.setDealUserName(checkPointBean.getDealUserName());
                                // Saves the updated detail row asynchronously, so the local list
                                // reflects the new status.
                                Transaction transaction = FlowManager.getDatabase(AppDatabase.class)
                                        .beginTransactionAsync(FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(PatrolPointDetailBean.class))
                                                .add(bean)
                                                .build()).build();
                                transaction.execute();
                            }
                            setResult(RESULT_OK);
                            UIHelper.finish(ToCheckPatrolPointDetailActivity.this);
                        });

                    }

                    @Override
                    public void onError(Call<SimpleResp<CheckPointBean>> call, String errCode, String errMsg) {
                        misLoading();
                        // Check-in errors recognised by EPatrolHelper are handled there; any other
                        // message gets the generic error toast.
                        if (!EPatrolHelper.handleCheckPointMessage(mContext, errMsg)) {
                            CustomToast.showError(mContext, errMsg);
                        }
                    }
                });
    }

    /**
     * Stores a snapshot of the point for later upload: identifying fields, check time, status, key
     * points as JSON, the step list as JSON when non-empty, and mHostId. Nothing is sent to the
     * server here.
     */
    private void cacheInfoForLaterUpload(String status) {
        Gson gson = new Gson();
        ToUploadEPatrolPointBean dbData = new ToUploadEPatrolPointBean();
        dbData.setPointLogId(bean.getPointLogId());
        dbData.setBluetoothNum(bean.getBluetoothNum());
        dbData.setLocation(bean.getLocation());
        dbData.setRouteName(bean.getRouteName());
        dbData.setCheckTime(DateUtils.getNowDateTime());
        dbData.setType(status);
        dbData.setBluetoothUuid(bean.getUuid());
        // If the key-point query has not returned yet, keyPointList is null and Gson writes the
        // string "null".
        dbData.setKeyPointsJson(gson.toJson(keyPointList));
        List<OperationStepDetailBean> stepList = operationStepView.getCurrentWriteData();
        if (stepList != null && !stepList.isEmpty()) {
            String data = gson.toJson(stepList);
            dbData.setStepListJson(data);
        }
        dbData.setHostId(mHostId);
        try {
            LMmanagerApplication.dbUtils.save(dbData);
            CustomToast.makeToast(mContext, "成功缓存巡更点数据");
            setResult(RESULT_OK);
            UIHelper.finish(ToCheckPatrolPointDetailActivity.this);
        } catch (com.braberel.manager.dbuitls.DbException e) {
            CustomToast.makeToast(mContext, "缓存巡更点数据失败");
            e.printStackTrace();
        }
    }

    @Override
    protected boolean barLeftBack() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 蓝牙打开是否成功
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                // Bluetooth was just enabled, so the prerequisite chain restarts at the location
                // check.
                openBLE();
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTING) {
            // The location state is checked directly instead of relying on resultCode.
            if (BluetoothHelper.isLocationEnabled(this)) {
                openBLE();
            }
        } else if (requestCode == REQUEST_BLUETOOTH_REPORT) {
            if (resultCode == RESULT_OK) {
                // After the Bluetooth problem is reported, the point is still checked in as not
                // found, without the success toast.
                checkPointOnline("0", false);
            }
        } else if (requestCode == REQUEST_CONTENT_REPORT){
            if (resultCode == RESULT_OK){
                // A submitted key-point report may change the normal state, so the states are
                // fetched again.
                if(keyPointList != null && keyPointList.size() != 0)
                    getIsNormalList();
            }
        }else {
            if (resultCode == RESULT_OK) {
                // The remaining codes, such as those used by the step view and
                // REQUEST_REPORT_LIST, are passed to the step view only when the result is OK.
                operationStepView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
