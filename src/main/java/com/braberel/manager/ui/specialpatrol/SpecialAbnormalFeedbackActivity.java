/*
 * Shows a paged list of abnormal-feedback reports for the contentId passed in the intent, and
 * closes at once if there is none. refresh asks for page 1 and replaces the adapter data.
 * onLoadMoreRequested asks for the page after curPage and appends it. dealPageInfo keeps curPage
 * in step with the server and stops load-more on the last page. The right bar button opens report
 * creation. A successful result sets RESULT_OK for this activity's caller and reloads the list.
 */
package com.braberel.manager.ui.specialpatrol;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import com.braberel.manager.ui.epatrol.adapter.AbnormityFeedbackAdapter;
import com.braberel.manager.ui.epatrol.bean.AbnormityFeedbackBean;
import com.braberel.manager.ui.epatrol.bean.AddEPatrolReportBean;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.specialpatrol.api.SpecialPatrolService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SpecialAbnormalFeedbackActivity extends BaseTitleLoadViewActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code for AddNewReportActivity; onActivityResult reacts only to this code with
     * RESULT_OK.
     */
    private static final int REQUEST_ADD_REPORT = 1;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AbnormityFeedbackAdapter adapter;
    /**
     * Page number last reported by the server; it is 0 before any load. The next load-more request
     * asks for curPage + 1.
     */
    private int curPage = 0;
    private SpecialPatrolService apiService;
    private View emptyView;

    private String contentId;

    @Override
    protected void barRightOnclick() {
        // The report template comes from the "report" extra. Without it the button does nothing.
        AddEPatrolReportBean bean = getIntent().getParcelableExtra("report");
        if (bean == null)
            return;
        AddNewReportActivity.goForResult(this, bean, REQUEST_ADD_REPORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_REPORT && resultCode == RESULT_OK) {
            // The caller gets RESULT_OK even if the user later leaves with back, so it knows a
            // report was added.
            setResult(RESULT_OK);
            // The spinner is shown by hand because calling refresh directly does not go through
            // the pull gesture; onEnd hides it again.
            refreshLayout.setRefreshing(true);
            refresh();
        }
    }

    @Override
    protected void setContent() {
        // The list is meaningless without contentId, so the activity finishes before any view or
        // service setup. That leaves apiService null, which is why refresh checks contentId first.
        contentId = getIntent().getStringExtra("contentId");
        if (TextUtils.isEmpty(contentId)) {
            UIHelper.finish(this);
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is transparent and has a non-zero height only after the last item, where it
        // is margin_large pixels. This works as bottom padding for the list. showLastDivider is
        // needed, or the last item would get no divider at all.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .sizeProvider((position, parent) -> {
                    if (position == adapter.getItemCount() - 1) {
                        return mContext.getResources().getDimensionPixelSize(R.dimen.margin_large);
                    } else {
                        return 0;
                    }
                })
                .colorResId(R.color.transparent)
                .build());

        adapter = new AbnormityFeedbackAdapter();
        // The load-more page size of 20 must match the pageSize parameter in buildListParams.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(this, recyclerView);
        // The empty view starts invisible so it does not flash before the first response. The
        // callbacks make it visible after an empty or failed load.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::refresh);

        apiService = RetrofitManager.createService(SpecialPatrolService.class);
        refreshLayout.setRefreshing(true);
    }

    @Override
    protected void refresh() {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        // buildListParams(true) always requests page 1, so a refresh throws away any pages loaded
        // before.
        advanceEnqueue(apiService.getReportList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<AbnormityFeedbackBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<AbnormityFeedbackBean>> call, SimplePagedListResp<AbnormityFeedbackBean> response) {
                PagedBean<AbnormityFeedbackBean> bean = response.getData();
                List<AbnormityFeedbackBean> list = null;
                if (bean != null) {
                    // Page info is applied before the data is replaced, so curPage already points
                    // at page 1 when the next load-more fires.
                    dealPageInfo(bean.getPageResult());
                    list = bean.getResultList();
                }
                // A null data block or a null or empty result list all count as empty and reveal
                // the empty view.
                if ((list == null || list.isEmpty()) && !emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(list);
            }

            @Override
            public void onError(Call<SimplePagedListResp<AbnormityFeedbackBean>> call, String errorCode, String errorMsg) {
                // On failure the current list is kept, and the empty view is revealed in case
                // nothing was loaded yet.
                CustomToast.showError(mContext, errorMsg);
                if (!emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<AbnormityFeedbackBean>> call) {
                // refreshLayout is null once the view binding has been unbound, so it is checked
                // before use.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A null pageResult leaves curPage and the load-more state as they are. When hasMore is false,
     * loadComplete tells the adapter there are no further pages to request.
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
     * Builds the list query; every value is a string. For example, after curPage has reached 2,
     * initPage false gives contentId, curPage "3" and pageSize "20", while initPage true always
     * gives curPage "1".
     */
    private Map<String, String> buildListParams(boolean initPage) {
        Map<String, String> options = new HashMap<>();
        options.put("contentId", contentId);

        if (initPage) {
            options.put("curPage", "1");
        } else {
            options.put("curPage", String.valueOf(curPage + 1));
        }
        options.put("pageSize", String.valueOf(20));
        return options;
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after curPage and appends it to the adapter.
        advanceEnqueue(apiService.getReportList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<AbnormityFeedbackBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<AbnormityFeedbackBean>> call, SimplePagedListResp<AbnormityFeedbackBean> response) {
                PagedBean<AbnormityFeedbackBean> bean = response.getData();
                // With no data block, neither the list nor curPage changes.
                if (bean == null) {
                    return;
                }
                List<AbnormityFeedbackBean> list = bean.getResultList();
                if (list != null) {
                    adapter.addData(list);
                }
                // curPage is updated only after the rows are appended; a failed request leaves it
                // unchanged, so a retry asks for the same page.
                dealPageInfo(bean.getPageResult());
            }

            @Override
            public void onError(Call<SimplePagedListResp<AbnormityFeedbackBean>> call, String errorCode, String errorMsg) {
                CustomToast.makeToast(mContext, errorMsg);
                // Shows the adapter's failed state in the footer instead of treating the failure
                // as the end of the list.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    /**
     * Label for the right bar button that opens report creation.
     */
    @Override
    public String getBarRightText() {
        return "新增报事";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_abnormity_feedback;
    }

    @Override
    protected String getTitleString() {
        return "异常反馈";
    }
}
