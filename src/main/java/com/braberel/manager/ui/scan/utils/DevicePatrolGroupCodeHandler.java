/*
 * Routes a scanned patrol-group code to a patrol screen. handle decides whether the offline
 * patrol-group cache can be queried as it is or must first be refreshed online. Each branch ends
 * by posting a ScanResultHandleEvent on the RxBus so the scanner learns the outcome.
 * checkIfContainedInCache loads the matching device rows on an IO thread, marks rows still waiting
 * for upload with status 5, sorts them, and passes the list on the main thread to
 * onContainedInCache. That method opens a detail, execute or device-chooser screen based on the
 * row count and status. The lazily created offline helper is the only mutable state, and
 * releaseRes frees it.
 */
package com.braberel.manager.ui.scan.utils;

import android.content.Context;

import com.braberel.manager.R;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.ui.patrol.PatrolGroupChooseDeviceActivity;
import com.braberel.manager.ui.patrol.PatrolGroupDetailActivity;
import com.braberel.manager.ui.patrol.PatrolGroupExecuteTasksActivity;
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.patrol.utils.DeviceGroupPatrolOfflineHelper;
import com.braberel.manager.ui.patrol.utils.PatrolGroupDeviceComparator;
import com.braberel.manager.ui.scan.event.ScanResultHandleEvent;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.RxBus;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;

public class DevicePatrolGroupCodeHandler {

    /**
     * Used for toasts, string lookups, network checks and starting activities, and held for the
     * whole life of the handler.
     */
    private final Context context;

    private DevicePatrolGroupCodeHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns a new handler on every call, so offlineHelper belongs to that one instance; keep the
     * instance to call releaseRes on it later.
     */
    public static DevicePatrolGroupCodeHandler getInstance(Context context) {
        return new DevicePatrolGroupCodeHandler(context);
    }

    /**
     * Created only when a refresh is needed, so if every scan found a current cache, there is
     * nothing for releaseRes to free.
     */
    private DeviceGroupPatrolOfflineHelper offlineHelper;

    /**
     * Handles one scanned code with three outcomes: a current cache is queried directly; a stale
     * cache with network is refreshed and then queried; a stale cache without network ends with a
     * toast and RESULT_NO_NETWORK_HANDLED.
     */
    public void handle(String code) {
        // The cache counts as current only when this formatted string exactly equals
        // DateUtils.getNowDate(); any other value, whatever its cause, takes the refresh path.
        String lastPatrolGroupUpdateTime = DateUtils.formatDateTimeValue(OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.PATROL_GROUP));
        if (lastPatrolGroupUpdateTime.equals(DateUtils.getNowDate())) {
            //离线数据已得到更新，直接从缓存查询
            checkIfContainedInCache(code);
        } else {
            if (NetUtils.hasNetwork(context)) {
                //离线数据未更新，先更新后再查询
                if (offlineHelper == null) {
                    offlineHelper = DeviceGroupPatrolOfflineHelper.getInstance(context);
                }
                // Success reruns the cache lookup, while error and cancel become
                // RESULT_OTHER_ERROR and RESULT_CANCELED, so the scanner always gets an event even
                // when the refresh fails.
                offlineHelper.fetchDataOnline(true, new DeviceGroupPatrolOfflineHelper.DataFetchListener() {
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
                CustomToast.makeToast(context, context.getString(R.string.data_download_failed_plz_download_with_network));
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_NO_NETWORK_HANDLED));
            }
        }
    }

    private void checkIfContainedInCache(final String code) {
        // Read once before the stream starts, so every row in this scan is checked against the
        // same set of patrol IDs waiting for upload.
        Set<String> toUploadPatrolIdSet = DeviceGroupPatrolOfflineHelper.toUploadPatrolIdSet();
        Observable.just(code)
                //按巡更编码查询任务
                .map(new Function<String, List<PatrolGroupDeviceBean>>() {
                    @Override
                    public List<PatrolGroupDeviceBean> apply(String s) throws Exception {
                        // Keeps rows of the current community with the scanned serial number and
                        // workType 2, and drops patrolStatus 4; a code that matches nothing yields
                        // an empty list, not an error.
                        return SQLite.select()
                                .from(PatrolGroupDeviceBean.class)
                                .where(PatrolGroupDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                                .and(PatrolGroupDeviceBean_Table.patrolSerialNum.eq(s))
                                .and(PatrolGroupDeviceBean_Table.workType.eq(2))
                                .and(PatrolGroupDeviceBean_Table.patrolStatus.notEq(4))
                                .queryList();
                    }
                })
                .flatMap(new Function<List<PatrolGroupDeviceBean>, ObservableSource<PatrolGroupDeviceBean>>() {
                    @Override
                    public ObservableSource<PatrolGroupDeviceBean> apply(List<PatrolGroupDeviceBean> deviceBeans) throws Exception {
                        // Flattens the list so each row goes through the status rewrite on its
                        // own; an empty list gives an empty stream, and toList then emits an empty
                        // list.
                        return Observable.fromIterable(deviceBeans);
                    }
                })
                //更新列表中保存的巡更状态，已提交列表中未上传成功的巡更记录
                .map(new io.reactivex.functions.Function<PatrolGroupDeviceBean, PatrolGroupDeviceBean>() {
                    @Override
                    public PatrolGroupDeviceBean apply(PatrolGroupDeviceBean patrolGroupDeviceBean) throws Exception {
                        // Rows whose patrol ID is pending upload get status 5 and sort key "5" on
                        // the objects themselves; nothing here writes them back to the database.
                        if (toUploadPatrolIdSet.contains(patrolGroupDeviceBean.getPatrolID())) {
                            patrolGroupDeviceBean.setPatrolStatus(5);
                            patrolGroupDeviceBean.setSort(String.valueOf(5));
                        }
                        return patrolGroupDeviceBean;
                    }
                })
                //重新排序
                .sorted(new PatrolGroupDeviceComparator())
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PatrolGroupDeviceBean>>() {
                    @Override
                    public void accept(List<PatrolGroupDeviceBean> patrolGroupDeviceBeans) throws Exception {
                        // An empty list means no eligible row matched the code for this community.
                        if (patrolGroupDeviceBeans.isEmpty()) {
                            CustomToast.makeToast(context, context.getString(R.string.device_patrol_info_not_exist));
                            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                        } else {
                            onContainedInCache(code, patrolGroupDeviceBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the query or sort is reported like a miss, with the same
                        // toast and RESULT_OTHER_ERROR.
                        throwable.printStackTrace();
                        CustomToast.makeToast(context, context.getString(R.string.device_patrol_info_not_exist));
                        RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                    }
                });
    }

    /**
     * One row is acted on directly; two or more (empty lists were handled earlier) lead to loading
     * the group row and letting the user pick a device.
     */
    private void onContainedInCache(String code, List<PatrolGroupDeviceBean> patrolGroupBeans) {
        if (patrolGroupBeans.size() == 1) {
            PatrolGroupDeviceBean deviceBean = patrolGroupBeans.get(0);
            // The executor check comes before any status test, so a user who is not the executor
            // gets the hint toast and RESULT_OTHER_ERROR whatever the status is.
            if (EquipmentRelatedTasksHelper.canDoTasks(deviceBean.getExecutorId())) {
                int patrolStatus = deviceBean.getPatrolStatus();
                // Order matters: status 2 opens the detail screen before canPatrol is consulted,
                // and status 5 is tested only if canPatrol rejects it. For example, a row pending
                // upload was rewritten to 5, and if canPatrol(5) is false it ends with the
                // patrol_has_upload toast and RESULT_OK.
                if (patrolStatus == 2) {
                    PatrolGroupDetailActivity.go(context, deviceBean.getDeviceRoomId(), deviceBean.getPatrolID());
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
                } else if (PatrolStatusEnum.canPatrol(patrolStatus)) {
                    PatrolTypeEnum typeEnum = new PatrolTypeEnum();
                    typeEnum.setTypeID(2);
                    PatrolGroupExecuteTasksActivity.start(context, deviceBean, typeEnum);
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
                } else if (patrolStatus == 5) {
                    CustomToast.makeToast(context, context.getString(R.string.patrol_has_upload));
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
                } else {
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                }

            } else {
                CustomToast.makeToast(context, R.string.maint_patrol_inspection_not_executor_hint);
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
            }
        } else {
            // The chooser gets the same type ID 2 that the single-row execute screen receives.
            PatrolTypeEnum typeEnum = new PatrolTypeEnum();
            typeEnum.setTypeID(2);

            // Finds the group row by community and serial number, then replaces its device list
            // with the filtered and sorted rows so the chooser shows only those. If no group row
            // matches, querySingle gives null, and the scan ends with RESULT_OTHER_ERROR and no
            // toast.
            PatrolGroupBean patrolGroupBean = SQLite.select()
                    .from(PatrolGroupBean.class)
                    .where(PatrolGroupBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                    .and(PatrolGroupBean_Table.patrolSerialNum.eq(code))
                    .querySingle();
            if (patrolGroupBean != null) {
                patrolGroupBean.setRoomPatrolList(patrolGroupBeans);
                PatrolGroupChooseDeviceActivity.start(context, typeEnum, patrolGroupBean);
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
            } else {
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
            }
        }
    }

    /**
     * Does nothing if no refresh was ever started on this instance.
     */
    public void releaseRes() {
        if (offlineHelper != null) {
            offlineHelper.releaseRes();
        }
    }

}
