/*
 * Shows the list of flow items for one order, fetched in a single request keyed by the "caseId"
 * extra. setContent sets up the list, a hidden empty view, pull-to-refresh and the order service,
 * then calls showLoading. refresh sends the request; a header and footer surround the items only
 * when the response has data, and the empty view appears when it has none or the request fails.
 * onRefresh lets a swipe re-run the same request, and onEnd clears the loading state and the swipe
 * spinner in both cases.
 */
package com.braberel.manager.ui.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.manager.R;
import com.braberel.manager.adapter.WorkOrderFlowAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.OrderFlowItemBean;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import retrofit2.Call;

public class OrderFlowActivity extends BaseTitleLoadViewActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    WorkOrderFlowAdapter adapter;

    private OrderService apiService;

    private View emptyView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_flow;
    }

    @Override
    protected void setContent() {
        // The "isReport" extra decides which of two analytics event ids is recorded. A missing
        // extra counts as false.
        if (getIntent().getBooleanExtra("isReport", false)) {
            MobclickAgent.onEvent(this, "PostItManage_CheckOrder");
        } else {
            MobclickAgent.onEvent(this, "ServiceOrder_CheckOrder");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new WorkOrderFlowAdapter();
        recyclerView.setAdapter(adapter);

        // The empty view is created invisible. The callbacks make it visible only after a response
        // is empty or the request fails.
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(this);

        apiService = RetrofitManager.createService(OrderService.class);

        showLoading();
    }

    /**
     * Inflated against recyclerView without attaching it, so the view gets list layout params. The
     * adapter adds it as a header.
     */
    private View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.work_order_flow_header, recyclerView, false);
    }

    private View createFooterView() {
        return LayoutInflater.from(this).inflate(R.layout.work_order_flow_footer, recyclerView, false);
    }

    @Override
    protected void refresh() {
        // The id is read again on every refresh. A missing extra passes null to getOrderFlow.
        String orderId = getIntent().getStringExtra("caseId");
        advanceEnqueue(apiService.getOrderFlow(orderId), new SimpleRetrofitCallback<SimpleListResp<OrderFlowItemBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<OrderFlowItemBean>> call, SimpleListResp<OrderFlowItemBean> resp) {
                List<OrderFlowItemBean> data = resp.getData();

                // Null and empty lists are handled the same way: header and footer are removed so
                // only the empty view is left.
                if (data == null || data.size() == 0) {
                    adapter.removeAllHeaderView();
                    adapter.removeAllFooterView();
                    if (!emptyView.isShown()) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The null checks stop repeated refreshes from stacking a second header or
                    // footer.
                    if (adapter.getHeaderLayout() == null) {
                        adapter.addHeaderView(createHeaderView());
                    }
                    if (adapter.getFooterLayout() == null) {
                        adapter.addFooterView(createFooterView());
                    }
                }

                // Runs in both branches, so a null or empty response also replaces the old rows.
                adapter.setNewData(data);
            }

            @Override
            public void onError(Call<SimpleListResp<OrderFlowItemBean>> call, String code, String message) {
                if (TextUtils.isEmpty(message)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, message);
                }
                // Earlier rows stay in the adapter; the empty view is only made visible.
                if (!emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(Call<SimpleListResp<OrderFlowItemBean>> call) {
                misLoading();
                // refreshLayout is checked for null because unbinding sets it to null. The spinner
                // is only stopped when a swipe started it.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.work_order_flow);
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
