/*
 * Shows a paged, pull-to-refresh list of feedback items for the one contentId passed in the
 * Intent, and opens a report-creation screen from the title bar's right button. setContent checks
 * contentId, wires the RecyclerView, adapter and refresh listener, creates the service and shows
 * the spinner. refresh asks for page 1 and replaces the list, while onLoadMoreRequested asks for
 * curPage + 1 and appends to it. Both paths share curPage, which dealPageInfo sets from the
 * server's page result; dealPageInfo also stops load-more once no page remains. When a report is
 * added, the activity sets RESULT_OK and reloads from page 1.
 */
package com.braberel.manager.ui.epatrol;

import android.app.Activity;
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
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.AbnormityFeedbackBean;
import com.braberel.manager.ui.epatrol.bean.AddEPatrolReportBean;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 异常反馈列表
 */
public class AbnormityFeedbackActivity extends BaseTitleLoadViewActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The binding class assigns this and the RecyclerView below, and sets both back to null on
     * unbind.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EPatrolService apiService;
    private AbnormityFeedbackAdapter adapter;
    /**
     * Matched in onActivityResult, so only results from the report screen started here trigger a
     * reload.
     */
    private static final int REQUEST_ADD_REPORT = 1; // 新增报事请求码
    /**
     * Required: setContent finishes the activity when it is empty, and every list request sends
     * it.
     */
    private String contentId;
    /**
     * Starts INVISIBLE so it does not show before the first response, and becomes visible when
     * refresh returns no rows or fails.
     */
    private View emptyView;

    @Override
    protected String getTitleString() {
        return "\u5f02\u5e38\u53cd\u9988";
    }

    @Override
    public String getBarRightText() {
        return "\u65b0\u589e\u62a5\u4e8b";
    }

    @Override
    protected void barRightOnclick() {
        // The parcelable "report" extra is the only input for the new report, so without it the
        // button does nothing.
        AddEPatrolReportBean report = getIntent().getParcelableExtra("report");
        if (report == null) {// 添加报事参数为空时
            return;
        }
        AddNewReportActivity.goForResult(this, report, REQUEST_ADD_REPORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_REPORT && resultCode == Activity.RESULT_OK) {// 报事添加成功
            // Passes the success on to whoever started this screen, not only to this list.
            setResult(Activity.RESULT_OK);// 设置结果为OK
            // 刷新数据
            refreshLayout.setRefreshing(true);
            // setRefreshing(true) only shows the spinner and does not call the refresh listener,
            // so refresh() is called directly.
            refresh();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_abnormity_feedback;
    }

    /**
     * The last page number the server reported, starting at 0; load-more asks for curPage + 1, so
     * after page 2 arrives the next request sends "3".
     */
    private int curPage = 0;

    @Override
    protected void setContent() {
        contentId = getIntent().getStringExtra("contentId");
        // contentId为空时，直接finish
        if (TextUtils.isEmpty(contentId)) {
            UIHelper.finish(this);
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        // Runs at draw time, after adapter is assigned below. Only the last item
                        // gets a margin_large gap; all others get 0, and the transparent colour
                        // makes it plain spacing.
                        if (position == adapter.getItemCount() - 1) {
                            return mContext.getResources().getDimensionPixelSize(R.dimen.margin_large);
                        }
                        return 0;
                    }
                }).colorResId(R.color.transparent).build());
        adapter = new AbnormityFeedbackAdapter();
        // This 20 and the pageSize of 20 sent in buildListParams should stay equal.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(this, recyclerView);
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        apiService = RetrofitManager.createService(EPatrolService.class);
        // 显示刷新状态
        refreshLayout.setRefreshing(true);
    }


    @Override
    protected void refresh() {
        // setContent may already have finished the activity because contentId was empty, so no
        // request is made.
        if (TextUtils.isEmpty(contentId)) {
            return;
        }

        Call<SimplePagedListResp<AbnormityFeedbackBean>> call = apiService.getReportList(buildListParams(true));

        advanceEnqueue(call, new SimpleRetrofitCallback<SimplePagedListResp<AbnormityFeedbackBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<AbnormityFeedbackBean>> call, SimplePagedListResp<AbnormityFeedbackBean> response) {
                PagedBean<AbnormityFeedbackBean> data = response.getData();
                List<AbnormityFeedbackBean> list = null;
                if (data != null) {
                    // curPage is updated, and load-more is stopped if no pages remain, before the
                    // new rows replace the old ones.
                    dealPageInfo(data.getPageResult());
                    list = data.getResultList();
                }
                if (list == null || list.size() == 0) {
                    // A null or empty list shows the empty view, and setNewData still clears any
                    // earlier rows.
                    if (!emptyView.isShown()) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                adapter.setNewData(list);
            }

            @Override
            public void onError(Call<SimplePagedListResp<AbnormityFeedbackBean>> call, String errorCode, String errorMsg) {
                CustomToast.showError(mContext, errorMsg);
                if (!emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<AbnormityFeedbackBean>> call) {
                // Checks for null because unbind sets refreshLayout to null, and the callback can
                // end after that.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A null pageResult leaves curPage and the load-more state as they were; hasMore false calls
     * loadComplete, so no more pages are requested.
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
     * Refresh always sends curPage "1". Load-more with curPage 3 sends "4". pageSize is always
     * "20" and contentId is always sent.
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        if (isRefresh) {
            map.put("curPage", "1");
        } else {
            map.put("curPage", String.valueOf(curPage + 1));
        }
        map.put("pageSize", String.valueOf(20));
        return map;
    }

    @Override
    public void onLoadMoreRequested() {
        // Unlike refresh, this path leaves the spinner and the empty view alone; on failure the
        // adapter shows its load-more failure view instead.
        Call<SimplePagedListResp<AbnormityFeedbackBean>> call = apiService.getReportList(buildListParams(false));

        advanceEnqueue(call, new SimpleRetrofitCallback<SimplePagedListResp<AbnormityFeedbackBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<AbnormityFeedbackBean>> call, SimplePagedListResp<AbnormityFeedbackBean> response) {
                PagedBean<AbnormityFeedbackBean> data = response.getData();
                if (data != null) {
                    List<AbnormityFeedbackBean> list = data.getResultList();
                    if (list != null) {
                        adapter.addData(list);
                    }
                    // Rows are appended before dealPageInfo, so loadComplete on the last page
                    // comes after its rows are added.
                    dealPageInfo(data.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<AbnormityFeedbackBean>> call, String errorCode, String errorMsg) {
                CustomToast.makeToast(mContext, errorMsg);
                adapter.showLoadMoreFailedView();
            }
        });
    }
}
