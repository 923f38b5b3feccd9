/*
 * Shows a paged, filterable list of special-patrol points inside a tab and opens a point's check
 * records when an item is tapped. setContent must run first, because it builds the adapter, the
 * empty view and the service that every request uses. A pull-to-refresh or a filter confirm calls
 * refresh, which loads page one and replaces the list. The adapter's load-more callback asks for
 * the page after curPage and appends the result. The filter fields groupId, patrolStyle and
 * shouldClearData carry state from confirm into the next refresh.
 */
package com.braberel.manager.ui.specialpatrol;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.epatrol.adapter.PatrolPointQueryAdapter;
import com.braberel.manager.ui.epatrol.bean.PatrolPointBean;
import com.braberel.manager.ui.specialpatrol.api.SpecialPatrolService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.belvabex.common.view.CommonBottomButton;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 特殊巡更中查询tab
 */

public class SpecialPointsQueryFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FilterDialogConfirmListener {

    /**
     * These labels are both the section keys added in setupFilterDialog and the keys read back in
     * confirm, so the two uses must stay identical.
     */
    private static final String FILTER_SECTION_GROUP = "组团";
    private static final String FILTER_SECTION_PATROL_TYPE = "巡更方式";

    @BindView(R.id.recyclerView_patrol_points)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefresh_patrol_points)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.button_patrol_points)
    CommonBottomButton filterButton;

    private PatrolPointQueryAdapter adapter;

    private View emptyView;
    private GeneralFilterDialog filterDialog;

    private SpecialPatrolService apiService;

    /**
     * Last page number reported by the server; load-more requests curPage + 1, while a refresh
     * always asks for page 1 whatever this holds.
     */
    private int curPage = 0;
    /**
     * Set by confirm when a filter changed; if that refresh then fails, the list is emptied so
     * results for the old filters are not left on screen. Both callbacks reset it.
     */
    private boolean shouldClearData = false;

    /**
     * An empty value means no filter, and buildListParams then leaves the matching key out of the
     * request.
     */
    private String patrolStyle = "";//巡更方式
    private String groupId = "";//组团

    public SpecialPointsQueryFragment() {
        // no-op
    }

    public static SpecialPointsQueryFragment newInstance() {
        return new SpecialPointsQueryFragment();
    }

    @Override
    protected void setContent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        // Only the last adapter position gets a margin_large gap; every other
                        // divider is zero. With 5 items, position 4 gets the gap and positions 0
                        // to 3 get none. The transparent colour makes it act as bottom spacing.
                        if (position == adapter.getItemCount() - 1) {
                            return mContext.getResources().getDimensionPixelSize(R.dimen.margin_large);
                        } else {
                            return 0;
                        }
                    }
                }).colorResId(R.color.transparent).build());
        adapter = new PatrolPointQueryAdapter();
        // The page size of 20 matches the pageSize sent in buildListParams.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Kept invisible until a response comes back, so the empty state does not show during the
        // first load.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                PatrolPointBean patrolPointBean;
                try {
                    // Reads from the fragment's adapter field rather than the callback's
                    // parameter. A tap whose position is out of range is swallowed and does
                    // nothing.
                    patrolPointBean = (PatrolPointBean) SpecialPointsQueryFragment.this.adapter.getItem(position);
                    if (patrolPointBean == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, SpecialPatrolPointCheckRecordActivity.class);
                    intent.putExtra("pointId", patrolPointBean.getPointId());
                    intent.putExtra("location", patrolPointBean.getLocation());
                    UIHelper.jump(mContext, intent);
                } catch (IndexOutOfBoundsException e) {

                }
            }
        });
        // The dialog is built on the first tap only and then reused, so chosen options persist
        // between openings.
        filterButton.setButtonClickListener(() -> {
            if (filterDialog == null) {
                setupFilterDialog();
            }

            if (filterDialog != null) {
                filterDialog.show();
            }
            return null;
        });
        refreshLayout.setOnRefreshListener(this);
        apiService = RetrofitManager.createService(SpecialPatrolService.class);
        // Setting the spinner from code does not fire onRefresh. It only shows the indicator,
        // which onEnd later hides.
        refreshLayout.setRefreshing(true);
    }

    @Override
    protected void refresh() {
        // Always requests page 1 with the current filters; a successful reply replaces the whole
        // list.
        AdvancedRetrofitHelper.enqueue(this, apiService.getPointList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointBean>> call, SimplePagedListResp<PatrolPointBean> resp) {
                List<PatrolPointBean> tempData = null;
                PagedBean<PatrolPointBean> tempResp = resp.getData();
                if (tempResp != null) {
                    tempData = tempResp.getResultList();
                    dealPageInfo(tempResp.getPageResult());
                }
                // A reply with no data object or an empty list shows the empty view; setNewData
                // below may then receive null.
                if ((tempData == null || tempData.isEmpty()) && !emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(tempData);
                recyclerView.scrollToPosition(0);
                shouldClearData = false;
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointBean>> call, String errorCode, String errorMsg) {
                CustomToast.showError(mContext, errorMsg);
                if (!emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // With unchanged filters the current list is kept on error; only a filter change
                // clears it.
                if (shouldClearData) {
                    adapter.setNewData(null);
                    shouldClearData = false;
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<PatrolPointBean>> call) {
                // Runs after success and after error, so the spinner stops either way. The null
                // check covers a view that is no longer bound.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 设置当前请求页和hasMore标记
     */
    private void dealPageInfo(PageResult pageInfo) {
        if (pageInfo == null) {
            return;
        }
        // The page number comes from the server, not from counting locally. When hasMore is false,
        // loadComplete stops further load-more calls.
        curPage = pageInfo.getCurPage();
        if (!pageInfo.isHasMore()) {
            adapter.loadComplete();
        }
    }

    /**
     * Example: groupId "A", patrolStyle "4", curPage 2, isFirst false gives lastDealType=4,
     * blockName=A, curPage=3, pageSize=20. The group value is sent under the key blockName.
     */
    private Map<String, String> buildListParams(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(patrolStyle)) {
            params.put("lastDealType", patrolStyle);
        }
        if (!TextUtils.isEmpty(groupId)) {
            params.put("blockName", groupId);
        }
        if (isFirst) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends the next page. A null result list adds nothing but still updates the page info.
        // Errors show the adapter's failed-load footer instead of touching the empty view or the
        // existing rows.
        AdvancedRetrofitHelper.enqueue(this, apiService.getPointList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointBean>> call, SimplePagedListResp<PatrolPointBean> resp) {
                List<PatrolPointBean> tempData;
                PagedBean<PatrolPointBean> tempResp = resp.getData();
                if (tempResp != null) {
                    tempData = tempResp.getResultList();
                    if (tempData != null) {
                        adapter.addData(tempData);
                    }
                    dealPageInfo(tempResp.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointBean>> call, String errorCode, String errorMsg) {
                CustomToast.showError(mContext, errorMsg);
                adapter.showLoadMoreFailedView();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The pull gesture reuses the current filters, unlike confirm, which updates them first.
        refresh();
    }

    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);
        // Group options come from JSON in shared preferences; when nothing is stored, the dialog
        // has no group section and getOptionFor is then read for a section that was never added.
        String menuGroups = LMManagerSharePref.getMenuGroup(mContext);
        if (!TextUtils.isEmpty(menuGroups)) {
            List<MenuTypeBean> groupBeans = JSONHelper.fromJsonList(menuGroups, MenuTypeBean.class);
            List<MenuTypeBean> options = new ArrayList<>(groupBeans);
            filterDialog.addSection(FILTER_SECTION_GROUP, options);
        }
        List<MenuTypeBean> patrolTypes = new ArrayList<>();
        // The patrol-type values sent as lastDealType are fixed at 3, 4 and 5.
        patrolTypes.add(new MenuTypeBean("支付宝碰一下", "3"));
        patrolTypes.add(new MenuTypeBean("支付宝扫码", "4"));
        patrolTypes.add(new MenuTypeBean("线圈异常", "5"));
        filterDialog.addSection(FILTER_SECTION_PATROL_TYPE, patrolTypes);
    }

    @Override
    public void confirm() {
        String groupSelect = filterDialog.getOptionFor(FILTER_SECTION_GROUP);
        String patrolTypeSelect = filterDialog.getOptionFor(FILTER_SECTION_PATROL_TYPE);
        // 如果筛选条件不一样，请求前暂时清空数据
        shouldClearData = !StringUtils.newString(groupSelect).equals(this.groupId)
                || !StringUtils.newString(patrolTypeSelect).equals(this.patrolStyle);

        // Assigned only after the comparison above, which must see the previous values to detect a
        // change.
        this.groupId = groupSelect;
        this.patrolStyle = patrolTypeSelect;

        // The spinner is shown by hand and refresh is called directly, because setting the spinner
        // from code does not fire onRefresh.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @OnClick(R.id.search_bar)
    public void goSearch() {
        // Opens a separate search screen; the current filters are not passed to it.
        UIHelper.jump(mContext, SpecialPatrolPointSearchActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_patrol_points_query;
    }
}
