/*
 * Searches business orders by one condition at a time and shows the paged results in a list. The
 * condition view picks the field, and editor() or the date-range dialogs trigger doSearch(), which
 * asks for page 1 and replaces the list; the adapter's load-more callback asks for curPage + 1 and
 * appends. Both requests go through getRequestObservable(), whose dealPageInfo() step updates the
 * shared curPage and ends paging when the server reports no more pages. isMyOrder is read once
 * from the intent and picks both the endpoint and which conditions exist, so the condition list
 * and the index switch in addSearchParam() must stay in the same order.
 */
package com.braberel.manager.ui.businessorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.businessorder.adapter.BusinessOrderMainAdapter;
import com.braberel.manager.ui.businessorder.api.BusinessOrderService;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderListItemBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BusinessOrderSearchActivity extends BaseActivity implements OnEditorListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code for the detail screen; onActivityResult() uses it to tell detail results apart
     * from results forwarded to the condition view.
     */
    private static final int REQUEST_CODE_DETAIL = 1;
    private static final String EXTRA_IS_MY_ORDER = "isMyOrder";
    private BusinessOrderMainAdapter adapter;
    private BusinessOrderService apiService;
    /**
     * Last page number the server reported; load more requests the page after it, so after page 2
     * arrives the next request asks for page 3.
     */
    private int curPage = 1;
    /**
     * Typed text or house id of the current condition, set in editor() and sent by
     * addSearchParam() for every non-date condition.
     */
    private String searchContent;
    /**
     * Shared empty view; it starts invisible and is only shown after a search returns nothing or
     * fails.
     */
    View emptyView;
    private boolean isMyOrder;

    /**
     * Start and end of the order-time range; both begin at today and keep the last picked dates,
     * which the pickers reopen on.
     */
    private Calendar referTimeStart = Calendar.getInstance();
    private Calendar referTimeEnd = Calendar.getInstance();
    /**
     * Adapter index of the order opened in the detail screen, so its status can be updated when
     * that screen returns.
     */
    private int inDetailPosition;

    @BindView(R.id.conditionInputView)
    ConditionInputView conditionInputView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Click handler given to the order-time condition; it opens the start picker, whose choice
     * then leads to the end picker.
     */
    private View.OnClickListener referTimeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //选择起始时间
            selectOrderStartTime();
        }
    };

    /**
     * Starts the search with isMyOrder left at the false default read in onCreate().
     */
    public static void start(Context context) {
        UIHelper.jump(context, new Intent(context, BusinessOrderSearchActivity.class));
    }

    public static void start(Context context, boolean isMyOrder) {
        Intent intent = new Intent(context, BusinessOrderSearchActivity.class);
        intent.putExtra(EXTRA_IS_MY_ORDER, isMyOrder);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_order_activity_search);
        ButterKnife.bind(this);
        // Must be read before getConditionPopBeans(), which builds a shorter list when isMyOrder
        // is true.
        isMyOrder = getIntent().getBooleanExtra(EXTRA_IS_MY_ORDER, false);
        conditionInputView.setConditionItems(getConditionPopBeans());
        conditionInputView.setOnEditorListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusinessOrderMainAdapter();
        // The same 20 is sent as pageSize in buildListParams().
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultSearchEmptyView(mContext, recyclerView);
        // Hidden at first so a screen that has not searched yet does not look like an empty
        // result.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks whose position is outside the loaded data.
                if (Utils.isIndexInvalid(position, BusinessOrderSearchActivity.this.adapter.getData().size())) {
                    return;
                }
                // Remembered so onActivityResult() can update this row with the status the detail
                // screen returns.
                inDetailPosition = position;
                BusinessOrderListItemBean bean = (BusinessOrderListItemBean) BusinessOrderSearchActivity.this.adapter.getItem(position);
                BusinessOrderDetailActivity.startForResult(mContext, bean.getCaseId(), isMyOrder, REQUEST_CODE_DETAIL);
            }
        });
        apiService = RetrofitManager.createService(BusinessOrderService.class);
    }

    /**
     * Builds the conditions in the order addSearchParam() relies on: order number, room and time
     * when isMyOrder is true (indices 0 to 2), and order number, phone, name, room and time
     * otherwise (indices 0 to 4).
     */
    private List<ConditionPopBean> getConditionPopBeans() {
        List<ConditionPopBean> conditionPopBeanList = new ArrayList<>();
        conditionPopBeanList.add(new ConditionPopBean("订单号", 1, "请输入订单号", 2));
        if (!isMyOrder) {
            conditionPopBeanList.add(new ConditionPopBean("手机", 1, "请输入下单人手机号", InputType.TYPE_CLASS_PHONE));
            conditionPopBeanList.add(new ConditionPopBean("姓名", 1, "请输入下单人姓名"));
        }
        conditionPopBeanList.add(new ConditionPopBean("房号", 3, "请选择查询住址"));
        // Only this condition carries the click listener that starts the date pickers.
        conditionPopBeanList.add(new ConditionPopBean("下单时间", 4, "请选择时间范围", referTimeClickListener));
        return conditionPopBeanList;
    }

    private void selectOrderStartTime() {
        CustomToast.makeToast(BusinessOrderSearchActivity.this, "请选择开始时间");
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Stores the start date, then chains straight to the end picker, so a range gets
                // both ends before the search runs.
                referTimeStart.set(year, month, dayOfMonth);
                selectOrderEndTime();
            }
        }, referTimeStart.get(Calendar.YEAR), referTimeStart.get(Calendar.MONTH), referTimeStart.get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Start date can be no earlier than one year before now and no later than now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        datePicker.setMinDate(calendar.getTimeInMillis());

        calendar = Calendar.getInstance();
        datePicker.setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    private void selectOrderEndTime() {
        CustomToast.makeToast(BusinessOrderSearchActivity.this, "请选择结束时间");
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                referTimeEnd.set(year, month, dayOfMonth);
                String start = formatDate(referTimeStart);
                String end = formatDate(referTimeEnd);
                // Shows the range as start~end, both ends in the year-month-day form from
                // formatDate().
                conditionInputView.setButtonTypeContent(String.format("%s~%s", start, end));
                // Searches right away; addSearchParam() sends the two dates when the time
                // condition is selected.
                doSearch();
            }
        }, referTimeEnd.get(Calendar.YEAR), referTimeEnd.get(Calendar.MONTH), referTimeEnd.get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = datePickerDialog.getDatePicker();
        // End date cannot be before the chosen start date.
        datePicker.setMinDate(referTimeStart.getTimeInMillis());
        Calendar calendar = Calendar.getInstance();
        datePicker.setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.button_cancel)
    public void cancel() {
        finish();
    }

    @SuppressLint("CheckResult")
    public void doSearch() {
        showLoading();
        // Passing true sends curPage 1 regardless of the stored curPage.
        getRequestObservable(true).map(new Function<List<BusinessOrderListItemBean>, List<BusinessOrderListItemBean>>() {
            @Override
            public List<BusinessOrderListItemBean> apply(List<BusinessOrderListItemBean> datas) throws Exception {
                // A null or empty page makes the empty view visible, and the list is still
                // replaced with it.
                if (datas == null || datas.size() == 0) {
                    showEmptyView();
                }
                return datas;
            }
        }).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                misLoading();
            }
        }).subscribe(new Consumer<List<BusinessOrderListItemBean>>() {
            @Override
            public void accept(List<BusinessOrderListItemBean> data) throws Exception {
                adapter.setNewData(data);
            }
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp resp) {
                CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                // On failure the list keeps its old data and the empty view is shown.
                showEmptyView();
            }
        });
    }

    private void showEmptyView() {
        // Only changes visibility when the view is not already shown.
        if (!emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onLoadMoreRequested() {
        // Null lists are dropped here so addData() never receives one.
        getRequestObservable(false).filter(new Predicate<List<BusinessOrderListItemBean>>() {
            @Override
            public boolean test(List<BusinessOrderListItemBean> data) throws Exception {
                return data != null;
            }
        }).subscribe(new Consumer<List<BusinessOrderListItemBean>>() {
            @Override
            public void accept(List<BusinessOrderListItemBean> data) throws Exception {
                adapter.addData(data);
            }
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp resp) {
                CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                // Marks the load-more footer as failed and leaves the loaded data in place.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    /**
     * Builds the shared request: AdvancedRetrofitHelper's transformer is bound to this activity,
     * responses without data emit nothing, and each page's info is recorded before its list is
     * passed on.
     */
    private Observable<List<BusinessOrderListItemBean>> getRequestObservable(final boolean firstPage) {
        return apiService.getOrderList(getApiUrl(), buildListParams(firstPage))
                .compose(AdvancedRetrofitHelper.<SimplePagedListResp<BusinessOrderListItemBean>>rxObservableTransformer(this))
                .filter(new Predicate<SimplePagedListResp<BusinessOrderListItemBean>>() {
                    @Override
                    public boolean test(SimplePagedListResp<BusinessOrderListItemBean> resp) throws Exception {
                        return resp.getData() != null;
                    }
                }).map(new Function<SimplePagedListResp<BusinessOrderListItemBean>, List<BusinessOrderListItemBean>>() {
                    @Override
                    public List<BusinessOrderListItemBean> apply(SimplePagedListResp<BusinessOrderListItemBean> resp) throws Exception {
                        PagedBean<BusinessOrderListItemBean> pb = resp.getData();
                        // Runs for first and later pages alike, so curPage follows the latest page
                        // received.
                        dealPageInfo(pb.getPageResult());
                        return pb.getResultList();
                    }
                });
    }

    private String getApiUrl() {
        // Relative endpoint: the personal order list when isMyOrder is true, the general list
        // otherwise.
        return isMyOrder ? "my/order/bussiness" : "order/bussiness/list";
    }

    private void dealPageInfo(PageResult pageResult) {
        // Without page info, curPage stays unchanged and paging is left open.
        if (pageResult == null) {
            return;
        }
        curPage = pageResult.getCurPage();
        // Last page reached, so the adapter is told to stop asking for more.
        if (!pageResult.isHasMore()) {
            adapter.loadComplete();
        }
    }

    private Map<String, String> buildListParams(boolean firstPage) {
        Map<String, String> params = new HashMap<>();
        addSearchParam(params);
        if (firstPage) {
            params.put("curPage", "1");
        } else {
            // Example: curPage 2 from the last response sends curPage=3.
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    private void addSearchParam(Map<String, String> params) {
        // The selected condition index decides which single key carries searchContent; any index
        // past the typed and room conditions falls through to the date range.
        int index = conditionInputView.getItemIndex();
        if (isMyOrder) {
            if (index == 0) {
                params.put("caseNo", searchContent);
            } else if (index == 1) {
                params.put("roomId", searchContent);//房号
            } else {
                params.put("referTimeStart", formatDate(referTimeStart));
                params.put("referTimeEnd", formatDate(referTimeEnd));
            }
        } else {
            if (index == 0) {
                params.put("caseNo", searchContent);
            } else if (index == 1) {
                params.put("userPhone", searchContent);
            } else if (index == 2) {
                params.put("userName", searchContent);
            } else if (index == 3) {
                params.put("roomId", searchContent);//房号
            } else {
                params.put("referTimeStart", formatDate(referTimeStart));
                params.put("referTimeEnd", formatDate(referTimeEnd));
            }
        }
    }

    private String formatDate(Calendar calendar) {
        // Calendar months count from zero, hence the + 1; month and day are zero-padded, so month
        // index 0 with day 5 gives -01-05 after the year.
        return String.format(Locale.CHINA, "%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void editor(ConditionPopBean conditionPopBean) {
        // The room condition takes the house id from the view; every other condition takes the
        // typed text.
        if (conditionPopBean.getType() == 3) {//选择房号
            searchContent = conditionInputView.getHouseId();
        } else {
            searchContent = conditionInputView.getSearchInput();
        }
        // Empty input does nothing, so no search runs without a value.
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }
        doSearch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
            // The saved position is checked against the current data size before it is used.
            if (Utils.isIndexInvalid(inDetailPosition, adapter.getData().size())) {
                return;
            }
            String caseStatus = BusinessOrderDetailActivity.getResultStatus(data);
            // A result without a status leaves the row as it is.
            if (TextUtils.isEmpty(caseStatus)) {
                return;
            }
            adapter.getItem(inDetailPosition).setCaseStatus(caseStatus);
            // Only the changed row is redrawn.
            adapter.notifyItemChanged(inDetailPosition);
        } else {
            // Any other result, including a detail result that is not RESULT_OK, goes to the
            // condition view.
            conditionInputView.setActivityResult(requestCode, resultCode, data);
        }
    }
}
