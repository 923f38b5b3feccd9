/*
 * Shows the decoration log for one decoration id as a pull-to-refresh list. setContent reads the
 * id, builds the adapter and wires swipe refresh to refresh. refresh fetches the logs and fills
 * the adapter with data, an empty view or an error view, and the adapter's reload callback also
 * leads there. Taps inside a row either dial the inspector or open the error report for that log.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.decoration.adapter.DecorationLogAdapter;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.DecorationLogBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.loadView.ReloadListener;
import com.belvabex.common.utils.ProgressDialogUtils;

import retrofit2.Call;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationLogActivity extends BaseTitleLoadViewActivity implements ReloadListener
{
    @BindView(R.id.rv_log)
    RecyclerView rvLog;
    @BindView(R.id.refreshLayout)
    BaseSwipeRefreshLayout refreshLayout;
    private DecorationLogAdapter mAdapter;
    private String params_id;
    public final static String PARAMS_ID = "PARAMS_ID";

    /**
     * Stores id under PARAMS_ID. setContent reads it back into params_id, which every getLogs
     * request then uses.
     */
    public static void go(Context mContext, String id)
    {
        Intent intent = new Intent(mContext, DecorationLogActivity.class);
        intent.putExtra(PARAMS_ID, id);
        UIHelper.jump(mContext, intent);
    }

    @Override
    protected void setContent()
    {
        params_id = getIntent().getStringExtra(PARAMS_ID);
        initAdapter();
        refreshLayout.initSwipeRefresh(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initAdapter()
    {
        rvLog.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DecorationLogAdapter(mContext, rvLog);
        // The activity itself is the reload listener, so the adapter's reload leads back to
        // refresh.
        mAdapter.setReloadListener(this);
        rvLog.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try
                {
                    // A tap on the phone view offers to call the inspector number of that row.
                    if (R.id.tv_mobile == view.getId())
                    {
                        DialogManager.sendCall(mContext, mAdapter.getItem(position).getInspectUserPhone(),
                                R.string.send_call_str);
                    }
                    // The title row opens the error report only when that log has reports. For
                    // logs without reports the tap does nothing.
                    if (mAdapter.getItem(position).hasReports())
                    {
                        if (R.id.rl_title == view.getId())
                        {
                            DecorationErrorReportActivity.go(mContext, mAdapter.getItem(position).getLogId());
                        }
                    }
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    // If looking up the row throws ArrayIndexOutOfBoundsException, the trace is
                    // printed and the click is ignored.
                    e.printStackTrace();
                }
            }
        });

        rvLog.setAdapter(mAdapter);
    }

    @Override
    protected void refresh()
    {
        // The dialog opens for every refresh, including swipe refreshes, and onEnd closes it.
        ProgressDialogUtils.showProgress(mContext);
        Call<SimpleListResp<DecorationLogBean>> call = RetrofitManager
                .createService(DecorationService.class)
                .getLogs(params_id);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleListResp<DecorationLogBean>>()
        {
            @Override
            public void onEnd(Call<SimpleListResp<DecorationLogBean>> call)
            {
                ProgressDialogUtils.cancelProgress();
                // For a cancelled call only the dialog is closed. The swipe spinner is stopped
                // only for calls that were not cancelled.
                if (call.isCanceled()) {
                    return;
                }
                refreshLayout.refreshComplete();
            }

            @Override
            public void onSuccess(Call<SimpleListResp<DecorationLogBean>> call, SimpleListResp<DecorationLogBean> response)
            {
                // A null or empty list shows a no-information message instead of passing new data
                // to the adapter.
                if (ListUtils.isListEmpty(response.getData()))
                {
                    mAdapter.setEmptyLoadView("暂无相关信息");
                    return;
                }
                mAdapter.setNewData(response.getData());
            }

            @Override
            public void onError(Call<SimpleListResp<DecorationLogBean>> call, String errorCode, String errorMsg)
            {
                // Errors show a toast and switch the list to its error view.
                CustomToast.makeNetErrorToast(mContext, errorMsg);
                mAdapter.setErrorLoadView();
            }
        });
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_decoration_log;
    }

    @Override
    protected String getTitleString()
    {
        return "装修日志";
    }

    @Override
    public void reload()
    {
        // Reload simply runs the full refresh again.
        refresh();
    }
}
