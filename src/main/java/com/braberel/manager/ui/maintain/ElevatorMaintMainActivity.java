/*
 * Lists elevator maintenance tasks for the current community from the local DBFlow table, ten
 * pages at a time as set by the adapter's page size. refresh optionally pulls server data through
 * MaintOfflineHelper first. Every path then ends in resetList, which goes back to page one and
 * queries the database on an IO thread, filtered by statusId and groupId. The filter dialog and
 * search results change those fields and reload only the local data. Tapping a row opens a start
 * or detail screen depending on its status. A started task comes back through onActivityResult and
 * replaces the row at the remembered index.
 */
package com.braberel.manager.ui.maintain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.maintain.adapter.MaintMainAdapter;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintStatusEnum;
import com.braberel.manager.ui.maintain.utils.MaintOfflineHelper;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.uitls.AnimUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.RefreshUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.belvabex.common.view.CommonBottomButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 电梯维护
 */
public class ElevatorMaintMainActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Extra key under which the start screen returns the updated MaintBean.
     */
    public static final String ARG_BEAN = "maintBean";
    private static final String EXTRA_STATUS = "status";
    private static final int REQUEST_MAINT_START = 1;
    private static final int REQUEST_MAINT_SEARCH = 2;
    /**
     * Ids 10 to 15 are filter choices that loadFromDataBase turns into date ranges. Any other
     * numeric status id is compared directly with maintStatus.
     */
    private static final int STATUS_TODO_OVERTIME = 10; // 待办-超时
    private static final int STATUS_TODO_TODAY = 11; // 待办-今天
    private static final int STATUS_PLAN_TOMORROW = 12; // 计划-明天
    private static final int STATUS_PLAN_WEEK = 13; // 计划-本周
    private static final int STATUS_PLAN_MONTH = 14; // 计划-本月
    private static final int STATUS_PLAN_QUARTER = 15; // 计划-本季度

    MaintMainAdapter mAdapter;
    @BindView(R.id.rv_maint)
    RecyclerView rvMaint;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.filterDialog_bottom)
    CommonBottomButton filterBtn;
    @BindView(R.id.notify_text)
    TextView notifyText;

    private GeneralFilterDialog filterDialog;
    private static final String FILTER_SECTION_TITLE_STATUS = "状态";
    private static final String FILTER_SECTION_TITLE_GROUP = "组团";
    /**
     * Wraps maintDate in SQL date() so that filters and ordering compare only the day part. It is
     * built in init, before the first query runs.
     */
    private Method maintDateSqlMethod;

    private String communityId;
    /**
     * Starts from the launching intent's extra and can be replaced from the filter dialog. It is
     * parsed as an int when querying.
     */
    private String statusId;//筛选状态id
    private String groupId;//筛选组团id
    /**
     * Position of the last tapped row, and -1 until the first tap. onActivityResult uses it to
     * replace that row.
     */
    private int index = -1;

    private MaintOfflineHelper offlineHelper;


    /**
     * The status string becomes the initial statusId filter.
     */
    public static void start(Context context, String status) {
        Intent starter = new Intent(context, ElevatorMaintMainActivity.class);
        starter.putExtra(EXTRA_STATUS, status);
        UIHelper.jump(context, starter);
    }

    public static void startForResult(Context context, int requestCode) {
        UIHelper.jumpForResult(context, ElevatorMaintMainActivity.class, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_maint_main);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle(R.string.elevator_maint_title);
        toolbar.back();

        // The community id scopes both the list query and the unfinished count.
        communityId = LoginInfoManager.getCurrentCommunityId();

        statusId = getIntent().getStringExtra(EXTRA_STATUS);

        maintDateSqlMethod = new Method("date", MaintBean_Table.maintDate);

        initAdapter();

        // Pull-to-refresh fetches from the server without forcing, then reloads the local list.
        RefreshUtils.initSwipeRefresh(mContext, refreshLayout, () -> refresh(true, false));

        filterBtn.setButtonClickListener(() -> {
            // The dialog is built on first use, so its preselected status reflects statusId at
            // that moment.
            if (filterDialog == null) {
                setupFilterDialog();
            }
            filterDialog.show();
            return null;
        });

        refresh(true, true);
    }

    private void initAdapter() {
        rvMaint.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MaintMainAdapter(mContext, rvMaint, R.layout.activity_maint_main_item);
        // The adapter's page size and current page drive the limit and offset in loadFromDataBase.
        mAdapter.openLoadMore(mAdapter.pageSize);
        mAdapter.setOnLoadMoreListener(this);
        rvMaint.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    index = position;
                    MaintBean maintBean = mAdapter.getItem(position);
                    // A user who is not the task's executor gets a hint toast and nothing opens.
                    if (!EquipmentRelatedTasksHelper.canDoTasks(maintBean.getExecutorId())) {
                        CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
                        return;
                    }
                    int status = maintBean.getMaintStatus();
                    // Startable statuses open the start screen for a result. Status 4 opens the
                    // read-only detail and status 6 only shows an upload reminder.
                    if (MaintStatusEnum.canMaint(status)) {
                        MaintStartActivity.goForResult(mContext, maintBean, REQUEST_MAINT_START);
                    }
                    if (status == 4) {
                        MaintDetailActivity.go(mContext, maintBean);
                    }
                    if (status == 6) {
                        CustomToast.makeToast(mContext, R.string.device_is_maint_plz_upload_soon);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter's reload action queries only the local database.
        mAdapter.setReloadListener(() -> refresh(false, false));
        rvMaint.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        rvMaint.setAdapter(mAdapter);
    }

    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(this, new FilterDialogConfirmListener() {
            @Override
            public void confirm() {
                // A null status choice keeps the current statusId. The group choice is always
                // taken, so null clears the group filter.
                String selectStatusId = filterDialog.getOptionFor(FILTER_SECTION_TITLE_STATUS);
                if (selectStatusId != null) {
                    statusId = selectStatusId;
                }
                groupId = filterDialog.getOptionFor(FILTER_SECTION_TITLE_GROUP);
                refresh(false, false);
            }
        });
        // Dialog indices are the list index plus one, and 0 stands for no status. For example, a
        // statusId matching statusList[2] selects 3, and a statusId that matches nothing stays -1.
        int selectIndex = (TextUtils.isEmpty(statusId)) ? 0 : -1;
        List<MenuTypeBean> statusList = MaintStatusEnum.getFilterTypeList(true);
        for (int i = 0; i < statusList.size(); i++) {
            MenuTypeBean typeBean = statusList.get(i);
            if (typeBean.getCaseTypeId().equals(statusId)) {
                selectIndex = i + 1;
            }
        }
        filterDialog.addSection(FILTER_SECTION_TITLE_STATUS, statusList, selectIndex);
        String groupData = LMManagerSharePref.getMenuGroup(this);
        // The group section is added only when group data is stored in preferences.
        if (!TextUtils.isEmpty(groupData)) {
            List<MenuTypeBean> groupList = new ArrayList<>(JSONHelper.fromJsonList(groupData, MenuTypeBean.class));
            filterDialog.addSection(FILTER_SECTION_TITLE_GROUP, groupList);
        }
    }

    /**
     * 刷新数据，可先从服务器获取
     *
     * @param online 是否先从服务器拉取
     * @param force  是否强行拉取
     */
    private void refresh(boolean online, boolean force) {
        // Online with a network, every helper callback stops the spinner and then shows local
        // data, so errors and cancels still list what is cached. Without a network, a toast is
        // shown before the local load. When not online, the spinner is stopped later by the
        // query's onComplete or onError.
        if (online) {
            if (NetUtils.hasNetwork(mContext)) {
                if (offlineHelper == null) {
                    // The helper is fetched once and reused, and released in onDestroy.
                    offlineHelper = MaintOfflineHelper.getInstance(mContext);
                }
                offlineHelper.fetchDataOnline(force, new MaintOfflineHelper.DataFetchListener() {
                    @Override
                    public void onSuccess() {
                        refreshLayout.setRefreshing(false);
                        resetList();
                    }

                    @Override
                    public void onError() {
                        refreshLayout.setRefreshing(false);
                        resetList();
                    }

                    @Override
                    public void onCancel() {
                        refreshLayout.setRefreshing(false);
                        resetList();
                    }
                }, true);
            } else {
                refreshLayout.setRefreshing(false);
                CustomToast.noNetOrNetError(mContext);
                resetList();
            }
        } else {
            resetList();
        }
    }

    public void resetList() {
        // Paging restarts and the list scrolls to the top before the first page is read again.
        mAdapter.resetPage();
        rvMaint.scrollToPosition(0);
        loadFromDb();
    }

    private void loadFromDataBase() {
        Observable
                .create((ObservableEmitter<PagedBean<MaintBean>> emitter) -> {
                    Where<MaintBean> where = SQLite.select().from(MaintBean.class)
                            .where(MaintBean_Table.communityId.eq(communityId));
                    // This local shadows the field. An empty or non-numeric status gives -1, which
                    // means no status filter and only excludes status 5.
                    int statusId = StringUtils.toInt(ElevatorMaintMainActivity.this.statusId, -1);
                    if (statusId != -1) {
                        String timeNow = DateUtils.getNowDate();
                        // Overdue means statuses 1, 2 or 3 with a date before today, and today
                        // means statuses 2 or 3 on today's date. Tomorrow matches one exact date.
                        // Week, month and quarter only set an upper bound, so earlier dates match
                        // as well.
                        if (statusId == STATUS_TODO_OVERTIME) {
                            where.and(MaintBean_Table.maintStatus.in(2, 3, 1))
                                    .and(maintDateSqlMethod.lessThan(timeNow));
                        } else if (statusId == STATUS_TODO_TODAY) {
                            where.and(MaintBean_Table.maintStatus.in(2, 3))
                                    .and(maintDateSqlMethod.eq(timeNow));
                        } else if (statusId == STATUS_PLAN_TOMORROW) {
                            String timeAfter = DateUtils.getBeforeAndAfterDate(1);
                            where.and(MaintBean_Table.maintStatus.in(2, 3))
                                    .and(maintDateSqlMethod.eq(timeAfter));
                        } else if (statusId == STATUS_PLAN_WEEK) {
                            String timeWeek = DateUtils.getThisWeekOfLastDate();
                            where.and(MaintBean_Table.maintStatus.in(2, 3))
                                    .and(maintDateSqlMethod.lessThanOrEq(timeWeek));
                        } else if (statusId == STATUS_PLAN_MONTH) {
                            String timeMonth = DateUtils.getThisMonthOfLastDate();
                            where.and(MaintBean_Table.maintStatus.in(2, 3))
                                    .and(maintDateSqlMethod.lessThanOrEq(timeMonth));
                        } else if (statusId == STATUS_PLAN_QUARTER) {
                            String timeQuarter = DateUtils.getThisQuarterOfLastDate();
                            where.and(MaintBean_Table.maintStatus.in(2, 3))
                                    .and(maintDateSqlMethod.lessThanOrEq(timeQuarter));
                        } else {
                            where.and(MaintBean_Table.maintStatus.eq(statusId));
                        }
                    } else {
                        where.and(MaintBean_Table.maintStatus.notEq(5));
                    }
                    // The group filter applies only when a group is chosen. All rows are limited
                    // to maintCategory "2" and sorted by day ascending.
                    if (!TextUtils.isEmpty(groupId)) {
                        where.and(MaintBean_Table.groupID.eq(groupId));
                    }
                    where.and(MaintBean_Table.maintCategory.eq("2"));
                    where.orderBy(maintDateSqlMethod, true);
                    // The offset skips earlier pages. For example, page 3 with 20 rows per page
                    // gives offset 40 and returns rows 41 to 60.
                    List<MaintBean> list = where
                            .limit(mAdapter.getRow())
                            .offset((mAdapter.getCurPage() - 1) * mAdapter.getRow()).queryList();
                    PagedBean<MaintBean> pagedBean = new PagedBean<>();
                    // 赋值分页数据
                    PageResult pageResult = new PageResult();
                    // More pages are assumed whenever a full page came back. If exactly a page's
                    // worth of rows remains, one further load returns nothing.
                    pageResult.setHasMore(list.size() >= mAdapter.getRow());
                    pageResult.setCurPage(mAdapter.getCurPage());
                    pagedBean.setPageResult(pageResult);
                    pagedBean.setResultList(list);
                    emitter.onNext(pagedBean);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PagedBean<MaintBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is added to the base class's compositeDisposable.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PagedBean<MaintBean> pagedBean) {
                        mAdapter.setData(pagedBean.getResultList(), pagedBean.getPageResult());
                        // The empty view is shown whenever the returned page has no rows.
                        if (ListUtils.isListEmpty(pagedBean.getResultList())) {
                            mAdapter.setEmptyLoadView(getString(R.string.no_content_for_now), R.drawable.common_none_content);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query stops the refresh indicator and shows the adapter's error
                        // view.
                        RefreshUtils.refreshComplete(mContext, refreshLayout);
                        e.printStackTrace();
                        mAdapter.setErrorLoadView();
                    }

                    @Override
                    public void onComplete() {
                        RefreshUtils.refreshComplete(mContext, refreshLayout);
                    }
                });
    }

    /**
     * Counts this community's category "2" tasks whose status is not 4 or 5. A non-zero count is
     * shown in an animated banner. Errors are ignored, and the emitter never signals completion.
     */
    private void uploadUnCompleteData() {
        Observable.create((ObservableEmitter<Long> emitter) -> {
            Long numberMaint = SQLite.selectCountOf()
                    .from(MaintBean.class)
                    .where(MaintBean_Table.communityId.eq(communityId))
                    .and(MaintBean_Table.maintStatus.notIn(Arrays.asList(4, 5)))
                    .and(MaintBean_Table.maintCategory.eq("2"))
                    .count();
            emitter.onNext(numberMaint);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long num) {
                        // A zero count leaves the banner text unchanged.
                        if (0 != num) {
                            notifyText.setText(String.format("共有%s条未完成维保,请及时处理", num));
                            AnimUtils.notifyAnim(notifyText);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (offlineHelper != null) {
            offlineHelper.releaseRes();
        }
    }

    public void loadFromDb() {
        // The unfinished-count banner is refreshed only for the first page with no status or group
        // filter.
        if (1 == mAdapter.getCurPage() && TextUtils.isEmpty(statusId) && TextUtils.isEmpty(groupId)) {
            uploadUnCompleteData();
        }
        loadFromDataBase();
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter's current page decides which rows this load returns.
        loadFromDb();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_MAINT_START:
                if (data == null) {
                    return;
                }
                // The returned bean replaces the tapped row in memory without re-querying. Nothing
                // happens if no row was tapped.
                MaintBean maintBean = (MaintBean) data.getSerializableExtra(ARG_BEAN);
                if (index != -1) {
                    mAdapter.getData().set(index, maintBean);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_MAINT_SEARCH:
                // Returning from search reloads the local list with the current filters.
                refresh(false, false);
                break;
        }
    }

    @OnClick(R.id.iv_title_right1)
    @Override
    public void onClick(View v) {
        MaintSearchActivity.goForResult(mContext, true, REQUEST_MAINT_SEARCH);
    }
}
