/*
 * Shows a paged list of deposit records that can be filtered by type and status, with swipe
 * refresh and a load-more ListView. load(true) requests page 1 and replaces entities; load(false)
 * requests curPage + 1 and appends. Both go through buildParams, which adds type and status only
 * when they are non-empty. A confirmed filter, a successful add (request 111) and an OK result
 * from search each trigger a delayed refresh. A detail result (request 5) patches the status of
 * the tapped row in place. The initial status filter comes from the EXTRA_STATUS intent extra.
 */
package com.braberel.manager.ui.save;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.manager.R;
import com.braberel.manager.adapter.SaveListAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.save.api.DepositService;
import com.braberel.manager.ui.save.bean.DepositBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.RefreshUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.braberel.manager.widget.LoadMoreListView;
import com.braberel.manager.widget.LoadView;
import com.belvabex.common.view.CommonBottomButton;
import com.belvabex.common.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@ContentView(R.layout.layout_report_list)
public class SaveListActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener,
        FilterDialogConfirmListener {
    private static final String FILTER_SECTION_STATUS = "状态";

    private static final String EXTRA_STATUS = "status";
    private static final String FILTER_SECTION_TYPE = "分类";
    private static final int REQUEST_CODE_SEARCH = 6;
    @ViewInject(R.id.pop_view)
    View pop_view;
    @ViewInject(R.id.listview)
    LoadMoreListView exp_list;
    @ViewInject(R.id.titleBar)
    CommonTitleBar titleBar;
    @ViewInject(R.id.refresh_layotut)
    SwipeRefreshLayout refresh_layotut;
    @ViewInject(R.id.filter_btn)
    CommonBottomButton filter_btn;
    @ViewInject(R.id.search_bar)
    View searchBar;
    private GeneralFilterDialog filterDialog;
    private SaveListAdapter adapter;
    /**
     * Backing list given to the adapter through setT. Each change below is followed by
     * notifyDataSetChanged.
     */
    List<DepositBean> entities = new ArrayList<>();;
    boolean refresh ;
    /**
     * Stays 0 until a response carries page info. While it is 0, load shows the full-screen
     * loading state and errors show the error view. refresh does not reset it.
     */
    private int curPage = 0;
    private int pageSize = 20;
    PopupWindow popFilter;
    /**
     * An empty value means no type parameter is sent.
     */
    private String type = "";
    /**
     * Null or empty means no status parameter is sent. The value comes from the intent and may
     * later be replaced by the filter dialog.
     */
    private String status;
    private LoadView loadView;
    /**
     * Row opened in the detail screen; the request-5 result is applied to this index after a
     * bounds check.
     */
    private int passPosition;

    public static void start(Context context, String status) {
        Intent intent = new Intent(context, SaveListActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mContext = this;
        ViewUtils.inject(this);
        loadView = LoadView.create(this);
        pop_view.setOnClickListener(this);
        LMManagerSharePref.clearAddress(mContext);
        exp_list.setOnLoadMoreListener(this);
        adapter = new SaveListAdapter();
        adapter.setContext(mContext).setT(entities);
        exp_list.setAdapter(adapter);
        // Retry from the error or empty view reloads page 1.
        loadView.setReloadListener(() -> load(true));
        RefreshUtils.initSwipeRefresh(mContext, refresh_layotut, this::refresh);
        searchBar.setOnClickListener(view -> DepositSearchActivity.startForResult(mContext, REQUEST_CODE_SEARCH));
        exp_list.setOnItemClickListener((adapterView, view, i, l) -> {
            // Taps at or beyond entities.size() are ignored.
            if (i >= entities.size()) return;
            passPosition = i;
            DepositDetailActivity.startForResult(mContext,
                    entities.get(i).getId(), 5);
        });
        titleBar.setRightIconClickListener(() -> {
            UIHelper.jumpForResult(mContext, AddSaveActivity.class, 111);
            return null;
        });
        filter_btn.setButtonClickListener(() -> {
            showFilterDialog();
            return null;
        });
        // Read before the first load so that the initial request already carries the status
        // filter.
        status = getIntent().getStringExtra(EXTRA_STATUS);

        load(true);
    }

    /**
     * Scrolls to the top and resets the list's own paging before requesting page 1.
     */
    private void refresh() {
        exp_list.setSelection(0);
        refresh = true;
        exp_list.resetPage();
        load(true);
    }

    private void dismissFilterPop() {
        if (popFilter != null && popFilter.isShowing()) {
            popFilter.dismiss();
        }
        pop_view.clearAnimation();
        // Closing the filter popup always triggers a delayed refresh, whether or not anything
        // changed.
        RefreshUtils.refreshDelay(mContext, refresh_layotut, this::refresh);
    }

    @Override
    public void onLoadMore() {
        load(false);
    }

    /**
     * When isRefresh is true, entities is cleared only once a response arrives, so the old rows
     * stay visible while the request runs.
     */
    private void load(final boolean isRefresh) {
        if (curPage == 0) {
            loadView.onLoad();
        }

        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(DepositService.class).getDepositList(buildParams(isRefresh)),
                new SimpleRetrofitCallback<SimplePagedListResp<DepositBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<DepositBean>> call, SimplePagedListResp<DepositBean> response) {
                PagedBean<DepositBean> pagedBean = response.getData();
                if (pagedBean != null) {
                    PageResult page = pagedBean.getPageResult();
                    if (page != null) {
                        curPage = page.getCurPage();
                        // The list's load-more is turned on or off from the server's hasMore;
                        // without page info it keeps its previous setting.
                        exp_list.setCanLoadMore(page.isHasMore());
                    }

                    List<DepositBean> list = pagedBean.getResultList();
                    // When resultList is null, entities, the load view and the load-more footer
                    // are left as they were.
                    if (list != null) {
                        if (isRefresh) {
                            entities.clear();
                        }
                        entities.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (!isRefresh) {
                            exp_list.onLoadMoreComplete();
                        } else {
                            // The empty state is only decided on a refresh; an empty load-more
                            // page just completes the footer.
                            if (entities.size() == 0) {
                                if (loadView != null) {
                                    loadView.onNoDate("暂无相关数据", R.drawable.none_jicun);
                                }
                            } else {
                                if (loadView != null) {
                                    loadView.onloadFinish();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<DepositBean>> call, String code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, msg);
                }

                // Before any page has loaded, an error shows the error view, whose retry calls
                // load(true). Later, a failed load-more completes the footer, and a failed refresh
                // only shows the toast.
                if (curPage == 0) {
                    loadView.onError();
                } else {
                    if (!isRefresh) {
                        exp_list.onLoadMoreComplete();
                    }
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<DepositBean>> call) {
                // Runs after success or error, so the swipe spinner always stops.
                if (refresh_layotut != null) {
                    RefreshUtils.refreshComplete(mContext, refresh_layotut);
                }
            }
        });
    }

    /**
     * Example: load-more with curPage 2, type "1" and status null gives curPage "3", pageSize
     * "20", type "1", and no status key.
     */
    private Map<String, String> buildParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        if (isRefresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(type))
            params.put("type", type);
        if (!TextUtils.isEmpty(status))
            params.put("status", status);

        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_view:
                dismissFilterPop();
                break;
        }

    }

    /**
     * Back finishes through UIHelper.finish. super is not called, and false is returned for every
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                UIHelper.finish(this);
                break;
        }
        return false;
    }

    /**
     * The dialog is built once; later calls reuse it along with its current selections.
     */
    private void showFilterDialog() {
        if (filterDialog == null) {
            setupFilterDialog();
        }
        if (filterDialog != null) {
            filterDialog.show();
        }
    }

    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);
        List<MenuTypeBean> menuTypeBeanList = new ArrayList<>();
        menuTypeBeanList.add(new MenuTypeBean("他人寄存", "1"));
        menuTypeBeanList.add(new MenuTypeBean("业主寄存", "2"));
        filterDialog.addSection(FILTER_SECTION_TYPE, menuTypeBeanList);

        // Initial check of the status section, traced: empty status gives 0, "1" gives 1, "2"
        // gives 2, and any other value gives -1.
        int checkIndex = TextUtils.isEmpty(status) ? 0 : -1;
        menuTypeBeanList = new ArrayList<>();
        menuTypeBeanList.add(new MenuTypeBean("待领取", "1"));
        if ("1".equals(status)) {
            checkIndex = 1;
        }
        menuTypeBeanList.add(new MenuTypeBean("已领取", "2"));
        if ("2".equals(status)) {
            checkIndex = 2;
        }
        filterDialog.addSection(FILTER_SECTION_STATUS, menuTypeBeanList, checkIndex);
    }

    @Override
    public void confirm() {

        // type is replaced by whatever the dialog returns, while status only changes when the
        // dialog returns a non-null option.
        type = filterDialog.getOptionFor(FILTER_SECTION_TYPE);
        String tag = filterDialog.getOptionFor(FILTER_SECTION_STATUS);
        if (tag != null) {
            status = tag;
        }

        RefreshUtils.refreshDelay(mContext, refresh_layotut, this::refresh);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 111 is the add screen, and only RESULT_OK refreshes. Request 5 is the detail screen and
        // does not check resultCode; any returned status extra is applied.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                RefreshUtils.refreshDelay(mContext, refresh_layotut, this::refresh);
            }
        } else if (requestCode == 5) {
            if (data != null) {
                // This local variable shadows the status field, so the list's status filter is not
                // changed here.
                String status = data.getStringExtra(EXTRA_STATUS);
                if (status != null
                        && !ListUtils.isListEmpty(entities)) {
                    if (passPosition >= 0 && passPosition < entities.size()) {
                        entities.get(passPosition).setStatus(status);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_SEARCH) {
            // The search screen returns RESULT_OK only after a record's status changed there, so
            // the list is reloaded.
            if (resultCode == RESULT_OK) {
                RefreshUtils.refreshDelay(mContext, refresh_layotut, this::refresh);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
