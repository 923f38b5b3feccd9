/*
 * Resolves a scanned maintenance QR code to a cached maintenance record and opens the screen that
 * fits its status. handle first checks whether the MAINT data was fetched today. If it was not,
 * handle downloads fresh data through a lazily created MaintOfflineHelper before looking the code
 * up. The lookup reads the database on an IO thread and acts on the result on the main thread.
 * Each branch shown ends by sending one ScanResultHandleEvent on RxBus, which is how callers learn
 * the outcome.
 */
package com.braberel.manager.ui.scan.utils;

import android.content.Context;

import com.braberel.manager.R;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.ui.maintain.MaintDetailActivity;
import com.braberel.manager.ui.maintain.MaintStartActivity;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintStatusEnum;
import com.braberel.manager.ui.maintain.utils.MaintOfflineHelper;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.ui.scan.event.ScanResultHandleEvent;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.RxBus;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class DeviceMaintCodeHandler {

    private Context context;
    /**
     * Created on the first download and reused by later handle calls on this instance.
     */
    private MaintOfflineHelper offlineHelper;

    private DeviceMaintCodeHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns a new handler on every call, so the helper and its release belong to that one
     * instance only.
     */
    public static DeviceMaintCodeHandler getInstance(Context context) {
        return new DeviceMaintCodeHandler(context);
    }

    public void handle(String code, final boolean isElevator) {
        // The last fetch time is formatted and compared as a string with DateUtils.getNowDate.
        // Only an exact match counts as fresh; anything else forces a download before the lookup.
        String lastDataFetchTime = DateUtils.formatDateTimeValue(OfflineDataExtraInfoManager.INSTANCE
                .getLastModifiedTimeFor(OfflineDataType.MAINT));
        if (lastDataFetchTime.equals(DateUtils.getNowDate())) {
            checkIfContainedInCache(code, isElevator);
        } else {
            if (NetUtils.hasNetwork(context)) {
                if (offlineHelper == null) {
                    offlineHelper = MaintOfflineHelper.getInstance(context);
                }
                // The true flag and isElevator are passed on unchanged. onSuccess repeats the
                // lookup against the refreshed data, while error and cancel report at once without
                // any lookup.
                offlineHelper.fetchDataOnline(true, new MaintOfflineHelper.DataFetchListener() {
                    @Override
                    public void onSuccess() {
                        checkIfContainedInCache(code, isElevator);
                    }

                    @Override
                    public void onError() {
                        RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                    }

                    @Override
                    public void onCancel() {
                        RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_CANCELED));
                    }
                }, isElevator);
            } else {
                // With neither today's data nor a network the code cannot be resolved. The user
                // gets a toast and the caller gets RESULT_NO_NETWORK_HANDLED.
                CustomToast.makeToast(context, context.getString(R.string.data_download_failed_plz_download_with_network));
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_NO_NETWORK_HANDLED));
            }
        }
    }

    private void checkIfContainedInCache(final String code, final boolean isElevator) {
        Observable.fromCallable(new Callable<MaintBean>() {
            @Override
            public MaintBean call() {
                // Matches the current community, work type "2", this QR code and category "2" for
                // elevators or "1" otherwise, and excludes status 5. querySingle yields one row or
                // null.
                return SQLite.select()
                        .from(MaintBean.class)
                        .where(MaintBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                        .and(MaintBean_Table.workType.eq("2"))
                        .and(MaintBean_Table.qrCode.eq(code))
                        .and(MaintBean_Table.maintCategory.eq(isElevator ? "2" : "1"))
                        .and(MaintBean_Table.maintStatus.notEq(5))
                        .querySingle();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // The query runs on the IO scheduler and this consumer runs on the main
                    // thread, where the toasts and activity launches happen. A missing record and
                    // a failed query end the same way.
                    if (bean == null) {
                        CustomToast.makeToast(context, context.getString(R.string.maint_info_not_exist));
                        RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                    } else {
                        onContainedInCache(bean);
                    }
                }, e -> {
                    e.printStackTrace();
                    CustomToast.makeToast(context, context.getString(R.string.maint_info_not_exist));
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                });
    }

    private void onContainedInCache(MaintBean bean) {
        // The executor check comes before every status test, so a rejected executor never reaches
        // a screen, whatever the status.
        if (!EquipmentRelatedTasksHelper.canDoTasks(bean.getExecutorId())) {
            CustomToast.makeToast(context, R.string.maint_patrol_inspection_not_executor_hint);
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
            return;
        }
        int status = bean.getMaintStatus();
        // Status 4 is tested first, so it opens the detail screen even if canMaint would accept
        // it. Status 6 is reached only when canMaint rejects it.
        if (status == 4) {
            MaintDetailActivity.go(context, bean);
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
        } else if (MaintStatusEnum.canMaint(status)) {
            MaintStartActivity.start(context, bean, true);
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
        } else if (status == 6) {
            // This branch only shows a toast, yet it still reports RESULT_OK, so the caller treats
            // the scan as handled.
            CustomToast.makeToast(context, R.string.device_is_maint_plz_upload_soon);
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
        } else {
            // Any other status ends with RESULT_OTHER_ERROR and no toast.
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
        }
    }

    public void releaseRes() {
        // The helper exists only once a download has started. A handler that always found fresh
        // data has nothing to release.
        if (offlineHelper != null) {
            offlineHelper.releaseRes();
        }
    }

}
