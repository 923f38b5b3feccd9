/*
 * Shows a paged list of successful invitations with pull-to-refresh and load-more. `setContent`
 * builds the list, adapter, empty view and sticky-header decoration, and shows the refresh
 * spinner. `refresh` fetches page 1 and replaces the adapter data. `onLoadMoreRequested` fetches
 * the page after `curPage` and appends it. Both pass the server's page info to `dealPageInfo`,
 * which updates the shared `curPage` and ends load-more on the last page. The sticky headers are
 * attached only while the refreshed list is non-empty.
 */
package com.braberel.manager.ui.settings;

import android.content.Context;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.settings.adapter.InviteSuccessAdapter;
import com.braberel.manager.ui.settings.api.InviteCodeService;
import com.braberel.manager.ui.settings.bean.InviteSuccessItemBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐成功列表页
 */

public class InviteSuccessActivity extends BaseTitleLoadViewActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set by the generated view binder, so this field is null before binding and after unbind.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private InviteSuccessAdapter adapter;
    private InviteCodeService apiService;

    /**
     * This is the last page number the server reported. `buildParams` asks for `curPage + 1` when
     * loading more, and the value stays 0 until a response with page info arrives.
     */
    private int curPage = 0;
    /**
     * Built in `setContent` but added to the list only by `refresh`, when the result is non-empty.
     */
    private StickyRecyclerHeadersDecoration headerItemDecoration;
    private View emptyView;

    public static void start(Context context) {
        UIHelper.jump(context, InviteSuccessActivity.class);
    }

    @Override
    protected void setContent() {
        apiService = RetrofitManager.createService(InviteCodeService.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is transparent and has size 0 for every row except the last, which gets 18
        // dp of bottom spacing. At density 2.0 that is 36 px. `showLastDivider` is needed for that
        // last gap to exist. `adapter` is read only when dividers are sized at layout time, after
        // it is assigned below.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        if (position == adapter.getItemCount() - 1) {
                            return (int) (getResources().getDisplayMetrics().density * 18f);
                        }
                        return 0;
                    }
                }).color(Color.TRANSPARENT)
                .build());
        adapter = new InviteSuccessAdapter();
        // The 20 here matches the `pageSize` that `buildParams` sends.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        adapter.registerAdapterDataObserver(adapterDataObserver);
        // The empty view starts invisible. It is shown only when a refresh returns a null or empty
        // list.
        emptyView = EmptyViewHelper.createEmptyView(mContext, recyclerView, R.drawable.no_order, R.string.no_report_data);
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
            adapter.setEmptyView(emptyView);
        }
        recyclerView.setAdapter(adapter);
        headerItemDecoration = new StickyRecyclerHeadersDecoration(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refreshLayout.setRefreshing(true);
    }

    /**
     * Only the whole-data change callback is handled. It drops the cached sticky headers so they
     * are rebuilt for the new rows.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerItemDecoration.invalidateHeaders();
        }
    };

    /**
     * Responses with null data are filtered out, so the list keeps its old rows. The spinner is
     * cleared after the stream ends, on success or error. The page info is processed before the
     * list is handed on. Errors only show the server message.
     */
    @Override
    protected void refresh() {
        apiService.getOwnerList(buildParams(true))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter(new Predicate<SimplePagedListResp<InviteSuccessItemBean>>() {
                    @Override
                    public boolean test(SimplePagedListResp<InviteSuccessItemBean> resp) throws Exception {
                        return resp.getData() != null;
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                })
                .map(new Function<SimplePagedListResp<InviteSuccessItemBean>, List<InviteSuccessItemBean>>() {
                    @Override
                    public List<InviteSuccessItemBean> apply(SimplePagedListResp<InviteSuccessItemBean> resp) throws Exception {
                        PagedBean<InviteSuccessItemBean> data = resp.getData();
                        dealPageInfo(data.getPageResult());
                        return data.getResultList();
                    }
                })
                .map(new Function<List<InviteSuccessItemBean>, List<InviteSuccessItemBean>>() {
                    @Override
                    public List<InviteSuccessItemBean> apply(List<InviteSuccessItemBean> list) throws Exception {
                        // The decoration is removed first so that repeated refreshes never add it
                        // twice. It is re-added only for a non-empty list.
                        recyclerView.removeItemDecoration(headerItemDecoration);
                        if (list == null || list.size() == 0) {
                            if (emptyView != null) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recyclerView.addItemDecoration(headerItemDecoration);
                        }
                        return list;
                    }
                })
                .subscribe(new Consumer<List<InviteSuccessItemBean>>() {
                    @Override
                    public void accept(List<InviteSuccessItemBean> list) throws Exception {
                        adapter.setNewData(list);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.showError(mContext, resp.getMsg());
                    }
                });
    }

    /**
     * Loads the next page and appends it. A null `data` or null list shows the load-more failed
     * view instead of appending. A request error shows both the message and that failed view.
     * Unlike `refresh`, this does not touch the pull-to-refresh spinner.
     */
    @Override
    public void onLoadMoreRequested() {
        apiService.getOwnerList(buildParams(false))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter(new Predicate<SimplePagedListResp<InviteSuccessItemBean>>() {
                    @Override
                    public boolean test(SimplePagedListResp<InviteSuccessItemBean> resp) throws Exception {
                        if (resp.getData() == null) {
                            adapter.showLoadMoreFailedView();
                        }
                        return resp.getData() != null;
                    }
                })
                .map(new Function<SimplePagedListResp<InviteSuccessItemBean>, List<InviteSuccessItemBean>>() {
                    @Override
                    public List<InviteSuccessItemBean> apply(SimplePagedListResp<InviteSuccessItemBean> resp) throws Exception {
                        PagedBean<InviteSuccessItemBean> data = resp.getData();
                        dealPageInfo(data.getPageResult());
                        return data.getResultList();
                    }
                })
                .filter(new Predicate<List<InviteSuccessItemBean>>() {
                    @Override
                    public boolean test(List<InviteSuccessItemBean> list) throws Exception {
                        if (list == null) {
                            adapter.showLoadMoreFailedView();
                        }
                        return list != null;
                    }
                })
                .subscribe(new Consumer<List<InviteSuccessItemBean>>() {
                    @Override
                    public void accept(List<InviteSuccessItemBean> list) throws Exception {
                        adapter.addData(list);
                    }
                },new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.showError(mContext, resp.getMsg());
                        adapter.showLoadMoreFailedView();
                    }
                });
    }

    /**
     * A null `pageInfo` leaves both `curPage` and the load-more state unchanged. When the server
     * says there are no more pages, `loadComplete` is called on the adapter.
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
     * `refresh` always asks for page "1". Load-more asks for the next page, so after the server
     * reports `curPage` 3 it sends `curPage` "4" with `pageSize` "20".
     */
    private Map<String, String> buildParams(boolean refresh) {
        Map<String, String> map = new HashMap<>();
        if (refresh) {
            map.put("curPage", "1");
        } else {
            map.put("curPage", String.valueOf(curPage + 1));
        }
        map.put("pageSize", String.valueOf(20));
        return map;
    }

    /**
     * Removes the observer registered in `setContent`. The null check covers the case where
     * `setContent` never created the adapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.invite_success_activity;
    }

    @Override
    protected String getTitleString() {
        return "推荐成功";
    }
}
