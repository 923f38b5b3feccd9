/*
 * Shows a paged, searchable list of visitor records fetched through SharedParkingService.
 * Swipe-to-refresh, the search box's editor action, filter confirmation, the adapter's reload
 * callback and a detail screen returning RESULT_OK all go through refresh(). refresh() resets the
 * adapter's page and calls loadFromNet; load-more calls loadFromNet directly. Each request is
 * built from the adapter's current page plus fillParams, which reads searchInput, the selected
 * search condition and the three filter fields. isOCRScanResult is set by onActivityResult and
 * cleared after the next response, which may open a shared-parking detail screen.
 */
package com.braberel.manager.ui.visit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.checkin.CarCheckInEntranceActivity;
import com.braberel.manager.ui.checkin.VisitorMarkActivity;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.ui.sharedparking.SharedParkingDetailActivity;
import com.braberel.manager.ui.sharedparking.api.SharedParkingService;
import com.braberel.manager.ui.sharedparking.bean.VisitInfoBean;
import com.braberel.manager.ui.visit.adapter.VisitorMainAdapter;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.FloatViewUtils;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.braberel.manager.view.loadView.ReloadListener;
import com.belvabex.common.view.CommonBottomButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class VisitorMainActivity extends BaseTitleLoadViewActivity implements SwipeRefreshLayout.OnRefreshListener, FilterDialogConfirmListener
{
    /**
     * These titles are passed both to addSection and to getOptionFor in confirm, so a section's
     * title must be identical in both places for its selection to be read back.
     */
    private static final String FILTER_SECTION_TITLE_VISITOR_PURPOSE = "访客目的";
    private static final String FILTER_SECTION_TITLE_VISITOR_STATUS  = "离园状态";
    private static final String FILTER_SECTION_TITLE_VISITOR_TYPE    = "进入方式";
    /**
     * Request code for the detail screen; onActivityResult refreshes the list only when that
     * screen returns RESULT_OK.
     */
    private static final int    RESULT_FOR_DETAIL                    = 0x01;

    @BindView(R.id.rv_list)
    RecyclerView       rvList;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.filter_btn)
    CommonBottomButton          filterBtn;
    @BindView(R.id.layout_search_parent)
    ConditionInputView layoutSearchParent;
    private VisitorMainAdapter  mAdapter;
    private List<ConditionPopBean> conditionPopList;

    /**
     * Set only when the search view fires its editor callback, but read by fillParams on every
     * request, including load-more pages.
     */
    private String searchInput;

    private GeneralFilterDialog filterDialog;
    /**
     * Assigned together in confirm from the filter dialog; an empty or null value leaves its
     * request parameter out.
     */
    private String filterVisitorPurpose;
    private String filterVisitorStatus;
    private String filterVisitorType;

    // 是否OCR扫描结果
    private boolean isOCRScanResult = false;
    @BindView(R.id.activity_visitor_main)
    RelativeLayout activityVisitorMain;

    @Override
    protected void setContent() {
        MobclickAgent.onEvent(mContext, "VisitorQuery");

        initAdapter();
        // Order matters: fillParams uses the selected item's index into {"plateNumber",
        // "familyName", "IdCard"}, so the first three entries map to those keys in this order. The
        // fourth entry has type 3, which takes the address branch instead.
        conditionPopList  = new ArrayList<>();
        conditionPopList.add(new ConditionPopBean("车牌", 2, getString(R.string.car_hint)));
        conditionPopList.add(new ConditionPopBean("姓名", 1, getString(R.string.name_hint)));
        conditionPopList.add(new ConditionPopBean("证件号", 1, getString(R.string.id_hint)));
        conditionPopList.add(new ConditionPopBean("业主房号", 3, getString(R.string.address_hint)));
        layoutSearchParent.setConditionItems(conditionPopList);
        layoutSearchParent.setOnEditorListener(new OnEditorListener() {
            @Override
            public void editor(ConditionPopBean bean) {
                // The input is captured here rather than read at request time, so edits that are
                // not yet confirmed do not affect paging.
                searchInput = layoutSearchParent.getSearchInput();
                closeKeyboard();
                refresh();
            }
        });
        // The dialog is built on the first click and then reused, so earlier selections are still
        // shown when it is reopened.
        filterBtn.setButtonClickListener(() -> {
            if (filterDialog == null) setupFilterDialog();
            filterDialog.show();
            return null;
        });
        refreshLayout.setOnRefreshListener(this);
        // The floating add button is created only with this permission; onDestroy checks the same
        // permission before dismissing it.
        if (SpecificPermissionManager.INSTANCE.hasVisitAddPermission()) {
            FloatViewUtils.INSTANCE.createVisitAddView(this, () -> {
                List<Object> typeList = new ArrayList<>();
                typeList.add("车访登记");
                typeList.add("人行登记");
                DialogManager.showBottomSheetDialog(mContext, typeList, position -> {
                    // The first option opens the OCR entry screen when OCR is enabled in
                    // preferences, otherwise the manual mark screen. Both receive the car check-in
                    // flag; the second option sends no flag.
                    if (position == 0) {
                        Intent intent = new Intent(mContext, LMManagerSharePref.ocrIsOpen(mContext) ? CarCheckInEntranceActivity.class : VisitorMarkActivity.class);
                        intent.putExtra("Title", mContext.getString(R.string.car_checkin));
                        intent.putExtra("IS_CAR_CHECK_IN", true);
                        UIHelper.jump(mContext, intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(mContext, VisitorMarkActivity.class);
                        intent.putExtra("Title", mContext.getString(R.string.visitor_checkin));
                        UIHelper.jump(mContext, intent);
                    }
                });
                return null;
            });
        }
        // Must be assigned before any loadFromNet call, since the request is created through this
        // service.
        apiService = RetrofitManager.createService(SharedParkingService.class);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VisitorMainAdapter(mContext, rvList);
        mAdapter.setReloadListener(new ReloadListener() {
            @Override
            public void reload() {
                refresh();
            }
        });
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside the adapter's data are ignored before getItem is called.
                if (position < 0 || position >= mAdapter.getData().size()) {
                    return;
                }
                VisitInfoBean itemBean = mAdapter.getItem(position);
                if (itemBean == null) {
                    return;
                }
                // 访客查询未离园的车辆点击埋点
                String passStatus = itemBean.getPassStatus();
                String plateNumber = itemBean.getPlateNumber();
                // The event fires only for records with passStatus "1" (the value the filter
                // labels as not yet left) that also have a plate number.
                if (String.valueOf(1).equals(passStatus) && !TextUtils.isEmpty(plateNumber)) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("visitorName", itemBean.getSurname());
                    params.put("plateNumber", plateNumber);
                    params.put("ownerAddress", itemBean.getOwnerAddress());
                    BuriedPointUtils.onEvent(mContext, "visitor_inquiry_list_not_leaving_car_click", params);
                }
                // Type "3" records open the shared-parking detail with a plain jump, not
                // startForResult, so coming back from it does not trigger a refresh.
                if ("3".equals(itemBean.getVisitorType())) {
                    goSharedParkingDetail(itemBean.getVisitorId());
                } else {
                    VisitorInquiryDetailActivity.startForResult(mContext, itemBean.getVisitorId(), itemBean.getPassStatus(), RESULT_FOR_DETAIL);
                }
            }
        });
        // Each load-more request calls loadFromNet with the adapter's current page and no reset,
        // so results are appended rather than replacing the list.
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
        // refreshLayout is nulled when the bindings are cleared; after that, refresh does nothing.
        if (refreshLayout == null) return;
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        // Resetting the page and scrolling to the top makes the following response load the first
        // page again.
        mAdapter.resetPage();
        rvList.scrollToPosition(0);
        loadFromNet();
    }

    private void loadFromNet() {
        // The page number comes from the adapter, which advances it between load-more calls. The
        // page size sent is always "20".
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(mAdapter.curPage));
        params.put("pageSize", "20");
        fillParams(params);
        AdvancedRetrofitHelper.enqueue(this, apiService.getVisitInfoList(params), new SimpleRetrofitCallback<SimplePagedListResp<VisitInfoBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<VisitInfoBean>> call, SimplePagedListResp<VisitInfoBean> response) {
                PagedBean<VisitInfoBean> pagedBean = response.getData();
                if (null != pagedBean) {
                    PageResult pageResult = pagedBean.getPageResult();
                    List<VisitInfoBean> content = pagedBean.getResultList();
                    // The empty-state text is chosen after setData, based on everything the
                    // adapter now holds, not only on this page.
                    mAdapter.setData(content, pageResult);
                    if (ListUtils.isListEmpty(mAdapter.getData())) {
                        mAdapter.setEmptyLoadView(getString(R.string.no_visitor_record_for_now));
                    }
                    // Only the list from this response is checked, so on load-more pages the check
                    // looks at that page's first record.
                    checkIsFirstItemSharedParking(content);
                }
                // The flag is cleared on every completed response, success or error, even when
                // data is null, so a scan result affects at most one load.
                isOCRScanResult = false;
            }

            @Override
            public void onError(Call<SimplePagedListResp<VisitInfoBean>> call, String errorCode, String errorMessage) {
                CustomToast.showError(mContext, errorMessage);
                isOCRScanResult = false;
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<VisitInfoBean>> call) {
                // onEnd runs for both outcomes and stops the spinner; the null check covers views
                // that are already unbound.
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * After a scan result, opens the detail for the first record only when its type is "3" and its
     * passStatus parses to 1. For example, type "3" with passStatus "2" does nothing, and the flag
     * is then cleared by the caller.
     */
    private void checkIsFirstItemSharedParking(List<VisitInfoBean> visitInfos) {
        if (visitInfos == null || visitInfos.size() == 0) return;
        VisitInfoBean visitInfo = visitInfos.get(0);
        String visitorType = StringUtils.newString(visitInfo.getVisitorType());
        int isOut = StringUtils.toInt(visitInfo.getPassStatus());
        if (isOCRScanResult && visitorType.equals("3") && isOut == 1) {
            goSharedParkingDetail(visitInfo.getVisitorId());
        }
    }

    private void goSharedParkingDetail(String visitorId) {
        Intent intent = new Intent(mContext, SharedParkingDetailActivity.class);
        intent.putExtra("visitorId", visitorId);
        UIHelper.jump(mContext, intent);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.visitor_inquiry_title);
    }

    @Override
    protected void barRightOnclick() {
        Intent intent = new Intent(mContext, SSWebView.class);
        intent.putExtra("h5Url", ApiEnvManager.leaveNoticeUrl());
        UIHelper.jump(mContext, intent);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Adds the search and filter parameters to params. Filter values are added whichever search
     * branch runs.
     */
    private void fillParams(Map<String, String> params) {
        String[] searchStrings = {"plateNumber", "familyName", "IdCard"};
        // Types 1 and 2 send searchInput under the key at the selected index; for example, index 1
        // with input "Li" adds familyName=Li. Type 3 ignores searchInput and sends the address and
        // room id from shared preferences instead.
        int index = conditionPopList.get(layoutSearchParent.getItemIndex()).getType();
        if (index != 3) {
            if (!TextUtils.isEmpty(searchInput)) {
                params.put(searchStrings[layoutSearchParent.getItemIndex()], searchInput);
            }
        } else {
            if (!TextUtils.isEmpty(LMManagerSharePref.getAddress(mContext)))
                params.put("address", LMManagerSharePref.getAddress(mContext));
            // roomId is derived from the stored building and room ids and is added only when the
            // result is not empty.
            String roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext));
            if (!TextUtils.isEmpty(roomId)) {
                params.put("roomId", roomId);
            }
        }
        if (!TextUtils.isEmpty(filterVisitorPurpose)) params.put("visitorPurpose", filterVisitorPurpose);
        if (!TextUtils.isEmpty(filterVisitorStatus)) params.put("passStatus", filterVisitorStatus);
        if (!TextUtils.isEmpty(filterVisitorType)) params.put("enterType", filterVisitorType);
    }

    @Override
    public String getBarRightText() {
        return "未离园通知";
    }

    /**
     * Three sections are added in order. Purpose options use their label as the value, while
     * status and entry type send codes. Only the first addSection call passes an explicit 0.
     */
    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(this, this);
        List<MenuTypeBean> purposeList = Arrays.asList(
                new MenuTypeBean("亲友", "亲友"),
                new MenuTypeBean("共享车位", "共享车位"),
                new MenuTypeBean("户内维修", "户内维修"),
                new MenuTypeBean("家教", "家教"),
                new MenuTypeBean("家政", "家政"),
                new MenuTypeBean("看房", "看房"),
                new MenuTypeBean("外卖", "外卖"),
                new MenuTypeBean("快递", "快递"),
                new MenuTypeBean("临停车位", "临停车位"),
                new MenuTypeBean("企业客户", "企业客户"),
                new MenuTypeBean("社工", "社工"),
                new MenuTypeBean("送货", "送货"),
                new MenuTypeBean("中介", "中介"),
                new MenuTypeBean("装修", "装修"),
                new MenuTypeBean("装修-临时", "装修-临时"),
                new MenuTypeBean("其他", "其他")
        );
        filterDialog.addSection(0, FILTER_SECTION_TITLE_VISITOR_PURPOSE, new ArrayList<>(purposeList));

        // The "1" value is the same passStatus code checked in the item click handler and in
        // checkIsFirstItemSharedParking.
        List<MenuTypeBean> statusList = Arrays.asList(
                new MenuTypeBean("已离园", "2"),
                new MenuTypeBean("未离园", "1")
        );
        filterDialog.addSection(FILTER_SECTION_TITLE_VISITOR_STATUS, new ArrayList<>(statusList));

        List<MenuTypeBean> typeList = Arrays.asList(
                new MenuTypeBean("扫码_业主邀请", "1"),
                new MenuTypeBean("门岗登记", "2"),
                new MenuTypeBean("扫码_装修进入", "4"),
                new MenuTypeBean("访客机", "5"),
                new MenuTypeBean("访客程序", "0")
        );
        filterDialog.addSection(FILTER_SECTION_TITLE_VISITOR_TYPE, new ArrayList<>(typeList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Triggers a refresh so edits made on the detail screen show up in the list.
            case RESULT_FOR_DETAIL:
                if (resultCode == RESULT_OK) {
                    refresh();
                }
                break;
            // Only the flag is set here; it takes effect when the next response arrives and
            // reaches checkIsFirstItemSharedParking.
            case 33282:
                if (resultCode == RESULT_OK) {
                    isOCRScanResult = true;
                }
                break;
            default:
        }
        // Every result, including the cases handled above, is also passed to the search view.
        layoutSearchParent.setActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void confirm() {
        // All three selections are read before a single refresh, so the request sees a consistent
        // set of filters.
        filterVisitorPurpose = filterDialog.getOptionFor(FILTER_SECTION_TITLE_VISITOR_PURPOSE);
        filterVisitorStatus = filterDialog.getOptionFor(FILTER_SECTION_TITLE_VISITOR_STATUS);
        filterVisitorType = filterDialog.getOptionFor(FILTER_SECTION_TITLE_VISITOR_TYPE);
        refresh();
    }

    /**
     * Declared here but assigned at the end of setContent; it is read by loadFromNet.
     */
    SharedParkingService apiService;

    @Override
    protected void onDestroy() {
        if (SpecificPermissionManager.INSTANCE.hasVisitAddPermission()) {
            // Dismisses the floating view by the tag "visitAddTag", under the same permission
            // check that created it.
            FloatViewUtils.INSTANCE.dismissFloatView("visitAddTag", true);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visitor_main;
    }
}
