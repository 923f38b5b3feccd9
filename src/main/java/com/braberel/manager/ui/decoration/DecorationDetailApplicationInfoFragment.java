/*
 * The application tab of the decoration detail screen. It lists the application images of one
 * record id in a swipe-to-refresh list. Each refresh runs the inherited completion check and
 * reloads the images, and the response replaces the adapter data. Glide image loading is paused
 * while the list is dragged or the fragment is stopped, and resumed when scrolling goes idle or
 * the fragment starts. A RESULT_OK for the adapter's REQUEST_REFRESH code triggers another
 * refresh.
 */
package com.braberel.manager.ui.decoration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.DecorationDetailApplicationInfoAdapter;
import com.braberel.manager.model.bean.DecorationApplyImgBean;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DividerItemDecoration;

import retrofit2.Call;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationDetailApplicationInfoFragment extends BaseDecorationDetailFragment {

    private static final String PARAMS_ID = "PARAMS_ID";
    private String param_id;
    private DecorationDetailApplicationInfoAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    BaseSwipeRefreshLayout refreshLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    public static DecorationDetailApplicationInfoFragment newInstance(String param_id) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_ID, param_id);
        DecorationDetailApplicationInfoFragment fragment = new DecorationDetailApplicationInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_decoration_detail_application_info;
    }

    @Override
    protected void refresh() {
        // refreshLayout is null when the views are not bound, and then the refresh is skipped. The
        // completion check and the image load run together inside the delayed refresh.
        if (refreshLayout != null) {
            refreshLayout.refreshDelay(() -> {
                checkCompleteSituation(param_id);
                loadFromNet(param_id);
            });

        }
    }

    @Override
    protected void setContent() {
        // Without arguments, param_id stays null and is passed to the adapter and the requests as
        // null.
        if (getArguments() != null) {
            param_id = getArguments().getString(PARAMS_ID);
        }
        // The adapter is built after param_id is read, because it receives the id.
        initAdapter();
        refreshLayout.initSwipeRefresh(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new DecorationDetailApplicationInfoAdapter(mContext, param_id, R.layout.fragment_decoration_detail_application_info_item);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        rvList.setAdapter(mAdapter);
        rvList.setHasFixedSize(true);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging pauses Glide and idle resumes it. SCROLL_STATE_SETTLING changes
                // nothing, so a fling stays paused until the list goes idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(mContext).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(mContext).pauseRequests();
                        break;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop: image requests run only while the fragment is started.
        Glide.with(mContext).resumeRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        Glide.with(mContext).pauseRequests();
    }

    private void loadFromNet(String param_id) {
        Call<SimpleResp<DecorationApplyImgBean>> call = RetrofitManager.createService(DecorationService.class).getDecorationApplyImgs(param_id);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<DecorationApplyImgBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<DecorationApplyImgBean>> call, SimpleResp<DecorationApplyImgBean> response) {
                // The response data goes to the adapter unchanged and replaces what it shows.
                DecorationApplyImgBean data = response.getData();
                updateUI(data);
            }

            @Override
            public void onError(Call<SimpleResp<DecorationApplyImgBean>> call, String code, String msg) {
                CustomToast.makeNetErrorToast(mContext, msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity forwards every result to all tab fragments, so this check picks out only
        // successful returns for REQUEST_REFRESH.
        if (requestCode == DecorationDetailApplicationInfoAdapter.REQUEST_REFRESH && resultCode == Activity.RESULT_OK)
            refresh();
    }

    private void updateUI(DecorationApplyImgBean data) {
        mAdapter.setNewData(data);
    }
}
