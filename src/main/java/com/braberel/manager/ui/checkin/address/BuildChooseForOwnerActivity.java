/*
 * Lets the user pick a resident's room. On open it clears the stored address and shows a
 * building-input dialog. When input completes, it fetches a paged owner list from the decoration
 * service, filtered by building, unit and room. Tapping a row with a usable house id writes the
 * block, building, entrance, room and formatted address to shared preferences and returns the row
 * to the caller with RESULT_OK. The right title-bar button opens manual selection, and an OK
 * result from there also closes this screen. New searches restart paging at the adapter's first
 * page, and load-more callbacks fetch further pages with the same filters.
 */
package com.braberel.manager.ui.checkin.address;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BuildChooseAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.BuildChooseBean;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.NetManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.buildInputView.BuildCompleteCallback;
import com.braberel.manager.view.buildInputView.BuildInputView;
import com.braberel.manager.view.loadView.ReloadListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 下属业户 房号选择
 */
public class BuildChooseForOwnerActivity extends BaseTitleLoadViewActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Extra key under which the tapped BuildChooseBean is returned in the result Intent.
     */
    public static final String ARG_USER_INFO = "buildChooseUser";
    /**
     * Request code for the manual selection screen; onActivityResult does not compare against it.
     */
    private static final int RESULT_FOR_OLD_BUILD = 1;

    /**
     * Filters copied from the input view when input completes; later pages reuse them. roomId
     * holds the room number and is sent as "roomNum".
     */
    private String buildNum, unitNum, roomId;

    @Bind(R.id.rv_list)
    RecyclerView rvList;

    @Bind(R.id.view_build_input)
    BuildInputView buildInputView;

    private BuildChooseAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_build_choose;
    }

    @Override
    protected String getTitleString() {
        return "房号选择";
    }

    @Override
    protected void setContent() {
        // Clears any previously stored address before a new pick; only a valid row tap writes one
        // back.
        LMManagerSharePref.clearAddress(mContext);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        mAdapter = new BuildChooseAdapter(mContext, rvList, R.layout.layout_owner_item);
        // The adapter's reload re-runs a full search from the first page.
        mAdapter.setReloadListener(new ReloadListener() {
            @Override
            public void reload() {
                load();
            }
        });
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps outside the loaded data are ignored.
                if (position > -1 && position < adapter.getData().size()) {
                    BuildChooseBean baseModel = mAdapter.getItem(position);
                    String roomId = ContentUtils.getHouseId(baseModel.getUserAddress());
                    // A row whose house id is empty, or converts to zero or less (for example
                    // "0"), only shows a toast and stays on screen.
                    if (TextUtils.isEmpty(roomId) || StringUtils.toInt(roomId) <= 0) {
                        CustomToast.makeToast(mContext, mContext.getString(R.string.no_roomid_msg));
                        return;
                    }
                    // The building values come from getBuilding() and the entrance and room from
                    // getHouse(). They are saved before the result is set and the screen finishes.
                    returnBuildInfo(baseModel.getUserAddress().getBuilding().getBlockName(), baseModel.getUserAddress().getBuilding().getBuildingNumber(),
                            baseModel.getUserAddress().getBuilding().getRoomId(), baseModel.getUserAddress().getHouse().getEntranceNumber(),
                            baseModel.getUserAddress().getHouse().getRoomNumber(), baseModel.getUserAddress().getHouse().getRoomId());
                    Intent intent = new Intent();
                    // The bean itself goes into the Intent, so it must be Serializable or
                    // Parcelable for putExtra.
                    intent.putExtra(ARG_USER_INFO, mAdapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    UIHelper.finish((Activity) mContext);
                }
            }
        });
        // Load-more uses the adapter's page size; further pages arrive through
        // onLoadMoreRequested.
        mAdapter.openLoadMore(mAdapter.pageSize);
        mAdapter.setOnLoadMoreListener(this);
        rvList.setAdapter(mAdapter);
        buildInputView.setCompleteCallback(new BuildCompleteCallback() {
            @Override
            public void complete() {
                // The three values are read once here; editing the input later has no effect until
                // complete fires again.
                buildNum = buildInputView.getBuildingNumWithoutZhuang();
                unitNum = buildInputView.getEntranceNumWithoutDanyuan();
                roomId = buildInputView.getRoomNumWithoutShi();
                load();
            }
        });
        // No list is fetched until the dialog's input completes or the adapter requests a reload.
        buildInputView.showDialog();
    }

    /**
     * Left empty; loading is driven by the input callback and load-more instead.
     */
    @Override
    protected void refresh() {

    }

    /**
     * The page is reset and the list scrolled to the top before fetching, so a new search starts
     * again from the first page.
     */
    private void load() {
        closeKeyboard();
        // checkData only warns. The request still goes out, and without a building number no
        // buildingNum parameter is sent.
        checkData();
        mAdapter.resetPage();
        rvList.scrollToPosition(0);
        loadFromNet();
    }

    private void checkData() {
        if (TextUtils.isEmpty(buildInputView.getBuildingNumWithoutZhuang())) {
            CustomToast.makeToast(mContext, "请输入幢号信息");
        }
    }

    /**
     * Shared by new searches and load-more; the page number is whatever mAdapter.curPage holds at
     * call time.
     */
    private void loadFromNet() {
        HashMap<String, Object> params = new HashMap<>();
        NetManager.addPageParams(params, mAdapter.curPage);
        fillParams(params);
        advanceEnqueue(RetrofitManager.createService(DecorationService.class).getBuildOwner(params), new SimpleRetrofitCallback<SimplePagedListResp<BuildChooseBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<BuildChooseBean>> call, SimplePagedListResp<BuildChooseBean> response) {
                PagedBean<BuildChooseBean> pagedBean = response.getData();
                // A response without data leaves the list as it was.
                if (pagedBean == null) return;
                PageResult pageResult = pagedBean.getPageResult();
                List<BuildChooseBean> dataList = pagedBean.getResultList();
                mAdapter.setData(dataList, pageResult);
                // The empty view is shown only when the adapter holds no rows after setData.
                if (ListUtils.isListEmpty(mAdapter.getData())) {
                    mAdapter.setEmptyLoadView("暂无相关数据");
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<BuildChooseBean>> call, String resultCode, String errMsg) {
                CustomToast.makeNetErrorToast(mContext, errMsg);
                mAdapter.setErrorLoadView();
            }
        });
    }

    /**
     * Only non-empty filters are sent. For example, building "3", unit "" and room "201" give
     * buildingNum=3 and roomNum=201, with no unitNum.
     */
    private void fillParams(HashMap<String, Object> params) {
        if (!TextUtils.isEmpty(buildNum)) {
            params.put("buildingNum", buildNum);
        }
        if (!TextUtils.isEmpty(unitNum)) {
            params.put("unitNum", unitNum);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomNum", roomId);
        }
    }

    @Override
    public String getBarRightText() {
        return "手动选择";
    }

    @Override
    protected void barRightOnclick() {
        Intent intent = new Intent(mContext, SelectAddressActivity.class);
        UIHelper.jumpForResult(mContext, intent, RESULT_FOR_OLD_BUILD);
    }

    /**
     * Each value passes through Utils.getIsNullStr before it is stored. The combined address is
     * built from the unconverted block, building, entrance and room values and converted only
     * afterwards.
     */
    private void returnBuildInfo(String blockName, String buildingName, String buildingId, String entranceNumber, String roomNumber, String roomId) {
        LMManagerSharePref.putBlockName(mContext, Utils.getIsNullStr(blockName));
        LMManagerSharePref.putBuildName(mContext, Utils.getIsNullStr(buildingName));
        LMManagerSharePref.putBuildingId(mContext, Utils.getIsNullStr(buildingId));
        LMManagerSharePref.putEntrance(mContext, Utils.getIsNullStr(entranceNumber));
        LMManagerSharePref.putRoomNo(mContext, Utils.getIsNullStr(roomNumber));
        LMManagerSharePref.putRoomId(mContext, Utils.getIsNullStr(roomId));
        String address = ContentUtils.getAdress(blockName, buildingName, entranceNumber, roomNumber);
        LMManagerSharePref.putAddress(mContext, Utils.getIsNullStr(address));
    }

    /**
     * A RESULT_OK return from the manual selection screen closes this one with RESULT_OK and no
     * data Intent, whatever requestCode. Any other result leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        setResult(RESULT_OK);
        UIHelper.finish(((Activity) mContext));
    }

    /**
     * Fetches with the current filters and curPage, without resetting the page or scrolling.
     */
    @Override
    public void onLoadMoreRequested() {
        loadFromNet();
    }
}
