/*
 * Lets the user pick a house for a decoration application. setContent creates the service, builds
 * the list and opens the building input dialog; nothing is loaded until that dialog completes. On
 * completion the building, unit and room numbers are stored and refresh fetches the first page of
 * matching owners. Later pages load through the adapter's load-more callback and share its
 * curPage. Tapping a row asks the server whether that house is already being decorated. It then
 * opens either the input screen or the existing decoration's detail, and closes this screen.
 */
package com.braberel.manager.ui.decoration;

import android.app.Activity;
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
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.adapter.recyclerAdapter.BuildChooseAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.BuildChooseBean;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.DecoratingBean;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.NetManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.buildInputView.BuildCompleteCallback;
import com.braberel.manager.view.buildInputView.BuildInputView;
import com.braberel.manager.view.loadView.ReloadListener;
import com.belvabex.common.decoration.CommonVerticalDecoration;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.util.HashMap;

import retrofit2.Call;

public class DecorationApplyUserActivity extends BaseTitleLoadViewActivity {
    @BindView(R.id.view_build_input)
    BuildInputView viewBuildInput;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * These filters come from the input dialog; a null or empty value is left out of the query, so
     * it does not narrow the search.
     */
    private String buildingNum;
    private String unitNum;
    private String roomNum;
    private BaseQuickLoadMoreAdapter<BuildChooseBean> mAdapter;
    private DecorationService apiService;

    @Override
    protected void setContent() {
        // The service is created first so that any later load, whether from refresh, reload or
        // load-more, finds it set.
        apiService = RetrofitManager.createService(DecorationService.class);
        initAdapter();
        viewBuildInput.setCompleteCallback(new BuildCompleteCallback() {
            @Override
            public void complete() {
                buildingNum = viewBuildInput.getBuildingNumWithoutZhuang();
                unitNum = viewBuildInput.getEntranceNumWithoutDanyuan();
                roomNum = viewBuildInput.getRoomNumWithoutShi();
                refresh();
            }
        });
        // The dialog opens at once, and the list stays empty until its complete callback runs
        // refresh.
        viewBuildInput.showDialog();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.addItemDecoration(new CommonVerticalDecoration(DisplayUtil.dip2px(mContext, 8)));
        mAdapter = new BuildChooseAdapter(mContext, rvList, R.layout.activity_decoration_apply_user_item);
        mAdapter.setReloadListener(new ReloadListener() {
            @Override
            public void reload() {
                refresh();
            }
        });
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The house id is parsed out of the row's address. An empty id, or one whose
                    // StringUtils.toInt value is 0 or below (for example "0"), shows a toast and
                    // sends no request.
                    String content_roomId = ContentUtils.getHouseId(mAdapter.getItem(position).getUserAddress());
                    if (TextUtils.isEmpty(content_roomId) || StringUtils.toInt(content_roomId) <= 0) {
                        CustomToast.makeToast(mContext, mContext.getString(R.string.no_roomid_msg));
                    } else {
                        checkInDecoration(mAdapter.getItem(position));
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        });
        // Enables paging with the adapter's own page size; every page request then uses the
        // adapter's curPage.
        mAdapter.openLoadMore(mAdapter.pageSize);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadFromNet();
            }
        });
        rvList.setAdapter(mAdapter);
    }

    private void checkInDecoration(BuildChooseBean item) {
        ProgressDialogUtils.showProgress(mContext);
        // The house id is derived again from the item's address, the same way as in the click
        // check.
        advanceEnqueue(apiService.isDecorating(ContentUtils.getHouseId(item.getUserAddress())),
                new SimpleRetrofitCallback<SimpleResp<DecoratingBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<DecoratingBean>> call, SimpleResp<DecoratingBean> response) {
                        ProgressDialogUtils.cancelProgress();
                        // With no data the progress dialog is already closed and the screen simply
                        // stays as it is.
                        if (response.getData() == null) {
                            return;
                        }
                        // If the house is not being decorated, the chosen item goes to the input
                        // screen and this screen closes, so back does not return here.
                        if (!response.getData().isDecorating()) {
                            DecorationBaseInputActivity.go(mContext, item);
                            UIHelper.finish((Activity) mContext);
                        } else {
                            // A house marked as decorating but with no decoration id cannot be
                            // opened, so only a server error toast is shown and the screen stays.
                            if (TextUtils.isEmpty(response.getData().getDecorationId())) {
                                CustomToast.serverError(mContext);
                            } else {
                                CustomToast.makeToast(mContext, R.string.isDecorating);
                                DecorationDetailActivity.go(mContext, response.getData().getDecorationId(), false);
                                UIHelper.finish((Activity) mContext);
                            }
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<DecoratingBean>> call, String errorCode, String msg) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(mContext, msg);
                    }
                });
    }

    private void loadFromNet() {
        HashMap<String, Object> params = new HashMap<>();
        // curPage is read from the adapter; refresh resets it first, so a refresh always requests
        // the first page.
        NetManager.addPageParams(params, mAdapter.curPage);
        fillParams(params);
        advanceEnqueue(apiService.getBuildOwner(params), new SimpleRetrofitCallback<SimplePagedListResp<BuildChooseBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<BuildChooseBean>> call, SimplePagedListResp<BuildChooseBean> response) {
                PagedBean<BuildChooseBean> pageBean = response.getData();
                // A null page leaves the current list untouched.
                if (pageBean == null) {
                    return;
                }
                PageResult pageResult = pageBean.getPageResult();
                // The page's rows are passed to the adapter along with their PageResult.
                mAdapter.setData(pageBean.getResultList(), pageResult);
                // The empty view is shown only when the adapter holds no rows at all after the
                // update, not merely when this page is empty.
                if (ListUtils.isListEmpty(mAdapter.getData())) {
                    mAdapter.setEmptyLoadView("暂无相关数据");
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<BuildChooseBean>> call, String errorCode, String msg) {
                // A failed load only shows a toast; rows already shown stay in the list.
                CustomToast.makeNetErrorToast(mContext, msg);
            }
        });
    }

    private void fillParams(HashMap<String, Object> params) {
        if (!TextUtils.isEmpty(buildingNum)) {
            params.put("buildingNum", buildingNum);
        }
        if (!TextUtils.isEmpty(unitNum)) {
            params.put("unitNum", unitNum);
        }
        if (!TextUtils.isEmpty(roomNum)) {
            params.put("roomNum", roomNum);
        }
    }

    @Override
    protected void refresh() {
        // The order matters: scroll to the top, reset paging, then fetch, so the first page
        // replaces the list from its start.
        rvList.scrollToPosition(0);
        mAdapter.resetPage();
        loadFromNet();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_apply_user;
    }

    @Override
    protected String getTitleString() {
        return "选择装修房产";
    }
}
