/*
 * Downloads the maintenance group list page by page and stores it in the local database for
 * offline use. fetchDataOnline starts at once on Wi-Fi and otherwise asks the user first.
 * fetchDataFromServer then builds a DownloadDatabaseUtils whose callbacks supply each page
 * request, hand each page to cacheData and save the server's last-modified time for incremental
 * syncs. The caller's DataFetchListener hears success, error or cancel, and releaseRes destroys
 * the downloader if one was built.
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
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean_Table;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DownloadDatabaseUtils;
import com.braberel.manager.uitls.NetUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintGroupOfflineHelper {
    private Context context;
    /**
     * Built on the first fetch and then reused, so the listener captured then keeps getting
     * callbacks on later fetches from this instance, whatever listener those later calls pass.
     */
    private DownloadDatabaseUtils<MaintGroupBean> downloadUtils;
    private MaintService apiService;

    private MaintGroupOfflineHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns a new helper on each call, so the downloader and the API service belong to one
     * instance and are not shared.
     */
    public static MaintGroupOfflineHelper getInstance(Context context) {
        return new MaintGroupOfflineHelper(context);
    }

    /**
     * Off Wi-Fi a dialog offers 取消, which calls onCancel, or 继续, which fetches anyway; on Wi-Fi
     * there is no dialog and onCancel is not called.
     */
    public void fetchDataOnline(boolean firstTimeToGet, DataFetchListener listener) {
        if (NetUtils.isWifi(context)) {
            fetchDataFromServer(firstTimeToGet, listener);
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
                    v -> fetchDataFromServer(firstTimeToGet, listener),
                    "继续", false);
        }
    }

    private void fetchDataFromServer(boolean firstTimeToGet, DataFetchListener listener) {
        if (downloadUtils == null) {
            downloadUtils = new DownloadDatabaseUtils<MaintGroupBean>(context) {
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
                public void updateDataBase(SimpleResp<NonNetDbBean<MaintGroupBean>> serverMaintGroupBeanSimpleResp) {
                    // Each server page goes to the static cacheData, which writes it
                    // asynchronously.
                    MaintGroupOfflineHelper.cacheData(serverMaintGroupBeanSimpleResp.getData());
                }

                @Override
                public void updateLastModifyTime(String lastModifyTime) {
                    OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.MAINT_GROUP, lastModifyTime);
                }

                @Override
                public Observable<SimpleResp<NonNetDbBean<MaintGroupBean>>> getObservable(int pageNo, int pageSize) {
                    // lastModifiedTime is sent only when one was saved, so with no saved time the
                    // request carries only the paging values; page 2 with a page size of 50 sends
                    // curPage=2 and pageSize=50.
                    String lastModifyTime = OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.MAINT_GROUP);
                    Map<String, String> params = new HashMap<>();
                    params.put("curPage", String.valueOf(pageNo));
                    params.put("pageSize", String.valueOf(pageSize));
                    if (!TextUtils.isEmpty(lastModifyTime)) {
                        params.put("lastModifiedTime", lastModifyTime);
                    }
                    return getApiService().getDeviceMaintGroupList(params);
                }
            };
        }
        // Runs on every call and reuses the downloader built above.
        downloadUtils.initDb(firstTimeToGet);
    }

    /**
     * Stamps every row of a page with the current community id and saves the page in one
     * transaction. A page with isReload set and curPage 1 first deletes this community's rows. A
     * full reload of three pages therefore clears on page 1 and only adds on pages 2 and 3. Pages
     * without isReload update or add rows without deleting any.
     */
    public static void cacheData(NonNetDbBean<MaintGroupBean> nonNetDbBean) {
        final String communityId = LoginInfoManager.getCurrentCommunityId();
        Gson gson = new Gson();
        final PageResult pageResult = nonNetDbBean.getPageResult();
        final boolean complete = nonNetDbBean.isReload();
        final boolean firstTimeGet = 1 == pageResult.getCurPage();
        final List<MaintGroupBean> beans = nonNetDbBean.getResultList();
        // The transaction runs asynchronously once execute is called at the end, so cacheData
        // returns before the rows are written.
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(
                (DatabaseWrapper databaseWrapper) -> {
                    if (complete && firstTimeGet) {
                        SQLite.delete(MaintGroupBean.class)
                                .where(MaintGroupBean_Table.communityId.eq(communityId))
                                .execute(databaseWrapper);
                    }
                    // No scheduler is given, so the Observable runs synchronously and both mapping
                    // and saving happen inside this transaction on its wrapper.
                    Observable
                            .fromIterable(beans)
                            .map(bean -> {
                                bean.setCommunityId(communityId);
                                ArrayList<OperationStepDetailBean> stepList = bean.getStepList();
                                if (stepList != null) {
                                    // The step list is stored as a Gson JSON string in
                                    // stepListJSON; a null list leaves that field as it was.
                                    bean.setStepListJSON(gson.toJson(stepList));
                                }
                                return bean;
                            })
                            .toList()
                            .subscribe(datas -> FastStoreModelTransaction
                                    .saveBuilder(FlowManager.getModelAdapter(MaintGroupBean.class))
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
     * onSuccess and onError come from the downloader; onCancel comes only from the dialog shown
     * off Wi-Fi.
     */
    public interface DataFetchListener {
        void onError();

        void onSuccess();

        void onCancel();
    }
}
