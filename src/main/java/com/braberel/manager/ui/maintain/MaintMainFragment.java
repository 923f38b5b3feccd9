/*
 * Shows the current community's maintenance records as a paged list read from the local database,
 * with pull-to-refresh, load-more and a filter dialog. A refresh may first ask MaintOfflineHelper
 * to sync from the network, and every outcome of that sync ends in resetList, which resets paging
 * and calls loadFromDb to query the table. The filter fields statusId, timeStatus, groupId and
 * typeId are shared state: fragment arguments and the dialog write them, and loadFromDataBase
 * reads them on an io thread to build its WHERE clause. Tapping a row stores its position in
 * index, so the result from the start screen can replace that row in place.
 */
package com.braberel.manager.ui.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.maintain.adapter.MaintMainAdapter;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintStatusEnum;
import com.braberel.manager.ui.maintain.utils.MaintOfflineHelper;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolTypeGroupBean;
import com.braberel.manager.ui.patrol.utils.PatrolTimeEnum;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.RefreshUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.belvabex.common.view.CommonBottomButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class MaintMainFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code passed to MaintStartActivity; onActivityResult matches it to write the returned
     * bean back over the tapped row.
     */
    private static final int REQUEST_MAINT_START = 1;
    /**
     * Values 10 to 14 are not stored statuses: loadFromDataBase turns each into a set of
     * maintStatus values plus a date bound, while any other number is matched directly against
     * maintStatus.
     */
    private static final int STATUS_TODO_OVERTIME = 10;
    private static final int STATUS_TODO_TODAY = 11;
    private static final int STATUS_PLAN_TOMORROW = 12;
    private static final int STATUS_PLAN_WEEK = 13;
    private static final int STATUS_PLAN_MONTH = 14;

    @BindView(R.id.rv_maint)
    RecyclerView rvMaint;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.filter_btn)
    CommonBottomButton filterBtn;

    MaintMainAdapter mAdapter;
    /**
     * Status filter as a numeric string; when it converts to -1, no status filter applies and rows
     * with status 5 are hidden.
     */
    private String statusId;
    /**
     * Deadline filter compared with PatrolTimeEnum time values; it also preselects the option in
     * the dialog's time section.
     */
    private String timeStatus;
    private String groupId;
    private String typeId;
    /**
     * Wraps maintDate in SQL date(); every date comparison in the query and the sort order go
     * through it.
     */
    private Method maintDateSqlMethod;
    private MaintOfflineHelper offlineHelper;
    private GeneralFilterDialog filterDialog;
    /**
     * Each title is both the shown heading and the key that getOptionFor reads back, so addSection
     * and the confirm callback must use the same constant.
     */
    private final String FILTER_SECTION_TITLE_TIME = "截止时间";
    private final String FILTER_SECTION_TITLE_TYPE = "分类";
    private final String FILTER_SECTION_TITLE_STATUS = "状态";
    private final String FILTER_SECTION_TITLE_GROUP = "组团";
    /**
     * Adapter position of the last tapped row; it stays -1 until a row is tapped.
     */
    private int index=-1;

    /**
     * Both values go into the arguments and seed statusId and timeStatus in setContent; an empty
     * value means no filter on that field.
     */
    public static MaintMainFragment newInstance(String s,String time) {
        MaintMainFragment fragment = new MaintMainFragment();

        Bundle args = new Bundle();
        args.putString("status", s);
        args.putString("timeStatus", time);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void setContent() {
        // Without arguments the filters stay null, which TextUtils.isEmpty treats the same as
        // empty.
        if(getArguments()!=null){
            statusId =  getArguments().getString("status", "");
            timeStatus= getArguments().getString("timeStatus", "");
        }
        // Created before the first refresh, because the query below needs it for every date
        // condition.
        maintDateSqlMethod = new Method("date", MaintBean_Table.maintDate);
        initAdapter();
        // A swipe syncs with updateAll false; the initial load below passes true.
        RefreshUtils.initSwipeRefresh(mContext, refreshLayout, () -> {
            refresh(true, false);
        });

        filterBtn.setButtonClickListener(() -> {
            // Built lazily on first tap, so the type-list request in setupFilterDialog only runs
            // once the filter is opened.
            if (filterDialog == null) {
                setupFilterDialog();
            }
            filterDialog.show();
            return null;
        });
        // Initial load: a network sync when online, followed by a database query in every case.
        refresh(true, true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_maint_main;
    }

    private void initAdapter() {
        rvMaint.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MaintMainAdapter(mContext, rvMaint, R.layout.activity_maint_main_item);
        // Turns on load-more with the adapter's page size; onLoadMoreRequested then loads the next
        // page through loadFromDb.
        mAdapter.openLoadMore(mAdapter.pageSize);
        mAdapter.setOnLoadMoreListener(this);
        rvMaint.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Saved before any check so onActivityResult can later replace this row.
                    index = position;
                    MaintBean data = mAdapter.getItem(position);
                    // Users who are not the record's executor only get a hint and cannot open the
                    // record.
                    boolean canDoTasks = EquipmentRelatedTasksHelper.canDoTasks(data.getExecutorId());
                    if (!canDoTasks) {
                        CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
                        return;
                    }
                    int maintStatus = data.getMaintStatus();
                    if (MaintStatusEnum.canMaint(maintStatus)) {
                        MaintStartActivity.goForResult(mContext, data, REQUEST_MAINT_START);
                    }
                    // Status 4 opens MaintDetailActivity and status 6 only shows a toast; a status
                    // that matches none of these branches does nothing.
                    if (maintStatus == 4) {
                        MaintDetailActivity.go(mContext, data);
                    }
                    if (maintStatus == 6) {
                        CustomToast.makeToast(mContext, R.string.device_is_maint_plz_upload_soon);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // A stale position that throws this exception is caught, and the tap is
                    // ignored.
                    e.printStackTrace();
                }
            }
        });
        // The reload action requeries the database only, without a network sync.
        mAdapter.setReloadListener(() -> {
            refresh(false, false);
        });
        rvMaint.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        rvMaint.setAdapter(mAdapter);
    }

    private void setupFilterDialog() {
        // Confirm callback: copies each section's choice into the filter fields and requeries the
        // local data. A null status choice keeps the previous statusId, while time, type and group
        // are overwritten even with null.
        filterDialog = new GeneralFilterDialog(mContext, () -> {
            timeStatus = filterDialog.getOptionFor(FILTER_SECTION_TITLE_TIME);
            typeId = filterDialog.getOptionFor(FILTER_SECTION_TITLE_TYPE);
            String statusId = filterDialog.getOptionFor(FILTER_SECTION_TITLE_STATUS);
            if (statusId != null) {
                this.statusId = statusId;
            }
            groupId = filterDialog.getOptionFor(FILTER_SECTION_TITLE_GROUP);
            refresh(false, false);
        });
        List<MenuTypeBean> filterTimeList = MaintStatusEnum.getFilterTimeList();
        // Index 0 is preselected when no time filter is set, and list item i maps to index i + 1;
        // a value that matches no item leaves -1. Example: a timeStatus equal to the third item's
        // id gives 3.
        int time = TextUtils.isEmpty(timeStatus) ? 0 : -1;
        for (int i = 0; i < filterTimeList.size(); i++) {
            MenuTypeBean menuTypeBean = filterTimeList.get(i);
            if (menuTypeBean.getCaseTypeId().equals(timeStatus)) {
                time = i + 1;
            }
        }
        filterDialog.addSection(FILTER_SECTION_TITLE_TIME, filterTimeList, time);
        // The type section starts with no options; getTypeList fills it when the network reply
        // arrives.
        filterDialog.addSection(FILTER_SECTION_TITLE_TYPE, null);
        getTypeList();
        // Same preselection rule as the time section: 0 for no filter, i + 1 for a match,
        // otherwise -1.
        int statusPos = -1;
        if(TextUtils.isEmpty(statusId)){
            statusPos = 0;
        }
        List<MenuTypeBean> menuTypeBeanList = MaintStatusEnum.getFilterTypeList(false);
        for (int i = 0; i < menuTypeBeanList.size(); i++) {
            MenuTypeBean menuTypeBean = menuTypeBeanList.get(i);
            if (menuTypeBean.getCaseTypeId().equals(statusId)) {
                statusPos = i + 1;
            }
        }
        filterDialog.addSection(FILTER_SECTION_TITLE_STATUS, menuTypeBeanList, statusPos);
        // Group options come from a JSON list kept in shared preferences; the section is left out
        // when nothing is stored.
        String menuGroup = LMManagerSharePref.getMenuGroup(mContext);
        if (!TextUtils.isEmpty(menuGroup)) {
            List<MenuTypeBean> filterMenuGroupList = new ArrayList<>(JSONHelper.fromJsonList(menuGroup, MenuTypeBean.class));
            filterDialog.addSection(FILTER_SECTION_TITLE_GROUP, filterMenuGroupList);
        }
    }

    /**
     * @param onCallBack 是否先联网拉取数据再刷新列表
     * @param updateAll  传给联网拉取数据的参数
     */
    private void refresh(final boolean onCallBack, boolean updateAll) {
        // With onCallBack set, the refresh first syncs through the offline helper when a network
        // is present. Success, error and cancel all stop the spinner and reload, so the list
        // always shows what is in the local database. With no network, a toast is shown and local
        // data loads anyway.
        if (onCallBack) {
            if (NetUtils.hasNetwork(mContext)) {
                if (offlineHelper == null) {
                    // Created on the first online refresh and released in onDestroyView.
                    offlineHelper = MaintOfflineHelper.getInstance(mContext);
                }
                offlineHelper.fetchDataOnline(updateAll, new MaintOfflineHelper.DataFetchListener() {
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
                }, false);
            } else {
                refreshLayout.setRefreshing(false);
                CustomToast.noNetOrNetError(mContext);
                resetList();
            }
        } else {
            resetList();
        }
    }

    /**
     * Resets the adapter's paging and scrolls to the top before requerying, so the refreshed list
     * starts from its first page.
     */
    public void resetList() {
        mAdapter.resetPage();
        rvMaint.scrollToPosition(0);
        loadFromDb();
    }

    /**
     * 从本地数据库中取出维修数据
     */
    private void loadFromDataBase() {
        // Runs on an io thread. The query always limits rows to the current community and to
        // category "1", and adds the status, group, type and deadline filters joined with AND.
        Observable.create((ObservableOnSubscribe<PagedBean<MaintBean>>) emitter -> {
            From<MaintBean> from = SQLite.select().from(MaintBean.class);
            Where<MaintBean> where = from.where(MaintBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()));
            // This local shadows the field. Example: "11" becomes STATUS_TODO_TODAY and selects
            // status 2 or 3 with a date equal to today, while "7" matches maintStatus 7 directly.
            int statusId = StringUtils.toInt(MaintMainFragment.this.statusId, -1);
            if (statusId != -1) {
                String todayDate = DateUtils.getNowDate();
                // Overdue also includes status 1, and it compares strictly before today, so rows
                // due today are left out.
                if (statusId == STATUS_TODO_OVERTIME) {
                    where.and(MaintBean_Table.maintStatus.in(Integer.valueOf(2),
                            Integer.valueOf(3), Integer.valueOf(1)))
                            .and(maintDateSqlMethod.lessThan(todayDate));
                } else if (statusId == STATUS_TODO_TODAY) {
                    where.and(MaintBean_Table.maintStatus.in(Integer.valueOf(2),
                            Integer.valueOf(3)))
                            .and(maintDateSqlMethod.eq(todayDate));
                } else if (statusId == STATUS_PLAN_TOMORROW) {
                    String tomorrow = DateUtils.getBeforeAndAfterDate(1);
                    where.and(MaintBean_Table.maintStatus.in(Integer.valueOf(2),
                            Integer.valueOf(3)))
                            .and(maintDateSqlMethod.eq(tomorrow));
                } else if (statusId == STATUS_PLAN_WEEK) {
                    // The week and month bounds have no lower limit, so overdue rows in status 2
                    // or 3 also match.
                    String weekOfDate = DateUtils.getThisWeekOfLastDate();
                    where.and(MaintBean_Table.maintStatus.in(Integer.valueOf(2),
                            Integer.valueOf(3)))
                            .and(maintDateSqlMethod.lessThanOrEq(weekOfDate));
                } else if (statusId == STATUS_PLAN_MONTH) {
                    String monthOfDate = DateUtils.getThisMonthOfLastDate();
                    where.and(MaintBean_Table.maintStatus.in(Integer.valueOf(2),
                            Integer.valueOf(3)))
                            .and(maintDateSqlMethod.lessThanOrEq(monthOfDate));
                } else {
                    where.and(MaintBean_Table.maintStatus.eq(Integer.valueOf(statusId)));
                }
            } else {
                where.and(MaintBean_Table.maintStatus.notEq(Integer.valueOf(5)));
            }
            if (!TextUtils.isEmpty(groupId)) {
                where.and(MaintBean_Table.groupID.eq(groupId));
            }
            if (!TextUtils.isEmpty(typeId)) {
                where.and(MaintBean_Table.typeID.eq(typeId));
            }
            // This deadline filter is applied on top of any status filter. A value that matches no
            // PatrolTimeEnum entry adds no condition.
            if (!TextUtils.isEmpty(timeStatus)) {
                String dateOfLast = null;
                if (String.valueOf(PatrolTimeEnum.TODAY.getTimeValue()).equals(timeStatus)) {
                    dateOfLast = DateUtils.getNowDate();
                    where.and(maintDateSqlMethod.lessThanOrEq(dateOfLast));
                } else if (String.valueOf(PatrolTimeEnum.WEEK.getTimeValue()).equals(timeStatus)) {
                    dateOfLast = DateUtils.getThisWeekOfLastDate();
                    where.and(maintDateSqlMethod.lessThanOrEq(dateOfLast));
                } else if (String.valueOf(PatrolTimeEnum.MONTH.getTimeValue()).equals(timeStatus)) {
                    dateOfLast = DateUtils.getThisMonthOfLastDate();
                    where.and(maintDateSqlMethod.lessThanOrEq(dateOfLast));
                } else if (String.valueOf(PatrolTimeEnum.QUARTER.getTimeValue()).equals(timeStatus)) {
                    dateOfLast = DateUtils.getThisQuarterOfLastDate();
                    where.and(maintDateSqlMethod.lessThanOrEq(dateOfLast));
                } else if (String.valueOf(PatrolTimeEnum.YEAR.getTimeValue()).equals(timeStatus)) {
                    dateOfLast = DateUtils.getThisYearOfLastDate();
                    where.and(maintDateSqlMethod.lessThanOrEq(dateOfLast));
                }
            }
            //1：只显示维修
            where.and(MaintBean_Table.maintCategory.eq("1"));
            where.orderBy(maintDateSqlMethod, true);
            // Page math: with row 20 and curPage 3, the query uses limit 20 and offset 40 and
            // returns the 41st to 60th rows in date order.
            List<MaintBean> queryList = where.limit(mAdapter.getRow()).offset((mAdapter.getCurPage() - 1) * mAdapter.getRow()).queryList();
            PagedBean<MaintBean> patrolPagedBean = new PagedBean<>();
            PageResult pageResult = new PageResult();
            // hasMore is inferred from a full page, so when the total is an exact multiple of row,
            // one extra load returns nothing.
            pageResult.setHasMore(queryList.size() >= mAdapter.getRow());
            pageResult.setCurPage(mAdapter.getCurPage());
            patrolPagedBean.setPageResult(pageResult);
            patrolPagedBean.setResultList(queryList);
            // A single page is emitted and the stream completes, which stops the refresh spinner
            // in onComplete.
            emitter.onNext(patrolPagedBean);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PagedBean<MaintBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in compositeDisposable together with this fragment's other subscriptions.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(PagedBean<MaintBean> paged) {
                mAdapter.setData(paged.getResultList(), paged.getPageResult());
                // The empty view is only set when the page just loaded has no rows.
                if (ListUtils.isListEmpty(paged.getResultList())) {
                    mAdapter.setEmptyLoadView(getString(R.string.no_content_for_now), R.drawable.common_none_content);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner stops and the error view appears; its reload listener
                // requeries the database.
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
     * Counts this community's category-"1" records whose status is neither 4 nor 5. When the count
     * is nonzero, the hosting activity, cast to MaintMainActivity, displays it.
     */
    private void uploadUnCompleteData() {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                Long count = SQLite
                        .selectCountOf()
                        .from(MaintBean.class)
                        .where(MaintBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                        .and(MaintBean_Table.maintStatus.notIn(Arrays.asList(Integer.valueOf(4), Integer.valueOf(5))))
                        .and(MaintBean_Table.maintCategory.eq("1"))
                        .count();

                // Only one value is emitted. Errors reach onError below, which ignores them.
                emitter.onNext(count);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Long count) {
                // A zero count leaves the activity's text untouched.
                if (0L != count.longValue()) {
                    ((MaintMainActivity) getActivity()).showNotifyText(count);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper exists only if an online refresh ran while this view was alive.
        if (offlineHelper != null) {
            offlineHelper.releaseRes();
        }
    }

    /**
     * Load-more also goes through this method, so the count step is skipped after page one and the
     * query always runs.
     */
    public void loadFromDb() {
        // 首页且无任何筛选条件时，统计未完成的任务数
        if (1 == mAdapter.getCurPage() && TextUtils.isEmpty(timeStatus) && TextUtils.isEmpty(statusId)
                && TextUtils.isEmpty(groupId) && TextUtils.isEmpty(typeId)) {
            uploadUnCompleteData();
        }
        loadFromDataBase();
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the next page with the current filters.
        loadFromDb();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_MAINT_START:
                // A result with no data leaves the row unchanged.
                if(data==null)
                    return;
                // The start screen returns its updated bean under the "maintBean" key.
                MaintBean maintBean = (MaintBean) data.getSerializableExtra("maintBean");
                // Without a tapped row, index is -1 and the returned bean is discarded.
                if (index != -1) {
                    mAdapter.getData().set(index, maintBean);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Request code 2 only reloads the local list, without a network sync.
            case 2:
                refresh(false, false);
                break;
        }
    }

    //获取筛选的类型列表
    private void getTypeList() {
        // Fetches type options from the patrol type-group endpoint. Nothing changes if the data is
        // null or the dialog has not been built.
        Call<SimpleResp<PatrolTypeGroupBean>> patrolTypeCall = RetrofitManager.createService(PatrolService.class).getPatrolTypeGroup();
        AdvancedRetrofitHelper.enqueue(mContext, patrolTypeCall, new SimpleRetrofitCallback<SimpleResp<PatrolTypeGroupBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PatrolTypeGroupBean>> call, SimpleResp<PatrolTypeGroupBean> resp) {
                PatrolTypeGroupBean typeGroupBean = resp.getData();
                if (typeGroupBean == null) {
                    return;
                }
                if (filterDialog != null) {
                    filterDialog.updateSection(FILTER_SECTION_TITLE_TYPE, typeGroupBean.getTypeList());
                }

            }
        });
    }
}
