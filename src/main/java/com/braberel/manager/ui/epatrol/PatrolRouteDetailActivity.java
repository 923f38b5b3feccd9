/*
 * Shows one patrol route run, chosen by the "logId" intent extra, and lets the assigned patrol man
 * check its points. Each refresh fetches the route detail from the server and falls back to a
 * locally cached copy when the call fails or returns no data. Rendering runs setupViews, then
 * setupPatrolPointList, then doSetupPatrolPointList, which picks a row style for each point from
 * the route status and the point status. The list build also records the next point to check and
 * the first checkable row to scroll to. After a server fetch, cacheData either stores the route,
 * its points and their key points in the DBFlow database or deletes this route's cached rows.
 * Checking a point, taking over the task, child screen results and an upload-complete broadcast
 * all end in another refresh, which re-reads the shared fields detailBean, patrolPointList,
 * toCheckPointId and pointBean.
 */
package com.braberel.manager.ui.epatrol;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.db.AppDatabase;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.AddEPatrolReportBean;
import com.braberel.manager.ui.epatrol.bean.CheckPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolKeyPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolKeyPointBean_Table;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean_Table;
import com.braberel.manager.ui.epatrol.bean.PatrolRouteDetailBean;
import com.braberel.manager.ui.epatrol.bean.PatrolRouteDetailBean_Table;
import com.braberel.manager.ui.epatrol.bean.ToUploadEPatrolPointBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.epatrol.utils.MissedDesReviewStatus;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.settings.UploadListActivity;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CheckCoinReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.CustomNormalDialog;
import com.braberel.manager.widget.LoadView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Implements LoadView.ReloadListener so the error state shown by loadView can call reload(), which
 * starts a new fetch.
 */
public class PatrolRouteDetailActivity extends BaseTitleLoadViewActivity implements LoadView.ReloadListener {

    /**
     * Result code that finish() sets when a takeover attempt reports the task has ended. Its value
     * 1 equals Activity.RESULT_FIRST_USER. In every other case finish() returns RESULT_OK with the
     * current detail attached.
     */
    public static final int RESULT_REFRESH_LIST = 1;
    /**
     * Request codes tell onActivityResult which child screen returned, so each must stay distinct.
     * Only REQUEST_COIN_REPORT leads to an online check; the others lead to a refresh.
     */
    private static final int REQUEST_CHECK_POINT = 1;
    private static final int REQUEST_TO_UPLOAD_LIST = 2;
    private static final int REQUEST_ADD_MISSED_DES = 3;
    private static final int REQUEST_REVIEW_MISSED_DES = 4;
    private static final int REQUEST_COIN_REPORT = 5;

    @BindView(R.id.ll_missing_des_imgs)
    LinearLayout missingDesImageLayout; // 上报整改图片
    @BindView(R.id.top_layout)
    LinearLayout topLayout; // 顶部布局
    @BindView(R.id.ll_missing_des)
    View missingDesLayout;           // 上报的整改说明布局
    @BindView(R.id.tv_missing_des)
    TextView missingDesTextView;  // 上报的整改说明
    @BindView(R.id.button_add_missed_description)
    CommonBottomButton addMissedDesButton;        // 上报整改说明按钮
    @BindView(R.id.button_begin_patrol_task)
    CommonBottomButton beginPatrolButton;        // 接受巡更任务/开始巡更
    @BindView(R.id.button_review_missed_description)
    CommonBottomButton reviewMissedDesButton;    // 整改结果审核按钮
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Shown only when the audit status is neither empty nor "0". The time row, the man row and the
     * divider below are toggled together with it.
     */
    @BindView(R.id.ll_review_result)
    View reviewLayout;
    @BindView(R.id.tv_review_status)
    TextView reviewStatusView;
    @BindView(R.id.ll_review_time)
    View reviewTimeLayout;
    @BindView(R.id.review_time)
    TextView reviewTimeView;
    @BindView(R.id.ll_review_man)
    View reviewManLayout;
    @BindView(R.id.review_man)
    TextView reviewManView;
    @BindView(R.id.tv_review_remark)
    TextView reviewRemarkView;
    @BindView(R.id.review_layouts_divider)
    View reviewLayoutsDivider;
    /**
     * Point rows are appended in list order. When every point gets a row, child i matches
     * patrolPointList element i, which scrollToFirstToCheckPoint relies on.
     */
    @BindView(R.id.patrol_points_container)
    LinearLayout patrolPointsContainer;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.route_name)
    TextView routeNameView; // 顶部布局-路线名称
    @BindView(R.id.icon_patrol_man_changed)
    ImageView patrolManChangedView; // 顶部布局-顶替巡更人
    @BindView(R.id.patrol_status)
    TextView patrolStatusView;      // 顶部布局-巡更状态
    @BindView(R.id.tv_plan_year_time)
    TextView planYearTimeView; // 顶部布局-计划时间（年月日）
    @BindView(R.id.plan_time)
    TextView planTimeView; // 计划时间（时分--时分）
    @BindView(R.id.tv_patrol_year_time)
    TextView patrolYearTimeView; // 顶部布局-巡更时间（年月日）
    @BindView(R.id.patrol_time)
    TextView patrolTimeView;// 顶部布局-巡更时间（时分--时分）
    @BindView(R.id.patrol_point_number)
    TextView patrolPointNumberView;  // 顶部布局-巡更点总数
    @BindView(R.id.to_patrol_point_number)
    TextView toPatrolPointNumberView; // 顶部布局-未巡点总数
    @BindView(R.id.patrol_man)
    TextView patrolManView; // 顶部布局-巡更人（手机）

    /**
     * Read once from the "logId" extra. Used as the key for every server call on this route and
     * for the cached rows in cacheData and getDetailFromCache.
     */
    private String routeLogId;
    private EPatrolService apiService;
    /**
     * Latest route detail from the server or the cache. It stays null until the first load
     * succeeds, and finish() passes it back to the caller.
     */
    private PatrolRouteDetailBean detailBean;
    private LoadView loadView;

    /**
     * Points of the current detail. When the detail has none, they are loaded from the point table
     * instead. Row code finds each row's position with indexOf on this list.
     */
    private List<PatrolPointDetailBean> patrolPointList;

    /**
     * Written during each list build, before that point's row is added. When several points
     * qualify, the last one wins. isPointCheckable compares against it when the route rule is not
     * "2".
     */
    private String toCheckPointId; // 当前应该去打的点的ID
    /**
     * Reset to -1 at the start of every list build. addDealingPointView sets it to the first
     * checkable point that is not waiting for upload.
     */
    private int firstToCheckPointIndex = -1; // 第一个当前应该去打的点的position
    /**
     * Set only when a takeover fails because the task has ended. finish() then returns
     * RESULT_REFRESH_LIST instead of the detail.
     */
    private boolean isRefreshList = false; // 是否需要刷新列表
    private BroadcastReceiver uploadAllCompleteReceiver;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_patrol_route_detail;
    }

    @Override
    protected String getTitleString() {
        return "路线详情";
    }


    /**
     * Needs a non-empty logId; without it the screen closes at once. Otherwise it wires
     * swipe-to-refresh and the three bottom buttons, shows the loading state, creates the API
     * service and registers the upload broadcast receiver. Each button listener is a function type
     * that expects a return value, so the lambdas return null.
     */
    @Override
    protected void setContent() {
        routeLogId = getIntent().getStringExtra("logId");
        // Returning here also skips registering the receiver. This is why onDestroy checks it for
        // null.
        if (TextUtils.isEmpty(routeLogId)) {
            UIHelper.finish(this);
            return;
        }
        refreshLayout.setOnRefreshListener(this::refresh);
        beginPatrolButton.setButtonClickListener(() -> {
            takePatrolTask();
            return null;
        });
        addMissedDesButton.setButtonClickListener(() -> {
            addMissedDescription();
            return null;
        });
        reviewMissedDesButton.setButtonClickListener(() -> {
            reviewMissedDescription();
            return null;
        });
        loadView = LoadView.create(this);
        loadView.setReloadListener(this);
        loadView.onLoad();
        apiService = RetrofitManager.createService(EPatrolService.class);

        // When the upload broadcast arrives, it shows the spinner and refetches, so rows marked as
        // waiting for upload are rebuilt with their new state. The null check guards against the
        // bound view being gone.
        uploadAllCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                    refresh();
                }
            }
        };
        // The action string must match the one the uploader broadcasts. The receiver stays
        // registered until onDestroy.
        registerReceiver(uploadAllCompleteReceiver, new IntentFilter("com.braberel.manager.broadcast.upload"));
    }

    /**
     * Fetches the route detail. A null payload or an error both fall back to getDetailFromCache,
     * and only a non-null server payload is written to the cache. onEnd stops the swipe spinner on
     * success and failure alike.
     */
    @Override
    protected void refresh() {
        if (TextUtils.isEmpty(routeLogId)) {
            return;
        }
        advanceEnqueue(apiService.getRouteLogDetail(routeLogId), new SimpleRetrofitCallback<SimpleResp<PatrolRouteDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PatrolRouteDetailBean>> call, SimpleResp<PatrolRouteDetailBean> response) {
                detailBean = response.getData();
                if (detailBean != null) {
                    setupViews();
                    cacheData();
                } else {
                    getDetailFromCache();
                }
            }

            @Override
            public void onError(Call<SimpleResp<PatrolRouteDetailBean>> call, String errorCode, String msg) {
                CustomToast.showError(mContext, msg);
                getDetailFromCache();
            }

            @Override
            public void onEnd(Call<SimpleResp<PatrolRouteDetailBean>> call) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Asynchronously reads the cached route row for routeLogId. If none exists, loadView shows its
     * error state, whose reload button calls reload(). Otherwise the cached detail is rendered,
     * and setupPatrolPointList reads cached points when the detail carries none.
     */
    private void getDetailFromCache() {
        SQLite.select()
                .from(PatrolRouteDetailBean.class)
                .where(PatrolRouteDetailBean_Table.routeLogId.eq(routeLogId))
                .async()
                .querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<PatrolRouteDetailBean>() {
                    @Override
                    public void onSingleQueryResult(QueryTransaction transaction, PatrolRouteDetailBean bean) {
                        if (bean == null) {
                            loadView.onError();
                        } else {
                            detailBean = bean;
                            setupViews();
                        }
                    }
                })
                .execute();
    }

    /**
     * Runs in an async DBFlow transaction on AppDatabase. If the current user is the route's
     * patrol man and the status is "2" or "3", it saves the route, each point and each key point.
     * For example, two points with three key points each give 1 + 2 + 6 saved rows. In every other
     * case it removes this route's cached rows.
     */
    private void cacheData() {
        if (detailBean == null) {
            return;
        }
        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        String status = detailBean.getStatus();
                        // Only these two statuses, for the patrol man himself, keep a cached copy.
                        // Every other combination takes the delete branch.
                        boolean isPatrolDone = "2".equals(status) || "3".equals(status);
                        if (isCurrentUserThePatrolMan() && isPatrolDone) {
                            // Runs before the saves below, so whatever it removes cannot include
                            // the rows written next. The community id is stamped so cached data
                            // can be matched to the current community.
                            LMmanagerApplication.deleteCachedEPatrolData();
                            detailBean.setCommunityId(LoginInfoManager.getCurrentCommunityId());
                            FlowManager.getModelAdapter(PatrolRouteDetailBean.class).save(detailBean, databaseWrapper);
                            OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.EPATROL, "");
                            List<PatrolPointDetailBean> points = detailBean.getPoints();
                            // With no points, only the route row is saved. Returning from execute
                            // ends the transaction body.
                            if (points == null) {
                                return;
                            }
                            for (PatrolPointDetailBean point : points) {
                                // Copies the route's ids onto each point so later queries on
                                // PatrolPointDetailBean_Table.routeLogId can find them.
                                point.setRouteLogId(detailBean.getRouteLogId());
                                point.setRouteName(detailBean.getRouteName());
                                FlowManager.getModelAdapter(PatrolPointDetailBean.class).save(point, databaseWrapper);
                                List<PatrolKeyPointBean> keyPoints = point.getPatrolContents();
                                if (keyPoints == null) {
                                    continue;
                                }
                                for (PatrolKeyPointBean keyPoint : keyPoints) {
                                    // Links each key point to its parent point. The delete branch
                                    // relies on this link to find key points by pointLogId.
                                    keyPoint.setPointLogId(point.getPointLogId());
                                    FlowManager.getModelAdapter(PatrolKeyPointBean.class).save(keyPoint, databaseWrapper);
                                }
                            }
                        } else {
                            // Point log ids are read before any delete. Once the point rows are
                            // gone, the key points could no longer be matched to this route.
                            List<PatrolPointDetailBean> questionList = SQLite.select(PatrolPointDetailBean_Table.pointLogId)
                                    .from(PatrolPointDetailBean.class)
                                    .where(PatrolPointDetailBean_Table.routeLogId.eq(routeLogId))
                                    .queryList(databaseWrapper);
                            List<String> questionLogIds = new ArrayList<>(questionList.size());
                            for (PatrolPointDetailBean point : questionList) {
                                questionLogIds.add(point.getPointLogId());
                            }
                            Delete.table(PatrolRouteDetailBean.class, PatrolRouteDetailBean_Table.routeLogId.eq(routeLogId));
                            Delete.table(PatrolPointDetailBean.class, PatrolPointDetailBean_Table.routeLogId.eq(routeLogId));
                            Delete.table(PatrolKeyPointBean.class, PatrolKeyPointBean_Table.pointLogId.in(questionLogIds));
                        }
                    }
                })
                .error(new Transaction.Error() {
                    @Override
                    public void onError(Transaction transaction, Throwable error) {
                    }
                })
                .execute();
    }

    /**
     * Always ends the loading state, even when there is no detail to show. It then fills the
     * header, builds the point list, picks the main button and fills the rectification and audit
     * sections.
     */
    private void setupViews() {
        if (loadView != null) {
            loadView.onloadFinish();
        }
        if (detailBean == null) {
            return;
        }
        routeNameView.setText(StringUtils.newString(detailBean.getRouteName()));

        String status = detailBean.getStatus();
        // The changed-patrol-man icon depends on the route status and is hidden when no change is
        // flagged.
        if (detailBean.isChange()) {
            patrolManChangedView.setImageResource(EPatrolHelper.getPatrolManChangedIcon(status));
            patrolManChangedView.setVisibility(View.VISIBLE);
        } else {
            patrolManChangedView.setVisibility(View.GONE);
        }
        patrolStatusView.setText(EPatrolHelper.getStatusText(status));
        patrolStatusView.setTextColor(EPatrolHelper.getStatusColor(status));

        planYearTimeView.setText(EPatrolHelper.patrolYearTime(detailBean.getPlanBeginTime()));
        planTimeView.setText(EPatrolHelper.composePatrolTime(detailBean.getPlanBeginTime(), detailBean.getPlanEndTime()));
        patrolYearTimeView.setText(EPatrolHelper.patrolYearTime(detailBean.getActualTime()));
        patrolTimeView.setText(EPatrolHelper.composePatrolTime(detailBean.getActualTime(), detailBean.getFinishTime()));
        // Uses a fixed locale so digits format the same on every device. For example, a point
        // count of 12 shows "巡更点: 12个".
        patrolPointNumberView.setText(String.format(Locale.CHINA, "巡更点: %d个", detailBean.getPointCount()));
        toPatrolPointNumberView.setText(String.format(Locale.CHINA, "未巡： %d个", detailBean.getNotDoneCount()));

        // 处理联系方式
        String dealUserName = StringUtils.newString(detailBean.getDealUserName());
        patrolManView.setText(dealUserName);
        // The name view is hidden when empty. Tapping it calls dialPatrolMan, which does nothing
        // without a phone number.
        if (TextUtils.isEmpty(dealUserName)) {
            patrolManView.setVisibility(View.GONE);
        } else {
            patrolManView.setVisibility(View.VISIBLE);
        }

        // 处理巡更点列表
        setupPatrolPointList();

        // 处理按钮
        if ("1".equals(status)) {
            // Status "1" offers to start the task. Statuses "2" and "3" offer a takeover only to
            // someone other than the current patrol man. Both labels call takePatrolTask.
            beginPatrolButton.setButtonText("开始巡更任务");
            beginPatrolButton.setVisibility(View.VISIBLE);
        } else if (("2".equals(status) || "3".equals(status)) && !isCurrentUserThePatrolMan()) {
            beginPatrolButton.setButtonText("接手巡更任务");
            beginPatrolButton.setVisibility(View.VISIBLE);
        } else {
            beginPatrolButton.setVisibility(View.GONE);
        }

        setupMissedDescriptionViews();
    }

    // 处理整改说明相关视图
    private void setupMissedDescriptionViews() {
        if (detailBean == null) {
            return;
        }
        // 处理上报整改说明相关按钮
        if ("1".equals(detailBean.getIsSubmitApply())) {
            addMissedDesButton.setVisibility(View.VISIBLE);
        } else {
            addMissedDesButton.setVisibility(View.GONE);
        }

        // 处理上报的整改说明和图片
        String reports = detailBean.getRemark();
        // When the remark is empty, the whole description layout is hidden and the image strip is
        // left unchanged.
        if (TextUtils.isEmpty(reports)) {
            missingDesLayout.setVisibility(View.GONE);
        } else {
            missingDesLayout.setVisibility(View.VISIBLE);
            missingDesTextView.setText(reports);

            List<String> imgUrls = detailBean.getImgUrls();
            setupMissedDescriptionImages(imgUrls);
        }

        // 处理整改结果审核相关视图
        String isCanAudit = detailBean.getIsCanAudit();
        if (hasAuditPermission() && "1".equals(isCanAudit)) {
            reviewMissedDesButton.setVisibility(View.VISIBLE);
        } else {
            reviewMissedDesButton.setVisibility(View.GONE);
        }

        // 处理整改审核结果
        String auditStatus = detailBean.getAuditStatus();
        if (TextUtils.isEmpty(auditStatus) || "0".equals(auditStatus)) {
            reviewLayout.setVisibility(View.GONE);
            reviewTimeLayout.setVisibility(View.GONE);
            reviewManLayout.setVisibility(View.GONE);
            reviewLayoutsDivider.setVisibility(View.GONE);
        } else {
            String reviewTime = StringUtils.newString(detailBean.getAuditTime());
            String reviewMan = StringUtils.newString(detailBean.getAuditUser());
            // If both the audit time and the auditor are empty, the rows and the divider are
            // hidden. Otherwise both rows are shown, and only the auditor text is hidden when it
            // is empty.
            if (TextUtils.isEmpty(reviewTime) && TextUtils.isEmpty(reviewMan)) {
                reviewTimeLayout.setVisibility(View.GONE);
                reviewManLayout.setVisibility(View.GONE);
                reviewLayoutsDivider.setVisibility(View.GONE);
            } else {
                reviewTimeLayout.setVisibility(View.VISIBLE);
                reviewManLayout.setVisibility(View.VISIBLE);
                reviewLayoutsDivider.setVisibility(View.VISIBLE);
                reviewTimeView.setText(reviewTime);
                reviewManView.setText(reviewMan);
                if (TextUtils.isEmpty(reviewMan)) {
                    reviewManView.setVisibility(View.GONE);
                } else {
                    reviewManView.setVisibility(View.VISIBLE);
                }
            }

            reviewLayout.setVisibility(View.VISIBLE);
            String statusText = MissedDesReviewStatus.getStringText(auditStatus);
            // The prefix "审核状态：" is 5 characters, so the color span covers indexes 5 to 5 plus the
            // status text length. A 3-character status is colored over [5, 8). Changing the prefix
            // requires changing the offset.
            SpannableString spannableString = new SpannableString("审核状态：" + statusText);
            int statusColor;
            // Audit status "1" is drawn in blue; every other non-empty, non-"0" status is drawn in
            // red.
            if ("1".equals(auditStatus)) {
                statusColor = ContextCompat.getColor(this, R.color.main_tint_blue);
            } else {
                statusColor = ContextCompat.getColor(this, R.color.text_red);
            }
            spannableString.setSpan(new ForegroundColorSpan(statusColor), 5, 5 + statusText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            reviewStatusView.setText(spannableString);

            String reviewRemark = detailBean.getAuditRemark();
            if (TextUtils.isEmpty(reviewRemark)) {
                reviewRemarkView.setVisibility(View.GONE);
            } else {
                reviewRemarkView.setVisibility(View.VISIBLE);
                // The auditor's remark is shown with a prefix, or hidden when absent.
                reviewRemarkView.setText(String.format("审核说明：%s", reviewRemark));
            }
        }
    }


    /**
     * Decides, together with isCanAudit, whether the audit button appears.
     */
    private boolean hasAuditPermission() {
        return SpecificPermissionManager.INSTANCE.hasElectricPatrolAuditPermission();
    }

    /**
     * Shows at most four square thumbnails in one row. Old children are removed first, so a
     * re-render does not duplicate them.
     */
    private void setupMissedDescriptionImages(List<String> imgUrls) {

        if (imgUrls == null || imgUrls.isEmpty()) {
            missingDesImageLayout.setVisibility(View.GONE);

        } else {
            missingDesImageLayout.setVisibility(View.VISIBLE);
            missingDesImageLayout.removeAllViews();
            final ArrayList<ImageBean> imageBeans = new ArrayList<>();
            // Extra URLs beyond the fourth are neither displayed nor passed to the image viewer.
            for (int i = 0; i < imgUrls.size() && i < 4; i++) {
                ImageBean bean = new ImageBean();
                bean.setName(imgUrls.get(i));
                imageBeans.add(bean);
            }

            int displayWidth = LMmanagerApplication.context.getResources().getDisplayMetrics().widthPixels;
            int margin = LMmanagerApplication.context.getResources().getDimensionPixelSize(R.dimen.margin_large);
            // Splits the screen width into four squares after five margins. For example, 1080 px
            // wide with a 30 px margin gives (1080 - 150) / 4 = 232 px per side. Every image
            // except the first gets a left margin.
            final int imageLength = (displayWidth - 5 * margin) / 4;
            for (int i = 0; i < imageBeans.size(); i++) {
                final ImageBean imageBean = imageBeans.get(i);
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageLength, imageLength);
                if (i > 0) {
                    layoutParams.leftMargin = margin;
                }
                missingDesImageLayout.addView(imageView, layoutParams);
                Glide.with(mContext).load(imageBean.getName()).centerCrop().into(imageView);
                // The loop index is copied into a final local so the click lambda opens the viewer
                // at the tapped image. The viewer receives the full list of up to four images.
                final int index = i;
                imageView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, DisplayActivity.class);
                    intent.putExtra("imgs", imageBeans);
                    intent.putExtra("position", index);
                    UIHelper.jump(mContext, intent);
                });
            }
        }
    }

    /**
     * Only scrolls for the patrol man, and only when a checkable row was found. post defers the
     * work until after layout, so row heights are measured.
     */
    private void scrollToFirstToCheckPoint() {
        if (firstToCheckPointIndex != -1 && isCurrentUserThePatrolMan()) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // 视图已释放时直接返回
                    if (topLayout == null) {
                        return;
                    }
                    // The target is the top layout height plus a fixed 8dp plus the heights of
                    // rows 0 through the target index, minus the viewport height. This aligns the
                    // target row's bottom with the screen bottom. For example, 400 + 24 + 3 × 150
                    // - 600 = 274; ScrollView.scrollTo clamps results outside the scroll range.
                    int targetHeight = topLayout.getHeight() + DisplayUtil.dip2px(mContext, 8);
                    for (int i = 0; i < firstToCheckPointIndex + 1 && i < patrolPointsContainer.getChildCount(); i++) {
                        View pointView = patrolPointsContainer.getChildAt(i);
                        targetHeight += pointView.getHeight();
                    }
                    targetHeight -= scrollView.getHeight();
                    scrollView.scrollTo(0, targetHeight);
                }
            });
        }
    }

    /**
     * Clears existing rows, then builds from the detail's points. When there are none, it first
     * queries cached points for the route asynchronously, and the rows are built in that query's
     * callback.
     */
    private void setupPatrolPointList() {
        patrolPointsContainer.removeAllViews();

        patrolPointList = detailBean.getPoints();

        if (patrolPointList == null || patrolPointList.size() == 0) {
            SQLite.select()
                    .from(PatrolPointDetailBean.class)
                    .where(PatrolPointDetailBean_Table.routeLogId.eq(detailBean.getRouteLogId()))
                    .async()
                    .queryListResultCallback(new QueryTransaction.QueryResultListCallback<PatrolPointDetailBean>() {
                        @Override
                        public void onListQueryResult(QueryTransaction transaction, List<PatrolPointDetailBean> tResult) {
                            patrolPointList = tResult;
                            doSetupPatrolPointList();
                        }
                    })
                    .execute();
        } else {
            doSetupPatrolPointList();
        }
    }

    /**
     * Maps each point to a row style. Route status "0" or "1" gives plain rows. Status "2" or "3"
     * gives done rows for point status "1" or "2" and actionable rows otherwise. Status "4" or "5"
     * gives done rows. Status "6" or "7" gives done or missed rows. Any other status adds no row.
     */
    private void doSetupPatrolPointList() {
        if (patrolPointList == null || patrolPointList.size() == 0) {
            return;
        }

        String status = detailBean.getStatus();
        firstToCheckPointIndex = -1;
        PatrolPointDetailBean previous = null;
        for (PatrolPointDetailBean bean : patrolPointList) {
            String pointStatus = StringUtils.newString(bean.getStatus());

            // Evaluated before the row is added, so isPointCheckable inside addDealingPointView
            // already sees this point as the one to check.
            if (isNextCheckPoint(bean, previous)) {
                toCheckPointId = bean.getPointId();
            }
            if ("0".equals(status) || "1".equals(status)) {
                addNotCheckablePointView(bean);
            } else if ("2".equals(status) || "3".equals(status)) {
                if (pointStatus.equals("1") || pointStatus.equals("2")) {
                    addDonePointView(bean);
                } else {
                    addDealingPointView(bean);
                }
            } else if ("4".equals(status) || "5".equals(status)) {
                addDonePointView(bean);
            } else if ("6".equals(status) || "7".equals(status)) {
                if (pointStatus.equals("1") || pointStatus.equals("2")) {
                    addDonePointView(bean);
                } else {
                    addMissedPointView(bean);
                }
            }

            previous = bean;
        }

        // Runs after all rows are added, so firstToCheckPointIndex is final for this build.
        scrollToFirstToCheckPoint();
    }

    /**
     * True when the current point has status "0" and is not waiting for upload, and the previous
     * point is absent, not "0", or waiting for upload. With points A "1", B "0", C "0", only B
     * qualifies. If B is waiting for upload, C qualifies instead. With A "0", B "1", C "0", both A
     * and C qualify.
     */
    private boolean isNextCheckPoint(PatrolPointDetailBean current, PatrolPointDetailBean previous) {
        String previousStatus = "";
        String previousLogId = "";
        if (previous != null) {
            previousStatus = StringUtils.newString(previous.getStatus());
            previousLogId = StringUtils.newString(previous.getPointLogId());
        }
        String currentStatus = StringUtils.newString(current.getStatus());
        String currentLogId = StringUtils.newString(current.getPointLogId());
        // Short-circuit evaluation means no upload lookup runs for the previous point unless its
        // status is "0".
        return (!previousStatus.equals("0") || isPointToUpload(previousLogId)) && currentStatus.equals("0") && !isPointToUpload(currentLogId);
    }

    /**
     * Inflates the done-row layout and appends it. Tapping the row opens the done-point detail for
     * its point log id.
     */
    private void addDonePointView(PatrolPointDetailBean pointBean) {
        View pointView = LayoutInflater.from(this).inflate(R.layout.patrol_point_list_done_item, patrolPointsContainer, false);
        patrolPointsContainer.addView(pointView);
        pointView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DonePatrolPointDetailActivity.class);
                intent.putExtra("logId", pointBean.getPointLogId());
                UIHelper.jump(mContext, intent);
            }
        });

        TextView pointNameText = pointView.findViewById(R.id.point_name);
        pointNameText.setText(StringUtils.newString(pointBean.getLocation())
                .concat("（编号：").concat(StringUtils.newString(pointBean.getBluetoothNum())).concat("）"));
        TextView patrolManText = pointView.findViewById(R.id.patrol_man);
        patrolManText.setText(StringUtils.newString(pointBean.getDealUserName()));
        TextView patrolTimeText = pointView.findViewById(R.id.patrol_time);
        patrolTimeText.setText(StringUtils.newString(pointBean.getFinishTime()));
        ImageView exceptionIcon = pointView.findViewById(R.id.icon_exception);
        // Only status "2" shows the exception icon. Each row is freshly inflated, so other
        // statuses keep the layout's own visibility.
        if (StringUtils.newString(pointBean.getStatus()).equals("2")) {
            exceptionIcon.setVisibility(View.VISIBLE);
        }


        View topIndicatorLine = pointView.findViewById(R.id.top_indicator_line);
        View smallIndicatorLine = pointView.findViewById(R.id.bottom_indicator_line);
        View smallIndicatorLine2 = pointView.findViewById(R.id.bottom_indicator_line2);
        View divider = pointView.findViewById(R.id.divider);


        // The first row hides its top line. The last row hides both bottom lines and its divider,
        // so the indicator track starts and ends at the list edges.
        int index = patrolPointList.indexOf(pointBean);
        if (index == 0) {
            topIndicatorLine.setVisibility(View.INVISIBLE);
        }
        if (index == patrolPointList.size() - 1) {
            smallIndicatorLine.setVisibility(View.INVISIBLE);
            smallIndicatorLine2.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates with the container as parent so layout params apply, but attaches the view
     * explicitly. Rows therefore land in call order.
     */
    private View createNormalPointView() {
        View pointView = LayoutInflater.from(this).inflate(R.layout.patrol_point_list_normal_item, patrolPointsContainer, false);
        patrolPointsContainer.addView(pointView);
        return pointView;
    }

    /**
     * Used when the route status is "0" or "1". It wraps the number in ASCII parentheses, while
     * the other row builders use full-width ones.
     */
    private void addNotCheckablePointView(PatrolPointDetailBean pointBean) {
        View pointView = createNormalPointView();
        TextView pointNameText = pointView.findViewById(R.id.point_name);
        pointNameText.setText(StringUtils.newString(pointBean.getLocation())
                .concat("(编号：").concat(StringUtils.newString(pointBean.getBluetoothNum())).concat(")"));
        handleEndPointView(pointView, pointBean);
    }

    /**
     * Shows the large indicator for a point that is checkable or waiting for upload. The action
     * button is shown only to the patrol man: a red "待上传" button opens the upload list, otherwise
     * a blue "去打点" button starts a check.
     */
    private void addDealingPointView(PatrolPointDetailBean pointBean) {
        View pointView = createNormalPointView();

        TextView pointNameText = pointView.findViewById(R.id.point_name);
        pointNameText.setText(StringUtils.newString(pointBean.getLocation())
                .concat("（编号：").concat(StringUtils.newString(pointBean.getBluetoothNum())).concat("）"));

        View bigIndicator = pointView.findViewById(R.id.big_indicator);

        // 打卡按钮
        boolean isPointCheckable = isPointCheckable(pointBean);
        boolean isPointToUpload = isPointToUpload(pointBean.getPointLogId());
        if (isPointCheckable || isPointToUpload) {
            bigIndicator.setVisibility(View.VISIBLE);

            // Records only the first checkable point that is not waiting for upload. The row
            // position comes from indexOf, matching the container order.
            if (isPointCheckable && !isPointToUpload && firstToCheckPointIndex == -1) {
                firstToCheckPointIndex = patrolPointList.indexOf(pointBean);
            }
            TextView button = pointView.findViewById(R.id.button);
            if (isCurrentUserThePatrolMan()) {
                button.setVisibility(View.VISIBLE);
                if (isPointToUpload) {
                    button.setBackgroundResource(R.drawable.bg_red_stroke_button);
                    button.setTextColor(ContextCompat.getColor(this, R.color.text_red));
                    button.setText("待上传");
                    button.setOnClickListener(v -> UIHelper.jumpForResult(mContext, UploadListActivity.class, REQUEST_TO_UPLOAD_LIST));
                } else {
                    button.setBackgroundResource(R.drawable.common_shape_blue_r2_bg);
                    button.setTextColor(Color.WHITE);
                    button.setText("去打点");
                    button.setOnClickListener(v -> {
                        // For type "4" points, a dialog asks for a tap or scan check-in. Its
                        // "报事打点" button goes through addNewReport instead of the point check
                        // screen.
                        if ("4".equals(pointBean.getType())) {
                            new CustomNormalDialog(mContext)
                                    .setMessage("请通过支付宝碰一下或者支付宝扫码去打点")
                                    .setNegativeButton("报事打点", view -> {
                                        addNewReport(pointBean);
                                        return null;
                                    })
                                    .setPositiveButton("取消", null);
                        } else {
                            // Other point types open the point check screen. A RESULT_OK return
                            // triggers a refresh.
                            Intent intent = new Intent(mContext, ToCheckPatrolPointDetailActivity.class);
                            intent.putExtra("logId", pointBean.getPointLogId());
                            UIHelper.jumpForResult(mContext, intent, REQUEST_CHECK_POINT);
                        }

                    });
                }
            }
        }
        handleEndPointView(pointView, pointBean);
    }

    /**
     * Synchronous lookup of a pending-upload record keyed by point log id. A DbException is
     * printed and the point is treated as not waiting for upload.
     */
    private boolean isPointToUpload(String pointLogId) {
        ToUploadEPatrolPointBean bean = null;
        try {
            bean = LMmanagerApplication.dbUtils.findById(ToUploadEPatrolPointBean.class, pointLogId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return bean != null;
    }

    /**
     * Refreshes after a check screen, add-description screen or review screen returns RESULT_OK.
     * The upload list refreshes on any result code except 1. A successful coin report continues
     * with checkPointOnline for the saved pointBean.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_POINT) {
            if (resultCode == Activity.RESULT_OK) {
                refreshLayout.setRefreshing(true);
                refresh();
            }
        } else if (requestCode == REQUEST_TO_UPLOAD_LIST) {
            // 待上传列表返回
            if (resultCode != 1) {
                // 需要刷新界面
                refreshLayout.setRefreshing(true);
                refresh();
            }
        } else if (requestCode == REQUEST_ADD_MISSED_DES || requestCode == REQUEST_REVIEW_MISSED_DES) {
            if (resultCode == Activity.RESULT_OK) {
                refreshLayout.setRefreshing(true);
                refresh();
            }
        } else if (requestCode == REQUEST_COIN_REPORT) {
            if (resultCode == Activity.RESULT_OK) {
                checkPointOnline();
            }
        }
    }

    /**
     * Used for points left undone on routes with status "6" or "7". It marks them with red text
     * and the missed indicator.
     */
    private void addMissedPointView(PatrolPointDetailBean pointBean) {
        View pointView = createNormalPointView();
        TextView pointNameText = pointView.findViewById(R.id.point_name);
        pointNameText.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        pointNameText.setText(StringUtils.newString(pointBean.getLocation())
                .concat("（编号：").concat(StringUtils.newString(pointBean.getBluetoothNum())).concat("）"));

        View indicator = pointView.findViewById(R.id.small_indicator);
        indicator.setBackgroundResource(R.drawable.patrol_point_missed_indicator);
        handleEndPointView(pointView, pointBean);
    }

    /**
     * The normal row layout has a single bottom line. The row's position in the list decides which
     * edge lines to hide.
     */
    private void handleEndPointView(View pointView, PatrolPointDetailBean pointBean) {
        View topIndicatorLine = pointView.findViewById(R.id.top_indicator_line);
        View bottomIndicatorLine = pointView.findViewById(R.id.bottom_indicator_line);
        View divider = pointView.findViewById(R.id.divider);

        int index = patrolPointList.indexOf(pointBean);
        if (index == 0) {
            topIndicatorLine.setVisibility(View.INVISIBLE);
        }
        if (index == patrolPointList.size() - 1) {
            bottomIndicatorLine.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Requires route status "2" or "3". Rule "2" allows checking any point; any other rule allows
     * only toCheckPointId. For example, with rule "1" and toCheckPointId "P2", only point P2 is
     * checkable.
     */
    private boolean isPointCheckable(PatrolPointDetailBean pointBean) {
        String rule = detailBean.getRule();
        String status = detailBean.getStatus();

        // status是2或者3时，就能打卡
        boolean isStatusOK = "2".equals(status) || "3".equals(status);
        // rule为2时可打任意点，否则只能打当前应该去打的点
        boolean isRuleOK = "2".equals(rule) || (!TextUtils.isEmpty(toCheckPointId) && toCheckPointId.equals(pointBean.getPointId()));

        return isStatusOK && isRuleOK;
    }

    /**
     * Compares the route's deal user id, passed through StringUtils.newString, with the stored
     * login user id.
     */
    private boolean isCurrentUserThePatrolMan() {
        String userId = LMManagerSharePref.getUserId();
        return StringUtils.newString(detailBean.getDealUserId()).equals(userId);
    }

    /**
     * Logs an analytics event, then sends a takeover request for this route. On success, the
     * returned detail replaces detailBean and is re-rendered and cached; with a null payload, both
     * steps return early.
     */
    private void takePatrolTask() {
        BuriedPointUtils.onEvent("electronicpatrol_accept_task");
        showLoading();
        advanceEnqueue(apiService.takeOverTask(routeLogId), new SimpleRetrofitCallback<SimpleResp<PatrolRouteDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PatrolRouteDetailBean>> call, SimpleResp<PatrolRouteDetailBean> response) {
                CustomToast.makeToast(mContext, "您已成功接受该巡更任务，请及时完成");
                detailBean = response.getData();
                setupViews();
                cacheData();
            }

            @Override
            public void onError(Call<SimpleResp<PatrolRouteDetailBean>> call, String errorCode, String msg) {
                // Error code "100001" shows a dialog. Confirming it sets isRefreshList before
                // closing, so finish() returns RESULT_REFRESH_LIST to the caller.
                if ("100001".equals(errorCode)) {
                    DialogManager.showNormalDialog(mContext, "巡更任务已结束，无法接手任务", okButton -> {
                        isRefreshList = true;
                        UIHelper.finish(PatrolRouteDetailActivity.this);
                    }, "确定", true);
                } else {
                    CustomToast.showError(mContext, msg);
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<PatrolRouteDetailBean>> call) {
                misLoading();
            }
        });
    }

    /**
     * The point chosen in addNewReport. reportToCheckPoint and checkPointOnline read it later,
     * including after the coin report screen returns.
     */
    private PatrolPointDetailBean pointBean;

    /**
     * 去打点
     */
    private void addNewReport(PatrolPointDetailBean pointBean) {
        if (!NetUtils.hasNetwork(PatrolRouteDetailActivity.this)) {
            CustomToast.netError(PatrolRouteDetailActivity.this);
            return;
        }
        // The parameter shadows the field, so the explicit this. is needed for the later steps to
        // see the point.
        this.pointBean = pointBean;
        ProgressDialogUtils.showProgress(mContext);
        CheckCoinReportUtils.INSTANCE.checkCoinReport(mContext, "3", pointBean.getBluetoothNum(), blueToothList -> {
            ProgressDialogUtils.cancelProgress();
            if (blueToothList.contains(pointBean.getBluetoothNum())) {
                new CustomNormalDialog(mContext)
                        .setMessage("线圈出现故障，请及时反馈并继续完成任务")
                        .setNegativeButton("取消", null)
                        .setPositiveButton(getString(R.string.blue_tooth_abnormal_report_btn), view -> {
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
     * Builds a type "13" report prefilled with the point's log id, bluetooth number, address and
     * UUID. It opens the report screen with REQUEST_COIN_REPORT, and a RESULT_OK return leads to
     * checkPointOnline.
     */
    private void reportToCheckPoint() {
        if (pointBean == null) {
            return;
        }
        AddEPatrolReportBean bean = new AddEPatrolReportBean();
        bean.setType("13");
        bean.setPointLogId(pointBean.getPointLogId());
        bean.setBluetoothNumber(pointBean.getBluetoothNum());
        bean.setAddress(pointBean.getLocation());
        bean.setBluetoothUuid(pointBean.getUuid());

        AddNewReportActivity.goForResult(PatrolRouteDetailActivity.this, bean, REQUEST_COIN_REPORT);
    }


    /**
     * 在线打点
     */
    private void checkPointOnline() {
        if (pointBean == null) {
            return;
        }
        showLoading();
        advanceEnqueue(apiService.checkPoint(pointBean.getPointLogId(), "5", DateUtils.getNowDateTime()), new SimpleRetrofitCallback<SimpleResp<CheckPointBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<CheckPointBean>> call, SimpleResp<CheckPointBean> response) {
                misLoading();
                CheckPointBean data = response.getData();
                if (data != null) {
                    // Copies the server's status, finish time and handler onto the point and saves
                    // it asynchronously, so the cached list stays consistent with the server
                    // before the refresh.
                    pointBean.setStatus(data.getStatus());
                    pointBean.setFinishTime(data.getFinishTime());
                    pointBean.setDealUserName(data.getDealUserName());
                    FlowManager.getDatabase(AppDatabase.class)
                            .beginTransactionAsync(FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(PatrolPointDetailBean.class)).add(pointBean).build())
                            .execute();
                }
                refreshLayout.setRefreshing(true);
                refresh();
            }

            @Override
            public void onError(Call<SimpleResp<CheckPointBean>> call, String error, String msg) {
                misLoading();
                // When the helper returns false, the error is toasted and the screen refreshed.
                // When it returns true, nothing more is done here.
                if (!EPatrolHelper.handleCheckPointMessage(mContext, msg)) {
                    CustomToast.showError(mContext, msg);
                    refreshLayout.setRefreshing(true);
                    refresh();
                }
            }
        });
    }

    /**
     * The add-description screen gets the route id. Its RESULT_OK return refreshes the detail.
     */
    private void addMissedDescription() {
        EPatrolAddMissedDesActivity.startForResult(this, routeLogId, REQUEST_ADD_MISSED_DES);
    }

    /**
     * The review screen gets the route id. Its RESULT_OK return refreshes the detail.
     */
    private void reviewMissedDescription() {
        EPatrolReviewMissedDesActivity.startForResult(this, routeLogId, REQUEST_REVIEW_MISSED_DES);
    }

    /**
     * Tapping the patrol man's name dials the route's deal user phone. Nothing happens before load
     * or without a number.
     */
    @OnClick(R.id.patrol_man)
    public void dialPatrolMan() {
        if (detailBean == null) {
            return;
        }
        String mobile = detailBean.getDealUserPhone();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        DialogManager.sendCall(this, mobile);
    }

    /**
     * Dials the auditor's mobile number under the same guards as dialPatrolMan.
     */
    @OnClick(R.id.review_man)
    public void dialReviewMan() {
        if (detailBean == null) {
            return;
        }
        String mobile = detailBean.getAuditUserMobile();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        DialogManager.sendCall(this, mobile);
    }

    /**
     * Called by LoadView from its error state. It shows loading again and refetches.
     */
    @Override
    public void reload() {
        loadView.onLoad();
        refresh();
    }

    /**
     * Sets the result before closing. The caller receives either RESULT_REFRESH_LIST or RESULT_OK
     * with the "data" extra holding the current detail, which may be null.
     */
    @Override
    public void finish() {
        if (isRefreshList) {
            setResult(RESULT_REFRESH_LIST);
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", detailBean);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * The receiver is null when setContent returned early for a missing logId, so nothing is
     * unregistered in that case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadAllCompleteReceiver != null) {
            unregisterReceiver(uploadAllCompleteReceiver);
        }
    }
}
