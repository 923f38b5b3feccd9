/*
 * Shows one patrol record read-only. go() starts the screen only when a network is available and
 * passes the device and patrol ids as extras; onCreate binds the views, sets up the photo grid and
 * loading view, then calls initData. initData sends two requests, one for the operation step list
 * and one for the patrol detail. The detail response is kept in pdb, and updateView fills the
 * header fields, photos, panel readings and patrol points from it. The isDestroyed flag, set in
 * onDestroy, keeps late callbacks from touching views. Tapping the charger or executor name or
 * mobile opens a call dialog for the matching number.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.adapter.CommonAddPhotoAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.model.bean.ReportEnum;
import com.braberel.manager.ui.order.NewServiceOrderActivity;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolDetailBean;
import com.braberel.manager.ui.patrol.bean.PatrolPanelBean;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.OperationStepView;
import com.braberel.manager.view.RikimaruTextView;
import com.braberel.manager.widget.CommonMenuItem;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class PatrolDetailActivity extends BaseActivity {
    /**
     * Intent extra keys; go() writes them and initData reads them back, so both sides must use the
     * same constants.
     */
    private static final String EXTRA_PATROL_ID = "patrolId";
    private static final String EXTRA_DEVICE_ID = "deviceId";
    /**
     * Created on the first initData call and reused when the load view triggers a reload.
     */
    private PatrolService apiService;
    @BindView(R.id.tv_patrol_date)
    RikimaruTextView tvPatrolDate;
    @BindView(R.id.tv_patrol_type)
    RikimaruTextView tvPatrolType;
    @BindView(R.id.tv_patrol_charger_mob)
    TextView tvPatrolChargerMob;
    @BindView(R.id.tv_patrol_charger_name)
    TextView tvPatrolChargerName;
    @BindView(R.id.tv_patrol_finishtime)
    RikimaruTextView tvPatrolFinishtime;
    @BindView(R.id.tv_patrol_executor_name)
    TextView tvPatrolExecutorName;
    @BindView(R.id.tv_patrol_executor_mob)
    TextView tvPatrolExecutorMob;
    @BindView(R.id.address)
    CommonMenuItem addressView;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Latest patrol detail from the server; it stays null until the first successful response with
     * data, and updateView and onClick read it.
     */
    private PatrolDetailBean pdb;
    /**
     * Photo grid adapter, constructed with 9 and true; updatePicView fills it from pdb's
     * comma-separated picture list.
     */
    private CommonAddPhotoAdapter mAdapter;
    @BindView(R.id.upload_layout)
    RecyclerView uploadLayout;
    @BindView(R.id.ll_panel)
    LinearLayout llPanel;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.sv_detail)
    NestedScrollView svDetail;
    @BindView(R.id.operation_step)
    OperationStepView operationStepView;
    private Toolbar toobar;
    private LoadView loadView;
    /**
     * Set in onDestroy; checked on the offline path of initData and in updateView before views are
     * changed.
     */
    private boolean isDestroyed = false;

    /**
     * With no network the activity is not started and only a toast is shown, so callers need no
     * check of their own.
     */
    public static void go(Context context, String deviceId, String patrolId) {
        if (NetUtils.hasNetwork(context)) {
            Intent intent = new Intent(context, PatrolDetailActivity.class);
            intent.putExtra(EXTRA_DEVICE_ID, deviceId);
            intent.putExtra(EXTRA_PATROL_ID, patrolId);
            UIHelper.jump(context, intent);
        } else {
            CustomToast.makeToast(context, context.getString(R.string.plz_check_completed_task_with_network));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_detail);
        ButterKnife.bind(this);
        isDestroyed = false;
        // mContext is used by every helper and callback below, so it must be assigned before init
        // runs.
        mContext = this;
        init();
    }

    /**
     * Toolbar, photo grid and load view are built before initData because initData and its
     * callbacks use loadView and mAdapter.
     */
    private void init() {
        toobar = Toolbar.create(mContext);
        toobar.back();
        // Three photos per row.
        uploadLayout.setLayoutManager(new GridLayoutManager(mContext,3));
        mAdapter = new CommonAddPhotoAdapter(mContext, 9, true);
        uploadLayout.setAdapter(mAdapter);
        // Tapping a photo opens the viewer at the tapped index with the adapter's whole list; the
        // listener must return a value, hence null.
        mAdapter.setOnLookPhotoClickListener(integer -> {
            DisplayActivity.start(mContext, integer, mAdapter.getPhotoDataList());
            return null;
        });
        initLoadView();

        initData();
    }

    private void initLoadView() {
        loadView = LoadView.create(mContext);
        loadView.setPic(R.drawable.none);
        // The reload action reruns initData, which repeats the network check and both requests.
        loadView.setReloadListener(new LoadView.ReloadListener() {

            @Override
            public void reload() {
                initData();
            }
        });
    }

    /**
     * Offline, it shows a toast and the empty state and sends nothing. Online, both requests are
     * enqueued back to back and their callbacks run independently, so the step list may arrive
     * before or after the detail.
     */
    private void initData() {
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            // Skips the empty state once the screen has been destroyed.
            if (isDestroyed) return;
            loadView.onNoDate("无网络连接，请在有网状态下进行操作");
            return;
        }
        loadView.onLoad();
        String deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        String patrolId = getIntent().getStringExtra(EXTRA_PATROL_ID);
        if (apiService == null) {
            apiService = RetrofitManager.createService(PatrolService.class);
        }
        // The step list request needs only the patrol id, so it does not wait for the detail
        // response.
        getDetailStep(patrolId);
        Call<SimpleResp<PatrolDetailBean>> call = apiService.getPatrolDetail(deviceId, patrolId);
        advanceEnqueue(call,new SimpleRetrofitCallback<SimpleResp<PatrolDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PatrolDetailBean>> call, SimpleResp<PatrolDetailBean> response) {
                loadView.onloadFinish();
                try {
                    // A success with null data ends the loading state but leaves pdb and the views
                    // unchanged.
                    if (response.getData() == null) {
                        return;
                    }
                    pdb = response.getData();
                    updateView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<PatrolDetailBean>> call, String errorCode, String message) {
                // Shows the load view's error state and a toast built from the message and the
                // fallback text.
                loadView.onError();
                CustomToast.makeNetErrorToast(mContext, message, "数据加载失败");
            }
        });
    }


    /**
     * One try block covers all four steps, so if one throws, the steps after it are skipped.
     * updateBaseView runs first because it sets the title and makes the scroll view visible.
     */
    private void updateView() {
        try {
            // A response can arrive after onDestroy; in that case nothing is drawn.
            if (isDestroyed) return;
            updateBaseView();
            updatePicView();
            updatePanelView();
            updatePointView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDetailStep(String patrolId){
        Call<SimpleListResp<OperationStepDetailBean>> call = apiService.getPatrolDetailStep(patrolId);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleListResp<OperationStepDetailBean>>() {


            @Override
            public void onSuccess(Call<SimpleListResp<OperationStepDetailBean>> call, SimpleListResp<OperationStepDetailBean> response) {
                if(response.getData()!=null){
                    // An empty list hides the step view; null data leaves its visibility and
                    // contents unchanged.
                    operationStepView.setVisibility(response.getData().isEmpty()?View.GONE:View.VISIBLE);
                    operationStepView.setStepListData(response.getData(),true);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<OperationStepDetailBean>> call, String errorCode, String message) {
                super.onError(call, errorCode, message);
            }
        });

    }


    /**
     * Clears and rebuilds the list on each call, so a reload does not duplicate rows. Each point
     * becomes a vertical container holding a header numbered from 1 (for example "1、" plus the
     * name), followed by a row for each of its reports.
     */
    private void updatePointView() {
        llPoint.removeAllViews();
        if (pdb.getPatrolPointList() != null && pdb.getPatrolPointList().size() > 0) {
            llPoint.setVisibility(View.VISIBLE);
            for (int i = 0; i < pdb.getPatrolPointList().size(); i++) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                PatrolDetailBean.PatrolPointBean patrolPointBean = pdb.getPatrolPointList().get(i);
                PatrolPointView patrolPointView = new PatrolPointView(mContext);
                patrolPointView.setItemName((i + 1) + "、" + patrolPointBean.getPointName());
                patrolPointView.setItemStatusVisiblity(View.GONE);
                patrolPointView.setImgPointVisiblity(View.GONE);
                linearLayout.addView(patrolPointView);

                if (patrolPointBean.getReportList() != null && patrolPointBean.getReportList().size() > 0) {

                    LinearLayout linearLayout_ = new LinearLayout(mContext);

                    linearLayout_.setOrientation(LinearLayout.VERTICAL);

                    PatrolPointReportView patrolPointReportView = null;
                    // Line style 1 marks a point with reports and style 2 a point without.
                    patrolPointView.setlineStyle(1);
                    for (int j = 0; j < patrolPointBean.getReportList().size(); j++) {
                        PatrolDetailBean.CaseBean caseitem = patrolPointBean.getReportList().get(j);
                        patrolPointReportView = new PatrolPointReportView(mContext);
                        patrolPointReportView.getTvReportNo().setText(caseitem.getCaseNo());
                        patrolPointReportView.getTvStatus().setText(ReportEnum.getStatusName(caseitem.getCaseStatus()));
                        patrolPointReportView.getTvStatus().setTextColor(mContext.getResources().getColor(ReportEnum.getStatusColor(caseitem.getCaseStatus())));
                        // caseitem is a fresh variable in each iteration, so each row opens the
                        // order page for its own case id.
                        patrolPointReportView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, NewServiceOrderActivity.class);
                                intent.putExtra("h5Url", ApiEnvManager.INSTANCE.getServiceOrderDetailUrl(caseitem.getCaseId()));

                                mContext.startActivity(intent);
                            }
                        });

                        // Only the last report row of a point gets a line margin of 0.
                        if (j + 1 == patrolPointBean.getReportList().size()) {
                            patrolPointReportView.setLineMargin(0);
                        }
                        linearLayout_.addView(patrolPointReportView);
                    }

                    linearLayout.addView(linearLayout_);
                } else {
                    patrolPointView.setlineStyle(2);
                }
                // An 8dp top gap is added when the previous point had reports, or when this point
                // has reports and is not the last. Example with points A (none), B (reports), C
                // (none): B gets a gap because it has reports and is not last, C gets one because
                // B had reports, and A (index 0) never does.
                if (i > 0) {
                    if (pdb.getPatrolPointList().get(i - 1).getReportList() != null && pdb.getPatrolPointList().get(i - 1).getReportList().size() > 0) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.topMargin = DisplayUtil.dip2px(mContext, 8);
                        linearLayout.setLayoutParams(lp);
                    } else if (patrolPointBean.getReportList() != null && patrolPointBean.getReportList().size() > 0){


                        if(i != pdb.getPatrolPointList().size() - 1){
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.topMargin = DisplayUtil.dip2px(mContext, 8);
                            linearLayout.setLayoutParams(lp);
                        }
                    }

                }
                linearLayout.setBackground(getResources().getDrawable(R.color.white));
                llPoint.addView(linearLayout);
            }
        } else {
            llPoint.setVisibility(View.GONE);
        }
    }

    /**
     * One row per panel reading, with name, unit and value; the list is rebuilt from scratch on
     * each call.
     */
    private void updatePanelView() {
        llPanel.removeAllViews();
        if (pdb.getPatrolPanelList() != null && pdb.getPatrolPanelList().size() > 0) {
            llPanel.setVisibility(View.VISIBLE);
            for (int i = 0; i < pdb.getPatrolPanelList().size(); i++) {
                PatrolPanelBean patrolPanelBean = pdb.getPatrolPanelList().get(i);
                PatrolPanelView patrolPanelView = new PatrolPanelView(mContext);
                patrolPanelView.getTvPanelName().setText(patrolPanelBean.getPanelName());
                patrolPanelView.getTvPanelUnit().setText(patrolPanelBean.getPanelUnit());
                patrolPanelView.getEtPatrolPanel().setText(patrolPanelBean.getPanelData());
                // A null key listener stops keyboard input, so the value field is display-only.
                patrolPanelView.getEtPatrolPanel().setKeyListener(null);
                // Every row except the last gets a 15 left and right divider inset; the last keeps
                // its default.
                if (i + 1 != pdb.getPatrolPanelList().size()) {
                    patrolPanelView.setLineMarginLeftAndRight(15);
                }
                llPanel.addView(patrolPanelView);
            }

        } else {
            llPanel.setVisibility(View.GONE);
        }
    }

    /**
     * split drops trailing empty strings, so "a,b" gives two photos, while "," gives an empty
     * array and hides the grid. An empty or null string leaves the grid as it was.
     */
    private void updatePicView() {
        if (!TextUtils.isEmpty(pdb.getPicUrls())) {
            String[] split = pdb.getPicUrls().split(",");
            if (split.length > 0) {
                uploadLayout.setVisibility(View.VISIBLE);
                mAdapter.setNewData(Arrays.asList(split));
            } else {
                uploadLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the title and header fields; an empty charger name or mobile shows placeholder text,
     * and the mobile is wrapped in parentheses.
     */
    private void updateBaseView() {
        //标题
        toobar.setTitle(pdb.getName());
        svDetail.setVisibility(View.VISIBLE);
        // The type id is set on a fresh PatrolTypeEnum and read back as display text through
        // getTypeValue.
        PatrolTypeEnum pte = new PatrolTypeEnum();
        pte.setTypeID(pdb.getPatrolType());
        tvPatrolDate.setRikimaruText(pdb.getPatrolDate());
        tvPatrolType.setRikimaruText(pte.getTypeValue());
        String chargerName = pdb.getChargerName();
        String chargerMobile = pdb.getChargerMobile();
        tvPatrolChargerName.setText(TextUtils.isEmpty(chargerName) ? "暂无" : chargerName);
        tvPatrolChargerMob.setText(TextUtils.isEmpty(chargerMobile) ? "(暂无)" : "(" + chargerMobile + ")");

        addressView.setRightInfoTV(!TextUtils.isEmpty(pdb.getAddress()) ? pdb.getAddress() : "暂无");
        // 任务时间
        tvPatrolFinishtime.setRikimaruText(pdb.getFinishTime());
        //执行人信息
        if (TextUtils.isEmpty(pdb.getExecutorName()) && TextUtils.isEmpty(pdb.getExecutorMobile())) {
            // The executor row is hidden only when both name and mobile are empty. When just one
            // is present, the other view keeps its layout text.
            findViewById(R.id.rl).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(pdb.getExecutorName())) {
                tvPatrolExecutorName.setText(pdb.getExecutorName());
            }
            if (!TextUtils.isEmpty(pdb.getExecutorMobile())) {
                tvPatrolExecutorMob.setText(String.format("(%s)", pdb.getExecutorMobile()));
            }
        }
        // 备注
        tvRemark.setText(pdb.getRemark());

    }

    /**
     * Charger views dial the charger mobile and executor views dial the executor mobile, each
     * through a confirmation dialog; both branches read pdb.
     */
    @OnClick({R.id.tv_patrol_charger_name, R.id.tv_patrol_charger_mob, R.id.tv_patrol_executor_name, R.id.tv_patrol_executor_mob})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_patrol_charger_name:
            case R.id.tv_patrol_charger_mob:
                DialogManager.sendCall(mContext, pdb.getChargerMobile(), "确认拨打此电话?");
                break;
            case R.id.tv_patrol_executor_name:
            case R.id.tv_patrol_executor_mob:
                DialogManager.sendCall(mContext, pdb.getExecutorMobile(), "确认拨打此电话?");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Later callbacks read this flag and skip their view updates.
        isDestroyed = true;
    }


}
