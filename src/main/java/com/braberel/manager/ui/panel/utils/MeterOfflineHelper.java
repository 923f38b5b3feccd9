/*
 * Downloads the meter list page by page for offline use and stores it in the local database.
 * fetchDataOnline asks for confirmation when not on WiFi, then fetchDataFromServer builds a
 * DownloadDatabaseUtils once per helper. Its callbacks request each page with the stored
 * last-modified time, cache every page response through cacheData, save the new time, and forward
 * success or failure to the listener. getInstance returns a fresh helper each time, so the
 * downloader and service belong to that helper, and releaseRes destroys the downloader.
 */
package com.braberel.manager.ui.panel.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.core.db.AppDatabase;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.NonNetDbBean;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.bean.PanelBean_Table;
import com.braberel.manager.ui.panel.api.PanelService;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DownloadDatabaseUtils;
import com.braberel.manager.uitls.NetUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description: 仪表抄表离线模式帮助类
 */
public class MeterOfflineHelper {

    private DownloadDatabaseUtils<PanelBean> downloadUtils;
    private PanelService apiService;
    private Context context;

    private MeterOfflineHelper(Context context) {
        this.context = context;
    }

    /**
     * Not a singleton: each call builds a separate helper with its own downloader.
     */
    public static MeterOfflineHelper getInstance(Context context) {
        return new MeterOfflineHelper(context);
    }

    /**
     * isWriteDb is passed unchanged to initDb. The listener may be null. Off WiFi, choosing cancel
     * reports onCancel and choosing continue starts the download.
     */
    public void fetchDataOnline(boolean isWriteDb, DataFetchListener listener) {
        // 如果是WIFI环境，下载数据
        if (NetUtils.isWifi(context)) {
            fetchDataFromServer(isWriteDb, listener);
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
                    v -> {
                        fetchDataFromServer(isWriteDb, listener);
                    },
                    "继续",
                    false);
        }
    }

    /**
     * 从服务器获取仪表列表数据
     */
    private void fetchDataFromServer(boolean isWriteDb, DataFetchListener listener) {
        // The downloader is created on the first call and reused afterwards, so its callbacks keep
        // the listener from that first call.
        if (downloadUtils == null) {
            downloadUtils = new DownloadDatabaseUtils<PanelBean>(context) {

                /**
                 * 进入页面后，成功/失败各种回调
                 */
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

                /**
                 * 更新表数据
                 *
                 * @param resp
                 */
                @Override
                public void updateDataBase(SimpleResp<NonNetDbBean<PanelBean>> resp) {
                    // Every page response goes through cacheData.
                    cacheData(resp.getData());
                }

                /**
                 * 更新数据的本地最后更新时间
                 */
                @Override
                public void updateLastModifyTime(String lastModifiedTime) {
                    OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.METER, lastModifiedTime);
                }

                /**
                 * 得到数据的初始化的Observable
                 */
                @Override
                public Observable<SimpleResp<NonNetDbBean<PanelBean>>> getObservable(int curPage, int pageSize) {
                    // The last-modified time is stored per data type, and this downloader uses the
                    // METER slot.
                    String lastModifiedTime = OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.METER);
                    // An empty stored time is sent as null, so the query parameter is omitted.
                    return getApiService().getDevicePanelList(curPage, pageSize, TextUtils.isEmpty(lastModifiedTime) ? null : lastModifiedTime);
                }
            };
        }
        // Starts the download through the shared downloader.
        downloadUtils.initDb(isWriteDb);
    }

    /**
     * 缓存仪表数据
     *
     * @param dbBean
     */
    public static void cacheData(NonNetDbBean<PanelBean> dbBean) {
        // The community ID is read once, before the asynchronous transaction, so every row in this
        // page is tagged with the community current at call time.
        final String currentCommunityId = LoginInfoManager.getCurrentCommunityId();
        PageResult pageResult = dbBean.getPageResult();
        boolean reload = dbBean.isReload();
        // The first page is the one with curPage 1.
        boolean isFirstPage = 1 == pageResult.getCurPage();
        final List<PanelBean> data = dbBean.getResultList();
        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(wrapper -> {
                    // This community's rows are cleared only on a reload's first page, so later
                    // pages add to it and non-reload responses merge into existing rows.
                    if (reload && isFirstPage) {
                        SQLite.delete(PanelBean.class).where(PanelBean_Table.communityId.eq(currentCommunityId)).execute(wrapper);
                    }
                    // No scheduler is set, so the stream runs synchronously inside the transaction
                    // and the save below uses the same wrapper.
                    Observable.fromIterable(data)
                            .filter(item -> {
                                // Only status 1 items are stored; every other item is passed to a
                                // delete by its meterID.
                                boolean shouldInsert = item.getMeterStatus() == 1;
                                if (!shouldInsert) {
                                    // 删除该表计
                                    Delete.table(PanelBean.class, PanelBean_Table.meterID.eq(item.getMeterID()));
                                }
                                return shouldInsert;
                            })
                            .map(item -> {
                                // The tag is what lets a later reload's delete by communityId find
                                // these rows.
                                item.setCommunityId(currentCommunityId);
                                return item;
                            })
                            .toList()
                            .subscribe(list -> {
                                // Saves the filtered page in one batch inside the surrounding
                                // transaction.
                                FastStoreModelTransaction
                                        .saveBuilder(FlowManager.getModelAdapter(PanelBean.class))
                                        .addAll(list)
                                        .build()
                                        .execute(wrapper);
                            })
                            .isDisposed();
                })
                .execute();
    }


    /**
     * The Retrofit service is created lazily and reused for every page.
     */
    private PanelService getApiService() {
        if (apiService == null) {
            apiService = RetrofitManager.createService(PanelService.class);
        }
        return apiService;
    }

    /**
     * 释放资源
     */
    public void releaseRes() {
        // The downloader exists only after fetchDataFromServer has run, so it may still be null
        // here.
        if (downloadUtils != null) {
            downloadUtils.destroy();
        }
    }

    /**
     * 数据获取监听器
     */
    public interface DataFetchListener {
        void onSuccess();

        void onError();

        void onCancel();
    }
}
