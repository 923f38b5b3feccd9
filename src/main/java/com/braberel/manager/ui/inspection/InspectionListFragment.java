/*
 * Base list screen for inspection tasks that subclasses fill through the abstract onRefresh.
 * setContent builds a RecyclerView with an adapter and an empty view, reads the search, room and
 * inspected flags from the fragment arguments, and shows the filter button only outside search
 * mode. The filter dialog is built on the first tap. When the dialog is confirmed, confirm copies
 * its choices into the protected filter fields, runs the extraFilterParamChanged hook, then calls
 * onRefresh. The search method and goSearch connect the list to SearchInspectionActivity, which
 * hands typed keywords back through search.
 */
package com.braberel.manager.ui.inspection;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.inspection.adapter.InspectionManagementAdapter;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.FilterInspectManageDialog;
import com.belvabex.common.view.CommonBottomButton;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class InspectionListFragment extends BaseFragment implements FilterDialogConfirmListener {
    protected static final int REQUEST_CHOOSE_TASK = 1;
    protected static final int REQUEST_DO_INSPECTION = 2;
    protected static final int REQUEST_CODE_SCAN = 3;
    protected static final int REQUEST_CODE_SEARCH = 4;
    protected static final String EXTRA_ROOM = "roomIds";
    protected static final String EXTRA_IS_SEARCH = "isSearch";
    protected static final String EXTRA_IS_INSPECTED = "isInspected";
    private static final String FILTER_SECTION_CATEGORY = "巡查分类";
    private static final String FILTER_SECTION_GROUP = "组团";
    private static final String FILTER_SECTION_TYPE = "巡查类型";
    private static final String FILTER_SECTION_CHECK_RESULT = "抽查结果";
    /**
     * Created in setContent. The divider size provider reads its item count at layout time, so the
     * adapter is already assigned by the time that code runs.
     */
    protected InspectionManagementAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.bt_filter)
    CommonBottomButton filterButton;
    @BindView(R.id.ll_top_num)
    LinearLayout topNumView;
    @BindView(R.id.to_inspected_num)
    TextView toInspectedNumView;
    protected FilterInspectManageDialog filterDialog;
    private View emptyView;
    /**
     * The filter fields start as empty strings so that the equals checks in confirm and the type
     * matching in setupFilterDialog never meet a null on the first pass. checkType is the
     * exception and starts null until confirm sets it.
     */
    protected String filterGroupId = "";
    protected String filterType = "";
    protected String keyword = "";
    protected String checkType;
    protected boolean isSearch = false;
    /**
     * Replaced by the bundle value in setContent when arguments exist. Bundle.getStringArrayList
     * returns null if the key is absent, so this list can end up null.
     */
    protected List<String> roomIds = new ArrayList<>();
    protected boolean isInspected = false;
    protected int firstCategoryId;
    protected int secondCategoryId;

    @Override
    protected void setContent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is transparent and has a size only after the last row, so the list gets
        // bottom spacing without visible lines. For example, with 5 items only position 4 gets
        // margin_xsmall and positions 0 to 3 get 0.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).showLastDivider().sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
            @Override
            public int dividerSize(int position, RecyclerView parent) {
                return position == adapter.getItemCount() - 1 ? mContext.getResources().getDimensionPixelSize(R.dimen.margin_xsmall) : 0;
            }
        }).colorResId(R.color.transparent).build());
        adapter = new InspectionManagementAdapter();
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // The empty view starts invisible so it does not appear before the first load.
        // showEmptyView reveals it later.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean(EXTRA_IS_SEARCH, false);
            roomIds = getArguments().getStringArrayList(EXTRA_ROOM);
            isInspected = getArguments().getBoolean(EXTRA_IS_INSPECTED, false);
        }
        if (isSearch) {
            filterButton.setVisibility(View.GONE);
        } else {
            filterButton.setVisibility(View.VISIBLE);
        }
        // The dialog is built lazily, on the first tap. It therefore preselects whatever
        // filterType holds at that moment, and later taps reuse the same dialog.
        filterButton.setButtonClickListener(() -> {
            if (filterDialog == null) {
                setupFilterDialog();
            }
            if (filterDialog != null) {
                filterDialog.show();
            }
            return null;
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.inspection_fragment_list;
    }

    /**
     * Sets the view to VISIBLE only when isShown reports it is not already on screen.
     */
    protected void showEmptyView() {
        if (!emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void onRefresh();

    /**
     * Builds the filter sections in this order: the group list, the fixed type list, the
     * check-result list, then any subclass sections. The group section is added only if a group
     * JSON string is saved in shared preferences, so it is absent when none is stored.
     */
    private void setupFilterDialog() {
        filterDialog = new FilterInspectManageDialog(mContext, this);
        String group = LMManagerSharePref.getMenuGroup(mContext);
        if (!TextUtils.isEmpty(group)) {
            List<MenuTypeBean> groupList = new ArrayList<>(JSONHelper.fromJsonList(group, MenuTypeBean.class));
            filterDialog.addSection(FILTER_SECTION_GROUP, groupList);
        }
        List<MenuTypeBean> types = new ArrayList<>();
        types.add(new MenuTypeBean("项目巡查", "1"));
        types.add(new MenuTypeBean("装修巡查", "3"));
        types.add(new MenuTypeBean("安全类", "4"));
        types.add(new MenuTypeBean("工程类", "5"));
        types.add(new MenuTypeBean("保洁类", "6"));
        types.add(new MenuTypeBean("绿化类", "7"));
        // The preselected index is one past the list position of the matching type and stays 0
        // when nothing matches. For example, a filterType of "4" matches i = 2, giving 3, while
        // the empty default leaves 0. If ids were duplicated, the last match would win.
        int selectTypeIndex = 0;
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getCaseTypeId().equals(filterType)) {
                selectTypeIndex = i + 1;
            }
        }
        filterDialog.addSection(FILTER_SECTION_TYPE, types, selectTypeIndex);
        // The check-result section is offered only when the isInspected argument was set.
        if (isInspected) {
            List<MenuTypeBean> checkResult = new ArrayList<>();
            checkResult.add(new MenuTypeBean("全部已抽查", "3"));
            checkResult.add(new MenuTypeBean("全部未抽查", "0"));
            checkResult.add(new MenuTypeBean("抽查合格", "1"));
            checkResult.add(new MenuTypeBean("抽查不合格", "2"));
            filterDialog.addSection(FILTER_SECTION_CHECK_RESULT, checkResult);
        }
        addExtraFilterSection();
    }

    /**
     * Hook for subclasses to append their own dialog sections. It runs last in setupFilterDialog.
     */
    protected void addExtraFilterSection() {
    }

    /**
     * Called by the dialog on confirm. It reads every section, including the category ids, stores
     * them in the fields, and then reloads. extraFilterParamChanged runs before onRefresh so that
     * subclass parameters are up to date for the new query.
     */
    @Override
    public void confirm() {
        String group = StringUtils.newString(filterDialog.getOptionFor(FILTER_SECTION_GROUP));
        String type = StringUtils.newString(filterDialog.getOptionFor(FILTER_SECTION_TYPE));

        String checkType = StringUtils.newString(filterDialog.getOptionFor(FILTER_SECTION_CHECK_RESULT));
        firstCategoryId = filterDialog.getFirstCategoryId();
        secondCategoryId = filterDialog.getSecondCategoryId();
        if (!group.equals(this.filterGroupId)) {
            this.filterGroupId = group;
        }
        if (!type.equals(this.filterType)) {
            this.filterType = type;
        }
        if (!checkType.equals(this.checkType)) {
            this.checkType = checkType;
        }
        extraFilterParamChanged();
        onRefresh();
    }

    protected void extraFilterParamChanged() {
    }

    /**
     * A non-empty keyword is stored and triggers a reload. Empty input clears the list and shows
     * the empty view without reloading, and the previous keyword stays stored.
     */
    public void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            onRefresh();
        } else {
            adapter.setNewData(null);
            showEmptyView();
        }
    }

    /**
     * The base class returns false. goSearch passes this value to the search screen, so an
     * override decides whether that screen hosts the inspected list or the to-inspect list.
     */
    protected boolean isInspected() {
        return false;
    }

    /**
     * Logs the search event and then opens the search screen, which is expected to return under
     * REQUEST_CODE_SEARCH.
     */
    public void goSearch() {
        BuriedPointUtils.onEvent("patrolmanager_list_search");
        SearchInspectionActivity.startForResult(this,isInspected(), REQUEST_CODE_SEARCH);
    }
}
