/*
 * Shows a paged list of living-payment orders from LivingPaymentService, either as a main list
 * with pull-to-refresh or, when created with isSearch true, as the result list of a search screen.
 * refresh() asks for page 1 and replaces payList, and onLoadMore() asks for curPage + 1 and
 * appends to it. Both go through getRequestObservable, whose map step calls dealPageInfo to store
 * the server's page number and tell the adapter whether more pages exist. buildListParams builds
 * each query from shared state: orderStatus and withholdStatus, set by confirm() or filter(), and
 * the search view handed in through setSearchView. The adapter is bound to the same payList
 * instance, so every change to payList is followed by setNewData or notifyDataSetChanged.
 */
package com.braberel.manager.ui.livingpayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.livingpayment.adapter.PaymentOrderAdapter;
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOrderBean;
import com.braberel.manager.ui.livingpayment.utils.LivingPayHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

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

/**
 * Implements FilterDialogConfirmListener so the GeneralFilterDialog built in setupFilterDialog,
 * which receives this fragment, can call confirm() on it.
 */
public class LivingPaymentOrderListFragment extends BaseFragment implements FilterDialogConfirmListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.bottom_button)
    CommonBottomButton bottomButton;


    /**
     * Arguments key written by getInstance and read back in setContent.
     */
    private static final String EXTRA_IS_SEARCH = "isSearch";

    /**
     * Stays false when no arguments are set. When true, pull-to-refresh is off, refreshOnStart
     * returns false and onResume reloads only after a term has been entered.
     */
    private boolean isSearch;
    /**
     * Set by search(). It lets onResume tell a search screen that has run a query from one still
     * waiting for input.
     */
    private boolean hasSearchTerm;
    /**
     * Used both as a section title in setupFilterDialog and as the key passed to getOptionFor in
     * confirm(), so the two must stay identical.
     */
    private final String ORDER_STATUS = "订单状态";
    private final String WITHHOLD_STATUS = "是否自动代扣";
    /**
     * Null or empty means buildListParams leaves the matching parameter out, so the list is not
     * filtered on it.
     */
    private String orderStatus;
    private String withholdStatus;
    /**
     * Page number last reported by the server. Load-more requests curPage + 1, so after a response
     * carrying page 2 the next load-more asks for page 3.
     */
    private int curPage = 0;
    /**
     * Created lazily on the first bottom-button click and then reused, so selections persist
     * between openings.
     */
    private GeneralFilterDialog filterDialog;

    private LivingPaymentService apiService;

    private View emptyView;
    private ConditionInputView search; // 搜索布局
    List<ConditionPopBean> conditionPopList;

    private PaymentOrderAdapter adapter;
    /**
     * The same list object is handed to the adapter, which renders it directly.
     */
    List<LivingPaymentOrderBean> payList = new ArrayList<>();

    /**
     * The flag goes into the arguments Bundle rather than a field, so it is still available when
     * the framework recreates the fragment.
     */
    public static LivingPaymentOrderListFragment getInstance(boolean isSearch) {
        LivingPaymentOrderListFragment fragment = new LivingPaymentOrderListFragment();
        Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_IS_SEARCH, isSearch);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Builds the two filter sections. Each option pairs a display label with the code that
     * buildListParams sends: five orderStatus codes and two autoDeduct codes.
     */
    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);
        List<MenuTypeBean> orderMenuTypeBeans = new ArrayList<>();
        orderMenuTypeBeans.add(new MenuTypeBean("待支付", "1"));
        orderMenuTypeBeans.add(new MenuTypeBean("待销账", "2"));
        orderMenuTypeBeans.add(new MenuTypeBean("已销账", "3"));
        orderMenuTypeBeans.add(new MenuTypeBean("销账失败", "4"));
        orderMenuTypeBeans.add(new MenuTypeBean("已关闭", "5"));
        filterDialog.addSection(ORDER_STATUS, orderMenuTypeBeans);
        List<MenuTypeBean> withholdMenuTypeBeans = new ArrayList<>();
        withholdMenuTypeBeans.add(new MenuTypeBean("是", "1"));
        withholdMenuTypeBeans.add(new MenuTypeBean("否", "0"));
        filterDialog.addSection(WITHHOLD_STATUS, withholdMenuTypeBeans);
    }

    /**
     * peekDecorView returns null before the window's decor exists, and the keyboard is then left
     * alone. Needs the fragment to be attached, since getActivity() is dereferenced.
     */
    public void closeKeyboard() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.living_payment_fragment_order_list;
    }


    @Override
    protected void setContent() {
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean(EXTRA_IS_SEARCH);
        }
        closeKeyboard();
        // Search mode has no swipe-to-refresh, because an empty search has nothing to reload.
        if (isSearch) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
            refreshLayout.setOnRefreshListener(() -> {
                refresh();
            });

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PaymentOrderAdapter();
        // Page size 20 matches the pageSize parameter in buildListParams.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        });
        // Starts invisible so it does not flash before the first response. showEmptyView reveals
        // it once a page 1 result or an empty search comes back empty.
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        adapter.setNewData(payList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (view.getId() == R.id.cancelOrder) {
                        // Checks the bound against payList. After the cancel completes, its
                        // callback reloads page 1 so the order's new status shows.
                        if (position <= payList.size() - 1) {
                            LivingPayHelper.cancelOrder(mContext, String.valueOf(payList.get(position).getOrderId()), o -> refresh());
                        }
                    } else if (view.getId() == R.id.payFooterOther) {
                        DialogManager.sendCall(mContext, LivingPaymentOrderListFragment.this.adapter.getItem(position).getMobileNum());
                    } else if (view.getId() == R.id.itemParent || view.getId() == R.id.payBtn) {
                        if (Utils.isIndexInvalid(position, LivingPaymentOrderListFragment.this.adapter.getData().size()))
                            return;
                        String orderId = String.valueOf(LivingPaymentOrderListFragment.this.adapter.getItem(position).getOrderId());
                        String roomId = String.valueOf(LivingPaymentOrderListFragment.this.adapter.getItem(position).getHouseId());
                        LivingPaymentOrderDetailActivity.start(mContext, orderId, roomId, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Builds the dialog on first use, then shows it. Choices come back through confirm().
        bottomButton.setButtonClickListener(() -> {
            if (filterDialog == null)
                setupFilterDialog();
            if (filterDialog != null)
                filterDialog.show();
            return null;
        });

    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean refreshOnStart() {
        return !isSearch;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, in search mode once a term was entered, so statuses
        // changed elsewhere show up.
        if (!isSearch || hasSearchTerm) {
            refresh();
        }
    }

    @Override
    protected void refresh() {
        if (null != refreshLayout)
            refreshLayout.setRefreshing(true);
        getRequestObservable(true).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                if (null != refreshLayout)
                    refreshLayout.setRefreshing(false);
                ProgressDialogUtils.cancelProgress();
            }
        }).subscribe(new Consumer<List<LivingPaymentOrderBean>>() {
            @Override
            public void accept(List<LivingPaymentOrderBean> list) throws Exception {
                // Clears before adding, so page 1 replaces earlier pages instead of appending to
                // them. An empty result leaves the list empty with the empty view shown.
                payList.clear();
                if (list.isEmpty()) {
                    showEmptyView();
                }
                payList.addAll(list);
                adapter.setNewData(payList);
            }
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp resp) {
                CustomToast.makeNetErrorToast(mContext, resp.getMsg());
            }
        });
    }


    private void showEmptyView() {
        if (emptyView != null && !emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onLoadMore() {
        // Appends the next page to the list already shown. On error, the adapter shows its
        // load-more-failed view.
        getRequestObservable(false).subscribe(new Consumer<List<LivingPaymentOrderBean>>() {
            @Override
            public void accept(List<LivingPaymentOrderBean> list) throws Exception {
                payList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp resp) {
                CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                adapter.showLoadMoreFailedView();
            }
        });
    }

    /**
     * The service is created once and reused for later calls.
     */
    private Observable<List<LivingPaymentOrderBean>> getRequestObservable(boolean isRefresh) {
        if (apiService == null) {
            apiService = RetrofitManager.createService(LivingPaymentService.class);
        }
        return apiService.getEstatesOrderList(buildListParams(isRefresh)).compose(AdvancedRetrofitHelper.<SimplePagedListResp<LivingPaymentOrderBean>>rxObservableTransformer(this))
                .filter(new Predicate<SimplePagedListResp<LivingPaymentOrderBean>>() {
                    @Override
                    public boolean test(SimplePagedListResp<LivingPaymentOrderBean> listSimpleDataSimpleDataResp) throws Exception {
                        return listSimpleDataSimpleDataResp.getData() != null;
                    }
                })
                .map(new Function<SimplePagedListResp<LivingPaymentOrderBean>, List<LivingPaymentOrderBean>>() {
                    @Override
                    public List<LivingPaymentOrderBean> apply(SimplePagedListResp<LivingPaymentOrderBean> listSimpleDataSimpleDataResp) throws Exception {
                        // Runs before the subscriber, so curPage and the load-more state are
                        // already updated when the list is applied.
                        dealPageInfo(listSimpleDataSimpleDataResp.getData().getPageResult());
                        List<LivingPaymentOrderBean> infoList = listSimpleDataSimpleDataResp.getData().getResultList();
                        return infoList == null ? Collections.<LivingPaymentOrderBean>emptyList() : infoList;

                    }
                });
    }

    /**
     * A null pageInfo leaves curPage and the adapter's load-more state untouched. If hasMore is
     * false, loadComplete stops further load-more requests; otherwise hideLoadingMore clears the
     * loading footer.
     */
    private void dealPageInfo(PageResult pageInfo) {
        if (null != pageInfo) {
            curPage = pageInfo.getCurPage();
            if (!pageInfo.isHasMore()) {
                adapter.loadComplete();
            } else {
                adapter.hideLoadingMore();
            }
        }
    }


    /**
     * Both values must be non-null before buildListParams adds any search parameter.
     */
    public void setSearchView(ConditionInputView view, List<ConditionPopBean> conditionPopList) {
        this.search = view;
        this.conditionPopList = conditionPopList;
    }

    /**
     * For example, a refresh with orderStatus "2" and no search gives {curPage=1, pageSize=20,
     * orderStatus=2}, and a load-more after curPage 3 sends curPage=4.
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        if (isRefresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", curPage + 1 + "");
        }
        params.put("pageSize", 20 + "");

        if (!TextUtils.isEmpty(orderStatus)) {
            params.put("orderStatus", orderStatus);
        }
        if (!TextUtils.isEmpty(withholdStatus)) {
            params.put("autoDeduct", withholdStatus);
        }
        if (search != null && conditionPopList != null) {
            // The condition chosen in the search view decides the parameter: type 3 sends the
            // view's house id as roomId, any other type sends the typed text as serialNumber.
            // getItemIndex must lie within conditionPopList.
            int type = conditionPopList.get(search.getItemIndex()).getType();
            if (type != 3) {
                String searchStr = search.getSearchInput();
                if (!TextUtils.isEmpty(searchStr)) {
                    params.put("serialNumber", searchStr);
                }
            } else {
                if (!TextUtils.isEmpty(search.getHouseId())) {
                    params.put("roomId", search.getHouseId());
                }
            }
        }

        return params;
    }

    /**
     * An empty term sends no request. It clears the adapter's data and shows the empty view,
     * leaving payList as it is until the next refresh clears it and rebinds it with setNewData.
     */
    public void search(String searchStr) {
        hasSearchTerm = !TextUtils.isEmpty(searchStr);
        if (TextUtils.isEmpty(searchStr)) {
            adapter.setNewData(null);
            showEmptyView();
        } else {
            refresh();
        }
    }

    /**
     * Status filter set by a host screen's own filter dialog; reloads from page 1 with it.
     */
    public void filter(String orderStatus) {
        this.orderStatus = orderStatus;
        refresh();
    }

    @Override
    public void confirm() {
        String orderStatus = StringUtils.newString(filterDialog.getOptionFor(ORDER_STATUS));
        String withholdStatus = StringUtils.newString(filterDialog.getOptionFor(WITHHOLD_STATUS));

        this.orderStatus = orderStatus;
        this.withholdStatus = withholdStatus;

        refresh();
    }
}
