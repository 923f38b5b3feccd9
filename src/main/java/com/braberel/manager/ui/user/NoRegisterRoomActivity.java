/*
 * Shows a paged list of unregistered room numbers that are fetched from OwnerService. onCreate
 * runs init, which injects views, builds the toolbar and creates the adapter, and then calls
 * refresh. refresh resets the adapter's page and calls loadData. The load-more callback calls
 * loadData without resetting the page, and the adapter's reload listener calls refresh. The
 * adapter holds all paging state (current page and pageSize), so every request reads its page from
 * the adapter. Each request opens a progress dialog, and the callback's onEnd closes it.
 */
package com.braberel.manager.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.user.adapter.NoRegisterAdapter;
import com.braberel.manager.ui.user.api.OwnerService;
import com.braberel.manager.ui.user.bean.NoRegisterBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.view.loadView.ReloadListener;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import retrofit2.Call;

/**
 * 未注册房号列表
 */
@ContentView(R.layout.no_register_room_layout)
public class NoRegisterRoomActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.no_house)
    private Toolbar toolbar;
    private Context mContext;
    @ViewInject(R.id.rv_list)
    private RecyclerView rvList;
    private NoRegisterAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first because refresh and loadData use mAdapter, which initAdapter
        // creates; swapping the two calls would throw a NullPointerException.
        init();
        refresh();
    }

    private void init() {
        mContext = this;
        MobclickAgent.onEvent(this, "OwnerQuery_UnRegistered");
        // Injection must happen before initAdapter, which calls methods on the injected rvList.
        ViewUtils.inject(this);
        toolbar = Toolbar.create(mContext);
        toolbar.back();
        toolbar.setTitle("未注册房号");
        toolbar.tool_right_img_btn.setVisibility(View.GONE);
        initAdapter();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoRegisterAdapter(this, rvList);
        // The adapter's own pageSize is used here and as the request size in loadData, so both
        // always agree.
        mAdapter.openLoadMore(mAdapter.pageSize);
        mAdapter.setOnLoadMoreListener(this);
        // Tapping reload on the error view starts over from the first page instead of retrying the
        // page that failed.
        mAdapter.setReloadListener(new ReloadListener() {
            @Override
            public void reload() {
                refresh();
            }
        });
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .build());
        rvList.setAdapter(mAdapter);
    }

    private void refresh() {
        // Resetting first makes getCurPage in loadData request the first page.
        mAdapter.resetPage();
        rvList.scrollToPosition(0);
        loadData();
    }

    private void loadData() {
        // Without a network, no request is sent and no progress dialog is shown, so there is
        // nothing to cancel.
        if (!checkNetwork()) {
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(RetrofitManager.createService(OwnerService.class).getNoRegisterRoom(mAdapter.getCurPage(), mAdapter.pageSize), new SimpleRetrofitCallback<SimplePagedListResp<NoRegisterBean>>() {
            @Override
            public void onEnd(Call<SimplePagedListResp<NoRegisterBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimplePagedListResp<NoRegisterBean>> call, SimplePagedListResp<NoRegisterBean> resp) {
                // With null data the adapter is left untouched, so the list keeps whatever it
                // showed before.
                if (resp.getData() == null){
                    return;
                }
                // The page result is passed along with the rows so the adapter can update its
                // paging state.
                mAdapter.setData(resp.getData().getResultList(), resp.getData().getPageResult());

                // The check runs on the adapter's list after setData, not on the rows of this
                // response.
                if (ListUtils.isListEmpty(mAdapter.getData())){
                    mAdapter.setEmptyLoadView("暂无相关信息", R.drawable.nohouse);
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<NoRegisterBean>> call, String code, String message) {
                CustomToast.makeNetErrorToast(mContext, message);
                mAdapter.setErrorLoadView();
            }
        });
    }

    /**
     * Only the back key finishes the activity. Every key, back included, returns false and super
     * is never called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println(keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(this);
        }
        return false;
    }

    /**
     * The page is not reset here, so the adapter's page state decides which page is fetched next.
     */
    @Override
    public void onLoadMoreRequested() {
        loadData();
    }
}
