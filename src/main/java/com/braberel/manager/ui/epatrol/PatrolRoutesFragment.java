/*
 * Shows a paged list of patrol route logs from EPatrolService, with pull-to-refresh, load-more and
 * a filter dialog that narrows the query by patrol status, audit status and group. The status,
 * audit status and mine-only flag start from the fragment arguments, while groupId is only set
 * through the dialog. refresh() always asks for page 1 and replaces the adapter data;
 * onLoadMoreRequested() asks for curPage + 1 and appends. Both build their query from the same
 * filter fields through buildListParams. When a refresh fails, PatrolRouteDetailBean rows cached
 * for the current community are read from the local database and shown instead. Tapping a row
 * opens the detail screen, whose result either replaces that row in place or triggers a full
 * refresh.
 */
package com.braberel.manager.ui.epatrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.epatrol.adapter.PatrolRoutesAdapter;
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.PatrolRouteBean;
import com.braberel.manager.ui.epatrol.bean.PatrolRouteDetailBean;
import com.braberel.manager.ui.epatrol.bean.PatrolRouteDetailBean_Table;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.belvabex.common.view.CommonBottomButton;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 巡更路线列表
 *
 */
public class PatrolRoutesFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FilterDialogConfirmListener {


    /**
     * Argument keys written by newInstance and read back in onCreate, so both sides must use the
     * same strings.
     */
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_AUDIT_STATUS = "auditStatus";
    private static final String EXTRA_IS_MINE = "isMine";

    /**
     * Section titles also serve as lookup keys: addSection registers a section under each title
     * and confirm reads the chosen option back with the same string.
     */
    private static final String FILTER_SECTION_STATUS = "状态";
    private static final String FILTER_SECTION_AUDIT_STATUS = "审核状态";
    private static final String FILTER_SECTION_GROUP = "组团";
    /**
     * Request code for the detail screen, matched again in onActivityResult.
     */
    private static final int REQUEST_ROUTE_DETAIL = 1;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.filter_button)
    CommonBottomButton filterButton;

    /**
     * Last page number reported by the server. Load-more requests curPage + 1, and each response
     * with page info overwrites this value in dealPageInfo.
     */
    private int curPage = 0;
    private PatrolRoutesAdapter adapter;
    private EPatrolService apiService;
    /**
     * Set by confirm and reset after a successful refresh. When a refresh fails and no cached rows
     * exist, this flag decides whether the old list is cleared.
     */
    private boolean shouldClearData = false; // 大分组筛选条件发生变更, 需要清空数据
    /**
     * Stays -1 until a row is tapped. onActivityResult checks it against the data size before
     * replacing a row.
     */
    private int inDetailPosition = -1; // 进入详情的位置
    private View emptyView;
    /**
     * Null or empty filter values are left out of the request by buildListParams.
     */
    private String patrolStatus = ""; // 路线巡更状态
    private String auditStatus = ""; // 路线审核状态
    /**
     * Sent to the server under the key "blockName".
     */
    private String groupId = ""; // 组团/区/分期ID，非必传
    private boolean isMine = false; // 是否只看自己的路线
    /**
     * Created lazily on the first tap of the filter button and reused afterwards.
     */
    private GeneralFilterDialog filterDialog; // 筛选窗口

    /**
     * Keeps the initial filters in the arguments bundle so they are restored when the fragment is
     * re-created. An empty status or auditStatus means no filter.
     */
    public static PatrolRoutesFragment newInstance(String status, String auditStatus, boolean isMine) {
        PatrolRoutesFragment fragment = new PatrolRoutesFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_STATUS, status);
        args.putString(EXTRA_AUDIT_STATUS, auditStatus);
        args.putBoolean(EXTRA_IS_MINE, isMine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only here. Filter changes made later through the dialog live only in
        // the fields.
        if (getArguments() != null) {
            patrolStatus = getArguments().getString(EXTRA_STATUS);
            auditStatus = getArguments().getString(EXTRA_AUDIT_STATUS);
            isMine = getArguments().getBoolean(EXTRA_IS_MINE, false);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_patrol_routes;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void setContent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Transparent dividers act as spacing. Every gap is margin_xsmall except the one after the
        // last item: showLastDivider draws that one, and it is given margin_large.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        // adapter is assigned a few lines below, before any layout pass can call
                        // this size callback.
                        if (position == adapter.getItemCount() - 1) {
                            return mContext.getResources().getDimensionPixelSize(R.dimen.margin_large);
                        }
                        return mContext.getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
                    }
                }).colorResId(R.color.transparent)
                .build());
        adapter = new PatrolRoutesAdapter();
        // Uses the same 20 as the pageSize request parameter, so the two values must change
        // together.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Hidden at first so it does not appear before any data arrives. Refresh or its cache
        // fallback makes it visible when a result comes back empty.
        emptyView.setVisibility(View.INVISIBLE);  //设置成不可见
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position outside the current data makes getItem throw
                // IndexOutOfBoundsException, and such taps are ignored.
                try {
                    PatrolRouteBean routeBean = PatrolRoutesFragment.this.adapter.getItem(position);
                    if (routeBean == null)
                        return;
                    inDetailPosition = position;
                    Intent intent = new Intent(mContext, PatrolRouteDetailActivity.class);
                    intent.putExtra("logId", routeBean.getRouteLogId());
                    startActivityForResult(intent, REQUEST_ROUTE_DETAIL);
                    ((Activity) mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);

                } catch (IndexOutOfBoundsException ignored) {
                }
            }
        });
        // The dialog is built on first use, so its preselected options reflect the filters that
        // are current at that moment.
        filterButton.setButtonClickListener(() -> {
            if (filterDialog == null) {
                setupFilterDialogAndGetItems();
            }
            if (filterDialog != null) {
                filterDialog.show();
            }
            return null;
        });

        refreshLayout.setOnRefreshListener(this);
        apiService = RetrofitManager.createService(EPatrolService.class);
        // setRefreshing only shows the spinner. It does not call onRefresh, so this line sends no
        // request.
        refreshLayout.setRefreshing(true);
    }

    @Override
    protected void refresh() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getRouteLogList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolRouteBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolRouteBean>> call, SimplePagedListResp<PatrolRouteBean> response) {
                // When the page is null, routeBeans stays null: the empty view is shown and the
                // adapter is handed null.
                PagedBean<PatrolRouteBean> pagedBean = response.getData();
                List<PatrolRouteBean> routeBeans = null;
                if (pagedBean != null) {
                    routeBeans = pagedBean.getResultList();
                    // Also stops load-more through dealPageInfo when the server reports no further
                    // pages.
                    dealPageInfo(pagedBean.getPageResult());
                }
                // isShown avoids setting the visibility again when the empty view is already
                // showing.
                if ((routeBeans == null || routeBeans.size() == 0) && !emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(routeBeans);
                // New data starts from page 1, so the list is moved back to the top.
                recyclerView.scrollToPosition(0);
                shouldClearData = false;
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolRouteBean>> call, String code, String message) {
                handleError(message);
            }

            // Falls back to PatrolRouteDetailBean rows cached for the current community. The query
            // runs asynchronously, so the error toast appears before the cached list is applied.
            private void handleError(String message) {
                String communityId = LoginInfoManager.getCurrentCommunityId();
                SQLite.select().from(PatrolRouteDetailBean.class).where(PatrolRouteDetailBean_Table.communityId.eq(communityId)).async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<PatrolRouteDetailBean>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, List<PatrolRouteDetailBean> tResult) {
                        // The raw List lets PatrolRouteDetailBean rows be passed to the adapter's
                        // setNewData.
                        List result = new ArrayList<>();
                        result.addAll(tResult);
                        if (result.size() == 0) {
                            if (!emptyView.isShown()) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            // With no cached rows, the current list is kept unless the filters
                            // changed, in which case it is cleared so old rows are not shown under
                            // the new filters.
                            if (shouldClearData) {
                                adapter.setNewData(null);
                                shouldClearData = false;
                            }
                        } else {
                            adapter.setNewData(result);
                        }
                    }

                }).execute();

                CustomToast.showError(mContext, message);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<PatrolRouteBean>> call) {
                // onEnd runs after both success and error, so the spinner stops either way.
                // refreshLayout becomes null once the views are unbound.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * For example, a PageResult with curPage 3 and hasMore false sets curPage to 3 and calls
     * loadComplete on the adapter. A null pageInfo changes nothing.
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
     * For example, patrolStatus "2", empty auditStatus and groupId, isMine false, curPage 3 and
     * isRefresh false give {status=2, curPage=4, pageSize=20}.
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(patrolStatus)) {
            params.put("status", patrolStatus);
        }
        if (!TextUtils.isEmpty(auditStatus)) {
            params.put("auditStatus", auditStatus);
        }
        if (!TextUtils.isEmpty(groupId)) {
            params.put("blockName", groupId);
        }
        if (isMine) {
            // The user id comes from shared preferences and is added only in mine-only mode.
            params.put("searchUserId", LMManagerSharePref.getUserId());
        }
        if (isRefresh) {
            // A refresh always starts at page 1, whatever curPage holds.
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    @Override
    public void onLoadMoreRequested() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getRouteLogList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolRouteBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolRouteBean>> call, SimplePagedListResp<PatrolRouteBean> response) {
                PagedBean<PatrolRouteBean> pagedBean = response.getData();
                if (pagedBean != null) {
                    List<PatrolRouteBean> routeBeans = pagedBean.getResultList();
                    if (routeBeans != null) {
                        // Appends rows without touching the empty view. A null list appends
                        // nothing, but the page info is still applied.
                        adapter.addData(routeBeans);
                    }
                    dealPageInfo(pagedBean.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolRouteBean>> call, String code, String message) {
                CustomToast.showError(mContext, message);
                // Switches the load-more footer to its failed state and keeps the pages already
                // loaded.
                adapter.showLoadMoreFailedView();
            }
        });

    }

    @Override
    public void onRefresh() {
        // The pull-to-refresh gesture runs the same request as a filter change.
        refresh();
    }

    /**
     * Builds all three dialog sections once, with the options preselected to match the current
     * filter fields.
     */
    private void setupFilterDialogAndGetItems() {
        filterDialog = new GeneralFilterDialog(mContext, this);

        List<MenuTypeBean> items = new ArrayList<>();
        items.add(new MenuTypeBean("未开始", "0"));
        items.add(new MenuTypeBean("待处理", "1"));
        items.add(new MenuTypeBean("处理中", "2"));
        items.add(new MenuTypeBean("已超时", "3"));
        items.add(new MenuTypeBean("按时完成", "4"));
        items.add(new MenuTypeBean("超时完成", "5"));
        items.add(new MenuTypeBean("漏巡", "6"));
        items.add(new MenuTypeBean("已审核", "7"));
        // Index 0 is passed when the filter is empty, and a match at list index i passes i + 1.
        // For example, patrolStatus "3" matches index 3 and passes 4. A non-empty value that
        // matches no id passes -1.
        int position = TextUtils.isEmpty(patrolStatus) ? 0 : -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCaseTypeId().equals(patrolStatus)) {
                position = i + 1;
            }
        }
        filterDialog.addSection(FILTER_SECTION_STATUS, items, position);

        List<MenuTypeBean> items2 = new ArrayList<>();
        // The ids are not in display order, so the loop below matches by id rather than by
        // position.
        items2.add(new MenuTypeBean("未申诉", "4"));
        items2.add(new MenuTypeBean("已申诉", "0"));
        items2.add(new MenuTypeBean("已审核", "1"));
        items2.add(new MenuTypeBean("已拒绝", "2"));
        items2.add(new MenuTypeBean("未审核", "5"));
        items2.add(new MenuTypeBean("无需审核", "3"));
        position = TextUtils.isEmpty(auditStatus) ? 0 : -1;
        for (int i = 0; i < items2.size(); i++) {
            if (items2.get(i).getCaseTypeId().equals(auditStatus)) {
                position = i + 1;
            }
        }
        filterDialog.addSection(FILTER_SECTION_AUDIT_STATUS, items2, position);

        List<MenuTypeBean> items3 = new ArrayList<>();
        // The group section is added only when a stored JSON list of MenuTypeBean exists.
        String jsonStr = LMManagerSharePref.getMenuGroup(mContext);
        if (!TextUtils.isEmpty(jsonStr)) {
            items3.addAll(JSONHelper.fromJsonList(jsonStr, MenuTypeBean.class));
            filterDialog.addSection(FILTER_SECTION_GROUP, items3);
        }
    }

    @Override
    public void confirm() {
        String newStatusValue = filterDialog.getOptionFor(FILTER_SECTION_STATUS);
        String newAuditValue = filterDialog.getOptionFor(FILTER_SECTION_AUDIT_STATUS);
        String newGroupIdValue = filterDialog.getOptionFor(FILTER_SECTION_GROUP);
        // 是否需要清空数据重新加载
        boolean shouldClearData = !StringUtils.newString(newStatusValue).equals(patrolStatus)
                || !StringUtils.newString(newAuditValue).equals(auditStatus)
                || !StringUtils.newString(newGroupIdValue).equals(groupId);
        // Stored for the refresh callbacks, which read the flag on failure and reset it on
        // success.
        this.shouldClearData = shouldClearData;
        // A null status leaves patrolStatus unchanged, while null audit or group values are stored
        // as they are. buildListParams treats null the same as empty.
        if (newStatusValue != null) {
            patrolStatus = newStatusValue;
        }
        auditStatus = newAuditValue;
        groupId = newGroupIdValue;
        // Shows the spinner and then calls refresh directly, because setRefreshing does not
        // trigger onRefresh.
        refreshLayout.setRefreshing(true);
        refresh();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ROUTE_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The detail screen returns an updated PatrolRouteBean under "data", which
                    // replaces the row at inDetailPosition. The index check skips the update if
                    // that position no longer exists in the current list.
                    PatrolRouteBean routeInfo = data.getParcelableExtra("data");
                    if (routeInfo != null) {
                        List<PatrolRouteBean> datas = adapter.getData();
                        if (Utils.isIndexValid(inDetailPosition, datas.size())) {
                            datas.set(inDetailPosition, routeInfo);
                            adapter.notifyItemChanged(inDetailPosition);
                        }
                    }
                }
            } else if (resultCode == PatrolRouteDetailActivity.RESULT_REFRESH_LIST) { //刷新数据
                // If the views are already unbound, refreshLayout is null and no refresh is sent.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                    refresh();
                }
            }
        }
    }

}
