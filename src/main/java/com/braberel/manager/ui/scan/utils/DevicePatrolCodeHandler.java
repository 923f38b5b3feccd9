/*
 * Resolves a scanned device patrol QR code to the cached patrol tasks for that serial number and
 * opens a matching screen. Unless the PATROL data was fetched today, handle first downloads it
 * through a lazily created DevicePatrolOfflineHelper. checkIfContainedInCache then loads every
 * matching task on an IO thread and marks tasks that are waiting for upload with status 5. It
 * sorts the list and passes it to the main thread. onContainedInCache opens a task screen directly
 * when exactly one task matches, and otherwise opens a device chooser built from the whole list.
 * Each branch shown reports its outcome as one ScanResultHandleEvent on RxBus.
 */
package com.braberel.manager.ui.scan.utils;

import android.content.Context;

import com.braberel.manager.R;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.ui.patrol.PatrolChooseDeviceActivity;
import com.braberel.manager.ui.patrol.PatrolDetailActivity;
import com.braberel.manager.ui.patrol.PatrolExecuteTasksActivity;
import com.braberel.manager.ui.patrol.bean.PatrolBean;
import com.braberel.manager.ui.patrol.bean.PatrolBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.patrol.utils.DevicePatrolOfflineHelper;
import com.braberel.manager.ui.patrol.utils.PatrolDeviceComparator;
import com.braberel.manager.ui.scan.event.ScanResultHandleEvent;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.RxBus;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;

/**
 * 设备巡检二维码扫码结果处理
 */
public class DevicePatrolCodeHandler {

    private final Context context;
    /**
     * Created on the first download and kept for later handle calls and releaseRes.
     */
    private DevicePatrolOfflineHelper offlineHelper;

    private DevicePatrolCodeHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns a new handler every time, not a shared one.
     */
    public static DevicePatrolCodeHandler getInstance(Context context) {
        return new DevicePatrolCodeHandler(context);
    }

    public void handle(final String code) {
        // Only a PATROL fetch stamp that matches today's date as a string skips the download.
        String lastDataFetchTime = DateUtils.formatDateTimeValue(OfflineDataExtraInfoManager.INSTANCE
                .getLastModifiedTimeFor(OfflineDataType.PATROL));
        if (lastDataFetchTime.equals(DateUtils.getNowDate())) {
            checkIfContainedInCache(code);
        } else {
            if (NetUtils.hasNetwork(context)) {
                if (offlineHelper == null) {
                    offlineHelper = DevicePatrolOfflineHelper.getInstance(context);
                }
                // A successful download leads into the lookup. Error and cancel report
                // RESULT_OTHER_ERROR and RESULT_CANCELED without looking anything up.
                offlineHelper.fetchDataOnline(true, new DevicePatrolOfflineHelper.DataFetchListener() {
                    @Override
                    public void onSuccess() {
                        checkIfContainedInCache(code);
                    }

                    @Override
                    public void onError() {
                        RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                    }

                    @Override
                    public void onCancel() {
                        RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_CANCELED));
                    }
                });
            } else {
                // Stale data and no network: toast, then RESULT_NO_NETWORK_HANDLED.
                CustomToast.makeToast(context, context.getString(R.string.data_download_failed_plz_download_with_network));
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_NO_NETWORK_HANDLED));
            }
        }
    }

    private void checkIfContainedInCache(final String code) {
        // Taken on the calling thread before the pipeline starts, so the set reflects pending
        // uploads at the moment of the scan.
        Set<String> uploadIds = DevicePatrolOfflineHelper.toUploadPatrolIdSet();
        //通过code做SQL查询
        Observable.just(code)
                .map(new Function<String, List<PatrolDeviceBean>>() {
                    @Override
                    public List<PatrolDeviceBean> apply(String s) throws Exception {
                        // Runs on the IO scheduler because of subscribeOn below. It selects every
                        // task in the current community with this serial number and patrol type 2,
                        // except those with status 4.
                        return SQLite.select()
                                .from(PatrolDeviceBean.class)
                                .where(PatrolDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                                .and(PatrolDeviceBean_Table.patrolSerialNum.eq(s))
                                .and(PatrolDeviceBean_Table.patrolType.eq(2))
                                .and(PatrolDeviceBean_Table.patrolStatus.notEq(4))
                                .queryList();
                    }
                })
                .flatMap(Observable::fromIterable)
                .map(bean -> {
                    // Tasks waiting for upload get status 5 and sort "5" on the loaded objects
                    // only; the shown code does not save them back. This happens before sorting,
                    // so the comparator sees the new values. For example, a task stored with
                    // status 1 whose ID is in the set is handled below as status 5.
                    if (uploadIds.contains(bean.getPatrolID())) {
                        bean.setPatrolStatus(5);
                        bean.setSort(String.valueOf(5));
                    }

                    return bean;
                })
                .sorted(new PatrolDeviceComparator())
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PatrolDeviceBean>>() {
                               @Override
                               public void accept(List<PatrolDeviceBean> list) throws Exception {
                                   // toList emits an empty list when nothing matched, so this
                                   // branch, not the error consumer, handles an unknown code.
                                   if (list.isEmpty()) { //数据完全不存在
                                       CustomToast.makeToast(context, context.getString(R.string.device_patrol_info_not_exist));
                                       RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                                   } else {
                                       onContainedInCache(code, list);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                // A query failure shows the same toast as an unknown code and
                                // reports RESULT_OTHER_ERROR.
                                e.printStackTrace();
                                CustomToast.makeToast(context, context.getString(R.string.device_patrol_info_not_exist));
                                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                            }
                        });

    }

    /**
     * 情况：1. 单个设备对应多个巡检任务
     * 2. 多个设备使用了同一个二维码
     * 通过从缓存中读出的条目数判断
     *
     * @param list 从缓存中读出的巡检任务列表
     */
    private void onContainedInCache(String serial, List<PatrolDeviceBean> list) {
        if (list.size() == 1) {
            PatrolDeviceBean bean = list.get(0);
            // The executor check applies only on this single-task path. The multi-task path below
            // opens the chooser without it.
            if (!EquipmentRelatedTasksHelper.canDoTasks(bean.getExecutorId())) {
                CustomToast.makeToast(context, R.string.maint_patrol_inspection_not_executor_hint);
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                return;
            }
            int status = bean.getPatrolStatus();
            // Status 2 is tested before canPatrol, and status 5 only after canPatrol has rejected
            // it. A task marked for upload above therefore reaches the status 5 branch unless
            // canPatrol accepts 5.
            if (status == 2) { //如果巡检记录完成，进入详情
                PatrolDetailActivity.go(context, bean.getDeviceID(), bean.getPatrolID());
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
            } else if (PatrolStatusEnum.canPatrol(status)) { //巡检记录可被巡检则开始巡检
                // Type ID 2 matches the patrolType value that the query filters on.
                PatrolTypeEnum pte = new PatrolTypeEnum();
                pte.setTypeID(2);
                PatrolExecuteTasksActivity.start(context, bean, pte);
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
            } else if (status == 5) {
                // A task already waiting for upload only gets a toast, yet it still reports
                // RESULT_OK.
                CustomToast.makeToast(context, context.getString(R.string.patrol_has_upload));
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
            } else {
                // Any other status reports RESULT_OTHER_ERROR with no toast.
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
            }
        } else {
            //通过巡检列表进入对应设备页面，先选中设备
            PatrolTypeEnum pte = new PatrolTypeEnum();
            pte.setTypeID(2);
            // This runs inside the main-thread consumer, so the query is synchronous on that
            // thread. It looks up the parent patrol record by the scanned serial in the current
            // community.
            PatrolBean bean = SQLite.select()
                    .from(PatrolBean.class)
                    .where(PatrolBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                    .and(PatrolBean_Table.patrolSerialNum.eq(serial))
                    .querySingle();
            if (bean != null) {
                // The chooser receives the filtered, marked and sorted task list instead of any
                // list the record may already hold.
                bean.setPatrolList(list);
                PatrolChooseDeviceActivity.start(context, pte, bean); //进入选择设备页面，在这个列表中能看到需要进行的巡检任务
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
            } else {
                // Several tasks matched, but no parent record for the serial was found, so no
                // screen opens.
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
            }
        }
    }

    public void releaseRes() {
        // Only a handler that started a download has a helper to release.
        if (offlineHelper != null) {
            offlineHelper.releaseRes();
        }
    }

}
