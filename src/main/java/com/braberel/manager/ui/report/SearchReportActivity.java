/*
 * Searches reports by case number and shows the results as a paged list. The keyboard's search
 * action stores the query in caseNo and calls refresh, which asks for page 1 and replaces the
 * adapter's rows. The adapter's load-more callback asks for the page after curPage and appends
 * those rows. dealPageInfo records the page number the server returns, and stops load-more when
 * the server reports no further pages. Tapping a row opens the order detail screen for a result,
 * and the returned caseStatus is written back into that row.
 */
package com.braberel.manager.ui.report;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.ReportManagementAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.order.OrderDetailActivity;
import com.braberel.manager.ui.order.bean.ServiceOrderBean;
import com.braberel.manager.ui.report.api.ReportService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SearchReportActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code that onActivityResult matches to recognise a return from the order detail
     * screen.
     */
    private static final int REQUEST_REPORT_DETAIL = 1;
    EditText searchInputView;
    ImageView clearSearchInputView;
    RecyclerView recyclerView;
    ViewGroup rootLayout;
    ReportManagementAdapter adapter;
    View emptyView;

    /**
     * Index of the row last opened. onActivityResult updates this row, and it stays 0 until a row
     * is tapped.
     */
    private int inDetailPosition;
    /**
     * Comes from the launching intent's "type" extra. It is passed to the adapter, to every list
     * request and to the detail screen.
     */
    private String type;
    /**
     * Last page number reported by the server. Load-more asks for curPage + 1.
     */
    private int curPage = 1;
    /**
     * Sent as the request's page size and also given to openLoadMore as the adapter's load-more
     * page size.
     */
    private int pageSize = 20;
    /**
     * Query from the last submitted search. Load-more reuses it so that appended pages belong to
     * the same search.
     */
    private String caseNo;
    private ReportService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_report);
        // Must run before any of the bound view fields below are used.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        apiService = RetrofitManager.createService(ReportService.class);
        Utils.editAction(searchInputView, clearSearchInputView);
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Handles the keyboard's search action or a hardware Enter. Returning true
                // consumes the event, and false leaves other editor actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    MobclickAgent.onEvent(mContext, "PostItManage_OrderCheck");
                    String text = Utils.getText(searchInputView);
                    closeKeyboard();
                    // Empty input hides the list and sends no request. Rows from an earlier search
                    // stay in the adapter but are not visible.
                    if (TextUtils.isEmpty(text)) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        caseNo = text;
                        refresh();
                    }
                    return true;
                }
                return false;
            }
        });

        // An ACTION_DOWN that reaches the root layout's listener closes the screen. Returning
        // false leaves the event unconsumed.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    UIHelper.finish(SearchReportActivity.this);
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportManagementAdapter();
        adapter.setReportType(type);
        adapter.openLoadMore(pageSize);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createEmptyView(mContext, recyclerView, R.drawable.no_order, R.string.no_report_data);
        // The empty view starts invisible so it does not appear before the first search.
        // setFreshData and refresh's error path reveal it.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field rather than the callback parameter. A
                // null item is ignored and no screen is opened.
                ServiceOrderBean orderBean = SearchReportActivity.this.adapter.getItem(position);
                if (orderBean == null) return;
                inDetailPosition = position;
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("caseId", orderBean.getCaseId());
                intent.putExtra("isReport", true);
                intent.putExtra("reportType", type);
                intent.putExtra("reporterPhone", orderBean.getUserPhone());
                // The result returns through onActivityResult under REQUEST_REPORT_DETAIL.
                UIHelper.jumpForResult(mContext, intent, REQUEST_REPORT_DETAIL);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_REPORT_DETAIL:
                // A null data intent leaves the row untouched. The bounds check skips the update
                // when the list now has fewer rows, for example when row 5 was opened and a newer
                // search returned 3 rows.
                if (data != null) {
                    if (inDetailPosition >= 0 && inDetailPosition < adapter.getItemCount()) {
                        String caseStatus = data.getStringExtra("caseStatus");
                        // The status string is written as received from the "caseStatus" extra,
                        // even if that extra is absent.
                        adapter.getItem(inDetailPosition).setCaseStatus(caseStatus);
                        adapter.notifyItemChanged(inDetailPosition);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a blocking progress dialog, which onEnd dismisses. Both success and error paths run
     * inside this callback.
     */
    private void refresh() {
        MobclickAgent.onEvent(SearchReportActivity.this, "PostItManage_OrderCheck");
        final Dialog dialog = DialogManager.showDialog(mContext, "查询中,请稍后");
        // buildListParams(true) always requests page 1, whatever curPage holds.
        Call call = apiService.getReportList(buildListParams(true));
        advanceEnqueue(call, new SimpleRetrofitCallback<SimplePagedListResp<ServiceOrderBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServiceOrderBean>> call, SimplePagedListResp<ServiceOrderBean> response) {
                PagedBean<ServiceOrderBean> bean = response.getData();
                List<ServiceOrderBean> users = null;
                // A null data payload reaches setFreshData as null and is handled as an empty
                // result.
                if (bean != null) {
                    users = bean.getResultList();
                    dealPageInfo(bean.getPageResult());
                }
                setFreshData(users);
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServiceOrderBean>> call, String errCode, String errMsg) {
                if (TextUtils.isEmpty(errMsg)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, errMsg);
                }
                // A failed search shows the empty view but does not clear the rows already in the
                // adapter.
                if (!emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ServiceOrderBean>> call) {
                DialogManager.dismiss(dialog);
            }
        });
    }

    /**
     * A null or empty list reveals the empty view, and in every case setNewData replaces all rows
     * with the new list.
     */
    private void setFreshData(List<ServiceOrderBean> list) {
        if (list == null || list.size() == 0) {
            if (!emptyView.isShown()) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        adapter.setNewData(list);
    }

    @Override
    public void onLoadMoreRequested() {
        // buildListParams(false) asks for the page after curPage, reusing the caseNo and type of
        // the current search.
        Call call = apiService.getReportList(buildListParams(false));
        advanceEnqueue(call, new SimpleRetrofitCallback<SimplePagedListResp<ServiceOrderBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServiceOrderBean>> call, SimplePagedListResp<ServiceOrderBean> response) {
                PagedBean<ServiceOrderBean> bean = response.getData();
                if (bean != null) {
                    List<ServiceOrderBean> users = bean.getResultList();
                    // A null result list appends nothing, but the page info is still applied so
                    // the load-more state updates.
                    if (users != null) {
                        adapter.addData(users);
                    }
                    dealPageInfo(bean.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServiceOrderBean>> call, String errCode, String errMsg) {

                if (TextUtils.isEmpty(errMsg)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, errMsg);
                }
                // Switches the adapter's footer to its failed state. curPage is unchanged, so the
                // next attempt asks for the same page again.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    private void dealPageInfo(PageResult pageResult) {
        // A null pageResult leaves both curPage and the load-more state as they were.
        if (pageResult != null) {
            curPage = pageResult.getCurPage();
            if (!pageResult.isHasMore()) {
                // loadComplete ends load-more for the current list until the next refresh replaces
                // the data.
                adapter.loadComplete();
            }
        }
    }

    /**
     * For example, a refresh sends curPage "1", and a load-more after the server reported page 2
     * sends "3". caseNo and type go in as stored, even if null.
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("caseNo", caseNo);
        params.put("type", type);
        if (isRefresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * Bound to the cancel button by the view binder.
     */
    public void cancel() {
        UIHelper.finish(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
