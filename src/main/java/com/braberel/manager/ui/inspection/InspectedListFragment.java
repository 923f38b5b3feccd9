/*
 * Shows the paged list of inspections that are already done, with a pull-to-refresh mode and a
 * search mode. setContent creates the service, turns on load-more and, outside search mode, loads
 * the first page at once. onRefresh and onLoadMore both go through getRequestObservable, which
 * sends the filter map from buildListParams. dealPageInfo stores the server's current page in
 * curPage, and the next load-more request is built from that value. A refresh replaces the adapter
 * data. A load-more appends to it.
 */
package com.braberel.manager.ui.inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.ui.inspection.api.InspectionService;
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean;
import com.braberel.manager.uitls.CustomToast;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectedListFragment extends InspectionListFragment {

    /**
     * Puts isSearch and an isInspected flag of true into the fragment arguments, so the fragment
     * can be rebuilt with the same mode.
     */
    public static InspectedListFragment getInstance(boolean isSearch) {
        InspectedListFragment fragment = new InspectedListFragment();
        Bundle data = new Bundle();
        data.putBoolean("isSearch", isSearch);
        data.putBoolean("isInspected", true);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected boolean isInspected() {
        return true;
    }

    /**
     * The last page number the server reported. It starts at 0 and only changes in dealPageInfo.
     * After a refresh that returns page 1, the next load-more asks for page 2.
     */
    private int curPage = 0;
    private InspectionService apiService;

    @Override
    protected void setContent() {
        super.setContent();
        apiService = RetrofitManager.createService(InspectionService.class);
        // Load-more uses a threshold of 20, the same as the pageSize sent in buildListParams.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this::onLoadMore);
        // In search mode pull-to-refresh is turned off and nothing loads here, so a search fills
        // the list only when onRefresh is called from elsewhere.
        if (isSearch) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
            refreshLayout.setOnRefreshListener(this::onRefresh);
            onRefresh();
        }
    }

    @Override
    protected void onRefresh() {
        // Search mode shows a modal progress dialog, because its refresh layout is disabled.
        // Otherwise the refresh layout's own spinner is used.
        if (isSearch) {
            ProgressDialogUtils.showProgress(mContext);
        } else {
            refreshLayout.setRefreshing(true);
        }
        getRequestObservable(true)
                .map(list -> {
                    // An empty first page shows the empty view, but setNewData still runs with the
                    // empty list, so old rows are cleared.
                    if (list.size() == 0) {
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
                    adapter.setNewData(list);
                    recyclerView.scrollToPosition(0);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
                        showEmptyView();
                    }
                })
                .isDisposed();
    }

    protected void onLoadMore() {
        getRequestObservable(false)
                .subscribe(list -> {
                    adapter.addData(list);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
                        adapter.showLoadMoreFailedView();
                    }
                }).isDisposed();
    }

    private Observable<List<InspectionDeviceBean>> getRequestObservable(boolean isRefresh) {
        // A response with null data is dropped by the filter, so no list reaches the subscriber
        // and neither the empty view nor setNewData runs. The terminate hook still clears the
        // spinner. A null result list becomes an empty list.
        return apiService.getInspectedList(buildListParams(isRefresh))
                .compose(AdvancedRetrofitHelper.<SimplePagedListResp<InspectionDeviceBean>>rxObservableTransformer(this))
                .filter(resp -> resp.getData() != null)
                .map(resp -> {
                    PagedBean<InspectionDeviceBean> data = resp.getData();
                    dealPageInfo(data.getPageResult());
                    List<InspectionDeviceBean> list = data.getResultList();
                    return list == null ? Collections.<InspectionDeviceBean>emptyList() : list;
                });
    }

    /**
     * Page 1 is forced on refresh. Load-more sends curPage + 1. The filter values are fields
     * inherited from the parent fragment, and a filter is sent only when it is set: blank strings
     * are left out, firstCategoryId is left out when it is -1 or 0, and secondCategoryId is sent
     * only when it is positive.
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        if (isRefresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(20));

        if (!TextUtils.isEmpty(filterGroupId)) {
            params.put("blockName", filterGroupId);
        }
        if (!TextUtils.isEmpty(filterType)) {
            params.put("inspectType", filterType);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("inspectSite", keyword);
        }
        if (firstCategoryId != -1 && firstCategoryId != 0) {
            params.put("firstCategoryId", "" + firstCategoryId);
        }
        if (secondCategoryId > 0) {
            params.put("secondCategoryId", "" + secondCategoryId);
        }
        if (!TextUtils.isEmpty(checkType)) {
            params.put("checkResult", checkType);
        }
        params.put("isSpotCheckList", "1");
        return params;
    }

    private void dealPageInfo(PageResult pageResult) {
        if (pageResult != null) {
            this.curPage = pageResult.getCurPage();
            // When the server says there are no more pages, load-more is ended. If pageResult is
            // null, curPage stays the same and the next load-more asks for the same page again.
            if (!pageResult.isHasMore()) {
                adapter.loadComplete();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result for request codes 1, 2 or 4 reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                case 4:
                    onRefresh();
                    break;
            }
        }
    }


}
