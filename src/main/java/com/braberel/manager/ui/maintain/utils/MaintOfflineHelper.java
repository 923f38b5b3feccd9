/*
 * Downloads maintenance tasks page by page into the local database for offline use, keeping
 * ordinary and elevator tasks as separate sets. The isElevator flag picks the maintCategory sent
 * to the server, the key under which the last-modified time is kept, and which rows a full reload
 * deletes. fetchDataOnline asks before fetching when off Wi-Fi. The downloader built in
 * fetchDataFromServer requests pages, passes each to cacheData and records the sync time, and the
 * DataFetchListener hears the outcome.
 */
package com.braberel.manager.ui.maintain.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.core.db.AppDatabase;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.NonNetDbBean;
import com.braberel.manager.ui.maintain.api.MaintService;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DownloadDatabaseUtils;
import com.braberel.manager.uitls.NetUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintOfflineHelper {
    private Context context;
    /**
     * Created on the first fetch and reused; its callbacks keep the listener and isElevator from
     * that call, so a later call with the other flag still syncs the first category.
     */
    private DownloadDatabaseUtils<MaintBean> downloadUtils;
    private MaintService apiService;

    private MaintOfflineHelper(Context context) {
        this.context = context;
    }

    public static MaintOfflineHelper getInstance(Context context) {
        return new MaintOfflineHelper(context);
    }

    /**
     * Off Wi-Fi, 取消 in the dialog calls onCancel and 继续 fetches anyway; on Wi-Fi the fetch starts
     * directly.
     */
    public void fetchDataOnline(boolean firstTimeToGet, DataFetchListener listener, boolean isElevator) {
        if (NetUtils.isWifi(context)) {
            fetchDataFromServer(firstTimeToGet, listener, isElevator);
        } else {
            DialogManager.showBuilder(context,
                    "提示",
                    "即将进行数据更新，建议在WiFi环境下进行",
                    v -> {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    },
                    "取消",
                    v -> fetchDataFromServer(firstTimeToGet, listener, isElevator),
                    "继续", false);
        }
    }

    private void fetchDataFromServer(boolean firstTimeToGet, DataFetchListener listener, boolean isElevator) {
        if (downloadUtils == null) {
            downloadUtils = new DownloadDatabaseUtils<MaintBean>(context) {

                @Override
                public void initComplete() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError() {
                    if (listener != null) {
                        listener.onError();
                    }
                }

                @Override
                public void updateDataBase(SimpleResp<NonNetDbBean<MaintBean>> serverMaintBeanSimpleResp) {
                    MaintOfflineHelper.cacheData(serverMaintBeanSimpleResp.getData(), isElevator);
                }

                @Override
                public void updateLastModifyTime(String lastModifyTime) {
                    // Ordinary and elevator syncs read and save their times under separate keys,
                    // ELEVATOR_MAINT and MAINT.
                    OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(isElevator ? OfflineDataType.ELEVATOR_MAINT : OfflineDataType.MAINT, lastModifyTime);
                }

                @Override
                public Observable<SimpleResp<NonNetDbBean<MaintBean>>> getObservable(int pageNo, int pageSize) {
                    String lastModifyTime = OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(isElevator ? OfflineDataType.ELEVATOR_MAINT : OfflineDataType.MAINT);
                    Map<String, String> params = new HashMap<>();
                    params.put("curPage", String.valueOf(pageNo));
                    params.put("pageSize", String.valueOf(pageSize));
                    // Category filter for the server: "2" for elevator tasks, "1" otherwise.
                    params.put("maintCategory", isElevator ? MaintCategory.ELEVATOR : MaintCategory.NORMAL);
                    // Sent only when a time was saved for this category; otherwise the request
                    // carries just paging and category.
                    if (!TextUtils.isEmpty(lastModifyTime)) {
                        params.put("lastModifiedTime", lastModifyTime);
                    }
                    return getApiService().getDeviceMaintList(params);
                }
            };
        }
        // Called on every fetch, with the downloader built above.
        downloadUtils.initDb(firstTimeToGet);
    }

    /**
     * Saves one page, setting each row's communityId. A page with isReload set and curPage 1 first
     * deletes rows that match both the current community and this category. Reloading elevator
     * tasks therefore leaves ordinary ones in place, and the other way round. Other pages only
     * update or add rows.
     */
    public static void cacheData(NonNetDbBean<MaintBean> nonNetDbBean, boolean isElevator) {
        final String communityId = LoginInfoManager.getCurrentCommunityId();
        // Used only in the delete filter; this method sets no category on the beans themselves.
        final String maintCategory = isElevator ? MaintCategory.ELEVATOR : MaintCategory.NORMAL;
        Gson gson = new Gson();
        final PageResult pageResult = nonNetDbBean.getPageResult();
        final boolean complete = nonNetDbBean.isReload();
        final boolean firstTimeGet = 1 == pageResult.getCurPage();
        final List<MaintBean> beans = nonNetDbBean.getResultList();
        // Asynchronous: execute at the end queues the transaction, and cacheData returns before
        // the rows are saved.
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(
                (DatabaseWrapper databaseWrapper) -> {
                    if (complete && firstTimeGet) {
                        SQLite.delete(MaintBean.class)
                                .where(MaintBean_Table.communityId.eq(communityId))
                                .and(MaintBean_Table.maintCategory.eq(maintCategory))
                                .execute(databaseWrapper);
                    }
                    // Runs synchronously within the transaction because no scheduler is given; one
                    // Gson instance serves every bean of the page.
                    Observable
                            .fromIterable(beans)
                            .map(bean -> {
                                bean.setCommunityId(communityId);
                                List<OperationStepDetailBean> stepList = bean.getStepList();
                                if (stepList != null) {
                                    // The step list is kept as a JSON string; a null list leaves
                                    // stepListJSON unchanged.
                                    bean.setStepListJSON(gson.toJson(stepList));
                                }
                                return bean;
                            })
                            .toList()
                            .subscribe(datas -> FastStoreModelTransaction
                                    .saveBuilder(FlowManager.getModelAdapter(MaintBean.class))
                                    .addAll(datas)
                                    .build()
                                    .execute(databaseWrapper))
                            .isDisposed();
                }
        ).execute();
    }

    /**
     * Created on first use and cached for this instance.
     */
    private MaintService getApiService() {
        if (apiService == null) {
            apiService = RetrofitManager.createService(MaintService.class);
        }
        return apiService;
    }

    /**
     * Does nothing when no fetch has built a downloader.
     */
    public void releaseRes() {
        if (downloadUtils != null) {
            downloadUtils.destroy();
        }
    }

    /**
     * onCancel fires only from the dialog; the other two callbacks come from the downloader.
     */
    public interface DataFetchListener {
        void onError();

        void onSuccess();

        void onCancel();
    }
}
