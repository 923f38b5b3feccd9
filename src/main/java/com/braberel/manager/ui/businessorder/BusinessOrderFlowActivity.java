/*
 * Shows the processing history of one business order as a pull-to-refresh list. start() puts the
 * order id into the launching intent. setContent() wires up the list, the empty view and the
 * refresh listener, and creates the service. refresh(), which a swipe also reaches through
 * onRefresh(), fetches the flow for that id and swaps it into the adapter. A non-empty result gets
 * a single header and footer around the items, while an empty result strips them and reveals the
 * shared empty view; a failed request reveals the empty view too.
 */
package com.braberel.manager.ui.businessorder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.adapter.WorkOrderFlowAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.OrderFlowItemBean;
import com.braberel.manager.ui.businessorder.api.BusinessOrderService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class BusinessOrderFlowActivity extends BaseTitleLoadViewActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra key written by start() and read back in refresh() as the order id for every
     * request.
     */
    private static final String EXTRA_ORDER_ID = "order_id";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    WorkOrderFlowAdapter adapter;

    private BusinessOrderService apiService;

    private View emptyView;

    /**
     * The only code here that puts the order id into the intent; without it, getStringExtra in
     * refresh() yields null and the request goes out with a null id.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, BusinessOrderFlowActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        UIHelper.jump(context, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_flow;
    }

    @Override
    protected void setContent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WorkOrderFlowAdapter();
        recyclerView.setAdapter(adapter);
        // The empty view starts invisible so it cannot show before any response; showEmptyView()
        // reveals it only after an empty or failed load.
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(this);
        // The service has to exist before refresh() runs, because refresh() uses it directly.
        apiService = RetrofitManager.createService(BusinessOrderService.class);
        showLoading();
    }

    private View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.work_order_flow_header, recyclerView, false);
    }

    private View createFooterView() {
        return LayoutInflater.from(this).inflate(R.layout.work_order_flow_footer, recyclerView, false);
    }

    @Override
    protected void refresh() {
        // Reads the order id from the intent, unwraps the list from the response and updates the
        // adapter; the first load and swipe refresh share this path.
        apiService.getOrderFlow(getIntent().getStringExtra(EXTRA_ORDER_ID))
                .compose(AdvancedRetrofitHelper.<SimpleListResp<OrderFlowItemBean>>rxObservableTransformer(this))
                .map(new Function<SimpleListResp<OrderFlowItemBean>, List<OrderFlowItemBean>>() {
                    @Override
                    public List<OrderFlowItemBean> apply(SimpleListResp<OrderFlowItemBean> listResp) throws Exception {
                        return listResp.getData();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after both success and error, so the loading state and the swipe
                        // spinner are cleared however the request ends; the null check covers
                        // views that are no longer bound.
                        misLoading();
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(new Consumer<List<OrderFlowItemBean>>() {
                    @Override
                    public void accept(List<OrderFlowItemBean> bean) throws Exception {
                        // With no items, the header and footer are dropped so that only the empty
                        // view remains.
                        if (bean.size() == 0) {
                            adapter.removeAllHeaderView();
                            adapter.removeAllFooterView();
                            showEmptyView();
                        } else {
                            // The null checks stop repeated refreshes from stacking views: a
                            // second refresh with data finds both already attached and adds
                            // nothing.
                            if (adapter.getHeaderLayout() == null) {
                                adapter.addHeaderView(createHeaderView());
                            }
                            if (adapter.getFooterLayout() == null) {
                                adapter.addFooterView(createFooterView());
                            }
                        }
                        // Replaces rather than appends, on both branches, so rows from an earlier
                        // refresh disappear even when the new list is empty.
                        adapter.setNewData(bean);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        // On failure the adapter keeps whatever data it held, but the empty view
                        // is still made visible.
                        CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                        showEmptyView();
                    }
                });
    }

    private void showEmptyView() {
        // Setting VISIBLE is idempotent, so repeated empty or failed loads can call this freely.
        if (!emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.business_order_flow);
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
