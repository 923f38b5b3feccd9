/*
 * Shows a paged, filterable and sortable list of service orders and opens an order's detail for a
 * result. setContent wires the list, its load-more hook, empty view and row clicks, reads the
 * initial status from the intent, then fetches filter options. refresh and onLoadMoreRequested
 * both call getOrderList with getApiUrl and buildListParams, and dealPageInfo keeps curPage and
 * the load-more state in step with the server. The filter and sort dialogs are built on first use,
 * write the filter fields and refresh the list, while onActivityResult patches the status of the
 * row that was opened.
 */
package com.braberel.manager.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.ServiceOrderAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.ui.order.bean.ServiceOrderBean;
import com.braberel.manager.ui.order.bean.ServiceOrderFilterBean;
import com.braberel.manager.ui.order.constant.FeedbackTaskType;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.ServiceOrderHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.braberel.manager.widget.GeneralSortDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ServiceOrderActivity extends BaseTitleLoadViewActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        FilterDialogConfirmListener {

    /**
     * These section titles are also the keys that confirm passes to getOptionFor, so each title
     * must match between setupFilterDialog and confirm.
     */
    private static final String FILTER_SECTION_TITLE_GROUPS = "组团";
    private static final String FILTER_SECTION_TITLE_SOURCES = "来源";
    private static final String FILTER_SECTION_TITLE_STATUS = "状态";
    private static final String FILTER_SECTION_TITLE_TYPES = "分类";
    private static final String FILTER_SECTION_TITLE_FEEDBACK_TASK = "反馈任务";
    /**
     * Request code used when opening the detail screen and checked again in onActivityResult.
     */
    private static final int ORDER_DETAIL = 1;

    protected static final String EXTRA_CASE_STATUS = "case_status";

    /**
     * Filter values sent by buildListParams; a null or empty value leaves its parameter out of the
     * request.
     */
    private String caseStatus;
    private String groupId;
    private String caseTypeId;
    private String sourceType;
    private String feedbackTaskType;

    /**
     * Set by the sort dialog to the chosen option's index plus one, so picking the second option
     * gives "2".
     */
    private String caseSort;

    ServiceOrderAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private GeneralFilterDialog filterDialog;
    private GeneralSortDialog sortDialog;
    /**
     * Last page the server reported through dealPageInfo; a load more asks for curPage + 1.
     */
    private int curPage = 1;
    /**
     * Used both as the adapter's load-more page size and as the pageSize request parameter.
     */
    private int pageSize = 20;
    private OrderService apiService;
    /**
     * Stays null until getFilterData succeeds; a filter dialog built before then has no type or
     * source sections, and because the dialog is built only once it keeps lacking them.
     */
    private ServiceOrderFilterBean filterBean;
    View emptyView;
    View searchBar;
    View sortButton;

    /**
     * Row opened in the detail screen, or -1 when none has been opened yet.
     */
    private int inDetailPosition = -1;
    private boolean shouldItemClickBuryPoint = false;

    /**
     * The status passed here is read back in setContent and becomes the initial status filter.
     */
    public static void start(Context context, String caseStatus) {
        Intent intent = new Intent(context, ServiceOrderActivity.class);
        intent.putExtra(ServiceOrderActivity.EXTRA_CASE_STATUS, caseStatus);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void setContent() {
        // The "my order" variant hides search and sort, but the filter button stays visible.
        if (isMyOrder()) {
            searchBar.setVisibility(View.GONE);
            sortButton.setVisibility(View.GONE);
            MobclickAgent.onEvent(this, "MyServiceOrder");
        } else {
            MobclickAgent.onEvent(this, "ServiceOrder");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceOrderAdapter();
        adapter.openLoadMore(pageSize);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createEmptyView(mContext, recyclerView,
                R.drawable.no_order, "暂无服务工单");
        // The empty view starts invisible so it does not show during the first load; setFreshData
        // and the refresh error path make it visible.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // NO_POSITION is reported when the touched row is no longer bound to an adapter
                // position.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The outer adapter is named explicitly because the callback's adapter parameter
                // shadows the field.
                ServiceOrderBean item = ServiceOrderActivity.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (shouldItemClickBuryPoint) {
                    BuriedPointUtils.onEvent(mContext, "service_order_list_item_click");
                }
                // Remembering the position lets onActivityResult update this row when the detail
                // screen returns.
                inDetailPosition = position;
                OrderDetailActivity.startForResult(mContext, item.getCaseId(), isMyOrder(), shouldItemClickBuryPoint, ORDER_DETAIL);
            }
        });

        refreshLayout.setOnRefreshListener(this);
        apiService = RetrofitManager.createService(OrderService.class);
        showLoading();
        caseStatus = getIntent().getStringExtra(EXTRA_CASE_STATUS);
        // Only these two status values turn on the item-click tracking event and the flag passed
        // to the detail screen.
        if ("13".equals(caseStatus) || "7".equals(caseStatus)) {
            shouldItemClickBuryPoint = true;
        }
        getFilterData();
    }

    protected boolean isMyOrder() {
        return false;
    }

    public void getFilterData() {
        // Only success is handled, so a failed request leaves filterBean null.
        advanceEnqueue(apiService.getCaseTypeList(),
                new SimpleRetrofitCallback<SimpleResp<ServiceOrderFilterBean>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<ServiceOrderFilterBean>> call,
                                          SimpleResp<ServiceOrderFilterBean> resp) {
                        filterBean = resp.getData();
                    }
                });
    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 1 with the current filters, and its result replaces the
        // whole list.
        advanceEnqueue(apiService.getOrderList(getApiUrl(), buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<ServiceOrderBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServiceOrderBean>> call, SimplePagedListResp<ServiceOrderBean> resp) {
                PagedBean<ServiceOrderBean> pagedBean = resp.getData();
                List<ServiceOrderBean> resultList = null;
                if (pagedBean != null) {
                    resultList = pagedBean.getResultList();
                    dealPageInfo(pagedBean.getPageResult());
                }
                // A null list is passed on when the response has no page data, which also shows
                // the empty view.
                setFreshData(resultList);
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServiceOrderBean>> call, String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, errorMessage);
                }
                // On error the rows already shown are kept, and the empty view is made visible as
                // well.
                if (!emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ServiceOrderBean>> call) {
                // onEnd follows both success and error, so it hides the loading state and stops
                // any pull-to-refresh spinner, including the one that confirm and sort start.
                misLoading();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setFreshData(List<ServiceOrderBean> list) {
        // Both a null and an empty list count as no data, and both are still handed to setNewData.
        if (list == null || list.size() == 0) {
            if (!emptyView.isShown()) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        adapter.setNewData(list);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.service_order);
    }

    /**
     * @return 获取请求网络的路由
     */
    protected String getApiUrl() {
        // Route passed to getOrderList; protected, so another list screen can send the same
        // parameters to a different route.
        return "operateOrder/queryCaseList";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_order;
    }

    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(this, this);
        if (this.filterBean != null) {
            filterDialog.addSection(FILTER_SECTION_TITLE_TYPES, filterBean.getSubjectList());
            filterDialog.addSection(FILTER_SECTION_TITLE_SOURCES, this.filterBean.getOrdersourceList());
        }
        List<MenuTypeBean> list = ServiceOrderHelper.getFilterStatusList();
        // index is one above the matched list position, 0 for an empty caseStatus and -1 when
        // nothing matches; for example, a caseStatus equal to list entry 2 gives index 3.
        int index = -1;
        boolean isEmpty = TextUtils.isEmpty(caseStatus);
        if (isEmpty) {
            index = 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCaseTypeId().equals(caseStatus)) {
                index = i + 1;
                break;
            }
        }
        filterDialog.addSection(FILTER_SECTION_TITLE_STATUS, list, index);
        List<MenuTypeBean> menuList = new ArrayList<>();
        FeedbackTaskType[] feedbackTaskTypes = FeedbackTaskType.values();
        // One option is added per FeedbackTaskType constant, in declaration order, using its name
        // as label and its value as the option.
        for (FeedbackTaskType feedbackTaskType : feedbackTaskTypes) {
            menuList.add(new MenuTypeBean(feedbackTaskType.getName(), feedbackTaskType.getValue()));
        }
        filterDialog.addSection(FILTER_SECTION_TITLE_FEEDBACK_TASK, menuList);
        List<MenuTypeBean> beans = new ArrayList<>();
        String json = LMManagerSharePref.getMenuGroup(mContext);
        // The groups section is added only when group JSON has been stored in shared preferences.
        if (!TextUtils.isEmpty(json)) {
            List<MenuTypeBean> groups = JSONHelper.fromJsonList(json, MenuTypeBean.class);
            beans.addAll(groups);
            filterDialog.addSection(FILTER_SECTION_TITLE_GROUPS, beans);
        }
    }

    private void setupSortDialog() {
        List<String> sortCaseList = Arrays.asList("下单时间", "服务开始时间");
        sortDialog = new GeneralSortDialog(this, sortCaseList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // which is zero-based, so the first option "下单时间" gives caseSort "1" and the
                // second gives "2".
                caseSort = String.valueOf(which + 1);
                refreshLayout.setRefreshing(true);
                refresh();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, -1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load more asks for page curPage + 1 with the same filters and appends the result to the
        // rows already shown.
        advanceEnqueue(apiService.getOrderList(getApiUrl(), buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<ServiceOrderBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServiceOrderBean>> call, SimplePagedListResp<ServiceOrderBean> resp) {
                PagedBean<ServiceOrderBean> page = resp.getData();
                if (page != null) {
                    List<ServiceOrderBean> resultList = page.getResultList();
                    // A null result list adds no rows, but the page info is still applied.
                    if (resultList != null) {
                        adapter.addData(resultList);
                    }
                    dealPageInfo(page.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServiceOrderBean>> call, String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, errorMessage);
                }
                // curPage is unchanged on failure, so a retry from the failed view asks for the
                // same page again.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    private void dealPageInfo(PageResult pageResult) {
        if (pageResult != null) {
            curPage = pageResult.getCurPage();
            // When the server reports no more pages, loadComplete stops further load-more
            // requests.
            if (!pageResult.isHasMore()){
                adapter.loadComplete();
            }
        }
    }

    /**
     * For example, with only caseSort "2" set and curPage 3, a load more sends caseSort=2,
     * curPage=4 and pageSize=20.
     */
    private Map<String, String> buildListParams(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(caseTypeId)) {
            params.put("caseTypeId", caseTypeId);
        }
        if (!TextUtils.isEmpty(sourceType)) {
            params.put("sourceType", sourceType);
        }
        if (!TextUtils.isEmpty(caseStatus)) {
            params.put("caseStatus", caseStatus);
        }
        if (!TextUtils.isEmpty(feedbackTaskType)) {
            params.put("feedbackTaskType", feedbackTaskType);
        }
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        if (!TextUtils.isEmpty(caseSort)) {
            params.put("caseSort", caseSort);
        }
        if (refresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));// 加载更多时
        }
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    @Override
    public void onRefresh() {
        refresh();
    }


    public void filter() {
        BuriedPointUtils.onEvent("order_list_filter");
        // The dialog is built on first click only, using whatever filterBean holds at that moment.
        if (filterDialog == null) {
            setupFilterDialog();
        }
        filterDialog.show();
        if (isMyOrder()) {
            MobclickAgent.onEvent(this, "MyServiceOrder_Screen");
        } else {
            MobclickAgent.onEvent(this, "ServiceOrder_Screen");
        }
    }

    public void sort() {
        BuriedPointUtils.onEvent("order_list_sort");
        // The sort dialog is also built once and then reused.
        if (sortDialog == null) {
            setupSortDialog();
        }
        sortDialog.show();
        MobclickAgent.onEvent(this, "ServiceOrder_Rank");
    }

    public void search() {
        BuriedPointUtils.onEvent("order_list_search");
        UIHelper.jump(this, SearchOrderActivity.class);
    }

    @Override
    public void confirm() {
        // Each filter takes whatever the dialog returns, but caseStatus keeps its current value
        // when the status section returns null.
        caseTypeId = filterDialog.getOptionFor(FILTER_SECTION_TITLE_TYPES);
        sourceType = filterDialog.getOptionFor(FILTER_SECTION_TITLE_SOURCES);
        String caseStatus = filterDialog.getOptionFor(FILTER_SECTION_TITLE_STATUS);
        if (caseStatus != null) {
            this.caseStatus = caseStatus;
        }
        groupId = filterDialog.getOptionFor(FILTER_SECTION_TITLE_GROUPS);
        feedbackTaskType = filterDialog.getOptionFor(FILTER_SECTION_TITLE_FEEDBACK_TASK);
        // The spinner is started here so the user sees progress; refresh's onEnd turns it off.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            // The list may have been refreshed or shortened while the detail screen was open, so
            // an out-of-range position is ignored.
            if (inDetailPosition < 0 || inDetailPosition >= adapter.getData().size()) {
                return;
            }
            String caseStatusResult = data.getStringExtra("caseStatus");
            // Only the returned status of that row is changed and redrawn, with no reload of the
            // list.
            adapter.getItem(inDetailPosition).setCaseStatus(caseStatusResult);
            adapter.notifyItemChanged(inDetailPosition);
        }
    }

}
