/*
 * Shows a paged, pull-to-refresh list of owners from OwnerService.getOwnerList, optionally
 * narrowed to one mobile number and to the review, room and group filters picked in a filter
 * popup. Every reload goes through load, which resets paging and records the mobile search in
 * currentMobile. loadFromNet then builds the request from that value and the three filter fields,
 * and load-more calls reuse the same values for later pages. A mobile number can arrive through
 * the launch intent or onNewIntent, and each is used once. Screens opened for add, detail or
 * search report RESULT_OK, which triggers a refresh.
 */
package com.braberel.manager.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.OwnerMainAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.model.bean.OwnerSearchBean;
import com.braberel.manager.ui.user.api.OwnerService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.NetManager;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.FilterPopupWindowManager;
import com.braberel.manager.view.loadView.ReloadListener;
import com.braberel.manager.view.normalPopupWindow.NormalPopupWindow;
import com.braberel.manager.view.normalPopupWindow.NormalPopupWindowBaseBean;
import com.belvabex.common.view.CommonBottomButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import yutiantian.normal.swipeRefresh.listener.RefreshDoingListener;
import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

/**
 * Implements FilterDialogConfirmListener so that the filter popup calls confirm when the user
 * accepts their choices.
 */
public class OwnerMainActivity extends BaseTitleLoadViewActivity implements FilterDialogConfirmListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    BaseSwipeRefreshLayout refreshLayout;
    @BindView(R.id.filter_btn)
    CommonBottomButton filterBtn;
    private OwnerMainAdapter mAdapter;
    private PopupWindow popwin;

    /**
     * Request codes for screens started for a result. onActivityResult does not check them and
     * refreshes on any RESULT_OK.
     */
    private final static int REQUEST_CODE_DETAIL = 2;
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_CODE_SEARCH = 3;

    private List<NormalPopupWindowBaseBean> items = new ArrayList<>();
    /**
     * Intent extra key for a mobile number. go writes it, and refresh and onNewIntent read it and
     * then remove it.
     */
    private static String PARAMS_MOBILE = "PARAMS_MOBILE";

    private FilterPopupWindowManager filterDialog;

    /**
     * Set only in load. Load-more requests pass it so later pages match the first one, and null
     * means no mobile search.
     */
    private String currentMobile;//当前列表使用的手机号搜索

    /**
     * These three filter values are written only in confirm and are sent only when non-empty.
     * needExamine goes out under the key "status".
     */
    private String needExamine;//是否需要审核
    private String hasRoom;//是否有房号
    private String blockName;//分组名称
    private ArrayList<MenuTypeBean> orderMenuTypeList;//是否有房号的筛选项
    private ArrayList<MenuTypeBean> needExamineMenuTypeList;//审核状态的筛选项

    /**
     * FLAG_ACTIVITY_SINGLE_TOP means that if this screen is already on top, the number arrives
     * through onNewIntent instead of starting a second instance. The cast requires from to be an
     * Activity.
     */
    public static void go(Context from, String params) {
        Intent intent = new Intent(from, OwnerMainActivity.class);
        intent.putExtra(PARAMS_MOBILE, params);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
        ((Activity) from).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    protected void setContent() {
        // Menu entries for the title-bar popup. showPopWin tells them apart only by comparing the
        // name with item_add_user.
        items.add(new NormalPopupWindowBaseBean(getString(R.string.item_add_user), 0));
        items.add(new NormalPopupWindowBaseBean(getString(R.string.item_no_register), 1));
        initAdapter();
        // Pull-to-refresh always reloads without a mobile number, which drops any mobile search in
        // effect. The filters still apply.
        refreshLayout.initSwipeRefresh(() -> {
            load(null);
        });
        filterBtn.setButtonClickListener(() -> {
            // The filter popup is built on the first tap and reused for later taps.
            if (filterDialog == null) {
                createFilterDialog();
            }
            if (filterDialog != null) {
                filterDialog.showFilterPop();
            }
            return null;
        });
    }


    /**
     * 初始化列表
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OwnerMainAdapter(mContext, rvList);
        // Enables paging with the adapter's pageSize. Each load-more asks for the adapter's
        // current page with the same mobile search.
        mAdapter.openLoadMore(mAdapter.pageSize);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadFromNet(currentMobile);
            }
        });
        mAdapter.setReloadListener(new ReloadListener() {
            @Override
            public void reload() {
                // Reload from the adapter's error or empty view goes through refresh, so a mobile
                // number still in the launch intent is used.
                refresh();
            }
        });
        rvList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position outside the adapter's data throws ArrayIndexOutOfBoundsException,
                // which is caught so the tap has no effect.
                try {
                    OwnerSearchBean bean = mAdapter.getItem(position);
                    // The detail screen is opened for a result. A RESULT_OK from it refreshes this
                    // list through onActivityResult.
                    OwnerInfoActivity.startForResult(mContext, bean, REQUEST_CODE_DETAIL);
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        });
    }

    /**
     * 从网络中加载数据
     */
    private void loadFromNet(String mobile) {
        Map<String, Object> map = new HashMap<>();
        // The page number comes from the adapter, so a fresh list needs resetPage first, which
        // load does.
        NetManager.addPageParams(map, mAdapter.getCurPage());

        // searchType defaults to "0". A non-empty mobile overwrites it with "2" and adds
        // searchString, so an empty number yields only the page params, "0" and the non-empty
        // filters.
        map.put("searchType", "0");

        if (!TextUtils.isEmpty(mobile)) {
            map.put("searchType", "2");
            map.put("searchString", mobile);
        }

        if (!TextUtils.isEmpty(hasRoom)) {
            map.put("hasRoom", hasRoom);
        }
        if (!TextUtils.isEmpty(blockName)) {
            map.put("blockName", blockName);
        }
        if (!TextUtils.isEmpty(needExamine)) {
            map.put("status", needExamine);
        }

        advanceEnqueue(RetrofitManager.createService(OwnerService.class).getOwnerList(map),
                new SimpleRetrofitCallback<SimplePagedListResp<OwnerSearchBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<OwnerSearchBean>> call, SimplePagedListResp<OwnerSearchBean> resp) {
                        // With no data payload, only the refresh indicator stops. The adapter's
                        // rows and page are left unchanged.
                        if (resp.getData() == null) {
                            refreshLayout.refreshComplete();
                            return;
                        }

                        PagedBean<OwnerSearchBean> data = resp.getData();
                        PageResult pageResult = data.getPageResult();
                        // The adapter takes the rows together with the page result. The empty view
                        // is shown only when the adapter holds no rows after this page.
                        mAdapter.setData(data.getResultList(), pageResult);
                        if (ListUtils.isListEmpty(mAdapter.getData())) {
                            mAdapter.setEmptyLoadView("暂无相关数据");
                        }
                        refreshLayout.refreshComplete();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<OwnerSearchBean>> call, String code, String message) {
                        // On failure a toast shows the message and the error view is set. Its
                        // reload leads back to refresh.
                        CustomToast.makeNetErrorToast(mContext, message);
                        mAdapter.setErrorLoadView();
                        refreshLayout.refreshComplete();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<OwnerSearchBean>> call) {
                    }
                });
    }

    /**
     * 如果启动时带有手机号，则按手机号搜索一次，之后移除该参数
     */
    @Override
    protected void refresh() {
        // The launch number is used once. The first call searches by it and removes it, and later
        // calls (reload, RESULT_OK returns) load without a mobile search but keep the filters.
        String mobile = getIntent().getStringExtra(PARAMS_MOBILE);
        if (TextUtils.isEmpty(mobile)) {
            load(null);
        } else {
            load(mobile);
            getIntent().removeExtra(PARAMS_MOBILE);
        }
    }

    private void load(String searchString) {
        // The reset, scroll and currentMobile update run inside the refresh callback, before the
        // request, so later load-more pages use the new search.
        refreshLayout.refreshDelay(new RefreshDoingListener() {
            @Override
            public void refreshDoing() {
                mAdapter.resetPage();
                rvList.scrollToPosition(0);
                currentMobile = searchString;
                loadFromNet(searchString);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or empty number in the new intent leaves the current list as it is. Otherwise
        // it is searched once and removed from that intent.
        String searchString = intent.getStringExtra(PARAMS_MOBILE);
        if (!TextUtils.isEmpty(searchString)) {
            load(searchString);
            intent.removeExtra(PARAMS_MOBILE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_owner_main;
    }


    @Override
    protected String getTitleString() {
        return getString(R.string.owners_inquiry_title);
    }

    @Override
    protected void barRightOnclick() {
        // The popup is anchored under the title bar's right image button.
        showPopWin(bar.tool_right_img_btn);
    }

    @OnClick(R.id.search_bar)
    public void onSearch() {
        Intent intent = new Intent(OwnerMainActivity.this, OwnerSearchMainActivity.class);
        // Passes the current filters so that search results are limited by the same hasRoom,
        // blockName and needExamine values.
        intent.putExtra("hasRoom", hasRoom);
        intent.putExtra("blockName", blockName);
        intent.putExtra("needExamine", needExamine);
        // The search screen returns RESULT_OK after an owner detail reports a change, which
        // reloads this list as well.
        UIHelper.jumpForResult(mContext, intent, REQUEST_CODE_SEARCH);
    }

    @Override
    public int getBarRightResId() {
        return R.drawable.icon_title_more;
    }

    private void showPopWin(View view) {
        // The popup is built once from items and then shown again on later taps.
        if (popwin == null) {
            popwin = NormalPopupWindow.normalPopupWindow(mContext, items, new NormalPopupWindow.NormalPopupWindowOnItemClickCallback<NormalPopupWindowBaseBean>() {
                @Override
                public void itemClick(NormalPopupWindowBaseBean normalPopupWindowBaseBean) {
                    if (normalPopupWindowBaseBean.getName().equals(getString(R.string.item_add_user))) {
                        MobclickAgent.onEvent(mContext, "OwnerQuery_AddOwner");
                        // Adding an owner uses REQUEST_REFRESH, so a RESULT_OK from the edit
                        // screen reloads the list.
                        UIHelper.jumpForResult(mContext, OwnerEditActivity.class, REQUEST_REFRESH);
                    } else {
                        Intent intent = new Intent(mContext, NoRegisterRoomActivity.class);
                        UIHelper.jump(mContext, intent);
                    }
                    // The popup is dismissed after either choice.
                    popwin.dismiss();
                }
            }, null, 1);
        }
        popwin.showAsDropDown(view, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK triggers refresh, including the add, detail and search
        // screens.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    /**
     * 创建筛选的对话框
     */
    private void createFilterDialog() {
        orderMenuTypeList = new ArrayList<>();
        // getStatus later yields "1" or "0" for hasRoom. The single review option yields "1" for
        // needExamine through getTypes.
        orderMenuTypeList.add(new MenuTypeBean("房号业主", "1"));
        orderMenuTypeList.add(new MenuTypeBean("无房号业主", "0"));

        needExamineMenuTypeList = new ArrayList<>();
        needExamineMenuTypeList.add(new MenuTypeBean("修改待审核", "1"));

        filterDialog = new FilterPopupWindowManager(this, this);
        // The titles are given in the same order as the types, status and group lists set below.
        filterDialog.setTitle("是否需要审核","是否存在房号", "组团");
        filterDialog.setTypesList(needExamineMenuTypeList);
        filterDialog.setStatusList(orderMenuTypeList);
        String userGroupStr = LMManagerSharePref.getMenuGroup(mContext);
        List<MenuTypeBean> groupStr = new ArrayList<>();
        // Group options are parsed from JSON stored in shared preferences. When nothing is stored,
        // setGroupList is not called.
        if (!TextUtils.isEmpty(userGroupStr)) {
            List<MenuTypeBean> list = JSONHelper.fromJsonList(userGroupStr, MenuTypeBean.class);
            groupStr.addAll(list);
            filterDialog.setGroupList(groupStr);
        }
    }

    //筛选的对话框点击确定的回调
    @Override
    public void confirm() {
        //如果条件没有变就不触发刷新
        if (!String.valueOf(filterDialog.getTypes()).equalsIgnoreCase(needExamine)
                || !String.valueOf(filterDialog.getStatus()).equalsIgnoreCase(hasRoom)
                || !String.valueOf(filterDialog.getGroup()).equalsIgnoreCase(blockName)) {
            // Reached only when at least one selection differs, ignoring case, from the stored
            // value. Confirming unchanged choices therefore neither replaces the fields nor
            // reloads.
            needExamine = filterDialog.getTypes();
            hasRoom = filterDialog.getStatus();
            blockName = filterDialog.getGroup();
            System.out.println(hasRoom + "  --  " + blockName);
            // Reloads from the first page without a mobile number, using the new filters.
            load(null);
        }
    }
}
