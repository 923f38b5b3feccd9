/*
 * Lets the user pick one of three search fields, type a query and page through matching patrol
 * points from SpecialPatrolService.getPointList, 20 per page. editor starts a fresh query at page
 * 1 and replaces the list, while onLoadMoreRequested asks for curPage + 1 and appends. Both go
 * through buildListParams, which reads the searchContent and searchTypeIndex saved by the last
 * editor call, and through dealPageInfo, which records the server's page and ends load-more when
 * nothing remains. Tapping a row opens SpecialPatrolPointCheckRecordActivity with that point's id
 * and location.
 */
package com.braberel.manager.ui.specialpatrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.epatrol.adapter.PatrolPointQueryAdapter;
import com.braberel.manager.ui.epatrol.bean.PatrolPointBean;
import com.braberel.manager.ui.specialpatrol.api.SpecialPatrolService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 点位搜索
 */
public class SpecialPatrolPointSearchActivity extends BaseActivity implements OnEditorListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.condition_input)
    ConditionInputView conditionInputView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Last page number the server reported through dealPageInfo; the next load-more requests this
     * plus one, e.g. after page 2 it asks for 3.
     */
    private int curPage = 0;
    /**
     * Query text and field index of the most recent submitted search; load-more reuses them, so
     * edits in the input box do not change paging until the search is submitted again.
     */
    private String searchContent;
    private int searchTypeIndex = 0;
    /**
     * True when the new search differs from the last one in text or field; the error path clears
     * the list only in that case, and both paths reset it to false afterwards.
     */
    private boolean shouldClearData = false;

    private SpecialPatrolService apiService;
    private PatrolPointQueryAdapter adapter;
    /**
     * Starts invisible so nothing shows before the first search; it is made visible on an empty
     * result or an error.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        // The order of these items sets the index read in buildListParams: index 0 is sent as
        // bluetoothNum, 1 as location and 2 as lastDealUserName.
        final List<ConditionPopBean> titles = Arrays.asList(new ConditionPopBean("编号", 1, "请输入编号进行搜索"),
                new ConditionPopBean("地点", 1, "请输入地点进行搜索"),
                new ConditionPopBean("巡更人员", 1, "请输入巡更人员姓名进行搜索"));
        conditionInputView.setConditionItems(titles);
        conditionInputView.showCancelButton(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        conditionInputView.setOnEditorListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PatrolPointQueryAdapter();
        // The 20 passed here is the same value sent as pageSize in buildListParams.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultSearchEmptyView(mContext, recyclerView);
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the activity's adapter field; an out-of-range position is
                // swallowed below and a null item is skipped, so in both cases no screen opens.
                try {
                    PatrolPointBean bean = (PatrolPointBean) SpecialPatrolPointSearchActivity.this.adapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, SpecialPatrolPointCheckRecordActivity.class);
                    intent.putExtra("pointId", bean.getPointId());
                    intent.putExtra("location", bean.getLocation());
                    UIHelper.jump(mContext, intent);
                } catch (IndexOutOfBoundsException e) {
                    // position no longer in the list; ignore the click
                }
            }
        });
        apiService = RetrofitManager.createService(SpecialPatrolService.class);
    }

    @Override
    public void editor(ConditionPopBean bean) {
        // Empty input is ignored, so submitting a blank box neither clears the list nor sends a
        // request.
        String input = conditionInputView.getSearchInput();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        int index = conditionInputView.getItemIndex();
        // Example: submitting the same text on the same field again gives false; changing the text
        // or switching to another field gives true.
        shouldClearData = !input.equals(searchContent) || searchTypeIndex != index;
        searchContent = input;
        searchTypeIndex = index;

        showLoading();
        // First-page request. On success the list is replaced and scrolled to the top; on error
        // the message is toasted and the empty view shown.
        advanceEnqueue(apiService.getPointList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointBean>> call, SimplePagedListResp<PatrolPointBean> response) {
                PagedBean<PatrolPointBean> pagedBean = response.getData();
                List<PatrolPointBean> list = null;
                if (pagedBean != null) {
                    list = pagedBean.getResultList();
                    dealPageInfo(pagedBean.getPageResult());
                }
                // A null PagedBean leaves list null, which setFreshData treats as empty.
                setFreshData(list);
                recyclerView.scrollToPosition(0);
                shouldClearData = false;
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointBean>> call, String code, String msg) {
                CustomToast.makeToast(mContext, msg);
                if (!emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (shouldClearData) {
                    adapter.setNewData(null);
                    shouldClearData = false;
                }
            }
            @Override
            public void onEnd(Call<SimplePagedListResp<PatrolPointBean>> call) {
                // Hides the loading indicator after either success or error.
                misLoading();
            }
        });
    }

    /**
     * Replaces the adapter's contents and shows the empty view when the list is null or has no
     * items.
     */
    private void setFreshData(List<PatrolPointBean> list) {
        int size = list == null ? 0 : list.size();
        if (size == 0 && !emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(list);
    }

    @Override
    public void onLoadMoreRequested() {
        advanceEnqueue(apiService.getPointList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointBean>> call, SimplePagedListResp<PatrolPointBean> response) {
                // Appends the next page; a null list adds nothing, but the page info is still
                // applied and may end load-more.
                PagedBean<PatrolPointBean> pagedBean = response.getData();
                if (pagedBean != null) {
                    List<PatrolPointBean> list = pagedBean.getResultList();
                    if (list != null) {
                        adapter.addData(list);
                    }
                    dealPageInfo(pagedBean.getPageResult());
                }
            }
            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointBean>> call, String code, String msg) {
                CustomToast.makeToast(mContext, msg);
                // Puts the adapter into its failed load-more state so the page can be requested
                // again.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    /**
     * Stores the server's current page and tells the adapter loading is complete when hasMore is
     * false; a null PageResult leaves curPage and the load-more state unchanged.
     */
    private void dealPageInfo(PageResult pageResult) {
        if (pageResult != null) {
            curPage = pageResult.getCurPage();
            if (!pageResult.isHasMore()) {
                adapter.loadComplete();
            }
        }
    }

    private Map<String, String> buildListParams(boolean isFirst) {
        Map<String, String> map = new HashMap<>();
        // Uses the index stored by the last search. 0 maps to bluetoothNum, 1 to location,
        // and any other value to lastDealUserName.
        int index = searchTypeIndex;
        if (index == 0) {
            map.put("bluetoothNum", searchContent);
        } else if (index == 1) {
            map.put("location", searchContent);
        } else {
            map.put("lastDealUserName", searchContent);
        }
        // The first request is always page 1; later ones follow curPage, e.g. curPage 1 gives page
        // 2.
        int page = 1;
        if (!isFirst) {
            page = curPage + 1;
        }
        map.put("curPage", String.valueOf(page));
        map.put("pageSize", String.valueOf(20));
        return map;
    }
}
