/*
 * Searches shared carports by space key and shows the results in a paged list. The user types at
 * least two characters and presses the keyboard search action. refresh always requests page 1 and
 * replaces the adapter's data. onLoadMoreRequested runs when the adapter asks for more rows; it
 * requests curPage + 1 and appends the result. dealPageInfo stores the page number from each
 * response and ends load-more when the server reports no further pages, and refreshCount lets
 * load-more responses from before the latest refresh be dropped.
 */
package com.braberel.manager.ui.sharedparking;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.sharedparking.adapter.SharedCarportAdapter;
import com.braberel.manager.ui.sharedparking.api.SharedParkingService;
import com.braberel.manager.ui.sharedparking.bean.SharedCarportBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SharedCarportSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SharedParkingService apiService;
    private SharedCarportAdapter adapter;

    View emptyView;

    /**
     * True when the new search text differs from the previous one. A failed refresh clears the old
     * rows only in that case, so a failed retry of the same query leaves its rows on screen.
     */
    private boolean shouldClearData = false;

    /**
     * Last page number reported by the server. It starts at 0, and refreshes ignore it because
     * they always ask for page 1.
     */
    private int curPage = 0;
    private int pageSize = 20;

    private String searchContent = "";

    /**
     * Counts refreshes, so a load-more response that began before the latest refresh is ignored.
     */
    private int refreshCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shared_carport);
        ButterKnife.bind(this);

        EditTextUtils.limit(editText, 10);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes that
                // key, and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        if (position == adapter.getItemCount() - 1) {
                            return mContext.getResources().getDimensionPixelSize(R.dimen.margin_large);
                        }
                        return 0;
                    }
                })
                .colorResId(R.color.transparent)
                .build());

        adapter = new SharedCarportAdapter();
        adapter.openLoadMore(pageSize);
        adapter.setOnLoadMoreListener(this);

        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        // Hidden until the first response, so the empty state does not show before the user has
        // searched; the refresh callbacks make it visible.
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);

        apiService = RetrofitManager.createService(SharedParkingService.class);
    }

    @OnClick(R.id.button_cancel)
    public void cancel() {
        UIHelper.finish(this);
    }

    private void search() {
        String content = Utils.getText(editText);
        // For example "A1" passes this check, while "A" only shows the toast and sends no request.
        if (content.length() < 2) {
            CustomToast.makeToast(this, "请输入至少2位");
            return;
        }

        // Searching "A12" twice in a row leaves shouldClearData false, because content equals the
        // stored searchContent.
        shouldClearData = !content.equals(searchContent);
        searchContent = content;
        refresh();
    }

    private void refresh() {
        // Incrementing before the request marks any load-more already in flight as stale, so its
        // rows are not mixed into the new results.
        refreshCount++;
        showLoading();
        AdvancedRetrofitHelper.enqueue(this, apiService.getSharedCarportList(buildListParams(true)), new SimpleRetrofitCallback<SimplePagedListResp<SharedCarportBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<SharedCarportBean>> call, SimplePagedListResp<SharedCarportBean> response) {
                PagedBean<SharedCarportBean> bean = response.getData();
                List<SharedCarportBean> result = null;
                if (bean != null) {
                    result = bean.getResultList();
                    dealPageInfo(bean.getPageResult());
                }

                // The empty view is only ever made visible here; nothing in this class hides it
                // again.
                if ((result == null || result.size() == 0) && !emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }

                adapter.setNewData(result);
                // New results can be shorter than the old scroll position, so the list jumps back
                // to the top.
                recyclerView.scrollToPosition(0);

                shouldClearData = false;
            }

            @Override
            public void onError(Call<SimplePagedListResp<SharedCarportBean>> call, String errCode, String errMessage) {
                CustomToast.makeToast(mContext, errMessage);
                if (!emptyView.isShown()) {
                    emptyView.setVisibility(View.VISIBLE);
                }

                if (shouldClearData) {
                    adapter.setNewData(null);
                    shouldClearData = false;
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<SharedCarportBean>> call) {
                // Pairs with the showLoading call made at the start of refresh, on both success
                // and error.
                misLoading();
            }
        });
    }

    private void dealPageInfo(PageResult pageInfo) {
        if (pageInfo != null) {
            curPage = pageInfo.getCurPage();
            // When the server reports no further pages, loadComplete stops the adapter from
            // requesting more.
            if (!pageInfo.isHasMore()) {
                adapter.loadComplete();
            }
        }
    }

    private Map<String, String> buildListParams(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        // status and currentState are always "-1". For example, a load-more with curPage 3 sends
        // curPage "4" and pageSize "20".
        params.put("spaceKey", searchContent);
        params.put("status", "-1");
        params.put("currentState", "-1");

        if (refresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the refresh generation at request time; the callbacks compare it with the
        // current value.
        final int requestRefreshCount = refreshCount;
        AdvancedRetrofitHelper.enqueue(this, apiService.getSharedCarportList(buildListParams(false)), new SimpleRetrofitCallback<SimplePagedListResp<SharedCarportBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<SharedCarportBean>> call, SimplePagedListResp<SharedCarportBean> response) {
                // For example, a load-more starts at count 2 and the user then searches again,
                // raising it to 3. The late response is dropped, so rows from the old query are
                // not appended.
                if (requestRefreshCount != refreshCount) {
                    return;
                }
                PagedBean<SharedCarportBean> bean = response.getData();
                if (bean != null) {
                    List<SharedCarportBean> list = bean.getResultList();
                    if (list != null) {
                        adapter.addData(list);
                    }

                    dealPageInfo(bean.getPageResult());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<SharedCarportBean>> call, String errCode, String errMessage) {
                if (requestRefreshCount != refreshCount) {
                    return;
                }
                CustomToast.makeToast(mContext, errMessage);
                // Switches the adapter footer to its load-more failure state instead of leaving it
                // loading.
                adapter.showLoadMoreFailedView();
            }
        });
    }
}
