/*
 * Lists the staff an order can be dispatched to, one page at a time, and sends the order to the
 * one picked. setContent reads the order's ids from the launching Intent and wires up the list,
 * pull-to-refresh, the search box and the confirm button. refresh and loadMore both fetch through
 * getDealers, which builds the query from the search text and curPage; dealPageInfo keeps curPage
 * in step with the page the server reports. confirm takes the adapter's selected staff member,
 * picks transferOrder or sendOrder depending on whether oldSendOrderId is empty, and hands the
 * returned order back through setResult.
 */
package com.braberel.manager.ui.businessorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.businessorder.api.BusinessOrderService;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderDetailBean;
import com.braberel.manager.ui.order.adapter.SendOrderAdapter;
import com.braberel.manager.ui.order.bean.AdminBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;
import io.reactivex.Observable;

/**
 * 商家工单派单: picks the staff member a merchant order goes to. An order that already has a
 * dealer (oldSendOrderId) is transferred, any other is sent for the first time; the updated order
 * comes back with RESULT_OK (getResultDetailBean).
 */
public class BusinessOrderSendOrderActivity extends BaseTitleLoadViewActivity {

    /**
     * The extra keys are shared by startForResult, setContent and getResultDetailBean, so renaming
     * one breaks the hand-off between the caller and this screen.
     */
    private static final String EXTRA_ORDER_ID = "orderId";
    private static final String EXTRA_MERCHANT_ID = "merchantId";
    private static final String EXTRA_OLD_SEND_ORDER_ID = "oldSendOrderId";
    private static final String EXTRA_EXCEPTION = "exception";
    private static final String EXTRA_ORDER_TYPE = "orderType";
    private static final String RESULT_EXTRA_DETAIL_BEAN = "detailBean";
    /**
     * Sent as pageSize and also given to openLoadMore, so the adapter and the server agree on the
     * page length, e.g. 20 rows per request.
     */
    private static final int PAGE_SIZE = 20;

    private BusinessOrderService apiService;
    private SendOrderAdapter adapter;
    private EditText searchEditText;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;

    private String orderId;
    private String merchantId;
    private String oldSendOrderId;
    private String exception;
    private String orderType;
    /**
     * Holds the last page number the server reported through dealPageInfo; loadMore asks for
     * curPage + 1, so once page 1 has loaded the next request is for page 2.
     */
    private int curPage = 1;

    /**
     * Launches through UIHelper with a request code; the caller reads the outcome in its result
     * callback with getResultDetailBean.
     */
    public static void startForResult(Context context, String orderId, String merchantId, String oldSendOrderId,
                                      String exception, String orderType, int requestCode) {
        Intent intent = new Intent(context, BusinessOrderSendOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_MERCHANT_ID, merchantId);
        intent.putExtra(EXTRA_OLD_SEND_ORDER_ID, oldSendOrderId);
        intent.putExtra(EXTRA_EXCEPTION, exception);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * The order as it is after sending; null when the result carries no intent.
     */
    public static BusinessOrderDetailBean getResultDetailBean(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getParcelableExtra(RESULT_EXTRA_DETAIL_BEAN);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.order_assignment);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_order;
    }

    @Override
    protected void setContent() {
        orderId = StringUtils.newString(getIntent().getStringExtra(EXTRA_ORDER_ID));
        merchantId = StringUtils.newString(getIntent().getStringExtra(EXTRA_MERCHANT_ID));
        oldSendOrderId = StringUtils.newString(getIntent().getStringExtra(EXTRA_OLD_SEND_ORDER_ID));
        // Unlike the other extras, exception is read without StringUtils.newString; confirm only
        // sends it when it is non-empty.
        exception = getIntent().getStringExtra(EXTRA_EXCEPTION);
        orderType = StringUtils.newString(getIntent().getStringExtra(EXTRA_ORDER_TYPE));
        // Created before any listener is wired, because refresh and confirm both use it.
        apiService = RetrofitManager.createService(BusinessOrderService.class);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.divider)
                .colorResId(R.color.visitor_divider_line)
                .build());
        adapter = new SendOrderAdapter();
        // Load more is switched on here and switched off by dealPageInfo calling loadComplete once
        // the server reports no further pages.
        adapter.openLoadMore(PAGE_SIZE);
        adapter.setOnLoadMoreListener(this::loadMore);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Hidden at first so the placeholder doesn't show before the first page arrives; refresh
        // makes it visible only when a page comes back empty.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::refresh);
        searchEditText = findViewById(R.id.search_edit_text);
        // Typing alone does not re-query: only the search action calls refresh, and getDealers
        // reads the box text at that moment. Returning true consumes the action.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                return true;
            }
            return false;
        });
        findViewById(R.id.button_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    protected void refresh() {
        // Refresh replaces the whole list with page 1 and resets the page info from the response.
        getDealers(true).subscribe(data -> {
            List<AdminBean> list = data.getResultList();
            dealPageInfo(data.getPageResult());
            adapter.setNewData(list);
            // A null or empty first page shows the empty view; any rows hide it again.
            emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp baseResp) {
                CustomToast.makeNetErrorToast(mContext, baseResp == null ? null : baseResp.getMsg());
            }
        });
    }

    private void loadMore() {
        // Load more appends to the list. A null list is not passed to addData, but the page info
        // is still applied, so the load-more state still advances.
        getDealers(false).subscribe(data -> {
            if (data.getResultList() != null) {
                adapter.addData(data.getResultList());
            }
            dealPageInfo(data.getPageResult());
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp baseResp) {
                CustomToast.makeNetErrorToast(mContext, baseResp == null ? null : baseResp.getMsg());
                // Switches the load-more footer to its failed state instead of leaving it loading.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    /**
     * One page of the staff the order can go to: page 1 on refresh, the next page otherwise,
     * filtered by the name typed in the search box.
     */
    private Observable<PagedBean<AdminBean>> getDealers(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        // userName is sent only when the box is non-empty, so an empty box asks for every staff
        // member the order can go to.
        String keyword = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("userName", keyword);
        }
        params.put("orderId", orderId);
        params.put("storeId", merchantId);
        params.put("orderType", orderType);
        // Refresh always asks for page 1; load more asks for one past the last reported page, e.g.
        // curPage 3 gives "4".
        params.put("curPage", refresh ? "1" : String.valueOf(curPage + 1));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // A response with null data emits nothing, so neither subscriber runs and the list stays
        // as it was. doAfterTerminate runs after both success and error, so misLoading and
        // stopping the refresh spinner happen on either path.
        return apiService.getDealerList(params)
                .compose(AdvancedRetrofitHelper.<SimplePagedListResp<AdminBean>>rxObservableTransformer(this))
                .filter(resp -> resp.getData() != null)
                .map(SimplePagedListResp::getData)
                .doAfterTerminate(() -> {
                    misLoading();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * A null pageResult leaves both curPage and the load-more state unchanged.
     */
    private void dealPageInfo(PageResult pageResult) {
        if (pageResult != null) {
            curPage = pageResult.getCurPage();
            if (!pageResult.isHasMore()) {
                adapter.loadComplete();
            }
        }
    }

    private void confirm() {
        // Nothing is selected until the user taps a row; without a selection the screen stays
        // open.
        AdminBean admin = adapter.getSelectedItem();
        if (admin == null) {
            CustomToast.makeToast(mContext, "请选择被派单人");
            return;
        }
        // The order stays with its present dealer: nothing to send.
        if (oldSendOrderId.equals(admin.getAdminId())) {
            // Finishing without setResult returns RESULT_CANCELED to the caller, with no detail
            // bean.
            UIHelper.finish(this);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("dealUserId", admin.getAdminId());
        params.put("dealUserName", admin.getAdminName());
        // taskMemo is added only when exception is non-empty; null and "" are both left out.
        if (!TextUtils.isEmpty(exception)) {
            params.put("taskMemo", exception);
        }
        Observable<SimpleResp<BusinessOrderDetailBean>> call;
        if (!TextUtils.isEmpty(oldSendOrderId)) {
            call = apiService.transferOrder(params);
        } else {
            // Only a first-time send carries subHandle (the orderType); a transfer does not.
            params.put("subHandle", orderType);
            call = apiService.sendOrder(params);
        }
        // The progress dialog is shown before subscribing, and doAfterTerminate closes it after
        // both success and failure.
        ProgressDialogUtils.showProgress(mContext);
        call.compose(AdvancedRetrofitHelper.<SimpleResp<BusinessOrderDetailBean>>rxObservableTransformer(this))
                .doAfterTerminate(ProgressDialogUtils::cancelProgress)
                .subscribe(resp -> {
                    Intent data = new Intent();
                    // The returned order goes under the key getResultDetailBean reads, so the
                    // caller can refresh its view without a new request.
                    data.putExtra(RESULT_EXTRA_DETAIL_BEAN, resp.getData());
                    setResult(RESULT_OK, data);
                    UIHelper.finish(this);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        // The last argument is the fallback text, used when the server gives no
                        // message.
                        CustomToast.makeNetErrorToast(mContext, baseResp == null ? null : baseResp.getMsg(), "派单失败");
                    }
                });
    }
}
