/*
 * Runs a deposit-record search screen. The user picks one of three conditions in the
 * ConditionInputView, and its editor callback runs doSearch. doSearch stores the condition index
 * and input in searchType and searchContent, then requests page 1. getRequestObservable turns
 * those fields into request parameters, drops responses that carry no data, updates curPage and
 * the adapter's load-more state, and yields the item list. doSearch replaces the adapter's data
 * with that list, and onLoadMoreRequested appends the next page. A status returned from an item's
 * detail screen is written into that row and reported back to the caller as RESULT_OK.
 */
package com.braberel.manager.ui.save;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.save.api.DepositService;
import com.braberel.manager.ui.save.bean.DepositBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepositSearchActivity extends BaseActivity implements OnEditorListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.conditionInputView)
    ConditionInputView conditionInputView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DepositService apiService;
    View emptyView;
    private DepositListAdapter adapter;
    private final static int REQUEST_CODE_DETAIL = 1;
    /**
     * Adapter position of the item whose detail screen was last opened; onActivityResult writes
     * the returned status into this row after rechecking it against the current data size.
     */
    private int inDetailPosition;
    /**
     * Last page number reported by the server through dealPageInfo; a load-more request asks for
     * curPage + 1.
     */
    private int curPage = 1;
    /**
     * Input of the latest doSearch call, either the typed text or the selected house id; it is
     * assigned before the empty check, so an empty attempt also overwrites it.
     */
    private String searchContent;
    /**
     * Condition index captured together with searchContent, so load-more keeps the same parameter.
     */
    private int searchType;

    /**
     * The caller gets RESULT_OK back only if a detail screen opened from here returned a status
     * change.
     */
    public static void startForResult(Context context, int requestCode) {
        UIHelper.jumpForResult(context, new Intent(context, DepositSearchActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_activity_search);
        ButterKnife.bind(this);
        apiService = RetrofitManager.createService(DepositService.class);

        // Item order fixes the indices that doSearch and buildListParams rely on: 0 is owner name,
        // 1 is house, 2 is pick-up mobile.
        conditionInputView.setConditionItems(Arrays.asList(
                new ConditionPopBean("业主姓名", 1, "请输入业主姓名")
                , new ConditionPopBean("房号", 3,
                        "请选择查询住址")
                , new ConditionPopBean("取件人号码", 1,
                "请输入取件人手机号", 3)
        ));
        conditionInputView.setOnEditorListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.margin_normal)
                .color(Color.TRANSPARENT)
                .build());
        adapter = new DepositListAdapter();
        // The 20 here matches the pageSize that buildListParams sends with every request.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultSearchEmptyView(mContext, recyclerView);
        // Hidden at first so the empty view does not appear before any search; showEmptyView
        // reveals it only after a search returns no items.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside the adapter's data are ignored, so getItem below is only
                // called with a valid index.
                if (Utils.isIndexInvalid(position, DepositSearchActivity.this.adapter.getData().size())) {
                    return;
                }
                inDetailPosition = position;
                DepositDetailActivity.startForResult(mContext,
                        DepositSearchActivity.this.adapter.getItem(position).getId(), REQUEST_CODE_DETAIL);

            }
        });
    }

    @Override
    public void editor(ConditionPopBean conditionPopBean) {
        doSearch();
    }

    /**
     * For the house condition the value comes from getHouseId instead of the text field. Each call
     * starts from page 1 and replaces the whole list.
     */
    public void doSearch() {
        // Item 1 is the house condition, which searches by the selected house id
        searchType = conditionInputView.getItemIndex();
        if (searchType == 1) {
            searchContent = conditionInputView.getHouseId();
        } else {
            searchContent = conditionInputView.getSearchInput();
        }

        // With no input, or no house chosen, no request is made and the current list stays on
        // screen.
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }

        // The loading indicator is cleared in doAfterTerminate, so it goes away after both success
        // and error. If the filter drops a response with null data, nothing reaches the subscriber
        // and the list is left as it was.
        showLoading();
        getRequestObservable(true)
                .map(new Function<List<DepositBean>, List<DepositBean>>() {
                    @Override
                    public List<DepositBean> apply(List<DepositBean> depositBeans) throws Exception {
                        // Runs before setNewData, so an empty result both shows the empty view and
                        // clears the list.
                        if (depositBeans.isEmpty()) {
                            showEmptyView();
                        }
                        return depositBeans;
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        misLoading();
                    }
                })
                .subscribe(new Consumer<List<DepositBean>>() {
                    @Override
                    public void accept(List<DepositBean> list) throws Exception {
                        adapter.setNewData(list);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                    }
                });

    }

    /**
     * Only switches the view on; it is not hidden again when a later search returns items.
     */
    private void showEmptyView() {
        if (emptyView != null && !emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the searchType and searchContent of the last search and requests curPage + 1 without
     * a loading dialog. On failure the adapter shows its failed footer instead.
     */
    @Override
    public void onLoadMoreRequested() {
        getRequestObservable(false)
                .subscribe(new Consumer<List<DepositBean>>() {
                    @Override
                    public void accept(List<DepositBean> list) throws Exception {
                        adapter.addData(list);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                        adapter.showLoadMoreFailedView();
                    }
                });
    }

    /**
     * When isRefresh is true page 1 is requested; otherwise curPage + 1. Page info is applied
     * inside map as a side effect before the list is emitted. A null resultList becomes an empty
     * list, so subscribers never receive null.
     */
    private Observable<List<DepositBean>> getRequestObservable(boolean isRefresh) {
        return apiService.getDepositListObservable(buildListParams(isRefresh))
                .compose(AdvancedRetrofitHelper.<SimplePagedListResp<DepositBean>>rxObservableTransformer(this))
                .filter(new Predicate<SimplePagedListResp<DepositBean>>() {
                    @Override
                    public boolean test(SimplePagedListResp<DepositBean> depositBeanSimplePagedListResp) throws Exception {
                        return depositBeanSimplePagedListResp.getData() != null;
                    }
                })
                .map(new Function<SimplePagedListResp<DepositBean>, List<DepositBean>>() {
                    @Override
                    public List<DepositBean> apply(SimplePagedListResp<DepositBean> depositBeanSimplePagedListResp) throws Exception {
                        PagedBean<DepositBean> pagedBean = depositBeanSimplePagedListResp.getData();
                        dealPageInfo(pagedBean.getPageResult());
                        List<DepositBean> list = pagedBean.getResultList();
                        return list == null ? Collections.<DepositBean>emptyList() : list;
                    }
                });
    }

    /**
     * Example: the server reports curPage 2 with hasMore false, so curPage becomes 2 and
     * loadComplete stops further load-more calls. A null page leaves both curPage and the
     * load-more state unchanged.
     */
    private void dealPageInfo(PageResult page) {
        if (page != null) {
            curPage = page.getCurPage();
            if (!page.isHasMore()) {
                adapter.loadComplete();
            }
        }
    }

    /**
     * Exactly one search key is sent, chosen by searchType. Example: searchType 2, load-more,
     * curPage 3 gives receiveUserMobile = searchContent, curPage "4", pageSize "20".
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        // 0: owner name, 1: house, otherwise: pick-up person's mobile
        int inputType = searchType;
        if (inputType == 0) {
            params.put("userName", searchContent);
        } else if (inputType == 1) {
            params.put("roomId", searchContent);
        } else {
            params.put("receiveUserMobile", searchContent);
        }

        if (isRefresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    @OnClick(R.id.button_cancel)
    public void cancel() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code belongs to the screen; all others are handed to
        // conditionInputView unchanged.
        if (requestCode == REQUEST_CODE_DETAIL) {
            // Only an OK result with data counts. A missing status extra still reaches setStatus
            // as null.
            if (resultCode == RESULT_OK && data != null) {
                if (Utils.isIndexInvalid(inDetailPosition, adapter.getData().size())) {
                    return;
                }
                String status = data.getStringExtra("status");
                adapter.getItem(inDetailPosition).setStatus(status);
                adapter.notifyItemChanged(inDetailPosition);
                // Tells the list screen that opened this search that a record changed, so that
                // screen can refresh.
                setResult(RESULT_OK);
            }
        } else {
            conditionInputView.setActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean statusBarIsDark() {
        return true;
    }
}
