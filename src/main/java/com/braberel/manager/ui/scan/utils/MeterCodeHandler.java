/*
 * Routes a scanned meter QR code to a meter-reading screen. handle refreshes the offline meter
 * cache online when its stored update time does not equal DateUtils.getNowDate() and a network
 * exists. checkIfContainedInCache then queries the matching PanelBean rows on an IO thread, and
 * onContainedInCache opens a feedback screen for one match or a result list for several. Most
 * outcomes post a ScanResultHandleEvent on the RxBus. The several-match path posts none itself; it
 * gives the list screen a callback that posts a PanelScanResultEvent carrying the rows.
 */
package com.braberel.manager.ui.scan.utils;

import android.content.Context;

import com.braberel.manager.R;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.bean.PanelBean_Table;
import com.braberel.manager.ui.panel.PanelFeedBackActivity;
import com.braberel.manager.ui.panel.PanelScanResultListActivity;
import com.braberel.manager.ui.panel.event.PanelScanResultEvent;
import com.braberel.manager.ui.panel.utils.MeterOfflineHelper;
import com.braberel.manager.ui.scan.event.ScanResultHandleEvent;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.RxBus;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class MeterCodeHandler {

    private Context context;

    private MeterCodeHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns a new handler on every call, so offlineHelper and releaseRes apply only to that
     * instance.
     */
    public static MeterCodeHandler getInstance(Context context) {
        return new MeterCodeHandler(context);
    }

    public void handle(String code) {
        // The cache counts as current only when this string exactly equals DateUtils.getNowDate();
        // otherwise the refresh or no-network path runs.
        String lastMeterUpdateTime = DateUtils.formatDateTimeValue(OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.METER));
        if (lastMeterUpdateTime.equals(DateUtils.getNowDate())) {
            //离线数据已得到更新，直接从缓存查询
            checkIfContainedInCache(code);
        } else {
            if (NetUtils.hasNetwork(context)) {
                //离线数据未更新，先更新后再查询
                if (offlineHelper == null) {
                    offlineHelper = MeterOfflineHelper.getInstance(context);
                }
                // Success reruns the cache query, while error and cancel become RESULT_OTHER_ERROR
                // and RESULT_CANCELED, so the scanner is told in every case.
                offlineHelper.fetchDataOnline(true, new MeterOfflineHelper.DataFetchListener() {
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

    /**
     * Created only when a refresh is needed; until then releaseRes has nothing to free.
     */
    private MeterOfflineHelper offlineHelper;

    private void checkIfContainedInCache(final String code) {
        Observable.fromCallable(new Callable<List<PanelBean>>() {
            @Override
            public List<PanelBean> call() throws Exception {
                //只查询抄表状态为1或2的记录
                OperatorGroup operatorGroup = OperatorGroup.clause().and(PanelBean_Table.meterStatus.eq(1))
                        .or(PanelBean_Table.meterStatus.eq(2));
                // The grouped clause yields qrCode = code AND (meterStatus = 1 OR meterStatus =
                // 2), so the OR cannot bypass the code match. Rows are ordered by planDate passed
                // through SQLite datetime(), with false meaning descending, so the latest plan
                // date comes first. Unlike the patrol query, no community filter applies.
                return SQLite.select()
                        .from(PanelBean.class)
                        .where(PanelBean_Table.qrCode.eq(code))
                        .and(operatorGroup)
                        .orderBy(new Method("datetime", PanelBean_Table.planDate), false)
                        .queryList();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<PanelBean>>() {
            @Override
            public void accept(List<PanelBean> panelBeans) throws Exception {
                // A null or empty result, like any error below, ends with the not-exist toast and
                // RESULT_OTHER_ERROR.
                if (panelBeans == null || (panelBeans.size() == 0)) {
                    CustomToast.makeToast(context, context.getString(R.string.meter_info_not_exist));
                    RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
                } else {
                    onContainedInCache(panelBeans);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                CustomToast.makeToast(context, R.string.meter_info_not_exist);
                RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OTHER_ERROR));
            }
        });
    }

    private void onContainedInCache(List<PanelBean> panelBeans) {
        // A single row opens the feedback screen for that row and reports RESULT_OK.
        if (panelBeans.size() == 1) {
            PanelFeedBackActivity.go(context, panelBeans.get(0));
            RxBus.getInstance().send(new ScanResultHandleEvent(ScanResultHandleEvent.RESULT_OK));
        } else {
            // The lambda captures the row list and posts it as a PanelScanResultEvent when
            // PanelScanResultListActivity invokes the callback.
            PanelScanResultListActivity.Companion.go(context, () -> RxBus.getInstance().send(new PanelScanResultEvent(panelBeans)));
        }
    }

    /**
     * Does nothing if no online refresh was ever started on this instance.
     */
    public void releaseRes() {
        if (offlineHelper != null) {
            offlineHelper.releaseRes();
        }
    }

}
