/*
 * Shows a paged list of business orders that can be narrowed by store and case status, refreshed
 * by pulling down, extended by scrolling, and opened for detail. A refresh always asks for page 1
 * and replaces the rows, while load-more asks for the page after curPage and appends them. Both go
 * through getRequestObservable, which also updates curPage and the adapter's end-of-list state
 * from the server's page info. The filter fields caseStatus and storeId feed every request, and
 * their shown* copies let a failed refresh roll them back. isMyOrder picks the endpoint, hides the
 * sort button and is passed on to the detail and search screens.
 */
package com.braberel.manager.ui.businessorder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.businessorder.adapter.BusinessOrderMainAdapter;
import com.braberel.manager.ui.businessorder.api.BusinessOrderService;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderListItemBean;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderStoreBean;
import com.braberel.manager.ui.businessorder.utils.BusinessOrderHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.braberel.manager.widget.GeneralSortDialog;
import com.belvabex.common.view.CommonTwoButton;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessOrderMainActivity extends BaseTitleLoadViewActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        FilterDialogConfirmListener {
    /**
     * Request code for the detail screen; onActivityResult only reacts to results carrying it.
     */
    private static final int REQUEST_CODE_DETAIL = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Intent key for an optional initial case status; setContent reads it once and preselects it
     * in the filter dialog.
     */
    protected static final String EXTRA_CASE_STATUS = "case_status";

    /**
     * Built in setContent and kept INVISIBLE until a refresh returns no rows or fails.
     */
    View emptyView;
    @BindView(R.id.bottomButton)
    CommonTwoButton bottomButton;

    private static final String FILTER_SECTION_STORE = "门店";
    private static final String FILTER_SECTION_STATUS = "状态";

    private BusinessOrderMainAdapter adapter;
    private GeneralSortDialog sortDialog;
    private GeneralFilterDialog filterDialog;
    private BusinessOrderService apiService;

    /**
     * Page number last reported by the server, not counted locally; load-more asks for curPage +
     * 1.
     */
    private int curPage = 1;

    /**
     * Active filters sent with every request; a null or empty value leaves that parameter out of
     * the request.
     */
    private String caseStatus;
    private String storeId;
    /**
     * Filter values of the last successful refresh, restored when a later refresh fails.
     */
    private String shownCaseStatus;
    private String shownStoreId;
    /**
     * Adapter position of the row whose detail screen was opened last, or -1 before any click;
     * onActivityResult patches that row.
     */
    private int inDetailPosition = -1;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * caseStatus may be null, which starts the screen with the "all" status option selected.
     */
    public static void start(Context context, String caseStatus) {
        Intent intent = new Intent(context, BusinessOrderMainActivity.class);
        intent.putExtra(BusinessOrderMainActivity.EXTRA_CASE_STATUS, caseStatus);
        UIHelper.jump(context, intent);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.business_order_title);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.business_order_activity_main;
    }

    /**
     * Returns false here; because it is protected, a subclass that returns true switches the
     * endpoint, hides the sort button and passes the flag to the detail and search screens.
     */
    protected boolean isMyOrder() {
        return false;
    }

    @Override
    protected void setContent() {
        if (isMyOrder()) {
            bottomButton.setLeftButtonVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusinessOrderMainAdapter();
        // Pages of 20 here match the pageSize sent in buildListParams, so the two values are kept
        // equal.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, final View view, int position) {
                // The touched position can point past the data list, so it is checked before the
                // item is read.
                if (Utils.isIndexInvalid(position, adapter.getData().size())) {
                    return;
                }
                inDetailPosition = position;
                BusinessOrderListItemBean orderItem = adapter.getItem(position);
                BusinessOrderDetailActivity.startForResult(mContext, orderItem.getCaseId(), isMyOrder(), REQUEST_CODE_DETAIL);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        final Intent intent = getIntent();
        caseStatus = intent.getStringExtra(EXTRA_CASE_STATUS);
        // The live status and the last-shown status both start from the intent value, so a failed
        // first refresh rolls back to it rather than to null.
        shownCaseStatus = caseStatus;
        // Filter dialog setup reads caseStatus, so it has to run after the intent extra is read.
        setupFilterDialog();
        setupSortDialog();
        bottomButton.setLeftButtonClickListener(() -> {
            sortDialog.show();
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {
            filterDialog.show();
            return null;
        });
        // apiService has to exist before any refresh or load-more runs, because both call through
        // it.
        apiService = RetrofitManager.createService(BusinessOrderService.class);
        showLoading();
    }

    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(this, this);
        filterDialog.addSection(FILTER_SECTION_STORE, getFilterStoreOptions());
        List<MenuTypeBean> filterStatusList = BusinessOrderHelper.getFilterStatusList();
        // Index 0 is the "all" option that precedes the status list
        int selectedIndex = TextUtils.isEmpty(caseStatus) ? 0 : -1;
        for (int i = 0; i < filterStatusList.size(); i++) {
            if (filterStatusList.get(i).getCaseTypeId().equals(caseStatus)) {
                selectedIndex = i + 1;
                break;
            }
        }
        filterDialog.addSection(FILTER_SECTION_STATUS, filterStatusList, selectedIndex);
    }

    private void setupSortDialog() {
        // Only one sort option exists, and buildListParams sends no sort parameter, so picking it
        // changes nothing in the request.
        List<String> options = Collections.singletonList("下单时间");
        sortDialog = new GeneralSortDialog(this, options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 由于参数写死, 所以这里也写死, 否则可以在这里识别哪个按钮
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    protected void refresh() {
        // Snapshots the filters this request uses; confirm() may change the fields before the
        // response arrives, and only the snapshot is recorded as shown on success.
        final String requestedCaseStatus = caseStatus;
        final String requestedStoreId = storeId;
        getRequestObservable(true)
                .map(new Function<List<BusinessOrderListItemBean>, List<BusinessOrderListItemBean>>() {
                    @Override
                    public List<BusinessOrderListItemBean> apply(List<BusinessOrderListItemBean> list) throws Exception {
                        // An empty result shows the empty view but is still passed on, so
                        // setNewData clears the old rows.
                        if (list == null || list.size() == 0) {
                            showEmptyView();
                        }
                        return list;
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success or error, and also when a response without data
                        // completes the stream empty. It stops the refresh spinner and calls
                        // misLoading either way.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        misLoading();
                    }
                })
                .subscribe(new Consumer<List<BusinessOrderListItemBean>>() {
                    @Override
                    public void accept(List<BusinessOrderListItemBean> list) throws Exception {
                        // Only a successful refresh moves the shown filters forward to what was
                        // requested.
                        shownCaseStatus = requestedCaseStatus;
                        shownStoreId = requestedStoreId;
                        adapter.setNewData(list);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
                        showEmptyView();
                        // On failure, the dialog and both filter fields go back to the values of
                        // the last list actually shown, so the filters match the visible rows.
                        filterDialog.resetToLastState();
                        caseStatus = shownCaseStatus;
                        storeId = shownStoreId;
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        getRequestObservable(false)
                .filter(new Predicate<List<BusinessOrderListItemBean>>() {
                    @Override
                    public boolean test(List<BusinessOrderListItemBean> list) throws Exception {
                        // A null page is dropped, leaving the loaded rows unchanged.
                        return list != null;
                    }
                })
                .subscribe(new Consumer<List<BusinessOrderListItemBean>>() {
                    @Override
                    public void accept(List<BusinessOrderListItemBean> list) throws Exception {
                        adapter.addData(list);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
                        // The loaded rows are kept and only the footer switches to its failed
                        // state.
                        adapter.showLoadMoreFailedView();
                    }
                });
    }

    /**
     * Shared by refresh and load-more. It applies the helper's transformer and drops responses
     * whose data is null, so the stream then completes without an item. Before emitting the page's
     * rows, it applies the page info.
     */
    private Observable<List<BusinessOrderListItemBean>> getRequestObservable(final boolean isRefresh) {
        return apiService
                .getOrderList(getApiUrl(), buildListParams(isRefresh))
                .compose(AdvancedRetrofitHelper.<SimplePagedListResp<BusinessOrderListItemBean>>rxObservableTransformer(BusinessOrderMainActivity.this))
                .filter(new Predicate<SimplePagedListResp<BusinessOrderListItemBean>>() {
                    @Override
                    public boolean test(SimplePagedListResp<BusinessOrderListItemBean> list) throws Exception {
                        return list.getData() != null;
                    }
                })
                .map(new Function<SimplePagedListResp<BusinessOrderListItemBean>, List<BusinessOrderListItemBean>>() {
                    @Override
                    public List<BusinessOrderListItemBean> apply(SimplePagedListResp<BusinessOrderListItemBean> resp) throws Exception {
                        PagedBean<BusinessOrderListItemBean> pagedBean = resp.getData();
                        // This side effect inside map sets curPage and the end-of-list state
                        // before any subscriber sees the rows.
                        dealPageInfo(pagedBean.getPageResult());
                        return pagedBean.getResultList();
                    }
                });
    }

    private String getApiUrl() {
        if (isMyOrder()) {
            return "my/order/bussiness";
        }
        return "order/bussiness/list";
    }

    private void showEmptyView() {
        // isShown is also false while an ancestor is hidden; in that case the view is still set
        // VISIBLE, which has no effect if it already is.
        if (!emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(caseStatus)) {
            params.put("caseStatus", caseStatus);
        }
        if (!TextUtils.isEmpty(storeId)) {
            params.put("storeId", storeId);
        }
        // Example: after the server reports curPage 2, load-more sends curPage 3, while a refresh
        // always sends 1 whatever curPage holds.
        if (isRefresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        // Matches the 20 passed to openLoadMore in setContent.
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    private void dealPageInfo(PageResult pageResult) {
        if (pageResult != null) {
            // A missing pageResult leaves both curPage and the load-more state unchanged.
            curPage = pageResult.getCurPage();
            if (!pageResult.isHasMore()) {
                // Marks the list as fully loaded once the server reports no further pages.
                adapter.loadComplete();
            }
        }
    }

    @OnClick(R.id.search_bar)
    public void search() {
        BusinessOrderSearchActivity.start(this, isMyOrder());
    }

    private List<MenuTypeBean> getFilterStoreOptions() {
        List<BusinessOrderStoreBean> storeList = BusinessOrderHelper.getCachedAuthStores();

        // Returns null rather than an empty list when no cached stores exist; addSection receives
        // that null as is.
        if (storeList == null || storeList.size() == 0) {
            return null;
        }
        List<MenuTypeBean> items = new ArrayList<>(storeList.size());
        for (BusinessOrderStoreBean store : storeList) {
            items.add(new MenuTypeBean(store.getStoreName(), store.getStoreId()));
        }
        return items;
    }

    @Override
    public void confirm() {
        // The store filter is replaced even when null, but a null status keeps the previous
        // caseStatus; the refresh that follows either confirms or rolls back both.
        storeId = filterDialog.getOptionFor(FILTER_SECTION_STORE);
        String status = filterDialog.getOptionFor(FILTER_SECTION_STATUS);
        if (status != null) {
            this.caseStatus = status;
        }
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
            // The list may have been refreshed or shortened while the detail screen was open, so
            // the remembered position is checked again.
            if (Utils.isIndexInvalid(inDetailPosition, adapter.getData().size())) {
                return;
            }
            String status = BusinessOrderDetailActivity.getResultStatus(data);
            // Only a non-empty status from the detail screen updates the row. The change is made
            // locally and redrawn with notifyItemChanged, without reloading the list.
            if (TextUtils.isEmpty(status)) {
                return;
            }
            BusinessOrderListItemBean itemBean = adapter.getItem(inDetailPosition);
            itemBean.setCaseStatus(status);
            adapter.notifyItemChanged(inDetailPosition);
        }
    }
}
