/*
 * Shows a paged list of special patrol route logs with pull-to-refresh, load-more, a status and
 * audit-status filter dialog, and a detail screen. setContent reads the arguments, wires the list,
 * listeners and service, so it must run before any request. refresh fetches page 1 and replaces
 * the list, while onLoadMoreRequested fetches the page after curPage and appends it; both build
 * their query from the shared filter fields. When a refresh fails, cached rows from the local
 * database are shown instead. confirm and onActivityResult change state and then reload or patch
 * single rows.
 */
package com.braberel.manager.ui.specialpatrol;

import android.app.Activity;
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
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.specialpatrol.adapter.SpecialPatrolRoutesAdapter;
import com.braberel.manager.ui.specialpatrol.api.SpecialPatrolService;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteDetailBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteDetailBean_Table;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.belvabex.common.view.CommonBottomButton;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 特殊巡更 - 巡更任务列表
 */
public class SpecialRoutesFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        FilterDialogConfirmListener {

    /**
     * Argument keys written by newInstance and read back in setContent.
     */
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_TYPE = "businessType";
    /**
     * Request code that onActivityResult matches to handle results from the detail screen.
     */
    private static final int REQUEST_ROUTE_DETAIL = 1;
    /**
     * Section titles serve both as labels in addSection and as lookup keys in getOptionFor, so
     * both calls must use the same constant.
     */
    private static final String FILTER_SECTION_STATUS = "状态";
    private static final String FILTER_SECTION_AUDIT_STATUS = "审核状态";
    /**
     * Empty (or null) means the filter is left out of the request, because buildListParams tests
     * it with TextUtils.isEmpty.
     */
    private String patrolStatus = "";
    private String auditStatus = "";
    /**
     * Page number last reported by the server; load-more asks for curPage + 1.
     */
    private int curPage = 0;
    /**
     * Set by confirm when a filter changed; the cache fallback clears the list only while it is
     * true, and a successful refresh resets it.
     */
    private boolean shouldClearData = false;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.filter_button)
    CommonBottomButton filterButton;
    private SpecialPatrolRoutesAdapter adapter;
    private View emptyView;
    private SpecialPatrolService apiService;
    private GeneralFilterDialog filterDialog;
    // 点击列表进入详情
    private int inDetailPosition = -1;
    /**
     * 1 adds a businessType parameter to requests; in the cache fallback, 0 matches cached rows of
     * type 0 or null and any other value matches type 1.
     */
    private int businessType;

    public SpecialRoutesFragment() {
    }

    /**
     * patrolStatus becomes the initial status filter, and businessType is also passed to the
     * adapter and the detail screen.
     */
    public static SpecialRoutesFragment newInstance(String patrolStatus, int businessType) {
        SpecialRoutesFragment fragment = new SpecialRoutesFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STATUS, patrolStatus);
        bundle.putInt(EXTRA_TYPE, businessType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setContent() {
        // Without arguments, patrolStatus stays "" and businessType stays 0.
        if (getArguments() != null) {
            patrolStatus = getArguments().getString(EXTRA_STATUS);
            businessType = getArguments().getInt(EXTRA_TYPE, 0);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Transparent dividers act as spacing: margin_xsmall between items and margin_large after
        // the last one.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).
                showLastDivider().
                sizeProvider((position, parent) -> {
                    // The lambda reads adapter only when the divider is measured, by which point
                    // it has been assigned below.
                    if (position == adapter.getItemCount()-1) {
                        return mContext.getResources().getDimensionPixelSize(R.dimen.margin_large);
                    }
                    return mContext.getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
                }).
                colorResId(R.color.transparent).
                build());
        adapter = new SpecialPatrolRoutesAdapter();
        adapter.setBusinessType(businessType);
        // 20 is the same number as the pageSize that buildListParams sends.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Kept hidden until a load comes back empty; only the refresh paths make it visible, and
        // nothing here hides it again.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a position with no data item throws IndexOutOfBoundsException, and the
                // catch below ignores it.
                try {
                    SpecialPatrolRouteBean data = SpecialRoutesFragment.this.adapter.getItem(position);
                    if (data == null) return;
                    // Remembered so that a result from the detail screen can update this exact
                    // row.
                    inDetailPosition = position;
                    Intent intent = new Intent(mContext, SpecialPatrolRouteDetailActivity.class);
                    intent.putExtra("logId", data.getRouteLogId());
                    intent.putExtra("businessType", businessType);
                    UIHelper.jumpForResult(mContext, intent, REQUEST_ROUTE_DETAIL);
                } catch (IndexOutOfBoundsException e) {
                }
            }
        });
        filterButton.setButtonClickListener(() -> {
            // The dialog is built on the first tap, so its preselected options reflect the filters
            // at that moment; later taps reuse the same dialog.
            if (filterDialog == null) { // Lazy init
                setupFilterDialog();
            }
            if (filterDialog != null) {
                filterDialog.show();
            }
            return null;
        });
        refreshLayout.setOnRefreshListener(SpecialRoutesFragment.this);
        // Both request methods use this service, so neither can run before setContent.
        apiService = RetrofitManager.createService(SpecialPatrolService.class);
        refreshLayout.setRefreshing(true);
    }

    @Override
    protected void refresh() {
        // Always asks for page 1 with the current filters.
        Call<SimplePagedListResp<SpecialPatrolRouteBean>> call = apiService.getRouteLogList(buildListParams(true));
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<SpecialPatrolRouteBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<SpecialPatrolRouteBean>> call, SimplePagedListResp<SpecialPatrolRouteBean> response) {
                PagedBean<SpecialPatrolRouteBean> pagedBean = response.getData();
                List<SpecialPatrolRouteBean> data = null;
                if (pagedBean != null) {
                    data = pagedBean.getResultList();
                    // Updates curPage and may end load-more before the new data replaces the list.
                    dealPageInfo(pagedBean.getPageResult());
                }
                if ((data == null || data.isEmpty()) && !emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Replaces the whole list (null is allowed), scrolls to the top and clears
                // shouldClearData, since the list now matches the filters.
                adapter.setNewData(data);
                recyclerView.scrollToPosition(0);
                shouldClearData = false;
            }

            @Override
            public void onError(Call<SimplePagedListResp<SpecialPatrolRouteBean>> call, String errorCode, String errorMessage) {
                handleError(errorMessage);
            }

            // Falls back to cached detail rows for the current community and business type; the
            // query runs asynchronously, so the error toast appears before the rows do.
            private void handleError(String msg) {
                String communityId = LoginInfoManager.getCurrentCommunityId();
                Where<SpecialPatrolRouteDetailBean> where = SQLite.select()
                        .from(SpecialPatrolRouteDetailBean.class)
                        .where(SpecialPatrolRouteDetailBean_Table.communityId.eq(communityId));
                if (businessType == 0) {
                    where.and(OperatorGroup.clause().and(SpecialPatrolRouteDetailBean_Table.type.eq(businessType)).or(SpecialPatrolRouteDetailBean_Table.type.isNull()));
                } else {
                    where.and(SpecialPatrolRouteDetailBean_Table.type.eq(1));
                }
                where
                        .async()
                        .queryListResultCallback((transaction, tResult) -> {
                            // Copies the query result so the adapter gets its own list.
                            List r = new ArrayList<>(tResult);
                            if (r.isEmpty()) {
                                if (!emptyView.isShown()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                // Without cached rows, the existing list is kept after a plain
                                // pull-to-refresh but cleared after a filter change, so rows no
                                // longer matching the filters do not linger.
                                if (shouldClearData) { // 无缓存数据，存在过滤条件时，清空原有数据，否则滚动刷新时，不清空原有数据
                                    adapter.setNewData(null);
                                    shouldClearData = false;
                                }
                            } else {
                                adapter.setNewData(r);
                            }
                        })
                        .execute();
                CustomToast.showError(mContext, msg);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<SpecialPatrolRouteBean>> call) {
                // Runs after success or error; the null check covers views already cleared by
                // unbind.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

        });

    }

    /**
     * Example: the server reports curPage 3 with hasMore false, so curPage becomes 3 and
     * loadComplete stops further load-more calls that would ask for page 4. A null pageResult
     * leaves everything unchanged.
     */
    private void dealPageInfo(PageResult pageResult) {
        if (pageResult != null) {
            curPage = pageResult.getCurPage();
            if (!pageResult.isHasMore()) {
                adapter.loadComplete();
            }
        }
    }

    /**
     * Example: businessType 1, patrolStatus "2", auditStatus "", refresh false and curPage 3 give
     * businessType=1, status=2, curPage=4, pageSize=20.
     */
    private Map<String, String> buildListParams(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        if (1 == businessType)
            params.put("businessType", String.valueOf(businessType));
        if (!TextUtils.isEmpty(patrolStatus)) {
            params.put("status", patrolStatus);
        }
        if (!TextUtils.isEmpty(auditStatus)) {
            params.put("auditStatus", auditStatus);
        }
        if (refresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends the next page; unlike refresh, a failure has no cache fallback and only shows a
        // toast plus the load-more failed view.
        Call<SimplePagedListResp<SpecialPatrolRouteBean>> call = apiService.getRouteLogList(buildListParams(false));
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<SpecialPatrolRouteBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<SpecialPatrolRouteBean>> call, SimplePagedListResp<SpecialPatrolRouteBean> response) {
                PagedBean<SpecialPatrolRouteBean> pagedBean = response.getData();
                if (pagedBean != null) {
                    List<SpecialPatrolRouteBean> dList = pagedBean.getResultList();
                    if (dList != null) {
                        adapter.addData(dList);
                    }
                    dealPageInfo(pagedBean.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<SpecialPatrolRouteBean>> call, String errorCode, String errorMessage) {
                CustomToast.showError(mContext, errorMessage);
                adapter.showLoadMoreFailedView();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_patrol_routes;
    }

    /**
     * Entry point for the swipe gesture; it shares refresh with confirm and onActivityResult.
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);
        List<MenuTypeBean> filterList = new ArrayList<>();
        filterList.add(new MenuTypeBean("未开始", "0"));
        filterList.add(new MenuTypeBean("待处理", "1"));
        filterList.add(new MenuTypeBean("处理中", "2"));
        filterList.add(new MenuTypeBean("已超时", "3"));
        filterList.add(new MenuTypeBean("按时完成", "4"));
        filterList.add(new MenuTypeBean("超时完成", "5"));
        filterList.add(new MenuTypeBean("漏巡", "6"));
        filterList.add(new MenuTypeBean("已审核", "7"));
        // Section positions are the list index plus one
        int statusPosition = TextUtils.isEmpty(patrolStatus) ? 0 : -1;
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).getCaseTypeId().equals(patrolStatus)) {
                statusPosition = i + 1;
            }
        }
        filterDialog.addSection(FILTER_SECTION_STATUS,
                filterList,
                statusPosition);
        List<MenuTypeBean> auditStatuses = new ArrayList<>();
        auditStatuses.add(new MenuTypeBean("未申诉", "4"));
        auditStatuses.add(new MenuTypeBean("已申诉", "0"));
        auditStatuses.add(new MenuTypeBean("已审核", "1"));
        auditStatuses.add(new MenuTypeBean("已拒绝", "2"));
        auditStatuses.add(new MenuTypeBean("未审核", "5"));
        auditStatuses.add(new MenuTypeBean("无需审核", "3"));
        // Audit ids are not in list order: auditStatus "5" sits at index 4, so the position is 5.
        int auditPosition = TextUtils.isEmpty(auditStatus) ? 0 : -1;
        for (int i = 0; i < auditStatuses.size(); i++) {
            if (auditStatuses.get(i).getCaseTypeId().equals(auditStatus)) {
                auditPosition = i + 1;
            }
        }
        filterDialog.addSection(FILTER_SECTION_AUDIT_STATUS, auditStatuses, auditPosition);
    }

    @Override
    public void confirm() {
        // The section titles act as keys for reading back the chosen option ids.
        String selectedStatusId = filterDialog.getOptionFor(FILTER_SECTION_STATUS);
        String selectedAuditStatusId = filterDialog.getOptionFor(FILTER_SECTION_AUDIT_STATUS);
        // True if either selection differs from the current filter, so the cache fallback knows to
        // clear stale rows.
        shouldClearData = !StringUtils.newString(selectedStatusId).equals(patrolStatus)
                || !StringUtils.newString(selectedAuditStatusId).equals(auditStatus);
        // patrolStatus changes only when a status was returned, but auditStatus always takes the
        // returned value; null is then treated as no filter by buildListParams.
        if (selectedStatusId != null)
            patrolStatus = selectedStatusId;
        auditStatus = selectedAuditStatusId;
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ROUTE_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    SpecialPatrolRouteBean bean = data.getParcelableExtra("data");
                    if (bean != null) {
                        List<SpecialPatrolRouteBean> adapterData = adapter.getData();
                        // The list may have been refreshed or shortened since the tap, so the
                        // stored index is checked against the current size first.
                        if (Utils.isIndexValid(inDetailPosition, adapterData.size())) {
                            adapterData.set(inDetailPosition, bean);
                            adapter.notifyItemChanged(inDetailPosition);
                        }
                    }
                }
            } else if (1 == resultCode) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                    refresh();
                }
            }
        }
    }
}
