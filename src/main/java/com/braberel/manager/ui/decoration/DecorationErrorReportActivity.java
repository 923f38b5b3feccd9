/*
 * Shows a paged list of error reports for one log id, passed in the intent by go. setContent reads
 * the id, sets up the adapter with load-more paging and hands refresh to the swipe layout. refresh
 * resets the adapter to its first page, scrolls to the top and fetches; load-more fetches whatever
 * page the adapter currently holds. The adapter owns the page counter and receives each response
 * together with its page result. An empty result shows a placeholder, and an error shows the error
 * view.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.decoration.adapter.DecorationErrorReportAdapter;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.ErrorReportBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;

import retrofit2.Call;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

/**
 * 异常反馈
 */
public class DecorationErrorReportActivity extends BaseTitleLoadViewActivity {

    /**
     * Intent extra key that go writes and readParams reads.
     */
    public static final String PARAMS_LOG_ID = "PARAMS_LOG_ID";
    public static final String PARAMS_ID = "PARAMS_ID";
    private String params_log_id;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    BaseSwipeRefreshLayout refreshLayout;

    private DecorationErrorReportAdapter mAdapter;

    public static void go(Context context, String params_log_id) {
        Intent intent = new Intent(context, DecorationErrorReportActivity.class);
        intent.putExtra(PARAMS_LOG_ID, params_log_id);
        UIHelper.jump(context, intent);
    }

    @Override
    protected String getTitleString() {
        return "异常反馈";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_error_report;
    }

    @Override
    protected void setContent() {
        readParams();
        initAdapter();
        refreshLayout.initSwipeRefresh(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Null if the extra is missing, and it is then sent as null in every request.
     */
    private void readParams() {
        params_log_id = getIntent().getStringExtra(PARAMS_LOG_ID);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DecorationErrorReportAdapter(mContext, rvList);
        // Load-more uses the adapter's page size, the same value sent as the page size in each
        // request.
        mAdapter.openLoadMore(mAdapter.pageSize);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadFromNet();
            }
        });
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
    }

    @Override
    protected void refresh() {
        // The page counter is reset before the request; without this, a refresh would fetch
        // whatever page load-more had reached.
        mAdapter.resetPage();
        rvList.scrollToPosition(0);
        loadFromNet();
    }

    private void loadFromNet() {
        ProgressDialogUtils.showProgress(mContext);
        // Page and size are read from the adapter when the call is built, so resetPage must
        // already have run.
        advanceEnqueue(RetrofitManager.createService(DecorationService.class).getReportList(params_log_id, mAdapter.getCurPage(), mAdapter.pageSize), new SimpleRetrofitCallback<SimplePagedListResp<ErrorReportBean>>() {
            @Override
            public void onEnd(Call<SimplePagedListResp<ErrorReportBean>> call) {
                // Both the progress dialog and the refresh spinner are stopped here.
                ProgressDialogUtils.cancelProgress();
                refreshLayout.refreshComplete();
            }

            @Override
            public void onSuccess(Call<SimplePagedListResp<ErrorReportBean>> call, SimplePagedListResp<ErrorReportBean> response) {
                // Null data leaves the list as it is and shows no message.
                if (response.getData() == null) {
                    return;
                }
                // The page result is passed along with the items for the adapter's paging.
                mAdapter.setData(response.getData().getResultList(), response.getData().getPageResult());
                // The no-data placeholder is set after setData on every empty page, not only the
                // first.
                if (ListUtils.isListEmpty(response.getData().getResultList())) {
                    mAdapter.setEmptyLoadView("暂无相关数据");
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ErrorReportBean>> call, String code, String msg) {
                CustomToast.makeNetErrorToast(mContext, msg);
                // The error load view is set after the toast.
                mAdapter.setErrorLoadView();
            }
        });
    }
}
