/*
 * Lets the user search activity sign-ups by participant name, in a screen without a title bar.
 * Each change to the input text resets to page 1 and sends a request with the typed text as
 * userName, while the adapter's load-more asks for the next page with the same text. Responses for
 * text that has since changed are dropped, and the list is hidden when it is empty. Tapping a row
 * opens its detail screen and closes the search, and touching the outer layout closes it as well.
 */
package com.braberel.manager.ui.leaderacccount;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.PageInfoBean;
import com.braberel.manager.retrofit.V36RetrofitManager;
import com.braberel.manager.ui.leaderacccount.bean.LeaderActiveSignBean;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class LeaderActiveSearchActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.cancle_btn)
    TextView cancleBtn;
    @BindView(R.id.clear_search_input)
    ImageView clearSearchInput;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.search_list_layout)
    RelativeLayout searchListLayout;
    @BindView(R.id.search_parent)
    LinearLayout searchParent;
    /**
     * The current search text. load() sends it and captures a copy, and the response handler
     * compares the two to detect a stale reply.
     */
    private String parter;
    private BaseQuickAdapter baseQuickAdapter;
    private ActiveService apiService;
    /**
     * The last page the server confirmed for the current text; a load-more asks for curPage + 1.
     */
    private int curPage = 1;

    @Override
    public boolean isTitleShow() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.leader_visitor_search_activity;
    }

    @Override
    protected String getTitleString() {
        return null;
    }

    @Override
    protected void setContent() {
        // Setting mContext to this activity makes the divider and the row-click intent below use
        // it.
        mContext = this;
        // Touching the outer layout closes the search screen. Returning false leaves the touch
        // unconsumed.
        searchParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    finish();
                }
                return false;
            }
        });
        searchInput.setHint("请输入活动参与人姓名");
        Utils.editAction(searchInput, clearSearchInput);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit fires a request. Clearing the text hides the result area and sends
                // nothing, while any other text restarts from page 1.
                parter = s.toString();
                if (TextUtils.isEmpty(parter)) {
                    searchListLayout.setVisibility(View.GONE);
                } else {
                    searchListLayout.setVisibility(View.VISIBLE);
                    curPage = 1;
                    load(false);
                }
            }
        });
        initRecycleView();
    }

    @Override
    protected void refresh() {
        // Reloads from the first page, resetting curPage to 1.
        curPage = 1;
        load(false);
    }

    private void initRecycleView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        //设置分割线
        recycler_view.addItemDecoration(new DividerItemDecoration(
                mContext, 1, R.drawable.normal_divider));
        (baseQuickAdapter = new BaseQuickAdapter<LeaderActiveSignBean.ResultList>(R.layout.layout_sign_list_item, null) {
            @Override
            protected void convert(BaseViewHolder holder, LeaderActiveSignBean.ResultList item) {
                // The row is laid out the same way as on the list screen: the count is hidden and
                // the time views show the name and the sign-up time.
                holder.setVisible(R.id.unsign_num_text, false);
                holder.setText(R.id.start_time_text, item.getUserName());
                holder.setText(R.id.active_name_text, item.getActiveName());
                holder.setText(R.id.end_time_text, item.getSignupTime());

            }
        }).openLoadMore(20);
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(true);
            }
        });

        recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The search closes after opening the detail screen.
                    LeaderActiveSignBean.ResultList resultList = (LeaderActiveSignBean.ResultList) baseQuickAdapter.getItem(position);
                    Intent intent = new Intent(mContext, LeaderActiveSignDetailActivity.class);
                    intent.putExtra("id", resultList.getId());
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recycler_view.setAdapter(baseQuickAdapter);
    }

    private void load(boolean increase) {
        Map<String, String> map = new HashMap<>();
        // For example, with curPage 2 a load-more sends "3", and a new search term sends "1".
        map.put("curPage", String.valueOf(increase ? curPage + 1 : curPage));
        map.put("pageSize", String.valueOf(20));
        // The text at send time, used to recognise a reply that arrives after the user has typed
        // more.
        final String term = parter;
        if (!TextUtils.isEmpty(parter)) {
            map.put("userName", parter);
        }
        // The service is created on the first request and reused after that.
        if (apiService == null) {
            apiService = V36RetrofitManager.createService(ActiveService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, apiService.getLeaderActiveList("wgHotActiveActionV36!getHotActiveSignupUserList.action", map), new SimpleRetrofitCallback<LeaderActiveSignBean>() {
            @Override
            public void onSuccess(Call<LeaderActiveSignBean> call, LeaderActiveSignBean response) {
                super.onSuccess(call, response);
                // If the user has typed "Li" and then "Lin", the reply for "Li" finds parter equal
                // to "Lin" and is ignored, so older results never overwrite newer ones.
                if (!TextUtils.equals(term, parter)) {
                    return;
                }
                if (response.getData() == null || response.getData().getPageInfo() == null || response.getData().getResultList() == null) {
                    baseQuickAdapter.loadComplete();
                    return;
                }
                PageInfoBean pageInfoBean = response.getData().getPageInfo();
                // Page 1 from the server replaces the rows, and any later page appends to them.
                curPage = pageInfoBean.getCurPage();
                if (curPage == 1) {
                    baseQuickAdapter.setNewData(response.getData().getResultList());
                } else {
                    baseQuickAdapter.addData(response.getData().getResultList());
                }
                if (!pageInfoBean.isHasMore()) {
                    baseQuickAdapter.loadComplete();
                }
                // The list view is hidden when there are no rows, so an empty search shows nothing
                // beneath the input.
                if (baseQuickAdapter.getData() == null || baseQuickAdapter.getData().size() == 0) {
                    recycler_view.setVisibility(View.GONE);
                } else {
                    recycler_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call<LeaderActiveSignBean> call, BaseResp errResp) {
                super.onError(call, errResp);
                // On error the page number is unchanged, and the list stays visible only if it
                // already holds rows.
                baseQuickAdapter.loadComplete();
                if (baseQuickAdapter.getData() == null || baseQuickAdapter.getData().size() == 0) {
                    recycler_view.setVisibility(View.GONE);
                } else {
                    recycler_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
