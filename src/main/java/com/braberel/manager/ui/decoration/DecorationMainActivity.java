/*
 * Shows a paged list of decoration records that can be narrowed by a building/unit/room entry and
 * by a status and area chosen in a filter popup. Finishing the build input, confirming the filter,
 * pulling to refresh and the error view's reload all reset the adapter to its first page before
 * calling loadFromNet, while load-more calls it without a reset so the adapter's next page is
 * fetched. Filter choices are first copied into fields by updateBuildParams and
 * updateFilterParams, and fillParams reads only those fields, so each request reflects what was
 * last confirmed. Each response is handed to the adapter along with its page result, and failures
 * switch the adapter to its error view.
 */
package com.braberel.manager.ui.decoration;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.DecorationMainAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.DecorationInfoBean;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.NetManager;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.buildInputView.BuildInputView;
import com.braberel.manager.view.filterDialogView.FilterPopupWindowManager;
import com.braberel.manager.view.loadView.ReloadListener;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationMainActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.view_build_input)
    BuildInputView viewBuildInput;
    @BindView(R.id.filter_btn)
    CommonBottomButton filterBtn;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    BaseSwipeRefreshLayout refreshLayout;

    private DecorationMainAdapter mAdapter;

    /**
     * Fixed status choices given to the filter popup each time it opens; the chosen code ("0" or
     * "1") is sent as the "status" parameter.
     */
    private final MenuTypeBean[] status = new MenuTypeBean[] {new MenuTypeBean("待完善", "0"),
            new MenuTypeBean("已完善", "1")};
    private FilterPopupWindowManager filterPopupWindowManager;

    /**
     * Location filters, refreshed only when the build input reports completion; fillParams leaves
     * out any that are null or empty.
     */
    private String buildingNum;
    private String unitNum;
    private String roomId;

    /**
     * Popup filters, refreshed only when the filter popup confirms, so just opening and closing
     * the popup changes nothing.
     */
    private String statusId;
    private String areaId;

    @Override
    public int getBarRightResId() {
        return R.drawable.icon_add_black;
    }

    @Override
    protected void setContent() {
        // The selections are read before the page reset, so the reloaded first page already uses
        // them; a progress dialog is shown because the whole list is replaced.
        filterPopupWindowManager = new FilterPopupWindowManager(mContext, () -> {
            updateFilterParams();
            mAdapter.resetPage();
            loadFromNet(true);
        });
        initAdapter();
        viewBuildInput.setCompleteCallback(() -> {
            updateBuildParams();
            mAdapter.resetPage();
            loadFromNet(true);
        });
        // Pull-to-refresh passes false, so no progress dialog is shown during the pull gesture;
        // refreshComplete in every callback path ends the gesture.
        refreshLayout.initSwipeRefresh(() -> {
            mAdapter.resetPage();
            loadFromNet(false);
        });
        // The listener must return a value, so the lambda returns null after opening the popup.
        filterBtn.setButtonClickListener(() -> {
            showFilterDialog();
            return null;
        });
    }

    private void updateBuildParams() {
        buildingNum = viewBuildInput.getBuildingNumWithoutZhuang();
        unitNum = viewBuildInput.getEntranceNumWithoutDanyuan();
        roomId = viewBuildInput.getRoomNumWithoutShi();
    }

    private void updateFilterParams() {
        statusId = filterPopupWindowManager.getStatus();
        areaId = filterPopupWindowManager.getGroup();
    }

    @Override
    protected void barRightOnclick() {
        BuriedPointUtils.onEvent("decorate_list_add");
        UIHelper.jump(mContext, DecorationApplyUserActivity.class);
    }

    /**
     * Must run before any callback that uses mAdapter fires; setContent calls it before
     * registering the build-input and refresh callbacks.
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DecorationMainAdapter(mContext, rvList, R.layout.activity_decoration_main_item);
        mAdapter.setReloadListener(new ReloadListener() {
            @Override
            public void reload() {
                refresh();
            }
        });
        // Load-more is opened with the adapter's page size, and the load-more listener skips
        // resetPage so that the adapter's current page is requested and the results are added to
        // the list.
        mAdapter.openLoadMore(mAdapter.pageSize);
        mAdapter.setOnLoadMoreListener(() -> loadFromNet(false));
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap whose position has no matching item throws, and the exception is only
                // logged, so the detail screen is simply not opened.
                try {
                    DecorationDetailActivity.go(mContext, mAdapter.getItem(position).getId(), false);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        rvList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
    }

    /**
     * Builds the request from the adapter's current page plus whatever filters are set, then
     * enqueues it; the showDialog flag only controls whether a progress dialog appears, and onEnd
     * cancels the progress dialog in every case.
     */
    private void loadFromNet(boolean showDialog) {
        HashMap<String, Object> params = new HashMap<>(16);
        NetManager.addPageParams(params, mAdapter.getCurPage());

        fillParams(params);

        if (showDialog) {
            ProgressDialogUtils.showProgress(mContext);
        }

        advanceEnqueue(RetrofitManager.createService(DecorationService.class).getDecorationList(params),
                new SimpleRetrofitCallback<SimplePagedListResp<DecorationInfoBean>>() {
                    @Override
                    public void onEnd(Call<SimplePagedListResp<DecorationInfoBean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onSuccess(Call<SimplePagedListResp<DecorationInfoBean>> call, SimplePagedListResp<DecorationInfoBean> response) {
                        PagedBean<DecorationInfoBean> data = response.getData();
                        // With no data body, only the refresh indicator is stopped and the list is
                        // left as it was.
                        if (data == null) {
                            refreshLayout.refreshComplete();
                            return;
                        }
                        PageResult pageResult = data.getPageResult();

                        // The adapter merges the rows using pageResult; the empty view is shown
                        // only when the adapter holds no rows afterwards, for example when the
                        // first page returns zero records.
                        mAdapter.setData(data.getResultList(), pageResult);
                        if (ListUtils.isListEmpty(mAdapter.getData())) {
                            mAdapter.setEmptyLoadView(getString(R.string.no_decoration_info_for_now));
                        }
                        refreshLayout.refreshComplete();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<DecorationInfoBean>> call, String errorCode, String msg) {
                        CustomToast.makeNetErrorToast(mContext, msg);
                        mAdapter.setErrorLoadView();
                        refreshLayout.refreshComplete();
                    }
                });
    }

    /**
     * Request keys are buildingNum, unit, room, status and area; a filter that is cleared to empty
     * is left out of the request instead of being sent blank.
     */
    private void fillParams(Map<String, Object> params) {
        //填入楼栋单元
        if (!TextUtils.isEmpty(buildingNum)) {
            params.put("buildingNum", buildingNum);
        }
        if (!TextUtils.isEmpty(unitNum)) {
            params.put("unit", unitNum);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("room", roomId);
        }

        //筛选
        if (!TextUtils.isEmpty(statusId)) {
            params.put("status", statusId);
        }
        if (!TextUtils.isEmpty(areaId)) {
            params.put("area", areaId);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_main;
    }

    @Override
    protected String getTitleString() {
        return "装修管理";
    }

    /**
     * Also called by the adapter's reload listener from the error view, so a retry starts again
     * from the first page with a progress dialog.
     */
    @Override
    protected void refresh() {
        mAdapter.resetPage();
        loadFromNet(true);
    }

    /**
     * Both option lists are set again each time the popup opens: the status list from the fixed
     * array, and the area list from the JSON stored in shared preferences, or null when nothing is
     * stored.
     */
    private void showFilterDialog() {
        ArrayList<MenuTypeBean> temp = new ArrayList<>();
        Collections.addAll(temp, status);
        filterPopupWindowManager.setStatusList(temp);
        String decorationMenuJson = LMManagerSharePref.getMenuGroup(mContext);
        if(!TextUtils.isEmpty(decorationMenuJson)){
            filterPopupWindowManager.setGroupList(JSONHelper.fromJsonList(decorationMenuJson, MenuTypeBean.class));
        }else {
            filterPopupWindowManager.setGroupList(null);
        }
        filterPopupWindowManager.showFilterPop();
    }
}
