/*
 * Routes a scanned inspection code to an inspection screen. handle makes sure the offline
 * inspection cache is current, refreshing it online when the stored update time does not equal
 * DateUtils.getNowDate() and a network is available. checkIfContainedInCache then reads the
 * matching items on an IO thread, and onContainedInCache picks a screen on the main thread. Each
 * path posts one ScanResultHandleEvent on the RxBus so the scan screen learns the outcome. The
 * offline helper is created on the first handle call and kept for the life of the handler.
 */
package com.braberel.manager.ui.scan.utils;

import android.content.Context;

import com.braberel.manager.R;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.ui.inspection.ChooseInspectionTaskActivity;
import com.braberel.manager.ui.inspection.InspectedTaskDetailActivity;
import com.braberel.manager.ui.inspection.ToInspectTaskDetailActivity;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean;
import com.braberel.manager.ui.inspection.utils.InspectionHelper;
import com.braberel.manager.ui.inspection.utils.InspectionOfflineHelper;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.ui.scan.event.ScanResultHandleEvent;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.RxBus;
import com.braberel.manager.uitls.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InspectionCodeHandler {

    private Context context;

    private InspectionCodeHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns a new handler on every call, so its offline helper is not shared with other
     * instances.
     */
    public static InspectionCodeHandler getInstance(Context context) {
        return new InspectionCodeHandler(context);
    }

    /**
     * Created at the start of handle, not only before a refresh, because checkIfContainedInCache
     * also reads the cache through it; if it were created lazily like the other handlers' helpers,
     * a scan on a current cache would reach a null helper.
     */
    private InspectionOfflineHelper inspectionOfflineHelper;

    public void handle(String code) {
        if (inspectionOfflineHelper == null) {
            inspectionOfflineHelper = InspectionOfflineHelper.getInstance(context);
        }
        //检查离线巡检数据是否已得到更新
        String lastIpUpdateTime = DateUtils.formatDateTimeValue(OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.INSPECTION));
        // The cache counts as current only on an exact string match with DateUtils.getNowDate();
        // any mismatch leads to a refresh or to the no-network result.
        if (lastIpUpdateTime.equals(DateUtils.getNowDate())) {
            //离线数据已得到更新，直接从缓存查询
            checkIfContainedInCache(code);
        } else if (NetUtils.hasNetwork(context)) {
            //离线数据未更新，先更新后再查询
            inspectionOfflineHelper.fetchDataOnline(true, new InspectionOfflineHelper.DataFetchListener() {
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

    private void checkIfContainedInCache(final String code) {
        // Only the code is given to the cache lookup, and the read runs on the IO scheduler. A
        // null or empty list and any thrown error all end with the same not-exist toast and
        // RESULT_OTHER_ERROR.
        Observable.fromCallable(() -> inspectionOfflineHelper.getInspectionItemsFromCache(code, null, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inspectionItemBeans -> {
                    if (null != inspectionItemBeans && inspectionItemBeans.size() != 0) {
                        onContainedInCache(code, inspectionItemBeans);
                    } else {
                        CustomToast.makeToast(context, context.getString(R.string.inspection_info_not_exist));
                        RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    CustomToast.makeToast(context, context.getString(R.string.inspection_info_not_exist));
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                });
    }

    private void onContainedInCache(String code, List<InspectionItemBean> itemBeans) {
        // A single item is routed here. Two or more open ChooseInspectionTaskActivity with just
        // the code, not the loaded list, and report RESULT_OK.
        if (itemBeans.size() == 1) {
            InspectionItemBean itemBean = itemBeans.get(0);
            if (null != itemBean) {
                String inspectType = itemBean.getInspectType();
                // Only inspectType "2" or "3" requires the user to be the executor. For example, a
                // type "1" item assigned to someone else still goes on to status routing.
                boolean needCheckIfExecutor = "2".equals(inspectType) || "3".equals(inspectType);
                if (needCheckIfExecutor && !EquipmentRelatedTasksHelper.canDoTasks(itemBean.getExecutorId())) {
                    CustomToast.makeToast(context, R.string.maint_patrol_inspection_not_executor_hint);
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                    return;
                }
                String logId = StringUtils.newString(itemBean.getInspectLogId());
                String inspectStatus = StringUtils.newString(itemBean.getInspectStatus());
                String inspectSite = StringUtils.newString(itemBean.getInspectSite());
                // Status "2" opens the finished-task detail. Status "1" opens the to-inspect
                // detail, unless its log is queued for upload, in which case only a toast is
                // shown. Both report RESULT_OK, and any other status reports RESULT_OTHER_ERROR
                // with no toast.
                if ("2".equals(inspectStatus)) {
                    InspectedTaskDetailActivity.start(context, inspectSite, logId);
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
                } else if ("1".equals(inspectStatus)) {
                    if (InspectionHelper.isToUpload(itemBean.getInspectLogId())) {
                        CustomToast.makeToast(context, context.getString(R.string.hint_to_upload_inspection_clicked));
                    } else {
                        ToInspectTaskDetailActivity.start(context, inspectSite, logId);
                    }
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
                } else {
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                }
            } else {
                CustomToast.makeToast(context, context.getString(R.string.inspection_info_not_exist));
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
            }
        } else {
            //选择巡检任务界面
            ChooseInspectionTaskActivity.start(context, code);
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
        }
    }
}
