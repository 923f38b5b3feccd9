/*
 * Shows a paged list of temporary payment orders, loaded from LivingPaymentService twenty at a
 * time, with an order-status filter dialog and an optional search mode. refresh and onLoadMore
 * both go through getRequestObservable, which builds the query in buildListParams and records the
 * server's page state in dealPageInfo. It then hands the rows to a subscriber that either replaces
 * or extends payList, the list the adapter shows. The filter status, the search input set through
 * setSearchView and curPage are shared state read on every request. In search mode pull-to-refresh
 * and the start-up load are off, so rows appear only after search or filter is called.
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
import com.braberel.manager.ui.livingpayment.adapter.TempPaymentOrderAdapter;
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService;
import com.braberel.manager.ui.livingpayment.bean.TempOrderListBean;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TempPaymentOrderListFragment extends BaseFragment implements FilterDialogConfirmListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.bottom_button)
    CommonBottomButton bottomButton;

    private TempPaymentOrderAdapter adapter;
    private LivingPaymentService apiService;
    private View emptyView;
    /**
     * Last page number reported by the server; load more asks for curPage + 1, while a refresh
     * asks for page 1 and then overwrites this with the server's reply.
     */
    private int curPage = 0;
    private GeneralFilterDialog filterDialog;

    private String searchKeyword;
    private static final String EXTRA_IS_SEARCH = "isSearch";

    private boolean isSearch = false;
    private boolean resumedBefore = false;
    /**
     * The list handed to the adapter; refresh clears and refills it and load more appends to it,
     * so its contents are what the rows show.
     */
    List<TempOrderListBean> payList = new ArrayList<TempOrderListBean>();

    /**
     * The search flag travels in the arguments Bundle, which setContent reads back.
     */
    public static TempPaymentOrderListFragment getInstance(boolean isSearch) {
        TempPaymentOrderListFragment fragment = new TempPaymentOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_SEARCH, isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the filter dialog on the first tap of the bottom button. Its one section offers four
     * options with values "", "1", "2" and "5". confirm reads the chosen value back by the same
     * section title, and the empty value adds no orderStatus parameter, so the list then covers
     * every status.
     */
    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);

        List<MenuTypeBean> section1 = new ArrayList<>();
        section1.add(new MenuTypeBean("全部", ""));
        section1.add(new MenuTypeBean("待支付", "1"));//待支付
        section1.add(new MenuTypeBean("已完成", "2"));//已完成
        section1.add(new MenuTypeBean("已关闭", "5"));
        filterDialog.addSection("订单状态", section1);
    }
    private String filterStatus;

    private ConditionInputView search;

    List<ConditionPopBean> conditionPopList;

    //隐藏软键盘
    public void closeKeyboard(){

        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // window token to hide the keyboard from.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void setContent() {
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean(EXTRA_IS_SEARCH);
        }
        closeKeyboard();

        if (isSearch) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
            refreshLayout.setOnRefreshListener(this::refresh);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TempPaymentOrderAdapter();
        // 20 matches the pageSize sent by buildListParams.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this::onLoadMore);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Starts hidden so it does not show before the first response; showEmptyView reveals it
        // when a refresh returns no rows.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        adapter.setNewData(payList);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    // Cancel is bounds-checked against payList; once the helper reports success
                    // the list is fetched again from page 1.
                    if (view.getId() == R.id.cancelOrder) {
                        if(position <= payList.size() - 1)
                        LivingPayHelper.cancelTempOrder(mContext, String.valueOf(payList.get(position).getOrderId()), result ->{ refresh();
                            //取消缴费成功，刷新一下列表
                        });
                    }else if (view.getId() == R.id.payFooterOther) {
                        TempOrderListBean tempOrderListBean = TempPaymentOrderListFragment.this.adapter.getItem(position);
                        DialogManager.sendCall(mContext, tempOrderListBean.getMobileNum());
                    }

                    else if (view.getId() == R.id.itemParent || view.getId() == R.id.payBtn) {
                        // Row and pay-button taps open the order detail, skipping positions
                        // outside the adapter's data.
                        if (Utils.isIndexInvalid(position, TempPaymentOrderListFragment.this.adapter.getData().size())) return;
                        String orderId = String.valueOf(TempPaymentOrderListFragment.this.adapter.getItem(position).getOrderId());
                        LivingPaymentOrderDetailActivity.start(mContext, orderId, "",true);
                    }
                } catch (Exception e) {
                    // An exception thrown while handling a tap is printed and swallowed, so it
                    // does not crash the screen.
                    e.printStackTrace();
                }

            }
        });

        // The dialog is created lazily and the same instance is shown on later taps.
        bottomButton.setButtonClickListener(() -> {
            if (filterDialog == null) {
                setupFilterDialog();
            }
            if (filterDialog != null) {
                filterDialog.show();
            }
            return null;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected boolean refreshOnStart() {
        return !isSearch;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded every time the fragment resumes again, for example after returning
        // from order detail. The first load is left to refreshOnStart.
        if (resumedBefore) {
            refresh();
        }
        resumedBefore = true;
    }

    @Override
    protected void refresh() {
        // The spinner is turned on for calls from filter and search too, not only for a pull.
        // refreshLayout is null-checked because the request may finish after unbind has nulled the
        // field.
        if (refreshLayout != null) refreshLayout.setRefreshing(true);
        getRequestObservable(true)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (refreshLayout != null) refreshLayout.setRefreshing(false);
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Consumer<List<TempOrderListBean>>() {
                    @Override
                    public void accept(List<TempOrderListBean> result) throws Exception {
                        payList.clear();
                        // An empty page 1 reveals the empty view set on the adapter.
                        if(result.isEmpty()){
                            showEmptyView();
                        }
                        payList.addAll(result);
                        adapter.setNewData(payList);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp error) {
                        CustomToast.makeNetErrorToast(mContext, error.getMsg());
                    }
                });
    }

    private void showEmptyView() {
        if (emptyView != null && !emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onLoadMore() {
        getRequestObservable(false)
                .subscribe(new Consumer<List<TempOrderListBean>>() {
                    @Override
                    public void accept(List<TempOrderListBean> result) throws Exception {
                        // Appends in place and notifies the adapter; curPage and the load-more
                        // state were already updated by dealPageInfo in the map step.
                        payList.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp error) {
                        CustomToast.makeNetErrorToast(mContext, error.getMsg());
                        // Marks the load-more footer as failed; curPage is unchanged, so the next
                        // attempt asks for the same page.
                        adapter.showLoadMoreFailedView();
                    }
                });
    }

    private Observable<List<TempOrderListBean>> getRequestObservable(boolean refresh) {
        if (apiService == null) {
            // The service is created on the first request and reused afterwards.
            apiService = RetrofitManager.createService(LivingPaymentService.class);
        }

        return apiService.getTempOrderList(buildListParams(refresh))
                .compose(AdvancedRetrofitHelper.<SimplePagedListResp<TempOrderListBean>>rxObservableTransformer(this))
                .filter(data -> (data.getData() != null))
                .map(data -> {
                    dealPageInfo(data.getData().getPageResult());
                    List<TempOrderListBean> list = data.getData().getResultList();
                    // A null result list becomes an empty one, so subscribers can call isEmpty and
                    // addAll without a null check.
                    return list == null ? Collections.<TempOrderListBean>emptyList() : list;
                });
    }

    /**
     * Copies the server's page into curPage and ends load more when hasMore is false. For example,
     * a reply for page 3 with more pending keeps the footer active, and the next load more asks
     * for page 4. A null page result leaves both untouched.
     */
    private void dealPageInfo(PageResult pageResult) {
        if (pageResult == null) {
            return;
        }
        curPage = pageResult.getCurPage();
        if (!pageResult.isHasMore()) {
            adapter.loadComplete();
        } else {
            adapter.hideLoadingMore();
        }
    }

    /**
     * Supplies the search input view and its condition list; until both are set, buildListParams
     * adds no search parameter.
     */
    public void setSearchView(ConditionInputView search, List<ConditionPopBean> conditionPopList) {
        this.search = search;
        this.conditionPopList = conditionPopList;
    }

    private Map<String, String> buildListParams(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        // A refresh asks for page 1; load more asks for the page after curPage, e.g. "3" when
        // curPage is 2.
        if (refresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(20));
        if (!TextUtils.isEmpty(filterStatus)) {
            params.put("orderStatus", filterStatus);
        }
        if (search != null && null != conditionPopList) {
            // The condition selected in the input view picks the parameter. Any type but 3 sends
            // the typed text as serialNumber, while type 3 sends the chosen house id as roomId.
            // Empty values are left out.
            if (this.conditionPopList.get(search.getItemIndex()).getType() != 3) {//筛选输入框
                String input = this.search.getSearchInput();
                if (!TextUtils.isEmpty(input)) {
                    params.put("serialNumber", input);
                }
            } else {
                String houseId = this.search.getHouseId();
                if (!TextUtils.isEmpty(houseId)) {
                    params.put("roomId", this.search.getHouseId());
                }
            }
        }
        return params;
    }

    /**
     * Stores the status, which buildListParams sends as orderStatus unless empty, and reloads from
     * page 1.
     */
    public void filter(String status) {
        filterStatus = status;
        refresh();
    }

    public void search(String keyword) {
        // An empty keyword clears the rows and shows the empty view without a request.
        if (TextUtils.isEmpty(keyword)) {
            adapter.setNewData(null);
            showEmptyView();
            return;
        }
        searchKeyword = keyword;
        refresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.living_payment_fragment_order_list;
    }

    @Override
    public void confirm() {
        // Called when the filter dialog is confirmed; the option chosen in the section titled 订单状态
        // becomes the new filter.
        filter(StringUtils.newString(filterDialog.getOptionFor("订单状态")));
    }
}
