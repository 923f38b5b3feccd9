/*
 * Shows a paged list of activity sign-up records for a leader account, with an optional filter by
 * activity type. setContent creates the service, asks the server for activity types and sets up
 * the list; when the types arrive, an "all" entry is put first and the type picker popup is built.
 * Pull-to-refresh, picking a new type in the popup and refresh() all reset curPage to 1 and call
 * getActiveList(false), while the adapter's load-more calls getActiveList(true). curPage and
 * selectPosition are shared between the popup, the request builder and the response handler.
 * Tapping a row opens its detail screen by id, and the title bar's right icon opens the search
 * screen.
 */
package com.braberel.manager.ui.leaderacccount;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.ListCommonAdapter;
import com.braberel.manager.adapter.ListCommonViewHolder;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.bean.PageInfoBean;
import com.braberel.manager.retrofit.V36RetrofitManager;
import com.braberel.manager.ui.leaderacccount.bean.ActiveListBean;
import com.braberel.manager.ui.leaderacccount.bean.LeaderActiveSignBean;
import com.braberel.manager.uitls.AnimUtils;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.MaxListView;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LeaderActiveListActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.active_sort_btn)
    CommonBottomButton active_sort_btn;
    @BindView(R.id.refresh_layotut)
    SwipeRefreshLayout refresh_layotut;
    @BindView(R.id.pop_back)
    View pop_back;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private LoadView loadView;
    private ActiveService apiService;
    private PopupWindow popupWindow;
    private ListCommonAdapter listCommonAdapter;
    private List<ActiveListBean.Data> typeDataList;//活动类型List
    /**
     * An index into typeDataList; 0 is the entry put before the server's types, and getActiveList
     * sends an activeId only when the entry at this index has a non-empty one.
     */
    private int selectPosition = 0;//类型 当前选择的position
    /**
     * The last page number the server reported. A load-more asks for curPage + 1, and only a
     * successful response moves this value, so a failed request leaves it where it was.
     */
    private int curPage = 1;
    /**
     * A raw BaseQuickAdapter, so rows read back through getItem must be cast to
     * LeaderActiveSignBean.ResultList.
     */
    private BaseQuickAdapter adapter;

    @Override
    protected void setContent() {
        // The service must exist before getActiveType() enqueues its request. The type list starts
        // empty so the sort button's size check and getActiveList can read it before any types
        // arrive.
        apiService = V36RetrofitManager.createService(ActiveService.class);
        typeDataList = new ArrayList<>();
        //获取活动类型数据
        getActiveType();
        initRecycleView();
        loadView = LoadView.create(this);
        // A swipe already shows the spinner, so this only resets to page 1 and reloads, without
        // the setRefreshing(true) call that refresh() makes.
        refresh_layotut.setOnRefreshListener(() -> {
            curPage = 1;
            getActiveList(false);
        });
        active_sort_btn.setButtonClickListener(() -> {
            // popupWindow is built only after a non-empty type list arrives, so this check keeps
            // the button from using it before then.
            if (typeDataList != null && typeDataList.size() > 0) {
                popupWindow.showAtLocation(active_sort_btn, Gravity.BOTTOM, 0, 0);
                // pop_back works as a dimmed backdrop that fades in behind the popup; the popup's
                // dismiss listener fades it out and hides it again.
                AnimUtils.startAlhpaAnim(pop_back, 1000L, null);
                pop_back.setVisibility(View.VISIBLE);
            }
            return null;
        });
    }

    private void initRecycleView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        //设置分割线
        recycler_view.addItemDecoration(new DividerItemDecoration(
                mContext, 1, R.drawable.normal_divider));
        (adapter = new BaseQuickAdapter<LeaderActiveSignBean.ResultList>(R.layout.layout_sign_list_item, null) {
            @Override
            protected void convert(BaseViewHolder holder, LeaderActiveSignBean.ResultList item) {
                // The unsigned-count view is hidden, and the two time views are reused to show the
                // participant's name and the sign-up time.
                holder.setVisible(R.id.unsign_num_text, false);
                holder.setText(R.id.start_time_text, item.getUserName());
                holder.setText(R.id.active_name_text, item.getActiveName());
                holder.setText(R.id.end_time_text, item.getSignupTime());
            }
        }).openLoadMore(20);
        // Fetches the page after curPage and appends it; the 20 given to openLoadMore matches the
        // pageSize sent with each request.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getActiveList(true);
            }
        });
        recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Reads the row from the activity's adapter field, not the listener's
                    // parameter. Any exception from the lookup or the cast is printed and the tap
                    // is ignored.
                    LeaderActiveSignBean.ResultList resultList = (LeaderActiveSignBean.ResultList) LeaderActiveListActivity.this.adapter.getItem(position);
                    Intent intent = new Intent(LeaderActiveListActivity.this, LeaderActiveSignDetailActivity.class);
                    // The detail screen gets the record id under the key "id".
                    intent.putExtra("id", resultList.getId());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * 获取活动类型接口
     */
    private void getActiveType() {
        // If the server returns a null or empty type list, typeDataList stays empty and no popup
        // is built, so the sort button does nothing.
        AdvancedRetrofitHelper.enqueue(this, apiService.getLeaderActiveTypeList("wgHotActiveActionV36!getHotActiveList.action"), new SimpleRetrofitCallback<ActiveListBean>() {
            @Override
            public void onSuccess(Call<ActiveListBean> call, ActiveListBean response) {
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    // Clearing first keeps a repeated call from stacking duplicate entries; the
                    // entry added next sits at index 0, which is where selectPosition starts.
                    typeDataList.clear();
                    typeDataList.add(new ActiveListBean.Data("全部"));
                    typeDataList.addAll(response.getDataList());
                    initPopWindow();
                }
            }
        });
    }

    /**
     * 初始化选择排序弹窗
     */
    private void initPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.list_active_type_pop, null);
        MaxListView lv_active = contentView.findViewById(R.id.list_active_type);
        // The popup spans the full display width and wraps its height, and the list inside it is
        // capped at 400dp.
        popupWindow = new PopupWindow(contentView, LMmanagerApplication.displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        listCommonAdapter = new ListCommonAdapter<ActiveListBean.Data>(this, typeDataList, R.layout.layout_sort_activity_itme) {
            @Override
            public void convert(ListCommonViewHolder helper, ActiveListBean.Data data, int position) {
                helper.setText(R.id.active_type, data.getActiveName());
                // Only the row at selectPosition shows its check mark and blue text; every other
                // row is black with the mark hidden.
                helper.setViewVisible(R.id.active_select, selectPosition == position);
                helper.setTextColor(LeaderActiveListActivity.this, R.id.active_type, selectPosition == position ? R.color.main_tint_blue : R.color.app_black);
            }
        };
        lv_active.setAdapter(listCommonAdapter);
        lv_active.setListViewHeight(Utils.dpToPx(this, 400.0F));
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        // Runs on every dismissal, both after a pick and when closed any other way, so the
        // backdrop never stays on screen.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimUtils.endAlhpaAnim(pop_back, 1000L, null);
                pop_back.setVisibility(View.GONE);
                pop_back.clearAnimation();
            }
        });
        popupWindow.setAnimationStyle(R.style.popup_anim_filter);
        lv_active.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the current type again only closes the popup. A new pick, for example
                // index 2, stores 2, redraws the highlight, closes the popup and reloads page 1
                // filtered by the activeId of typeDataList[2].
                if (selectPosition == position) {
                    popupWindow.dismiss();
                    return;
                } else {
                    selectPosition = position;
                    listCommonAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                    refresh();
                }
            }
        });
    }

    @Override
    protected void refresh() {
        // This is called from code rather than from a swipe, so the spinner is turned on here by
        // hand.
        refresh_layotut.setRefreshing(true);
        curPage = 1;
        getActiveList(false);
    }

    /**
     * 获取Active 签到列表
     */
    private void getActiveList(boolean increase) {
        Map<String, String> map = new HashMap<>();
        // For example, with curPage 3 a load-more sends "4", while a refresh first sets curPage to
        // 1 and sends "1".
        map.put("curPage", String.valueOf(increase ? curPage + 1 : curPage));
        map.put("pageSize", String.valueOf(20));
        // The bounds check guards the index, and an empty activeId (as the leading entry may have)
        // sends no filter, so every activity is listed.
        if (typeDataList.size() > selectPosition && selectPosition > -1 && !TextUtils.isEmpty(typeDataList.get(selectPosition).getActiveId())) {
            map.put("activeId", typeDataList.get(selectPosition).getActiveId());
        }
        AdvancedRetrofitHelper.enqueue(this, apiService.getLeaderActiveList("wgHotActiveActionV36!getHotActiveSignupUserList.action", map), new SimpleRetrofitCallback<LeaderActiveSignBean>() {
            @Override
            public void onSuccess(Call<LeaderActiveSignBean> call, LeaderActiveSignBean response) {
                super.onSuccess(call, response);
                refresh_layotut.setRefreshing(false);
                loadView.onloadFinish();
                // A missing data, page info or result list stops the load-more footer and keeps
                // the rows already shown.
                if (response.getData() == null || response.getData().getPageInfo() == null || response.getData().getResultList() == null) {
                    adapter.loadComplete();
                    return;
                }
                PageInfoBean pageInfoBean = response.getData().getPageInfo();
                // The server's page number decides the update: page 1 replaces all rows and any
                // later page appends. For example, a load-more from page 1 returns curPage 2, and
                // its rows are added.
                curPage = pageInfoBean.getCurPage();
                if (curPage == 1) {
                    adapter.setNewData(response.getData().getResultList());
                } else {
                    adapter.addData(response.getData().getResultList());
                }
                // When hasMore is false, load-more ends, so scrolling to the bottom sends no
                // further requests.
                if (!pageInfoBean.isHasMore()) {
                    adapter.loadComplete();
                }
                // The empty-state view is checked after merging, so it appears only when no rows
                // are shown at all.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    loadView.onNoDate("暂无活动签到记录", R.drawable.no_activity_icon);
                }
            }

            @Override
            public void onError(Call<LeaderActiveSignBean> call, BaseResp errResp) {
                super.onError(call, errResp);
                // On failure curPage is unchanged, so the next load-more asks for the same page
                // again; the empty-state view appears only if nothing has loaded yet.
                adapter.loadComplete();
                refresh_layotut.setRefreshing(false);
                loadView.onloadFinish();
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    loadView.onNoDate("暂无活动签到记录", R.drawable.no_activity_icon);
                }
            }
        });
    }


    @Override
    protected void barRightOnclick() {
        UIHelper.jump(mContext, LeaderActiveSearchActivity.class, false);
    }

    @Override
    public int getBarRightResId() {
        return R.drawable.search_icon;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.leader_active_list_activity;
    }

    @Override
    protected String getTitleString() {
        return "活动签到";
    }
}
