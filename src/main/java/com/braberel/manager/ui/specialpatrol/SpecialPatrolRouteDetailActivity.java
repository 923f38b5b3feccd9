/*
 * Shows the detail of one special patrol route log, named by the "logId" intent extra, and lets
 * the current user act on it. refresh fetches the route from the API. If the response has no data
 * or the call fails, getDetailFromCache reads the DBFlow copy instead. cacheData then saves the
 * route with its points and key points, or deletes them, depending on route status and who the
 * patrol man is. setupViews renders the header, the point sequence, the action buttons and the
 * missed-description and review section from detailBean. Child activities that return RESULT_OK
 * trigger a reload, and finish hands the latest detailBean or a list-refresh signal back to the
 * caller.
 */
package com.braberel.manager.ui.specialpatrol;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.epatrol.utils.MissedDesReviewStatus;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.specialpatrol.api.SpecialPatrolService;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolKeyPointBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolKeyPointBean_Table;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolPointDetailBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolPointDetailBean_Table;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteDetailBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteDetailBean_Table;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.LoadView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class SpecialPatrolRouteDetailActivity extends BaseTitleLoadViewActivity implements LoadView.ReloadListener {


    /**
     * Request codes for the child activities this screen starts; onActivityResult matches on them
     * to decide whether a reload is needed.
     */
    private static final int REQUEST_CHECK_POINT = 1;
    private static final int REQUEST_ADD_MISSED_DES = 3;
    private static final int REQUEST_REVIEW_MISSED_DES = 4;

    /**
     * Result set by finish after a takeover attempt hits the ended-task error code; its value 1
     * differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell it apart from a
     * normal return carrying data.
     */
    public static final int RESULT_REFRESH_LIST = 1;

    /**
     * Its measured height is the starting offset in scrollToFirstToCheckPoint.
     */
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.route_name)
    TextView routeNameView;
    @BindView(R.id.icon_patrol_man_changed)
    ImageView patrolManChangedView;
    @BindView(R.id.patrol_status)
    TextView patrolStatusView;
    @BindView(R.id.tv_plan_year_time)
    TextView planYearTimeView;
    @BindView(R.id.plan_time)
    TextView planTimeView;
    @BindView(R.id.patrol_time)
    TextView patrolTimeView;
    @BindView(R.id.patrol_point_number)
    TextView patrolPointNumberView;
    @BindView(R.id.to_patrol_point_number)
    TextView toPatrolPointNumberView;
    @BindView(R.id.patrol_man)
    TextView patrolManView;

    @BindView(R.id.button_begin_patrol_task)
    CommonBottomButton beginPatrolButton;
    @BindView(R.id.ll_missing_des)
    View missingDesLayout;
    @BindView(R.id.tv_missing_des)
    TextView missingDesTextView;
    @BindView(R.id.ll_missing_des_imgs)
    LinearLayout missingDesImageLayout;
    @BindView(R.id.button_add_missed_description)
    CommonBottomButton addMissedDesButton;
    @BindView(R.id.tv_patrol_year_time)
    TextView patrolYearTimeView;
    @BindView(R.id.tv_review_status)
    TextView reviewStatusView;
    @BindView(R.id.tv_review_remark)
    TextView reviewRemarkView;
    @BindView(R.id.review_time)
    TextView reviewTimeView;
    @BindView(R.id.review_man)
    TextView reviewManView;
    @BindView(R.id.ll_review_time)
    View reviewTimeLayout;
    @BindView(R.id.ll_review_man)
    View reviewManLayout;
    @BindView(R.id.review_layouts_divider)
    View reviewLayoutsDivider;
    @BindView(R.id.button_review_missed_description)
    CommonBottomButton reviewMissedDesButton;

    @BindView(R.id.ll_review_result)
    View reviewLayout;

    /**
     * Filled only by the add*PointView methods, in list order, so the child at index i is the row
     * for patrolPointList.get(i) whenever every point produced a row.
     */
    @BindView(R.id.patrol_points_container) // 巡更点序列
    LinearLayout patrolPointsContainer;

    /**
     * Current route detail, from the network, the local cache or a takeover response; null until
     * the first load succeeds. Rendering, caching, dialing and finish all read it.
     */
    private SpecialPatrolRouteDetailBean detailBean;

    /**
     * Key for the detail API, the takeover API, the missed-description screens and every cache
     * query and delete.
     */
    private String routeLogId;

    /**
     * Index of the first point drawn as checkable in the current list build, or -1 if there is
     * none; scrollToFirstToCheckPoint does nothing while it is -1.
     */
    private int firstToCheckPointIndex = -1;

    /**
     * Set inside the point loop before that point's row is built, so isPointCheckable sees the
     * value for the same point; a later match in the loop overwrites an earlier one.
     */
    private String toCheckPointId;

    /**
     * Points being rendered: either detailBean's own list or the cached rows for this route when
     * that list is null or empty.
     */
    private List<SpecialPatrolPointDetailBean> patrolPointList;

    private LoadView loadView;
    private SpecialPatrolService apiService;

    /**
     * Set only when a takeover fails because the task has ended; finish then returns
     * RESULT_REFRESH_LIST instead of detail data.
     */
    private boolean isRefreshList = false;

    /**
     * Defaults to 0 when the extra is missing. A value of 1 switches the plan-time format, and the
     * value is also stored on cached routes and passed to the point check screen.
     */
    private int businessType; // 任务类型


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_patrol_route_detail;
    }

    @Override
    protected String getTitleString() {
        return "路线详情";
    }

    @Override
    protected void setContent() {
        // Both extras are read before any view is wired. An empty log id closes the screen at
        // once, and the return skips all listener setup.
        routeLogId = getIntent().getStringExtra("logId");
        businessType = getIntent().getIntExtra("businessType", 0);
        if (TextUtils.isEmpty(routeLogId)) {
            UIHelper.finish(this);
            return;
        }
        // Each button lambda returns null because the listener type expects a return value. Both
        // start and take-over labels on beginPatrolButton lead to takePatrolTask.
        refreshLayout.setOnRefreshListener(this::refresh);
        beginPatrolButton.setButtonClickListener(() -> {
            takePatrolTask();
            return null;
        });
        addMissedDesButton.setButtonClickListener(() -> {
            addMissedDescription();
            return null;
        });

        reviewMissedDesButton.setButtonClickListener(()-> {
            reviewMissedDescription();
            return null;
        });

        // 加载数据
        loadView = LoadView.create(this);
        loadView.setReloadListener(this);
        loadView.onLoad();

        // Service instance used by refresh and takePatrolTask; those calls assume setContent has
        // already run past the log id guard.
        apiService = RetrofitManager.createService(SpecialPatrolService.class);
    }

    @Override
    protected void refresh() {
        // Without a log id there is nothing to request or look up in the cache.
        if (TextUtils.isEmpty(routeLogId)) return;

        advanceEnqueue(apiService.getRouteLogDetail(routeLogId), new SimpleRetrofitCallback<SimpleResp<SpecialPatrolRouteDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<SpecialPatrolRouteDetailBean>> call, SimpleResp<SpecialPatrolRouteDetailBean> response) {
                // A successful call with null data is handled like a failure, falling back to
                // whatever is cached for this route.
                detailBean = response.getData();
                if (detailBean != null) {
                    setupViews();
                    // Caching runs after the views are drawn, so the save or delete it performs
                    // never delays rendering.
                    cacheData();
                } else {
                    getDetailFromCache();
                }
            }

            @Override
            public void onError(Call<SimpleResp<SpecialPatrolRouteDetailBean>> call, String code, String msg) {
                // The error message is shown, but the screen still tries the cached copy so an
                // offline user can see the last known state.
                CustomToast.showError(mContext, msg);
                getDetailFromCache();
            }

            @Override
            public void onEnd(Call<SimpleResp<SpecialPatrolRouteDetailBean>> call) {
                // Clears the pull-to-refresh spinner, whether a pull or onActivityResult started
                // it; the null check guards a missing view reference.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Asynchronously loads the cached route row by routeLogId. No row puts the load view into its
     * error state, from which reload can retry. A row becomes detailBean and is rendered, but it
     * is not written back to the cache.
     */
    private void getDetailFromCache() {
        SQLite.select()
            .from(SpecialPatrolRouteDetailBean.class)
            .where(SpecialPatrolRouteDetailBean_Table.routeLogId.eq(routeLogId))
            .async()
            .querySingleResultCallback((transaction, bean) -> {
                if (bean == null) loadView.onError();
                else {
                    detailBean = bean;
                    setupViews();
                }
            }).execute();
    }

    /**
     * Runs inside an async DBFlow transaction. Routes the current user is patrolling in status "2"
     * or "3" are saved with all their points and key points. Any other route has its cached rows
     * removed, so only tasks the user is actively working on stay available offline.
     */
    private void cacheData() {
        if (detailBean == null) return;
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync((wrapper)->{
            String status = detailBean.getStatus();
            // Only in-progress ("2") and partially complete ("3") routes are worth keeping
            // offline.
            boolean needCache = "2".equals(status) || "3".equals(status);
            // The current community id and businessType are stamped on the row before saving, so
            // they are stored alongside the route.
            if (isCurrentUserThePatrolMan() && needCache) {
                String communityId = LoginInfoManager.getCurrentCommunityId();
                detailBean.setCommunityId(communityId);
                detailBean.setType(businessType);
                FlowManager.getModelAdapter(SpecialPatrolRouteDetailBean.class).save(detailBean, wrapper);
                OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.SPECIAL_PATROL, "");
                List<SpecialPatrolPointDetailBean> points = detailBean.getPoints();
                // This return leaves only the transaction lambda; the route row saved above
                // remains stored.
                if (points == null) return;
                for (SpecialPatrolPointDetailBean point : points) {
                    // Points get the route's log id and name so the cache lookups by routeLogId in
                    // getDetailFromCache and setupPatrolPointList can find them.
                    point.setRouteLogId(detailBean.getRouteLogId());
                    point.setRouteName(detailBean.getRouteName());
                    FlowManager.getModelAdapter(SpecialPatrolPointDetailBean.class).save(point, wrapper);
                    List<SpecialPatrolKeyPointBean> keyPoints = point.getPatrolContents();
                    if (keyPoints == null) continue;
                    for (SpecialPatrolKeyPointBean keyPoint:keyPoints) {
                        // Key points carry only their parent point's log id, which is the sole
                        // link used to find or delete them later.
                        keyPoint.setPointLogId(point.getPointLogId());
                        FlowManager.getModelAdapter(SpecialPatrolKeyPointBean.class).save(keyPoint, wrapper);
                    }
                }
            } else {
                // 首先找到所有巡更点的logId列表
                List<SpecialPatrolPointDetailBean> pointLogIdList = SQLite.select(SpecialPatrolPointDetailBean_Table.pointLogId)
                    .from(SpecialPatrolPointDetailBean.class)
                    .where(SpecialPatrolPointDetailBean_Table.routeLogId.eq(routeLogId))
                    .queryList(wrapper);
                // Point log ids must be gathered before the point rows are deleted below, because
                // key point rows are matched only by pointLogId and the ids would otherwise be
                // lost.
                List<String> logIds = new ArrayList<>(pointLogIdList.size());
                for (SpecialPatrolPointDetailBean bean : pointLogIdList) {
                    logIds.add(bean.getPointLogId());
                }
                // 然后分别删除路线表、巡更点表、巡查内容项表中数据
                SQLite.delete()
                    .from(SpecialPatrolRouteDetailBean.class)
                    .where(SpecialPatrolRouteDetailBean_Table.routeLogId.eq(routeLogId))
                    .execute();
                // Removes the route's point rows; this must follow the id collection above.
                SQLite.delete()
                    .from(SpecialPatrolPointDetailBean.class)
                    .where(SpecialPatrolPointDetailBean_Table.routeLogId.eq(routeLogId))
                    .execute();
                // Deletes the key points whose parent log ids were collected before the point rows
                // were removed.
                SQLite.delete()
                    .from(SpecialPatrolKeyPointBean.class)
                    .where(SpecialPatrolKeyPointBean_Table.pointLogId.in(logIds))
                    .execute();
            }
        }).error(new Transaction.Error() {
            @Override
            public void onError(Transaction transaction, Throwable error) {

            }
        }).execute();
    }

    /**
     * The load view is finished before the null check, so the loading state clears even when there
     * is no detail to show.
     */
    private void setupViews() {
        if (loadView != null) {
            loadView.onloadFinish();
        }

        if (detailBean == null) return;
        routeNameView.setText(StringUtils.newString(detailBean.getRouteName()));
        String status = detailBean.getStatus();
        // The changed-patrol-man icon depends on the route status and is hidden when the route is
        // not marked as changed.
        if (detailBean.isChange()) {
            patrolManChangedView.setImageResource(EPatrolHelper.getPatrolManChangedIcon(status));
            patrolManChangedView.setVisibility(View.VISIBLE);
        } else {
            patrolManChangedView.setVisibility(View.GONE);
        }

        patrolStatusView.setText(EPatrolHelper.getStatusText(status));
        patrolStatusView.setTextColor(EPatrolHelper.getStatusColor(status));

        // Type 1 shows the plan year on its own line plus a time range; other types use the
        // special-patrol range format and leave the year view untouched.
        if (1 == businessType) {
            planYearTimeView.setText(EPatrolHelper.patrolYearTime(detailBean.getPlanBeginTime()));
            planTimeView.setText(EPatrolHelper.composePatrolTime(detailBean.getPlanBeginTime(), detailBean.getPlanEndTime()));
        } else {
            planTimeView.setText(EPatrolHelper.composeSpecialPatrolTime(detailBean.getPlanBeginTime(), detailBean.getPlanEndTime()));
        }
        patrolTimeView.setText(EPatrolHelper.patrolYearWithMinuteTime(detailBean.getFinishTime()));
        // Counts are formatted with a fixed locale so the digits and labels stay consistent across
        // device settings.
        patrolPointNumberView.setText(String.format(Locale.CHINA, "巡更点: %d个", detailBean.getPointCount()));
        toPatrolPointNumberView.setText(String.format(Locale.CHINA, "未巡： %d个", detailBean.getNotDoneCount()));
        String patrolManName = StringUtils.newString(detailBean.getDealUserName());
        patrolManView.setText(patrolManName);
        // The name view doubles as the dial target, so it is hidden when there is no name to show.
        if (TextUtils.isEmpty(patrolManName)) {
            patrolManView.setVisibility(View.GONE);
        } else {
            patrolManView.setVisibility(View.VISIBLE);
        }

        // May finish asynchronously when points come from the cache; the button and
        // missed-description setup below do not wait for it.
        setupPatrolPointList();

        // Status "1" offers to start the task; status "2" or "3" offers a takeover only to users
        // who are not the current patrol man. Both labels call takePatrolTask.
        if ("1".equals(status)) {
            beginPatrolButton.setButtonText("开始巡更任务");
            beginPatrolButton.setVisibility(View.VISIBLE);
        } else if (("2".equals(status) || "3".equals(status)) && !isCurrentUserThePatrolMan()) {
            // 状态为 2 或 3，且当前用户不为巡更人，则显示接手按钮
            beginPatrolButton.setButtonText("接手巡更任务");
            beginPatrolButton.setVisibility(View.VISIBLE);
        } else {
            beginPatrolButton.setVisibility(View.GONE);
        }

        setupMissedDescriptionViews();
    }

    /**
     * Drives four independent pieces from server flags: the add button, the missed-description
     * text and images, the review button and the review result block.
     */
    private void setupMissedDescriptionViews() {
        if (detailBean == null) return;
        String isSubmitApply = detailBean.getIsSubmitApply();
        // Only the exact flag "1" shows the add button; null or any other value hides it.
        if ("1".equals(isSubmitApply)) {
            addMissedDesButton.setVisibility(View.VISIBLE);
        } else {
            addMissedDesButton.setVisibility(View.GONE);
        }
        String missedDescription = detailBean.getRemark();
        // With no remark the whole block is hidden and the image row is left as it was.
        if (TextUtils.isEmpty(missedDescription)) {
            missingDesLayout.setVisibility(View.GONE);
        } else {
            missingDesLayout.setVisibility(View.VISIBLE);
            missingDesTextView.setText(missedDescription);
            setupMissedDescriptionImages(detailBean.getImgUrls());
        }
        String isCanAudit = detailBean.getIsCanAudit();
        // The review button needs both the local audit permission and the server's "1" flag.
        if (hasAuditPermission() && "1".equals(isCanAudit)) {
            reviewMissedDesButton.setVisibility(View.VISIBLE);
        } else {
            reviewMissedDesButton.setVisibility(View.GONE);
        }

        String auditStatus = detailBean.getAuditStatus();

        // A missing or "0" audit status means there is no review result yet, so the result block
        // and its detail rows are hidden.
        if (TextUtils.isEmpty(auditStatus) || "0".equals(auditStatus)) {
            reviewLayout.setVisibility(View.GONE);
            reviewTimeLayout.setVisibility(View.GONE);
            reviewManLayout.setVisibility(View.GONE);
            reviewLayoutsDivider.setVisibility(View.GONE);
        } else {
            String reviewTime = StringUtils.newString(detailBean.getAuditTime());
            String reviewMan = StringUtils.newString(detailBean.getAuditUser());
            // The time and man rows share visibility: both hide only when both values are empty.
            // When only the man is missing, the time row shows and just the man text view is
            // hidden.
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
                if (TextUtils.isEmpty(reviewMan)) reviewManView.setVisibility(View.GONE);
                else reviewManView.setVisibility(View.VISIBLE);
            }

            reviewLayout.setVisibility(View.VISIBLE);
            String status = MissedDesReviewStatus.getStringText(auditStatus);
            SpannableString statusSpan = new SpannableString("审核状态：" + status);
            int color;
            // Audit status "1" is drawn in blue; any other non-empty, non-"0" status is drawn in
            // red.
            if ("1".equals(auditStatus)) {
                color = ContextCompat.getColor(this, R.color.main_tint_blue);
            } else {
                color = ContextCompat.getColor(this, R.color.text_red);
            }
            // The span starts at 5 because the label prefix is five characters, so only the status
            // text is colored; for a 3-character status it covers characters 5 to 8.
            statusSpan.setSpan(new ForegroundColorSpan(color), 5, 5 + status.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            reviewStatusView.setText(statusSpan);

            String reviewRemark = detailBean.getAuditRemark();
            // A review remark gets its own prefixed line and is hidden when empty.
            if (TextUtils.isEmpty(reviewRemark)) reviewRemarkView.setVisibility(View.GONE);
            else {
                reviewRemarkView.setVisibility(View.VISIBLE);
                reviewRemarkView.setText(String.format("审核说明：%s", reviewRemark));
            }
        }
    }

    private boolean hasAuditPermission() {
        return SpecificPermissionManager.INSTANCE.hasSpecialPatrolAuditPermission();
    }

    /**
     * 设置漏巡原因附图
     */
    private void setupMissedDescriptionImages(List<String> imgUrls) {
        // Shows at most the first four image URLs as equal squares in one row; tapping one opens
        // the full list at that position in DisplayActivity.
        if (imgUrls == null || imgUrls.isEmpty()) {
            missingDesImageLayout.setVisibility(View.GONE);
            return;
        }
        missingDesImageLayout.setVisibility(View.VISIBLE);
        // Clears old thumbnails so a refresh does not append duplicates.
        missingDesImageLayout.removeAllViews();
        final ArrayList<ImageBean> images = new ArrayList<>();
        for (int i = 0; i < imgUrls.size() && i < 4; i++) {
            ImageBean bean = new ImageBean();
            bean.setName(imgUrls.get(i));
            images.add(bean);
        }

        int width = LMmanagerApplication.context.getResources().getDisplayMetrics().widthPixels;
        int margin = LMmanagerApplication.context.getResources().getDimensionPixelSize(R.dimen.margin_large);
        // Subtracts five margins from the screen width before dividing by four. Three of those
        // margins become the gaps set through leftMargin below. For example, width 1080 and margin
        // 30 gives (1080 - 150) / 4 = 232 px per square.
        int size = (width - margin * 5) / 4;

        for (int i = 0; i < images.size(); i++) {
            ImageBean bean = images.get(i);
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) params.leftMargin = margin;
            missingDesImageLayout.addView(imageView, params);
            // Each URL is stored in the bean's name field, which is why the name is what Glide
            // loads.
            Glide.with(mContext).load(bean.getName()).centerCrop().into(imageView);
            // A per-iteration copy of i, because the click lambda can only capture an effectively
            // final value.
            int position = i;
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, DisplayActivity.class);
                intent.putExtra("imgs", images);
                intent.putExtra("position", position);
                UIHelper.jump(mContext, intent);
            });
        }
    }

    /**
     * 如果是巡更人，并且有即将巡更的点，则自动滚动到点的位置上
     */
    private void scrollToFirstToCheckPoint() {
        // Runs only for the patrol man and only when some point was drawn as checkable.
        if (firstToCheckPointIndex == -1) return;
        if (!isCurrentUserThePatrolMan()) return;
        // Posted so the heights are read after layout has measured the newly added rows.
        scrollView.post(()->{
            if (topLayout == null) return;
            // Sums the top layout, an 8dp gap and every row up to and including the target, giving
            // the target's bottom edge. Subtracting the viewport height aligns that edge with the
            // screen bottom. For example, 600 + 24 + 3 × 200 = 1224 in a 1000 px view scrolls to
            // 224; ScrollView clamps any negative result.
            int offset = topLayout.getHeight() + DisplayUtil.dip2px(mContext, 8);
            for (int i=0; i<firstToCheckPointIndex + 1 && i<patrolPointsContainer.getChildCount(); i++) {
                View child = patrolPointsContainer.getChildAt(i);
                offset += child.getHeight();
            }
            scrollView.scrollTo(0, offset - scrollView.getHeight());
        });
    }

    /**
     * Clears the old rows first. If the detail carries no points, it reads the cached points for
     * the route asynchronously and builds the rows from them in the callback.
     */
    private void setupPatrolPointList() { // 如果有本地缓存，则尝试从本地缓存读取
        patrolPointsContainer.removeAllViews();
        patrolPointList = detailBean.getPoints();
        if (patrolPointList == null || patrolPointList.isEmpty()) {
            SQLite.select()
                .from(SpecialPatrolPointDetailBean.class)
                .where(SpecialPatrolPointDetailBean_Table.routeLogId.eq(detailBean.getRouteLogId()))
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<SpecialPatrolPointDetailBean>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, List<SpecialPatrolPointDetailBean> success) {
                        patrolPointList = success;
                        doSetupPatrolPointList();
                    }
                }).execute();
        } else {
            doSetupPatrolPointList();
        }
    }

    private void doSetupPatrolPointList() {
        // An empty cache result simply leaves the container empty.
        if (patrolPointList == null || patrolPointList.isEmpty()) return;

        String routeStatus = detailBean.getStatus();

        SpecialPatrolPointDetailBean lastPointDetailBean = null;
        SpecialPatrolPointDetailBean pointDetailBean;
        String status;
        // Reset for every build, so addDealingPointView can record only the first checkable point
        // of this pass.
        firstToCheckPointIndex = -1;
        for (int i=0; i<patrolPointList.size(); i++) {
            pointDetailBean = patrolPointList.get(i);
            status = StringUtils.newString(pointDetailBean.getStatus());

            // Must run before the row is built, because addDealingPointView reads toCheckPointId
            // through isPointCheckable.
            if (isNextCheckPoint(pointDetailBean, lastPointDetailBean)) {
                toCheckPointId = pointDetailBean.getPointId();
            }

            /**
             * 巡更点状态 0：待巡查 1：已巡查 2：异常巡查
             *
             * 路线状态: "0": "筹备中",  "1": "待巡更", "2": "巡更中", "3": "部分完成", "4": "完成", "5": "异常完成", "6": "临时危急关", "7": "已关闭"
             */
            if ("0".equals(routeStatus) || "1".equals(routeStatus)) { // 筹备中 / 待巡更
                // Each route status picks the row kind for every point; a route status outside "0"
                // to "7" adds no rows at all.
                addNotCheckablePointView(pointDetailBean);
            } else if ("2".equals(routeStatus) || "3".equals(routeStatus)) { // 巡更中 / 部分完成
                if (status.equals("1") || status.equals("2")) {
                    addDonePointView(pointDetailBean);

                } else {
                    addDealingPointView(pointDetailBean);
                }
            } else if ("4".equals(routeStatus) || "5".equals(routeStatus)) { // 完成 / 异常完成
                addDonePointView(pointDetailBean);
            } else if ("6".equals(routeStatus) || "7".equals(routeStatus)){ // 临时危急关 / 已关闭
                if (status.equals("1") || status.equals("2")) {
                    addDonePointView(pointDetailBean);
                } else {
                    addMissedPointView(pointDetailBean);
                }
            }
            // Kept so isNextCheckPoint can compare each point with the one before it.
            lastPointDetailBean = pointDetailBean;
        }

        // Scrolls only after every row has been added, so the offset loop sees the full sequence.
        scrollToFirstToCheckPoint();
    }

    /**
     * True when this point is pending ("0") and the previous one is not, or there is no previous
     * one. For statuses 1, 1, 0, 0 only index 2 matches; for 0, 1, 0 indices 0 and 2 match, and
     * the later match wins.
     */
    private boolean isNextCheckPoint(SpecialPatrolPointDetailBean pointDetailBean, SpecialPatrolPointDetailBean lastPointDetailBean) {
        String lastPointStatus = lastPointDetailBean != null ? StringUtils.newString(lastPointDetailBean.getStatus()) : "";
        String status = StringUtils.newString(pointDetailBean.getStatus());
        // 当前点待巡查 且 上一个点不是待巡查 即为下一个点
        return !lastPointStatus.equals("0") && status.equals("0");
    }

    /**
     * Done rows open SpecialPatrolPointDetailActivity for the point log, and they flag exception
     * points (status "2") with an icon.
     */
    private void addDonePointView(SpecialPatrolPointDetailBean pointDetailBean) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.patrol_point_list_done_item, patrolPointsContainer, false);
        patrolPointsContainer.addView(itemView);
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SpecialPatrolPointDetailActivity.class);
            intent.putExtra("logId", pointDetailBean.getPointLogId());
            UIHelper.jump(mContext, intent);
        });
        TextView pointNameView = itemView.findViewById(R.id.point_name);
        pointNameView.setText(StringUtils.newString(pointDetailBean.getLocation()).concat("（编号：")
            .concat(StringUtils.newString(pointDetailBean.getBluetoothNum())).concat("）"));

        TextView patrolManView = itemView.findViewById(R.id.patrol_man);
        patrolManView.setText(StringUtils.newString(pointDetailBean.getDealUserName()));

        TextView patrolTimeView = itemView.findViewById(R.id.patrol_time);
        patrolTimeView.setText(StringUtils.newString(pointDetailBean.getFinishTime()));

        ImageView exceptionIcon = itemView.findViewById(R.id.icon_exception);
        String status = StringUtils.newString(pointDetailBean.getStatus());
        if (status.equals("2")) {
            exceptionIcon.setVisibility(View.VISIBLE);
        }

        View topIndicatorLine = itemView.findViewById(R.id.top_indicator_line);
        View bottomIndicatorLine = itemView.findViewById(R.id.bottom_indicator_line);
        View bottomIndicatorLine2 = itemView.findViewById(R.id.bottom_indicator_line2);
        View divider = itemView.findViewById(R.id.divider);

        // indexOf finds the row's position so the timeline can be trimmed: the first row loses its
        // top line, and the last row loses both bottom lines and its divider.
        int index = patrolPointList.indexOf(pointDetailBean);
        if (index == 0) {
            topIndicatorLine.setVisibility(View.INVISIBLE);
        }
        if (index == patrolPointList.size() - 1) {
            bottomIndicatorLine.setVisibility(View.INVISIBLE);
            bottomIndicatorLine2.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated without attaching so the container's layout params are generated, then added
     * explicitly so rows appear in call order.
     */
    private View createNormalPointView() {
        View itemView = LayoutInflater.from(this).inflate(R.layout.patrol_point_list_normal_item, patrolPointsContainer, false);
        patrolPointsContainer.addView(itemView);
        return itemView;
    }

    /**
     * Used while the route has not started; the row gets no indicator or button changes, only its
     * name and end-of-list trimming.
     */
    private void addNotCheckablePointView(SpecialPatrolPointDetailBean pointDetailBean) {
        View itemView = createNormalPointView();
        TextView pointNameView = itemView.findViewById(R.id.point_name);
        pointNameView.setText(StringUtils.newString(pointDetailBean.getLocation()).concat("(编号：").
            concat(StringUtils.newString(pointDetailBean.getBluetoothNum())).concat(")"));

        handleEndPointView(itemView, pointDetailBean);
    }

    /**
     * Pending points in a running route. A checkable point gets the big indicator, and its index
     * is recorded if it is the first one. The patrol man also gets a "go check" button that opens
     * the check screen for a result.
     */
    private void addDealingPointView(SpecialPatrolPointDetailBean pointDetailBean) {
        View itemView = createNormalPointView();
        TextView pointNameView = itemView.findViewById(R.id.point_name);
        pointNameView.setText(StringUtils.newString(pointDetailBean.getLocation()).concat("（编号：").
            concat(StringUtils.newString(pointDetailBean.getBluetoothNum())).concat("）"));

        View bigIndicator = itemView.findViewById(R.id.big_indicator);
        if (isPointCheckable(pointDetailBean)) {
            bigIndicator.setVisibility(View.VISIBLE);
            if (firstToCheckPointIndex == -1) {
                firstToCheckPointIndex = patrolPointList.indexOf(pointDetailBean);
            }
            // 是巡更人可以进行巡点操作
            TextView button = itemView.findViewById(R.id.button);
            if (isCurrentUserThePatrolMan()) {
                button.setVisibility(View.VISIBLE);
                button.setBackgroundResource(R.drawable.common_shape_blue_r2_bg);
                button.setTextColor(Color.WHITE);
                button.setText("去打点");
                button.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, SpecialPatrolPointCheckActivity.class);
                    intent.putExtra("logId", pointDetailBean.getPointLogId());
                    intent.putExtra("businessType", businessType);
                    // REQUEST_CHECK_POINT brings a RESULT_OK back to onActivityResult, which
                    // reloads the route.
                    UIHelper.jumpForResult(mContext, intent, REQUEST_CHECK_POINT);
                });
            }
        }
        handleEndPointView(itemView, pointDetailBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refresh does not show the spinner itself, so it is switched on here before every
        // result-driven reload. The missed-description codes return early whatever the result.
        if (requestCode == REQUEST_ADD_MISSED_DES || requestCode == REQUEST_REVIEW_MISSED_DES) {
            if (resultCode == RESULT_OK){
                refreshLayout.setRefreshing(true);
                refresh();
            }
            return;
        }
        if (requestCode == REQUEST_CHECK_POINT && resultCode == RESULT_OK) {
            refreshLayout.setRefreshing(true);
            // 刷新路线数据
            refresh();
        }
    }

    /**
     * Unchecked points of a closed route: the name is drawn in red and the small indicator uses
     * the missed style.
     */
    private void addMissedPointView(SpecialPatrolPointDetailBean pointDetailBean) {
        View itemView = createNormalPointView();
        TextView pointNameView = itemView.findViewById(R.id.point_name);
        pointNameView.setTextColor(ContextCompat.getColor(this, R.color.text_red));

        pointNameView.setText(StringUtils.newString(pointDetailBean.getLocation()).concat("（编号：")
            .concat(StringUtils.newString(pointDetailBean.getBluetoothNum())).concat("）"));

        View smallIndicator = itemView.findViewById(R.id.small_indicator);
        smallIndicator.setBackgroundResource(R.drawable.patrol_point_missed_indicator);

        handleEndPointView(itemView, pointDetailBean);
    }

    /**
     * Timeline trimming for normal rows, the counterpart of the block in addDonePointView without
     * a second bottom line. It relies on patrolPointList containing the bean.
     */
    private void handleEndPointView(View itemView, SpecialPatrolPointDetailBean pointDetailBean) {
        View topIndicatorLine = itemView.findViewById(R.id.top_indicator_line);
        View bottomIndicatorLine = itemView.findViewById(R.id.bottom_indicator_line);
        View divider = itemView.findViewById(R.id.divider);
        int index = patrolPointList.indexOf(pointDetailBean);
        if (index == 0) {
            topIndicatorLine.setVisibility(View.INVISIBLE);
        }
        if (index == patrolPointList.size() - 1) {
            bottomIndicatorLine.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * 是否可以巡更
     *
     * @param pointDetailBean 要巡更的点信息
     */
    private boolean isPointCheckable(SpecialPatrolPointDetailBean pointDetailBean) {
        // A point is checkable only while the route is in status "2" or "3". Within that, rule "2"
        // makes every pending point checkable; otherwise only the point whose id equals
        // toCheckPointId is. For example, with rule "1" and pending points A and B where A follows
        // a done point, only A qualifies.
        String rule = detailBean.getRule(); // 点是否可以跳过：1可以跳过，2不可跳过
        String status = detailBean.getStatus(); // 路线状态 "0": "筹备中", "1": "待巡更", "2": "巡更中", "3": "部分完成", "4": "完成", "5": "异常完成", "6": "临时危急关", "7": "已关闭"
        // 是巡更中状态
        boolean isDoingPatrol = "2".equals(status) || "3".equals(status);
        // 不可以跳过的巡更点或即将需要巡更的点，则进行巡更
        boolean isCheckablePoint = "2".equals(rule) || (!TextUtils.isEmpty(toCheckPointId) && toCheckPointId.equals(pointDetailBean.getPointId()));
        return isDoingPatrol && isCheckablePoint;
    }


    /**
     * 当前登录用户是巡更人
     */
    private boolean isCurrentUserThePatrolMan() {
        // Compares the route's deal user id with the stored login id. detailBean must be non-null
        // here, and cacheData also calls this from its transaction.
        return StringUtils.newString(detailBean.getDealUserId()).equals(LMManagerSharePref.getUserId());
    }

    /**
     * Records the event, shows the loading state and calls the takeover API. On success the
     * returned detail replaces detailBean and is rendered and cached exactly as after a refresh.
     */
    private void takePatrolTask() {
        BuriedPointUtils.onEvent("electronicpatrol_accept_task");
        showLoading();
        advanceEnqueue(apiService.takeOverTask(routeLogId), new SimpleRetrofitCallback<SimpleResp<SpecialPatrolRouteDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<SpecialPatrolRouteDetailBean>> call, SimpleResp<SpecialPatrolRouteDetailBean> response) {
                CustomToast.makeToast(mContext, "您已成功接受该巡更任务，请及时完成");
                detailBean = response.getData();
                setupViews();
                cacheData();
            }


            @Override
            public void onError(Call<SimpleResp<SpecialPatrolRouteDetailBean>> call, String code, String msg) {
                // Only this specific error code opens the ended-task dialog; confirming it marks
                // the list for refresh and closes the screen. Any other code just shows the
                // message.
                if ("100001".equals(code)) {
                    DialogManager.showNormalDialog(mContext, "巡更任务已结束，无法接手任务", v -> {
                        isRefreshList = true;
                        UIHelper.finish(SpecialPatrolRouteDetailActivity.this);
                    }, "确定", true);
                } else {
                    CustomToast.showError(mContext, msg);
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<SpecialPatrolRouteDetailBean>> call) {
                // Paired with showLoading above, so the loading state ends after either outcome.
                misLoading();
            }
        });
    }


    /**
     * 补登漏巡说明
     */
    private void addMissedDescription() {
        // The result arrives in onActivityResult under REQUEST_ADD_MISSED_DES, and RESULT_OK
        // reloads the route.
        SpecialPatrolAddMissedDesActivity.startForResult(this, routeLogId, REQUEST_ADD_MISSED_DES);
    }

    private void reviewMissedDescription() {
        // Handled in onActivityResult like the add screen; RESULT_OK reloads so the new audit
        // state is shown.
        SpecialPatrolReviewMissedDesActivity.startForResult(this, routeLogId, REQUEST_REVIEW_MISSED_DES);
    }

    @OnClick(R.id.patrol_man)
    public void dialPatrolMan() {
        if (detailBean == null) return;
        String phone = detailBean.getDealUserPhone();
        if (TextUtils.isEmpty(phone)) return;
        DialogManager.sendCall(this, phone);
    }

    @OnClick(R.id.review_man)
    public void dialReviewMan() {
        if (detailBean == null) return;
        String phone = detailBean.getAuditUserMobile();
        if (TextUtils.isEmpty(phone)) return;
        DialogManager.sendCall(this, phone);
    }

    @Override
    public void reload() {
        loadView.onLoad();
        refresh();
    }


    @Override
    public void finish() {
        // A normal close returns RESULT_OK with the current detailBean under "data". That value is
        // null when the screen closes before any load, such as on an empty log id.
        if (isRefreshList) {
            setResult(RESULT_REFRESH_LIST);
        } else {
            Intent data = new Intent();
            data.putExtra("data", detailBean);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
