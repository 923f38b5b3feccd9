/*
 * Resolves a scanned maintenance group QR code to one cached group record and opens the detail or
 * start screen that fits its status. Unless the MAINT_GROUP data was fetched today, handle first
 * downloads it through a lazily created MaintGroupOfflineHelper and then runs the lookup. The
 * lookup queries the database on an IO thread and handles the result on the main thread. Each
 * branch shown ends by sending exactly one ScanResultHandleEvent on RxBus, so callers get the
 * outcome through that event, not through a return value.
 */
package com.braberel.manager.ui.scan.utils;

import android.content.Context;

import com.braberel.manager.R;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.ui.maintain.MaintGroupDetailActivity;
import com.braberel.manager.ui.maintain.MaintGroupStartActivity;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintStatusEnum;
import com.braberel.manager.ui.maintain.utils.MaintGroupOfflineHelper;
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

public class DeviceMaintGroupCodeHandler {

    private Context context;
    /**
     * Created lazily on the first download and reused by later handle calls on this instance.
     */
    private MaintGroupOfflineHelper offlineHelper;

    private DeviceMaintGroupCodeHandler(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a separate handler, so a caller must keep the instance it used in order to
     * release it.
     */
    public static DeviceMaintGroupCodeHandler getInstance(Context context) {
        return new DeviceMaintGroupCodeHandler(context);
    }

    public void handle(String code) {
        // The group data has its own freshness stamp, separate from single maintenance data. Only
        // an exact string match with today's date skips the download.
        String lastDataFetchTime = DateUtils.formatDateTimeValue(OfflineDataExtraInfoManager.INSTANCE
                .getLastModifiedTimeFor(OfflineDataType.MAINT_GROUP));
        if (lastDataFetchTime.equals(DateUtils.getNowDate())) {
            checkIfContainedInCache(code);
        } else {
            if (NetUtils.hasNetwork(context)) {
                if (offlineHelper == null) {
                    offlineHelper = MaintGroupOfflineHelper.getInstance(context);
                }
                // Unlike the single-record handler there is no elevator flag here. A successful
                // download leads into the same lookup, an error reports RESULT_OTHER_ERROR and a
                // cancel reports RESULT_CANCELED.
                offlineHelper.fetchDataOnline(true, new MaintGroupOfflineHelper.DataFetchListener() {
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
                // Offline with stale data, the user sees a toast and the caller gets
                // RESULT_NO_NETWORK_HANDLED (17).
                CustomToast.makeToast(context, context.getString(R.string.data_download_failed_plz_download_with_network));
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_NO_NETWORK_HANDLED));
            }
        }
    }

    private void checkIfContainedInCache(final String code) {
        Observable.fromCallable(new Callable<MaintGroupBean>() {
            @Override
            public MaintGroupBean call() {
                // Filters on the current community, work type "2", any status other than 5 and
                // this QR code. There is no category filter, and querySingle yields one row or
                // null.
                return SQLite.select()
                        .from(MaintGroupBean.class)
                        .where(MaintGroupBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                        .and(MaintGroupBean_Table.workType.eq("2"))
                        .and(MaintGroupBean_Table.maintStatus.notEq(5))
                        .and(MaintGroupBean_Table.qrCode.eq(code))
                        .querySingle();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Runs on the main thread. Both a missing record and a query failure show the
                    // same toast and report RESULT_OTHER_ERROR.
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

    private void onContainedInCache(MaintGroupBean bean) {
        // Checked before the status, so a record whose executor the helper rejects never opens a
        // screen.
        if (!EquipmentRelatedTasksHelper.canDoTasks(bean.getExecutorId())) {
            CustomToast.makeToast(context, R.string.maint_patrol_inspection_not_executor_hint);
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
            return;
        }
        int status = bean.getMaintStatus();
        // The order matters: status 4 goes to the detail screen before canMaint is consulted, and
        // status 6 is tested only after canMaint has rejected the status.
        if (status == 4) {
            MaintGroupDetailActivity.go(context, bean);
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
        } else if (MaintStatusEnum.canMaint(status)) {
            MaintGroupStartActivity.start(context, bean, true);
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
        } else if (status == 6) {
            // Status 6 shows a toast but still counts as RESULT_OK.
            CustomToast.makeToast(context, R.string.device_is_maint_plz_upload_soon);
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
        } else {
            // Any other status reports RESULT_OTHER_ERROR with no toast.
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
        }
    }

    public void releaseRes() {
        // Nothing to release unless a download created the helper.
        if (offlineHelper != null) {
            offlineHelper.releaseRes();
        }
    }
}
