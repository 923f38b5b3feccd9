/*
 * Shows one special patrol point log read from the local DBFlow tables, lists its key points, and
 * lets the user report on a key point or check the point in online. setContent reads the log id
 * and business type, wires the buttons and creates the API service; refresh loads the detail bean
 * into the shared bean field, setupViews fills the texts, and setupKeyPoints loads the key points
 * into keyPointList, adds one row per item and then asks the server which items are abnormal. The
 * left button runs a coil check that either leads to checkPointOnline directly or goes through a
 * coil report first. A successful check-in saves the updated bean and finishes with RESULT_OK.
 */
package com.braberel.manager.ui.specialpatrol;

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

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.core.db.AppDatabase;
import com.braberel.manager.ui.epatrol.bean.AddEPatrolReportBean;
import com.braberel.manager.ui.epatrol.bean.CheckPointBean;
import com.braberel.manager.ui.epatrol.bean.IsNormalBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.specialpatrol.api.SpecialPatrolService;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolKeyPointBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolKeyPointBean_Table;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolPointDetailBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolPointDetailBean_Table;
import com.braberel.manager.uitls.CheckCoinReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.CustomNormalDialog;
import com.braberel.manager.widget.LoadView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class SpecialPatrolPointCheckActivity extends BaseTitleLoadViewActivity {

    /**
     * Request codes for started screens. onActivityResult acts only on REQUEST_CONTENT_REPORT,
     * which re-fetches the abnormal flags, and on REQUEST_COIN_REPORT, which continues with the
     * online check-in.
     */
    private static final int REQUEST_CONTENT_REPORT = 1;
    private static final int REQUEST_REPORT_LIST = 3;
    private static final int REQUEST_COIN_REPORT = 5;
    @BindView(R.id.bluetooth_number)
    TextView bluetoothNumberView;

    @BindView(R.id.patrol_location)
    TextView patrolLocationView;

    @BindView(R.id.patrol_route)
    TextView patrolRouteView;

    @BindView(R.id.key_points_container)
    LinearLayout keyPointsContainer;

    @BindView(R.id.bottom_btn)
    CommonTwoButton bottomBtn;

    LoadView loadView;
    /**
     * Read from the intent, defaulting to 0. A value of 1 gives patrol type "3" in built reports;
     * any other value gives "2".
     */
    private int businessType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_to_check_epatrol_point_detail;
    }

    @Override
    protected String getTitleString() {
        return "巡更点详情";
    }

    private String pointLogId;

    @Override
    protected void setContent() {
        pointLogId = getIntent().getStringExtra("logId");
        businessType = getIntent().getIntExtra("businessType", 0);
        // Without a log id neither local query can match a row, so the screen closes before any
        // buttons or loading state are set up.
        if (TextUtils.isEmpty(pointLogId)) {
            UIHelper.finish(this);
            return;
        }
        bottomBtn.setLeftButtonText("线圈如有异常请点击");
        bottomBtn.setLeftBtnTextSize(14.0F);
        bottomBtn.setRightButtonText("手机碰一下线圈打点");
        bottomBtn.setRightBtnTextSize(14.0F);
        // The button listeners are function objects that must return a value; null is returned
        // because no result is used.
        bottomBtn.setLeftButtonClickListener(() -> {
            addNewReport();
            return null;
        });
        bottomBtn.setRightButtonClickListener(() -> {
            new CustomNormalDialog(mContext)
                    .setMessage("请直接用手机碰一下或支付宝扫一下线圈")
                    .setPositiveButton("确定", null);
            return null;
        });
        loadView = LoadView.create(this);
        // Retrying after a load error runs the same local query again.
        loadView.setReloadListener(this::refresh);
        loadView.onLoad();
        apiService = RetrofitManager.createService(SpecialPatrolService.class);
    }

    @Override
    protected void refresh() {
        // Async single-row query by log id. The callback stores the result even when no row
        // matched, and setupViews turns a null bean into the error state.
        SQLite
                .select()
                .from(SpecialPatrolPointDetailBean.class)
                .where(SpecialPatrolPointDetailBean_Table.pointLogId.eq(pointLogId))
                .async()
                .error((transaction, error) -> {
                    error.printStackTrace();
                    loadView.onError();
                    CustomToast.makeToast(mContext, "获取数据失败");
                })
                .querySingleResultCallback((transaction, bean) -> {
                    this.bean = bean;
                    setupViews();
                }).execute();
    }

    private SpecialPatrolPointDetailBean bean;

    /**
     * Needs the loaded bean for its point id. The per-content normal flags it fetches are applied
     * to the rows by handleNormalList.
     */
    private void getIsNormalList() {
        if (bean == null) return;
        Call<SimpleListResp<IsNormalBean>> call = apiService.isNormalList(bean.getPointId());
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleListResp<IsNormalBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<IsNormalBean>> call, SimpleListResp<IsNormalBean> response) {
                handleNormalList(response.getData());
            }
        });
    }

    /**
     * Maps each server entry to a row by contentId. The index in keyPointList equals the child
     * index in the container, because setupKeyPoints adds exactly one row per list item in order.
     * For example, with contents [A, B, C] and B reported abnormal, child 1 shows the abnormal
     * icon and its click opens the abnormal feedback screen. Entries whose contentId matches no
     * key point are skipped.
     */
    private void handleNormalList(List<IsNormalBean> list) {
        if (list == null) return;
        if (keyPointList == null || keyPointList.isEmpty()) return;
        for (IsNormalBean isNormalBean : list) {
            int index = -1;
            final String contentId = isNormalBean.getContentId();
            for (SpecialPatrolKeyPointBean bean : keyPointList) {
                if (contentId.equals(bean.getContentId())) {
                    index = keyPointList.indexOf(bean);
                    break;
                }
            }
            if (index == -1) {
                continue;
            }
            // getChildAt returns null when the container has fewer children than the index, which
            // the check below guards.
            final View root = keyPointsContainer.getChildAt(index);
            final String contentName = keyPointList.get(index).getContent();
            if (root != null) {
                if (!isNormalBean.isNormal()) {
                    root.findViewById(R.id.icon_abnormal).setVisibility(View.VISIBLE);
                    root.setOnClickListener(v -> {
                        AddEPatrolReportBean addEPatrolReportBean = constructAddEPatrolReportBean("1", contentId, contentName);
                        addEPatrolReportBean.setThirdReport(true);
                        Intent intent = new Intent(mContext, SpecialAbnormalFeedbackActivity.class);
                        intent.putExtra("contentId", contentId);
                        intent.putExtra("report", addEPatrolReportBean);
                        UIHelper.jumpForResult(mContext, intent, REQUEST_REPORT_LIST);
                    });
                } else {
                    // Normal items keep the plain report click, which replaces any earlier
                    // abnormal-feedback listener on that row.
                    root.setOnClickListener(v -> goReport(contentId, contentName));
                }
            }
        }
    }

    private void setupViews() {
        if (bean == null) {
            loadView.onError();
            CustomToast.makeToast(this, "获取数据失败");
            return;
        }
        loadView.onloadFinish();
        // The bound view fields are nulled when the bindings are cleared, so a query finishing
        // after that stops here.
        if (bluetoothNumberView == null) return;
        bluetoothNumberView.setText(StringUtils.newString(bean.getBluetoothNum()));
        patrolLocationView.setText(StringUtils.newString(bean.getLocation()));
        patrolRouteView.setText(StringUtils.newString(bean.getRouteName()));
        setupKeyPoints();
    }

    private SpecialPatrolService apiService;
    private List<SpecialPatrolKeyPointBean> keyPointList;

    private void setupKeyPoints() {
        if (keyPointsContainer == null) return;
        // Clearing first keeps a repeated refresh from appending a second set of rows.
        keyPointsContainer.removeAllViews();
        SQLite
                .select()
                .from(SpecialPatrolKeyPointBean.class)
                .where(SpecialPatrolKeyPointBean_Table.pointLogId.eq(pointLogId))
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<SpecialPatrolKeyPointBean>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, List<SpecialPatrolKeyPointBean> tResult) {
                        // The query is async, so the bindings may have been cleared by the time it
                        // returns.
                        if (keyPointsContainer == null) return;
                        keyPointList = tResult;
                        for (int i = 0; i < keyPointList.size(); ++i) {
                            View item = LayoutInflater.from(mContext).inflate(R.layout.normal_key_point_item, keyPointsContainer, false);
                            keyPointsContainer.addView(item);
                            SpecialPatrolKeyPointBean keyPointBean = keyPointList.get(i);
                            TextView tvIndex = item.findViewById(R.id.key_point_index);
                            // Numbers rows from 1, e.g. the third item shows "3、".
                            tvIndex.setText(String.format(Locale.CHINA, "%d、", i + 1));
                            ((TextView) item.findViewById(R.id.key_point_name)).setText(StringUtils.newString(keyPointBean.getContent()));
                            item.setOnClickListener(v -> goReport(keyPointBean.getContentId(), keyPointBean.getContent()));
                        }
                        // The abnormal flags are fetched only when rows exist, because
                        // handleNormalList addresses rows by index.
                        if (!keyPointList.isEmpty()) {
                            getIsNormalList();
                        }
                    }
                }).execute();
    }

    /**
     * Opens a type "1" content report; a RESULT_OK return refreshes the abnormal flags through
     * onActivityResult.
     */
    private void goReport(String contentId, String contentName) {
        AddEPatrolReportBean addEPatrolReportBean = constructAddEPatrolReportBean("1", contentId, contentName);
        addEPatrolReportBean.setThirdReport(true);
        AddNewReportActivity.goForResult(this, addEPatrolReportBean, REQUEST_CONTENT_REPORT);
    }

    /**
     * Dereferences bean without a check. It is reached only from row clicks, and rows exist only
     * after setupViews has accepted a non-null bean.
     */
    private AddEPatrolReportBean constructAddEPatrolReportBean(String type, String contentId, String contentName) {
        AddEPatrolReportBean addEPatrolReportBean = new AddEPatrolReportBean();
        addEPatrolReportBean.setPatrolType(1 == businessType ? "3" : "2");
        addEPatrolReportBean.setType(type);
        addEPatrolReportBean.setPointContentId(contentId);
        addEPatrolReportBean.setContentName(contentName);
        addEPatrolReportBean.setPointLogId(bean.getPointLogId());
        addEPatrolReportBean.setBluetoothNumber(bean.getBluetoothNum());
        addEPatrolReportBean.setAddress(bean.getLocation());
        addEPatrolReportBean.setBluetoothUuid(bean.getUuid());
        return addEPatrolReportBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTENT_REPORT) {
            if (resultCode == RESULT_OK) {
                if (keyPointList != null && !keyPointList.isEmpty()) {
                    getIsNormalList();
                }
            }
        } else if (requestCode == REQUEST_COIN_REPORT) {
            if (resultCode == RESULT_OK) {
                checkPointOnline();
            }
        }
    }

    /**
     * Needs the loaded bean and a network connection. The coil-check callback receives the
     * abnormal coil numbers: if this point's coil is among them, the dialog offers a coil report
     * before check-in; otherwise the point is checked in directly.
     */
    private void addNewReport() {
        if (bean == null) return;
        if (!NetUtils.hasNetwork(this)) {
            CustomToast.netError(this);
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        CheckCoinReportUtils.INSTANCE.checkCoinReport(mContext, "3", bean.getBluetoothNum(), (abnormalCoinNumList) -> {
            // The progress dialog is dismissed before branching, so it is closed on both paths.
            ProgressDialogUtils.cancelProgress();
            if (abnormalCoinNumList.contains(bean.getBluetoothNum())) {
                new CustomNormalDialog(mContext)
                        .setMessage("线圈出现故障，请及时反馈并继续完成任务")
                        .setNegativeButton("取消", null)
                        .setPositiveButton(getString(R.string.blue_tooth_abnormal_report_btn), v -> {
                            reportToCheckPoint();
                            return null;
                        });
            } else {
                checkPointOnline();
            }
            return null;
        });
    }

    /**
     * Unlike constructAddEPatrolReportBean, this type "13" report carries no content id or name,
     * only point and coil data. A RESULT_OK return leads to checkPointOnline through
     * REQUEST_COIN_REPORT.
     */
    private void reportToCheckPoint() {
        if (bean == null) return;
        AddEPatrolReportBean report = new AddEPatrolReportBean();
        report.setPatrolType(1 == businessType ? "3" : "2");
        report.setType("13");
        report.setPointLogId(bean.getPointLogId());
        report.setBluetoothNumber(bean.getBluetoothNum());
        report.setAddress(bean.getLocation());
        report.setBluetoothUuid(bean.getUuid());
        AddNewReportActivity.goForResult(this, report, REQUEST_COIN_REPORT);
    }

    /**
     * Sends the log id, "5" and the current time. bean is dereferenced without a null check, so it
     * must already be loaded.
     */
    private void checkPointOnline() {
        showLoading();
        advanceEnqueue(apiService.checkPoint(bean.getPointLogId(), "5", DateUtils.getNowDateTime()),
                new SimpleRetrofitCallback<SimpleResp<CheckPointBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<CheckPointBean>> call, SimpleResp<CheckPointBean> response) {
                        misLoading();
                        CheckPointBean data = response.getData();
                        // The server's status, finish time and handler name are copied into the
                        // bean, which is saved asynchronously. The activity then finishes without
                        // waiting for the save.
                        if (data != null) {
                            bean.setStatus(data.getStatus());
                            bean.setFinishTime(data.getFinishTime());
                            bean.setDealUserName(data.getDealUserName());
                            FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(
                                    FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(SpecialPatrolPointDetailBean.class))
                                            .add(bean).build()).execute();
                        }
                        // RESULT_OK is set even when the response has no data, so the caller sees
                        // any successful call as a check-in.
                        setResult(RESULT_OK);
                        UIHelper.finish(SpecialPatrolPointCheckActivity.this);
                    }

                    @Override
                    public void onError(Call<SimpleResp<CheckPointBean>> call, String errCode, String errMessage) {
                        misLoading();
                        // Error messages that EPatrolHelper recognises are handled there; any
                        // other message is shown as a plain error toast.
                        if (!EPatrolHelper.handleCheckPointMessage(mContext, errMessage)) {
                            CustomToast.showError(mContext, errMessage);
                        }
                    }
                });
    }
}
