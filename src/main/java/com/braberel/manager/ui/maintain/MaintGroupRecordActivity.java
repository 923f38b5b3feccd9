/*
 * Shows a paged list of maintenance records for one device. The device id and title arrive as
 * intent extras set by go. init wires the adapter, swipe-to-refresh and the load view's reload
 * action, and all three lead to refresh, which restarts paging and then calls loadFromNet. The
 * list's load-more callback calls loadFromNet directly. Each successful page is flattened from
 * year groups into single rows in mList, which the adapter shows, and the list view's curPage
 * decides both which page is requested and whether old rows are cleared.
 */
package com.braberel.manager.ui.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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

public class MaintGroupRecordActivity extends BaseActivity {
    /**
     * Intent extra keys, written by go and read back in init.
     */
    public static String ARG_DEVICEID = "deviceID";
    public static String ARG_NAME = "name";
    @BindView(R.id.lv_maint_record)
    StickyLoadMoreListView lvInfo;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Backing list shared with mAdapter; it is cleared only when page 1 arrives, and the item
     * click handler indexes into it by position.
     */
    private List<MaintRecordBean> mList = new ArrayList<>();
    private MaintRecordAdapter mAdapter;
    private LoadView loadView;
    private String deviceID;

    public static void go(Context context, String deviceId, String name) {
        Intent intent = new Intent(context, MaintGroupRecordActivity.class);
        intent.putExtra(ARG_DEVICEID, deviceId);
        intent.putExtra(ARG_NAME, name);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_record);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        String name = getIntent().getStringExtra(ARG_NAME);
        deviceID = getIntent().getStringExtra(ARG_DEVICEID);
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle(name);
        toolbar.back();

        mAdapter = new MaintRecordAdapter(mList, mContext);
        lvInfo.setAdapter(mAdapter);
        // The click position is used directly as an index into mList; the title passed on is the
        // item's maintenance time plus a fixed suffix.
        lvInfo.setOnItemClickListener((parent, view, position, id) -> {
            MaintRecordBean item = mList.get(position);
            MaintGroupDetailActivity.go(mContext, item.getMaintTime() + " 维保记录", item.getMaintID());
        });
        lvInfo.setLoadMoreListner(this::loadFromNet);

        RefreshUtils.initSwipeRefresh(mContext, refreshLayout, this::refresh);


        loadView = LoadView.create(mContext);
        loadView.setReloadListener(this::refresh);
        refresh();
    }

    private void refresh() {
        // Paging is reset and the list scrolled to the top before loading, so the request goes out
        // for the first page and its response replaces mList rather than extending it.
        RefreshUtils.refreshDelay(mContext, refreshLayout, () -> {
            lvInfo.resetPage();
            lvInfo.smoothScrollToPosition(0);
            loadFromNet();
        });
    }

    /**
     * 从网络获取数据
     */
    private void loadFromNet() {
        // Without a network only a toast is shown; the load view and the list are left as they
        // were.
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }

        // The full-screen loading state is shown only for the first page; later pages load beneath
        // the existing rows.
        if (lvInfo.curPage == 1) {
            loadView.onLoad();
        }

        // The page is captured now so the callback can tell whether paging moved on, for example
        // through a refresh, while this request was in flight.
        final int requestPage = lvInfo.curPage;
        Call<SimplePagedListResp<MaintRecordListBean>> call = RetrofitManager.createService(MaintService.class)
                .getMaintGroupRecords(lvInfo.curPage, lvInfo.pageSize, deviceID);

        advanceEnqueue(call, new SimpleRetrofitCallback<SimplePagedListResp<MaintRecordListBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MaintRecordListBean>> call, SimplePagedListResp<MaintRecordListBean> response) {
                // A response for a page other than the current one is outdated and is ignored.
                if (requestPage != lvInfo.curPage) {
                    return;
                }
                loadView.onloadFinish();

                // With no data the loading state is ended, but nothing is appended and the page
                // does not advance.
                if (response.getData() == null) {
                    return;
                }
                List<MaintRecordBean> list = new ArrayList<>();
                if(!ListUtils.isListEmpty(response.getData().getResultList())){
                    //转化数据模型
                    int i=0;
                    for(  MaintRecordListBean bean : response.getData().getResultList()){
                        if(bean.getItems()!=null) {
                            for (MaintRecordListBean.ItemsBean itemsBean:bean.getItems()) {
                                MaintRecordBean item = new MaintRecordBean();
                                item.setHeadId(i);
                                item.setMaintYear(bean.getMaintYear());
                                item.setMaintID(itemsBean.getMaintID());
                                item.setMaintTime(itemsBean.getMaintTime());
                                list.add(item);
                            }
                            i++;
                        }
                    }
                }

                // Page 1 replaces the old rows; later pages append to them.
                if (lvInfo.curPage == 1) {
                    mList.clear();
                }
                mList.addAll(list);
                // The page is advanced only after the rows are added, so the next load-more call
                // requests the following page.
                lvInfo.addPage();
                lvInfo.setHasMore(response.getData().getPageResult().isHasMore());
                mAdapter.notifyDataSetChanged();

                // The empty message depends on the whole list, so an empty later page does not
                // trigger it.
                if (mList.size() == 0) {
                    loadView.onNoDate("暂无维保记录信息");
                }
            }


            @Override
            public void onError(Call<SimplePagedListResp<MaintRecordListBean>> call, String errCode, String errMessage) {
                // Errors are handled for any page: a toast carries the server message, and the
                // load view's error state offers a reload that calls refresh.
                CustomToast.makeNetErrorToast(mContext, errMessage);
                loadView.onError();
            }
        });
    }
}
