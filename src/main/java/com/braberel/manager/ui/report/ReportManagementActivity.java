/*
 * Shows report cases in a pull-to-refresh list with load-more paging. The list is scoped by a
 * two-value type and can be narrowed by an optional category, status and sort order. onCreate sets
 * up the list, loads page one and starts a background fetch of order types that feed the filter's
 * category menu. A change of scope, filter or sort, or a successful new report, ends in onRefresh,
 * which rebuilds the request from the shared fields through buildListParams. Load-more asks for
 * curPage + 1, and dealPageInfo keeps curPage and the end-of-list state in step with the server.
 * Returning from a detail screen updates only the opened row's status instead of reloading the
 * list.
 */
package com.braberel.manager.ui.report;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.ReportManagementAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.model.bean.OrderTypeBean;
import com.braberel.manager.retrofit.NewRetrofitManager;
import com.braberel.manager.retrofit.RetrofitHelper;
import com.braberel.manager.ui.order.OrderDetailActivity;
import com.braberel.manager.ui.order.bean.ServiceOrderBean;
import com.braberel.manager.ui.report.api.ReportService;
import com.braberel.manager.ui.report.utils.ReportHelper;
import com.braberel.manager.uitls.AnimUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.FilterPopupWindowManager;
import com.braberel.manager.widget.GeneralSortDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ReportManagementActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        FilterDialogConfirmListener {

    /**
     * Request codes that onActivityResult uses to tell which started screen is returning.
     */
    private static final int REQUEST_REPORT_DETAIL = 1;
    private static final int REQUEST_ADD_NEW_REPORT = 2;

    /**
     * Holds the last page number the server reported; load-more requests curPage + 1, while a
     * refresh always asks for page 1 and then overwrites this from the response.
     */
    private int curPage = 1;
    /**
     * The same size is given to the adapter's openLoadMore and sent as pageSize, so the adapter's
     * idea of a full page matches the request.
     */
    private int pageSize = 20;
    RetrofitHelper retrofitHelper;

    private ReportService apiService;
    private ReportManagementAdapter adapter;
    private View emptyView;

    /**
     * Sent as the type parameter and passed on to the detail and search screens; the two options
     * of the scope popup set it to "1" or "2".
     */
    private String type = "1";

    /**
     * Adapter position of the row last opened for detail, or -1 before any row is opened;
     * onActivityResult checks that it is still in range before using it.
     */
    private int inDetailPosition = -1;

    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.drop_down_arrow)
    ImageView dropDownArrowView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    //排序
    private GeneralSortDialog sortDialog;
    /**
     * Stays null until a sort option is chosen, after which it is "1" or "2"; while it is empty,
     * no caseSort parameter is sent.
     */
    private String caseSort;
    //构造筛选
    private FilterPopupWindowManager filterDialog;
    /**
     * Category picked in the filter; when it is null, neither category nor subjectType is sent.
     */
    private OrderTypeBean orderTypeBean;
    /**
     * Status id from the filter dialog; when it is empty, no status parameter is sent.
     */
    private String caseStatus;
    //订单类型选框
    private List<OrderTypeBean> orderTypeBeanList;
    /**
     * One menu entry per loaded order type, whose id is the entry's index in orderTypeBeanList as
     * a string; confirm parses that id back into an index.
     */
    private ArrayList<MenuTypeBean> orderMenuTypeList;

    private PopupWindow selectTypePopupWindow;
    private TextView myReportsButton;
    private TextView allReportsButton;
    /**
     * Vertical offset used both to place the scope popup and to shorten it, so that the popup
     * fills the screen below this offset.
     */
    int typeOptionsTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_management);
        MobclickAgent.onEvent(this, "PostItManage");
        // Must run before any bound field is used below; titleView and recyclerView are null until
        // binding.
        ButterKnife.bind(this);
        retrofitHelper = RetrofitHelper.get(this);
        titleView.setText("我的报事");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportManagementAdapter();
        // Turns on load-more paging for pages of pageSize items, with this activity receiving
        // onLoadMoreRequested.
        adapter.openLoadMore(pageSize);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createEmptyView(mContext, recyclerView, R.drawable.no_order, R.string.no_report_data);
        // The empty view starts hidden so it does not show before the first response; setFreshData
        // and the refresh error path make it visible.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position of -1 means the touch did not resolve to a row, so there is nothing
                // to open.
                if (position == -1) {
                    return;
                }
                ServiceOrderBean itemData = ReportManagementActivity.this.adapter.getItem(position);
                if (itemData == null) {
                    return;
                }
                // Remembered so that the status returned from the detail screen can be written
                // back into this row.
                inDetailPosition = position;
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("caseId", itemData.getCaseId());
                intent.putExtra("isReport", true);
                intent.putExtra("reportType", type);
                intent.putExtra("reporterPhone", itemData.getUserPhone());
                UIHelper.jumpForResult(mContext, intent, REQUEST_REPORT_DETAIL);
            }
        });

        refreshLayout.setOnRefreshListener(this);
        // apiService must exist before onRefresh, because buildListParams output is sent through
        // it.
        apiService = RetrofitManager.createService(ReportService.class);
        showLoading();
        onRefresh();
        getOrderTypes();
    }

    private void getOrderTypes() {
        // Uses the cached order types when the list is not empty; otherwise it fetches them once
        // from the server and caches the result. Each type is then mapped, collected back into a
        // list on the main thread and turned into filter menu entries.
        Disposable disposable = ReportHelper.getAllButEmergencyOrderTypes()
                .flatMap(new Function<List<OrderTypeBean>, SingleSource<List<OrderTypeBean>>>() {
                    @Override
                    public SingleSource<List<OrderTypeBean>> apply(List<OrderTypeBean> orderTypeBeans) throws Exception {
                        if (orderTypeBeans.isEmpty()) {
                            return NewRetrofitManager
                                    .createService(ReportService.class)
                                    .getOrderTypesObservable()
                                    .map(new Function<SimpleListResp<OrderTypeBean>, List<OrderTypeBean>>() {
                                        @Override
                                        public List<OrderTypeBean> apply(SimpleListResp<OrderTypeBean> orderTypeBeanSimpleListResp) throws Exception {
                                            List<OrderTypeBean> data = orderTypeBeanSimpleListResp.getData();
                                            ReportHelper.cacheOrderTypes(data);
                                            return data;
                                        }
                                    })
                                    .singleOrError();
                        }
                        return Single.just(orderTypeBeans);
                    }
                })
                .toObservable()
                .flatMap(new Function<List<OrderTypeBean>, Observable<OrderTypeBean>>() {
                    @Override
                    public Observable<OrderTypeBean> apply(List<OrderTypeBean> orderTypeBeans) throws Exception {
                        return Observable.fromIterable(orderTypeBeans);
                    }
                })
                .map(new Function<OrderTypeBean, OrderTypeBean>() {
                    @Override
                    public OrderTypeBean apply(OrderTypeBean orderTypeBean) throws Exception {
                        // Only leader-report types without sub-types get their name rewritten
                        // through the format string, so the filter shows them under that formatted
                        // label.
                        if (ReportHelper.isLeaderReport(orderTypeBean) && !ReportHelper.reportTypeHasSubs(orderTypeBean))
                            orderTypeBean.setName(getString(R.string.report_leader_report_name_format, orderTypeBean.getName()));
                        return orderTypeBean;
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OrderTypeBean>>() {
                    @Override
                    public void accept(List<OrderTypeBean> orderTypeBeans) throws Exception {
                        ReportManagementActivity.this.orderTypeBeanList = orderTypeBeans;
                        createOrderTypeList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Order types stay unset, so the filter dialog is not built.
                    }
                });
        // Registered in the compositeDisposable inherited from BaseActivity, alongside the
        // activity's other subscriptions.
        compositeDisposable.add(disposable);
    }

    /**
     * Turns the loaded types into filter menu entries: with three types, the third becomes an
     * entry whose id is "2". It does nothing while the types have not loaded, which leaves
     * orderMenuTypeList null and makes createFilterDialog return early.
     */
    private void createOrderTypeList() {
        if (orderTypeBeanList != null) {
            orderMenuTypeList = new ArrayList<>();
            for (OrderTypeBean orderTypeBean : orderTypeBeanList) {
                String id = String.valueOf(orderTypeBeanList.indexOf(orderTypeBean));
                String content = orderTypeBean.getName();
                MenuTypeBean menuTypeBean = new MenuTypeBean(content, id);
                orderMenuTypeList.add(menuTypeBean);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Always requests page 1. On success it replaces the adapter data; a null data body passes
        // null to setFreshData, which shows the empty view.
        advanceEnqueue(apiService.getReportList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<ServiceOrderBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServiceOrderBean>> call, SimplePagedListResp<ServiceOrderBean> response) {
                List<ServiceOrderBean> listItems = null;
                PagedBean<ServiceOrderBean> result = response.getData();
                if (result != null) {
                    listItems = result.getResultList();
                    // Updates curPage from the response and may mark the list complete, so the
                    // next load-more continues from the page the server reports.
                    dealPageInfo(result.getPageResult());
                }
                setFreshData(listItems);
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServiceOrderBean>> call, String resultCode, String resultMessage) {
                if (TextUtils.isEmpty(resultMessage)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, resultMessage);
                }
                // On error the current rows stay in the adapter, and the empty view is made
                // visible as well.
                if (!emptyView.isShown())
                    emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ServiceOrderBean>> call) {
                // Clears both the initial loading indicator from onCreate and the swipe spinner
                // that callers turn on before refreshing; the null check covers a response that
                // arrives after onDestroy has unbound the views.
                misLoading();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setFreshData(List<ServiceOrderBean> listItems) {
        // The empty view is only ever shown here, never hidden again, so it depends on the
        // adapter's own empty-view handling once rows exist.
        if ((listItems == null || listItems.size() == 0)) {
            if (!emptyView.isShown()) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        adapter.setNewData(listItems);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after curPage with the same filters as the last refresh, then appends
        // the rows; a null data body returns without changing curPage.
        advanceEnqueue(apiService.getReportList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<ServiceOrderBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServiceOrderBean>> call, SimplePagedListResp<ServiceOrderBean> response) {
                PagedBean<ServiceOrderBean> result = response.getData();
                if (result == null) return;
                List<ServiceOrderBean> listItems = result.getResultList();
                if (listItems != null) {
                    adapter.addData(listItems);
                }
                dealPageInfo(result.getPageResult());
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServiceOrderBean>> call, String resultCode, String resultMessage) {
                if (TextUtils.isEmpty(resultMessage)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, resultMessage);
                }
                // Shows the adapter's failed-load footer in place of the loading footer.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    /**
     * For example, a response with curPage 3 and hasMore false sets curPage to 3 and calls
     * loadComplete, so no further load-more requests follow. A null pageInfo leaves both
     * unchanged.
     */
    private void dealPageInfo(PageResult pageInfo) {
        if (pageInfo != null) {
            curPage = pageInfo.getCurPage();
            if (!pageInfo.isHasMore()) {
                adapter.loadComplete();
            }
        }
    }

    /**
     * For example, with type "2", status "3", sort "1" and curPage 2, a load-more builds {type=2,
     * status=3, caseSort=1, curPage=3, pageSize=20}. category and subjectType are added only when
     * a filter category is set.
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        if (orderTypeBean != null) {
            params.put("category", orderTypeBean.getOrderType());
            params.put("subjectType", orderTypeBean.getSubjectType());
        }
        if (!TextUtils.isEmpty(caseStatus)) {
            params.put("status", caseStatus);
        }
        if (!TextUtils.isEmpty(caseSort)) {
            params.put("caseSort", caseSort);
        }
        if (isRefresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    @OnClick(R.id.button_back)
    public void back() {
        UIHelper.finish(this);
    }

    /**
     * Built once, on the first showTypePopupWindow call, from the visible display frame at that
     * moment; later calls reuse the same popup and offset.
     */
    private void createSelectTypePopupWindow() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        if (Utils.hasSmartBar()) {
            typeOptionsTop = 3 * frame.top - 5;
        } else {
            typeOptionsTop = frame.top;
        }
        View moreSelectView = LayoutInflater.from(this).inflate(R.layout.layout_sliding_pop, null);
        selectTypePopupWindow = new PopupWindow(moreSelectView,
                LMmanagerApplication.displayWidth, LMmanagerApplication.displayHeight - typeOptionsTop);
        selectTypePopupWindow.setFocusable(true);
        selectTypePopupWindow.setOutsideTouchable(true);
        selectTypePopupWindow.setAnimationStyle(R.style.popup_anim_style);
        myReportsButton = (TextView) moreSelectView.findViewById(R.id.exp_all_list_btn);
        allReportsButton = (TextView) moreSelectView.findViewById(R.id.exp_ungot_list_btn);
        // The inflated layout has three option buttons; only the first two are used here, and the
        // third is hidden.
        TextView gotListButton = (TextView) moreSelectView.findViewById(R.id.exp_got_list_btn);
        myReportsButton.setText("我的报事");
        allReportsButton.setText("全部报事");
        gotListButton.setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) moreSelectView.findViewById(R.id.pop_layout);
        // Any touch on the popup's backdrop dismisses it, which also triggers a refresh. Returning
        // false leaves the touch unconsumed.
        layout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismissTypePopupWindow();
                return false;
            }
        });
        myReportsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // type is set before dismissing, because dismissTypePopupWindow passes type to the
                // adapter and refreshes with it.
                type = "1";
                titleView.setText("我的报事");
                dismissTypePopupWindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        allReportsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                type = "2";
                titleView.setText("全部报事");
                dismissTypePopupWindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @OnClick(R.id.button_select_type)
    public void showTypePopupWindow() {
        if (selectTypePopupWindow == null) {
            createSelectTypePopupWindow();
        }
        // Highlights the option matching the current type; the switch has only the cases "1" and
        // "2", which are the only values this class assigns.
        switch (type) {
            case "1":
                myReportsButton.setBackgroundResource(R.drawable.sliding_item_pressed);
                allReportsButton.setBackgroundResource(R.drawable.sliding_item_selector);
                myReportsButton.setTextColor(Color.parseColor("#00ae08"));
                allReportsButton.setTextColor(Color.parseColor("#334755"));
                break;
            case "2":
                myReportsButton.setBackgroundResource(R.drawable.sliding_item_selector);
                allReportsButton.setBackgroundResource(R.drawable.sliding_item_pressed);
                myReportsButton.setTextColor(Color.parseColor("#334755"));
                allReportsButton.setTextColor(Color.parseColor("#00ae08"));
                break;
        }
        selectTypePopupWindow.showAtLocation((View) findViewById(R.id.root_layout),
                Gravity.NO_GRAVITY, 0, typeOptionsTop);
        AnimUtils.rotateStart(dropDownArrowView);
    }

    private void dismissTypePopupWindow() {
        // The isShowing check makes a second call a no-op, so one dismissal gives exactly one
        // adapter update and one refresh, even when the type did not change.
        if (selectTypePopupWindow != null && selectTypePopupWindow.isShowing()) {
            selectTypePopupWindow.dismiss();
            AnimUtils.rotateEnd(dropDownArrowView);
            adapter.setReportType(type);
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @OnClick(R.id.button_add_new_report)
    public void addNewReport() {
        Intent intent = new Intent(ReportManagementActivity.this, AddNewReportActivity.class);
        // A RESULT_OK from this screen leads onActivityResult to reload the list from page 1.
        UIHelper.jumpForResult(mContext, intent, REQUEST_ADD_NEW_REPORT);
        MobclickAgent.onEvent(this, "PostItManage_AddNew");
    }

    @OnClick(R.id.search_view)
    public void search() {
        Intent intent = new Intent(mContext, SearchReportActivity.class);
        // The search screen gets the current scope, so it works within the same type.
        intent.putExtra("type", type);
        UIHelper.jump(ReportManagementActivity.this, intent);
    }

    @OnClick(R.id.button_filter)
    public void showFilterDialog() {
        // createFilterDialog leaves filterDialog null while order types have not loaded, so this
        // tap shows nothing and a later tap tries again.
        if (filterDialog == null) {
            createFilterDialog();
        }
        if (null != filterDialog) {
            filterDialog.showFilterPop();
        }
        MobclickAgent.onEvent(this, "PostItManage_Screen");
    }

    private void createFilterDialog() {
        if (orderMenuTypeList == null) {
            return;
        }
        // This activity is both the context and the confirm listener, so confirming the dialog
        // calls confirm below.
        filterDialog = new FilterPopupWindowManager(this, this);
        filterDialog.setTypesList(orderMenuTypeList);
        List<MenuTypeBean> caseStatusArray = new ArrayList<>();
        // Each entry pairs a display label with the status id that confirm reads back through
        // getStatus and that is sent as the status parameter.
        caseStatusArray.add(new MenuTypeBean("待接收", "1"));
        caseStatusArray.add(new MenuTypeBean("待处理", "6"));
        caseStatusArray.add(new MenuTypeBean("处理中", "2"));
        caseStatusArray.add(new MenuTypeBean("已处理", "3"));
        caseStatusArray.add(new MenuTypeBean("已完成", "4"));
        caseStatusArray.add(new MenuTypeBean("已关闭", "5"));
        caseStatusArray.add(new MenuTypeBean("超时未接单", "7"));
        caseStatusArray.add(new MenuTypeBean("超时未处理", "8"));
        caseStatusArray.add(new MenuTypeBean("待回访", "9"));
        filterDialog.setStatusList(caseStatusArray);
    }

    @OnClick(R.id.button_sort)
    public void showSortDialog() {
        if (sortDialog == null) {
            // Created on first use and kept, so the dialog is reused on later taps.
            creatSortDialog();
        }
        sortDialog.show();
        MobclickAgent.onEvent(this, "PostItManage_Rank");
    }

    private void creatSortDialog() {
        List<String> list = Arrays.asList(
                "下单时间",
                "服务开始时间"
        );
        sortDialog = new GeneralSortDialog(this, list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // which is the zero-based index into the option list, so picking the second option
                // sets caseSort to "2".
                caseSort = String.valueOf(which + 1);
                refreshLayout.setRefreshing(true);
                onRefresh();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_NEW_REPORT:
                    refreshLayout.setRefreshing(true);
                    onRefresh();
                    break;
                case REQUEST_REPORT_DETAIL:
                    if (data != null) {
                        // The range check guards against the list having been refreshed to fewer
                        // rows while the detail screen was open.
                        if (inDetailPosition >= 0 && inDetailPosition < adapter.getItemCount()) {
                            String caseStatus = data.getStringExtra("caseStatus");
                            // Only the returned status is written into the row, and only that row
                            // is redrawn; nothing is fetched again.
                            adapter.getItem(inDetailPosition).setCaseStatus(caseStatus);
                            adapter.notifyItemChanged(inDetailPosition);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null, which is why the refresh callback
        // null-checks refreshLayout.
        ButterKnife.unbind(this);
        retrofitHelper.cancelCalls();
    }

    @Override
    public void confirm() {
        String positionStr = filterDialog.getTypes();
        // Reset first so that clearing the category in the dialog removes the category filter. For
        // example, getTypes returning "2" selects orderTypeBeanList.get(2), while an empty,
        // unparsable or out-of-range value leaves the category unset.
        this.orderTypeBean = null;
        if (!TextUtils.isEmpty(positionStr)) {
            try {
                int position = Integer.parseInt(positionStr);
                orderTypeBean = orderTypeBeanList.get(position);
            } catch (NumberFormatException e) {
            } catch (IndexOutOfBoundsException e) {
            }
        }
        // The status is taken as given, so an empty value drops the status parameter on the
        // refresh that follows.
        this.caseStatus = filterDialog.getStatus();
        refreshLayout.setRefreshing(true);
        onRefresh();
    }
}
