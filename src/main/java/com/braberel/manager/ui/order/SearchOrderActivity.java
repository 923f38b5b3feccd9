/*
 * Searches service orders by one chosen condition and shows the results as a paged list.
 * Submitting the condition input calls doSearch, which reads the search value and requests page 1,
 * while scrolling to the end calls onLoadMoreRequested for the following page. Both requests build
 * their parameters through buildListParams and store the server's page number in the shared
 * curPage through dealPageInfo. Tapping a row opens that order's detail screen, and a status sent
 * back from it is written into the same row.
 */
package com.braberel.manager.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.ServiceOrderAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.ui.order.bean.ServiceOrderBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SearchOrderActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnEditorListener {
    ConditionInputView conditionInputView;
    RecyclerView recyclerView;
    /**
     * Request code for the detail screen; onActivityResult applies a status update only to results
     * carrying this code.
     */
    private static final int ORDER_DETAIL = 1;
    private OrderService apiService;
    /**
     * Sent with every request and also given to the adapter's load-more, so both sides count pages
     * of the same size.
     */
    private int pageSize = 20;
    private int curPage = 1;
    private String searchContent;
    ServiceOrderAdapter adapter;
    View emptyView;
    /**
     * Row of the order last opened; onActivityResult checks it against the current data size
     * because a new search may have replaced the list in the meantime.
     */
    private int inDetailPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);

        // The order here matters: buildListParams reads index 0 as caseNo, 1 as address ids, 2 as
        // userPhone and any other index as dealUserName.
        List<ConditionPopBean> conditionPopBeans = Arrays.asList(
                new ConditionPopBean("工单号", 1, "请输入工单号", InputType.TYPE_CLASS_NUMBER),
                new ConditionPopBean("住址", 5, ""),
                new ConditionPopBean("下单人", 1, "请输入下单人手机号", InputType.TYPE_CLASS_PHONE),
                new ConditionPopBean("处理人", 1, "请输入处理人姓名或手机号"));
        conditionInputView.setConditionItems(conditionPopBeans);
        conditionInputView.showCancelButton(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        conditionInputView.setOnEditorListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceOrderAdapter();
        adapter.openLoadMore(pageSize);
        adapter.setOnLoadMoreListener(this);

        // Starts invisible so the no-orders message does not appear before a search has finished.
        emptyView = EmptyViewHelper.createEmptyView(mContext, recyclerView, R.drawable.no_order, "暂无服务工单");
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field rather than the callback parameter, and
                // ignores positions that have no item.
                ServiceOrderBean item = SearchOrderActivity.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                inDetailPosition = position;
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("caseId", item.getCaseId());
                UIHelper.jumpForResult(mContext, intent, ORDER_DETAIL);
            }

        });
        apiService = RetrofitManager.createService(OrderService.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        conditionInputView.setActivityResult(requestCode, resultCode, data);
        // The input view receives every result first, whatever its request code; only an OK detail
        // result that carries data then changes the list.
        if (requestCode == ORDER_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            if (inDetailPosition >= 0 && inDetailPosition < adapter.getData().size()) {
                String caseStatus = data.getStringExtra("caseStatus");
                // Updates the order in place and redraws just that row, without running the search
                // again.
                adapter.getItem(inDetailPosition).setCaseStatus(caseStatus);
                adapter.notifyItemChanged(inDetailPosition);
            }
        }
    }

    public void doSearch() {
        // For the address condition the value is the address result id instead of the typed text;
        // an empty value stops the search before any request is made.
        if (conditionInputView.getItemIndex() == 1) {
            searchContent = conditionInputView.getSeparateAddressResultId();
        } else {
            searchContent = conditionInputView.getSearchInput();
        }
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }
        showLoading();
        // A new search always asks for page 1, and misLoading in onEnd hides the loading state
        // after both success and failure.
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderList("operateOrder/queryCaseList", buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<ServiceOrderBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServiceOrderBean>> call, SimplePagedListResp<ServiceOrderBean> response) {
                PagedBean<ServiceOrderBean> data = response.getData();
                List<ServiceOrderBean> serviceDefList = null;
                if (data != null) {
                    serviceDefList = data.getResultList();
                    dealPageInfo(data.getPageResult());
                }
                // A null list, from missing data, is still passed on, so the adapter is cleared
                // and the empty view shown.
                setFreshData(serviceDefList);
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServiceOrderBean>> call, String code, String errorMsg) {
                if (TextUtils.isEmpty(errorMsg))
                    CustomToast.serverError(mContext);
                else
                    CustomToast.makeToast(mContext, errorMsg);
                // The rows already in the list stay as they are, but the empty view is made
                // visible.
                if (!emptyView.isShown())
                    emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ServiceOrderBean>> call) {
                misLoading();
            }
        });
    }

    private void setFreshData(List<ServiceOrderBean> serviceDefList) {
        // Null and empty lists both reveal the empty view; the adapter receives the list exactly
        // as given.
        if ((serviceDefList == null || serviceDefList.size() == 0) && !emptyView.isShown())
            emptyView.setVisibility(View.VISIBLE);
        adapter.setNewData(serviceDefList);
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        // Uses the stored searchContent from the last doSearch and asks for page curPage + 1, for
        // example page 4 after the server last reported page 3.
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderList("operateOrder/queryCaseList", buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<ServiceOrderBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServiceOrderBean>> call, SimplePagedListResp<ServiceOrderBean> response) {
                PagedBean<ServiceOrderBean> data = response.getData();
                if (data != null) {
                    List<ServiceOrderBean> serviceDefList = data.getResultList();
                    if (serviceDefList != null)
                        adapter.addData(serviceDefList);
                    // When the server reports no further pages, dealPageInfo marks loading
                    // complete on the adapter.
                    dealPageInfo(data.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServiceOrderBean>> call, String code, String errorMsg) {
                // Shows the adapter's failed-load footer; curPage is left unchanged, so the next
                // load-more asks for the same page again.
                adapter.showLoadMoreFailedView();
                if (TextUtils.isEmpty(errorMsg)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, errorMsg);
                }
            }
        });
    }

    private void dealPageInfo(PageResult pageInfo) {
        if (pageInfo != null) {
            // curPage follows the page number the server reports rather than counting requests; a
            // null page result leaves both curPage and the load-more state unchanged.
            curPage = pageInfo.getCurPage();
            if (!pageInfo.isHasMore())
                adapter.loadComplete();
        }
    }

    private Map<String, String> buildListParams(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        int selectIndex = conditionInputView.getItemIndex();
        if (selectIndex == 0) {
            params.put("caseNo", searchContent);
        } else if (selectIndex == 1) { // 地址
            // A room id takes priority over a building id, and when neither is set no address
            // parameter is added at all.
            String justRoomId = conditionInputView.getJustRoomId();
            if (!TextUtils.isEmpty(justRoomId)) {
                params.put("roomId", justRoomId);
            } else {
                String justBuildingId = conditionInputView.getJustBuildingId();
                if (!TextUtils.isEmpty(justBuildingId)) {
                    params.put("buildingNumber", justBuildingId);
                }
            }
        } else if (selectIndex == 2) {
            params.put("userPhone", searchContent);
        } else {
            params.put("dealUserName", searchContent);
        }
        // All values are sent as strings; for example, with pageSize 20 and curPage 2 the next
        // load-more sends curPage "3" and pageSize "20", while a fresh search sends "1".
        if (isFirst) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    @Override
    public void editor(ConditionPopBean conditionPopBean) {
        doSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }
}
