/*
 * Loads the detail of one group patrol from the server by device room ID and patrol ID, then fills
 * the detail screen. go opens the screen only when a network is available. onCreate binds the
 * views and builds the toolbar, the photo grid and the load view, then requests the data. The
 * response is kept in pdb and rendered in three parts: the basic fields, the photos and a patrol
 * content view. isDestroyed, set in onDestroy, stops rendering into an activity that has already
 * finished.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.adapter.CommonAddPhotoAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDetailBean;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.PatrolDetailContentView;
import com.braberel.manager.view.RikimaruTextView;
import com.braberel.manager.widget.CommonMenuItem;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;

import java.util.Arrays;

import retrofit2.Call;

/**
 * 组巡检详情页
 */
public class PatrolGroupDetailActivity extends BaseActivity {
    @BindView(R.id.tv_patrol_date)
    RikimaruTextView tvPatrolDate;
    @BindView(R.id.tv_patrol_type)
    RikimaruTextView tvPatrolType;
    @BindView(R.id.tv_patrol_charger_mob)
    TextView tvPatrolChargerMob;
    @BindView(R.id.tv_patrol_charger_name)
    TextView tvPatrolChargerName;
    @BindView(R.id.addressView)
    CommonMenuItem addressView;
    @BindView(R.id.tv_patrol_finishtime)
    RikimaruTextView tvPatrolFinishtime;
    @BindView(R.id.tv_patrol_executor_name)
    TextView tvPatrolExecutorName;
    @BindView(R.id.tv_patrol_executor_mob)
    TextView tvPatrolExecutorMob;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.upload_layout)
    RecyclerView uploadLayout;
    @BindView(R.id.ll_panel)
    LinearLayout llPanel;
    @BindView(R.id.sv_detail)
    NestedScrollView svDetail;
    private Toolbar toobar;
    private LoadView loadView;
    private PatrolService apiService;
    private PatrolGroupDetailBean pdb;
    private CommonAddPhotoAdapter mAdapter;
    /**
     * Set in onDestroy; checked before touching views after a toast or a network response.
     */
    private boolean isDestroyed = false;
    private static final String EXTRA_DEVICE_ID = "deviceRoomId";
    private static final String EXTRA_PATROL_ID = "patrolId";

    /**
     * Without network only a toast is shown, so the screen never opens offline.
     */
    public static void go(Context context, String deviceRoomId, String patrolId) {
        if (NetUtils.hasNetwork(context)) {
            Intent intent = new Intent(context, PatrolGroupDetailActivity.class);
            intent.putExtra(EXTRA_DEVICE_ID, deviceRoomId);
            intent.putExtra(EXTRA_PATROL_ID, patrolId);
            UIHelper.jump(context, intent);
        } else {
            CustomToast.makeToast(context, context.getString(R.string.plz_check_completed_task_with_network));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_group_detail);
        ButterKnife.bind(this);
        isDestroyed = false;
        mContext = this;
        init();
    }

    private void init() {
        toobar = Toolbar.create(mContext);
        toobar.back();

        // Photos are shown three per row.
        uploadLayout.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new CommonAddPhotoAdapter(mContext, 9, true);
        uploadLayout.setAdapter(mAdapter);
        // Tapping a photo opens the viewer at that index, with the adapter's whole photo list.
        mAdapter.setOnLookPhotoClickListener((integer) -> {
            DisplayActivity.start(mContext, integer, mAdapter.getPhotoDataList());
            return null;
        });
        initLoadView();
        initData();
    }

    private void initLoadView() {
        loadView = LoadView.create(mContext);
        loadView.setPic(R.drawable.none);
        // The reload button reruns initData, including its network check.
        loadView.setReloadListener(() -> {
            initData();
        });
    }

    private void initData() {
        // Offline, no request is sent. The toast is still shown after destroy, but the no-data
        // state is set only while the activity is alive.
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            if (isDestroyed) return;
            loadView.onNoDate("无网络连接，请在有网状态下进行操作");
            return;
        } else {
            loadView.onLoad();
        }

        String deviceRoomId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        String patrolId = getIntent().getStringExtra(EXTRA_PATROL_ID);

        // Created once and reused by later reloads.
        if (apiService == null) apiService = RetrofitManager.createService(PatrolService.class);
        // The room and patrol IDs come from the extras that go wrote; the result arrives in the
        // callbacks below.
        advanceEnqueue(apiService.getPatrolGroupDetail(deviceRoomId, patrolId),
                new SimpleRetrofitCallback<SimpleResp<PatrolGroupDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PatrolGroupDetailBean>> call, SimpleResp<PatrolGroupDetailBean> response) {
                        loadView.onloadFinish();
                        try {
                            // A response without data ends the loading state but renders nothing.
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
                    public void onError(Call<SimpleResp<PatrolGroupDetailBean>> call, String code, String msg) {
                        loadView.onError();
                        CustomToast.makeNetErrorToast(mContext, msg, "数据加载失败");
                    }
                });
    }

    private void updateView() {
        // One catch covers all three parts, so an exception in the basic fields also skips the
        // photos and the content.
        try {
            if (isDestroyed) return;
            updateBaseView();
            updatePicView();
            updateContentView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateContentView() {
        // Previous content is removed first so a reload does not stack a second content view.
        llPanel.removeAllViews();
        PatrolDetailContentView view = new PatrolDetailContentView(mContext);
        view.setPatrolContentView(pdb.getDeviceRoomName(), pdb.getPatrolPointList(), pdb.getStepList());
        llPanel.addView(view);
    }

    private void updatePicView() {
        // A null or empty string leaves the grid untouched. "u1,u2" shows two photos, while a
        // string of only commas such as "," splits to zero items and hides the grid.
        if (!TextUtils.isEmpty(pdb.getPicUrls())) {
            String[] picUrlArray = pdb.getPicUrls().split(",");
            if (picUrlArray.length > 0) {
                uploadLayout.setVisibility(View.VISIBLE);
                mAdapter.setNewData(Arrays.asList(picUrlArray));
            } else {
                uploadLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updateBaseView() {
        toobar.setTitle(pdb.getDeviceRoomName());
        svDetail.setVisibility(View.VISIBLE);
        // A throwaway PatrolTypeEnum turns the numeric type from the response into the text
        // returned by getTypeValue.
        PatrolTypeEnum pte = new PatrolTypeEnum();
        pte.setTypeID(pdb.getPatrolType());
        tvPatrolDate.setRikimaruText(pdb.getPatrolDate());
        tvPatrolType.setRikimaruText(pte.getTypeValue());

        String chargerUserName = pdb.getChargerUserName();
        String chargerUserMobile = pdb.getChargerUserMobile();

        // A missing name or mobile shows "暂无"; a mobile, or the placeholder in its place, is
        // wrapped in parentheses.
        tvPatrolChargerName.setText(TextUtils.isEmpty(chargerUserName) ? "暂无" : chargerUserName);
        tvPatrolChargerMob.setText(TextUtils.isEmpty(chargerUserMobile) ? "(暂无)" : "(" + chargerUserMobile + ")");
        addressView.setRightInfoTV(!TextUtils.isEmpty(pdb.getAddress()) ? pdb.getAddress() : "暂无");
        tvPatrolFinishtime.setRikimaruText(pdb.getFinishDate());

        // The executor row is hidden only when both name and mobile are empty. If only one is
        // present, the other keeps the text the layout gave it.
        if (TextUtils.isEmpty(pdb.getExecutorName()) && TextUtils.isEmpty(pdb.getExecutorMobile())) {
            findViewById(R.id.rl).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(pdb.getExecutorName()))
                tvPatrolExecutorName.setText(pdb.getExecutorName());
            if (!TextUtils.isEmpty(pdb.getExecutorMobile()))
                tvPatrolExecutorMob.setText(String.format("(%s)", pdb.getExecutorMobile()));
        }

        tvRemark.setText(pdb.getRemarks());
    }

    /**
     * The binding attaches this method to the charger mobile and executor name views. Each click
     * asks for confirmation, then dials the matching number from pdb, so the data must have loaded
     * before a click.
     */
    @Override
    @OnClick({R.id.tv_patrol_charger_mob, R.id.tv_patrol_executor_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_patrol_executor_mob:
            case R.id.tv_patrol_executor_name:
                DialogManager.sendCall(mContext, pdb.getExecutorMobile(), "确认拨打此电话?");
                break;
            case R.id.tv_patrol_charger_mob:
            case R.id.tv_patrol_charger_name:
                DialogManager.sendCall(mContext, pdb.getChargerUserMobile(), "确认拨打此电话?");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that later callbacks return early.
        isDestroyed = true;
    }
}
