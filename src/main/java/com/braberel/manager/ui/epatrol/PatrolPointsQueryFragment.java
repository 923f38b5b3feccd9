/*
 * Lists patrol points in pages with optional group and patrol-type filters. Tapping a point opens
 * PatrolPointCheckRecordActivity with its pointId and location extras. refresh asks for page 1 and
 * replaces the rows, onLoadMoreRequested asks for curPage + 1 and appends, and both update curPage
 * and end paging through dealPageInfo. The filter dialog is built on the first tap of the bottom
 * button; confirm stores the chosen codes, sets shouldClearData if they changed, and reloads.
 */
package com.braberel.manager.ui.epatrol;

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
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.PatrolPointBean;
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

public class PatrolPointsQueryFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, FilterDialogConfirmListener {

    @BindView(R.id.bottom_button)
    CommonBottomButton filterButton;
    @BindView(R.id.list_reclyerview)
    RecyclerView recyclerView;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout refreshLayout;

    private PatrolPointQueryAdapter adapter;

    /**
     * Null until the bottom button is first tapped; the fragment is its confirm listener.
     */
    private GeneralFilterDialog filterDialog;
    private static final String FILTER_SECTION_PATROL_TYPE = "巡更方式";
    /**
     * The group section exists only when a non-empty group list is stored in preferences.
     */
    private static final String FILTER_SECTION_GROUP = "组团";

    /**
     * Server-reported page number, 0 before any page info arrives; load-more requests curPage + 1.
     */
    private int curPage = 0;
    private View emptyView;
    /**
     * Set by confirm when a filter changed, so a failed refresh empties the list instead of
     * keeping rows from the old filters.
     */
    private boolean shouldClearData = false;
    /**
     * groupId holds the chosen group code and is sent as blockName; an empty string means no
     * filter.
     */
    private String patrolStyle = "", groupId = "";
    private EPatrolService apiService;

    public static PatrolPointsQueryFragment newInstance() {
        return new PatrolPointsQueryFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_patrol_points_query;
    }

    @Override
    protected void setContent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is transparent and has size margin_large only at the last adapter position,
        // which leaves space after the list; showLastDivider is needed for that position to get a
        // divider at all.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        // adapter is read only when dividers are measured, after it has been
                        // assigned below.
                        if (position == (adapter.getItemCount() - 1)) {
                            return mContext.getResources().getDimensionPixelSize(R.dimen.margin_large);
                        }
                        return 0;
                    }
                })
                .colorResId(R.color.transparent)
                .build();
        recyclerView.addItemDecoration(divider);
        adapter = new PatrolPointQueryAdapter();
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Hidden until a response shows no rows, so it stays out of sight during the first load.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // This reads the fragment's adapter field, not the callback parameter of the
                    // same name.
                    PatrolPointBean item = PatrolPointsQueryFragment.this.adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, PatrolPointCheckRecordActivity.class);
                    intent.putExtra("pointId", item.getPointId());
                    intent.putExtra("location", item.getLocation());
                    UIHelper.jump(mContext, intent);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
        });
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
        apiService = RetrofitManager.createService(EPatrolService.class);
        // Only shows the spinner; programmatic setRefreshing does not trigger onRefresh.
        refreshLayout.setRefreshing(true);
    }

    @Override
    protected void refresh() {
        // Always requests page 1 with the current filters and replaces the rows on success.
        AdvancedRetrofitHelper.enqueue(this, apiService.getPointList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointBean>> call, SimplePagedListResp<PatrolPointBean> resp) {
                PagedBean<PatrolPointBean> pagedBean = resp.getData();
                List<PatrolPointBean> result = null;
                if (pagedBean != null) {
                    result = pagedBean.getResultList();
                    dealPageInfo(pagedBean.getPageResult());
                }
                // Only a null or empty page reveals the empty view; isShown skips a repeat
                // visibility change.
                if ((result == null || result.isEmpty()) && !emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(result);
                recyclerView.scrollToPosition(0);
                shouldClearData = false;
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointBean>> call, String code, String msg) {
                CustomToast.showError(mContext, msg);
                // Any failed refresh reveals the empty view, whether or not rows are loaded; rows
                // are cleared only when shouldClearData is set.
                if (!emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (shouldClearData) {
                    adapter.setNewData(null);
                    shouldClearData = false;
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<PatrolPointBean>> call) {
                // refreshLayout is null-checked because the binding clears it on unbind.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Copies the server page number into curPage; hasMore false calls loadComplete to end paging,
     * and a null pageResult changes nothing.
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
     * Example: patrolStyle "1", empty groupId and curPage 3 make load-more send lastDealType "1",
     * curPage "4" and pageSize "20", with no blockName; a refresh sends curPage "1".
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(patrolStyle)) {
            params.put("lastDealType", patrolStyle);
        }
        if (!TextUtils.isEmpty(groupId)) {
            params.put("blockName", groupId);
        }
        if (isRefresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends the next page; a null list adds nothing but its page info still applies. On
        // failure the adapter shows its load-more failed view and curPage stays put, so the next
        // attempt asks for the same page.
        AdvancedRetrofitHelper.enqueue(this, apiService.getPointList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointBean>> call, SimplePagedListResp<PatrolPointBean> resp) {
                PagedBean<PatrolPointBean> pagedBean = resp.getData();
                if (pagedBean != null) {
                    List<PatrolPointBean> result = pagedBean.getResultList();
                    if (result != null) {
                        adapter.addData(result);
                    }
                    dealPageInfo(pagedBean.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointBean>> call, String code, String msg) {
                CustomToast.showError(mContext, msg);
                adapter.showLoadMoreFailedView();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Group options are a JSON list of MenuTypeBean kept in preferences. When none is stored, the
     * group section is not added and only patrol type is offered.
     */
    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);
        List<MenuTypeBean> group = new ArrayList<>();
        String groupString = LMManagerSharePref.getMenuGroup(mContext);
        if (!TextUtils.isEmpty(groupString)) {
            // Read once, when the dialog is first built; later changes to the stored list do not
            // reach an existing dialog.
            group.addAll(JSONHelper.fromJsonList(groupString, MenuTypeBean.class));
            filterDialog.addSection(FILTER_SECTION_GROUP, group);
        }

        List<MenuTypeBean> patrolTypes = new ArrayList<>();
        patrolTypes.add(new MenuTypeBean("蓝牙", "1"));
        patrolTypes.add(new MenuTypeBean("非蓝牙", "0"));
        patrolTypes.add(new MenuTypeBean("支付宝碰一下", "3"));
        patrolTypes.add(new MenuTypeBean("支付宝扫码", "4"));
        patrolTypes.add(new MenuTypeBean("线圈异常", "5"));
        filterDialog.addSection(FILTER_SECTION_PATROL_TYPE, patrolTypes);
    }

    @Override
    public void confirm() {
        String newId = filterDialog.getOptionFor(FILTER_SECTION_GROUP);
        String newPatrolStyle = filterDialog.getOptionFor(FILTER_SECTION_PATROL_TYPE);
        // Example: groupId "" and a newly chosen group code with patrol type unchanged gives true;
        // reconfirming identical choices gives false, so a failed reload keeps the rows.
        shouldClearData = !(StringUtils.newString(newId).equals(StringUtils.newString(groupId)) && StringUtils.newString(newPatrolStyle).equals(StringUtils.newString(patrolStyle)));
        groupId = newId;
        patrolStyle = newPatrolStyle;
        refreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Opens the search screen without passing the current filters.
     */
    @OnClick(R.id.text_view)
    public void goSearch() {
        UIHelper.jump(mContext, SearchPatrolPointActivity.class);
    }
}
