/*
 * Runs paged searches of shared-parking orders and reopens the list after a change. The keyboard's
 * search action calls search, which keeps the text only when it is long enough and then calls
 * refresh for page 1. Scrolling to the end calls onLoadMoreRequested, which asks for the page
 * after curPage, and dealPageInfo takes the page number back from each reply and ends loading more
 * when the server reports no more. Both kinds of request build their parameters from searchContent
 * and curPage, the state shared between them.
 */
package com.braberel.manager.ui.sharedparking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import retrofit2.Call;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.sharedparking.adapter.SharedParkingAdapter;
import com.braberel.manager.ui.sharedparking.api.SharedParkingService;
import com.braberel.manager.ui.sharedparking.bean.SharedParkingBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;

/**
 * Searches the shared-parking orders by plate number or carport (at least 2 characters), with the
 * same screen as SharedCarportSearchActivity; a tapped order opens its detail.
 */
public class SharedParkingSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Tells onActivityResult that the result comes from an order detail opened here.
     */
    private static final int REQUEST_PARKING_DETAIL = 1;

    private EditText editText;
    private RecyclerView recyclerView;
    private View emptyView;
    private SharedParkingAdapter adapter;
    private SharedParkingService apiService;

    /**
     * The last page number the server reported; 0 before any load. It is only ever set from a
     * reply, never counted up here.
     */
    private int curPage = 0;
    private final int pageSize = 20;
    /**
     * Holds the last accepted query, not the text now typed, so load-more and the refresh after a
     * detail use that query even if the field was edited since.
     */
    private String searchContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the carport search.
        setContentView(R.layout.activity_search_shared_carport);
        editText = findViewById(R.id.edit_text);
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.button_cancel).setOnClickListener(v -> UIHelper.finish(this));

        EditTextUtils.limit(editText, 10);
        // Only the search action is handled; returning false for any other action leaves it to the
        // default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SharedParkingAdapter();
        adapter.openLoadMore(pageSize);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Kept hidden until a search ends, so the screen does not say "no results" before anything
        // was searched.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SharedParkingBean parking = adapter.getItem(position);
                if (parking != null) {
                    Intent intent = new Intent(mContext, SharedParkingDetailActivity.class);
                    // Passing "id" makes the detail look the order up by id from its first load.
                    intent.putExtra("id", parking.getId());
                    startActivityForResult(intent, REQUEST_PARKING_DETAIL);
                }
            }
        });

        apiService = RetrofitManager.createService(SharedParkingService.class);
    }

    private void search() {
        String content = Utils.getText(editText);
        // Example: a single character shows a toast and keeps the earlier query and results.
        if (content.length() < 2) {
            CustomToast.makeToast(this, "请输入至少2位");
            return;
        }
        searchContent = content;
        refresh();
    }

    private Map<String, String> buildListParams(boolean reload) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", searchContent);
        // The same fixed parkStatus value is sent with every search and every page.
        params.put("parkStatus", "-1");
        // Example: after page 2 has loaded, load-more asks for "3"; a refresh always asks for "1".
        params.put("curPage", reload ? "1" : String.valueOf(curPage + 1));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    private void dealPageInfo(PageResult pageResult) {
        if (pageResult != null) {
            curPage = pageResult.getCurPage();
            if (!pageResult.isHasMore()) {
                // Stops the adapter from asking for more pages for this list.
                adapter.loadComplete();
            }
        }
    }

    private void refresh() {
        showLoading();
        AdvancedRetrofitHelper.enqueue(this, apiService.getParkingList("sharedPark/order", buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<SharedParkingBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<SharedParkingBean>> call, SimplePagedListResp<SharedParkingBean> response) {
                PagedBean<SharedParkingBean> data = response.getData();
                List<SharedParkingBean> list = null;
                if (data != null) {
                    list = data.getResultList();
                    dealPageInfo(data.getPageResult());
                }
                // A null or empty list shows the empty view; a null list is still passed to
                // setNewData below.
                if (list == null || list.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Replaces the old rows and goes back to the top, so a new query never appends to
                // the previous one.
                adapter.setNewData(list);
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onError(Call<SimplePagedListResp<SharedParkingBean>> call, String errorCode, String message) {
                CustomToast.makeToast(mContext, message);
                // On failure the old rows stay and the empty view is shown.
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<SharedParkingBean>> call) {
                misLoading();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getParkingList("sharedPark/order", buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<SharedParkingBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<SharedParkingBean>> call, SimplePagedListResp<SharedParkingBean> response) {
                PagedBean<SharedParkingBean> data = response.getData();
                if (data != null) {
                    if (data.getResultList() != null) {
                        adapter.addData(data.getResultList());
                    }
                    dealPageInfo(data.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<SharedParkingBean>> call, String errorCode, String message) {
                CustomToast.makeToast(mContext, message);
                // Shows the adapter's failed-load view in place of the next page.
                adapter.showLoadMoreFailedView();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An order changed in its detail: show the list as it is now.
        if (requestCode == REQUEST_PARKING_DETAIL && resultCode == Activity.RESULT_OK && searchContent.length() >= 2) {
            refresh();
        }
    }
}
