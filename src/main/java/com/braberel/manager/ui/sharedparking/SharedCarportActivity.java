/*
 * Shows a paged list of shared carports. refresh asks for page 1 and replaces the adapter data,
 * while load-more asks for the page after curPage and appends to it. Both requests send the two
 * filter values held in status and currentState; confirm updates them from the filter dialog and
 * starts a fresh page 1. Page tracking follows the server: curPage is copied from each response's
 * PageResult, and load-more is closed once that result reports no more pages. The refresh spinner
 * is hidden when the refresh request ends, whether it succeeded or failed.
 */
package com.braberel.manager.ui.sharedparking;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import retrofit2.Call;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.sharedparking.adapter.SharedCarportAdapter;
import com.braberel.manager.ui.sharedparking.api.SharedParkingService;
import com.braberel.manager.ui.sharedparking.bean.SharedCarportBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.belvabex.common.view.CommonBottomButton;

/**
 * The carports owners share in the community, paged, filtered by sharing state and by whether a
 * car is parked there; the search bar opens SharedCarportSearchActivity.
 */
public class SharedCarportActivity extends BaseTitleLoadViewActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, FilterDialogConfirmListener {

    /**
     * The section titles double as the keys confirm uses to read the choice back, so addSection
     * and getOptionFor must use the same constant.
     */
    private static final String FILTER_SECTION_STATUS = "共享状态";
    private static final String FILTER_SECTION_STATE = "使用状态";

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_button)
    CommonBottomButton filterBtn;

    /**
     * Sent as pageSize and also given to openLoadMore, so both use the same page length.
     */
    private final int pageSize = 20;
    private int curPage = 1;
    /** "-1" is "全部" in both filter sections. */
    private String status = "-1";
    private String currentState = "-1";

    private SharedCarportAdapter adapter;
    private View emptyView;
    private GeneralFilterDialog filterDialog;
    private SharedParkingService apiService;

    @Override
    protected String getTitleString() {
        return "共享车位";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shared_carport;
    }

    @Override
    protected void setContent() {
        apiService = RetrofitManager.createService(SharedParkingService.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SharedCarportAdapter();
        adapter.openLoadMore(pageSize);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Hidden at first so the empty view does not show while the first load is running; only an
        // empty result or an error makes it visible.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        filterBtn.setButtonClickListener(() -> {
            // The dialog is built on the first tap, and later taps reuse the same instance.
            if (filterDialog == null) {
                setupFilterDialog();
            }
            filterDialog.show();
            // The listener's type returns a value, so the lambda ends by returning null.
            return null;
        });

        // The base activity runs refresh() once setContent returns.
        refreshLayout.setRefreshing(true);
    }

    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);

        List<MenuTypeBean> statusData = new ArrayList<>();
        statusData.add(new MenuTypeBean("全部", "-1"));
        statusData.add(new MenuTypeBean("共享中", "1"));
        statusData.add(new MenuTypeBean("未共享", "0"));
        filterDialog.addSection(FILTER_SECTION_STATUS, statusData);

        List<MenuTypeBean> stateData = new ArrayList<>();
        stateData.add(new MenuTypeBean("全部", "-1"));
        stateData.add(new MenuTypeBean("空闲", "0"));
        stateData.add(new MenuTypeBean("占用", "1"));
        filterDialog.addSection(FILTER_SECTION_STATE, stateData);
    }

    @Override
    public void confirm() {
        status = StringUtils.newString(filterDialog.getOptionFor(FILTER_SECTION_STATUS));
        currentState = StringUtils.newString(filterDialog.getOptionFor(FILTER_SECTION_STATE));
        // Set by hand because refresh is called directly here rather than by a swipe, which would
        // show the spinner itself.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    void goSearch() {
        UIHelper.jump(this, SharedCarportSearchActivity.class);
    }

    /**
     * When reload is true the request always asks for page 1; when false it asks for curPage + 1.
     * For example, after a response reporting page 2, the next load-more asks for "3".
     */
    private Map<String, String> buildListParams(boolean reload) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("currentState", currentState);
        params.put("curPage", reload ? "1" : String.valueOf(curPage + 1));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    private void dealPageInfo(PageResult pageResult) {
        // A null PageResult leaves curPage as it was and keeps load-more open.
        if (pageResult != null) {
            curPage = pageResult.getCurPage();
            if (!pageResult.isHasMore()) {
                // Ends load-more so the adapter stops requesting pages once the server says none
                // remain.
                adapter.loadComplete();
            }
        }
    }

    @Override
    protected void refresh() {
        if (apiService == null) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(this, apiService.getSharedCarportList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<SharedCarportBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<SharedCarportBean>> call, SimplePagedListResp<SharedCarportBean> response) {
                PagedBean<SharedCarportBean> data = response.getData();
                List<SharedCarportBean> list = null;
                if (data != null) {
                    list = data.getResultList();
                    dealPageInfo(data.getPageResult());
                }
                // An empty or missing list shows the empty view; setNewData still runs with that
                // result.
                if (list == null || list.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(list);
                // The list now starts again from page 1, so the view jumps back to its top.
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onError(Call<SimplePagedListResp<SharedCarportBean>> call, String errorCode, String message) {
                CustomToast.makeToast(mContext, message);
                // On failure the current rows stay in the adapter; only the toast and the empty
                // view change.
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<SharedCarportBean>> call) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the filters as they stand now, since status and currentState are read when the
        // request is built.
        AdvancedRetrofitHelper.enqueue(this, apiService.getSharedCarportList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<SharedCarportBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<SharedCarportBean>> call, SimplePagedListResp<SharedCarportBean> response) {
                PagedBean<SharedCarportBean> data = response.getData();
                if (data != null) {
                    if (data.getResultList() != null) {
                        // A null result list adds nothing, but the page info is still applied.
                        adapter.addData(data.getResultList());
                    }
                    dealPageInfo(data.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<SharedCarportBean>> call, String errorCode, String message) {
                CustomToast.makeToast(mContext, message);
                // Shows the adapter's failed footer instead of ending load-more; curPage is
                // unchanged, so a later request asks for the same page.
                adapter.showLoadMoreFailedView();
            }
        });
    }
}
