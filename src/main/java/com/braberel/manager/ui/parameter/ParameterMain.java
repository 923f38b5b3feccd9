/*
 * Shows a paged, filterable list of facility devices. Each page comes from the server when a
 * network is available, and otherwise from a local DBFlow database. onCreate reopens the offline
 * database and wires up the list, the refresh layout, the filter button and a connectivity
 * receiver. It then calls initDb, which asks the server whether the local data needs a full
 * database download or a batch of changed rows. initData chooses readFromNet or readDb for the
 * list's current page. Both loaders write into parameterBeanList, which the adapter shares, and
 * both finish in complete(), which settles the load-more and refresh state.
 */
package com.braberel.manager.ui.parameter;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.fastjson.JSON;
import com.braberel.manager.R;
import com.braberel.manager.adapter.ParameterMainAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.broadcast.ConnectionChangeReceiver;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.model.bean.DbBean;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.parameter.api.ParameterService;
import com.braberel.manager.ui.parameter.bean.FacilityDeviceDb;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean_Table;
import com.braberel.manager.ui.parameter.utils.FacilityDeviceOfflineHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.braberel.manager.widget.LoadMoreListView;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.belvabex.common.view.CommonBottomButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class ParameterMain extends BaseActivity implements LoadMoreListView.OnLoadMoreListener {
    /**
     * Each title works as a key. The same constant names a section in addSection and reads its
     * chosen option back in getOptionFor, so both uses must stay identical.
     */
    private static final String FILTER_SECTION_TITLE_TYPE                  = "分类";
    private static final String FILTER_SECTION_TITLE_STATUS                = "状态";
    private static final String FILTER_SECTION_TITLE_HAS_PATROL_PRINCIPAL  = "有无巡检负责人";
    private static final String FILTER_SECTION_TITLE_HAS_MAINT_PRINCIPAL   = "有无维保负责人";

    @BindView(R.id.lv_parameter)
    LoadMoreListView lvParameter;
    @BindView(R.id.refreshLayout)
    BaseSwipeRefreshLayout refreshLayout;
    @BindView(R.id.filter_btn)
    CommonBottomButton filterBtn;

    /**
     * This is the same list instance handed to the adapter. Loaders clear it when they load page 1
     * and append to it otherwise, then call notifyDataSetChanged.
     */
    private final List<ParameterBean> parameterBeanList    = new ArrayList<>();
    private       ParameterMainAdapter     adapter;
    private       LoadView                 loadView;
    /**
     * Holds device categories parsed from shared-preference JSON. It stays null when nothing is
     * stored, and then the filter dialog gets no category section.
     */
    private       List<MenuTypeBean>       typeList;
    private       FacilityDeviceOfflineHelper offlineHelper;
    /**
     * An empty string means no filter. Each loader adds the matching query condition or request
     * parameter only when the value is non-empty.
     */
    private       String                      filterType                    = "";
    private       String                      filterStatus                  = "";
    private       String                      filterHasPatrolPrincipal      = "";
    private       String                      filterHasMaintPrincipal       = "";
    /**
     * Set false in onPause and true in onResume. The connectivity callbacks return early while it
     * is false, so no reload runs in the background.
     */
    private       boolean                     currentPageIsShow             = true;
    private       ConnectionChangeReceiver    myReceiver;
    private       GeneralFilterDialog         filterDialog;
    /**
     * The connectivity callbacks set this before a reload so that isFirstload() returns false and
     * the full-screen loading view is skipped. complete() clears it again.
     */
    boolean refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter_main);

        // Binding must happen before initView, because initView uses lvParameter, refreshLayout
        // and filterBtn.
        ButterKnife.bind(this);

        mContext = this;

        // The offline database is reopened before any view, receiver or reload can call readDb.
        offlineHelper = FacilityDeviceOfflineHelper.getInstance(this);
        offlineHelper.reopenDatabase();

        initView();

        // initDb only syncs the offline data. The list itself is filled by the reload, load-more,
        // refresh and connectivity paths, which go through initData or the loaders directly.
        initDb();
    }

    private void initView() {
        Toolbar toolbar = Toolbar.create(this);
        toolbar.setTitle("设施设备");
        toolbar.back();

        adapter = new ParameterMainAdapter();
        // The adapter keeps a reference to parameterBeanList, so later clear/addAll calls plus
        // notifyDataSetChanged are enough to update the list.
        adapter.setContext(mContext).setT(parameterBeanList);
        lvParameter.setAdapter(adapter);
        lvParameter.setOnLoadMoreListener(this);
        loadView = LoadView.create(this);
        // The reload action on the error view retries through initData, so it makes the same
        // network-or-offline choice as a normal load.
        loadView.setReloadListener(this::initData);
        // Pull-to-refresh calls refresh(true), which also re-syncs the offline data. The filter
        // dialog calls refresh(false).
        refreshLayout.initSwipeRefresh(() -> refresh(true));

        lvParameter.setOnItemClickListener((parent, view, position, id) -> {
            // A position at or beyond the data size is ignored, so a row that is not backed by an
            // item opens nothing.
            if (position < parameterBeanList.size()) {
                ParameterDetailActivity.go(mContext, parameterBeanList.get(position));
            }
        });

        filterBtn.setButtonClickListener(() -> {
            // The dialog is built lazily on the first tap. By then typeList has already been
            // parsed at the end of initView.
            if (filterDialog == null) {
                setupFilterDialog();
            }
            filterDialog.show();
            return null;
        });


        registerReceiver();

        String categoriesJson = LMManagerSharePref.getDeviceCategories();
        if (!TextUtils.isEmpty(categoriesJson)) {
            typeList = JSON.parseArray(categoriesJson, MenuTypeBean.class);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        currentPageIsShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentPageIsShow = false;
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity that is destroyed before initView registered the
        // receiver.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        super.onDestroy();
    }

    /**
     * 根据网络状态初始化数据
     */
    private void initData() {
        // Both branches load lvParameter's current page. Callers that want the first page call
        // resetPage beforehand.
        if (!checkNetwork()) {
            readDb();
        } else {
            readFromNet();
        }
    }

    /**
     * Runs only when online. It sends the last modified time recorded for device data. The reply
     * may carry a message, shown as a dialog, and then either a download path for a whole database
     * or a list of changed rows to store locally.
     */
    private void initDb() {
        if (checkNetwork()) {
            String lastModifiedTime = OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.DEVICE);
            advanceEnqueue(RetrofitManager.createService(ParameterService.class).getDeviceBean(lastModifiedTime), new SimpleRetrofitCallback<SimpleResp<DbBean>>() {
                @Override
                public void onSuccess(Call<SimpleResp<DbBean>> call, SimpleResp<DbBean> response) {
                    final DbBean bean = response.getData();
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        DialogManager.showNormalDialog(mContext, bean.getMessage(), null, null, true);
                    }

                    // In the row-update branch this timestamp is saved only after the local
                    // transaction succeeds. On failure the old time stays, so the next sync asks
                    // for the same changes again.
                    final String lastModifiedTime = bean.getLastModifiedTime();
                    if (!TextUtils.isEmpty(bean.getDownloadPath())) {
                        // 1: wifi, 0: other network
                        if (checkNetType() == 1) {
                            // Skips showing a dialog for an activity that is already finishing.
                            if (!ParameterMain.this.isFinishing()) {
                                DialogManager.updateDbDialog(mContext, bean.getDownloadPath(), lastModifiedTime, true, new DownloadDbSuccessListener() {
                                    @Override
                                    public void onSuccess() {
                                        // After a successful download the helper reopens the
                                        // database, so later offline reads go through a fresh
                                        // connection.
                                        offlineHelper.reopenDatabase();
                                    }
                                });
                            }
                        } else if (checkNetType() == 0) {
                            if (!ParameterMain.this.isFinishing()) {
                                DialogManager.updateDbDialog(mContext, bean.getDownloadPath(), lastModifiedTime, false, new DownloadDbSuccessListener() {
                                    @Override
                                    public void onSuccess() {
                                        offlineHelper.reopenDatabase();
                                    }
                                });
                            }
                        }
                    } else {
                        // All changed rows are saved in one asynchronous transaction. DBFlow's
                        // save inserts new rows and updates rows whose primary key already exists.
                        FlowManager.getDatabase(FacilityDeviceDb.class)
                                .beginTransactionAsync(new ITransaction() {
                                    @Override
                                    public void execute(DatabaseWrapper databaseWrapper) {
                                        FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(ParameterBean.class))
                                                .addAll(bean.getUpdateList())
                                                .build()
                                                .execute(databaseWrapper);
                                    }
                                })
                                .success(transaction -> {
                                    OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.DEVICE, lastModifiedTime);
                                    CustomToast.makeToast(mContext, "本地数据更新完毕");
                                })
                                .error((transaction, error) -> {
                                    error.printStackTrace();
                                    CustomToast.makeToast(mContext, "本地数据更新失败");
                                })
                                .execute();
                    }
                }

                @Override
                public void onError(Call<SimpleResp<DbBean>> call, String errorCode, String errorMsg) {
                    CustomToast.makeNetErrorToast(mContext, errorMsg, "网络请求失败");
                }
            });
        }
    }

    /**
     * Loads one page from the offline database. Every condition (user partitions and each
     * non-empty filter) is added to both a count query and a content query, so the total and the
     * page agree.
     */
    private void readDb() {
        // The offline path never shows the loading view; it is dismissed right away.
        loadView.onloadFinish();
        // Without a database file there is nothing to query. The empty state is shown and
        // complete() still runs so the refresh and load-more indicators stop.
        if (!offlineHelper.isDbExists()) {
            loadView.onNoDate("暂无设备信息", R.drawable.none);
            complete();
            return;
        }
        // Page 1 starts a fresh list. Later pages append to the rows already shown.
        if (lvParameter.getCurPage() == 1) {
            parameterBeanList.clear();
        }
        Where countWhere = SQLite.selectCountOf()
                .from(ParameterBean.class)
                .orderBy(ParameterBean_Table.lastModifiedTime, true);
        Where contentWhere = SQLite.select()
                .from(ParameterBean.class)
                .orderBy(ParameterBean_Table.lastModifiedTime, true);
        // A null or empty partition list applies no partition restriction.
        List<String> partitionIdList = LMManagerSharePref.getUserPartitionIdList();
        if (partitionIdList != null && !partitionIdList.isEmpty()) {
            countWhere.and(ParameterBean_Table.partitionId.in(partitionIdList));
            contentWhere.and(ParameterBean_Table.partitionId.in(partitionIdList));
        }
        if (!TextUtils.isEmpty(filterType)) {
            countWhere.and(ParameterBean_Table.categoryID.eq(filterType));
            contentWhere.and(ParameterBean_Table.categoryID.eq(filterType));
        }
        if (!TextUtils.isEmpty(filterStatus)) {
            countWhere.and(ParameterBean_Table.deviceStatus.eq(filterStatus));
            contentWhere.and(ParameterBean_Table.deviceStatus.eq(filterStatus));
        }
        if (!TextUtils.isEmpty(filterHasPatrolPrincipal)) {
            countWhere.and(ParameterBean_Table.isHavePatrolCharger.eq(filterHasPatrolPrincipal));
            contentWhere.and(ParameterBean_Table.isHavePatrolCharger.eq(filterHasPatrolPrincipal));
        }
        if (!TextUtils.isEmpty(filterHasMaintPrincipal)) {
            countWhere.and(ParameterBean_Table.isHaveMaintCharger.eq(filterHasMaintPrincipal));
            contentWhere.and(ParameterBean_Table.isHaveMaintCharger.eq(filterHasMaintPrincipal));
        }
        // The count runs synchronously on the calling thread. setMaxRow hands the total to the
        // list, and complete() later uses it to decide on load-more.
        long count = countWhere.count();
        lvParameter.setMaxRow((int) count);
        // The page query runs on the io scheduler, and its result is delivered on the main thread
        // where the adapter is touched.
        Disposable disposable = Observable.fromCallable(new Callable<List<ParameterBean>>() {
            @Override
            public List<ParameterBean> call() {
                // The offset steps 20 rows per page. For example, on page 3 the query skips (3 -
                // 1) * 20 = 40 rows.
                return contentWhere
                        .limit(lvParameter.getRow())
                        .offset((lvParameter.getCurPage() - 1) * 20)
                        .queryList();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ParameterBean>>() {
                            @Override
                            public void accept(List<ParameterBean> parameterBeans) {
                                if (parameterBeans.size() > 0) {
                                    parameterBeanList.addAll(parameterBeans);
                                    adapter.notifyDataSetChanged();
                                    // addPage advances the page, so the next onLoadMore asks for
                                    // the following one.
                                    lvParameter.addPage();
                                } else if (parameterBeanList.size() == 0) {
                                    loadView.onNoDate("暂无设备信息", R.drawable.none);
                                }
                                complete();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A query error is handled like an empty result: the empty state
                                // shows only when nothing is listed.
                                if (parameterBeanList.size() == 0) {
                                    loadView.onNoDate("暂无设备信息", R.drawable.none);
                                }
                                complete();
                            }
                        }

                );
        // The subscription is kept in compositeDisposable together with the others held there.
        compositeDisposable.add(disposable);

    }


    /**
     * Sends the current page with a page size of 20, plus each non-empty filter under its request
     * key.
     */
    private void readFromNet() {
        final Map<String, Object> map = new HashMap<>();
        map.put("curPage", lvParameter.getCurPage());
        map.put("pageSize", 20);
        if (!TextUtils.isEmpty(filterType)) {
            map.put("categoryId", filterType);
        }
        if (!TextUtils.isEmpty(filterStatus)) {
            map.put("deviceStatus", filterStatus);
        }
        if (!TextUtils.isEmpty(filterHasPatrolPrincipal)) {
            map.put("isHavePatrolCharger", filterHasPatrolPrincipal);
        }
        if (!TextUtils.isEmpty(filterHasMaintPrincipal)) {
            map.put("isHaveMaintCharger", filterHasMaintPrincipal);
        }
        // The full-screen loading view appears only for a first load, meaning not a connectivity
        // reload and nothing listed yet.
        if (isFirstload()) {
            loadView.onLoad();
        }
        advanceEnqueue(RetrofitManager.createService(ParameterService.class).getDeviceList(map), new SimpleRetrofitCallback<SimplePagedListResp<ParameterBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ParameterBean>> call, SimplePagedListResp<ParameterBean> data) {
                try {
                    // The response can arrive after the activity is destroyed. In that case no
                    // view is touched.
                    if (isDestory) return;
                    if (loadView != null) {
                        loadView.onloadFinish();
                    }
                    if (data.getData() == null) {
                        complete();
                        return;
                    }
                    List<ParameterBean> list = data.getData().getResultList();
                    // The list is cleared based on the page number the server reports back, not
                    // the page that was requested.
                    if (data.getData().getPageResult().getCurPage() == 1) {
                        parameterBeanList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        parameterBeanList.addAll(list);
                        adapter.notifyDataSetChanged();
                        lvParameter.addPage();
                        // The server's hasMore flag is passed to the list only when the page
                        // brought rows.
                        lvParameter.setHasMore(data.getData().getPageResult().isHasMore());
                    } else if (parameterBeanList.size() == 0) {
                        loadView.onNoDate("暂无设备信息", R.drawable.none);
                    }
                    complete();
                } catch (Exception e) {
                    e.printStackTrace();
                    complete();
                }

            }

            @Override
            public void onError(Call<SimplePagedListResp<ParameterBean>> call, String errorCode, String errorMsg) {
                if (isDestory) return;
                if (loadView != null) {
                    loadView.onloadFinish();
                }
                CustomToast.makeNetErrorToast(mContext, errorMsg, "数据加载失败");
                complete();
                // complete() has already cleared refresh at this point, so this check depends only
                // on whether the list is empty. An empty list gets the error view; otherwise the
                // rows stay visible.
                if (isFirstload()) {
                    loadView.onError();
                } else {
                    loadView.onloadFinish();
                }
            }
        });
    }

    /**
     * True when nothing is listed and no connectivity-triggered reload is in progress.
     */
    private boolean isFirstload() {
        return !refresh && parameterBeanList.size() == 0;
    }

    /**
     * Runs after every load attempt. When maxRow is 0, the list's own isNextPage() decides whether
     * load-more is enabled. Otherwise isNextPage is given the number of loaded rows, and load-more
     * is enabled when it returns false.
     */
    private void complete() {
        if (isDestory) return;
        if ((lvParameter.getMaxRow() == 0 && lvParameter.isNextPage())
                || (lvParameter.getMaxRow() != 0 && !lvParameter.isNextPage(parameterBeanList.size()))) {
            lvParameter.setCanLoadMore(true);
        } else {
            lvParameter.setCanLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // Clearing refresh here ends a connectivity reload, so later loads are judged as first
        // loads again when the list is empty.
        refresh = false;
        lvParameter.onLoadMoreComplete();
        refreshLayout.refreshComplete();
    }

    /**
     * Loads the page that the last addPage advanced to.
     */
    @Override
    public void onLoadMore() {
        initData();
    }

    /**
     * ParameterMain_ViewBinding attaches this to search_view. It opens the search screen.
     */
    @Override
    @OnClick(R.id.search_view)
    public void onClick(View view) {
        if (view.getId() == R.id.search_view) {
            UIHelper.jump(this, ParameterSearchActivity.class);
        }
    }

    /**
     * The confirm callback copies the chosen option of all four sections into the filter fields.
     * It then reloads from page 1 without re-syncing the offline data.
     */
    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(this, () -> {
            filterType = filterDialog.getOptionFor(FILTER_SECTION_TITLE_TYPE);
            filterStatus = filterDialog.getOptionFor(FILTER_SECTION_TITLE_STATUS);
            filterHasPatrolPrincipal = filterDialog.getOptionFor(FILTER_SECTION_TITLE_HAS_PATROL_PRINCIPAL);
            filterHasMaintPrincipal = filterDialog.getOptionFor(FILTER_SECTION_TITLE_HAS_MAINT_PRINCIPAL);
            refresh(false);
        });
        // The category section is added only when categories were stored.
        if (typeList != null && !typeList.isEmpty()) {
            filterDialog.addSection(FILTER_SECTION_TITLE_TYPE, typeList);
        }
        List<MenuTypeBean> statusList = new ArrayList<>();
        // Status labels are paired with the codes sent as deviceStatus: normal 1, fault 3,
        // disabled 0, scrapped 2.
        statusList.add(new MenuTypeBean("正常", "1"));
        statusList.add(new MenuTypeBean("故障", "3"));
        statusList.add(new MenuTypeBean("停用", "0"));
        statusList.add(new MenuTypeBean("已报废", "2"));
        filterDialog.addSection(FILTER_SECTION_TITLE_STATUS, statusList);
        List<MenuTypeBean> hasPatrolPrincipalList = new ArrayList<>();
        // Yes and no map to "1" and "0". The same codes are used for the maintenance section
        // below.
        hasPatrolPrincipalList.add(new MenuTypeBean("有", "1"));
        hasPatrolPrincipalList.add(new MenuTypeBean("无", "0"));
        filterDialog.addSection(FILTER_SECTION_TITLE_HAS_PATROL_PRINCIPAL, hasPatrolPrincipalList);
        List<MenuTypeBean> hasMaintPrincipalList = new ArrayList<>();
        hasMaintPrincipalList.add(new MenuTypeBean("有", "1"));
        hasMaintPrincipalList.add(new MenuTypeBean("无", "0"));
        filterDialog.addSection(FILTER_SECTION_TITLE_HAS_MAINT_PRINCIPAL, hasMaintPrincipalList);
    }

    /**
     * The refresh layout runs this block. It resets to the first page and scrolls to the top
     * before loading. With refreshDb true it also re-syncs the offline data through initDb.
     */
    private void refresh(final boolean refreshDb) {
        refreshLayout.refreshDelay(() -> {
            lvParameter.resetPage();
            lvParameter.setSelection(0);

            if (refreshDb) {
                initDb();
            }

            initData();
        });
    }

    /**
     * Listens for connectivity broadcasts. Losing the network switches the list to offline data
     * when a database exists; regaining it reloads from the server starting at page 1.
     */
    private void registerReceiver() {
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        myReceiver.setOnConnectionListener(new ConnectionChangeReceiver.OnConnectionListener() {
            @Override
            public void noConnect() {
                if (!currentPageIsShow) {
                    return;
                }
                // Without a database, the offline message appears only when the list is empty.
                // Otherwise the rows already shown stay as they are.
                if (offlineHelper.isDbExists()) {
                    CustomToast.makeToast(mContext, "无网络连接，正在加载离线数据...");
                    lvParameter.resetPage();
                    // Setting refresh before reading makes isFirstload() false, so the reload does
                    // not show the full-screen loading view.
                    refresh = true;
                    lvParameter.setSelection(0);
                    readDb();
                } else if (parameterBeanList.isEmpty()) {
                    CustomToast.makeToast(mContext, "暂无设备信息");
                }
            }

            @Override
            public void wifiConnect() {

            }

            @Override
            public void netConnect() {

            }


            @Override
            public void Connect() {
                if (!currentPageIsShow) {
                    return;
                }
                lvParameter.resetPage();
                refresh = true;
                lvParameter.setSelection(0);
                readFromNet();
            }
        });
        // Registered here and unregistered in onDestroy.
        registerReceiver(myReceiver, filter);
    }

    /**
     * Passed to DialogManager.updateDbDialog. Its onSuccess is where this screen reopens the
     * offline database after a download.
     */
    public interface DownloadDbSuccessListener {

        void onSuccess();

    }

}
