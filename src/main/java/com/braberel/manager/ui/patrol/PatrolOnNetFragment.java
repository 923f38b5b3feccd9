/*
 * Patrol tab that loads its rows from the server. newInstance stores the tab index and an optional
 * status, and onCreate turns the index into timeType. loadData sends timeType, the active filters
 * and the adapter's page to getPatrolList, then gives the page to the adapter or shows the error
 * view. Nothing is stored locally, so initDb does nothing.
 */
package com.braberel.manager.ui.patrol;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.manager.R;
import com.braberel.manager.ui.patrol.bean.PatrolBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.NetManager;
import com.braberel.manager.uitls.NetUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class PatrolOnNetFragment extends PatrolBaseTabFragment {

    private static final String TAB_WHICH = "TAB_WHICH";

    private int timeType;

    /**
     * The tab index becomes the timeType request parameter; status seeds the base class's status
     * filter.
     */
    public static PatrolOnNetFragment newInstance(int tabWhich, String status) {
        PatrolOnNetFragment fragment = new PatrolOnNetFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_WHICH, tabWhich);
        args.putString(EXTRA_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * An empty status means no status filter, and the filter dialog starts with position 0
     * checked.
     */
    public static PatrolOnNetFragment newInstance(int tabWhich) {
        return newInstance(tabWhich, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            timeType = getArguments().getInt(TAB_WHICH);
        }
    }

    @Override
    protected void loadData() {
        // With no network no request is sent; the refresh spinner is stopped here because onEnd
        // will not run.
        if (!NetUtils.hasNetwork(mContext)) {
            refreshLayout.refreshComplete();
            CustomToast.noNetOrNetError(mContext);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("timeType", timeType);
        // Group and status are sent only when set, so an empty filter asks for all rows.
        if (!TextUtils.isEmpty(filterGroup)) {
            params.put("groupID", filterGroup);
        }
        if (!TextUtils.isEmpty(filterStatus)) {
            params.put("patrolStatus", filterStatus);
        }
        // The adapter's current page is added so that after resetPage the first page is requested,
        // and load-more asks for the next one.
        NetManager.addPageParams(params, mAdapter.getCurPage());
        AdvancedRetrofitHelper.enqueue(
                this,
                patrolService.getPatrolList(params),
                new SimpleRetrofitCallback<SimplePagedListResp<PatrolBean>>() {
                    @Override
                    public void onEnd(Call<SimplePagedListResp<PatrolBean>> call) {
                        // A cancelled call leaves the refresh layout alone.
                        if(!call.isCanceled()) {
                            refreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Call<SimplePagedListResp<PatrolBean>> call, SimplePagedListResp<PatrolBean> response) {
                        // A response without data leaves the list as it was.
                        if (response.getData() == null) {
                            return;
                        }
                        // The adapter gets both the rows and the page result, and the empty-list
                        // text is set in case no rows arrived.
                        mAdapter.setData(response.getData().getResultList(), response.getData().getPageResult());
                        mAdapter.setEmptyLoadView(getString(R.string.no_patrol_list));
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<PatrolBean>> call, String errorStatus, String errorMsg) {
                        CustomToast.makeNetErrorToast(mContext, errorMsg, "数据加载失败");
                        // The error view lets the user retry, which reaches reload in the base
                        // class and reloads from the first page.
                        mAdapter.setErrorLoadView();
                    }
                });
    }

    @Override
    protected void initDb() {
    }
}
