/*
 * Downloads patrol tasks for the current community from the server into local DBFlow tables, and
 * answers filtered, ordered queries over that cache. fetchDataOnline asks for confirmation when
 * the device is not on Wi-Fi, then hands off to fetchDataFromServer. That method drives a
 * DownloadDatabaseUtils whose callbacks request pages changed since the stored last-modified time,
 * write each page through cacheData and report to the most recent DataFetchListener.
 * getPatrolTasksFromCache builds its query with filterMonthData and then marks rows whose feedback
 * is still waiting in the upload table, found by toUploadPatrolIdSet. releaseRes destroys the
 * downloader once one has been created.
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
import com.braberel.manager.model.entity.PatrolFedBackEntity;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolBean;
import com.braberel.manager.ui.patrol.bean.PatrolBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolFedbackBean;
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

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 设备巡检离线辅助类
 */
public class DevicePatrolOfflineHelper {
    private Context context;
    private PatrolService apiService;
    /**
     * Created on the first fetch and reused by later fetches on the same helper, so its callbacks
     * read the listener from a field instead of capturing the one passed in.
     */
    private DownloadDatabaseUtils<PatrolBean> downloadUtils;
    /**
     * Replaced on every fetchDataFromServer call; the download callbacks report to whichever
     * listener was set last.
     */
    private DataFetchListener fetchListener;

    private DevicePatrolOfflineHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns a new helper on every call rather than a shared instance, so each caller has its own
     * downloader and listener.
     */
    public static DevicePatrolOfflineHelper getInstance(Context context) {
        return new DevicePatrolOfflineHelper(context);
    }

    /**
     * 获取联网数据
     */
    public void fetchDataOnline(boolean forceFetch, DataFetchListener dataFetchListener) {
        // On Wi-Fi the download starts at once; otherwise a dialog offers cancel, which only calls
        // onCancel, or continue, which starts the same download.
        if (NetUtils.isWifi(context)) {
            fetchDataFromServer(forceFetch, dataFetchListener);
        } else {
            DialogManager.showBuilder(context, "提示", "即将进行数据更新，建议在WiFi环境下进行", v -> {
                if (dataFetchListener != null) {
                    dataFetchListener.onCancel();
                }
            }, "取消", v -> fetchDataFromServer(forceFetch, dataFetchListener), "继续", false);
        }
    }

    private void fetchDataFromServer(boolean forceFetch, DataFetchListener dataFetchListener) {
        fetchListener = dataFetchListener;
        if (downloadUtils == null) {
            downloadUtils = new DownloadDatabaseUtils<PatrolBean>(context) {
                @Override
                public void initComplete() {
                    if (fetchListener != null) {
                        fetchListener.onSuccess();
                    }
                }

                @Override
                public void onError() {
                    if (fetchListener != null) {
                        fetchListener.onError();
                    }
                }

                @Override
                public void updateDataBase(SimpleResp<NonNetDbBean<PatrolBean>> simpleResp) {
                    // Each page is written to the database as it arrives, not after the whole
                    // download.
                    cacheData(simpleResp.getData());
                }

                @Override
                public void updateLastModifyTime(String lastModifyTime) {
                    // Stored per data type so that the next download asks only for changes made
                    // after this time.
                    OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.PATROL, lastModifyTime);
                }

                @Override
                public Observable<SimpleResp<NonNetDbBean<PatrolBean>>> getObservable(int page, int pageSize) {
                    String lastModifyTime = OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.PATROL);
                    // An empty stored time is sent as null rather than as an empty string.
                    return getApiService().getPatrolNonNetList(TextUtils.isEmpty(lastModifyTime) ? null : lastModifyTime, page, pageSize);
                }
            };
        }

        downloadUtils.initDb(forceFetch);
    }

    /**
     * Writes one downloaded page inside a single asynchronous DBFlow transaction. It tags every
     * task and its device rows with the current community, saves the tasks one by one, then saves
     * the device rows as one batch. The community id is read when this method is called, not when
     * the transaction runs.
     */
    public static void cacheData(NonNetDbBean<PatrolBean> patrolNonNetDbBean) {
        String communityId = LoginInfoManager.getCurrentCommunityId();
        Gson gson = new Gson();
        PageResult pageResult = patrolNonNetDbBean.getPageResult();
        final boolean clearData = patrolNonNetDbBean.isReload();
        // Existing rows are wiped only when the response asks for a reload and this is page 1, so
        // later pages of the same reload append. For example, a reload on page 1 deletes, while a
        // reload on page 3 keeps what pages 1 and 2 wrote.
        final boolean clearSubData = 1 == pageResult.getCurPage();
        final List<PatrolBean> patrolBeans = patrolNonNetDbBean.getResultList();
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(databaseWrapper -> {
            if (clearData && clearSubData) {
                // Task rows and device rows are deleted for this community only; data cached for
                // other communities stays.
                SQLite.delete(PatrolBean.class).where(PatrolBean_Table.communityId.eq(communityId)).execute(databaseWrapper);
                SQLite.delete(PatrolDeviceBean.class).where(PatrolDeviceBean_Table.communityId.eq(communityId)).execute(databaseWrapper);
            }
            // No scheduler is applied, so this RxJava chain runs synchronously inside the
            // transaction, and every save shares its databaseWrapper.
            Observable.fromIterable(patrolBeans).map(patrolBean -> {
                patrolBean.setCommunityId(communityId);
                FlowManager.getModelAdapter(PatrolBean.class).save(patrolBean, databaseWrapper);
                return patrolBean;
            }).flatMap(patrolBean -> {
                // A task without a device list adds no device rows, but the task itself is still
                // saved.
                List<PatrolDeviceBean> subItemList = patrolBean.getPatrolList();
                if (subItemList == null) {
                    subItemList = Collections.emptyList();
                }
                String groupID = patrolBean.getGroupID();
                return Observable.fromIterable(subItemList).map(subItem -> {
                    subItem.setCommunityId(communityId);
                    // Each device row carries its parent task's group id, which
                    // getPatrolTasksFromCache filters on.
                    subItem.setGroupID(groupID);
                    List<OperationStepDetailBean> operationStepList = subItem.getStepList();
                    if (operationStepList != null) {
                        // The step list is kept as a JSON string column; when the list is null,
                        // stepListJSON is left as it was.
                        subItem.setStepListJSON(gson.toJson(operationStepList));
                    }
                    return subItem;
                });
            }).toList().subscribe(list -> FastStoreModelTransaction
                    .saveBuilder(FlowManager.getModelAdapter(PatrolDeviceBean.class))
                    .addAll(list)
                    .build().execute(databaseWrapper)).isDisposed();
        }).execute();
    }

    private PatrolService getApiService() {
        if (apiService == null) {
            // Created lazily and kept for the life of this helper.
            apiService = RetrofitManager.createService(PatrolService.class);
        }
        return apiService;
    }

    /**
     * Returns cached device rows for one patrol serial number in the current community. Results
     * are narrowed by status, date period, group and a name substring, and ordered by status
     * priority, then intime. Statuses are then overridden in memory for rows whose feedback is
     * still waiting to upload.
     */
    public List<PatrolDeviceBean> getPatrolTasksFromCache(String patrolSerialNum, String patrolStatus, String patrolGroupId, int timeType, String searchDeviceName) {
        Where<PatrolDeviceBean> patrolDeviceBeanWhere = SQLite.select().from(PatrolDeviceBean.class)
                .where(PatrolDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                .and(PatrolDeviceBean_Table.patrolSerialNum.eq(patrolSerialNum));
        // A status that is not a number becomes -1, meaning every status except 4. For example,
        // "3" keeps only status 3, while an empty string drops only status 4. Both branches apply
        // the same date filter.
        int operStatus = StringUtils.toInt(patrolStatus, -1);
        if (operStatus != -1) {
            patrolDeviceBeanWhere.and(PatrolDeviceBean_Table.patrolStatus.eq(operStatus));
            filterMonthData(patrolDeviceBeanWhere, timeType);

        } else {
            patrolDeviceBeanWhere.and(PatrolDeviceBean_Table.patrolStatus.notEq(4));
            filterMonthData(patrolDeviceBeanWhere, timeType);
        }

        if (!TextUtils.isEmpty(patrolGroupId)) {
            patrolDeviceBeanWhere.and(PatrolDeviceBean_Table.groupID.eq(patrolGroupId));
        }

        if (!TextUtils.isEmpty(searchDeviceName)) {
            // The search text goes into the LIKE pattern as typed, so a % or _ in it acts as a
            // wildcard.
            patrolDeviceBeanWhere.and(PatrolDeviceBean_Table.name.like("%" + searchDeviceName + "%"));
        }


        // Statuses sort as 1, 3, 6, 5, 2, then any other value, which is the same order
        // PatrolDeviceComparator gives. Within one status, rows go by datetime(intime) ascending.
        String orderStr = "CASE " +
                "WHEN " + PatrolDeviceBean_Table.patrolStatus + " = " + 1 + " THEN 0 " +
                "WHEN " + PatrolDeviceBean_Table.patrolStatus + " = " + 3 + " THEN 1 " +
                "WHEN " + PatrolDeviceBean_Table.patrolStatus + " = " + 6 + " THEN 2 " +
                "WHEN " + PatrolDeviceBean_Table.patrolStatus + " = " + 5 + " THEN 3 " +
                "WHEN " + PatrolDeviceBean_Table.patrolStatus + " = " + 2 + " THEN 4 " +
                "ELSE 5 END";

        List<PatrolDeviceBean> patrolDeviceBeans = patrolDeviceBeanWhere
                .orderBy(OrderBy.fromString(orderStr))
                .orderBy(new Method("datetime", PatrolDeviceBean_Table.intime), true)
                .queryList();
        if (!patrolDeviceBeans.isEmpty()) {
            Set<String> uploadIdSet = toUploadPatrolIdSet();
            // Rows whose patrolID has feedback saved for upload are shown as status 5 in memory
            // only. The database is unchanged and the list is not re-sorted, so these rows keep
            // the position their stored status gave them. Any status filter was also matched
            // against the stored value.
            if (!uploadIdSet.isEmpty()) {
                for (PatrolDeviceBean patrolDeviceBean : patrolDeviceBeans) {
                    if (uploadIdSet.contains(patrolDeviceBean.getPatrolID())) {
                        patrolDeviceBean.setPatrolStatus(5);
                        patrolDeviceBean.setSort(String.valueOf(5));
                    }
                }

            }
        }
        return patrolDeviceBeans;
    }




    /**
     * Adds a condition on date(patrolDate) for the chosen period. Single days compare for
     * equality; week, month and quarter use inclusive first and last dates. A value that matches
     * no PatrolTimeEnum entry adds no condition, so every date passes.
     */
    public void filterMonthData(Where<PatrolDeviceBean> patrolGroupDeviceBeanWhere, int paramsTime) {
        Method method = new Method("date", PatrolDeviceBean_Table.patrolDate);
        if (PatrolTimeEnum.TODAY.getTimeValue() == paramsTime) {
            //今日

            patrolGroupDeviceBeanWhere.and(method.eq(DateUtils.getNowDate()));

        } else if (PatrolTimeEnum.TOMORROW.getTimeValue() == paramsTime) {
            //明日

            patrolGroupDeviceBeanWhere.and(method.eq(DateUtils.getBeforeAndAfterDate(1)));

        } else if (PatrolTimeEnum.AFTER_TOMORROW.getTimeValue() == paramsTime) {
            //后日

            patrolGroupDeviceBeanWhere.and(method.eq(DateUtils.getBeforeAndAfterDate(2)));

        } else if (PatrolTimeEnum.WEEK.getTimeValue() == paramsTime) {
            //本周
            patrolGroupDeviceBeanWhere.and(method.greaterThanOrEq(DateUtils.getThisWeekOfFirstDate()));
            patrolGroupDeviceBeanWhere.and(method.lessThanOrEq(DateUtils.getThisWeekOfLastDate()));

        } else if (PatrolTimeEnum.MONTH.getTimeValue() == paramsTime) {
            //本月
            patrolGroupDeviceBeanWhere.and(method.greaterThanOrEq(DateUtils.getThisMonthOfFirstDate()));
            patrolGroupDeviceBeanWhere.and(method.lessThanOrEq(DateUtils.getThisMonthOfLastDate()));

        } else if (PatrolTimeEnum.QUARTER.getTimeValue() == paramsTime) {
            //本季度
            patrolGroupDeviceBeanWhere.and(method.greaterThanOrEq(DateUtils.getThisQuarterOfFirstDate()));
            patrolGroupDeviceBeanWhere.and(method.lessThanOrEq(DateUtils.getThisQuarterOfLastDate()));
        }
    }

    /**
     * Collects the patrol ids of feedback records saved for upload in the app's other database. A
     * failed read yields an empty set, and a record whose JSON cannot be parsed is skipped without
     * stopping the rest.
     */
    public static Set<String> toUploadPatrolIdSet() {
        List<PatrolFedBackEntity> patrolFedBackEntities = null;
        Set<String > uploadPatrolIds = new HashSet<>();
        try {
            patrolFedBackEntities = LMmanagerApplication.dbUtils.findAll(PatrolFedBackEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if(patrolFedBackEntities!=null && patrolFedBackEntities.size()>0){
            Gson gson = new Gson();
            for (PatrolFedBackEntity entity : patrolFedBackEntities) {
                try {
                    PatrolFedbackBean patrolFedbackBean = gson.fromJson(entity.getPatrolFedBacBean(), PatrolFedbackBean.class);
                    uploadPatrolIds.add(patrolFedbackBean.getPatrolID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return uploadPatrolIds;
    }
    public void releaseRes() {
        // Does nothing when no download was ever started on this helper.
        if (downloadUtils != null) {
            downloadUtils.destroy();
        }
    }

    /**
     * Callbacks for one download: onSuccess and onError come from the downloader, and onCancel
     * comes only from the non-Wi-Fi dialog.
     */
    public interface DataFetchListener {
        void onSuccess();

        void onError();

        void onCancel();
    }
}
