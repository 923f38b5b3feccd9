/*
 * Keeps a local cache of pending inspection devices and items in step with the server, and queries
 * that cache. fetchDataOnline asks the user to confirm when not on Wi-Fi, then fetchDataFromServer
 * runs a DownloadDatabaseUtils. That downloader requests pages using the stored last-modified
 * time, saves each page through cacheData, records the new time and reports to the listener.
 * cacheData writes inside an asynchronous transaction. getInspectionItemsFromCache reads items
 * back for the current community.
 */
package com.braberel.manager.ui.inspection.utils;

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
import com.braberel.manager.ui.inspection.api.InspectionService;
import com.braberel.manager.ui.inspection.bean.InspectionContentBean;
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean;
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean_Table;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean_Table;
import com.braberel.manager.ui.inspection.bean.LatestInspectionItem;
import com.braberel.manager.ui.inspection.bean.LatestInspectionItem_Table;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DownloadDatabaseUtils;
import com.braberel.manager.uitls.NetUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * 巡查离线数据管理
 */
public class InspectionOfflineHelper {
    private final Context context;
    /**
     * Created on the first fetch and reused by later fetches on this instance, together with the
     * listener captured at that first fetch.
     */
    private DownloadDatabaseUtils<InspectionDeviceBean> downloadUtils;
    private InspectionService apiService;

    private InspectionOfflineHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns a new helper on every call, so the downloader and service are only reused within one
     * instance.
     */
    public static InspectionOfflineHelper getInstance(Context context) {
        return new InspectionOfflineHelper(context);
    }

    public interface DataFetchListener {
        void onSuccess();

        void onError();

        void onCancel();
    }

    /**
     * 联网下载数据，非wifi提示用户
     */
    public void fetchDataOnline(final boolean isManual, final DataFetchListener listener) {
        // On Wi-Fi the download starts at once; otherwise a dialog offers cancel, which reports
        // onCancel, or continue, which starts the download.
        if (NetUtils.isWifi(context)) {
            fetchDataFromServer(isManual, listener);
        } else {
            DialogManager.showBuilder(context, "提示", "即将进行数据更新，建议在WiFi环境下进行", v -> {
                if (listener != null) {
                    listener.onCancel();
                }
            }, "取消", v -> fetchDataFromServer(isManual, listener), "继续", false);
        }
    }

    private void fetchDataFromServer(final boolean isManual, final DataFetchListener listener) {
        if (downloadUtils == null) {
            downloadUtils = new DownloadDatabaseUtils<InspectionDeviceBean>(context) {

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
                public void updateDataBase(SimpleResp<NonNetDbBean<InspectionDeviceBean>> response) {
                    // Each downloaded page is written to the cache as it arrives.
                    cacheData(response.getData());
                }

                @Override
                public void updateLastModifyTime(String lastModifyTime) {
                    OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.INSPECTION, lastModifyTime);
                }

                @Override
                public Observable<SimpleResp<NonNetDbBean<InspectionDeviceBean>>> getObservable(int pageNo, int pageSize) {
                    String lastUpdateTime = OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.INSPECTION);
                    // An empty stored time is sent as null rather than as an empty string.
                    return getApiService().getToInspectList(pageNo, pageSize, TextUtils.isEmpty(lastUpdateTime) ? null : lastUpdateTime);
                }
            };
        }
        // isManual is passed through to the downloader unchanged.
        downloadUtils.initDb(isManual);
    }

    /**
     * On page 1 of a reload, the current community's devices, items and latest items are deleted
     * before saving, so the reload replaces the old cache; other pages only add rows. For example,
     * a three-page reload clears on page 1 and then appends pages 2 and 3.
     */
    public static void cacheData(final NonNetDbBean<InspectionDeviceBean> nonNetDbBean) {
        // Read before the transaction starts, so the deletes use the community that was current
        // when the page arrived.
        final String communityId = LoginInfoManager.getCurrentCommunityId();
        PageResult page = nonNetDbBean.getPageResult();
        final boolean isReload = nonNetDbBean.isReload();
        final boolean isFirstPage = 1 == page.getCurPage();
        final List<InspectionDeviceBean> results = nonNetDbBean.getResultList();
        // Asynchronous, so this method returns before the page is stored.
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(d -> {
            if (isFirstPage && isReload) {
                Delete.table(InspectionDeviceBean.class, InspectionDeviceBean_Table.communityId.eq(communityId));
                Delete.table(InspectionItemBean.class, InspectionItemBean_Table.communityId.eq(communityId));
                Delete.table(LatestInspectionItem.class, LatestInspectionItem_Table.communityId.eq(communityId));
            }
            if (results != null) {
                FlowManager.getModelAdapter(InspectionDeviceBean.class).saveAll(results);
                Gson gson = new Gson();
                for (InspectionDeviceBean device : results) {
                    List<InspectionItemBean> items = device.getInspectList();
                    if (items == null || items.size() == 0) {
                        continue;
                    }
                    for (InspectionItemBean item : items) {
                        // 非待巡查的项从缓存中删除
                        if (!"1".equals(item.getInspectStatus())) {
                            Delete.table(InspectionItemBean.class, InspectionItemBean_Table.inspectLogId.eq(item.getInspectLogId()));
                            continue;
                        }
                        // 内容和步骤以JSON形式保存
                        List<InspectionContentBean> contents = item.getContent();
                        // The nested lists are stored as JSON strings in contentJSON and
                        // resultListJSON before the item is saved.
                        if (contents != null) {
                            item.setContentJSON(gson.toJson(contents));
                        }
                        List<OperationStepDetailBean> resultList = item.getResultList();
                        if (resultList != null) {
                            item.setResultListJSON(gson.toJson(resultList));
                        }
                        FlowManager.getModelAdapter(InspectionItemBean.class).save(item);
                    }
                }
            }
        }).execute();
    }

    /**
     * 从缓存中获取巡查项
     */
    public List<InspectionItemBean> getInspectionItemsFromCache(String typeCode, String inspectType, String name) {
        // Results always match inspectNum and the current community; the type filter and the site
        // filter apply only when given.
        String communityId = LoginInfoManager.getCurrentCommunityId();
        Where<InspectionItemBean> where = SQLite.select()
                .from(InspectionItemBean.class)
                .where(InspectionItemBean_Table.inspectNum.eq(typeCode))
                .and(InspectionItemBean_Table.communityId.eq(communityId));
        if (!TextUtils.isEmpty(inspectType)) {
            where.and(InspectionItemBean_Table.inspectType.eq(inspectType));
        }
        if (!TextUtils.isEmpty(name)) {
            where.and(InspectionItemBean_Table.inspectSite.like("%" + name + "%"));
        }
        List<InspectionItemBean> dbDataLists = where.queryList();
        // Sorted in memory after the query, by InspectionItemComparator.
        Collections.sort(dbDataLists, new InspectionItemComparator());
        return dbDataLists;
    }

    /**
     * Created on first use and then kept for this instance.
     */
    private InspectionService getApiService() {
        if (apiService == null) {
            apiService = RetrofitManager.createService(InspectionService.class);
        }
        return apiService;
    }
}
