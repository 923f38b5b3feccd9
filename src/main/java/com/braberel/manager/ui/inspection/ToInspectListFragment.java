/*
 * Shows inspection points still waiting to be inspected. The list is read from a local DBFlow
 * cache in pages of 20 and refreshed from the server through InspectionOfflineHelper, which
 * reloads the first cache page after each successful fetch. Tapping a point starts a check-in by
 * BLE beacon, QR scan or NFC card. A matching QR code or NFC card, or a found beacon, opens either
 * the single task's detail screen or a task chooser. inOperationPosition carries the tapped row
 * from the check-in step to the callbacks and onActivityResult, which re-read that row from the
 * cache and refresh from the server. The plan-finish-time filter adds a date condition to every
 * item query through filterData.
 */
package com.braberel.manager.ui.inspection;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.braberel.manager.R;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean;
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean_Table;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean_Table;
import com.braberel.manager.ui.inspection.utils.InspectionHelper;
import com.braberel.manager.ui.inspection.utils.InspectionItemComparator;
import com.braberel.manager.ui.inspection.utils.InspectionOfflineHelper;
import com.braberel.manager.ui.inspection.utils.PlanFinishTime;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.uitls.BluetoothHelper;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.NfcReaderUtils;
import com.braberel.manager.uitls.StringUtils;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ToInspectListFragment extends InspectionListFragment {
    /**
     * Used both as the section title when building the filter dialog and as the key for reading
     * the chosen option back, so both uses must share this exact string.
     */
    private static final String FILTER_OPTION_TITLE_PLAN_FINISH_TIME = "计划完成时间";

    private static final String EXTRA_PLAN_FINISH_TIME_TYPE = "planFinishTimeType";
    private static final String EXTRA_INSPECTION_TYPE = "inspectionType";

    /**
     * Request codes for the location-permission, location-service and enable-Bluetooth prompts;
     * screens launched directly from this fragment use the literal codes 1, 2 and 3.
     */
    private static final int REQUEST_CODE_PERMISSION_SETTING = 4;
    private static final int REQUEST_CODE_LOCATION_SETTING = 5;
    private static final int REQUEST_CODE_ENABLE_BLUETOOTH = 6;

    /**
     * Created in onCreate and may still be null before it, which is why every use is null-checked.
     */
    private NfcReaderUtils nfcReaderUtils;
    /**
     * Adapter position of the row whose check-in is in progress, or -1 for none; it is set before
     * QR or NFC reading starts so their callbacks know which row's inspectNum to compare.
     */
    private int inOperationPosition = -1;

    /**
     * Written on the IO thread by getDataFromCache and read on the main thread when the counter is
     * shown.
     */
    private int totalToInspectNum = 0;
    /**
     * Index of the last cache page loaded successfully; it only advances on success, so a failed
     * load-more retries the same page.
     */
    private int curCachePage = 0;
    /**
     * Number of distinct inspectNums matching the current filters; once the adapter holds that
     * many rows, load-more is switched off.
     */
    private int maxCacheCount;

    private int planFinishTimeType = PlanFinishTime.ALL.value;
    private InspectionOfflineHelper offlineHelper;

    public static ToInspectListFragment getInstance(boolean isSearch) {
        return getInstance(isSearch, PlanFinishTime.ALL.value, "");
    }

    public static ToInspectListFragment getInstance(boolean isSearch, int planFinishTimeType, String filterType) {
        return getInstance(isSearch, planFinishTimeType, filterType, new ArrayList<String>());
    }


    /**
     * roomIds is cast to ArrayList before being stored, so callers must pass an ArrayList or null;
     * any other List type throws ClassCastException here.
     */
    public static ToInspectListFragment getInstance(boolean isSearch, int planFinishTimeType, String filterType, List<String> roomIds) {
        ToInspectListFragment fragmentInstance = new ToInspectListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSearch", isSearch);
        bundle.putInt(EXTRA_PLAN_FINISH_TIME_TYPE, planFinishTimeType);
        bundle.putString(EXTRA_INSPECTION_TYPE, filterType);
        bundle.putStringArrayList("roomIds", (ArrayList<String>) roomIds);
        bundle.putBoolean("isInspected", false);

        fragmentInstance.setArguments(bundle);
        return fragmentInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the defaults stay in place: all plan finish times and no
        // inspection-type filter.
        if (getArguments() != null) {
            planFinishTimeType = getArguments().getInt(EXTRA_PLAN_FINISH_TIME_TYPE, PlanFinishTime.ALL.value);
            filterType = getArguments().getString(EXTRA_INSPECTION_TYPE, "");
        }

        // Runs when a card is read: the card's inspectNum must equal that of the row at
        // inOperationPosition to continue, without the BLE flag. A stale position, such as -1 or a
        // row that vanished after a reload, raises IndexOutOfBoundsException, which is swallowed
        // so the read is ignored.
        nfcReaderUtils = new NfcReaderUtils(getActivity(), inspectNum -> {
            try {
                InspectionDeviceBean item = adapter.getItem(inOperationPosition);
                if (item == null) {
                    return null;
                }
                if (inspectNum.equals(item.getInspectNum())) {
                    jumpToNextScreen(inOperationPosition, false);
                } else {
                    CustomToast.makeToast(mContext, "NFC卡片不匹配");
                }
            } catch (IndexOutOfBoundsException e) {
            }

            return null;
        });
    }

    /**
     * In search mode nothing is loaded here and pull-to-refresh and the counter are hidden.
     * Otherwise cached data is shown first and a server fetch then reloads page 0 when it
     * succeeds.
     */
    @Override
    protected void setContent() {
        super.setContent();

        adapter.setListener(this::startInspection);

        offlineHelper = InspectionOfflineHelper.getInstance(mContext);
        if (isSearch) {
            refreshLayout.setEnabled(false);
            topNumView.setVisibility(View.GONE);
        } else {
            topNumView.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(true);
            refreshLayout.setOnRefreshListener(() -> getDataFromRemote(false));
            // The load-more page size of 20 matches the limit used by getDataFromCache.
            adapter.openLoadMore(20);
            adapter.setOnLoadMoreListener(() -> loadDataFromCache(false));
            loadDataFromCache(true);
            getDataFromRemote(true);
        }
    }

    /**
     * Every outcome of the server fetch stops the refresh spinner, but only success reloads the
     * list, always from cache page 0. refreshLayout is null-checked because the listener may fire
     * after the view is gone. Without a network the fetch is skipped and a toast is shown.
     */
    private void getDataFromRemote(final boolean isFirstPage) {
        if (NetUtils.hasNetwork(mContext)) {
            offlineHelper.fetchDataOnline(isFirstPage, new InspectionOfflineHelper.DataFetchListener() {
                @Override
                public void onSuccess() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    loadDataFromCache(true);
                }

                @Override
                public void onError() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onCancel() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });

        } else {
            refreshLayout.setRefreshing(false);
            CustomToast.noNetOrNetError(mContext);
        }
    }

    /**
     * Chooses the check-in path from the row's inspectMethod; any value other than the three
     * handled does nothing. The BLE path does not set inOperationPosition here; jumpToNextScreen
     * sets it once the beacon step finishes.
     */
    private void startInspection(int position) {
        if (position == -1) {
            return;
        }

        InspectionDeviceBean item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        String inspectMethod = StringUtils.newString(item.getInspectMethod());
        switch (inspectMethod) {
            case "1":// 蓝牙

                openBLE(position);
                break;

            case "2":// 扫码
                inOperationPosition = position;
                // Request code 3 is handled in onActivityResult by comparing the scanned code with
                // the row's inspectNum.
                InspectionQRCodeActivity.startForResult(getContext(), 3);
                break;

            case "5":// NFC
                if (nfcReaderUtils != null) {
                    inOperationPosition = position;
                    nfcReaderUtils.readNFC();
                }
                break;
        }
    }

    /**
     * Checks three preconditions in order: Bluetooth on, location services on, location permission
     * granted. Each failed check shows a prompt and returns. The dialog button and the permission
     * callback call openBLE again, so all checks rerun before scanning. Once all pass, it scans
     * for the row's beacon UUID, major and minor. Finding it continues with the BLE flag set;
     * otherwise the user is offered to continue without it.
     */
    private void openBLE(int position) {
        if (!BluetoothManager.isBluetoothEnabled(mContext)) {
            DialogManager.showBuilder(mContext, null, "请先开启蓝牙，才能进行巡查。", null, null, (View v) -> {
                // Re-checks the adapter state because Bluetooth may have been switched on while
                // the dialog was open.
                if (!BluetoothManager.isBluetoothEnabled(mContext)) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLUETOOTH);
                } else {
                    openBLE(position);
                }
            }, "启动巡查", false);
            return;
        }

        if (!BluetoothHelper.isLocationEnabled(mContext)) {
            BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING);
            return;
        }

        if (!RuntimePermissionHelper.hasLocationPermission(mContext)) {
            BluetoothHelper.requestLocationPermission(this, BluetoothHelper.ScanModule.INSPECTION,
                    REQUEST_CODE_PERMISSION_SETTING, () -> openBLE(position));
            return;
        }

        ProgressDialogUtils.showProgress(mContext, "正在搜索蓝牙...");
        InspectionDeviceBean item = adapter.getItem(position);
        String UUID = item.getBluetoothUuid();
        String major = item.getMajor();
        String minor = item.getMinor();

        BluetoothHelper.openBLE(mContext, UUID, major, minor, new BluetoothManager.BLEConnectListener() {
            @Override
            public void connect() {
                ProgressDialogUtils.cancelProgress();
                jumpToNextScreen(position, true);
            }

            @Override
            public void notConnect() {
                ProgressDialogUtils.cancelProgress();
                onBluetoothConnectFailure(position);
            }
        });
    }

    /**
     * The scan result can arrive after the fragment is detached, and getString needs an attached
     * fragment, so the dialog is skipped in that case.
     */
    private void onBluetoothConnectFailure(int position) {
        if (!this.isAdded()) {
            return;
        }

        DialogManager.showNormalDialog(
                mContext,
                getString(R.string.no_ble_for_inspection),
                v -> jumpToNextScreen(position, false),
                "继续巡查",
                false
        );
    }

    /**
     * Rows beyond the adapter size or with no inspection items are ignored. A single item goes
     * straight to its detail screen. Device inspections of type 2 or 3 are first checked with
     * EquipmentRelatedTasksHelper against the item's executor, and a failed check only shows a
     * hint. Several items open the chooser, which gets the current type filter, keyword and BLE
     * flag so it can show the same subset.
     */
    private void jumpToNextScreen(int position, boolean isBleConnected) {
        if (position == -1) {
            return;
        }

        if (position < adapter.getData().size()) {
            InspectionDeviceBean item = adapter.getItem(position);
            List<InspectionItemBean> roomDevices = item.getInspectList();
            if (roomDevices == null || roomDevices.size() == 0) {
                return;
            }

            // Recorded here as well so the BLE path, which never set it earlier, also gets its row
            // refreshed in onActivityResult.
            inOperationPosition = position;

            if (roomDevices.size() == 1) {
                InspectionItemBean inspectionItem = roomDevices.get(0);
                String inspectType = inspectionItem.getInspectType();

                boolean isDeviceInspection = "2".equals(inspectType) || "3".equals(inspectType);
                if (isDeviceInspection
                        && !EquipmentRelatedTasksHelper.canDoTasks(inspectionItem.getExecutorId())) {
                    CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
                } else {
                    jumpToDoInspection(inspectionItem);
                }
            } else {
                String roomId = StringUtils.newString(item.getInspectNum());
                ChooseInspectionTaskActivity.startForResult(
                        getContext(),
                        roomId,
                        filterType,
                        keyword,
                        isBleConnected,
                        1
                );
            }
        }
    }


    /**
     * Request code 2 marks the detail screen's result in onActivityResult.
     */
    private void jumpToDoInspection(InspectionItemBean itemBean) {
        ToInspectTaskDetailActivity.startForResult(
                getContext(),
                itemBean.getInspectSite(),
                itemBean.getInspectLogId(),
                2
        );
    }


    /**
     * Page 0 replaces the list, and any other page is appended. For example, with pages 0 and 1
     * already loaded, curCachePage is 1, so load-more asks for page 2, which maps to offset 40.
     * The query runs on the IO thread, and curCachePage is updated in doOnSuccess before the
     * subscriber adds the rows.
     */
    private void loadDataFromCache(boolean isFirst) {
        int pageNo = isFirst ? 0 : curCachePage + 1;

        Disposable disposable = Single.fromCallable(() -> getDataFromCache(pageNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(data -> curCachePage = pageNo)
                .subscribe(
                        newData -> {
                            // totalToInspectNum was computed by the same getDataFromCache call, so
                            // the counter matches the rows just loaded.
                            toInspectedNumView.setText(StringUtils.newString("" + totalToInspectNum));

                            if (isFirst) {
                                adapter.setNewData(newData);
                                if (newData.size() != 0) {
                                    recyclerView.scrollToPosition(0);
                                } else {
                                    showEmptyView();
                                }
                            } else {
                                adapter.addData(newData);
                            }

                            // Stops load-more once every distinct point is shown. For example, 45
                            // matching points load as 20, 20 and 5 rows, and after the third page
                            // 45 >= 45. With no matches, 0 >= 0 stops it at once.
                            if (adapter.getData().size() >= maxCacheCount) {
                                adapter.loadComplete();
                            }
                        },
                        e -> {
                            // A failed first load leaves an empty screen, while a failed later
                            // page only shows the retry footer and keeps the rows already listed.
                            e.printStackTrace();
                            if (isFirst) {
                                CustomToast.makeToast(mContext, "加载数据失败");
                                showEmptyView();
                            } else {
                                adapter.showLoadMoreFailedView();
                            }
                        }

                );
        compositeDisposable.add(disposable);
    }

    /**
     * Works in two steps. First, the item table is queried with every filter (group, type,
     * category, keyword, room, plan date) to pick the matching inspectNums. Then the device table
     * returns the points for those numbers, one page at a time. The item lists attached to each
     * device are filtered only by type, keyword and date. The method also sets maxCacheCount and
     * totalToInspectNum as side effects.
     */
    private List<InspectionDeviceBean> getDataFromCache(int pageNo) {
        String communityId = LoginInfoManager.getCurrentCommunityId();

        Where<InspectionItemBean> where =
                SQLite.select(InspectionItemBean_Table.inspectNum)
                        .from(InspectionItemBean.class)
                        .where(InspectionItemBean_Table.communityId.eq(communityId));
        if (!TextUtils.isEmpty(filterGroupId)) {
            where.and(InspectionItemBean_Table.blockName.eq(filterGroupId));
        }

        if (!TextUtils.isEmpty(filterType)) {
            where.and(InspectionItemBean_Table.inspectType.eq(filterType));
        }

        if (firstCategoryId > 0) {
            where.and(InspectionItemBean_Table.firstCategoryId.eq(firstCategoryId));
        }

        if (secondCategoryId > 0) {
            where.and(InspectionItemBean_Table.secondCategoryId.eq(secondCategoryId));
        }

        if (!TextUtils.isEmpty(keyword)) {
            where.and(InspectionItemBean_Table.inspectSite.like("%" + keyword + "%"));
        }

        if (roomIds != null && roomIds.size() > 0) {
            where.and(InspectionItemBean_Table.roomId.in(roomIds));
        }

        filterData(where);
        List<String> inspectNums = new ArrayList<>();
        List<InspectionItemBean> unfilteredItems = where.queryList();
        // Duplicates are removed while keeping first-seen order; several items can share one
        // inspectNum, and each point should appear once.
        for (InspectionItemBean unfilteredItem : unfilteredItems) {
            String inspectNum = unfilteredItem.getInspectNum();
            if (!inspectNums.contains(inspectNum)) {
                inspectNums.add(inspectNum);
            }
        }
        maxCacheCount = inspectNums.size();

        totalToInspectNum = getToInspectNum(inspectNums, communityId);

        List<InspectionDeviceBean> devices = new ArrayList<>();
        if (inspectNums.size() != 0) {
            Where<InspectionDeviceBean> deviceWhere = SQLite.select()
                    .from(InspectionDeviceBean.class)
                    .where(InspectionDeviceBean_Table.communityId.eq(communityId))
                    .and(InspectionDeviceBean_Table.inspectNum.in(inspectNums));
            // Search results are loaded in a single list without paging, matching the disabled
            // load-more in search mode.
            if (!isSearch) {
                // Page n covers rows n*20 to n*20+19, so page 2 uses offset 40.
                deviceWhere.limit(20).offset(pageNo * 20);
            }
            List<InspectionDeviceBean> unfilteredDevices = deviceWhere.queryList();
            for (InspectionDeviceBean device : unfilteredDevices) {
                List<InspectionItemBean> subDevices = getInspectionItemsFromCache(device.getInspectNum());
                device.setInspectList(subDevices);
                devices.add(device);
            }
        }

        return devices;
    }

    /**
     * 获取待巡查数量
     */
    private int getToInspectNum(List<String> roomIds, String communityId) {
        // The counter is hidden in search mode, so no counting queries are run.
        if (isSearch) {
            return 0;
        }
        // Runs one query per inspectNum (the parameter holds inspectNums despite its name). Each
        // query counts items whose inspectStatus is "1" and that match the type, keyword and date
        // filters. Items that InspectionHelper.isToUpload reports as waiting for upload are left
        // out of the count.
        int toInspectNum = 0;
        if (roomIds.size() != 0) {
            for (String inspectNum : roomIds) {
                Where<InspectionItemBean> where2 = SQLite.select(InspectionItemBean_Table.inspectLogId)
                        .from(InspectionItemBean.class)
                        .where(InspectionItemBean_Table.inspectNum.eq(inspectNum))
                        .and(InspectionItemBean_Table.communityId.eq(communityId))
                        .and(InspectionItemBean_Table.inspectStatus.eq("1"));
                if (!TextUtils.isEmpty(filterType)) {
                    where2.and(InspectionItemBean_Table.inspectType.eq(filterType));
                }
                if (!TextUtils.isEmpty(keyword)) {
                    where2.and(InspectionItemBean_Table.inspectSite.like("%" + keyword + "%"));
                }
                filterData(where2);
                List<InspectionItemBean> toInspectItems = where2.queryList();

                // Removing through the iterator avoids ConcurrentModificationException while
                // pruning the list in place.
                Iterator<InspectionItemBean> iterator = toInspectItems.listIterator();
                while (iterator.hasNext()) {
                    InspectionItemBean itemBean = iterator.next();
                    if (InspectionHelper.isToUpload(itemBean.getInspectLogId())) {
                        iterator.remove();
                    }
                }

                toInspectNum += toInspectItems.size();
            }
        }
        return toInspectNum;
    }

    /**
     * Returns every cached item of one point in the current community that matches the type,
     * keyword and date filters, sorted with InspectionItemComparator. It runs on the IO thread
     * from both paging and refreshFromCacheFor.
     */
    private List<InspectionItemBean> getInspectionItemsFromCache(String inspectNum) {
        String communityId = LoginInfoManager.getCurrentCommunityId();
        Where<InspectionItemBean> where = SQLite.select()
                .from(InspectionItemBean.class)
                .where(InspectionItemBean_Table.inspectNum.eq(inspectNum))
                .and(InspectionItemBean_Table.communityId.eq(communityId));

        if (!TextUtils.isEmpty(filterType)) {
            where.and(InspectionItemBean_Table.inspectType.eq(filterType));
        }

        if (!TextUtils.isEmpty(keyword)) {
            where.and(InspectionItemBean_Table.inspectSite.like("%" + keyword + "%"));
        }

        filterData(where);
        List<InspectionItemBean> items = where.queryList();
        Collections.sort(items, new InspectionItemComparator());
        return items;
    }

    /**
     * Adds the plan-finish-time condition to the given query in place. planEndTime is wrapped in
     * SQLite's date() so only the calendar day is compared. TODAY and TOMORROW need an exact day.
     * WEEK and MONTH use less-than-or-equal against the period's last day, so earlier dates pass
     * too. ALL, or any value not listed, adds nothing.
     */
    private void filterData(Where<InspectionItemBean> where) {
        if (planFinishTimeType != PlanFinishTime.ALL.value) {
            Method func = new Method("date", InspectionItemBean_Table.planEndTime);
            if (planFinishTimeType == PlanFinishTime.TODAY.value) {
                where.and(func.is(DateUtils.getNowDate()));
            } else if (planFinishTimeType == PlanFinishTime.TOMORROW.value) {
                where.and(func.is(DateUtils.getBeforeAndAfterDate(1)));
            } else if (planFinishTimeType == PlanFinishTime.WEEK.value) {
                where.and(func.lessThanOrEq(DateUtils.getThisWeekOfLastDate()));
            } else if (planFinishTimeType == PlanFinishTime.MONTH.value) {
                where.and(func.lessThanOrEq(DateUtils.getThisMonthOfLastDate()));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from the chooser (1), the detail screen (2) and code 4 are handled alike. On
        // RESULT_OK the host activity is also marked OK, the tapped row is re-read from the cache,
        // and, outside search mode, a server refresh follows.
        if (requestCode == 1 || requestCode == 2 || requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                }

                refreshFromCacheFor(inOperationPosition);
                if (!isSearch && refreshLayout != null) {
                    getDataFromRemote(false);
                }
            }
        } else if (requestCode == 3) {
            // A cancelled scan does nothing. A code that differs from the row's inspectNum only
            // shows a hint, and a stale position is ignored through the caught
            // IndexOutOfBoundsException.
            if (resultCode == Activity.RESULT_OK) {
                String inspectNum = data.getStringExtra("qrcode");

                try {
                    InspectionDeviceBean item = adapter.getItem(inOperationPosition);
                    if (item == null) {
                        return;
                    }
                    if (inspectNum.equals(item.getInspectNum())) {
                        jumpToNextScreen(inOperationPosition, false);
                    } else {
                        CustomToast.makeToast(mContext, mContext.getString(R.string.plz_scan_right_inspection_qrcode));
                    }
                } catch (IndexOutOfBoundsException e) {
                }
            }
        }
    }

    /**
     * Re-reads only the given row's item list on the IO thread and redraws that single row,
     * keeping the rest of the list and the scroll position unchanged.
     */
    private void refreshFromCacheFor(int position) {
        try {
            InspectionDeviceBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            Single.just(item.getInspectNum())
                    .map(this::getInspectionItemsFromCache)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            items -> {
                                item.setInspectList(items);
                                adapter.notifyItemChanged(position);
                            }
                    );
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Adds one option per PlanFinishTime constant, storing its value as a string. The current type
     * is preselected, and the first option is used if no constant matches.
     */
    @Override
    protected void addExtraFilterSection() {
        List<MenuTypeBean> beans = new ArrayList<>();
        PlanFinishTime[] times = PlanFinishTime.values();
        int selectPosition = 0;
        for (int i = 0; i < times.length; i++) {
            PlanFinishTime planTime = times[i];
            beans.add(new MenuTypeBean(planTime.name, String.valueOf(planTime.value)));
            if (planFinishTimeType == planTime.value) {
                selectPosition = i;
            }
        }
        filterDialog.addSection(FILTER_OPTION_TITLE_PLAN_FINISH_TIME, beans, selectPosition);
    }

    /**
     * Parses the chosen option back to an int, falling back to ALL when parsing fails. Only the
     * field is updated; the list is reloaded separately through onRefresh.
     */
    @Override
    protected void extraFilterParamChanged() {
        int selectedValue = StringUtils.toInt(
                filterDialog.getOptionFor(FILTER_OPTION_TITLE_PLAN_FINISH_TIME),
                PlanFinishTime.ALL.value);
        if (planFinishTimeType != selectedValue) {
            planFinishTimeType = selectedValue;
        }
    }

    /**
     * Reloads page 0 from the cache only, without a network request, so new filter values take
     * effect right away.
     */
    @Override
    protected void onRefresh() {
        loadDataFromCache(true);
    }

    /**
     * Passes an NFC intent to the reader so the callback set in onCreate can compare the card.
     */
    protected void handleNFCIntent(Intent intent) {
        if (nfcReaderUtils != null) {
            nfcReaderUtils.handleNFCIntent(intent);
        }
    }

    /**
     * Stops NFC reading while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (nfcReaderUtils != null) {
            nfcReaderUtils.onPause();
        }
    }

    /**
     * Does the same as onPause but can be called outside the lifecycle.
     */
    protected void pauseNFC() {
        if (nfcReaderUtils != null) {
            nfcReaderUtils.onPause();
        }
    }
}
