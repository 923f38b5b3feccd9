/*
 * Lets the user pick an admin to handle a service order from a searchable, paged list, then
 * submits that choice. The order parcel in the "data" extra supplies the order id and sub
 * community, and the screen closes at once if either the parcel or its sub community is missing.
 * refresh loads page 1 with the keyword in the search box at that moment. onLoadMoreRequested asks
 * for the page after curPage with the same keyword, and dealPageInfo stores the server's page
 * number and ends load-more when nothing is left. confirm either transfers or sends the order,
 * depending on whether it already had a dealer, and returns the updated order with RESULT_OK.
 */
package com.braberel.manager.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.order.adapter.SendOrderAdapter;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.ui.order.bean.AdminBean;
import com.braberel.manager.ui.order.bean.ServiceOrderDetailBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 工单派单
 */
public class SendOrderActivity extends BaseTitleLoadViewActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.search_edit_text)
    EditText searchEditText;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private OrderService apiService;

    private SendOrderAdapter adapter;

    /**
     * The order being dispatched. Its id goes into every list and submit request.
     */
    private ServiceOrderDetailBean orderDetailBean;

    private String subCommunityId;

    /**
     * 当前页码
     */
    private int curPage = 1;
    /**
     * 搜索关键词
     */
    private String searchKeyword;
    /**
     * 列表加载数量
     */
    private static final int PAGE_SIZE_I = 20;

    private View emptyView;
    /**
     * True when the order already has a dealer. sendOrder then calls transferOrder instead of
     * sendOrder and omits subHandle.
     */
    private boolean isTransfer = false;
    /**
     * confirm compares this with the selected admin's id to spot that the current dealer was
     * picked again.
     */
    private String currentDealerId;
    /**
     * When non-empty, this is sent as taskMemo and an analytics event is recorded.
     */
    private String memo; //记录异常
    /**
     * Chooses which of the two exception event ids sendOrder records.
     */
    private boolean isMyOrder;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_order;
    }

    @Override
    protected void setContent() {
        orderDetailBean = getIntent().getParcelableExtra("data");
        // Returning here skips the rest of setup, so apiService stays null; refresh checks for
        // that.
        if (orderDetailBean == null || TextUtils.isEmpty(orderDetailBean.getSubCommunityId())) {
            UIHelper.finish(this);
            return;
        }

        subCommunityId = orderDetailBean.getSubCommunityId();

        currentDealerId = StringUtils.newString(orderDetailBean.getDealUser());
        isTransfer = !TextUtils.isEmpty(currentDealerId);
        memo = getIntent().getStringExtra("memo");
        isMyOrder = getIntent().getBooleanExtra("isMyOrder", false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.divider)
                .colorResId(R.color.visitor_divider_line)
                .build());

        adapter = new SendOrderAdapter();
        // The same PAGE_SIZE_I is sent as pageSize in buildListParams.
        adapter.openLoadMore(PAGE_SIZE_I);
        adapter.setOnLoadMoreListener(this);

        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed (true). Any other editor action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = v.getText().toString();
                    // A repeated search with the same text sends no request. For example, pressing
                    // search twice on "li" loads once. searchKeyword starts as null, so the first
                    // search always loads.
                    if (!searchText.equals(searchKeyword)) {
                        showLoading();
                        refresh();
                    }
                    return true;
                }
                return false;
            }
        });

        apiService = RetrofitManager.createService(OrderService.class);

        showLoading();

    }

    @Override
    protected void refresh() {
        // Null only when setContent returned early for a missing order or sub community.
        if (apiService == null) {
            return;
        }
        // true makes buildListParams store the box text as the keyword and ask for page 1.
        Map<String, String> params = buildListParams(true);


        advanceEnqueue(apiService.getDealerList(params), new SimpleRetrofitCallback<SimplePagedListResp<AdminBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<AdminBean>> call, SimplePagedListResp<AdminBean> resp) {
                PagedBean<AdminBean> data = resp.getData();
                List<AdminBean> list = null;
                if (data != null) {
                    list = data.getResultList();
                    dealPageInfo(data.getPageResult());
                }
                // When data is null, list stays null, which clears the old rows.
                adapter.setNewData(list);
                if (list == null || list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<AdminBean>> call, String code, String message) {
                if (TextUtils.isEmpty(message)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, message);
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<AdminBean>> call) {
                misLoading();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the keyword of the last refresh, so the next page belongs to the same query.
        Map<String, String> params = buildListParams(false);

        advanceEnqueue(apiService.getDealerList(params), new SimpleRetrofitCallback<SimplePagedListResp<AdminBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<AdminBean>> call, SimplePagedListResp<AdminBean> resp) {
                PagedBean<AdminBean> data = resp.getData();

                if (data != null) {
                    List<AdminBean> list = data.getResultList();

                    // A null list adds no rows, but the page info below is still applied.
                    if (list != null) {
                        adapter.addData(list);
                    }

                    dealPageInfo(data.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<AdminBean>> call, String code, String message) {
                if (TextUtils.isEmpty(message)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, message);
                }

                // curPage is not changed on failure. The next load-more therefore asks for the
                // same page again, e.g. "3" again after a failed request from curPage 2.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    /**
     * curPage comes from the server, not from a local increment. For example, a reply with curPage
     * 3 makes the next load-more ask for "4". A null pageResult leaves curPage and load-more
     * unchanged.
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
     * With ref=true, also records searchKeyword as a side effect. ref=true sends curPage "1". Otherwise it sends
     * curPage+1, e.g. curPage 2 gives "3". orderType is always "0".
     */
    private Map<String, String> buildListParams(boolean ref) {
        Map<String, String> params = new HashMap<>();
        if (ref) {
            searchKeyword = searchEditText.getText().toString();
        }
        // An empty or null keyword leaves out userName, so the list is not filtered.
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("userName", searchKeyword);
        }
        params.put("orderType", "0");
        params.put("subCommunityId", subCommunityId);
        params.put("orderId", orderDetailBean.getId());

        if (ref) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(PAGE_SIZE_I));
        return params;
    }

    @OnClick(R.id.button_confirm)
    public void confirm() {
        // Null when nothing has been selected in the list.
        AdminBean admin = adapter.getSelectedItem();
        if (admin == null) {
            CustomToast.makeToast(mContext, "请选择被派单人");
            return;
        }

        // Picking the current dealer closes the screen with no request and no setResult, so the
        // caller gets Android's default RESULT_CANCELED.
        if (currentDealerId.equals(admin.getAdminId())) {
            UIHelper.finish((Activity) mContext);
            return;
        }
        sendOrder(admin);
    }

    private void sendOrder(AdminBean admin) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderDetailBean.getId());
        params.put("dealUserId", admin.getAdminId());
        params.put("dealUserName", admin.getAdminName());

        if (!TextUtils.isEmpty(memo)) {
            if (isMyOrder) {
                MobclickAgent.onEvent(this, "MyServiceOrder_Exception");
            } else {
                MobclickAgent.onEvent(this, "ServiceOrder_Exception");
            }
            params.put("taskMemo", memo);
        }

        // The dialog is shown before the call and cancelled in onEnd, whether the call succeeds or
        // fails.
        ProgressDialogUtils.showProgress(mContext);
        Call<SimpleResp<ServiceOrderDetailBean>> call;
        // A transfer sends only order, dealer and optional memo. A first dispatch also sends the
        // order type as subHandle.
        if (isTransfer) {
            call = apiService.transferOrder(params);
        } else {
            params.put("subHandle", orderDetailBean.getOrderType());
            call = apiService.sendOrder(params);
        }

        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<ServiceOrderDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ServiceOrderDetailBean>> call, SimpleResp<ServiceOrderDetailBean> resp) {
                Intent data = new Intent();
                // The caller reads the updated order from "orderBean".
                data.putExtra("orderBean", resp.getData());
                setResult(RESULT_OK, data);
                UIHelper.finish(SendOrderActivity.this);
            }

            @Override
            public void onError(Call<SimpleResp<ServiceOrderDetailBean>> call, String code, String message) {
                if (TextUtils.isEmpty(message)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, message);
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ServiceOrderDetailBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.order_assignment);
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
