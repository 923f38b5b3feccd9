/*
 * Shows the paged list of visiting records for one owner and room, passed in through intent
 * extras. setContent wires up the list, its divider, its load-more listener, the empty view and
 * swipe-to-refresh. refresh asks for page 1 and replaces the data, and onLoadMoreRequested asks
 * for curPage + 1 and appends. Both share getRequestObservable, which updates curPage from each
 * response and stops load-more when the server reports no more pages. A successful delete, or a
 * successful result under REQUEST_CODE_ADD_NEW, sets RESULT_OK and reloads from page 1.
 */
package com.braberel.manager.ui.user.visitingrecord;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.user.visitingrecord.adapter.VisitingRecordAdapter;
import com.braberel.manager.ui.user.visitingrecord.api.VisitingRecordService;
import com.braberel.manager.ui.user.visitingrecord.bean.VisitingRecordBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitingRecordActivity extends BaseTitleLoadViewActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Checked in onActivityResult to decide whether a returning screen should trigger a reload.
     */
    private static final int REQUEST_CODE_ADD_NEW = 1;

    private static final String EXTRA_OWNER_ID = "ownerId";
    private static final String EXTRA_ROOM_ID = "roomId";

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private VisitingRecordAdapter adapter;

    /**
     * Last page number reported by the server; the next load-more requests this plus one.
     */
    private int curPage = 0;

    private VisitingRecordService apiService;
    private String ownerId;
    private String roomId;

    /**
     * Starts invisible and is made visible once a refresh returns an empty list.
     */
    View emptyView;

    /**
     * The owner and room ids are read back in setContent, so both extras must be set for the list
     * request to carry them.
     */
    public static void startForResult(Context context, String ownerId, String roomId, int requestCode) {
        Intent intent = new Intent(context, VisitingRecordActivity.class);
        intent.putExtra(EXTRA_OWNER_ID, ownerId);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.visiting_record_title);
    }

    @Override
    protected void setContent() {
        // The service and the intent extras are set up before any refresh, because buildListParams
        // reads ownerId and roomId.
        apiService = RetrofitManager.createService(VisitingRecordService.class);

        ownerId = getIntent().getStringExtra(EXTRA_OWNER_ID);
        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.transparent)
                .showLastDivider()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        // Only the last item gets a margin_large gap below it, and every other
                        // divider is 0 px, so rows touch with no visible divider.
                        return position == adapter.getItemCount() - 1 ? mContext.getResources().getDimensionPixelSize(R.dimen.margin_large) : 0;
                    }
                }).build());

        adapter = new VisitingRecordAdapter();
        // The load-more page size is 20, the same as the pageSize sent in buildListParams.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Deletion runs only after the user confirms, and cancel just dismisses the dialog.
     */
    private void showDeleteItemDialog(final String id) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.visiting_record_delete_item_dialog_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDeleteItem(id);
                    }
                })
                .show();
    }

    /**
     * The progress dialog is cancelled in doAfterTerminate, so it closes on both success and
     * error.
     */
    private void doDeleteItem(String id) {
        ProgressDialogUtils.showProgress(mContext);
        apiService.deleteVisitingRecord(id).compose(AdvancedRetrofitHelper.<BaseResp>rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Consumer<BaseResp>() {
                               @Override
                               public void accept(BaseResp baseResp) {
                                   // RESULT_OK tells the caller that the list changed, even if the
                                   // user leaves without doing anything else.
                                   setResult(RESULT_OK);
                                   CustomToast.makeToast(mContext, "删除成功");
                                   refresh();
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            public void onError(BaseResp baseResp) {
                                CustomToast.makeNetErrorToast(mContext, baseResp.getMsg(), "删除失败");
                            }
                        });
    }

    @Override
    protected void refresh() {
        // Shows the spinner for refreshes started in code, such as after a delete; a swipe has
        // already set it.
        if (!refreshLayout.isRefreshing()) refreshLayout.setRefreshing(true);

        getRequestObservable(true)
                .map(new Function<List<VisitingRecordBean>, List<VisitingRecordBean>>() {
                    @Override
                    public List<VisitingRecordBean> apply(List<VisitingRecordBean> list) throws Exception {
                        // The empty view is shown before setNewData is called, so an empty list is
                        // visible as soon as the data is cleared.
                        if (list.isEmpty()) showEmptyView();
                        return list;
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The null check covers the case where the stream ends after the views
                        // were unbound.
                        if (refreshLayout != null && refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                    }
                })
                .subscribe(new Consumer<List<VisitingRecordBean>>() {
                               @Override
                               public void accept(List<VisitingRecordBean> list) throws Exception {
                                   // setNewData replaces the whole list, which drops the pages
                                   // loaded earlier.
                                   adapter.setNewData(list);
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            public void onError(BaseResp baseResp) {
                                CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
                            }
                        });
    }

    private void showEmptyView() {
        if (emptyView != null && !emptyView.isShown()) emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more has no spinner of its own; the adapter's footer shows its state.
        getRequestObservable(false).subscribe(new Consumer<List<VisitingRecordBean>>() {
            @Override
            public void accept(List<VisitingRecordBean> list) throws Exception {
                adapter.addData(list);
            }
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp baseResp) {
                CustomToast.makeNetErrorToast(mContext, baseResp.getMsg());
                // Shows the failure footer so the user can retry this page.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    /**
     * The filter drops responses without a data body, so subscribers see only real lists, and an
     * empty list when resultList is null.
     */
    private Observable<List<VisitingRecordBean>> getRequestObservable(final boolean requestInitialData) {
        return apiService.getVisitingRecordList(buildListParams(requestInitialData))
                .compose(AdvancedRetrofitHelper.<SimplePagedListResp<VisitingRecordBean>>rxObservableTransformer(this))
                .filter(new Predicate<SimplePagedListResp<VisitingRecordBean>>() {
                    @Override
                    public boolean test(SimplePagedListResp<VisitingRecordBean> resp) throws Exception {
                        // A load-more without a data body ends with the failure footer so it can be retried.
                        if (resp.getData() == null && !requestInitialData) adapter.showLoadMoreFailedView();
                        // A refresh with no data body does not reach onNext, so the list is left
                        // as it was while the spinner still stops.
                        return resp.getData() != null;
                    }
                })
                .map(new Function<SimplePagedListResp<VisitingRecordBean>, List<VisitingRecordBean>>() {
                    @Override
                    public List<VisitingRecordBean> apply(SimplePagedListResp<VisitingRecordBean> resp) throws Exception {
                        PagedBean<VisitingRecordBean> bean = resp.getData();
                        // Page info must be handled before the list is returned, because later
                        // load-more requests depend on the updated curPage.
                        dealPageInfo(bean.getPageResult());
                        List<VisitingRecordBean> list = bean.getResultList();
                        // A null result list becomes an empty list, so setNewData and addData
                        // never get null.
                        return list == null ? Collections.<VisitingRecordBean>emptyList() : list;
                    }
                });
    }

    /**
     * A null PageResult leaves curPage and the load-more state unchanged.
     */
    private void dealPageInfo(PageResult pageInfo) {
        if (pageInfo != null) {
            curPage = pageInfo.getCurPage();
            // When the server reports no more pages, loadComplete stops further load-more
            // requests.
            if (!pageInfo.isHasMore()) adapter.loadComplete();
        }
    }

    private Map<String, String> buildListParams(boolean requestInitialData) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", ownerId);
        params.put("roomId", roomId);
        // Refresh always asks for page 1; otherwise, after a response with curPage 2, the next
        // request asks for page 3.
        params.put("curPage", requestInitialData ? "1" : String.valueOf(curPage + 1));
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves the list as it is.
        if (requestCode == REQUEST_CODE_ADD_NEW && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            refresh();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.visiting_record_activity;
    }
}
