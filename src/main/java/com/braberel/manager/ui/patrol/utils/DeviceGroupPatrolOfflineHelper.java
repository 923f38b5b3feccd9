/*
 * Downloads device-group patrol data page by page into the local DBFlow database for the current
 * community, and queries that cache with filters. fetchDataOnline checks for Wi-Fi and asks the
 * user to confirm when it is absent. fetchDataFromServer then drives a DownloadDatabaseUtils whose
 * callbacks request each page with the saved last-modified time, store it through cacheData and
 * record the new time. getPatrolTasksFromCache reads cached tasks and marks as status 5 those
 * whose IDs appear in pending feedback records from toUploadPatrolIdSet. Each getInstance call
 * builds a new helper, so the downloader and service are per instance, and releaseRes destroys the
 * downloader.
 */
package com.braberel.manager.ui.patrol.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.db.AppDatabase;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.model.bean.NonNetDbBean;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolGroupFedBackBean;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DownloadDatabaseUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.StringUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <h1>设备巡更离线数据下载工具</h1>
 */
public class DeviceGroupPatrolOfflineHelper {
    /**
     * Used for the Wi-Fi check, the confirmation dialog and building the downloader.
     */
    private Context context;
    /**
     * Built on the first fetchDataFromServer call and reused after that; destroyed only by
     * releaseRes.
     */
    private DownloadDatabaseUtils<PatrolGroupBean> downloadUtils;
    private PatrolService apiService;

    /**
     * onCancel is reached only when the user declines the download in the non-Wi-Fi dialog.
     */
    public interface DataFetchListener {
        void onError();
        void onSuccess();
        void onCancel();
    }

    /**
     * The downloader is built only once, so its callbacks keep the listener from that first call.
     * A later call on the same helper with a different listener still reports to the first one.
     */
    private void fetchDataFromServer(boolean isInit, DataFetchListener listener) {
        if (downloadUtils == null) {
            downloadUtils = new DownloadDatabaseUtils<PatrolGroupBean>(context) {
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
                public void updateDataBase(SimpleResp<NonNetDbBean<PatrolGroupBean>> data) {
                    // Storing happens in an asynchronous transaction started by cacheData, so this
                    // returns before the rows are written.
                    cacheData(data.getData());
                }

                @Override
                public void updateLastModifyTime(String lastModifiedTime) {
                    OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.PATROL_GROUP, lastModifiedTime);
                }

                @Override
                public Observable<SimpleResp<NonNetDbBean<PatrolGroupBean>>> getObservable(int page, int size) {
                    // A missing or empty stored timestamp is passed as null rather than as an
                    // empty string.
                    String timestamp = OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.PATROL_GROUP);
                    return getApiService().getPatrolGroupNonNetList(TextUtils.isEmpty(timestamp)? null : timestamp, page, size);
                }
            };
        }
        downloadUtils.initDb(isInit);
    }

    private DeviceGroupPatrolOfflineHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns a fresh helper on every call; no state is shared between instances.
     */
    public static DeviceGroupPatrolOfflineHelper getInstance(Context context) {
        return new DeviceGroupPatrolOfflineHelper(context);
    }

    public void fetchDataOnline(boolean isInit, DataFetchListener listener) {
        // On Wi-Fi the download starts at once. Otherwise, cancelling reports onCancel and
        // continuing starts the same download.
        if (NetUtils.isWifi(context)) {
            fetchDataFromServer(isInit, listener);
        } else {
            DialogManager.showBuilder(context, "提示", "即将进行数据更新，建议在WiFi环境下进行", view -> {
                if (listener != null) {
                    listener.onCancel();
                }
            }, "取消", view -> {
                fetchDataFromServer(isInit, listener);
            }, "继续", false);
        }
    }

    public static void cacheData(NonNetDbBean<PatrolGroupBean> nonNetDbBean) {
        // The community ID and page flags are read on the calling thread, before the asynchronous
        // transaction starts.
        final String communityId = LoginInfoManager.getCurrentCommunityId();
        final Gson gson = new Gson();
        final PageResult pageResult = nonNetDbBean.getPageResult();
        final boolean isReload = nonNetDbBean.isReload();
        // Pages are numbered from 1, so curPage 1 marks the first page.
        final boolean isFirstPage = 1 == pageResult.getCurPage();
        final List<PatrolGroupBean> patrolGroupList = nonNetDbBean.getResultList();

        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(wrapper -> {
            // Old rows are wiped only on the first page of a reload, so later pages append. For a
            // 3-page reload, page 1 deletes this community's groups and devices and then saves;
            // pages 2 and 3 only add rows.
            if (isReload && isFirstPage) {
                SQLite.delete(PatrolGroupBean.class).where(PatrolGroupBean_Table.communityId.eq(communityId)).execute(wrapper);
                SQLite.delete(PatrolGroupDeviceBean.class).where(PatrolGroupDeviceBean_Table.communityId.eq(communityId)).execute(wrapper);
            }
            // Each group is saved one by one with the current community ID, then expanded into its
            // devices.
            Observable.fromIterable(patrolGroupList).map(patrolGroupBean -> {
                patrolGroupBean.setCommunityId(communityId);
                FlowManager.getModelAdapter(PatrolGroupBean.class).save(patrolGroupBean, wrapper);
                return patrolGroupBean;
            }).flatMap(patrolGroupBean -> {
                List<PatrolGroupDeviceBean> devices = patrolGroupBean.getRoomPatrolList();
                // A null device list becomes empty because Observable.fromIterable rejects null.
                if (devices == null) {
                    devices = Collections.emptyList();
                }
                String groupId = patrolGroupBean.getGroupID();
                return Observable.fromIterable(devices).map(patrolGroupDeviceBean -> {
                    patrolGroupDeviceBean.setCommunityId(communityId);
                    // Devices take their parent group's ID and the community ID so they can be
                    // filtered by either.
                    patrolGroupDeviceBean.setGroupID(groupId);
                    //保存巡更步骤
                    ArrayList<OperationStepDetailBean> stepList = patrolGroupDeviceBean.getStepList();
                    if (stepList != null) {
                        // The step list is kept as a JSON string; a null list leaves stepListJSON
                        // as it was.
                        patrolGroupDeviceBean.setStepListJSON(gson.toJson(stepList));
                    }
                    return patrolGroupDeviceBean;
                });
            }).toList().subscribe(list -> {
                FastStoreModelTransaction
                        .saveBuilder(FlowManager.getModelAdapter(PatrolGroupDeviceBean.class))
                        .addAll(list).build().execute(wrapper);
            }).isDisposed();
        }).execute();
    }

    private PatrolService getApiService() {
        // Created once per helper and reused for every page request.
        if (apiService == null) {
            apiService = RetrofitManager.createService(PatrolService.class);
        }
        return apiService;
    }

    public List<PatrolGroupDeviceBean> getPatrolTasksFromCache(String patrolSerialNum, String status, String groupID, int timeValue, String searchKey) {
        // Results are always limited to the current community and the given patrolSerialNum.
        Where<PatrolGroupDeviceBean> where = SQLite.select().from(PatrolGroupDeviceBean.class)
                .where(PatrolGroupDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                .and(PatrolGroupDeviceBean_Table.patrolSerialNum.eq(patrolSerialNum));

        //待巡更、待补卡列表不排除已完成
        int statusNum = StringUtils.toInt(status, -1);
        // When status yields -1 (the default passed for conversion), every status except 4 is
        // returned. For example, "3" returns only status-3 tasks.
        if (statusNum != -1) {
            where.and(PatrolGroupDeviceBean_Table.patrolStatus.eq(statusNum));
        } else {
            where.and(PatrolGroupDeviceBean_Table.patrolStatus.notEq(4));
        }

        //巡更时间 支持周、月、季度
        filterMonthData(where, timeValue);
        // A null or empty groupID applies no group filter.
        if (!TextUtils.isEmpty(groupID)) {
            where.and(PatrolGroupDeviceBean_Table.groupID.eq(groupID));
        }
        // The search key is wrapped in % so it matches anywhere in deviceRoomName.
        if (!TextUtils.isEmpty(searchKey)) {
            where.and(PatrolGroupDeviceBean_Table.deviceRoomName.like("%".concat(searchKey).concat("%")));
        }
        // Rows are ordered by status rank 1, 3, 6, 5, 2, then all others, and within a rank by
        // datetime(intime) ascending. For example, statuses 2, 7, 1 come back as 1, 2, 7.
        List<PatrolGroupDeviceBean> list = where
                .orderBy(OrderBy.fromString("CASE WHEN " + PatrolGroupDeviceBean_Table.patrolStatus + " = 1 THEN 0 WHEN " + PatrolGroupDeviceBean_Table.patrolStatus + " = 3 THEN 1 WHEN " + PatrolGroupDeviceBean_Table.patrolStatus + " = 6 THEN 2 WHEN " + PatrolGroupDeviceBean_Table.patrolStatus + " = 5 THEN 3 WHEN " + PatrolGroupDeviceBean_Table.patrolStatus + " = 2 THEN 4 ELSE 5 END"))
                .orderBy(new Method("datetime", PatrolGroupDeviceBean_Table.intime), true).queryList();
        // The override to status 5 is made in memory only and is not written back. The list is not
        // re-sorted, so changed items keep the position their cached status gave them.
        if (!list.isEmpty()) {
            Set<String> ids = toUploadPatrolIdSet();
            if (!ids.isEmpty()) {
                for (PatrolGroupDeviceBean b : list) {
                    if (ids.contains(b.getPatrolID())) {
                        b.setPatrolStatus(5);
                        b.setSort(String.valueOf(5));
                    }
                }
            }
        }
        return list;
    }

    /**
     * 过滤月份数据
     */
    public void filterMonthData(Where<PatrolGroupDeviceBean> where, int monthFlag) {
        // patrolDate is reduced with SQLite date() and compared with date strings from DateUtils.
        // Range bounds are inclusive, and a flag matching none of the six values adds no date
        // filter.
        Method dateMethod = new Method("date", PatrolGroupDeviceBean_Table.patrolDate);
        if (PatrolTimeEnum.TODAY.getTimeValue() == monthFlag) {
            //今天
            where.and(dateMethod.eq(DateUtils.getNowDate()));
        } else if (PatrolTimeEnum.TOMORROW.getTimeValue() == monthFlag) {
            //明天
            where.and(dateMethod.eq(DateUtils.getBeforeAndAfterDate(1)));
        } else if (PatrolTimeEnum.AFTER_TOMORROW.getTimeValue() == monthFlag) {
            //后天
            where.and(dateMethod.eq(DateUtils.getBeforeAndAfterDate(2)));
        } else if (PatrolTimeEnum.WEEK.getTimeValue() == monthFlag) {
            //本周
            where.and(dateMethod.greaterThanOrEq(DateUtils.getThisWeekOfFirstDate()))
                    .and(dateMethod.lessThanOrEq(DateUtils.getThisWeekOfLastDate()));
        } else if (PatrolTimeEnum.MONTH.getTimeValue() == monthFlag) {
            //本月
            where.and(dateMethod.greaterThanOrEq(DateUtils.getThisMonthOfFirstDate()))
                    .and(dateMethod.lessThanOrEq(DateUtils.getThisMonthOfLastDate()));
        } else if (PatrolTimeEnum.QUARTER.getTimeValue() == monthFlag) {
            //本季度
            where.and(dateMethod.greaterThanOrEq(DateUtils.getThisQuarterOfFirstDate()))
                    .and(dateMethod.lessThanOrEq(DateUtils.getThisQuarterOfLastDate()));
        }
    }

    /**
     * 获取待上传 任务列表集合
     */
    public static Set<String> toUploadPatrolIdSet() {
        // If reading the table throws, data stays null and an empty set is returned.
        List<PatrolGroupFedBackBean> data = null;
        try {
            data = LMmanagerApplication.dbUtils.findAll(PatrolGroupFedBackBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        Set<String> set = new HashSet<>();
        if (data != null && data.size() > 0) {
            Gson gson = new Gson();
            PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean perItem;
            for (PatrolGroupFedBackBean item : data) {
                // An exception while handling one record skips only that record and keeps the
                // others.
                try {
                    perItem = gson.fromJson(item.getPatrolGroupFedBackJson(), PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean.class);
                    set.add(perItem.getPatrolID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return set;
    }

    public void releaseRes() {
        // Does nothing when no download was ever started on this helper.
        if (downloadUtils != null) {
            downloadUtils.destroy();
        }
    }
}
