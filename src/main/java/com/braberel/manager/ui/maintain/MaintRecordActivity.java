/*
 * Shows a paged list of maintenance records for one device, opened through go with a device ID and
 * a title name. init wires the adapter, row clicks to the detail screen, load-more, swipe refresh
 * and the load view's reload, then starts a refresh. refresh resets the list view's page counter
 * and calls loadFromNet, which requests page curPage of size pageSize and flattens each year group
 * into rows tagged with a group index. mList is the adapter's backing list, while lvInfo holds the
 * paging state (curPage, pageSize, hasMore) and loadView shows the loading, error and empty
 * states.
 */
package com.braberel.manager.ui.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.model.entity.MaintRecordListBean;
import com.braberel.manager.ui.maintain.adapter.MaintRecordAdapter;
import com.braberel.manager.ui.maintain.api.MaintService;
import com.braberel.manager.ui.maintain.bean.MaintRecordBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.RefreshUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.StickyLoadMoreListView;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MaintRecordActivity extends BaseActivity {


    /**
     * Intent extra keys written by go and read back in init.
     */
    public static String ARG_DEVICEID = "deviceID";
    public static String ARG_NAME = "name";
    private String deviceID;
    private boolean isDestroyed = false;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.lvInfo)
    StickyLoadMoreListView lvInfo;
    /**
     * Mutated in place and never reassigned, because the adapter was built with this instance and
     * is only told to redraw through notifyDataSetChanged.
     */
    private List<MaintRecordBean> mList = new ArrayList<>();
    private LoadView loadView;
    private MaintRecordAdapter mAdapter;
    /**
     * Packs the device ID and the toolbar title into the intent before UIHelper starts the screen.
     */
    public static void go(Context context, String deviceID,String name) {
        Intent intent = new Intent(context, MaintRecordActivity.class);
        intent.putExtra(ARG_DEVICEID, deviceID);
        intent.putExtra(ARG_NAME,name);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_record);
        ButterKnife.bind(this);
        init();
    }

    /**
     * refresh is called last so that the adapter, the listeners and loadView all exist before
     * loadFromNet touches them; loadView is only created just before it.
     */
    private void init() {
        String name = getIntent().getStringExtra(ARG_NAME);
        deviceID = getIntent().getStringExtra(ARG_DEVICEID);
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle(name);
        toolbar.back();
        mAdapter = new MaintRecordAdapter(mList,mContext);
        lvInfo.setAdapter(mAdapter);
        lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mList directly, and the detail title is the
                // record's maint time followed by a fixed suffix.
                MaintRecordBean record = mList.get(position);
                MaintDetailActivity.go(mContext, record.getMaintTime() + " 维保记录", record.getMaintID());
            }
        });
        lvInfo.setLoadMoreListner(new StickyLoadMoreListView.OnLoadMoreListner() {
            @Override
            public void loadmoreDo() {
                loadFromNet();
            }
        });
        RefreshUtils.initSwipeRefresh(mContext, refreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        this.loadView = LoadView.create(mContext);
        loadView.setReloadListener(new LoadView.ReloadListener() {
            @Override
            public void reload() {
                refresh();
            }
        });
        refresh();
    }

    /**
     * The actual reload runs inside RefreshUtils.refreshDelay's callback: it resets the page,
     * scrolls to the top and fetches again, so pull-to-refresh and reload both restart from the
     * first page.
     */
    private void refresh() {
        RefreshUtils.refreshDelay(mContext, refreshLayout, new RefreshUtils.OnRefreshDoing() {

            @Override
            public void refreshDoing() {
                lvInfo.resetPage();
                lvInfo.smoothScrollToPosition(0);
                loadFromNet();
            }
        });
    }

    /**
     * Without a network it only shows a toast and returns, leaving the list, the page counter and
     * the load view as they were.
     */
    private void loadFromNet() {
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }
        // The full loading view is shown only for the first page, so a load-more does not cover
        // rows that are already listed.
        if (lvInfo.curPage == 1) {
            loadView.onLoad();
        }
        advanceEnqueue(RetrofitManager.createService(MaintService.class).getMaintRecords(lvInfo.curPage, lvInfo.pageSize, deviceID),
                new SimpleRetrofitCallback<SimplePagedListResp<MaintRecordListBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<MaintRecordListBean>> call, SimplePagedListResp<MaintRecordListBean> resp) {
                        loadView.onloadFinish();
                        // With null data the loading state ends but nothing else changes; the page
                        // is not advanced and hasMore keeps its old value.
                        if (resp.getData() == null) {
                            return;
                        }

                        List<MaintRecordBean> beans = new ArrayList<>();
                        if (!ListUtils.isListEmpty(resp.getData().getResultList())) {
                            // header counts year groups within this response and restarts at 0 on
                            // every page; for a first group with two items and a second group with
                            // one, the rows get headIds 0, 0, 1.
                            int header = 0;
                            for (MaintRecordListBean listBean : resp.getData().getResultList()) {
                                if (listBean.getItems() == null) {
                                    // A group with null items is skipped before header++ runs, so
                                    // it does not consume a group index.
                                    continue;
                                }
                                for (MaintRecordListBean.ItemsBean item : listBean.getItems()) {
                                    MaintRecordBean bean = new MaintRecordBean();
                                    bean.setHeadId(header);
                                    bean.setMaintYear(listBean.getMaintYear());
                                    bean.setMaintID(item.getMaintID());
                                    bean.setMaintTime(item.getMaintTime());
                                    beans.add(bean);
                                }
                                header++;
                            }
                        }

                        // The first page replaces the list and later pages append to it, so a
                        // refresh never duplicates old rows.
                        if(lvInfo.curPage == 1){
                            mList.clear();
                        }

                        mList.addAll(beans);
                        // The page is advanced only after a successful response, so the next
                        // load-more asks for the following page.
                        lvInfo.addPage();
                        lvInfo.setHasMore(resp.getData().getPageResult().isHasMore());
                        mAdapter.notifyDataSetChanged();

                        // The empty-state text appears only when no rows are listed at all.
                        if (mList.isEmpty()) {
                            loadView.onNoDate("暂无维保记录信息");
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<MaintRecordListBean>> call, String errCode, String message) {
                        // On error the page counter is left unchanged, so a retry requests the
                        // same page again.
                        CustomToast.makeNetErrorToast(mContext, message);
                        loadView.onError();
                    }
                });
    }

}
