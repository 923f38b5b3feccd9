/*
 * Shows one patrol point's check records for a single day, with optional patrol-type and
 * point-status filters. The point id and the title arrive as intent extras. The bar's right button
 * opens a date picker, and the bottom button opens a filter dialog built on first use. A date
 * change, a filter confirm or a pull-to-refresh runs refresh, which asks for page 1 and replaces
 * the list, while load-more asks for curPage + 1 and appends. All of these share curPage, date,
 * the filter codes and shouldClearData.
 */
package com.braberel.manager.ui.epatrol;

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
import com.braberel.manager.ui.epatrol.adapter.PatrolPointCheckAdapter;
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.PatrolPointCheckBean;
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

public class PatrolPointCheckRecordActivity extends BaseTitleLoadViewActivity implements FilterDialogConfirmListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, GeneralDatePickerDialog.OnDateSelectedListener {

    @BindView(R.id.date)
    TextView dateView;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_reclyerview)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_button)
    CommonBottomButton filterBtn;

    /**
     * Stays null until the first tap on the bottom button; it gets this activity as its listener,
     * which is how confirm is reached.
     */
    private GeneralFilterDialog filterDialog;
    private static final String FILTER_SECTION_PATROL_TYPE = "巡更方式";
    private static final String FILTER_SECTION_POINT_STATUS = "巡更点状态";

    /**
     * Last page number reported by the server, 0 until a successful response carries page info;
     * load-more asks for curPage + 1, and refresh's onError reads 0 as "nothing loaded yet".
     */
    private int curPage = 0;
    private PatrolPointCheckAdapter adapter;
    private View emptyView;
    /**
     * True when the date or a filter has just changed; if the following refresh fails, the old
     * rows are dropped rather than left under the new criteria. Both result paths of refresh reset
     * it.
     */
    private boolean shouldClearData = false;
    /**
     * Option codes from the filter dialog; an empty string means no filter, and the key is then
     * left out of the request.
     */
    private String patrolStyle = "", pointStatus = "";
    private GeneralDatePickerDialog datePickerDialog;
    /**
     * date holds the padded year-month-day text sent as patrolDate and shown in dateView.
     */
    private String pointId, date;
    private EPatrolService apiService;

    @Override
    protected String getTitleString() {
        return getIntent().getStringExtra("location");
    }

    @Override
    public String getBarRightText() {
        return "日期";
    }

    @Override
    protected void barRightOnclick() {
        // datePickerDialog is created in setContent, so this relies on setContent having run
        // first.
        datePickerDialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_patrol_point_record;
    }

    @Override
    protected void setContent() {
        pointId = getIntent().getStringExtra("pointId");
        CalendarDay today = CalendarDay.today();
        // formatDate adds one to the month, so the CalendarDay month is passed zero-based.
        date = formatDate(today.getYear(), today.getMonth(), today.getDay());
        dateView.setText(date);
        // The picker opens on today and cannot go past it, so no future day can be requested.
        datePickerDialog = new GeneralDatePickerDialog.Builder(this)
                .setSelectedDate(today)
                .setMinimumDate(CalendarDay.from(2017, 5, 1))
                .setMaximumDate(today)
                .setOnDateSelectedListener(this)
                .create();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PatrolPointCheckAdapter();
        // 20 matches the pageSize that buildListParams sends.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Kept invisible until a response shows the list is empty, so it does not appear during
        // the first load.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        filterBtn.setButtonClickListener(() -> {
            if (filterDialog == null) {
                setupFilterDialog();
            }
            if (filterDialog != null) {
                filterDialog.show();
            }
            return null;
        });
        apiService = RetrofitManager.createService(EPatrolService.class);
        // This only shows the spinner; SwipeRefreshLayout does not call onRefresh when refreshing
        // is set from code.
        refreshLayout.setRefreshing(true);
    }

    /**
     * Always requests page 1 with the current date and filters; on success the rows are replaced,
     * not appended.
     */
    @Override
    protected void refresh() {
        advanceEnqueue(apiService.getPointCheckList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointCheckBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointCheckBean>> call, SimplePagedListResp<PatrolPointCheckBean> resp) {
                PagedBean<PatrolPointCheckBean> pagedBean = resp.getData();
                List<PatrolPointCheckBean> result = null;
                if (pagedBean != null) {
                    result = pagedBean.getResultList();
                    // Updates curPage and may end paging before the new rows are set.
                    dealPageInfo(pagedBean.getPageResult());
                }
                setFreshData(result);
                // The list content was replaced, so it returns to the top.
                recyclerView.scrollToPosition(0);
                shouldClearData = false;
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointCheckBean>> call, String code, String msg) {
                CustomToast.makeToast(mContext, msg);
                // A curPage of 0 means no page has loaded, so the empty view is revealed; after
                // any earlier success a failed refresh leaves the rows unless shouldClearData is
                // set.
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
                // The null check matters because unbind clears refreshLayout, and this callback
                // may still run after that.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A null or empty page reveals the empty view, and isShown skips a repeat visibility change;
     * the adapter gets result as is, null included.
     */
    private void setFreshData(List<PatrolPointCheckBean> result) {
        if ((result == null || result.isEmpty()) && !emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(result);
    }

    /**
     * Copies the server's page number into curPage and calls loadComplete when hasMore is false,
     * which ends paging; a null pageResult changes neither.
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
     * Example: after a response reporting curPage 2, load-more sends curPage "3" and pageSize
     * "20", while a refresh sends "1"; pointId and patrolDate always go, type and status only when
     * non-empty.
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("pointId", pointId);
        params.put("patrolDate", date);
        if (!TextUtils.isEmpty(patrolStyle)) {
            params.put("type", patrolStyle);
        }
        if (!TextUtils.isEmpty(pointStatus)) {
            params.put("status", pointStatus);
        }
        if (isRefresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    /**
     * Each MenuTypeBean pairs a label with a code. The values confirm reads from these two
     * sections become the type and status parameters.
     */
    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);
        List<MenuTypeBean> patrolTypes = new ArrayList<>();
        patrolTypes.add(new MenuTypeBean("蓝牙", "1"));
        patrolTypes.add(new MenuTypeBean("非蓝牙", "0"));
        patrolTypes.add(new MenuTypeBean("支付宝碰一下", "3"));
        patrolTypes.add(new MenuTypeBean("支付宝扫码", "4"));
        patrolTypes.add(new MenuTypeBean("线圈异常", "5"));
        filterDialog.addSection(FILTER_SECTION_PATROL_TYPE, patrolTypes);

        List<MenuTypeBean> pointStatusList = new ArrayList<>();
        pointStatusList.add(new MenuTypeBean("正常", "1"));
        pointStatusList.add(new MenuTypeBean("异常", "2"));
        pointStatusList.add(new MenuTypeBean("漏巡", "3"));
        pointStatusList.add(new MenuTypeBean("已审核", "4"));
        filterDialog.addSection(FILTER_SECTION_POINT_STATUS, pointStatusList);
    }

    /**
     * Example: with patrolStyle "" and the dialog now giving "1" for patrol type and the same
     * status, shouldClearData is true. Confirming the same choices again gives false, so a failed
     * reload keeps the rows.
     */
    @Override
    public void confirm() {
        String newPatrolStyle = filterDialog.getOptionFor(FILTER_SECTION_PATROL_TYPE);
        String newPointStatus = filterDialog.getOptionFor(FILTER_SECTION_POINT_STATUS);
        shouldClearData = !(StringUtils.newString(newPatrolStyle).equals(StringUtils.newString(patrolStyle)) && StringUtils.newString(newPointStatus).equals(StringUtils.newString(pointStatus)));
        patrolStyle = newPatrolStyle;
        pointStatus = newPointStatus;
        refreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Pull-to-refresh keeps the date and filters and leaves shouldClearData as it is.
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Asks for curPage + 1 and appends. A null list adds nothing, but its page info still applies,
     * so paging can end. On failure curPage is unchanged, so the next attempt asks for the same
     * page.
     */
    @Override
    public void onLoadMoreRequested() {
        advanceEnqueue(apiService.getPointCheckList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointCheckBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointCheckBean>> call, SimplePagedListResp<PatrolPointCheckBean> resp) {
                PagedBean<PatrolPointCheckBean> pagedBean = resp.getData();
                if (pagedBean != null) {
                    List<PatrolPointCheckBean> result = pagedBean.getResultList();
                    if (result != null) {
                        adapter.addData(result);
                    }
                    dealPageInfo(pagedBean.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointCheckBean>> call, String code, String msg) {
                CustomToast.makeToast(mContext, msg);
                adapter.showLoadMoreFailedView();
            }
        });
    }

    /**
     * Choosing the day already shown reloads without marking the rows stale; the label changes
     * before the request, so it shows the new day even if loading fails.
     */
    @Override
    public void onDateSelected(int year, int month, int day) {
        String newDate = formatDate(year, month, day);
        shouldClearData = !newDate.equals(date);
        date = newDate;
        dateView.setText(newDate);
        refreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Example: month 0 and day 5 give "-01-05" after the year, since %02d pads both to two digits;
     * Locale.CHINA fixes the digit formatting instead of following the device locale.
     */
    private String formatDate(int year, int month, int day) {
        return String.format(Locale.CHINA, "%d-%02d-%02d", year,
                month + 1, day);
    }
}
