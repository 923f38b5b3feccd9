/*
 * Searches patrol points by one of three conditions and shows the matches in a paged list; tapping
 * a row opens PatrolPointCheckRecordActivity for that point. The editor callback saves the query
 * text and condition index, asks for page 1 and replaces the list. The load-more callback asks for
 * the next page and appends to the list. Both requests are built by buildListParams from the last
 * submitted search. dealPageInfo updates curPage from the server's page info and marks the list
 * complete when no pages remain.
 */
package com.braberel.manager.ui.epatrol;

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
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.PatrolPointBean;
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

public class SearchPatrolPointActivity extends BaseActivity implements OnEditorListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.conditionInputView)
    ConditionInputView conditionInputView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private View emptyView;
    private PatrolPointQueryAdapter adapter;
    private EPatrolService apiService;
    /**
     * Page number last reported by the server, not counted locally; load-more asks for curPage +
     * 1.
     */
    private int curPage = 0;
    /**
     * Text of the last submitted search, null until the first one; buildListParams sends it for
     * every page.
     */
    private String searchContent;
    /**
     * Index of the condition used by the last submitted search; buildListParams maps 0, 1 and
     * anything else to three different request fields.
     */
    private int searchTypeIndex = 0;
    /**
     * True while a first-page request is running for a query that differs from the previous one;
     * on error it makes the old results be dropped instead of shown under the new query.
     */
    private boolean shouldClearData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);

        // The order of these items fixes the index values buildListParams maps to request fields,
        // so reordering them changes which field each condition searches.
        List<ConditionPopBean> items = Arrays.asList(
                new ConditionPopBean("编号", 1, "请输入编号进行搜索"),
                new ConditionPopBean("地点", 1, "请输入地点进行搜索"),
                new ConditionPopBean("巡更人员", 1, "请输入巡更人员姓名进行搜索")
        );
        conditionInputView.setConditionItems(items);
        conditionInputView.showCancelButton(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        conditionInputView.setOnEditorListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PatrolPointQueryAdapter();
        // 20 matches the pageSize sent in buildListParams.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultSearchEmptyView(mContext, recyclerView);
        // Hidden until a search returns nothing or fails, so the screen before the first search
        // shows no "no results" view.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Uses the outer adapter field, because the listener's own adapter parameter
                    // shadows it; a position past the data list throws IndexOutOfBoundsException,
                    // which is caught and ignored below.
                    PatrolPointBean pointBean = SearchPatrolPointActivity.this.adapter.getItem(position);
                    if(null == pointBean){
                        return;
                    }

                    Intent intent = new Intent(mContext, PatrolPointCheckRecordActivity.class);
                    // The tapped point's id and location are passed under these extra keys.
                    intent.putExtra("pointId", pointBean.getPointId());
                    intent.putExtra("location", pointBean.getLocation());
                    UIHelper.jump(mContext, intent);
                } catch (IndexOutOfBoundsException e) {
                }
            }
        });

        apiService = RetrofitManager.createService(EPatrolService.class);
    }

    @Override
    public void editor(ConditionPopBean conditionPopBean) {
        // Empty input sends no request and leaves the current list as it is.
        final String inputString = conditionInputView.getSearchInput();
        if (TextUtils.isEmpty(inputString)) {
            return;
        }
        int typeIndex = conditionInputView.getItemIndex();
        // Example: "A1" searched by number, then "A1" by location: the text is equal but the index
        // changes from 0 to 1, so the flag becomes true.
        shouldClearData = !inputString.equals(searchContent) || searchTypeIndex != typeIndex;
        // Stored before the request because buildListParams reads these fields, not the view.
        searchTypeIndex = typeIndex;
        searchContent = inputString;
        showLoading();
        advanceEnqueue(apiService.getPointList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointBean>> call, SimplePagedListResp<PatrolPointBean> resp) {
                PagedBean<PatrolPointBean> pagedBean = resp.getData();
                List<PatrolPointBean> datas = null;
                if (null != pagedBean) {
                    datas = pagedBean.getResultList();
                    dealPageInfo(pagedBean.getPageResult());
                }
                // Replaces the whole list, so repeating the same query also refreshes it rather
                // than appending.
                setFreshData(datas);
                // Scrolls to the top because the list contents were just replaced.
                recyclerView.scrollToPosition(0);
                shouldClearData = false;
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointBean>> call, String errorCode, String errorMessage) {
                CustomToast.makeToast(mContext, errorMessage);
                if (!emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // A failed retry of the same query keeps the results already on screen; only a
                // changed query clears them.
                if (shouldClearData) {
                    adapter.setNewData(null);
                    shouldClearData = false;
                }

            }

            @Override
            public void onEnd(Call<SimplePagedListResp<PatrolPointBean>> call) {
                misLoading();
            }
        });
    }

    private void setFreshData(List<PatrolPointBean> datas) {
        // A null or empty page shows the empty view; the adapter still receives the list, null
        // included.
        if ((null == datas || datas.size() == 0) && !emptyView.isShown()) {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(datas);
    }

    @Override
    public void onLoadMoreRequested() {
        // No showLoading here; the page asked for is curPage + 1 from the last server reply.
        advanceEnqueue(apiService.getPointList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<PatrolPointBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<PatrolPointBean>> call, SimplePagedListResp<PatrolPointBean> resp) {
                PagedBean<PatrolPointBean> pagedBean = resp.getData();
                if (null != pagedBean) {
                    List<PatrolPointBean> datas = pagedBean.getResultList();
                    // A null list appends nothing, but the page info is still applied so curPage
                    // and the end of the list stay in step with the server.
                    if (null != datas) {
                        adapter.addData(datas);
                    }
                    dealPageInfo(pagedBean.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<PatrolPointBean>> call, String errorCode, String errorMessage) {
                CustomToast.makeToast(mContext, errorMessage);
                // curPage is not changed on failure, so the next load-more asks for the same page
                // again.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    private void dealPageInfo(PageResult pageResult) {
        if (null != pageResult) {
            // Example: the server reports page 3, so the next load-more sends curPage "4".
            curPage = pageResult.getCurPage();
            if (!pageResult.isHasMore()) {
                // Marks the list as fully loaded when the server says no more pages remain.
                adapter.loadComplete();
            }
        }
    }

    private Map<String, String> buildListParams(boolean isFirstPage) {
        Map<String, String> params = new HashMap<>();
        // Reads searchTypeIndex from the last submitted search, not the view's current index.
        int typeIndex = searchTypeIndex;
        // Only 0 and 1 are checked; any other index searches by patrol person name.
        if(typeIndex == 0){
            //编号
            params.put("bluetoothNum",searchContent);
        }else if(typeIndex == 1){
            //地点
            params.put("location", searchContent);
        }else {
            //巡更人员
            params.put("lastDealUserName", searchContent);
        }
        // Pages are numbered from 1; a new search always starts at page 1 whatever curPage holds.
        if (isFirstPage) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        // Must stay equal to the value given to openLoadMore in onCreate.
        params.put("pageSize", String.valueOf(20));
        return params;
    }
}
