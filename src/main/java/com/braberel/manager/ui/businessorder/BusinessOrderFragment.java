/*
 * Lists business orders page by page, either all orders or only the user's own, with a store and
 * status filter, search, and a link to each order's detail. loadNetData(), swipe refresh and
 * filter confirmation all go through getData(), which asks for page 1 and replaces the list.
 * onLoadMoreRequested() asks for the page after curPage and appends to the list. Both paths share
 * getRequestObservable(), whose page info updates curPage and ends load-more. storeId and
 * caseStatus feed every request, and their shown copies let a failed refresh roll back.
 */
package com.braberel.manager.ui.businessorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.businessorder.adapter.BusinessOrderMainAdapter;
import com.braberel.manager.ui.businessorder.api.BusinessOrderService;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderListItemBean;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderStoreBean;
import com.braberel.manager.ui.businessorder.utils.BusinessOrderHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.braberel.manager.widget.GeneralSortDialog;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessOrderFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FilterDialogConfirmListener {
    /**
     * The section titles double as keys: setupFilterDialog() registers the sections under them and
     * confirm() reads the chosen option back by the same strings.
     */
    private static final String FILTER_SECTION_STORE = "门店";
    private static final String FILTER_SECTION_STATUS = "状态";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.bottom_button)
    CommonTwoButton bottomButton;

    private BusinessOrderMainAdapter adapter;
    private BusinessOrderService apiService;
    private GeneralFilterDialog filterDialog;
    private GeneralSortDialog sortDialog;

    /**
     * Page number last reported by the server. A refresh always sends page 1, and load-more sends
     * curPage + 1.
     */
    private int curPage = 1;
    /**
     * 传递给详情页，返回时对比
     */
    private int inDetailPosition = -1;

    private String storeId;
    /**
     * Status filter sent with every request. It starts from the fragment argument and changes only
     * through confirm() or a failed refresh's rollback.
     */
    private String caseStatus;
    /**
     * Filter values of the last successful load, restored when a later load fails.
     */
    private String shownCaseStatus;
    private String shownStoreId;

    View emptyView;

    // 是否是我的订单
    private boolean isMyOrder = false;

    /**
     * onActivityResult() acts only on results tagged with this request code.
     */
    private static final int REQUEST_CODE_DETAIL = 1;

    /**
     * Carries the initial status filter and the own-orders flag; setContent() reads both back
     * under the same keys.
     */
    public static BusinessOrderFragment createFragment(boolean isMyOrder, String status) {
        BusinessOrderFragment businessOrderFragment = new BusinessOrderFragment();

        Bundle bundle = new Bundle();
        bundle.putString("case_status", status);
        bundle.putBoolean("isMyOrder", isMyOrder);

        businessOrderFragment.setArguments(bundle);
        return businessOrderFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_order;
    }

    @Override
    protected void setContent() {
        if (getArguments() != null) {
            isMyOrder = getArguments().getBoolean("isMyOrder", false);
            caseStatus = getArguments().getString("case_status");
            // The initial status counts as already shown, so a failed first load rolls back to it
            // rather than to null.
            shownCaseStatus = caseStatus;
        }

        apiService = RetrofitManager.createService(BusinessOrderService.class);

        if (isMyOrder) {
            // Lists of the user's own orders hide the bottom bar's left button, which opens
            // sorting.
            bottomButton.setLeftButtonVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BusinessOrderMainAdapter();
        // The load-more threshold of 20 matches the pageSize that buildListParams() sends.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // Clicks outside the data range are ignored. Otherwise the position is remembered so that
        // a status returned from the detail screen can be written back to that row.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isIndexInvalid(position, BusinessOrderFragment.this.adapter.getData().size())) {
                    return;
                }
                inDetailPosition = position;
                BusinessOrderListItemBean item = BusinessOrderFragment.this.adapter.getItem(position);
                BusinessOrderDetailActivity.startForResult(mContext, item.getCaseId(), isMyOrder, REQUEST_CODE_DETAIL);
            }
        });
        refreshLayout.setOnRefreshListener(this);

        setupFilterDialog();
        setupSortDialog();

        bottomButton.setLeftButtonClickListener(() -> {  // 排序
            sortDialog.show();
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {  // 筛选
            filterDialog.show();
            return null;
        });
    }

    @Override
    protected void loadNetData() {
        getData(false);
    }

    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);
        // 门店
        filterDialog.addSection(FILTER_SECTION_STORE, getFilterStoreOptions());

        // 状态
        List<MenuTypeBean> statusOptions = BusinessOrderHelper.getFilterStatusList();
        // Selection indices are shifted by one from statusOptions. An empty caseStatus selects 0,
        // a match at index i selects i + 1, and no match selects -1. Example: a caseStatus equal
        // to the third option's id gives 3.
        int defaultSelect = TextUtils.isEmpty(caseStatus) ? 0 : -1;
        for (int i = 0; i < statusOptions.size(); i++) {
            if (statusOptions.get(i).getCaseTypeId().equals(caseStatus)) {
                defaultSelect = i + 1;
                break;
            }
        }
        filterDialog.addSection(FILTER_SECTION_STATUS, statusOptions, defaultSelect);
    }

    private void setupSortDialog() {
        List<String> labels = Collections.singletonList("下单时间");
        sortDialog = new GeneralSortDialog(
                mContext,
                labels,
                (d, w) -> {
                    d.dismiss();
                });
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    private void getData(boolean isRefresh) {
        // Swipe refresh already shows its own spinner, so the progress dialog is shown only for
        // the other reloads.
        if (!isRefresh) {
            ProgressDialogUtils.showProgress(mContext);
        }
        // The filters are captured when the request starts, so a success records exactly the
        // values behind the list shown, even if the fields change before the response arrives.
        final String requestedCaseStatus = caseStatus;
        final String requestedStoreId = storeId;
        getRequestObservable(true)
                .map(list -> {
                    // An empty result reveals the empty view, and the list is still passed on so
                    // that setNewData() clears the old rows.
                    if (list == null || list.size() == 0) {
                        showEmptyView();
                    }
                    return list;
                })
                .doAfterTerminate(() -> {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    ProgressDialogUtils.cancelProgress();
                })
                .subscribe(list -> {
                            // Only a successful refresh moves the shown filters forward and
                            // replaces the adapter data.
                            shownCaseStatus = requestedCaseStatus;
                            shownStoreId = requestedStoreId;
                            adapter.setNewData(list);
                        },
                        new ErrorConsumer() {
                            @Override
                            public void onError(BaseResp resp) {
                                CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                                showEmptyView();
                                // On failure the filter dialog goes back to its last confirmed
                                // selection, and so do the filter values.
                                filterDialog.resetToLastState();
                                // Example: a list loaded for store A is on screen, the user
                                // confirms store B, and the request fails; storeId returns to A,
                                // matching both the rows still shown and the reset dialog.
                                caseStatus = shownCaseStatus;
                                storeId = shownStoreId;
                            }
                        }).isDisposed();
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends the next page and drops null lists; an error switches the load-more footer to
        // its failed view.
        getRequestObservable(false)
                .filter(list -> list != null)
                .subscribe(list -> adapter.addData(list),
                        new ErrorConsumer() {
                            @Override
                            public void onError(BaseResp resp) {
                                CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                                adapter.showLoadMoreFailedView();
                            }
                        }).isDisposed();
    }

    /**
     * Used by both refresh and load-more, with isRefresh choosing only the page number. A response
     * without data emits nothing. Otherwise the page info is applied before the list moves on, and
     * a missing result list becomes an empty one.
     */
    private Observable<List<BusinessOrderListItemBean>> getRequestObservable(boolean isRefresh) {
        return apiService.getOrderList(getApiUrl(), buildListParams(isRefresh))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter(orderListResp -> orderListResp.getData() != null)
                .map(orderListResp -> {
                    PagedBean orderBackData = orderListResp.getData();
                    dealPageInfo(orderBackData.getPageResult());
                    List<BusinessOrderListItemBean> resultList = orderBackData.getResultList();
                    return resultList != null ? resultList : new ArrayList<BusinessOrderListItemBean>();
                });
    }

    private String getApiUrl() {
        // The own-orders list and the full list call different endpoint paths with the same
        // parameters.
        if (isMyOrder) {
            return "my/order/bussiness";
        } else {
            return "order/bussiness/list";
        }
    }

    private void showEmptyView() {
        // The empty view starts invisible in setContent() and is only ever made visible here.
        if (!emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty filters are left out of the map rather than sent blank. Example: with no store set and
     * curPage at 3, a load-more sends caseStatus (if set), curPage 4 and pageSize 20.
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(caseStatus)) {
            map.put("caseStatus", caseStatus);
        }
        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeId", storeId);
        }
        if (isRefresh) {
            map.put("curPage", "1");
        } else {
            map.put("curPage", String.valueOf(curPage + 1));
        }
        map.put("pageSize", String.valueOf(20));
        return map;
    }

    private void dealPageInfo(PageResult pageResult) {
        // Without page info, curPage keeps its value and load-more stays open.
        if (pageResult == null) {
            return;
        }
        // curPage follows the server's number rather than a local counter, so after a refresh it
        // becomes whatever page the server reports.
        curPage = pageResult.getCurPage();

        if (!pageResult.isHasMore()) {
            // Ends load-more once the server reports no further pages.
            adapter.loadComplete();
        }
    }

    @OnClick(R.id.search_bar)
    public void search() {
        BusinessOrderSearchActivity.start(mContext, isMyOrder);
    }

    @Override
    public void confirm() {
        storeId = filterDialog.getOptionFor(FILTER_SECTION_STORE);
        String selectedStatus = filterDialog.getOptionFor(FILTER_SECTION_STATUS);
        if (selectedStatus != null) {
            caseStatus = selectedStatus;
        }

        getData(false);
    }

    private List<MenuTypeBean> getFilterStoreOptions() {
        // Store options come from a cache of authorized stores; when it is empty or null, the
        // section gets null as its options.
        List<BusinessOrderStoreBean> stores = BusinessOrderHelper.getCachedAuthStores();
        if (stores == null || stores.size() == 0) {
            return null;
        }
        List<MenuTypeBean> menuTypeBeans = new ArrayList<>(stores.size());
        for (BusinessOrderStoreBean businessOrderStoreBean : stores) {
            menuTypeBeans.add(new MenuTypeBean(businessOrderStoreBean.getStoreName(), businessOrderStoreBean.getStoreId()));
        }
        return menuTypeBeans;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an adapter there is no row to update.
        if (adapter == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
            if (Utils.isIndexInvalid(inDetailPosition, adapter.getData().size())) {
                return;
            }
            // A result is applied only when the status is non-empty and the remembered row is
            // still in range. The row is then changed in place and redrawn without reloading the
            // list.
            String resultStatus = BusinessOrderDetailActivity.getResultStatus(data);
            if (TextUtils.isEmpty(resultStatus)) {
                return;
            }
            BusinessOrderListItemBean listItem = adapter.getItem(inDetailPosition);
            listItem.setCaseStatus(resultStatus);
            adapter.notifyItemChanged(inDetailPosition);
        }
    }
}
