/*
 * Downloads maintenance orders from the server page by page and stores them in the local database
 * for offline use. fetchDataOnline is the entry point: it checks for WiFi, asks the user to
 * confirm when the connection is not WiFi, and then hands control to a lazily built
 * DownloadDatabaseUtils. That object calls back into getObservable for each page request, into
 * cacheData to store each response, and into updateLastModifyTime to record the sync point. The
 * caller learns the outcome through DataFetchListener.
 */
package com.braberel.manager.ui.maintorder.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.core.db.AppDatabase;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.model.bean.NonNetDbBean;
import com.braberel.manager.ui.maintorder.api.MaintOrderApi;
import com.braberel.manager.ui.maintorder.bean.MaintOrderBean;
import com.braberel.manager.ui.maintorder.bean.MaintOrderBean_Table;
import com.braberel.manager.ui.maintorder.bean.MaintOrderDealWithBean;
import com.braberel.manager.ui.maintorder.bean.MaintOrderDealWithBean_Table;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DownloadDatabaseUtils;
import com.braberel.manager.uitls.NetUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintOrderOfflineHelper {

    /**
     * Each call builds a new helper, so the lazily created downloader belongs to that instance
     * only. Keep the same instance in order to call releaseRes on it.
     */
    public static MaintOrderOfflineHelper getInstance(Context context) {
        return new MaintOrderOfflineHelper(context);
    }

    private MaintOrderOfflineHelper(Context context) {
        this.context = context;
    }

    private Context context;

    private DownloadDatabaseUtils<MaintOrderBean> downloadUtils;

    public void fetchDataOnline(boolean clear, DataFetchListener listener) {
        // On WiFi the download starts at once. On any other connection a dialog recommends WiFi:
        // choosing cancel reports onCancel, and choosing continue starts the same download.
        if (NetUtils.isWifi(context)) {
            fetchDataFromServer(clear, listener);
        } else {
            DialogManager.showBuilder(context, "提示", "即将进行数据更新，建议在WiFi环境下进行", view -> {
                if (listener != null) {
                    listener.onCancel();
                }
            }, "取消", view -> {
                fetchDataFromServer(clear, listener);
            }, "继续", false);
        }
    }

    private void fetchDataFromServer(boolean clear, DataFetchListener listener) {
        // The downloader is built only on the first call. Its callbacks capture the listener
        // passed at that time, so later calls with a different listener still notify the first
        // one.
        if (downloadUtils == null) {
            downloadUtils = new DownloadDatabaseUtils<MaintOrderBean>(context) {
                @Override
                public void initComplete() {
                    if (listener != null) { listener.onSuccess(); }
                }

                @Override
                public void onError() { if (listener != null) { listener.onError(); } }

                @Override
                public void updateDataBase(SimpleResp<NonNetDbBean<MaintOrderBean>> resp) {
                    cacheData(resp.getData());
                }

                @Override
                public void updateLastModifyTime(String nowLastModifyTime) {
                    OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.MAINT_ORDER, nowLastModifyTime);
                }

                @Override
                public Observable<SimpleResp<NonNetDbBean<MaintOrderBean>>> getObservable(int pageIndex, int pageSize) {
                    // The saved last-modified time makes the request incremental. When it is empty
                    // or absent, the lastModifiedTime parameter is left out. For example,
                    // pageIndex 2 and pageSize 20 send curPage "2" and pageSize "20".
                    String lastModifyTime = OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.MAINT_ORDER);
                    Map<String, String> params = new HashMap<>();
                    params.put("curPage", String.valueOf(pageIndex));
                    params.put("pageSize", String.valueOf(pageSize));
                    if (!TextUtils.isEmpty(lastModifyTime)) {
                        params.put("lastModifiedTime", lastModifyTime);
                    }
                    return MaintOrderApi.INSTANCE.getApi().getMaintOrderList(params);
                }
            };
        }
        downloadUtils.initDb(clear);
    }


    /**
     * The writes run in one asynchronous transaction, so this method returns before the rows are
     * stored.
     */
    public static void cacheData(final NonNetDbBean<MaintOrderBean> nonNetDbBean) {
        PageResult pageResult = nonNetDbBean.getPageResult();
        boolean fromServer = nonNetDbBean.isReload();
        // Both kinds of deletion below happen only for the page with curPage 1. Later pages only
        // add or update rows.
        boolean firstPage = 1 == pageResult.getCurPage();
        final List<MaintOrderBean> orderList = nonNetDbBean.getResultList();
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(databaseWrapper -> {
            // A reload clears the whole table before storing the first page
            if (fromServer && firstPage) {
                SQLite.delete(MaintOrderBean.class).execute(databaseWrapper);
            }

            // Ids the server marks invalid are removed from both the order table and the deal-with
            // table, so no handling rows are left without their order.
            if (firstPage && nonNetDbBean.getInvalidIds() != null && !nonNetDbBean.getInvalidIds().isEmpty()) {
                SQLite.delete().from(MaintOrderBean.class).where(MaintOrderBean_Table.orderId.in(nonNetDbBean.getInvalidIds())).execute(databaseWrapper);
                SQLite.delete().from(MaintOrderDealWithBean.class).where(MaintOrderDealWithBean_Table.orderId.in(nonNetDbBean.getInvalidIds())).execute(databaseWrapper);
            }

            // With no scheduler the Rx chain runs synchronously inside the transaction. Each order
            // gets orderByType derived from its orderStatus before the whole page is saved as an
            // insert-or-update.
            Observable.fromIterable(orderList)
                    .map(orderBean -> {
                        orderBean.setOrderByType(orderBean.switchOrderBy(orderBean.getOrderStatus()));
                        return orderBean;
                    }).toList()
                    .subscribe(maintOrderBeans -> FastStoreModelTransaction
                            .saveBuilder(FlowManager.getModelAdapter(MaintOrderBean.class))
                            .addAll(maintOrderBeans).build().execute(databaseWrapper)).isDisposed();
        }).execute();
    }

    /**
     * This is safe to call when no download was ever started, because downloadUtils stays null
     * until fetchDataFromServer runs.
     */
    public void releaseRes() {
        if (downloadUtils != null) {
            downloadUtils.destroy();
        }
    }

    /**
     * onCancel comes only from the WiFi warning dialog. onSuccess and onError come from the
     * downloader's callbacks.
     */
    public interface DataFetchListener {
        void onSuccess();

        void onCancel();

        void onError();
    }
}
