/*
 * Shows one inspection device and its inspection items, read from the local cache by the
 * inspection number passed in the start intent. refresh loads the data on an IO thread. While
 * loading, it records each inspection point's latest completed time as a LatestInspectionItem,
 * then fills the header views and the list on the main thread. Tapping an item opens a detail page
 * that depends on the item's status. When an inspection started from here returns RESULT_OK, the
 * page reloads and reports RESULT_OK to its own caller.
 */
package com.braberel.manager.ui.inspection;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.inspection.adapter.InspectionItemAdapter;
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean;
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean_Table;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean_Table;
import com.braberel.manager.ui.inspection.bean.LatestInspectionItem;
import com.braberel.manager.ui.inspection.utils.InspectionHelper;
import com.braberel.manager.ui.inspection.utils.InspectionOfflineHelper;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 巡查点选择页
 */
public class ChooseInspectionTaskActivity extends BaseTitleLoadViewActivity {
    /**
     * Intent extra keys; getStartIntent writes them and refresh, getDataFromCache and setupViews
     * read them.
     */
    private static final String EXTRA_CONNECTED = "connected";
    private static final String EXTRA_INSPECT_KEYWORD = "inspectKeyword";
    private static final String EXTRA_INSPECT_NUM = "inspectNum";
    private static final String EXTRA_INSPECT_TYPE = "inspectType";

    /**
     * Request code used when opening a pending item, so onActivityResult can tell that an
     * inspection was done and reload.
     */
    public static final int REQUEST_DO_INSPECTION = 1;

    @BindView(R.id.sn_title)
    TextView snTitleView;
    @BindView(R.id.serial_number)
    TextView serialNumberView;
    @BindView(R.id.connection_state)
    TextView connectionStateView;
    @BindView(R.id.installed_location)
    TextView installedLocationView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private InspectionItemAdapter adapter;
    private InspectionOfflineHelper offlineHelper;

    /**
     * Passes every filter and the connection flag; start below passes null type and keyword and
     * false for connected.
     */
    public static void startForResult(Context context, String inspectNum, String inspectType, String inspectKeyword, boolean connected, int requestCode) {
        UIHelper.jumpForResult(context,
                getStartIntent(context, inspectNum, inspectType, inspectKeyword, connected),
                requestCode);
    }

    public static void start(Context context, String inspectNum) {
        UIHelper.jump(context, getStartIntent(context, inspectNum, null, null, false));
    }

    private static Intent getStartIntent(Context context, String inspectNum, String inspectType, String inspectKeyword, boolean connected) {
        Intent intent = new Intent(context, ChooseInspectionTaskActivity.class);
        intent.putExtra(EXTRA_INSPECT_NUM, inspectNum);
        intent.putExtra(EXTRA_INSPECT_TYPE, inspectType);
        intent.putExtra(EXTRA_INSPECT_KEYWORD, inspectKeyword);
        intent.putExtra(EXTRA_CONNECTED, connected);
        return intent;
    }

    @Override
    protected void setContent() {
        // getDataFromCache reads this helper, so it has to be set before refresh loads data.
        offlineHelper = InspectionOfflineHelper.getInstance(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InspectionItemAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field; the callback's own adapter parameter
                // has the same name and would shadow it without the qualifier.
                InspectionItemBean inspectionItemBean = ChooseInspectionTaskActivity.this.adapter.getItem(position);
                if (inspectionItemBean == null)
                    return;

                String inspectType = inspectionItemBean.getInspectType();
                // Only inspect types "2" and "3" check that the current user is the item's
                // executor; other types go straight to the status check.
                boolean needValidateExecutor = "2".equals(inspectType) || "3".equals(inspectType);
                if (needValidateExecutor && !EquipmentRelatedTasksHelper.canDoTasks(inspectionItemBean.getExecutorId())) {
                    CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
                    return;
                }

                String inspectLogId = StringUtils.newString(inspectionItemBean.getInspectLogId());
                String inspectStatus = StringUtils.newString(inspectionItemBean.getInspectStatus());
                // Status "2" opens the inspected-task detail; "1" opens the to-do detail for a
                // result so finishing it triggers a reload; any other status only shows a hint
                // toast.
                if ("2".equals(inspectStatus)) {
                    InspectedTaskDetailActivity.start(mContext, inspectionItemBean.getInspectSite(), inspectLogId);
                } else if ("1".equals(inspectStatus)) {
                    ToInspectTaskDetailActivity.startForResult(mContext, inspectionItemBean.getInspectSite(), inspectLogId, REQUEST_DO_INSPECTION);
                } else {
                    CustomToast.makeToast(mContext, getString(R.string.hint_to_upload_inspection_clicked));
                }
            }
        });
    }
    @Override
    protected void refresh() {
        String inspectNum = getIntent().getStringExtra(EXTRA_INSPECT_NUM);
        // With no inspection number there is nothing to look up, so the page closes without
        // loading.
        if (TextUtils.isEmpty(inspectNum)) {
            UIHelper.finish(this);
            return;
        }

        // The cache query runs on the IO scheduler and setupViews runs on the main thread; the
        // disposable goes into compositeDisposable.
        Disposable disposable = Single.just(inspectNum).map(new Function<String, InspectionDeviceBean>() {
            @Override
            public InspectionDeviceBean apply(String s) throws Exception {
                return getDataFromCache(s);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InspectionDeviceBean>() {
            @Override
            public void accept(InspectionDeviceBean deviceBean) throws Exception {
                setupViews(deviceBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Load errors are only printed; the views keep whatever they already showed.
                throwable.printStackTrace();
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Finds the device by inspection number. When one is found, it attaches the cached items
     * filtered by the type and keyword extras and refreshes the latest-time records. A device that
     * is not found is returned as null.
     */
    private InspectionDeviceBean getDataFromCache(String inspectNum) {
        InspectionDeviceBean inspectionDeviceBean = SQLite.select().from(InspectionDeviceBean.class)
                .where(InspectionDeviceBean_Table.inspectNum.eq(inspectNum))
                .querySingle();
        if (inspectionDeviceBean != null) {
            String inspectType = getIntent().getStringExtra(EXTRA_INSPECT_TYPE);
            String inspectKeyword = getIntent().getStringExtra(EXTRA_INSPECT_KEYWORD);
            List<InspectionItemBean> inspectList = offlineHelper.getInspectionItemsFromCache(inspectNum, inspectType, inspectKeyword);
            inspectionDeviceBean.setInspectList(inspectList);

            //找出所有巡查项对应的最后一次巡查时间
            try {
                // A database error while computing latest times is dropped, so the device and its
                // items are still returned.
                findAllInspectionPoints(inspectList);
            } catch (DbException e) {
                //ignore
            }
        }
        return inspectionDeviceBean;
    }

    private void setupViews(InspectionDeviceBean deviceBean) {
        if (deviceBean == null)
            return;
        serialNumberView.setText(deviceBean.getInspectNum());
        String inspectMethod = StringUtils.newString(deviceBean.getInspectMethod());
        // Inspect method "2" is the QR code path, with a fixed title and a "verified" text; every
        // other method is shown as Bluetooth, and its state text and color come from the connected
        // extra.
        if (inspectMethod.equals("2")) {
            snTitleView.setText("二维码编号：");
            connectionStateView.setText("二维码已验证");
        } else {
            snTitleView.setText("蓝牙编号：");
            boolean connected = getIntent().getBooleanExtra(EXTRA_CONNECTED, false);
            connectionStateView.setText(InspectionHelper.getConnectionStateText(connected));
            connectionStateView.setTextColor(InspectionHelper.getConnectionStateTextColor(connected));
        }
        installedLocationView.setText(StringUtils.newString(deviceBean.getLocation()));
        adapter.setNewData(deviceBean.getInspectList());
    }

    /**
     * Collects distinct point ids in first-seen order, so each point is queried and saved once
     * even when several items share it; a null id is kept once like any other value.
     */
    private void findAllInspectionPoints(List<InspectionItemBean> inspectList) throws DbException {
        if (inspectList == null || inspectList.size() == 0)
            return;
        List<String> inspectionPointIds = new ArrayList<>();
        for (InspectionItemBean itemBean : inspectList) {
            String id = itemBean.getInspectPointId();
            if (!inspectionPointIds.contains(id))
                inspectionPointIds.add(id);
        }
        for (String id : inspectionPointIds) {
            findAndCacheLatestInspectionTimeFor(id);
        }
    }

    /**
     * 查找缓存中该巡查点的最近一次巡查时间
     */
    private void findAndCacheLatestInspectionTimeFor(final String inspectionPointId) throws DbException {
        // Queries every cached item for this point, not only the items shown on this page, so the
        // latest time covers all of them.
        List<InspectionItemBean> itemList = SQLite.select().from(InspectionItemBean.class)
                .where(InspectionItemBean_Table.inspectPointId.eq(inspectionPointId))
                .queryList();
        // A point with no cached items gets no LatestInspectionItem record.
        if (itemList.size() == 0)
            return;

        LatestInspectionItem latestInspectionItem = new LatestInspectionItem();
        latestInspectionItem.setInspectPointId(inspectionPointId);
        for (InspectionItemBean inspectionItemBean : itemList) {
            String status = StringUtils.newString(inspectionItemBean.getInspectStatus());
            if (status.equals("2")) {
                //找出已巡查数据中最近的一次实际结束时间
                String recentTime = latestInspectionItem.getTime();
                String realEndTime = inspectionItemBean.getRealEndTime();
                // The first item that supplies a time also sets the period; later items only move
                // the time forward, so the period comes from the first contributing item in query
                // order.
                if (TextUtils.isEmpty(recentTime)) {
                    recentTime = realEndTime;
                    latestInspectionItem.setPeriod(StringUtils.toInt(inspectionItemBean.getTimespan()));
                } else {
                    // Keeps the later of the two, so if the stored time ends in 10:00:00 and this
                    // item's ends in 12:30:00 on the same day, the item's time wins.
                    recentTime = max(recentTime, realEndTime);
                }
                latestInspectionItem.setTime(recentTime);
            } else if (status.equals("1")) {
                //找出未处理数据对应的离线巡查结果，取其巡查时间字段
                String logId = StringUtils.newString(inspectionItemBean.getInspectLogId());
                // Pending items count only if an offline result was saved under the same log id;
                // its completion time then competes like a real end time.
                DecorationFeedBackBean feedback = LMmanagerApplication.dbUtils.findById(DecorationFeedBackBean.class, logId);
                if (feedback != null) {
                    String recentTime = latestInspectionItem.getTime();
                    String completeTime = feedback.getCompleteTime();
                    if (TextUtils.isEmpty(recentTime)) {
                        recentTime = completeTime;
                        latestInspectionItem.setPeriod(StringUtils.toInt(inspectionItemBean.getTimespan()));
                    } else {
                        recentTime = max(recentTime, completeTime);
                    }
                    latestInspectionItem.setTime(recentTime);
                }
            }
        }
        // Records the community along with the point id, time and period, then saves the record
        // through DBFlow's model adapter.
        latestInspectionItem.setCommunityId(LoginInfoManager.getCurrentCommunityId());
        FlowManager.getModelAdapter(LatestInspectionItem.class).save(latestInspectionItem);
    }

    /**
     * Returns realEndTime only when it is strictly later; an equal time, or a ParseException on
     * either string, keeps recentTime.
     */
    private String max(String recentTime, String realEndTime) {
        // A new formatter on each call means no formatter instance is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date beforeDate = format.parse(recentTime);
            Date afterDate = format.parse(realEndTime);
            if (afterDate.after(beforeDate))
                return realEndTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return recentTime;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful inspection, reloading refreshes statuses and latest times, and
        // RESULT_OK passes the change on to whoever opened this page.
        if (requestCode == REQUEST_DO_INSPECTION && resultCode == RESULT_OK) {
            refresh();
            setResult(RESULT_OK);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_inspection_task;
    }

    @Override
    protected String getTitleString() {
        return "巡查点选择";
    }
}
