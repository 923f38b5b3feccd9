/*
 * Shows the paged list of check records for one patrol point on a single chosen day, with
 * swipe-to-refresh, load-more paging, a date picker opened from the title bar and a two-section
 * filter dialog. setContent reads the point id and title from the intent, defaults the date to
 * today and starts the refresh spinner. refresh and onLoadMoreRequested both call
 * getPointCheckList with a map from buildListParams, which combines the shared date, filter codes
 * and curPage. Date and filter changes set shouldClearData only when a value really changed, so a
 * failed reload empties the list instead of leaving rows for the old criteria.
 */
package com.braberel.manager.ui.specialpatrol;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointCheckBean;
import com.braberel.manager.ui.specialpatrol.adapter.SpecialPatrolPointCheckAdapter;
import com.braberel.manager.ui.specialpatrol.api.SpecialPatrolService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.view.GeneralDatePickerDialog;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

public class SpecialPatrolPointCheckRecordActivity extends BaseTitleLoadViewActivity implements FilterDialogConfirmListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, GeneralDatePickerDialog.OnDateSelectedListener {

    /**
     * Sent as pageSize with every request and also passed to openLoadMore, so the adapter and the
     * server use the same page length.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Section titles also serve as keys for reading each chosen option back from the filter dialog
     * in confirm.
     */
    private static final String FILTER_SECTION_PATROL_TYPE = "巡更方式";
    private static final String FILTER_SECTION_POINT_STATUS = "巡更点状态";
    @BindView(R.id.date)
    TextView dateView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.filter_btn)
    CommonBottomButton filterBtn;
    private SpecialPatrolService apiService;
    private View emptyView;
    private GeneralDatePickerDialog datePickerDialog;
    private GeneralFilterDialog filterDialog;
    private SpecialPatrolPointCheckAdapter adapter;
    /**
     * Page number last reported by the server. Load-more asks for curPage + 1, and 0 means no page
     * has loaded yet, which the refresh error path uses to decide whether to show the empty view.
     */
    private int curPage = 0;
    private String date;
    private String pointId;
    /**
     * Set by a date or filter change that altered the criteria, so a failed refresh clears the
     * stale rows. Any refresh that succeeds, or fails while it is set, resets it.
     */
    private boolean shouldClearData = false;

    /**
     * Filter codes chosen in the dialog. Empty means no filter, and the matching key is then left
     * out of the request.
     */
    private String patrolStyle = "";
    private String pointStatus = "";

    @Override
    protected String getTitleString() {
        return getIntent().getStringExtra("location");
    }

    @Override
    protected void barRightOnclick() {
        // The dialog is created in setContent, so this click relies on setContent having run
        // first.
        datePickerDialog.show();
    }

    @Override
    protected void setContent() {
        pointId = getIntent().getStringExtra("pointId");

        CalendarDay today = CalendarDay.today();
        // formatDate adds one to the month it receives, so this passes the month exactly as
        // CalendarDay reports it.
        date = formatDate(today.getYear(), today.getMonth(), today.getDay());
        dateView.setText(date);

        // The range ends at today, so future days can't be picked. Selection goes to this
        // activity's onDateSelected.
        datePickerDialog = new GeneralDatePickerDialog.Builder(this)
                .setSelectedDate(today)
                .setMinimumDate(CalendarDay.from(2017, 5, 1))
                .setMaximumDate(today)
                .setOnDateSelectedListener(this)
                .create();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpecialPatrolPointCheckAdapter();
        // Load-more stays open until dealPageInfo calls loadComplete on a page that reports no
        // more data.
        adapter.openLoadMore(PAGE_SIZE);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Kept hidden at first so it does not show before the first result arrives. It is made
        // visible only after an empty result or a failed first load.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // The filter dialog is built on the first click only. The lambda returns null to satisfy
        // the listener's return type.
        filterBtn.setButtonClickListener(()-> {
            if (filterDialog == null) {
                setupFilterDialog();
            }
            if (filterDialog != null) {
                filterDialog.show();
            }
            return null;
        });

        apiService = RetrofitManager.createService(SpecialPatrolService.class);
        // Starts the spinner for the first load. refresh's onEnd turns it off again.
        refreshLayout.setRefreshing(true);
    }

    @Override
    protected void refresh() {
        // Always asks for page 1. On success the whole list is replaced and scrolled to the top,
        // and curPage and the load-more state are taken from the page info.
        advanceEnqueue(apiService.getPointCheckList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointCheckBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointCheckBean>> call, SimplePagedListResp<PatrolPointCheckBean> resp) {
                PagedBean<PatrolPointCheckBean> pagedBean = resp.getData();
                List<PatrolPointCheckBean> list = null;
                if (pagedBean != null) {
                    list = pagedBean.getResultList();
                    dealPageInfo(pagedBean.getPageResult());
                }
                setFreshData(list);
                // recyclerView is null once the bindings are cleared, for example if the response
                // arrives after the screen has closed.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                shouldClearData = false;
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointCheckBean>> call, String errCode, String errMsg) {
                CustomToast.makeToast(mContext, errMsg);
                // The empty view appears only when the failure happens before any page has loaded.
                // Existing rows are kept unless shouldClearData shows that the criteria changed.
                if (curPage == 0 && !emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (shouldClearData) {
                    adapter.setNewData(null);
                    shouldClearData = false;
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<PatrolPointCheckBean>> call) {
                // Null check covers a call that ends after unbinding, when refreshLayout has been
                // cleared.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setFreshData(List<PatrolPointCheckBean> beans) {
        // A null or empty result shows the empty view, but setNewData still runs so the old rows
        // are dropped.
        if ((beans == null || beans.isEmpty()) && !emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(beans);
    }

    private void dealPageInfo(PageResult pageResult) {
        if (pageResult != null) {
            // curPage follows the server, so the next load-more requests the following page. If
            // hasMore is false, loadComplete marks load-more as finished.
            curPage = pageResult.getCurPage();
            if (!pageResult.isHasMore()) {
                adapter.loadComplete();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_patrol_point_record;
    }

    private Map<String, String> buildListParams(boolean refresh) {
        Map<String, String> map = new HashMap<>();
        map.put("pointId", pointId);
        map.put("patrolDate", date);

        if (!TextUtils.isEmpty(patrolStyle)) {
            map.put("type", patrolStyle);
        }
        if (!TextUtils.isEmpty(pointStatus)) {
            map.put("status", pointStatus);
        }
        // A refresh restarts at page 1; otherwise the request asks for the next page. For example,
        // after the server reports page 2, load-more sends curPage 3.
        if (refresh) {
            map.put("curPage", "1");
        } else {
            map.put("curPage", String.valueOf(curPage + 1));
        }
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        return map;
    }

    /**
     * Each option's second value is the code sent as type or status in buildListParams. The first
     * value is the label shown in the dialog.
     */
    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);

        List<MenuTypeBean> options = new ArrayList<>();
        options.add(new MenuTypeBean("支付宝碰一下", "3"));
        options.add(new MenuTypeBean("支付宝扫码", "4"));
        options.add(new MenuTypeBean("线圈异常", "5"));

        filterDialog.addSection(FILTER_SECTION_PATROL_TYPE, options);

        options = new ArrayList<>();
        options.add(new MenuTypeBean("正常", "1"));
        options.add(new MenuTypeBean("异常", "2"));
        options.add(new MenuTypeBean("漏巡", "3"));
        options.add(new MenuTypeBean("已审核", "4"));
        filterDialog.addSection(FILTER_SECTION_POINT_STATUS, options);
    }

    @Override
    public void confirm() {
        String newPatrolType = filterDialog.getOptionFor(FILTER_SECTION_PATROL_TYPE);
        String newPointStatus = filterDialog.getOptionFor(FILTER_SECTION_POINT_STATUS);

        // Either section differing from the stored code sets shouldClearData. Choosing the same
        // options again leaves it false, so a failed reload keeps the rows on screen.
        shouldClearData = !StringUtils.newString(newPatrolType).equals(patrolStyle) ||
                !StringUtils.newString(newPointStatus).equals(pointStatus);
        patrolStyle = newPatrolType;
        pointStatus = newPointStatus;

        // The spinner is turned on here because refresh is called directly rather than by a swipe,
        // which would show it anyway.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests page curPage + 1 and appends its rows. The page info then advances curPage and
        // may end load-more.
        advanceEnqueue(apiService.getPointCheckList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointCheckBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointCheckBean>> call, SimplePagedListResp<PatrolPointCheckBean> resp) {
                PagedBean<PatrolPointCheckBean> pagedBean = resp.getData();
                if (pagedBean != null) {
                    List<PatrolPointCheckBean> list = pagedBean.getResultList();
                    if (list != null) {
                        adapter.addData(list);
                    }
                    dealPageInfo(pagedBean.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointCheckBean>> call, String errCode, String errMsg) {
                CustomToast.makeToast(mContext, errMsg);
                // curPage is not changed on failure, so the next load-more asks for the same page
                // again.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        String newDate = formatDate(year, month, day);
        // Only an actual change of day marks the list for clearing. Picking the current day again
        // just reloads.
        shouldClearData = !newDate.equals(date);
        date = newDate;
        dateView.setText(newDate);

        refreshLayout.setRefreshing(true);
        refresh();
    }

    private String formatDate(int year, int month, int day) {
        // Month is treated as zero-based and shifted up by one, giving year-month-day with month
        // and day padded to two digits. The fixed locale keeps the output independent of the
        // device settings.
        return String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day);
    }

    @Override
    public String getBarRightText() {
        // Label of the title-bar button whose click, handled in barRightOnclick, opens the date
        // picker.
        return "日期";
    }
}
